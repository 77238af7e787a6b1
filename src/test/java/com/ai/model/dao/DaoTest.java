/*
 * Exercises the Torque-backed persistent object manager and QueryUtils against a real in-memory
 * ITEM table. Db.init runs once before the shared manager is built, and each test starts from an
 * emptied table. Tests seed rows through plain JDBC, call the manager, then read the table back
 * with Db.q so that results are checked independently of Torque. The helpers build items, numbered
 * rows, single-condition criteria and sorted name lists that the assertions compare against.
 */
package com.ai.model.dao;

import static org.junit.Assert.*;

import com.ai.utils.service.ServiceRegistry;
import com.workingdogs.village.Record;
import java.math.BigDecimal;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.*;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;
import org.junit.*;

public class DaoTest {
    /**
     * One manager is shared by every test; tests that register object types build their own so
     * those registrations stay out of this one.
     */
    static AbstractTorquePersistentObjectManager m;

    @BeforeClass
    public static void init() throws Exception {
        // Db.init must come first because it creates ITEM and its sequence and registers the table
        // map that the manager's mapping and peer rely on.
        Db.init();
        m = mgr();
    }

    @Before
    public void clean() throws Exception {
        // Assertions compare exact name lists, so leftover rows from another test would break
        // them; the sequence is not reset, so ids made by create keep growing across tests.
        Db.upd("delete from ITEM");
    }

    static AbstractTorquePersistentObjectManager mgr() throws Exception {
        // The anonymous subclass binds the manager to Item, Item.Peer and the ITEM table, and the
        // properties file supplies the attribute-to-column mapping used for criteria and map keys.
        AbstractTorquePersistentObjectManager m = new AbstractTorquePersistentObjectManager() {
            protected Class getTorqueObject() { return Item.class; }
            protected Class getTorqueObjectType() { return Item.class; }
            protected BasePeer getObjectPeer() { return new Item.Peer(); }
            protected String getMappingTable() { return "ITEM"; }
        };
        m.loadAttributeFieldMapping("/torque/item.properties");
        return m;
    }

    static Item item(String name) {
        Item i = new Item();
        i.name = name;
        return i;
    }

    /**
     * Arguments come in name and flag pairs, and each pair gets the id i / 2 + 1: rows("a", null,
     * "b", null) inserts (1, a, null) and (2, b, null), so later lookups by id 1, 2, 3 are
     * predictable.
     */
    static void rows(Object... nameFlag) throws Exception {
        for (int i = 0; i < nameFlag.length; i += 2)
            Db.upd("insert into ITEM(ID, NAME, FLAG) values(?, ?, ?)", i / 2 + 1, nameFlag[i], nameFlag[i + 1]);
    }

    static String names() throws Exception {
        return Db.q("select NAME from ITEM order by NAME");
    }

    static TorqueCriteria crit(String col, Object v) {
        TorqueCriteria c = new TorqueCriteria();
        c.add(col, v);
        return c;
    }

    @Test
    public void createAndUpdateCommitOrRollBack() throws Exception {
        Item a = item("a");
        // The item has no id, so the peer leaves ID out of the insert and the key produced from
        // ITEM_SEQ is written back into a.id.
        m.create(a);
        assertEquals("a", Db.q("select NAME from ITEM where ID = ?", a.id));
        Item dup = item("dup");
        dup.id = a.id;
        // Reusing a's id must raise TorqueException and leave only "a" in the table, so a failed
        // create writes nothing.
        try {
            m.create(dup);
            fail();
        } catch (TorqueException e) {
            assertEquals("a", names());
        }

        Item[] batch = {item("b"), item("c")};
        Connection c = m.getConnection(true);
        PreparedStatement[] insert = new PreparedStatement[1];
        // The proxy passes every call through to the real connection and keeps the statement
        // returned by the call whose first argument starts with "INSERT", so the test can check
        // later that the manager closed it.
        m.create(batch, (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class},
                (p, meth, args) -> {
                    Object r = meth.invoke(c, args);
                    // No-argument methods such as commit have null args; String.valueOf then
                    // yields "null", which never matches.
                    if (String.valueOf(args == null ? null : args[0]).startsWith("INSERT")) insert[0] = (PreparedStatement) r;
                    return r;
                }));
        // Rows written through the caller's connection only become visible to Db.q's separate
        // connection after this commit.
        m.commite(c);
        assertTrue(insert[0].isClosed());
        // Both batch items take consecutive sequence values, so the second id is the first plus
        // one.
        assertEquals(batch[0].id.add(BigDecimal.ONE), batch[1].id);
        assertEquals("c", Db.q("select NAME from ITEM where ID = ?", batch[1].id));

