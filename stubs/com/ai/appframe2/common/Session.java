/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Hands out JDBC connections to the configured database. The caller closes each one.
 */
public class Session {
    private final String url;
    private final String user;
    private final String password;

    Session(String aUrl, String aUser, String aPassword) {
        this.url = aUrl;
        this.user = aUser;
        this.password = aPassword;
    }

    /** A connection in a transaction: the caller commits or rolls it back. */
    public Connection getConnection() throws Exception {
        Connection conn = DriverManager.getConnection(url, user, password);
        conn.setAutoCommit(false);
        return conn;
    }

    /** A separate connection that commits each statement. */
    public Connection getNewConnection() throws Exception {
        return DriverManager.getConnection(url, user, password);
    }
}
