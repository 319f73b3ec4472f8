/*
 * Serializable bean holding gztypecode, gztypename, the integers gztypeend and gztypelevel, and
 * the fc, dr and ts fields, each paired with a getter and setter. It holds no collection, and
 * gztypeid is assigned only through setGztypeid.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;

public class Bdgztype implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
      * the fields stay compatible.
      */
     private static final long serialVersionUID = -244743806562363198L;
	 private Integer gztypeid;
     private String gztypecode;
     private String gztypename;
     private Integer gztypeend;
     private Integer gztypelevel;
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

	public Bdgztype() {
     }
     
    
    /**
     * Fills only code and name, leaving gztypeend and gztypelevel null, along with the id, fc, dr
     * and ts.
     */
    public Bdgztype(String gztypecode, String gztypename) {
        this.gztypecode = gztypecode;
        this.gztypename = gztypename;
    }
    /**
     * Takes code, name, end and level in that order. The id, fc, dr and ts stay null until their
     * setters are called.
     */
    public Bdgztype(String gztypecode, String gztypename, Integer gztypeend, Integer gztypelevel) {
       this.gztypecode = gztypecode;
       this.gztypename = gztypename;
       this.gztypeend = gztypeend;
       this.gztypelevel = gztypelevel;
    }
   
    public Integer getGztypeid() {
        return this.gztypeid;
    }
    
    public void setGztypeid(Integer gztypeid) {
        this.gztypeid = gztypeid;
    }
    public String getGztypecode() {
        return this.gztypecode;
    }
    
    public void setGztypecode(String gztypecode) {
        this.gztypecode = gztypecode;
    }
    public String getGztypename() {
        return this.gztypename;
    }
    
    public void setGztypename(String gztypename) {
        this.gztypename = gztypename;
    }
    public Integer getGztypeend() {
        return this.gztypeend;
    }
    
    public void setGztypeend(Integer gztypeend) {
        this.gztypeend = gztypeend;
    }
    public Integer getGztypelevel() {
        return this.gztypelevel;
    }
    
    public void setGztypelevel(Integer gztypelevel) {
        this.gztypelevel = gztypelevel;
    }




}
