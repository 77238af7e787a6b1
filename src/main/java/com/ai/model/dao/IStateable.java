/*
 * Declares getters and setters for an object's StateEnum state and the Date that state last
 * changed.
 */
package com.ai.model.dao;

import com.ai.utils.StateEnum;

import java.util.Date;

public interface IStateable {
	/**
	 * State type
	 */
	public StateEnum getStateEnum();

	public void setStateEnum(StateEnum stateEnum);

	/**
	 * State change date
	 */
	public Date getStateDate();

	public void setStateDate(Date stateDate);

}
