/*
 * Header record holding two raw Sets, one for SbWxdbB items and one for SbWxdbCl lines, plus a
 * BdUser, an Sbsbtz, a date, a note, an Integer flag and a timestamp. Both sets start empty and
 * are returned live by their getters. The child setters on SbWxdbB and SbWxdbCl do not touch these
 * sets, so callers maintain both directions.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbWxdbH  implements Serializable {


	private static final long serialVersionUID = -8697976724297950342L;
     private String pkWxdbH;
     private BdUser bdUser;
     private Date dbdate;
     private Sbsbtz sbsbtz;
     private String bz;
     private Integer flag;
     private Date ts;
     /**
      * Neither SbWxdbB nor SbWxdbCl overrides equals or hashCode, so both sets hold their elements
      * by identity, and the raw types let any object in.
      */
     private Set sbWxdbBs = new HashSet(0);
     private Set sbWxdbCls = new HashSet(0);
    public SbWxdbH() {
    }
   
    /**
     * Leaves pkWxdbH, bdUser and sbsbtz null, while both sets are already initialized by their
     * field initializers.
     */
    public SbWxdbH( Date dbdate, String bz, Integer flag, Date ts) {
        this.dbdate = dbdate;
        this.bz = bz;
        this.flag = flag;
        this.ts = ts;
    }
   
    public Date getDbdate() {
        return this.dbdate;
    }
    
    public void setDbdate(Date dbdate) {
        this.dbdate = dbdate;
    }
    
    public String getBz() {
        return this.bz;
    }
    
    public void setBz(String bz) {
        this.bz = bz;
    }
    
    public Integer getFlag() {
        return this.flag;
    }
    
    public void setFlag(Integer flag) {
        this.flag = flag;
    }
    
    public Date getTs() {
        return this.ts;
    }
    
    public void setTs(Date ts) {
        this.ts = ts;
    }

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public String getPkWxdbH() {
		return pkWxdbH;
	}

	public void setPkWxdbH(String pkWxdbH) {
		this.pkWxdbH = pkWxdbH;
	}
   

	 public Set getSbWxdbBs() {
		return this.sbWxdbBs;
	}
	
	public void setSbWxdbBs(Set sbWxdbBs) {
		this.sbWxdbBs = sbWxdbBs;
	}

	public Set getSbWxdbCls() {
		return this.sbWxdbCls;
	}
	
	/**
	 * Replaces the set wholesale; passing null makes getSbWxdbCls return null from then on.
	 */
	public void setSbWxdbCls(Set sbWxdbCls) {
		this.sbWxdbCls = sbWxdbCls;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}
}
