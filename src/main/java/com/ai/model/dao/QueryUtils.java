/*
 * Helpers for building and running database queries from value objects. Both builders reflect over
 * the properties of the given classes and read each one from the condition object, skipping unset
 * values. They map property names to column names through an IAttributeFieldMapping and add either
 * equality or LIKE conditions; the Torque builder also uses the Torque table map to choose how a
 * Boolean is encoded, by column type. LIKE patterns come from convertToBlurPattner. Other helpers
 * run a Torque query on a given connection and fetch a sequence's next value or the database clock
 * with single-row queries against dual.
 */
package com.ai.model.dao;

import com.ai.utils.StateEnum;
import com.workingdogs.village.Record;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.torque.Torque;
import org.apache.torque.map.ColumnMap;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.BaseObject;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

public class QueryUtils {

	/**
	 * 将条件字段转换为左匹配、右匹配、或左右模糊匹配
	 */
	public static String convertToBlurPattner( String aField ){
		// Uses the RIGHT_BLUR name as a template, replacing every occurrence of key with aField.
		return StringUtils.replace(
				BlurQueryTypeEnum.RIGHT_BLUR.getName(), "key",
				aField);
	}

	/**
	 * 将条件字段转换为左匹配、右匹配、或左右模糊匹配
	 */
	public static String convertToBlurPattner( String aField,
	        BlurQueryTypeEnum aBlurQueryTypeEnum )
	{
		// Same substitution with the caller's template; a null aBlurQueryTypeEnum throws on
		// getName.
		return StringUtils.replace(
				aBlurQueryTypeEnum.getName(), "key",
				aField);
	}

	/**
	 * 执行查询
	 */
	public static Record[] executeQuery( ICriteria aCond, Connection aConn )
			throws Exception {
		// The ICriteria must actually be a Torque Criteria, such as TorqueCriteria, or this cast
		// throws ClassCastException.
		String queryString = BasePeer.createQueryString((Criteria) aCond);
		List result = BasePeer.executeQuery(queryString, false, aConn);
		// Each row of the result list becomes one Record; an empty result gives an empty array.
		return (Record[]) result.toArray(new Record[] {});
	}

