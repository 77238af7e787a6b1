/*
 * Checks that a context built from an owner joins the owner's connection and that commit or
 * rollback through that child has no effect. Only the owner's commit or rollback ends the
 * transaction, after which the owner can begin a fresh one.
 */
package com.ai.model;

import static org.junit.Assert.*;

import com.ai.model.dao.Db;
import java.sql.Connection;
import org.junit.Test;

public class TransactionTest {
    /**
     * Closes the statement but leaves the connection open and uncommitted, so the test decides
     * when the row becomes visible.
     */
    static void insert(Connection c, int id) throws Exception {
        java.sql.PreparedStatement p = c.prepareStatement("insert into ITEM(ID) values(?)");
        p.setInt(1, id);
        p.executeUpdate();
        p.close();
    }

    @Test
    public void ownerCommitsOrRollsBackAndAJoinedChildDoesNeither() throws Exception {
        Db.init();
        AbstractBusinessService s = new AbstractBusinessService() {};
        DefaultEnvironmentContext owner = new DefaultEnvironmentContext("owner");
        Connection c = s.beginTransaction(owner);
        DefaultEnvironmentContext child = new DefaultEnvironmentContext(owner);
        assertSame(c, s.beginTransaction(child));
        assertSame(c, s.getCurrentTransaction(child));
        insert(c, 1);
        s.commitTransaction(child);
        s.rollBackTransaction(child);
        // The child's commit did nothing, so a separate query still sees an empty table.
        assertEquals("", Db.q("select ID from ITEM"));
        s.commitTransaction(owner);
        assertEquals("1", Db.q("select ID from ITEM"));

        // Once the owner has committed, beginTransaction starts a new transaction, so rolling back
        // removes row 2 alone while row 1 stays.
        insert(s.beginTransaction(owner), 2);
        s.rollBackTransaction(owner);
        assertEquals("1", Db.q("select ID from ITEM"));
        insert(s.beginTransaction(owner), 3);
        s.commitTransaction(owner);
        assertEquals("1 3", Db.q("select ID from ITEM order by ID"));
    }
}
