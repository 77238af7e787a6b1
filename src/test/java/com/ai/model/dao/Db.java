/*
 * Starts Torque from a properties file, creates the ITEM table and its sequence, and registers a
 * table map so Torque can build SQL for ITEM. The upd and q helpers reach the same in-memory H2
 * database through plain JDBC, each opening and closing its own connection. Tests use them to seed
 * and check data without going through Torque.
 */
package com.ai.model.dao;

import java.math.BigDecimal;
import java.sql.*;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.torque.Torque;
import org.apache.torque.map.*;

/** Torque over H2 in Oracle mode, the ITEM table and its map, and plain JDBC access. */
public class Db {
    public static void init() throws Exception {
        Torque.init(new PropertiesConfiguration(Db.class.getResource("/torque/torque.properties")));
        // The table and sequence are created once; running init a second time in the same JVM
        // would fail because they already exist.
        upd("create table ITEM(ID number primary key, NAME varchar(9), FLAG number(1), KIND varchar(1))");
        upd("create sequence ITEM_SEQ");
        DatabaseMap db = Torque.getDatabaseMap();
        TableMap t = new TableMap("ITEM", db);
        // The SEQUENCE key method with ITEM_SEQ makes Torque take new ID values from that sequence
        // when an insert carries no ID.
        t.setPrimaryKeyMethod(TableMap.SEQUENCE);
        t.setPrimaryKeyMethodInfo("ITEM_SEQ");
        // Sample values give each column its Java type: BigDecimal for ID, String for NAME and
        // KIND, Integer for FLAG.
        t.addPrimaryKey("ID", BigDecimal.ZERO);
        t.addColumn("NAME", "");
        t.addColumn("FLAG", Integer.valueOf(0));
        t.addColumn("KIND", "");
        db.addTable(t);
    }

    static Connection jdbc() throws SQLException {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after a connection closes, so the
        // data persists between helper calls.
        return DriverManager.getConnection("jdbc:h2:mem:torque;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "");
    }

    public static void upd(String sql, Object... args) throws SQLException {
        try (Connection c = jdbc(); PreparedStatement s = c.prepareStatement(sql)) {
            // JDBC parameters are 1-based, hence i + 1.
            for (int i = 0; i < args.length; i++) s.setObject(i + 1, args[i]);
            // New JDBC connections auto-commit by default, so the change is visible to the next
            // connection at once.
            s.executeUpdate();
        }
    }

    /** First column of every row, space-separated. */
    public static String q(String sql, Object... args) throws SQLException {
        try (Connection c = jdbc(); PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) s.setObject(i + 1, args[i]);
            ResultSet r = s.executeQuery();
            String out = "";
            while (r.next()) out += " " + r.getString(1);
            return out.trim();
        }
    }
}
