/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers (AbstractBOPersistentObjectManager, QueryUtils) with only the members they
 * call; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.util.Map;

/**
 * One row of a table held as column values, with its state: new, modified or deleted.
 */
public interface DataContainerInterface {

    /** True until the container stands for an existing row (initProperty or save). */
    public boolean isNew();

    /** True when a value was changed with set, or the row was marked deleted, since the last save. */
    public boolean isModified();

    /** Marks the row to be deleted by the next save. */
    public void delete();

    /** The key columns mapped to their current values. */
    public Map getKeyProperties();

    public Object get(String aName);

    /** Sets a value as a change. */
    public void set(String aName, Object aValue);

    /** Sets a value as read from the database: no change, and the row then exists. */
    public void initProperty(String aName, Object aValue);
}
