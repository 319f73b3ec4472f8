/*
 * Serializable bean holding djflcode, djflname, the integers djflend and djfllevel, a Set named
 * sbSbtzs, and the fc, dr and ts fields, each exposed through a getter and setter pair. djflid is
 * assigned only through setDjflid, never by a constructor.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Bddjfl implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances compatible across recompiles, as long
      * as the fields do not change incompatibly.
      */
     private static final long serialVersionUID = -7747817017325673248L;
	 private Integer djflid;
     private String djflcode;
     private String djflname;
     private Integer djflend;
     private Integer djfllevel;
     /**
      * Begins as an empty HashSet, so getSbSbtzs is non-null unless the five-argument constructor
      * or the setter stores null.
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

		public Bddjfl() {
     }

    
    /**
     * Sets only djflend; the code, name and level remain null.
     */
    public Bddjfl(Integer djflend) {
        this.djflend = djflend;
    }
    /**
     * Takes code, name, end, level and set in that order. The id, fc, dr and ts are left null.
     */
    public Bddjfl(String djflcode, String djflname, Integer djflend, Integer djfllevel, Set sbSbtzs) {
       this.djflcode = djflcode;
       this.djflname = djflname;
       this.djflend = djflend;
       this.djfllevel = djfllevel;
       this.sbSbtzs = sbSbtzs;
    }
   
    public Integer getDjflid() {
        return this.djflid;
    }
    
    public void setDjflid(Integer djflid) {
        this.djflid = djflid;
    }
    public String getDjflcode() {
        return this.djflcode;
    }
    
    public void setDjflcode(String djflcode) {
        this.djflcode = djflcode;
    }
    public String getDjflname() {
        return this.djflname;
    }
    
    public void setDjflname(String djflname) {
        this.djflname = djflname;
    }
    public Integer getDjflend() {
        return this.djflend;
    }
    
    public void setDjflend(Integer djflend) {
        this.djflend = djflend;
    }
    public Integer getDjfllevel() {
        return this.djfllevel;
    }
    
    public void setDjfllevel(Integer djfllevel) {
        this.djfllevel = djfllevel;
    }
    public Set getSbSbtzs() {
        return this.sbSbtzs;
    }
    
    public void setSbSbtzs(Set sbSbtzs) {
        this.sbSbtzs = sbSbtzs;
    }




}
