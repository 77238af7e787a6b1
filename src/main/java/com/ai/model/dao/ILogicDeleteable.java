/*
 * Describes objects that carry a deleted flag and a delete date instead of being physically
 * removed.
 */
package com.ai.model.dao;

import java.util.Date;

public interface ILogicDeleteable{
    public void setDeletedState(Boolean aDeletedState);
    public Boolean getDeletedState();
    public void setDeleteDate(Date aDeleteDate);
    public Date getDeleteDate();

}
