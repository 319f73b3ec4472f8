/*
 * Serializable bean holding gzyytypecode, gzyytypename, the integers gzyytypeend and
 * gzyytypelevel, and the fc, dr and ts fields, each exposed through a getter and setter pair. It
 * holds no collection, and gzyytypeid is set only through setGzyytypeid.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;

public class Bdgzyytype implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances compatible across recompiles, as long
      * as the fields stay compatible.
      */
     private static final long serialVersionUID = 8170958068136506906L;
	 private Integer gzyytypeid;
     private String gzyytypecode;
     private String gzyytypename;
     private Integer gzyytypeend;
     private Integer gzyytypelevel;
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

	public Bdgzyytype() {
     }

    
    /**
     * Takes code, name, end and level in that order. The id, fc, dr and ts remain null until their
     * setters run.
     */
    public Bdgzyytype(String gzyytypecode, String gzyytypename, Integer gzyytypeend, Integer gzyytypelevel) {
       this.gzyytypecode = gzyytypecode;
       this.gzyytypename = gzyytypename;
       this.gzyytypeend = gzyytypeend;
       this.gzyytypelevel = gzyytypelevel;
    }
   
    public Integer getGzyytypeid() {
        return this.gzyytypeid;
    }
    
    public void setGzyytypeid(Integer gzyytypeid) {
        this.gzyytypeid = gzyytypeid;
    }
    public String getGzyytypecode() {
        return this.gzyytypecode;
    }
    
    public void setGzyytypecode(String gzyytypecode) {
        this.gzyytypecode = gzyytypecode;
    }
    public String getGzyytypename() {
        return this.gzyytypename;
    }
    
    public void setGzyytypename(String gzyytypename) {
        this.gzyytypename = gzyytypename;
    }
    public Integer getGzyytypeend() {
        return this.gzyytypeend;
    }
    
    public void setGzyytypeend(Integer gzyytypeend) {
        this.gzyytypeend = gzyytypeend;
    }
    public Integer getGzyytypelevel() {
        return this.gzyytypelevel;
    }
    
    public void setGzyytypelevel(Integer gzyytypelevel) {
        this.gzyytypelevel = gzyytypelevel;
    }




}
