/*
 * A Torque Criteria usable as ICriteria; getCondiction returns null and setCondiction discards
 * input.
 */
package com.ai.model.dao;

import org.apache.torque.util.Criteria;

public class TorqueCriteria extends Criteria implements ICriteria{

	public String getCondiction(){
		return null;
	}
	
	public void setCondiction( String aCond ){}
}
