/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * Entry point of the BO layer. The database is read from the class path resource
 * appframe2.properties: jdbc.url, jdbc.user and jdbc.password.
 */
public class SessionManager {
    public static final String SETTINGS = "appframe2.properties";

    private static Session session;

    private static final DataStore dataStore = new DataStore();

    private static final IdGenerator idGenerator = new IdGenerator();

    public static synchronized Session getSession() throws Exception {
        if (session == null) {
            Properties settings = new Properties();
            InputStream in = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(SETTINGS);
            if (in == null) {
                throw new IllegalStateException(SETTINGS + " is not on the class path");
            }
            try {
                settings.load(in);
            } finally {
                in.close();
            }
            session = new Session(settings.getProperty("jdbc.url"),
                    settings.getProperty("jdbc.user"), settings.getProperty("jdbc.password"));
        }
        return session;
    }

    public static DataStore getDataStore() {
        return dataStore;
    }

    public static IdGenerator getIdGenerator() {
        return idGenerator;
    }
}
