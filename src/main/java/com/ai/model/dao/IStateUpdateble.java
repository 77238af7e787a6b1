package com.ai.model.dao;

import java.util.Date;

/**
 * Records whether an object's state was updated and when.
 */
public interface IStateUpdateble {
	/**
	 * State change date
	 */
	public Date getStateUpdatedDate();

	public void setStateUpdatedDate(Date stateUpdateDate);

	/**
	 * Object changed or not
	 */
	public void setStateUpdated(Boolean modifiedFlag);

	public Boolean getStateUpdated();

}
