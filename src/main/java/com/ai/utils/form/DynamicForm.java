/*
 * Declares a form whose properties are read, written, checked readonly and validated by name.
 */
package com.ai.utils.form;

public interface DynamicForm {
	
	public Object getValue(String aPropertyName);
	
	public void setValue(String aPropertyName, Object aValue);
	
	public FormBean getFormConfig();
	
	public boolean isReadonly(String aPropertyName);
	
	public void validate()
	throws Exception;
}
