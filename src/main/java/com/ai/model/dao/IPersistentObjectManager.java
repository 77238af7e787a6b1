/*
 * Declares the persistence contract: create, update, delete, copy, and condition-based lookup and
 * count of objects, with the attribute-to-field mapping inherited from IAttributeFieldMapping.
 * Several operations come in pairs, one taking a caller-supplied JDBC Connection and one without.
 * The batch create takes an array of objects on a connection, and lookups can be paged by offset
 * and limit.
 */
package com.ai.model.dao;

import java.sql.Connection;

public interface IPersistentObjectManager extends IAttributeFieldMapping {
 public Object getNewObject()    throws Exception;

  public void create(Object aObj) throws Exception;

  public void delete(Object aObj) throws Exception;

  public void update(Object aObj) throws Exception;

  public Object getObject( Object aCond) throws Exception;

  public int getObjectCount(Object aCond) throws Exception;

  public Object getObject(Object aCond, Connection  conn) throws Exception;

  public int getObjectCount(Object aCond,Connection  conn) throws Exception;

  /**
   * Same lookup limited to a page of aLimit objects from aOffSet, on the given connection.
   */
  public Object getObject(Object aCond,int aOffSet,int aLimit, Connection  conn) throws Exception;

  public Object getObject(Object aCond,int aOffSet,int aLimit) throws Exception;

  public void create(Object aObj, Connection  conn) throws Exception;

  public void create(Object[] aObj, Connection  conn) throws Exception;

  public void delete(Object aObj, Connection  conn) throws Exception;

  public void update(Object aObj, Connection  conn) throws Exception;

  public Object copy(Object aObj) throws Exception;
  
  
}
