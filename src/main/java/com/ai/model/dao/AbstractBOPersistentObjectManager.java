/*
 * Provides generic data access for one kind of business object through the appframe2 session data
 * store, with subclasses supplying the object class and its ObjectType. Each public operation
 * without a Connection argument gets one, delegates to the overload that takes a Connection, and
 * then commits or rolls back and closes it; writes use the session connection, reads a new one. A
 * properties file loaded once per class drives state handling: for the actions "create", "delete"
 * and "query", and for each interface the object implements, configured properties are set on the
 * object or turned into query filters. Every read joins that filter to the caller's condition with
 * " and ".
 */
package com.ai.model.dao;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.util.criteria.Criteria;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: 业务对象DAO基类
 * </p>
 * 
 */
public abstract class AbstractBOPersistentObjectManager extends
		AbstractPersistentObjectManager {
	private static final Log logger = LogFactory
			.getLog(AbstractBOPersistentObjectManager.class);

	/**
	 * Keys take the form action.interfaceName.property; subset(action) and then
	 * subset(interfaceName) give the property-to-value pairs. It is shared by every instance of
	 * every subclass.
	 */
	private static Configuration logicDeleteConfig;

	static {
		logicDeleteConfig = new PropertiesConfiguration();
		// A ConfigurationException is only logged, so the class still initialises and a read
		// failure does not stop the data access methods.
		try {
			((PropertiesConfiguration) logicDeleteConfig)
					.load(Thread
							.currentThread()
							.getContextClassLoader()
							.getResourceAsStream(
									"com/ai/model/dao/logicDeleteObject.properties"));
		} catch (ConfigurationException e) {
			logger.error("加载逻辑删除配置文件异常", e);
			e.printStackTrace();
		}
	}

	/**
	 * 在新的连接中或者事务中，获得连接
	 * 
	 * @param isUseTransaction
	 *            连接是否在事务中
	 * @return 返回能用的连接
	 */
	protected Connection getConnection(boolean isUseTransaction)
			throws Exception {
		Connection connection = null;
		// True returns the session's current connection, so the caller's transaction is joined;
		// false asks the session for a new connection.
		if (isUseTransaction) {
			connection = SessionManager.getSession().getConnection();
		} else {
			connection = SessionManager.getSession().getNewConnection();
		}
		return connection;
	}

	/**
	 * 释放连接（关闭连接）
	 * 
	 * @param aConnection
	 *            要关闭的连接
	 */
	protected void freeConnection(Connection aConnection) throws Exception {
		// commite and safeRollback both end here, so a connection passed to either of them cannot
		// be used again.
		aConnection.close();
	}

	/**
	 * 提交事务
	 * 
	 * @param aConnection
	 *            要提交的连接
	 */
	protected void commite(Connection aConnection) throws Exception {
		// The connection is closed whether or not the commit succeeds; a commit SQLException is
		// logged and rethrown.
		try {
			aConnection.commit();
		} catch (SQLException e) {
			logger.error("提交事务异常", e);
			throw e;
		} finally {
			freeConnection(aConnection);
		}
	}

	/**
	 * 事务回滚
	 * 
	 * @param aConnection
	 *            要回滚的连接
	 */
	protected void safeRollback(Connection aConnection) {
		// Never throws: failures of the rollback and of the close are only logged, so the caller
		// can rethrow its own original exception.
		try {
			aConnection.rollback();
		} catch (Exception e) {
			logger.error("回滚事务异常", e);
		} finally {
			try {
				freeConnection(aConnection);
			} catch (Exception ignore) {
				logger.error("关闭连接异常", ignore);
			}
		}
	}

	/**
	 * 取得对象映射
	 * 
	 * @return 返回对象映射
	 * @throws Exception
	 */
	protected abstract ObjectType getBOObjectType() throws Exception;

	/**
	 * 取得对象类型
	 * 
	 * @return 返回映射对象类型
	 * @throws Exception
	 *             任何异常
	 */
	protected abstract Class getBOClass() throws Exception;

	/**
	 * 根据ObjectType取得对应的持久层实体名称
	 */
	public String getMappingEntityName() {
		try {
			ObjectType objectType = getBOObjectType();
			// Returns null on any failure. The Criteria-based delete and update build their SQL
			// table name from this value.
			return objectType.getMapingEnty();
		} catch (Exception e) {
			logger.error("取得映射的持久层实体名称异常", e);
			return null;
		}
	}

	/**
	 * 生成一个要处理的BO对象,新对象，不存在于数据库里
	 * 
	 * @return 返回BO实例
	 * @throws Exception
	 *             任何异常
	 */
	public Object getNewObject() throws Exception {
		// A new instance is built on each call; the query, delete and lookup methods use it only
		// as a template for its interfaces and key properties.
		return getBOClass().newInstance();
	}

	/**
	 * 创建一个新的BO对象,在数据库里创建数据 ,自动获得连接并提交保存
	 * 
	 * @param aObj
	 *            要创建的对象
	 * @exception Exception
	 *                异常
	 */
	public void create(Object aObj) throws Exception {
		// Only objects that report isNew are written; otherwise nothing happens and no connection
		// is taken. On failure the connection is rolled back and closed before the exception is
		// rethrown.
		if (((DataContainerInterface) aObj).isNew()) {
			Connection conn = getConnection(true);
			try {
				this.create(aObj, conn);
				commite(conn);
			} catch (Exception e) {
				safeRollback(conn);
				throw e;
			}
		}
	}

	/**
	 * 根据传入BO实体，自动获得连接，提交保存BO删除操作
	 * 
	 * @param aObj
	 *            要删除的BO
	 * @exception Exception
	 *                异常
	 */
	public void delete(Object aObj) throws Exception {
		// Unlike create and update, there is no state check, so a delete always takes a connection
		// and commits.
		Connection conn = getConnection(true);
		try {
			this.delete(aObj, conn);
			commite(conn);
		} catch (Exception e) {
			safeRollback(conn);
			throw e;
		}
	}

	/**
	 * 根据传入实体对象，自动获得连接，提交保存更新操作
	 * 
	 * @param aObj
	 *            要更新的对象
	 * @exception Exception
	 *                异常
	 */
	public void update(Object aObj) throws Exception {
		// Only objects that report isModified are written; an unmodified object causes no database
		// work.
		if (((DataContainerInterface) aObj).isModified()) {
			Connection conn = getConnection(true);
			try {
				this.update(aObj, conn);
				commite(conn);
			} catch (Exception e) {
				safeRollback(conn);
				throw e;
			}
		}
	}

	/**
	 * 根据查询条件取得对应的BO对象
	 * 
	 * @param aCond
	 *            查询条件
	 * @return 返回查询的对象
	 * @exception Exception
	 *                异常
	 */
	public Object getObject(Object aCond) throws Exception {
		// The connection is closed in finally, and the result is the array returned by the
		// connection-taking overload.
		Connection conn = getConnection(false);
		try {
			DataContainerInterface[] array = (DataContainerInterface[]) getObject(
					aCond, conn);
			return array;
		} catch (Exception ex) {
			throw ex;
		} finally {
			freeConnection(conn);
		}
	}

	/**
	 * 根据查询条件取得对应的BO对象
	 * 
	 * @param aCond
	 *            查询条件
	 * @param aTransaction
	 *            事务
	 * @return 返回查询的对象
	 * @exception Exception
	 *                异常
	 */
	public Object getObject(Object aCond, Connection aTransaction)
			throws Exception {
		// The filter comes from a fresh instance of the object class, so it depends only on that
		// class's interfaces and the "query" configuration, never on aCond.
		Criteria condiction = this.getQueryObjectCondiction(getNewObject(),
				aTransaction);
		StringBuffer condBuffer = new StringBuffer();
		if (StringUtils.isNotBlank(condiction.toString())) {
			condBuffer.append(condiction.toString());
		}
		// If the filter renders as X and aCond as Y, the condition is "X and Y". If either one is
		// blank, the other is used alone, and if both are blank the condition is empty.
		if (aCond != null && StringUtils.isNotBlank(aCond.toString())) {
			if (StringUtils.isNotBlank(condBuffer.toString())) {
				condBuffer.append(" and ").append(aCond);
			} else {
				condBuffer.append(aCond);
			}
		}
		// Without an ExtendCriteria, offset and end both stay -1. With one, end is the inclusive
		// last row index: offset 20 and limit 10 give end 29. A limit of 0 or less leaves end at
		// -1 but still passes the offset.
		int offset = -1;
		int end = -1;
		if (aCond instanceof ExtendCriteria) {
			offset = ((ExtendCriteria) aCond).getOffset();
			int limit = ((ExtendCriteria) aCond).getLimit();
			if (limit > 0) {
				end = offset + limit - 1;
			}
		}
		DataContainerInterface[] array = (DataContainerInterface[]) SessionManager
				.getDataStore().retrieve(aTransaction, getBOClass(),
						getBOObjectType(), null, condBuffer.toString(), null,
						offset, end, false, false, null);
		return array;
	}
	
	/**
	 * Builds the condition the same way as getObject, but ExtendCriteria paging is not read, so
	 * the count covers every matching row.
	 */
	public int getObjectCount(Object aCond, Connection aTransaction)throws Exception{
		Criteria condiction = this.getQueryObjectCondiction(getNewObject(),
				aTransaction);
		StringBuffer condBuffer = new StringBuffer();
		if (StringUtils.isNotBlank(condiction.toString())) {
			condBuffer.append(condiction.toString());
		}
		if (aCond != null && StringUtils.isNotBlank(aCond.toString())) {
			if (StringUtils.isNotBlank(condBuffer.toString())) {
				condBuffer.append(" and ").append(aCond);
			} else {
				condBuffer.append(aCond);
			}
		}
		int count = SessionManager.getDataStore().retrieveCount(aTransaction, getBOObjectType(), condBuffer.toString(), null, null);
		return count;
	}
	/**
	 * Counts on a new connection and closes it in finally.
	 */
	public int getObjectCount(Object aCond)throws Exception{
		Connection conn = getConnection(false);
		try {
			int count = this.getObjectCount(aCond,conn);
			return count;
		} catch (Exception ex) {
			throw ex;
		} finally {
			freeConnection(conn);
		}
	}
	
	/**
	 * 根据查询条件取得对应的BO对象
	 * 
	 * @param aCond
	 *            查询条件
	 * @param aOffSet
	 *            偏移
	 * @param aLimit
	 *            最大返回个数
	 * @param aTransaction
	 *            事务
	 * @return 返回查询的对象列表
	 * @exception Exception
	 *                异常
	 */
	public Object getObject(Object aCond, int aOffSet, int aLimit,
			Connection aTransaction) throws Exception {
		Criteria condiction = this.getQueryObjectCondiction(getNewObject(),
				aTransaction);
		StringBuffer condBuffer = new StringBuffer();
		if (StringUtils.isNotBlank(condiction.toString())) {
			condBuffer.append(condiction.toString());
		}
		if (aCond != null && StringUtils.isNotBlank(aCond.toString())) {
			if (StringUtils.isNotBlank(condBuffer.toString())) {
				condBuffer.append(" and ").append(aCond);
			} else {
				condBuffer.append(aCond);
			}
		}
		// A negative limit makes the range end -1 + 1 - 1 = -1 with offset -1, the same pair the
		// unpaged getObject passes. Otherwise offset 0 with limit 5 requests rows 0 to 4.
		if(aLimit<0){
			aLimit = 1;
			aOffSet = -1;
		}
		DataContainerInterface[] array = (DataContainerInterface[]) SessionManager
				.getDataStore().retrieve(aTransaction, getBOClass(),
						getBOObjectType(), null, condBuffer.toString(), null,
						aOffSet, aOffSet + aLimit - 1, false, false, null);
		return array;
	}

	/**
	 * 根据查询条件取得对应的BO对象
	 * 
	 * @param aCond
	 *            查询条件
	 * @param aOffSet
	 *            偏移
	 * @param aLimit
	 *            最大返回个数
	 * @return 返回查询的对象列表
	 * @exception Exception
	 *                异常
	 */
	public Object getObject(Object aCond, int aOffSet, int aLimit)
			throws Exception {
		Connection conn = getConnection(false);
		try {
			return this.getObject(aCond, aOffSet, aLimit, conn);
		} catch (Exception ex) {
			throw ex;
		} finally {
			freeConnection(conn);
		}
	}

	/**
	 * 创建一个新的BO对象,在数据库里创建数据
	 * 
	 * @param aObj
	 *            要创建的对象
	 * @param aTransaction
	 *            事务
	 * @exception Exception
	 *                异常
	 */
	public void create(Object aObj, Connection aTransaction) throws Exception {
		// Nothing is committed here; the caller owns the transaction. Objects that are not new are
		// skipped silently.
		if (((DataContainerInterface) aObj).isNew()) {
			// 主键为空或为0时，取新的序列值作为主键
			String[] keys = (String[]) ((DataContainerInterface) aObj).getKeyProperties()
					.keySet().toArray(new String[] {});
			// Only the first key property returned by the key map is checked. A value of null or
			// "0" is replaced by a new id generated for this ObjectType, and any other value is
			// kept.
			if (((DataContainerInterface) aObj).get(keys[0]) == null|| ((DataContainerInterface) aObj).get(keys[0]).toString().equals("0")) {
				BigDecimal id = SessionManager.getIdGenerator().getNewId(
						aTransaction, getBOObjectType());
				((DataContainerInterface) aObj).set(keys[0], id);
			}
			// Configured "create" state values are applied before save, so they are stored with
			// the new row.
			setObjectState("create", aObj, aTransaction);
			SessionManager.getDataStore().save(aTransaction,
					(DataContainerInterface) aObj);
		}
	}

	/**
	 * 为实体对象设置相应的状态起始值
	 * 
	 * @param aAction
	 *            操作动作
	 * @param aObj
	 *            实体对象
	 * @return 修改成功返回true，否则返回false
	 * @throws Exception
	 *             异常
	 */
	protected boolean setObjectState(String aAction, Object aObj,
			Connection aTransaction) throws Exception {
		// Walks every interface of the object's class, including inherited ones. For each
		// interface that has keys under action.interfaceName, it sets each key as a bean property,
		// and the value "$sysDate" becomes the database date from QueryUtils. It returns true if
		// at least one interface had configuration.
		boolean flag = false;
		List allInterfaceList = ClassUtils.getAllInterfaces(aObj.getClass());
		Configuration actionConfig;
		actionConfig = logicDeleteConfig.subset(aAction);
		Iterator iter = allInterfaceList.iterator();
		while (iter.hasNext()) {
			Class interfaceClass = (Class) iter.next();
			Configuration stateConfig = actionConfig.subset(interfaceClass
					.getName());
			if (!stateConfig.isEmpty()) {
				Iterator keyList = stateConfig.getKeys();
				for (Iterator iterator = keyList; iterator.hasNext();) {
					String key = (String) iterator.next();
					// The value is read from the same subset that stateConfig already holds.
					String value = actionConfig.subset(interfaceClass.getName())
							.getString(key);
					if ("$sysDate".equals(value)) {
						PropertyUtils.setProperty(aObj, key, QueryUtils
								.getSysDate(aTransaction));
					} else {
						PropertyUtils.setProperty(aObj, key, value);
					}
				}
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 获得对象查询条件
	 * 
	 * @param aObj
	 *            查询对象
	 * @param aTransaction
	 *            事务
	 * @return 返回调整后的查询条件
	 * @throws Exception
	 *             任何异常
	 */
	protected Criteria getQueryObjectCondiction(Object aObj,
			Connection aTransaction) throws Exception {
		// Each configured key is a property name, turned into a field through getAttributeField,
		// which throws if no mapping was registered. One value gives an equality test, or a
		// not-equal test when it starts with "!". Several values give IN, or NOT IN when the first
		// value starts with "!".
		Criteria condiction = new Criteria();

		List allInterfaceList = ClassUtils.getAllInterfaces(aObj.getClass());
		Configuration actionConfig;
		actionConfig = logicDeleteConfig.subset("query");
		Iterator iter = allInterfaceList.iterator();
		while (iter.hasNext()) {
			Class interfaceClass = (Class) iter.next();
			Configuration stateConfig = actionConfig.subset(interfaceClass
					.getName());
			if (!stateConfig.isEmpty()) {
				Iterator keyList = stateConfig.getKeys();
				for (Iterator iterator = keyList; iterator.hasNext();) {
					String key = (String) iterator.next();
					List valueList = actionConfig.subset(
							interfaceClass.getName()).getList(key);
					if (valueList.size() == 1) {
						if (valueList.get(0).toString().startsWith("!")) {
							condiction.addNotEqual(getAttributeField(key),
									valueList.get(0).toString().substring(1));
						} else {
							condiction.addEqual(getAttributeField(key),
									valueList.get(0).toString());
						}
					} else {
						// The "!" on the first element negates the whole list and is stripped
						// before use, so the values "!1" and "2" become NOT IN (1, 2).
						if (valueList.get(0).toString().startsWith("!")) {
							valueList
									.set(0, valueList.get(0).toString()
											.substring(1));
							condiction.addNotIn(getAttributeField(key),
									valueList);
						} else {
							condiction.addIn(getAttributeField(key), valueList);
						}
					}
				}
			}
		}
		return condiction;
	}

	/**
	 * 根据传入BO实体，删除BO内容
	 * 
	 * @param aObj
	 *            要删除的BO
	 * @exception Exception
	 *                异常
	 */
	public void delete(Object aObj, Connection aTransaction) throws Exception {
		// For a DataContainerInterface, "delete" configuration takes priority. Failing that, an
		// ILogicDeleteable gets its deleted flag and date set. Only objects with neither are
		// marked for physical deletion. The object is saved in every case.
		if (aObj instanceof DataContainerInterface) {
			if (!setObjectState("delete", aObj, aTransaction)) {
				if (aObj instanceof ILogicDeleteable) {
					((ILogicDeleteable) aObj).setDeletedState(true);
					((ILogicDeleteable) aObj).setDeleteDate(QueryUtils
							.getSysDate(aTransaction));
				} else {
					((DataContainerInterface) aObj).delete();
				}
			}
			SessionManager.getDataStore().save(aTransaction,
					(DataContainerInterface) aObj);
		} else if (aObj instanceof BigDecimal) {
			// A BigDecimal is treated as the value of the first key property; a fresh object
			// carrying only that key goes through the same state rules.
			DataContainerInterface dataObject = (DataContainerInterface) this
					.getNewObject();
			String[] keys = (String[]) dataObject.getKeyProperties().keySet().toArray(
					new String[] {});
			dataObject.initProperty(keys[0], aObj);
			if (!setObjectState("delete", dataObject, aTransaction)) {
				if (dataObject instanceof ILogicDeleteable) {
					((ILogicDeleteable) dataObject).setDeletedState(true);
					((ILogicDeleteable) dataObject).setDeleteDate(QueryUtils
							.getSysDate(aTransaction));
				} else {
					dataObject.delete();
				}
			}
			SessionManager.getDataStore().save(aTransaction, dataObject);
		} else if (aObj instanceof ICriteria) {
			// The criteria text is appended directly after WHERE, giving "DELETE FROM <entity>
			// WHERE <criteria>". It skips the state configuration and ILogicDeleteable, so
			// matching rows are removed physically.
			StringBuffer sql = new StringBuffer();
			sql.append("DELETE FROM ").append(this.getMappingEntityName())
					.append(" WHERE ");
			sql.append(aObj.toString());
			SessionManager.getDataStore().execute(aTransaction,
					sql.toString(), null);
		} else if (aObj instanceof Map) {
			DataContainerInterface dataObject = (DataContainerInterface) this
					.getNewObject();
			String[] keys = (String[]) dataObject.getKeyProperties().keySet().toArray(
					new String[] {});
			// Each map key is a property name that must map to one of the object's key fields. Any
			// other name throws before anything is saved.
			for (Iterator iter = ((Map) aObj).keySet().iterator(); iter
					.hasNext();) {
				String id = (String) iter.next();
				if (ArrayUtils.contains(keys, this.getAttributeField(id))) {
					dataObject.initProperty(this.getAttributeField(id),
							((Map) aObj).get(id));
				} else {
					throw new Exception(id + "不是对象主键");
				}
			}
			if (!setObjectState("delete", dataObject, aTransaction)) {
				if (dataObject instanceof ILogicDeleteable) {
					((ILogicDeleteable) dataObject).setDeletedState(true);
					((ILogicDeleteable) dataObject).setDeleteDate(QueryUtils
							.getSysDate(aTransaction));
				} else {
					dataObject.delete();
				}
			}
			SessionManager.getDataStore().save(aTransaction, dataObject);
		} else {
			// Any other argument type is rejected with an exception.
			throw new Exception(
					"删除对象必须是“BigDecimal”,主键表，或者“DataContainerInterface”类型");
		}
	}

	/**
	 * 根据传入实体对象，更新BO内容
	 * 
	 * @param aObj
	 *            要更新的对象
	 * @exception Exception
	 *                异常
	 */
	public void update(Object aObj, Connection aTransaction) throws Exception {
		// A DataContainerInterface is saved as it is. Its state update date is refreshed first
		// only when it is IStateUpdateble and getStateUpdated is TRUE; a null flag counts as
		// false. Types other than the two handled here are ignored without error.
		if (aObj instanceof DataContainerInterface) {
			//设置状态更新日期
			if(aObj instanceof IStateUpdateble && BooleanUtils.isTrue(((IStateUpdateble) aObj).getStateUpdated())){
				((IStateUpdateble) aObj).setStateUpdatedDate(QueryUtils.getSysDate(aTransaction));
			}
			SessionManager.getDataStore().save(aTransaction,
					(DataContainerInterface) aObj);
		} else if (aObj instanceof ICriteria[]) {
			// Element 0 is the SET part: every " AND " joining its parts, outside quoted values,
			// becomes " , ", so "A = 1 AND B = 2" gives "A = 1 , B = 2". Element 1 is the optional
			// WHERE; when it is missing or null, the statement has no WHERE clause.
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ").append(this.getMappingEntityName()).append(
					" SET ");
			sql.append(((ICriteria[]) aObj)[0].toString().replaceAll(
					" AND (?=([^']*'[^']*')*[^']*$)", " , "));
			if (((ICriteria[]) aObj).length > 1
					&& ((ICriteria[]) aObj)[1] != null) {
				sql.append(" WHERE ");
				sql.append(((ICriteria[]) aObj)[1]);
			}
			SessionManager.getDataStore().execute(aTransaction,
					sql.toString(), null);
		}
	}

	/**
	 * 根据id查询数据
	 * 
	 * @param aId
	 *            主键id
	 * @return 返回数据容器接口实现
	 * @throws Exception
	 *             任何异常
	 */
	protected DataContainerInterface getObjectByID(BigDecimal aId,
			Connection aTransaction) throws Exception {
		// The lookup goes through getObject, so the "query" filter also applies and rows hidden by
		// it return null. The id is narrowed with longValue, which drops any fractional part.
		DataContainerInterface dataObject = (DataContainerInterface) this
				.getNewObject();
		String[] keys = (String[]) dataObject.getKeyProperties().keySet().toArray(
				new String[] {});
		Criteria cond = new Criteria();
		cond.addEqual(keys[0], aId.longValue());
		DataContainerInterface[] result = (DataContainerInterface[]) this
				.getObject(cond, aTransaction);
		if (result == null || result.length == 0) {
			return null;
		}
		return result[0];
	}

	/**
	 * 根据id查询数据
	 * 
	 * @param aId
	 *            主键id
	 * @return 返回数据容器接口实现
	 * @throws Exception
	 *             任何异常
	 */
	protected DataContainerInterface getObjectByID(BigDecimal aId)
			throws Exception {
		// Any exception is logged and turned into null, so a failure looks the same as a missing
		// row; the connection is closed in finally.
		Connection conn = getConnection(false);
		try{
			return this.getObjectByID(aId, conn);
		}catch(Exception e){
			logger.error("根据ID查询异常",e);
			return null;
		}finally{
			freeConnection(conn);
		}
		
	}

	/**
	 * 根据key map查询数据
	 * 
	 * @param aIdMap
	 *            key map
	 * @return 返回数据容器接口实现
	 * @throws Exception
	 *             任何异常
	 */
	protected DataContainerInterface getObjectByIDMap(Map aIdMap,
			Connection aTransaction) throws Exception {
		DataContainerInterface dataObject = (DataContainerInterface) this
				.getNewObject();
		String[] keys = (String[]) dataObject.getKeyProperties().keySet().toArray(
				new String[] {});
		Criteria cond = new Criteria();
		// Every map key must name a key property, and each value is cast to BigDecimal. All pairs
		// are joined into one condition that is tested for equality.
		for (Iterator iter = aIdMap.keySet().iterator(); iter.hasNext();) {
			String id = (String) iter.next();
			if (ArrayUtils.contains(keys, this.getAttributeField(id))) {
				cond.addEqual(this.getAttributeField(id),
						((BigDecimal) aIdMap.get(id)).longValue());
			} else {
				throw new Exception(id + "不是对象主键");
			}
		}
		DataContainerInterface[] result = (DataContainerInterface[]) this
				.getObject(cond, aTransaction);
		if (result == null || result.length == 0) {
			return null;
		}
		return result[0];
	}

	/**
	 * 根据key map查询数据
	 * 
	 * @param aIdMap
	 *            key map
	 * @return 返回数据容器接口实现
	 * @throws Exception
	 *             任何异常
	 */
	protected DataContainerInterface getObjectByIDMap(Map aIdMap)
			throws Exception {
		// Unlike the single-id variant, exceptions propagate to the caller here; the connection is
		// still closed in finally.
		Connection conn = getConnection(false);
		try {
			DataContainerInterface result = this.getObjectByIDMap(aIdMap,conn);
			return result;
		} finally {
			freeConnection(conn);
		}
	}
}
