/*
 * Serializable bean holding filetypecode, filetypename, a Set named sbwdfjs, and the ts, fc and dr
 * fields, each read and written through its own getter and setter. Unlike similar beans it has no
 * end or level field, and filetypeid is set only through its setter.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Bdfiletype implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances readable while the fields stay
      * compatible.
      */
     private static final long serialVersionUID = 7176933192210044630L;
	 private Integer filetypeid;
     private String filetypecode;
     private String filetypename;
      private Date ts;
	 private Short fc;
	 private Short dr;
     /**
      * Starts as an empty HashSet, so getSbwdfjs is non-null unless null is passed in.
      */
     private Set sbwdfjs = new HashSet(0);
     public Date getTs() {
 		return ts;
 	}
 	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}

	public Short getDr() {
		return dr;
	}

	public void setDr(Short dr) {
		this.dr = dr;
	}
	public Bdfiletype() {
     }

    
    /**
     * Fills code, name and set. The id, ts, fc and dr stay null.
     */
    public Bdfiletype(String filetypecode, String filetypename, Set sbwdfjs) {
       this.filetypecode = filetypecode;
       this.filetypename = filetypename;
       this.sbwdfjs = sbwdfjs;
    }
   
    public Integer getFiletypeid() {
        return this.filetypeid;
    }
    
    public void setFiletypeid(Integer filetypeid) {
        this.filetypeid = filetypeid;
    }
    public String getFiletypecode() {
        return this.filetypecode;
    }
    
    public void setFiletypecode(String filetypecode) {
        this.filetypecode = filetypecode;
    }
    public String getFiletypename() {
        return this.filetypename;
    }
    
    public void setFiletypename(String filetypename) {
        this.filetypename = filetypename;
    }
    public Set getSbwdfjs() {
        return this.sbwdfjs;
    }
    
    public void setSbwdfjs(Set sbwdfjs) {
        this.sbwdfjs = sbwdfjs;
    }




}
