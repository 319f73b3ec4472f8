/*
 * Serializable header that groups SbRhrsB lines in a Set and refers to one Sbsbtz and one BdUser.
 * It matches SbJyrsH in every field type, and in every field name apart from the key and the set.
 * It holds values only through getter/setter pairs, with no checks. Each SbRhrsB points back
 * through sbRhrsH while this header collects lines in sbRhrsBs, so adding a line means setting
 * both sides.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbRhrsH  implements Serializable {


    // Fields    

	private static final long serialVersionUID = -8446356141041586180L;
     private String pkRhrsH;
     private Date rsdate;
     private String rsnum;
     private String tvalue;
     private String ctvalue;
     /**
      * The BdUser object here and the jcry String below are separate fields, and no setter keeps
      * them consistent.
      */
     private BdUser bdUser;   //jcry
     private String jddj;
     /**
      * A double, so it reads 0.0 when never set; jcjlflag, flag and shopr are Integer and read
      * null instead.
      */
     private double jcfy;
     private Integer jcjlflag;
     private String jcjlnote;
     private String jcdw;
     private String jcry;
     private String bz;
     /**
      * Stored and returned by reference without copying, so mutating the returned Date changes
      * this header.
      */
     private Date ts;
     /**
      * setFlag accepts any Integer, or null, with no range check.
      */
     private Integer flag;
     private Sbsbtz sbsbtz;
     private Integer shopr;
     /**
      * Starts as an empty raw HashSet, so a fresh header returns an empty set and its elements
      * come back as Object to be cast to SbRhrsB. setSbRhrsBs stores the passed reference as is,
      * null included.
      */
     private Set sbRhrsBs = new HashSet(0);
	


    // Constructors

    /** default constructor */
    public SbRhrsH() {
    }

   
    // Property accessors

    public String getPkRhrsH() {
		return pkRhrsH;
	}

	public void setPkRhrsH(String pkRhrsH) {
		this.pkRhrsH = pkRhrsH;
	}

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

	public Set getSbRhrsBs() {
		return sbRhrsBs;
	}

	public void setSbRhrsBs(Set sbRhrsBs) {
		this.sbRhrsBs = sbRhrsBs;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}


}
