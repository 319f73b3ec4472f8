/*
 * Serializable bean holding abccode, abcname, the integers abcend and abclevel, a Set named
 * sbSbtzs, and the fc, dr and ts fields, each read and written through its own getter and setter.
 * No constructor assigns abcid, fc, dr or ts, so they stay null until their setters run.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Bdabc implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
      * the fields stay compatible.
      */
     private static final long serialVersionUID = -4016453517914897027L;
	 private Integer abcid;
     private String abccode;
     private String abcname;
     private Integer abcend;
     private Integer abclevel;
     /**
      * Starts as an empty HashSet, so getSbSbtzs returns a non-null set unless a constructor or
      * setter stores null. The five-argument constructor replaces it with whatever Set it
      * receives.
      */
     private Set sbSbtzs = new HashSet(0);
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

	public Bdabc() {
     }

    
    /**
     * Sets only abcend; the code, name and level stay null, and the set stays empty.
     */
    public Bdabc(Integer abcend) {
        this.abcend = abcend;
    }
    public Bdabc(String abccode, String abcname, Integer abcend, Integer abclevel, Set sbSbtzs) {
       this.abccode = abccode;
       this.abcname = abcname;
       this.abcend = abcend;
       this.abclevel = abclevel;
       this.sbSbtzs = sbSbtzs;
    }
   
    public Integer getAbcid() {
        return this.abcid;
    }
    
    public void setAbcid(Integer abcid) {
        this.abcid = abcid;
    }
    public String getAbccode() {
        return this.abccode;
    }
    
    public void setAbccode(String abccode) {
        this.abccode = abccode;
    }
    public String getAbcname() {
        return this.abcname;
    }
    
    public void setAbcname(String abcname) {
        this.abcname = abcname;
    }
    public Integer getAbcend() {
        return this.abcend;
    }
    
    public void setAbcend(Integer abcend) {
        this.abcend = abcend;
    }
    public Integer getAbclevel() {
        return this.abclevel;
    }
    
    public void setAbclevel(Integer abclevel) {
        this.abclevel = abclevel;
    }
    public Set getSbSbtzs() {
        return this.sbSbtzs;
    }
    
    public void setSbSbtzs(Set sbSbtzs) {
        this.sbSbtzs = sbSbtzs;
    }




}
