/*
 * Gives the object manager a concrete persistent class for the ITEM table, plus a static peer that
 * turns Items into Torque criteria and turns selected records back into Items. Insert, update and
 * delete all go through buildCriteria; select fills fresh instances and picks their class from the
 * KIND value when a type column is given. The A and B subclasses carry the marker interfaces TA
 * and TB that tests register as object types.
 */
package com.ai.model.dao;

import com.workingdogs.village.Record;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.*;
import org.apache.torque.om.*;
import org.apache.torque.util.*;

/** The ITEM entity as the manager calls it: object, peer, and the typed subclasses. */
public class Item extends BaseObject implements Cloneable {
    /**
     * Fields are package-private so tests set and read them directly; a null flag means no flag
     * condition and no FLAG value.
     */
    BigDecimal id; String name, kind; Boolean flag;

    public String getName() { return name; }
    public Boolean getFlag() { return flag; }
    public String getKind() { return kind; }
    public void setKind(String k) { kind = k; }
    public void setPrimaryKey(ObjectKey k) { id = (BigDecimal) k.getValue(); }
    /**
     * ITEM.FLAG returns the flag and every other column name returns the name.
     */
    public Object getByPeerName(String n) { return n.equals("ITEM.FLAG") ? flag : name; }
    /**
     * Object.clone gives a shallow field copy, which Cloneable permits.
     */
    public Object copy() throws Exception { return clone(); }
    public void save() {}
    public void save(String db) {}
    public void save(Connection c) {}

    /**
     * Q declares the getters whose values become query conditions.
     */
    public interface Q { String getName(); Boolean getFlag(); }
    public interface TA {}
    public interface TB {}
    public static class A extends Item implements TA {}
    public static class B extends Item implements TB {}

    public static class Peer extends BasePeer {
        public static Criteria buildCriteria(Item o) {
            // FLAG is stored as 1 or 0, or null when unset.
            Criteria c = new Criteria().add("ITEM.NAME", o.name).add("ITEM.KIND", o.kind)
                    .add("ITEM.FLAG", o.flag == null ? null : (Object) (o.flag ? 1 : 0));
            // Leaving ID out when it is null lets Torque take the key from the sequence; a set id
            // is sent as is.
            return o.id == null ? c : c.add("ITEM.ID", o.id);
        }
        public static void doInsert(Item o, Connection c) throws Exception {
            ObjectKey k = doInsert(buildCriteria(o), c);
            // The key is applied only when one is returned.
            if (k != null) o.setPrimaryKey(k);
        }
        public static void doUpdate(Item o, Connection c) throws Exception {
            doUpdate(buildCriteria(o), c);
        }
        public static void doDelete(Item o, Connection c) throws Exception {
            // Rows are matched by id alone.
            doDelete(new Criteria().add("ITEM.ID", o.id), c);
        }
        public static List doSelect(Criteria c, Class k, Connection con) throws Exception {
            // With no type column, the map's null key always yields class k.
            return doSelect(c, null, Collections.singletonMap(null, k), con);
        }
        public static List doSelect(Criteria c, String typeCol, Map types, Connection con) throws Exception {
            // This adds select columns to the caller's criteria, and their order fixes the
            // positions read below; FLAG is not selected, so items read here have a null flag.
            c.addSelectColumn("ITEM.ID").addSelectColumn("ITEM.NAME").addSelectColumn("ITEM.KIND");
            List l = new ArrayList();
            for (Object o : doSelect(c, con)) {
                Record r = (Record) o;
                String kind = r.getValue(3).asString();
                // When a type column is given, the KIND value picks the class; otherwise the null
                // key does.
                Item i = (Item) ((Class) types.get(typeCol == null ? null : kind)).newInstance();
                i.id = r.getValue(1).asBigDecimal();
                i.name = r.getValue(2).asString();
                i.kind = kind;
                l.add(i);
            }
            return l;
        }
    }
}
