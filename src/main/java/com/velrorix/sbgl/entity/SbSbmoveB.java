/*
 * Serializable line of an SbSbmoveH that records paired old and new values for one Sbsbtz:
 * department id and name, address text and an Integer status id. It also holds two double amounts,
 * a note and a timestamp. Getter/setter pairs store each field without checks, and the
 * fourteen-argument constructor fills most of them in one call.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbSbmoveB  implements Serializable {


	private static final long serialVersionUID = -5049791587660677211L;
	
      /**
       * No constructor sets this Integer, so it is null until setMbid is called.
       */
      private Integer mbid;
	  private Sbsbtz sbsbtz;          //设备
	  /**
	   * Link to the owning SbSbmoveH; this class only stores the reference and never adds itself
	   * to that header.
	   */
	  private SbSbmoveH sbsbmoveh;
   	  /**
   	   * The department id fields are String, while the constructor's department id parameters are
   	   * Integer, so these fields can be filled only through setMholddeptid and setMhnewdeptid.
   	   */
   	  private String mholddeptid;
      private String mholdazdd;       //原存放地址
      private String mhnewdeptid;
      private String mhnewazdd;       //新存放地址
      
      private String mhnewdeptname;  //新使用部门
      private String mholddeptname;  //原使用部门
      private Integer  mhnewzttypeid;         //新设备状态id
      private Integer  mholdzttypeid;         //原设备状态id
      /**
       * The two double amounts read 0.0 when never set and cannot be null, unlike the Integer
       * status ids.
       */
      private double mhljzj;         //累计增加值
      private double mhjz;           //净值
      private String mhbz;           //备注
      private Date ts;               //时间
	
	


    // Constructors

    /** default constructor */
    public SbSbmoveB() {
    }

    // the department id parameters are not stored; only the department names are kept
    public SbSbmoveB(Sbsbtz sbSbtz, Integer mholdzttypeid,Integer mhnewzttypeid,SbSbmoveH sbsbmoveh, Integer mholddeptid, String mholdazdd, Integer mhnewdeptid, String mhnewazdd,double mhljzj,double mhjz,String mhbz,Date ts,String mhnewdeptname,String mholddeptname) {
    	// The status ids arrive old then new, but the two department names at the end arrive new
    	// then old. Both pairs share a type, so swapped arguments compile and are silently stored
    	// in the opposite fields.
    	this.sbsbtz = sbSbtz;
        this.mholdzttypeid = mholdzttypeid;
        this.mhnewzttypeid = mhnewzttypeid;
        this.sbsbmoveh = sbsbmoveh;
        this.mholdazdd = mholdazdd;
        this.mhnewazdd = mhnewazdd;
        this.mhljzj = mhljzj;
        this.mhjz = mhjz;
        this.mhbz = mhbz;
        this.ts = ts;
        this.mholddeptname = mholddeptname;
        this.mhnewdeptname = mhnewdeptname;
        
    }
	public Integer getMbid() {
		return mbid;
	}

	public void setMbid(Integer mbid) {
		this.mbid = mbid;
	}

	public Integer getMholdzttypeid() {
		return mholdzttypeid;
	}

	public void setMholdzttypeid(Integer mholdzttypeid) {
		this.mholdzttypeid = mholdzttypeid;
	}

	public Integer getMhnewzttypeid() {
		return mhnewzttypeid;
	}

	public void setMhnewzttypeid(Integer mhnewzttypeid) {
		this.mhnewzttypeid = mhnewzttypeid;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public SbSbmoveH getSbsbmoveh() {
		return sbsbmoveh;
	}

	public void setSbsbmoveh(SbSbmoveH sbsbmoveh) {
		this.sbsbmoveh = sbsbmoveh;
	}

	public String getMholdazdd() {
		return mholdazdd;
	}

	public void setMholdazdd(String mholdazdd) {
		this.mholdazdd = mholdazdd;
	}
	
	public String getMhnewdeptid() {
		return mhnewdeptid;
	}
	public void setMhnewdeptid(String mhnewdeptid) {
		this.mhnewdeptid = mhnewdeptid;
	}
	public String getMholddeptid() {
		return mholddeptid;
	}
	public void setMholddeptid(String mholddeptid) {
		this.mholddeptid = mholddeptid;
	}	

	public String getMhnewazdd() {
		return mhnewazdd;
	}

	public void setMhnewazdd(String mhnewazdd) {
		this.mhnewazdd = mhnewazdd;
	}

	public double getMhljzj() {
		return mhljzj;
	}

	public void setMhljzj(double mhljzj) {
		this.mhljzj = mhljzj;
	}

	public double getMhjz() {
		return mhjz;
	}

	public void setMhjz(double mhjz) {
		this.mhjz = mhjz;
	}

	public String getMhbz() {
		return mhbz;
	}

	public void setMhbz(String mhbz) {
		this.mhbz = mhbz;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public String getMhnewdeptname() {
		return mhnewdeptname;
	}
	public void setMhnewdeptname(String mhnewdeptname) {
		this.mhnewdeptname = mhnewdeptname;
	}
	public String getMholddeptname() {
		return mholddeptname;
	}

	public void setMholddeptname(String mholddeptname) {
		this.mholddeptname = mholddeptname;
	}

}
