/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The container that BO classes extend: the column values of one row of its ObjectType's table.
 * A set after delete makes the row a changed one again, so the last call decides what save does.
 */
public class DataContainer implements DataContainerInterface {
    private final ObjectType objectType;
    private final Map values = new LinkedHashMap();
    private final Set changed = new LinkedHashSet();
    private boolean newRow = true;
    private boolean deleted = false;

    public DataContainer(ObjectType aObjectType) {
        this.objectType = aObjectType;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public boolean isNew() {
        return newRow;
    }

    public boolean isModified() {
        return deleted || !changed.isEmpty();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void delete() {
        deleted = true;
    }

    public Map getKeyProperties() {
        Map keys = new LinkedHashMap();
        keys.put(objectType.getKeyColumn(), values.get(objectType.getKeyColumn()));
        return keys;
    }

    public Object get(String aName) {
        return values.get(aName);
    }

    public void set(String aName, Object aValue) {
        values.put(aName, aValue);
        changed.add(aName);
        deleted = false;
    }

    public void initProperty(String aName, Object aValue) {
        values.put(aName, aValue);
        newRow = false;
    }

    /** All column values, in the order they were first set. */
    Map getValues() {
        return Collections.unmodifiableMap(values);
    }

    /** The columns changed since the last save. */
    Set getChangedColumns() {
        return Collections.unmodifiableSet(changed);
    }

    /** Called by the store after a save: the row exists (or is gone) and holds no change. */
    void saved() {
        newRow = false;
        deleted = false;
        changed.clear();
    }
}
