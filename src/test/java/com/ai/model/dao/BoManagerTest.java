/*
 * Drives AbstractBOPersistentObjectManager and QueryUtils against an in-memory H2 database and
 * reads the results back with plain SQL through q. Three managers differ only by BO class. BoOrder
 * rows are deleted by setting STATE and are left out of queries once in state E. BoItem rows get
 * DEL and DEL_DATE set, while BoRow on the same BO_ITEM table removes rows outright. fill runs
 * before every test, so each test starts from orders 1 to 4, with order 3 already in state E, and
 * items 1 to 4.
 */
package com.ai.model.dao;

import static org.junit.Assert.*;

import com.ai.appframe2.common.DataContainer;
import com.ai.appframe2.common.ObjectType;
import com.ai.utils.StateEnum;
import java.math.BigDecimal;
import java.sql.*;
import java.util.Collections;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;

public class BoManagerTest {
    public interface IOrder {}

    /**
     * Bean type passed to buildCriteria; its getters are what the expected KIND and NAME clauses
     * are built from.
     */
    public interface IQ {
        BigDecimal getId();
        String getName();
        StateEnum getKind();
        String getNote();
    }

    public static class BoRow extends DataContainer {
        /**
         * Table BO_ITEM, key column ID and sequence BO_SEQ; create draws new ids from that
         * sequence.
         */
        public BoRow() { super(new ObjectType("BO_ITEM", "ID", "BO_SEQ")); }
        /**
         * Lets subclasses use another table while keeping the ID key and the shared BO_SEQ
         * sequence, so orders and items draw from one counter.
         */
        protected BoRow(String t) { super(new ObjectType(t, "ID", "BO_SEQ")); }
        public BigDecimal getId() { return (BigDecimal) get("ID"); }
    }

    /**
     * DEL and DEL_DATE back the ILogicDeleteable accessors, so a delete through items leaves the
     * row in place with DEL true and a delete date.
     */
    public static class BoItem extends BoRow implements ILogicDeleteable {
        public void setDeletedState(Boolean v) { set("DEL", v); }
        public Boolean getDeletedState() { return (Boolean) get("DEL"); }
        public void setDeleteDate(Date v) { set("DEL_DATE", v); }
        public Date getDeleteDate() { return (Date) get("DEL_DATE"); }
    }

    public static class BoOrder extends BoRow implements IOrder, IStateUpdateble {
        /**
         * su lives in a Java field, not in the container, so it is never a column; setting it TRUE
         * before update makes the manager fill SU_DATE, as updatesBoAndCriteriaPair checks.
         */
        private Boolean su;
        public BoOrder() { super("BO_ORDER"); }
        public String getName() { return (String) get("NAME"); }
        public void setName(String v) { set("NAME", v); }
        public String getState() { return (String) get("STATE"); }
        public void setState(String v) { set("STATE", v); }
        public Date getCreated() { return (Date) get("CREATED"); }
        public void setCreated(Date v) { set("CREATED", v); }
        public Date getStateUpdatedDate() { return (Date) get("SU_DATE"); }
        public void setStateUpdatedDate(Date v) { set("SU_DATE", v); }
        public void setStateUpdated(Boolean v) { su = v; }
        public Boolean getStateUpdated() { return su; }
    }

    /**
     * Minimal manager whose constructor maps each attribute to its upper-case column, for example
     * kind to KIND; this is how map keys such as "id" and bean getters reach columns.
     */
    public static class Mgr extends AbstractBOPersistentObjectManager {
        private final Class bo;
        Mgr(Class aBo) {
            bo = aBo;
            String[] f = {"id", "name", "state", "kind", "note"};
            for (String s : f) registAttributeField(s, s.toUpperCase());
        }
        protected ObjectType getBOObjectType() throws Exception {
            // Makes a throwaway instance just to read its ObjectType, so every BO class here needs
            // a public no-argument constructor.
            return ((DataContainer) bo.newInstance()).getObjectType();
        }
        protected Class getBOClass() { return bo; }
        public String getDatabase() { return null; }
        /**
         * copy returns the same object and the array form of create does nothing; the tests only
         * use the single-object paths.
         */
        public Object copy(Object o) { return o; }
        public void create(Object[] o, Connection c) {}
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive when connections close, so data
     * written on one connection is there for the next q; Oracle mode covers the DUAL and NEXTVAL
     * queries.
     */
    static final String URL = "jdbc:h2:mem:bo;MODE=Oracle;DB_CLOSE_DELAY=-1";
    /**
     * JUnit creates a new test instance for each method, so these managers are rebuilt for every
     * test.
     */
    Mgr orders = new Mgr(BoOrder.class), items = new Mgr(BoItem.class), rows = new Mgr(BoRow.class);

