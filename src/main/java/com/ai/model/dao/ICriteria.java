/*
 * Holds a condition as one string; arrays of it are accepted by the criteria form of update.
 */
package com.ai.model.dao;

public interface ICriteria {
    public void setCondiction(String aCondiction);
    public String getCondiction();
}
