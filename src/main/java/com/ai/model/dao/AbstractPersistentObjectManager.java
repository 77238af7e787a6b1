/*
 * Holds registries kept by each manager instance: a property-to-field name map used when building
 * conditions, and two maps from type values to an interface class and to the class of its
 * registered service. Subclasses fill the field map one entry at a time or from a properties
 * resource. Connection handling is left abstract for subclasses to implement.
 */
package com.ai.model.dao;

import com.ai.utils.service.ServiceRegistry;

import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Description: 持久层对象提供者抽象基础类
 * </p>
 * 
 */
public abstract class AbstractPersistentObjectManager implements
		IPersistentObjectManager {
	/**
	 * Maps property names to entity field names. It is filled by registAttributeField and read by
	 * getAttributeField.
	 */
	private Map fieldMap = new HashMap();

	private Map objectTypeMap = new HashMap();
	private Map objectInstanceTypeMap = new HashMap();
	
	private String objectTypeMappedPropertyName;
	
	
	/**
	 * 根据属性名称获得对应的实体数据库字段名称
	 * @param aName 属性名称
	 * @return 返回实体字段名称
	 * @throws Exception 异常
	 */
	public String getAttributeField(String aName) throws Exception {
		// An unregistered name is an error rather than a null result.
		if (!fieldMap.containsKey(aName)) {
			throw new Exception(new StringBuffer("没有定义属性 '").append(aName)
					.append("' 对应的实体字段").toString());
		}
		return (String) fieldMap.get(aName);
	}

	/**
	 * 注册属性字段映射，属性名称对应数据库字段名称
	 * @param aAttribute 属性名称
	 * @param aField 数据库字段名称
	 */
	public void registAttributeField(String aAttribute,String aField) {
		// The first registration for a property wins; later ones are ignored until
		// clearAttributeField runs.
		if (!fieldMap.containsKey(aAttribute)) {
			fieldMap.put(aAttribute, aField);
		}
	}

	/**
	 * 清空属性映射表
	 */
	public void clearAttributeField() {
		fieldMap.clear();
	}

	public void registObjectType(String aPropertyName,Object aTypeValue, Class aObjectType) {
	
		// aTypeValue must be a String. A value of "1,2" registers the keys "1" and "2", and
		// commons-lang split skips empty tokens. Keys already present keep their first mapping.
		String[] keyArray = StringUtils.split((String)aTypeValue, ",");
		for (int i = 0; i < keyArray.length; i++) {
			String key = keyArray[i];			
			if(!objectTypeMap.containsKey(key)){
				objectTypeMap.put(key, aObjectType);
				Object obj = ServiceRegistry.getService(aObjectType);				
				objectInstanceTypeMap.put(key,obj.getClass());

			}
		}
		// Overwritten on every call, so the most recent registration sets the property name.
		this.objectTypeMappedPropertyName = aPropertyName;
	}
	
	
	public Map getObjectTypeMap() {
		return this.objectTypeMap;
	}

	/**
	 * 从指定属性文件加载属性字段映射
	 * @param aMappingFile 属性字段映射文件路径
	 * @throws Exception org.apache.commons.configuration.ConfigurationException
	 */
	protected void loadAttributeFieldMapping(String aMappingFile)
			throws Exception {
		// Clearing first makes the file replace the whole mapping. The resource path is resolved
		// against this object's runtime class.
		this.clearAttributeField();
		PropertiesConfiguration mappingConfig = new PropertiesConfiguration();
		try (InputStream in = this.getClass().getResourceAsStream(aMappingFile)) {
			mappingConfig.load(in);
		}
		for (Iterator iter = mappingConfig.getKeys(); iter.hasNext();) {
			String key = (String) iter.next();
			this.registAttributeField(key, mappingConfig.getString(key));
		}
	}

	
	/**
	 * 在新的连接中或者事务中，获得连接
	 * @param isUseTransaction 连接是否在事务中
	 * @return 返回能用的连接
	 */
	protected abstract Connection getConnection(boolean isUseTransaction) throws Exception;
	
	/**
	 * 释放连接（关闭连接）
	 * @param aConnection 要关闭的连接
	 * @throws Exception
	 */
	protected abstract void freeConnection(Connection aConnection) throws Exception;
	
	/**
	 * 提交事务
	 * @param aConnection 要提交的连接
	 * @throws Exception
	 */
	protected abstract void commite(Connection aConnection) throws Exception;
	
	/**
	 * 事务回滚
	 * @param aConnection 要回滚的连接
	 */
	protected abstract void safeRollback(Connection aConnection);
	
	public IPersistentObjectManager getPersistentObjectManager(){
		return this;
	}	
	
	public String getObjectTypeMappedPropertyName() {
		return this.objectTypeMappedPropertyName;
	}	
	
	public Map getObjectInstanceTypeMap() {
		return this.objectInstanceTypeMap;
	}
}