        a.name = "a2";
        m.update(a);
        // The array form is expected to rename the row called b to z, with the first criteria
        // carrying the new value and the second choosing the rows, giving "a2 c z".
        m.update(new ICriteria[] {crit("ITEM.NAME", "z"), crit("ITEM.NAME", "b")});
        assertEquals("a2 c z", names());
    }

    @Test
    public void deleteByObjectKeyCriteriaAndMap() throws Exception {
        rows("a", null, "b", null, "c", null, "d", null, "e", null);
        // With ids 1 to 5 for a to e, the deletes by object, by key and by criteria remove a, b
        // and c in turn.
        m.delete(m.getObjectByID(BigDecimal.ONE));
        m.delete(new BigDecimal(2));
        m.delete(new Criteria().add("ITEM.NAME", "c"));
        // A map key with no column mapping must make the delete throw before anything is removed,
        // so d and e both survive each attempt.
        for (String bad : new String[] {"unmapped", "bogus"}) {
            Map map = new HashMap();
            map.put("name", "d");
            map.put(bad, "x");
            try {
                m.delete(map);
                fail();
            } catch (Exception e) {
                assertEquals("d e", names());
            }
        }
        m.delete(Collections.singletonMap("name", "d"));
        assertEquals("e", names());
    }

    @Test
    public void readsCountsAndCopies() throws Exception {
        rows("a", null, "b", null, "c", null, "d", null);
        Item[] r = (Item[]) m.getObject(new Criteria().add("ITEM.NAME", "b"));
        assertEquals(1, r.length);
        assertEquals(new BigDecimal(2), r[0].id);
        assertEquals(4, ((Object[]) m.getObject(null)).length);
        Criteria page = new Criteria();
        page.addAscendingOrderByColumn("ITEM.ID");
        // Ordered by ID over a, b, c, d, the window starting at 1 with size 2 yields b and c, so
        // the start is zero-based.
        r = (Item[]) m.getObject(page, 1, 2);
        assertEquals("b c", r[0].name + " " + r[1].name);

        assertEquals(4, m.getObjectCount(null));
        Criteria ge = new Criteria().add("ITEM.NAME", (Object) "c", Criteria.GREATER_EQUAL);
        assertEquals(2, m.getObjectCount(ge));
        // Counting must not leave select columns on the caller's criteria, so the same criteria
        // can still be reused for a select.
        assertTrue(ge.getSelectColumns().isEmpty());

        assertEquals("c", ((Item) m.getObjectByIDMap(Collections.singletonMap("id", new BigDecimal(3)))).name);
        // A key with no row gives null rather than an exception.
        assertNull(m.getObjectByID(new BigDecimal(9)));
        Item copy = (Item) m.copy(r[0]);
        assertNotSame(r[0], copy);
        assertEquals("b", copy.name);
    }

    @Test
    public void typedObjectsAreCreatedAndReadAsTheirTypeClass() throws Exception {
        // The registry is built from types.xml before the typed manager is made, since type
        // registration depends on services it defines.
        ServiceRegistry.buildRegistry(new java.net.URL[] {Db.class.getResource("/torque/types.xml")});
        AbstractTorquePersistentObjectManager t = mgr();
        // The KIND column value chooses the class: objects implementing TA are stored as "A", and
        // rows with "A" are read back as Item.A.
        t.registObjectType("kind", "A", Item.TA.class);
        t.registObjectType("kind", "B", Item.TB.class);
        Item a = new Item.A(), b = new Item.B();
        a.name = "a";
        b.name = "b";
        t.create(a);
        t.create(b);
        assertEquals("A B", a.kind + " " + b.kind);
        assertEquals("A B", Db.q("select KIND from ITEM order by NAME"));
        Criteria byName = new Criteria();
        byName.addAscendingOrderByColumn("ITEM.NAME");
        Object[] r = (Object[]) t.getObject(byName);
        assertEquals(Item.A.class, r[0].getClass());
        assertEquals(Item.B.class, r[1].getClass());
        assertEquals(Item.B.class, t.getNewObject("B").getClass());
    }

    @Test
    public void queryUtilsBuildsRunsAndReadsSequenceAndTime() throws Exception {
        // Four rows mix the pattern position with flags 1, 0, null and 1, so each blur mode and
        // flag condition selects a different subset.
        rows("ab", 1, "xab", 0, "abx", null, "xabx", 1);
        Connection c = Torque.getConnection();
        try {
            Item q = item("ab");
            assertEquals("ab", select(q, BlurQueryTypeEnum.NONE_BLUR, c));
            // LEFT_BLUR puts the wildcard before the value, "%ab", matching ab and xab but not
            // abx.
            assertEquals("ab xab", select(q, BlurQueryTypeEnum.LEFT_BLUR, c));
            assertEquals("ab abx", select(q, BlurQueryTypeEnum.RIGHT_BLUR, c));
            assertEquals("ab abx xab xabx", select(q, BlurQueryTypeEnum.BOTH_BLUR, c));
            q.name = null;
            q.flag = true;
            // With name null only the flag adds a condition, and true selects the two rows stored
            // with 1.
            assertEquals("ab xabx", select(q, BlurQueryTypeEnum.NONE_BLUR, c));
            q.flag = false;
            // The test expects false to select both the row stored with 0 and the row with a null
            // flag.
            assertEquals("abx xab", select(q, BlurQueryTypeEnum.BOTH_BLUR, c));

            BigDecimal s = QueryUtils.getSequnce(c, "ITEM_SEQ");
            // Each call advances the sequence by one, and the surrounding spaces in the name are
            // ignored.
            assertEquals(s.add(BigDecimal.ONE), QueryUtils.getSequnce(c, " ITEM_SEQ "));
            long now = System.currentTimeMillis();
            // The database time must lie within a minute of the local clock.
            assertTrue(Math.abs(QueryUtils.getSysDate(c).getTime() - now) < 60000);
        } finally {
            Torque.closeConnection(c);
        }
    }

    static String select(Item q, BlurQueryTypeEnum blur, Connection c) throws Exception {
        // Only the getters declared on Item.Q are turned into conditions on the query object.
        TorqueCriteria cond = QueryUtils.buildTorqueCriteria(new Class[] {Item.Q.class}, q, m, blur);
        cond.addSelectColumn("ITEM.NAME").addAscendingOrderByColumn("ITEM.NAME");
        String out = "";
        // Record values are 1-based, and the single selected column is NAME.
        for (Record r : QueryUtils.executeQuery(cond, c)) out += " " + r.getValue(1).asString();
        return out.trim();
    }
}
