/*
 * Persists objects of one Torque-mapped table by calling the table's peer through reflection, and
 * builds its own JDBC batch for inserting arrays. Overloads without a Connection open one through
 * Torque's Transaction. Writes ask for a transaction, commit on success, and roll back then
 * rethrow on failure. Reads open a connection without a transaction and free it in a finally
 * block. Overloads taking a Connection do the work without committing, so several calls can share
 * one transaction. Subclasses supply the table name, peer and object classes, and the inherited
 * type-mapping hooks decide how the type property is filled and how rows become objects.
 */
package com.ai.model.dao;

import com.ai.utils.torque.FunctionUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.enums.EnumUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.TableMap;
import org.apache.torque.oid.IdGenerator;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.Persistent;
import org.apache.torque.om.StringKey;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

public abstract class AbstractTorquePersistentObjectManager extends
    AbstractPersistentObjectManager {

    private final static Log logger = LogFactory
        .getLog(AbstractTorquePersistentObjectManager.class);

    /**
     * Passing true asks Torque for a transactional connection, and false gives a plain one; both
     * the write and read wrappers below go through here.
     */
    protected Connection getConnection(boolean isUseTransaction)
        throws Exception {
        return Transaction.beginOptional(getDataBase(), isUseTransaction);
    }

    protected void freeConnection(Connection aConnection) throws Exception {
        Torque.closeConnection(aConnection);
    }

    protected void commite(Connection aConnection) throws Exception {
        Transaction.commit(aConnection);
    }

    protected void safeRollback(Connection aConnection) {
        Transaction.safeRollback(aConnection);
    }

    public Object getNewObject() throws Exception {
        return getTorqueObject().newInstance();
    }

    /**
     * Instantiates the class that registObjectType recorded for the type value in
     * getObjectInstanceTypeMap. An unknown key gives null, and calling newInstance on it throws
     * NullPointerException.
     */
    public Object getNewObject(String aTypeValue) throws Exception {
        return ((Class) getObjectInstanceTypeMap().get(aTypeValue)).newInstance();
    }

    /**
     * Works inside one transaction: the Connection overload inserts, then this commits; any
     * exception triggers a rollback and is rethrown unchanged.
     */
    public void create(Object aObj) throws Exception {
        Connection conn = getConnection(true);
        try {
            create(aObj, conn);
            this.commite(conn);
        }
        catch(Exception e){
            this.safeRollback(conn);
            throw e;
        }
    }

    /**
     * Inserts one object on the caller's connection without committing. Before the insert it fills
     * a null type property. It takes the first key in getObjectTypeMap whose mapped interface the
     * object's class implements. If the property type extends the commons-lang Enum, the key's
     * string is looked up as an enum name; otherwise it is converted with ConvertUtils. For
     * example, key "1" mapped to an interface the object implements, with an Integer property,
     * sets the property to 1. When several keys match, the key set's iteration order decides.
     */
    @SuppressWarnings(value={"unchecked"})
    public void create(Object aObj, Connection aTransaction) throws Exception {
        BasePeer objectPeer = getObjectPeer();
        // Fill an unset type property from the first mapped interface the object implements
        if (StringUtils.isNotBlank(getObjectTypeMappedPropertyName())
            && PropertyUtils.getProperty(aObj,
                getObjectTypeMappedPropertyName())== null){
            Set keySet = getObjectTypeMap().keySet();
            for (Iterator iter = keySet.iterator(); iter.hasNext();) {
                Object keyValue = iter.next();
                List interfaceArray = ClassUtils.getAllInterfaces(aObj.getClass());
                if (interfaceArray.contains(getObjectTypeMap().get(keyValue))) {
                    PropertyDescriptor propDesc = PropertyUtils.getPropertyDescriptor(aObj,
                        getObjectTypeMappedPropertyName());
                    List allSuperclasses = ClassUtils.getAllSuperclasses(propDesc.getPropertyType());
                    if (allSuperclasses.contains(org.apache.commons.lang.enums.Enum.class)){
                        PropertyUtils.setProperty(aObj,
                            getObjectTypeMappedPropertyName(), EnumUtils
                                .getEnum(Class.forName(propDesc
                                    .getPropertyType().getName()), keyValue
                                    .toString()));
                    }
                    else {
                        Object value = ConvertUtils.convert(keyValue.toString(), propDesc.getPropertyType());
                        PropertyUtils.setProperty(aObj,
                            getObjectTypeMappedPropertyName(), value);
                    }
                    break;
                }
            }
        }
        try {
            // The peer's own exception arrives wrapped in InvocationTargetException, so its cause
            // is rethrown for callers to see.
            MethodUtils.invokeMethod(objectPeer, "doInsert", new Object[] {
                aObj, aTransaction });
        }
        catch (InvocationTargetException e) {
            if (e instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Inserts many objects with one prepared statement and one JDBC batch on the caller's
     * connection, without committing. The column list comes from the table map in its declared
     * order, so for columns A, B and C the SQL becomes "INSERT INTO T(A, B, C ) VALUES ( ?, ?, ?
     * )". Each object's values are read from the Criteria its peer builds. Any failure in the loop
     * or in executeBatch leaves the connection to the caller's rollback.
     */
    @SuppressWarnings(value={"unchecked"})
    public void create(Object[] aObj, Connection aTransaction) throws Exception {
        StringBuffer columnNames = new StringBuffer(256);
        StringBuffer placeholders = new StringBuffer(256);

        BasePeer objectPeer = getObjectPeer();

        TableMap tableMap = Torque.getDatabaseMap(this.getDataBase())
            .getTable(this.getMappingTable());
        ColumnMap columnMaps[] = tableMap.getColumns();

        // The flag keeps the separator off the first column only.
        boolean comma = false;
        for (int i = 0; i < columnMaps.length; i++) {
            ColumnMap map = columnMaps[i];
            if (!comma) {
                columnNames.append(map.getColumnName());
                placeholders.append("?");
                comma = true;
            }
            else {
                columnNames
                    .append((new StringBuffer(", ")).append(
                        map.getColumnName()).toString());
                placeholders.append(", ?");
            }
        }

        StringBuffer insertSql = new StringBuffer();
        insertSql.append("INSERT INTO ").append(this.getMappingTable());
        insertSql.append("(").append(columnNames.toString()).append(" ) VALUES (").append(
            " ").append(placeholders.toString()).append(" )");
        if (logger.isDebugEnabled()) {
            logger.debug(insertSql);
        }
        PreparedStatement statement = aTransaction
            .prepareStatement(insertSql.toString());
        try {
            // Key info and generator are read once per table and reused for every object in the
            // batch.
            Object keyInfo = tableMap.getPrimaryKeyMethodInfo();
            IdGenerator keyGen = tableMap.getIdGenerator();
            // The type property is filled the same way as in the single-object create before the
            // criteria are built.
            for (int i = 0; i < aObj.length; i++) {
                Object object = aObj[i];
                if (StringUtils.isNotBlank(getObjectTypeMappedPropertyName())
                    && PropertyUtils.getProperty(object,
                        getObjectTypeMappedPropertyName()) ==null){
                    Set keySet = getObjectTypeMap().keySet();
                    for (Iterator iter = keySet.iterator(); iter.hasNext();) {
                        Object keyValue = iter.next();
                        List interfaceArray = ClassUtils.getAllInterfaces(object.getClass());
                        if (interfaceArray.contains(getObjectTypeMap().get(keyValue))) {
                            PropertyDescriptor propDesc = PropertyUtils.getPropertyDescriptor(object,
                                getObjectTypeMappedPropertyName());
                            List allSuperclasses = ClassUtils.getAllSuperclasses(propDesc.getPropertyType());
                            if (allSuperclasses.contains(org.apache.commons.lang.enums.Enum.class)){
                                PropertyUtils.setProperty(object,
                                    getObjectTypeMappedPropertyName(), EnumUtils
                                        .getEnum(Class.forName(propDesc
                                            .getPropertyType().getName()), keyValue
                                            .toString()));
                            }
                            else {
                                Object value = ConvertUtils.convert(keyValue.toString(), propDesc.getPropertyType());
                                PropertyUtils.setProperty(object,
                                    getObjectTypeMappedPropertyName(), value);
                            }
                            break;
                        }
                    }
                }
                // A key is generated only when the criteria lack the primary key column and the
                // generator runs before the insert. The new key is added to the criteria and also
                // set on the object, which must therefore be Persistent. A generator that runs
                // after the insert leaves the key out, so that column is bound from the criteria
                // as null.
                ObjectKey id = null;
                Criteria criteria = (Criteria) MethodUtils.invokeMethod(
                    objectPeer, "buildCriteria", object);
                ColumnMap pk = AbstractTorquePersistentObjectManager
                    .getPrimaryKey(criteria);
                if (pk != null) {
                    if (!criteria.containsKey(pk.getFullyQualifiedName())) {
                        if (keyGen == null) {
                            throw new TorqueException(
                                (new StringBuffer(
                                    "IdGenerator for table '")).append(
                                    this.getMappingTable()).append("' is null")
                                    .toString());
                        }
                        if (keyGen.isPriorToInsert()) {
                            // The column's sample type picks the key form: a Number sample gives a
                            // NumberKey from the BigDecimal id, and anything else gives a
                            // StringKey.
                            if (pk.getType() instanceof Number) {
                                id = new NumberKey(keyGen
                                    .getIdAsBigDecimal(aTransaction,
                                        keyInfo));
                            }
                            else {
                                id = new StringKey(keyGen
                                    .getIdAsString(aTransaction, keyInfo));
                            }
                            criteria.add(pk.getFullyQualifiedName(), id);
                            ((Persistent) object).setPrimaryKey(id);
                        }
                    }
                }
                // Parameter j + 1 binds column j, because JDBC indexes start at 1 and the loop
                // follows the same column order as the SQL text.
                for (int j = 0; j < columnMaps.length; j++) {
                    ColumnMap map = columnMaps[j];
                    Object value = criteria.getValue(map
                        .getFullyQualifiedName());
                    logger.debug(new StringBuffer(map.getFullyQualifiedName())
                        .append(" = ").append(value).append(" : ").append(
                            map.getType().getClass()).toString());
                    // setNull needs an SQL type, which is chosen from the column's sample type:
                    // DECIMAL, BIT, VARCHAR or DATE.
                    if (value == null) {
                        if (map.getType() instanceof Number) {
                            statement.setNull(j + 1,
                                Types.DECIMAL);
                        }
                        else if (map.getType() instanceof Boolean) {
                            statement.setNull(j + 1,
                                Types.BIT);
                        }
                        else if (map.getType() instanceof String) {
                            statement.setNull(j + 1,
                                Types.VARCHAR);
                        }
                        else if (map.getType() instanceof java.util.Date) {
                            statement.setNull(j + 1,
                                Types.DATE);
                        }
                    }
                    else {
                        // Torque keys are unwrapped to their plain value before binding, since the
                        // driver receives the parameter as given.
                        if (value instanceof ObjectKey) {
                            statement.setObject(j + 1,
                                ((ObjectKey) value)
                                .getValue());
                        }
                        else {
                            statement.setObject(j + 1, value);
                        }
                    }
                }
                // One batch row per object; the batch runs once after every object has been bound.
                statement.addBatch();
            }
            statement.executeBatch();
        }
        finally {
            // The statement is closed whether the batch succeeds or fails.
            statement.close();
        }
    }

    /**
     * Same commit-or-rollback wrapper as create, around the Connection overload of delete.
     */
    public void delete(Object aObj) throws Exception {
        Connection conn = getConnection(true);
        try {
            delete(aObj, conn);
            this.commite(conn);
        }
        catch(Exception e){
            this.safeRollback(conn);
            throw e;
        }
    }

    public void update(Object aObj) throws Exception {
        Connection conn = getConnection(true);
        try {
            update(aObj, conn);
            this.commite(conn);
        }
        catch(Exception e){
            this.safeRollback(conn);
            throw e;
        }
    }

    /**
     * Reads on a connection without a transaction and always frees it, whether the query succeeds
     * or throws.
     */
    public Object getObject(Object aCond) throws Exception {
        Connection conn = getConnection(false);
        try {
            Object result = getObject(aCond, conn);
            return result;
        }
        catch(Exception e){
            throw e;
        }
        finally{
            this.freeConnection(conn);
        }
    }

    /**
     * A null condition becomes an empty Criteria, so every row is selected. Any non-Criteria
     * condition is rejected. The result is always an array typed by getTorqueObjectType, never
     * null.
     */
    @SuppressWarnings(value={"unchecked"})
    public Object getObject(Object aCond, Connection aTransaction)
        throws Exception {
        List result = null;
        if (aCond == null) {
            aCond = new Criteria();
        }
        else {
            if (!(aCond instanceof Criteria)) {
                throw new IllegalArgumentException(
                    "条件参数必须是'org.apache.torque.util.Criteria ' 类型");
            }
        }
        BasePeer objectPeer = getObjectPeer();
        // With a type property configured, the peer receives that property's column and the map of
        // registered classes by type value. Otherwise it receives the single class from
        // getTorqueObject.
        if (StringUtils.isNotBlank(getObjectTypeMappedPropertyName())) {
            result = (List) MethodUtils.invokeMethod(objectPeer, "doSelect",
                new Object[] {
                    aCond,
                    getAttributeField(getObjectTypeMappedPropertyName()),
                    getObjectInstanceTypeMap(), aTransaction });
        }
        else {
            result = (List) MethodUtils.invokeMethod(objectPeer, "doSelect",
                new Object[] {
                    aCond, getTorqueObject(), aTransaction });
        }
        return this.resultListToArray(result);
    }

    /**
     * Sets offset and limit on the caller's Criteria itself, so a reused Criteria keeps them; for
     * example, offset 20 and limit 10 asks for rows 21 to 30.
     */
    public Object getObject(Object aCond, int aOffSet, int aLimit,
        Connection aTransaction) throws Exception {
        if (aCond == null) {
            aCond = new Criteria();
        }
        else {
            if (!(aCond instanceof Criteria)) {
                throw new IllegalArgumentException(
                    "条件参数必须是'org.apache.torque.util.Criteria ' 类型");
            }
        }
        ((Criteria) aCond).setOffset(aOffSet);
        ((Criteria) aCond).setLimit(aLimit);
        Object result = this.getObject(aCond, aTransaction);
        return result;
    }

    public Object getObject(Object aCond, int aOffSet, int aLimit)
        throws Exception {
        Connection conn = getConnection(false);
        try {
            Object result = getObject(aCond, aOffSet, aLimit, conn);
            return result;
        }
        catch(Exception e){
            throw e;
        }
        finally{
            this.freeConnection(conn);
        }
    }

    /**
     * Chooses how to delete by argument type. A Persistent is passed to the peer as is. A
     * BigDecimal becomes a condition putting that value on every primary key column. A Criteria is
     * passed through. A Map of attribute name to value becomes equality conditions. Any other type
     * falls through and deletes nothing.
     */
    public void delete(Object aObj, Connection aTransaction) throws Exception {
        BasePeer objectPeer = getObjectPeer();
        if (aObj instanceof Persistent) {
            try {
                MethodUtils.invokeMethod(objectPeer, "doDelete", new Object[] {
                    aObj, aTransaction });
            }
            catch (InvocationTargetException e) {
                if (e instanceof Exception) {
                    throw (Exception) e.getCause();
                }
                throw e;
            }
        }
        else {
            // With a composite key, each key column is matched against the same BigDecimal value.
            if (aObj instanceof BigDecimal) {
                Criteria cond = new Criteria();
                TableMap tableMap = Torque.getDatabaseMap(this.getDataBase())
                    .getTable(this.getMappingTable());
                if (tableMap == null) {
                    throw new Exception(this.getMappingTable() + " 不存在 ");
                }
                ColumnMap[] columnMapArray = tableMap.getColumns();
                for (int i = 0; i < columnMapArray.length; i++) {
                    ColumnMap columnMap = columnMapArray[i];
                    if (columnMap.isPrimaryKey()) {
                        cond.add(columnMap.getFullyQualifiedName(), aObj);
                    }
                }
                try {
                    MethodUtils.invokeMethod(objectPeer, "doDelete",
                        new Object[] {
                            cond, aTransaction });
                }
                catch (InvocationTargetException e) {
                    if (e instanceof Exception) {
                        throw (Exception) e.getCause();
                    }
                    throw e;
                }
            }
            else if (aObj instanceof Criteria) {
                try {
                    MethodUtils.invokeMethod(objectPeer, "doDelete",
                        new Object[] {
                            aObj, aTransaction });
                }
                catch (InvocationTargetException e) {
                    if (e instanceof Exception) {
                        throw (Exception) e.getCause();
                    }
                    throw e;
                }
            }
            else if (aObj instanceof Map) {
                TableMap tableMap = Torque.getDatabaseMap(this.getDataBase())
                    .getTable(this.getMappingTable());
                if (tableMap == null) {
                    throw new Exception(this.getMappingTable() + " 不存在 ");
                }
                ColumnMap[] columnMapArray = tableMap.getColumns();
                // Builds "TABLE.COLUMN" names from the mapping table so each map key's field name
                // can be checked against the real columns. A key whose field is not among them
                // aborts the delete before anything runs.
                String keys[] = new String[columnMapArray.length];
                for (int i = 0; i < columnMapArray.length; i++) {
                    ColumnMap columnMap = columnMapArray[i];
                    keys[i] = this.getMappingTable() + "."
                        + columnMap.getColumnName();
                }
                Criteria cond = new Criteria();
                for (Iterator iter = ((Map) aObj).keySet().iterator(); iter
                    .hasNext();) {
                    String id = (String) iter.next();
                    if (!org.apache.commons.lang.ArrayUtils.contains(keys, this.getAttributeField(id))) {
                        throw new Exception(id + "不是对象属性");
                    }
                    cond.add(this.getAttributeField(id), ((Map) aObj).get(id));
                }
                try {
                    MethodUtils.invokeMethod(objectPeer, "doDelete",
                        new Object[] {
                            cond, aTransaction });
                }
                catch (InvocationTargetException e) {
                    if (e instanceof Exception) {
                        throw (Exception) e.getCause();
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * Updates a Persistent directly, or runs a criteria update from an ICriteria array. Any other
     * argument type is rejected with IllegalArgumentException.
     */
    public void update(Object aObj, Connection aTransaction) throws Exception {
        BasePeer objectPeer = getObjectPeer();
        if (aObj instanceof Persistent) {
            try {
                MethodUtils.invokeMethod(objectPeer, "doUpdate", new Object[] {
                    aObj, aTransaction });
            }
            catch (InvocationTargetException e) {
                if (e instanceof Exception) {
                    throw (Exception) e.getCause();
                }
                throw e;
            }
        }
        else if (aObj instanceof ICriteria[]) {
            try {
                // With two or more elements, element 1 is passed first and element 0 second, and
                // later elements are ignored. A single element goes alone, and an empty array
                // throws when index 0 is read.
                if (((ICriteria[]) aObj).length > 1) {
                    MethodUtils.invokeMethod(objectPeer, "doUpdate",
                        new Object[] {
                            ((ICriteria[]) aObj)[1], ((ICriteria[]) aObj)[0],
                            aTransaction });
                }
                else {
                    MethodUtils.invokeMethod(objectPeer, "doUpdate",
                        new Object[] {
                            ((ICriteria[]) aObj)[0], aTransaction });
                }
            }
            catch (InvocationTargetException e) {
                if (e instanceof Exception) {
                    throw (Exception) e.getCause();
                }
                throw e;
            }
        }
        else {
            throw new IllegalArgumentException("输入参数类型不匹配");
        }
    }

    /**
     * Public accessor for the database name, which is the Torque default unless a subclass
     * overrides getDataBase.
     */
    public String getDatabase() {
        return this.getDataBase();
    }

    protected String getDataBase() {
        return Torque.getDefaultDB();
    }

    /**
     * Class instantiated by getNewObject and passed to doSelect when no type property is
     * configured.
     */
    abstract protected Class getTorqueObject();

    /**
     * Component type of every array returned by the select methods.
     */
    abstract protected Class getTorqueObjectType();

    /**
     * Peer that receives every reflective doInsert, doSelect, doDelete and doUpdate call.
     */
    abstract protected BasePeer getObjectPeer();

    /**
     * Table name used for DatabaseMap lookups, the batch INSERT text and counting.
     */
    abstract protected String getMappingTable();

    public String getMappingEntityName(){
        return this.getMappingTable();
    }

    /**
     * Puts the id on every primary key column and returns the first matching object, or null when
     * nothing matches.
     */
    @SuppressWarnings(value={"unchecked"})
    protected Object getObjectByID(BigDecimal aID, Connection aTransaction)
        throws Exception {
        Criteria cond = new Criteria();
        TableMap tableMap = Torque.getDatabaseMap(this.getDataBase())
            .getTable(this.getMappingTable());
        ColumnMap[] columnArray = tableMap.getColumns();
        for (int i = 0; i < columnArray.length; i++) {
            ColumnMap columnMap = columnArray[i];
            if (columnMap.isPrimaryKey()) {
                cond.add(columnMap.getFullyQualifiedName(), aID);
            }
        }
        Object[] result = (Object[]) this.getObject(cond, aTransaction);
        if (result.length > 0) {
            return result[0];
        }

        return null;
    }

    protected Object getObjectByID(BigDecimal aID) throws Exception {
        Connection conn = getConnection(false);
        try {
            return getObjectByID(aID, conn);
        }
        catch(Exception e){
            throw e;
        }
        finally{
            this.freeConnection(conn);
        }
    }

    @SuppressWarnings(value={"unchecked"})
    protected Object getObjectByIDMap(Map aIdMap, Connection aTransaction)
        throws Exception {
        Criteria cond = new Criteria();
        for (Iterator iter = aIdMap.keySet().iterator(); iter.hasNext();) {
            String id = (String) iter.next();
            // Values must be BigDecimal and are narrowed with longValue, so a fraction is dropped:
            // 12.7 queries 12. Map keys are attribute names that getAttributeField turns into
            // columns.
            cond.add(this.getAttributeField(id), ((BigDecimal) aIdMap.get(id))
                .longValue());
        }
        Object[] result = (Object[]) this.getObject(cond, aTransaction);
        if (result.length > 0) {
            return result[0];
        }
        return null;
    }

    protected Object getObjectByIDMap(Map aIdMap) throws Exception {
        Connection conn = getConnection(false);
        try {
            Object result = getObjectByIDMap(aIdMap, conn);
            return result;
        } catch (Exception ex) {
            throw ex;
        }finally{
            this.freeConnection(conn);
        }
    }

    /**
     * Uses the same null and type rules for the condition as getObject, then counts rows of the
     * mapping table through FunctionUtils.
     */
    public int getObjectCount(Object aCond, Connection aTransaction) throws Exception {
        if (aCond == null) {
            aCond = new Criteria();
        }
        else {
            if (!(aCond instanceof Criteria)) {
                throw new IllegalArgumentException(
                    "条件参数必须是'org.apache.torque.util.Criteria ' 类型");
            }
        }
        return (int)FunctionUtils.count(this.getMappingTable(), (Criteria)aCond, aTransaction);
    }

    public int getObjectCount(Object aCond) throws Exception {
        Connection conn = getConnection(false);
        try {
            return getObjectCount(aCond, conn);
        } catch (Exception ex) {
            throw ex;
        }finally{
            this.freeConnection(conn);
        }
    }

    /**
     * A null list yields an empty typed array. With a type property configured, elements are
     * copied one at a time, and System.arraycopy throws ArrayStoreException for an element that is
     * not an instance of the component type. Otherwise List.toArray fills the presized array.
     * Elapsed milliseconds are logged at debug level.
     */
    @SuppressWarnings(value={"unchecked"})
    private Object[] resultListToArray(List aResult) throws Exception {
        if (aResult == null) {
            return (Object[]) Array.newInstance(this.getTorqueObjectType(), 0);
        }
        long start = System.currentTimeMillis();
        if (StringUtils.isNotBlank(getObjectTypeMappedPropertyName())) {
            Object array[] = (Object[]) Array.newInstance(
                getTorqueObjectType(), aResult.size());
            for (int i = 0; i < aResult.size(); i++) {
                Object element = aResult.get(i);
                System.arraycopy(new Object[] {
                    element }, 0, array, i, 1);
            }
            if (logger.isDebugEnabled()) {
                logger.debug((new StringBuffer("List To Array :")).append(
                    System.currentTimeMillis() - start).append("(ms)")
                    .toString());
            }
            return array;
        }
        else {
            Object array[] = (Object[]) Array.newInstance(
                getTorqueObjectType(), aResult.size());
            if (logger.isDebugEnabled()) {
                logger.debug((new StringBuffer("List To Array :")).append(
                    System.currentTimeMillis() - start).append("(ms)")
                    .toString());
            }
            return aResult.toArray(array);
        }
    }

    /**
     * Finds the table from the first key in the criteria, so the criteria must hold at least one
     * entry. It returns only the first primary key column found, and returns null when that key
     * carries no table name.
     */
    @SuppressWarnings(value={"unchecked"})
    private static ColumnMap getPrimaryKey(Criteria criteria)
        throws TorqueException {
        String key = (String) criteria.keys().nextElement();
        String table = criteria.getTableName(key);
        ColumnMap pk = null;
        if (!table.equals("")) {
            DatabaseMap dbMap = Torque.getDatabaseMap(criteria.getDbName());
            if (dbMap == null) {
                throw new TorqueException("dbMap is null");
            }
            if (dbMap.getTable(table) == null) {
                throw new TorqueException("dbMap.getTable() is null");
            }
            ColumnMap[] columns = dbMap.getTable(table).getColumns();
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].isPrimaryKey()) {
                    pk = columns[i];
                    break;
                }
            }
        }
        return pk;
    }

    /**
     * Only BaseObject instances can be copied, by calling their own copy method reflectively;
     * anything else throws IllegalArgumentException.
     */
    public Object copy(Object aObj) throws Exception {
        if (aObj instanceof BaseObject) {
            return MethodUtils.invokeMethod(aObj, "copy", null);
        }
        else {
            throw new IllegalArgumentException();
        }
    }
}
