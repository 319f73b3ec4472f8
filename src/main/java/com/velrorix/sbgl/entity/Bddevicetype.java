/*
 * Serializable bean holding devicecode, devicename, the integers deviceend and devicelevel, a Set
 * named sbsbtzs, and the fc, dr and ts fields, each exposed through a getter and setter pair.
 * devicetypeid is never set by a constructor, only by setDevicetypeid.
 */
package com.velrorix.sbgl.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Bddevicetype implements java.io.Serializable {


     /**
      * A fixed serialVersionUID keeps serialized instances readable across recompiles, as long as
      * the fields stay compatible.
      */
     private static final long serialVersionUID = 3967043132352558219L;
	 private Integer devicetypeid;
     private String devicecode;
     private String devicename;
     private Integer deviceend;
     private Integer devicelevel;
     /**
      * Starts as an empty HashSet, so the getter is non-null until null is stored. The field is
      * spelled with a lowercase b, so its accessors are getSbsbtzs and setSbsbtzs.
      */
     private Set sbsbtzs = new HashSet(0);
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

	public Bddevicetype() {
     }

    
    /**
     * Sets only deviceend; the code, name and level stay null.
     */
    public Bddevicetype(Integer deviceend) {
        this.deviceend = deviceend;
    }
    /**
     * Parameters arrive as code, name, end, level, set. devicelevel is assigned last, but it still
     * comes from the fourth argument. The id, fc, dr and ts stay null.
     */
    public Bddevicetype(String devicecode, String devicename, Integer deviceend, Integer devicelevel, Set sbsbtzs) {
       this.devicecode = devicecode;
       this.devicename = devicename;
       this.deviceend = deviceend;
       this.sbsbtzs = sbsbtzs;
       this.devicelevel = devicelevel;
    }
   
    public Integer getDevicetypeid() {
        return this.devicetypeid;
    }
    
    public void setDevicetypeid(Integer devicetypeid) {
        this.devicetypeid = devicetypeid;
    }
    public String getDevicecode() {
        return this.devicecode;
    }
    
    public void setDevicecode(String devicecode) {
        this.devicecode = devicecode;
    }
    public String getDevicename() {
        return this.devicename;
    }
    
    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }
    public Integer getDeviceend() {
        return this.deviceend;
    }
    
    public void setDeviceend(Integer deviceend) {
        this.deviceend = deviceend;
    }
    public Integer getDevicelevel() {
        return this.devicelevel;
    }
    
    public void setDevicelevel(Integer devicelevel) {
        this.devicelevel = devicelevel;
    }
    public Set getSbsbtzs() {
        return this.sbsbtzs;
    }
    
    public void setSbsbtzs(Set sbsbtzs) {
        this.sbsbtzs = sbsbtzs;
    }




}
