/*
 * Gives the descriptor beans a single doc string property; it declares no abstract methods and
 * only serves as a base class.
 */
package com.ai.utils.service;

/**
 * Base of the module descriptor beans. ModuleBean.init sets the body text of the module and
 * service-point elements through the doc property.
 */
public abstract class AbstractServiceBean {
    private String doc;

    public String getDoc() {
        return doc;
    }

    public void setDoc(String aDoc) {
        this.doc = aDoc;
    }
}
