/*
 * Maps an object's attribute names to database field names for one mapped entity, and exposes the
 * database, the entity and the owning persistence manager.
 */
package com.ai.model.dao;

public interface IAttributeFieldMapping {
    public String getDatabase();

    public String getMappingEntityName();

    public String getAttributeField(String aAttributeName) throws Exception;

    public void registAttributeField(String aAttributeName, String aFieldName);

    public IPersistentObjectManager getPersistentObjectManager();
}
