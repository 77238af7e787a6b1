/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes BO rows over JDBC. Conditions are SQL text after WHERE, blank meaning all rows.
 */
public class DataStore {

    /**
     * Rows of the type's table matching aCondition, ordered by the key column, each built as
     * aBoClass. aStartIndex and aEndIndex are zero-based and inclusive, -1 meaning no bound. The
     * column list, parameters, flags and extra columns are not used by this stand-in.
     */
    public DataContainerInterface[] retrieve(Connection aConn, Class aBoClass,
            ObjectType aObjectType, String[] aColumns, String aCondition, Map aParameters,
            int aStartIndex, int aEndIndex, boolean aShowFK, boolean aRoleFilter,
            String[] aExtendColumns) throws Exception {
        StringBuffer sql = new StringBuffer("SELECT * FROM ").append(aObjectType.getMapingEnty())
                .append(where(aCondition)).append(" ORDER BY ").append(aObjectType.getKeyColumn());
        List bounds = new ArrayList();
        if (aStartIndex >= 0 || aEndIndex >= 0) {
            int start = Math.max(aStartIndex, 0);
            sql.append(" OFFSET ? ROWS");
            bounds.add(Integer.valueOf(start));
            if (aEndIndex >= 0) {
                sql.append(" FETCH NEXT ? ROWS ONLY");
                bounds.add(Integer.valueOf(Math.max(aEndIndex - start + 1, 0)));
            }
        }
        PreparedStatement stmt = aConn.prepareStatement(sql.toString());
        try {
            for (int i = 0; i < bounds.size(); i++) {
                stmt.setObject(i + 1, bounds.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            List rows = new ArrayList();
            while (rs.next()) {
                DataContainerInterface row = (DataContainerInterface) aBoClass.newInstance();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    row.initProperty(meta.getColumnLabel(i), rs.getObject(i));
                }
                rows.add(row);
            }
            return (DataContainerInterface[]) rows.toArray(
                    (Object[]) Array.newInstance(aBoClass, rows.size()));
        } finally {
            stmt.close();
        }
    }

    /** The number of rows of the type's table matching aCondition. */
    public int retrieveCount(Connection aConn, ObjectType aObjectType, String aCondition,
            Map aParameters, String[] aExtendColumns) throws Exception {
        PreparedStatement stmt = aConn.prepareStatement("SELECT COUNT(*) FROM "
                + aObjectType.getMapingEnty() + where(aCondition));
        try {
            ResultSet rs = stmt.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            stmt.close();
        }
    }

    /**
     * INSERT for a new container, DELETE by key for a deleted one, UPDATE of the changed columns by
     * key for a modified one. Afterwards it is neither new nor modified.
     */
    public void save(Connection aConn, DataContainerInterface aContainer) throws Exception {
        DataContainer row = (DataContainer) aContainer;
        ObjectType type = row.getObjectType();
        String key = type.getKeyColumn();
        List values = new ArrayList();
        StringBuffer sql = new StringBuffer();
        if (row.isDeleted()) {
            if (row.isNew()) {
                row.saved();
                return;
            }
            sql.append("DELETE FROM ").append(type.getMapingEnty()).append(" WHERE ")
                    .append(key).append(" = ?");
            values.add(row.get(key));
        } else if (row.isNew()) {
            StringBuffer marks = new StringBuffer();
            sql.append("INSERT INTO ").append(type.getMapingEnty()).append(" (");
            for (Iterator iter = row.getValues().keySet().iterator(); iter.hasNext();) {
                String column = (String) iter.next();
                sql.append(column).append(iter.hasNext() ? ", " : ")");
                marks.append(iter.hasNext() ? "?, " : "?");
                values.add(row.get(column));
            }
            sql.append(" VALUES (").append(marks).append(")");
        } else if (row.isModified()) {
            sql.append("UPDATE ").append(type.getMapingEnty()).append(" SET ");
            for (Iterator iter = row.getChangedColumns().iterator(); iter.hasNext();) {
                String column = (String) iter.next();
                sql.append(column).append(iter.hasNext() ? " = ?, " : " = ?");
                values.add(row.get(column));
            }
            sql.append(" WHERE ").append(key).append(" = ?");
            values.add(row.get(key));
        } else {
            return;
        }
        PreparedStatement stmt = aConn.prepareStatement(sql.toString());
        try {
            for (int i = 0; i < values.size(); i++) {
                stmt.setObject(i + 1, values.get(i));
            }
            stmt.executeUpdate();
        } finally {
            stmt.close();
        }
        row.saved();
    }

    /** Runs one SQL statement; parameters are not used by this stand-in. */
    public int execute(Connection aConn, String aSql, Map aParameters) throws Exception {
        PreparedStatement stmt = aConn.prepareStatement(aSql);
        try {
            return stmt.executeUpdate();
        } finally {
            stmt.close();
        }
    }

    private static String where(String aCondition) {
        if (aCondition == null || aCondition.trim().length() == 0) {
            return "";
        }
        return " WHERE " + aCondition;
    }
}
