/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

/**
 * What the store knows of a BO's table: its name, its key column and the sequence of its ids.
 */
public class ObjectType {
    private final String mapingEnty;
    private final String keyColumn;
    private final String sequence;

    public ObjectType(String aTable, String aKeyColumn, String aSequence) {
        this.mapingEnty = aTable;
        this.keyColumn = aKeyColumn;
        this.sequence = aSequence;
    }

    /** The table. */
    public String getMapingEnty() {
        return mapingEnty;
    }

    public String getKeyColumn() {
        return keyColumn;
    }

    public String getSequence() {
        return sequence;
    }
}