	/**
	 * 取得序列值
	 */
	public static BigDecimal getSequnce( Connection conn, String aSequenceName )throws Exception {
		BigDecimal sequence = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.createStatement();
			// Oracle-style single-row query; the sequence name is trimmed and placed directly into
			// the SQL text.
			rs = stmt.executeQuery("select " + aSequenceName.trim() + ".nextval as nextv from dual");
			if (rs.next()) {
				sequence = rs.getBigDecimal("nextv");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
		// Null when the query returns no row.
		return sequence;
	}

	/**
	 * 取得系统时间
	 */
	public static Timestamp getSysDate( Connection conn )throws Exception {
		Timestamp result = null;

		String sql = "";
		Statement stmt = null;
		ResultSet rowSet = null;
		try {
			sql = "select sysdate from dual";
			stmt = conn.createStatement();
			rowSet = stmt.executeQuery(sql);
			if (rowSet.next()) {
				// The column is read as text, so parsing succeeds only if the driver renders it in
				// the pattern below; otherwise the exception is rewrapped with only its message
				// kept.
				String s = rowSet.getString("sysdate");
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				result = new Timestamp(format.parse(s).getTime());
			}
		} catch (Exception e) {
			throw new Exception("读取系统时间错误：" + e.getMessage());
		} finally {
			if (stmt != null) {
				stmt.close();
			}
			if (rowSet != null) {
				rowSet.close();
			}
		}
		return result;
	}

	/**
	 * 按照传入的VO,产生查询用的Criteria
	 */
	public static com.ai.appframe2.util.criteria.Criteria buildCriteria(
	        Class[] aClassType, Object aClassObj,
	        IAttributeFieldMapping aAttrFieldMap, Boolean aBlurryFlag )
			throws Exception {
		// With no condition object, an empty Criteria with no conditions is returned.
		com.ai.appframe2.util.criteria.Criteria cond = new com.ai.appframe2.util.criteria.Criteria();
		if (aClassObj == null) {
			return cond;
		}

		// Union of property names across all classes, in first-seen order with duplicates dropped,
		// so a property shared by two classes yields one condition.
		List propertyList = new ArrayList();
		for (int i = 0; i < aClassType.length; i++) {
			Class queryClass = aClassType[i];
			PropertyDescriptor[] propertyDescs = PropertyUtils
					.getPropertyDescriptors(queryClass);

			for (int j = 0; j < propertyDescs.length; j++) {
				PropertyDescriptor descriptor = propertyDescs[j];
				if (!propertyList.contains(descriptor.getName())) {
					propertyList.add(descriptor.getName());
				}
			}
		}

		for (int i = 0; i < propertyList.size(); i++) {
			String propertyName = (String) propertyList.get(i);
			String fieldName;
			// Properties the object cannot read, such as ones declared only on another class in
			// aClassType, are skipped.
			if (PropertyUtils.isReadable(aClassObj, propertyName)) {
				Object value = PropertyUtils.getProperty(aClassObj,
						propertyName);
				// Null and zero BigDecimal values count as unset; longValue truncates, so 0.5 also
				// counts as zero and is skipped.
				if (value == null
				        || (value instanceof BigDecimal && ((BigDecimal) value)
				                .longValue() == 0)) {
					continue;
				}

				fieldName = aAttrFieldMap.getAttributeField(propertyName);

				// Only Boolean.FALSE gives exact matching; TRUE and null both give LIKE with the
				// right-blur pattern.
				if (BooleanUtils.isFalse(aBlurryFlag)) {
					// Enum values are compared by name, all others by their toString text.
					if (value instanceof org.apache.commons.lang.enums.Enum) {
						cond.addEqual(fieldName,
								((org.apache.commons.lang.enums.Enum) value)
										.getName());
					} else {
						cond.addEqual(fieldName, value.toString());
					}
				} else {
					if (value instanceof org.apache.commons.lang.enums.Enum) {
						cond
								.addLIKE(
										fieldName,
										QueryUtils
												.convertToBlurPattner(((org.apache.commons.lang.enums.Enum) value)
														.getName()));
					} else {
						cond.addLIKE(fieldName, QueryUtils
								.convertToBlurPattner(value.toString()));
					}
				}
			}
		}

		return cond;
	}

	public static TorqueCriteria buildTorqueCriteria( Class[] aClassType,
	        Object aClassObj, IAttributeFieldMapping aAttrFieldMap,
	        Boolean aBlurryFlag )
			throws Exception {
		// Only Boolean.TRUE selects RIGHT_BLUR; FALSE and null select NONE_BLUR, unlike
		// buildCriteria, where null means LIKE.
		if (BooleanUtils.isTrue(aBlurryFlag)) {
			return QueryUtils.buildTorqueCriteria(aClassType, aClassObj,
					aAttrFieldMap, BlurQueryTypeEnum.RIGHT_BLUR);
		} else {
			return QueryUtils.buildTorqueCriteria(aClassType, aClassObj,
					aAttrFieldMap, BlurQueryTypeEnum.NONE_BLUR);
		}
	}

	/**
	 * 按照传入的VO,产生查询用的TorqueCriteria
	 */
	public static TorqueCriteria buildTorqueCriteria( Class[] aClassType,
	        Object aClassObj, IAttributeFieldMapping aAttrFieldMap,
	        BlurQueryTypeEnum aBlurryTypeEnum )
			throws Exception {
		TorqueCriteria cond = new TorqueCriteria();
		if (aClassObj == null) {
			return cond;
		}

		// Property names are collected exactly as in buildCriteria.
		List propertyList = new ArrayList();
		for (int i = 0; i < aClassType.length; i++) {
			Class queryClass = aClassType[i];
			PropertyDescriptor[] propertyDescs = PropertyUtils
					.getPropertyDescriptors(queryClass);

			for (int j = 0; j < propertyDescs.length; j++) {
				PropertyDescriptor descriptor = propertyDescs[j];
				if (!propertyList.contains(descriptor.getName())) {
					propertyList.add(descriptor.getName());
				}
			}
		}

		TableMap tableMap;
		// Table metadata for the mapped entity, used below only to pick how a Boolean is encoded.
		tableMap = Torque.getDatabaseMap().getTable(
				aAttrFieldMap.getMappingEntityName());
		for (int i = 0; i < propertyList.size(); i++) {
			String propertyName = (String) propertyList.get(i);
			String fieldName;
			if (PropertyUtils.isReadable(aClassObj, propertyName)) {
				fieldName = aAttrFieldMap.getAttributeField(propertyName);

				// Readability is checked on the bean, but the value is read through Torque by
				// column name, so aClassObj must be a BaseObject.
				Object value = ((BaseObject) aClassObj)
						.getByPeerName(fieldName);
				if (value == null
				        || (value instanceof BigDecimal && ((BigDecimal) value)
				                .longValue() == 0)) {
					continue;
				}

				// The column name is the part after the entity name and a dot, e.g. ORDERS.STATUS
				// with entity ORDERS gives STATUS; if that prefix is absent, substringAfter gives
				// an empty string.
				ColumnMap columnMap = tableMap.getColumn(StringUtils
						.substringAfter(fieldName, aAttrFieldMap
								.getMappingEntityName()
								+ "."));
				// Any type other than NONE_BLUR takes the LIKE branch; Boolean values are handled
				// identically in both branches and never blurred.
				if (BlurQueryTypeEnum.NONE_BLUR.equals(aBlurryTypeEnum)) {
					if (value instanceof org.apache.commons.lang.enums.Enum) {
						cond.add(fieldName,
								((org.apache.commons.lang.enums.Enum) value)
										.getName());
					} else if (value instanceof Boolean) {
						// The column's type object decides the encoding: numeric columns compare
						// with the TRUE_NUMBER or FALSE_NUMBER names, string columns with the TRUE
						// or FALSE names, and others with the Boolean itself.
						if (columnMap.getType() instanceof Number) {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, StateEnum.TRUE_NUMBER
										.getName());
							} else {
								// False also matches NULL, so a row whose column was never set
								// counts as false: field equals the false value OR field IS NULL.
								Criteria.Criterion condA = cond.getNewCriterion(fieldName,
												StateEnum.FALSE_NUMBER
														.getName(),
												TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName,
												null,
												TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						} else if (columnMap.getType() instanceof String) {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, StateEnum.TRUE.getName());
							} else {
								Criteria.Criterion condA = cond.getNewCriterion(fieldName,
										StateEnum.FALSE.getName(),
												TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName, null,
										TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						} else {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, value);
							} else {
								Criteria.Criterion condA = cond.getNewCriterion(fieldName, value,
										TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName, null,
												TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						}
					} else {
						// The exact branch passes the raw object, unlike buildCriteria, which
						// compares toString text.
						cond.add(fieldName, value);
					}
				} else {
					// Enum names go through the caller's pattern and are matched with LIKE.
					if (value instanceof org.apache.commons.lang.enums.Enum) {
						cond
								.add(
										fieldName,
										(Object) QueryUtils
												.convertToBlurPattner(((org.apache.commons.lang.enums.Enum) value)
														.getName(),
														aBlurryTypeEnum),
										TorqueCriteria.LIKE);
					} else if (value instanceof Boolean) {
						if (columnMap.getType() instanceof Number) {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, StateEnum.TRUE_NUMBER
										.getName());
							} else {
								Criteria.Criterion condA = cond.getNewCriterion(fieldName,
										StateEnum.FALSE_NUMBER.getName(),
												TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName, null,
										TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						} else if (columnMap.getType() instanceof String) {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, StateEnum.TRUE.getName());
							} else {
								Criteria.Criterion condA = cond.getNewCriterion(fieldName,
										StateEnum.FALSE.getName(),
												TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName, null,
										TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						} else {
							if (BooleanUtils.isTrue((Boolean) value)) {
								cond.add(fieldName, value);
							} else {
								Criteria.Criterion condA = cond.getNewCriterion(fieldName, value,
										TorqueCriteria.EQUAL);
								Criteria.Criterion condB = cond.getNewCriterion(fieldName, null,
										TorqueCriteria.ISNULL);
								cond.add(condA.or(condB));
							}
						}
					} else {
						// Other values, numbers included, are turned into text and matched with
						// LIKE; e.g. a BigDecimal 12 becomes the pattern built from "12".
						cond.add(fieldName, (Object) QueryUtils.convertToBlurPattner(value.toString(),
								aBlurryTypeEnum), TorqueCriteria.LIKE);
					}
				}
			}
		}

		return cond;
	}

}