    static String q(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "sa", "");
                ResultSet r = c.createStatement().executeQuery(sql)) {
            // Reads only the first column of the first row and returns null for an empty result;
            // each call opens and closes its own connection.
            return r.next() ? r.getString(1) : null;
        }
    }

    @Before
    public void fill() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, "sa", "")) {
            Statement s = c.createStatement();
            s.execute("CREATE TABLE IF NOT EXISTS BO_ORDER(ID NUMBER PRIMARY KEY, NAME VARCHAR(9),"
                    + " STATE VARCHAR(2), CREATED TIMESTAMP, SU_DATE TIMESTAMP)");
            s.execute("CREATE TABLE IF NOT EXISTS BO_ITEM(ID NUMBER PRIMARY KEY, DEL BOOLEAN, DEL_DATE TIMESTAMP)");
            // The sequence is created once and never reset, so ids from create keep rising across
            // tests; the create test compares against the id it gets back.
            s.execute("CREATE SEQUENCE IF NOT EXISTS BO_SEQ START WITH 100");
            s.execute("DELETE FROM BO_ORDER");
            s.execute("DELETE FROM BO_ITEM");
            // Order 3 starts in state E, which the query tests treat as already deleted and leave
            // out.
            s.execute("INSERT INTO BO_ORDER(ID, NAME, STATE) VALUES (1,'a','U'),(2,'b','U'),(3,'c','E'),(4,'d','U')");
            s.execute("INSERT INTO BO_ITEM(ID) VALUES (1),(2),(3),(4)");
        }
    }

    static String ids(Object a) {
        StringBuilder s = new StringBuilder();
        // Joins ids with no separator, so rows 1, 2 and 4 give "124".
        for (Object o : (Object[]) a) s.append(((BoRow) o).getId());
        return s.toString();
    }

    @Test
    public void createsWithNewIdAndConfiguredValues() throws Exception {
        BoOrder o = new BoOrder();
        o.setName("n");
        o.setState("X");
        orders.create(o);
        // NEXTVAL now being the id plus one shows create took exactly one value from BO_SEQ, for
        // example id 100 followed by 101.
        assertEquals(o.getId().add(BigDecimal.ONE).toString(), q("SELECT BO_SEQ.NEXTVAL FROM DUAL"));
        // STATE X became U and CREATED was filled, so create applies its own values over what the
        // bean carried.
        assertEquals("nU1", q("SELECT NAME||STATE||COUNT(CREATED) FROM BO_ORDER WHERE ID=" + o.getId() + " GROUP BY NAME, STATE"));
        o.setName("z");
        orders.create(o);
        // The row at that id still has NAME n, so a second create of the same object does not
        // rewrite it.
        assertEquals("n", q("SELECT NAME FROM BO_ORDER WHERE ID=" + o.getId()));
    }

    @Test
    public void updatesBoAndCriteriaPair() throws Exception {
        BoOrder o = (BoOrder) orders.getObjectByID(BigDecimal.ONE);
        o.setName("x");
        o.setStateUpdated(Boolean.TRUE);
        orders.update(o);
        // x1 means the new name was written and, because stateUpdated was TRUE, SU_DATE was set.
        assertEquals("x1", q("SELECT NAME||COUNT(SU_DATE) FROM BO_ORDER WHERE ID=1 GROUP BY NAME"));
        ExtendCriteria set = new ExtendCriteria(), where = new ExtendCriteria();
        // The value containing AND must stay one quoted literal; the later check reads it back
        // whole.
        set.addEqual("NAME", "y AND z");
        set.addEqual("STATE", "V");
        where.addEqual("ID", "2");
        Connection c = orders.getConnection(true);
        // The array is read as a pair, first the columns to set and then the WHERE; only row 2
        // changes, so the count of rows with STATE V is 1.
        orders.update(new ICriteria[] {set, where}, c);
        orders.commite(c);
        assertEquals("y AND zV", q("SELECT NAME||STATE FROM BO_ORDER WHERE ID=2"));
        assertEquals("1", q("SELECT COUNT(*) FROM BO_ORDER WHERE STATE = 'V'"));
    }

    /**
     * Deletes on an explicit connection, committing on success and rolling back before rethrowing,
     * so a failed delete leaves nothing pending.
     */
    static void del(Mgr m, Object key) throws Exception {
        Connection c = m.getConnection(true);
        try {
            m.delete(key, c);
            m.commite(c);
        } catch (Exception e) {
            m.safeRollback(c);
            throw e;
        }
    }

    @Test
    public void deletesLogicallyByConfigOrPhysically() throws Exception {
        orders.delete(orders.getObjectByID(BigDecimal.ONE));
        del(orders, new BigDecimal(2));
        // A map keyed by the attribute name "id" identifies the row just as the bare key does.
        del(orders, Collections.singletonMap("id", new BigDecimal(4)));
        ExtendCriteria c = new ExtendCriteria();
        c.addEqual("NAME", "c");
        del(orders, c);
        // After the four deletes, rows 1, 2 and 4 remain with STATE E and row 3 no longer exists,
        // hence "3 E" and then "124".
        assertEquals("3 E", q("SELECT COUNT(*)||' '||MAX(STATE) FROM BO_ORDER WHERE STATE='E'"));
        assertEquals("124", q("SELECT LISTAGG(ID, '') WITHIN GROUP (ORDER BY ID) FROM BO_ORDER"));
        // A map on a non-key attribute and a String key are both rejected with an exception.
        for (Object bad : new Object[] {Collections.singletonMap("name", "a"), "1"}) {
            try {
                del(orders, bad);
                fail();
            } catch (Exception expected) {
            }
        }
        // items uses BoItem, so both a BO and a bare key end with DEL true and a delete date, and
        // the row is kept.
        items.delete(items.getObjectByID(BigDecimal.ONE));
        assertEquals("TRUE1", q("SELECT UPPER(DEL)||COUNT(DEL_DATE) FROM BO_ITEM WHERE ID=1 GROUP BY DEL"));
        items.delete(new BigDecimal(2));
        assertEquals("TRUE1", q("SELECT UPPER(DEL)||COUNT(DEL_DATE) FROM BO_ITEM WHERE ID=2 GROUP BY DEL"));
        // rows uses BoRow on the same table without ILogicDeleteable, so rows 2, 3 and 4 are
        // removed outright, even row 2 that was only marked before, leaving 1.
        rows.delete(rows.getObjectByID(new BigDecimal(2)));
        del(rows, new BigDecimal(3));
        del(rows, Collections.singletonMap("id", new BigDecimal(4)));
        assertEquals("1", q("SELECT LISTAGG(ID, '') FROM BO_ITEM"));
    }

    @Test
    public void queriesUnderConfiguredFilter() throws Exception {
        // Order 3 is in state E and is left out, so an empty condition returns 1, 2 and 4.
        assertEquals("124", ids(orders.getObject("")));
        assertEquals("24", ids(orders.getObject("NAME <> 'a'")));
        // Offset 1 and limit 2 over 1, 2 and 4 skip the first row and give 24.
        assertEquals("24", ids(orders.getObject(null, 1, 2)));
        ExtendCriteria c = new ExtendCriteria();
        c.addNotEqual("NAME", "z");
        c.setLimit(2);
        // Limit 2 with the default offset of 0 gives 12; the next step's offset 1 and limit 1 give
        // just 2.
        assertEquals("12", ids(orders.getObject(c)));
        c.setOffset(1);
        c.setLimit(1);
        assertEquals("2", ids(orders.getObject(c)));
        // The count applies the same filter, so it is three rows, not four.
        assertEquals(3, orders.getObjectCount(""));
        assertEquals(1, orders.getObjectCount("NAME = 'd'"));
        // Even a lookup by key returns null for the row in state E.
        assertNull(orders.getObjectByID(new BigDecimal(3)));
        assertEquals("d", ((BoOrder) orders.getObjectByIDMap(Collections.singletonMap("id", new BigDecimal(4)))).getName());
        assertEquals("BO_ORDER", orders.getMappingEntityName());
        // Only the id comes from the bean here; the NAME, KIND and NOTE clauses do not use its
        // values.
        assertEquals("ID = '1' AND NAME <> '2' AND KIND IN ('1', '2') AND NOTE NOT IN ('3', '4')",
                orders.getQueryObjectCondiction(q(null, BigDecimal.ONE), null).toString());
    }

    /**
     * Builds an IQ whose name holds a single quote and whose kind is StateEnum.DELETE, to check
     * quoting and enum rendering.
     */
    static IQ q(final String note, final BigDecimal id) {
        return new IQ() {
            public BigDecimal getId() { return id; }
            public String getName() { return "a'b"; }
            public StateEnum getKind() { return StateEnum.DELETE; }
            public String getNote() { return note; }
        };
    }

    @Test
    public void buildsCriteriaFromBean() throws Exception {
        Class[] t = {IQ.class};
        IQ bean = q(null, BigDecimal.ZERO);
        // With FALSE the clauses are equalities: the quote in a'b is doubled, DELETE renders as E,
        // and id 0 and the null note add no clause.
        assertEquals("KIND = 'E' AND NAME = 'a''b'", QueryUtils.buildCriteria(t, bean, orders, Boolean.FALSE).toString());
        // With null the same values become prefix LIKE patterns, each ending in %.
        assertEquals("KIND LIKE 'E%' AND NAME LIKE 'a''b%'", QueryUtils.buildCriteria(t, bean, orders, null).toString());
    }
}
