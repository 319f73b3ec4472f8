/*
 * Links the String tzxmhid to an SbTzjhH object under its own key tzqkid, using plain getters and
 * setters with no checks.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

public class SbTzxmTzqk  implements Serializable {


	private static final long serialVersionUID = -2787499013970060973L;

	// Fields    
     private String tzqkid;
     private String tzxmhid;
     /**
      * Held as an object, so it must be null or serializable when this record is serialized.
      */
     private SbTzjhH sbTzjhH;

   
    
    public String getTzqkid() {
        return this.tzqkid;
        
    }
    
    public void setTzqkid(String tzqkid) {
        this.tzqkid = tzqkid;
    }
    
    public String getTzxmhid() {
        return this.tzxmhid;
    }
    
    public void setTzxmhid(String tzxmhid) {
        this.tzxmhid = tzxmhid;
    }

	public SbTzjhH getSbTzjhH() {
		return sbTzjhH;
	}

	public void setSbTzjhH(SbTzjhH sbTzjhH) {
		this.sbTzjhH = sbTzjhH;
	}
}
