/*
 * Stand-in for the AppFrame2 BO layer, which no package registry serves. Written from this
 * project's callers; compiled for the tests and the example and left out of the packaged jar.
 */
package com.ai.appframe2.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * New ids from the sequence of a BO's table.
 */
public class IdGenerator {

    public BigDecimal getNewId(Connection aConn, ObjectType aObjectType) throws Exception {
        Statement stmt = aConn.createStatement();
        try {
            ResultSet rs = stmt.executeQuery("SELECT " + aObjectType.getSequence()
                    + ".NEXTVAL FROM DUAL");
            rs.next();
            return rs.getBigDecimal(1);
        } finally {
            stmt.close();
        }
    }
}
