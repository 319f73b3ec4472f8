/*
 * Serializable bean holding jytypecode, jytypename, the integers jytypeend and jytypelevel, and
 * the fc, dr and ts fields, each exposed through a getter and setter pair. It holds no collection,
 * and jytypeid is assigned only through setJytypeid.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;

public class Bdjytype implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
      * the fields stay compatible.
      */
     private static final long serialVersionUID = 8539932321848781712L;
	 private Integer jytypeid;
     private String jytypecode;
     private String jytypename;
     private Integer jytypeend;
     private Integer jytypelevel;
     private Short fc;
     private Short dr;
     private Date ts;
     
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

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Bdjytype() {
     }

    
    /**
     * Takes code, name, end and level in that order. The id, fc, dr and ts stay null until set.
     */
    public Bdjytype(String jytypecode, String jytypename, Integer jytypeend, Integer jytypelevel) {
       this.jytypecode = jytypecode;
       this.jytypename = jytypename;
       this.jytypeend = jytypeend;
       this.jytypelevel = jytypelevel;
    }
   
    public Integer getJytypeid() {
        return this.jytypeid;
    }
    
    public void setJytypeid(Integer jytypeid) {
        this.jytypeid = jytypeid;
    }
    public String getJytypecode() {
        return this.jytypecode;
    }
    
    public void setJytypecode(String jytypecode) {
        this.jytypecode = jytypecode;
    }
    public String getJytypename() {
        return this.jytypename;
    }
    
    public void setJytypename(String jytypename) {
        this.jytypename = jytypename;
    }
    public Integer getJytypeend() {
        return this.jytypeend;
    }
    
    public void setJytypeend(Integer jytypeend) {
        this.jytypeend = jytypeend;
    }
    public Integer getJytypelevel() {
        return this.jytypelevel;
    }
    
    public void setJytypelevel(Integer jytypelevel) {
        this.jytypelevel = jytypelevel;
    }




}
