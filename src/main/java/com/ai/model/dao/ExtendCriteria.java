/*
 * Carries a result window next to the inherited criteria; getCondiction returns the criteria's
 * toString(), so the condition text always reflects the clauses added.
 */
package com.ai.model.dao;

import com.ai.appframe2.util.criteria.Criteria;

/**
 * A BO condition that also carries the offset and limit of a page;
 * AbstractBOPersistentObjectManager.getObject reads both and pastes the text into the WHERE.
 */
public class ExtendCriteria extends Criteria implements ICriteria {
	private int offset = 0;
	/**
	 * The default of -1 is kept until setLimit is called; BoManagerTest reads a limit of 2 as two
	 * rows.
	 */
	private int limit = -1;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int aOffset) {
		this.offset = aOffset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int aLimit) {
		this.limit = aLimit;
	}

	public String getCondiction() {
		return toString();
	}

	public void setCondiction(String aCond) {}
}
