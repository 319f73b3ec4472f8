/*
 * Header record for a set of SbWhrsB items. It carries a date, several String fields, a double,
 * three Integer fields, a note, a timestamp, a BdUser and an Sbsbtz. The items live in a raw Set
 * that starts as an empty HashSet and is returned live by its getter, so callers change membership
 * on that set directly. No constructor is declared, so instances start from the implicit
 * no-argument constructor with the other fields null or 0.0.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbWhrsH  implements Serializable {


	private static final long serialVersionUID = -2044528173068343538L;
	// Fields    
     private String pkWhrsH;
     private Date rsdate;
     private String rsnum;
     private String tvalue;
     private String ctvalue;
     private String jddj;
     /**
      * Primitive double, so it defaults to 0.0 and cannot hold null, unlike the Integer fields.
      */
     private double jcfy;
     /**
      * jcjlflag, flag and shopr are Integer, so each can be null, and auto-unboxing a null into
      * int throws NullPointerException.
      */
     private Integer jcjlflag;
     private String jcjlnote;
     private String jcdw;
     private String jcry;
     private String bz;
     private Date ts;
     private Integer flag;
     /**
      * When non-null, the BdUser here and the Sbsbtz below are serialized along with this header,
      * so those classes must be serializable.
      */
     private BdUser bdUser;
     private Sbsbtz sbsbtz;
     private Integer shopr;
     /**
      * SbWhrsB has no equals or hashCode override, so the HashSet holds items by identity and
      * keeps two items with equal field values as separate entries.
      */
     private Set sbWhrsBs = new HashSet(0);

   
     public Date getRsdate() {
        return this.rsdate;
    }
    
    public void setRsdate(Date rsdate) {
        this.rsdate = rsdate;
    }
    
    public String getRsnum() {
        return this.rsnum;
    }
    
    public void setRsnum(String rsnum) {
        this.rsnum = rsnum;
    }
    
    public String getTvalue() {
        return this.tvalue;
    }
    
    public void setTvalue(String tvalue) {
        this.tvalue = tvalue;
    }
    
    public String getCtvalue() {
        return this.ctvalue;
    }
    
    public void setCtvalue(String ctvalue) {
        this.ctvalue = ctvalue;
    }
    
    public String getJddj() {
        return this.jddj;
    }
    
    public void setJddj(String jddj) {
        this.jddj = jddj;
    }
    
    public double getJcfy() {
        return this.jcfy;
    }
    
    public void setJcfy(double jcfy) {
        this.jcfy = jcfy;
    }
    
    public Integer getJcjlflag() {
        return this.jcjlflag;
    }
    
    public void setJcjlflag(Integer jcjlflag) {
        this.jcjlflag = jcjlflag;
    }
    
    public String getJcjlnote() {
        return this.jcjlnote;
    }
    
    public void setJcjlnote(String jcjlnote) {
        this.jcjlnote = jcjlnote;
    }
    
    public String getJcdw() {
        return this.jcdw;
    }
    
    public void setJcdw(String jcdw) {
        this.jcdw = jcdw;
    }
    
    public String getJcry() {
        return this.jcry;
    }
    
    public void setJcry(String jcry) {
        this.jcry = jcry;
    }
    
    public String getBz() {
        return this.bz;
    }
    
    public void setBz(String bz) {
        this.bz = bz;
    }
    
    public Date getTs() {
        return this.ts;
    }
    
    public void setTs(Date ts) {
        this.ts = ts;
    }
    
    public Integer getFlag() {
        return this.flag;
    }
    
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

	 public Set getSbWhrsBs() {
		return this.sbWhrsBs;
	}
	
	/**
	 * Replaces the live set; passing null makes later getSbWhrsBs calls return null.
	 */
	public void setSbWhrsBs(Set sbWhrsBs) {
		this.sbWhrsBs = sbWhrsBs;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}


	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}


	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}


	public Integer getShopr() {
		return shopr;
	}


	public void setShopr(Integer shopr) {
		this.shopr = shopr;
	}


	public String getPkWhrsH() {
		return pkWhrsH;
	}


	public void setPkWhrsH(String pkWhrsH) {
		this.pkWhrsH = pkWhrsH;
	}

}
