package com.ai.utils.form;

/**
 * Configuration of a dynamic form, returned by DynamicForm.getFormConfig.
 */
public class FormBean {
}
