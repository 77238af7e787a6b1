/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.util.criteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A condition built part by part; toString gives the SQL text after WHERE: the parts joined by
 * AND, empty when there are none, values written as quoted literals with quotes doubled.
 */
public class Criteria {
    private final List parts = new ArrayList();

    public void addEqual(String aField, Object aValue) {
        parts.add(aField + " = " + literal(aValue));
    }

    public void addNotEqual(String aField, Object aValue) {
        parts.add(aField + " <> " + literal(aValue));
    }

    public void addLIKE(String aField, String aPattern) {
        parts.add(aField + " LIKE " + literal(aPattern));
    }

    public void addIn(String aField, List aValues) {
        parts.add(aField + " IN (" + literals(aValues) + ")");
    }

    public void addNotIn(String aField, List aValues) {
        parts.add(aField + " NOT IN (" + literals(aValues) + ")");
    }

    public String toString() {
        StringBuffer text = new StringBuffer();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            text.append(iter.next()).append(iter.hasNext() ? " AND " : "");
        }
        return text.toString();
    }

    private static String literal(Object aValue) {
        return "'" + String.valueOf(aValue).replace("'", "''") + "'";
    }

    private static String literals(List aValues) {
        StringBuffer text = new StringBuffer();
        for (Iterator iter = aValues.iterator(); iter.hasNext();) {
            text.append(literal(iter.next())).append(iter.hasNext() ? ", " : "");
        }
        return text.toString();
    }
}
