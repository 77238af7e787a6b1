/*
 * An ArrayList that also carries a name string, which is kept apart from the list's elements and
 * read and set through plain accessors.
 */
package com.ai.utils.constlist;

import java.util.ArrayList;

public class ListDataContainer extends ArrayList {
    public ListDataContainer() {
        super();
    }
    
    private String name;
    
    public String getName(){
        return this.name;
    }
    
    public void setName(String aName){
        this.name = aName;
    }
}
