/*
 * Header record that groups SbWhdbB items in a raw Set, alongside a BdUser, an Sbsbtz, a date, a
 * note, an Integer flag and a timestamp. The set starts as an empty HashSet, and the getter
 * returns that live set, so callers add and remove items through it directly.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbWhdbH  implements Serializable {


	private static final long serialVersionUID = -5720118752355216484L;
	// Fields    
     private String pkWhdbH;
     private BdUser bdUser;
     private Date dbdate;
     private Sbsbtz sbsbtz;
     private String bz;
     private Integer flag;
     private Date ts;
     /**
      * SbWhdbB does not override equals or hashCode, so this HashSet keeps two items with
      * identical values as separate entries; the raw type also lets any object be added.
      */
     private Set sbWhdbBs = new HashSet(0);
   
    public SbWhdbH() {
    }
   
    /**
     * Leaves pkWhdbH, bdUser and sbsbtz null, while the field initializer has already created the
     * empty set.
     */
    public SbWhdbH( Date dbdate, String bz, Integer flag, Date ts) {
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

	public String getPkWhdbH() {
		return pkWhdbH;
	}

	public void setPkWhdbH(String pkWhdbH) {
		this.pkWhdbH = pkWhdbH;
	}
   

	 public Set getSbWhdbBs() {
		return this.sbWhdbBs;
	}
	
	/**
	 * Replaces the set wholesale; passing null makes getSbWhdbBs return null afterwards.
	 */
	public void setSbWhdbBs(Set sbWhdbBs) {
		this.sbWhdbBs = sbWhdbBs;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}  
}
