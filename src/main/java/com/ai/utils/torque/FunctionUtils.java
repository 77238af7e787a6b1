/*
 * Counts the rows that a Torque criteria selects. It hands a copy of the criteria, a chosen count
 * column and the caller's connection to CountHelper.
 */
package com.ai.utils.torque;

import java.sql.Connection;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.util.CountHelper;
import org.apache.torque.util.Criteria;

/**
 * Aggregate functions over Torque criteria.
 */
public class FunctionUtils {

    /**
     * Counts the rows of aTable that match aCriteria, on the given connection. The count runs on
     * a copy, so the caller's criteria keeps its select columns.
     */
    public static long count(String aTable, Criteria aCriteria, Connection aConn)
            throws TorqueException {
        // The copy keeps the same database name, so the count runs against the same Torque
        // database as the caller's criteria.
        Criteria countCriteria = new Criteria(aCriteria.getDbName());
        countCriteria.putAll(aCriteria);
        // Counting on the primary key names the table for the FROM clause, even when the
        // criteria holds no condition.
        ColumnMap[] columns = Torque.getDatabaseMap(aCriteria.getDbName())
                .getTable(aTable).getColumns();
        // This is the fallback: with columns NAME then ID where only ID is the key, the loop picks
        // ID; with no key column at all, NAME stays.
        String countColumn = columns[0].getFullyQualifiedName();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].isPrimaryKey()) {
                countColumn = columns[i].getFullyQualifiedName();
                // Stopping at the first key column means a composite key is counted on its first
                // part.
                break;
            }
        }
        return new CountHelper().count(countCriteria, aConn, countColumn);
    }
}
