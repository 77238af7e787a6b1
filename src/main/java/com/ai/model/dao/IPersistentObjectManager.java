package com.ai.model.dao;

import java.sql.Connection;

/**
 * Persistence operations plus attribute-to-field mapping. Most operations have an overload that
 * takes a Connection and one that leaves the connection to the implementation.
 */
public interface IPersistentObjectManager extends IAttributeFieldMapping {
 public Object getNewObject()    throws Exception;

  public void create(Object D) throws Exception;

  public void delete(Object D) throws Exception;

  public void update(Object D) throws Exception;

  public Object getObject( Object pKeys) throws Exception;

  public int getObjectCount(Object D) throws Exception;

  public Object getObject(Object pKeys, Connection  conn) throws Exception;

  public int getObjectCount(Object D,Connection  conn) throws Exception;

  /**
   * Same lookup limited to the startIdx to endIdx window, on the given connection.
   */
  public Object getObject(Object pKeys,int startIdx,int endIdx, Connection  conn) throws Exception;

  public Object getObject(Object D,int startIdx,int endIdx) throws Exception;

  public void create(Object D, Connection  conn) throws Exception;

  public void create(Object D[], Connection  conn) throws Exception;

  public void delete(Object D, Connection  conn) throws Exception;

  public void update(Object D, Connection  conn) throws Exception;

  public Object copy(Object D) throws Exception;
  
  
}
