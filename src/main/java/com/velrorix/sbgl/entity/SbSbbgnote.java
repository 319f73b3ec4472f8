/*
 * Serializable record tied to one Sbsbtz. It keeps an old and a new text, a date, operator and
 * address strings, and an Integer type, each in a getter/setter pair without checks.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbSbbgnote  implements Serializable {


	private static final long serialVersionUID = 6859622156793362761L;
	
	 /**
	  * No constructor sets this Integer key, so it is null until setBgid is called.
	  */
	 private Integer bgid;        //主键
     private Sbsbtz sbsbtz;       //设备档案
     private Date bgdate;         //日期
     private String bgold;        //旧的信息
     private String bgnew;        //新的信息
     private String bgoper;       //操作人
     private String bgip;         //ip
     /**
      * The six-argument constructor leaves this null; only setBgtype fills it, and it accepts any
      * Integer.
      */
     private Integer bgtype;         //变更类别 0:设备信息变更，1:周期信息变更
	
	


    // Constructors

    /** default constructor */
    public SbSbbgnote() {
    }

    /**
     * bgold and bgnew are adjacent String parameters, as are bgoper and bgip, so arguments passed
     * in swapped order compile and are stored in the wrong fields.
     */
    public SbSbbgnote(Sbsbtz sbSbtz, Date bgdate, String bgold, String bgnew, String bgoper, String bgip) {
    	this.sbsbtz = sbSbtz;
        this.bgdate = bgdate;
        this.bgold = bgold;
        this.bgnew = bgnew;
        this.bgoper = bgoper;
        this.bgip = bgip;
    }
	public Integer getBgid() {
		return bgid;
	}

	public void setBgid(Integer bgid) {
		this.bgid = bgid;
	}

	public Integer getBgtype() {
		return bgtype;
	}

	public void setBgtype(Integer bgtype) {
		this.bgtype = bgtype;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbSbtz) {
		this.sbsbtz = sbSbtz;
	}

	public Date getBgdate() {
		return bgdate;
	}

	public void setBgdate(Date bgdate) {
		this.bgdate = bgdate;
	}

	public String getBgold() {
		return bgold;
	}

	public void setBgold(String bgold) {
		this.bgold = bgold;
	}

	public String getBgnew() {
		return bgnew;
	}

	public void setBgnew(String bgnew) {
		this.bgnew = bgnew;
	}

	public String getBgoper() {
		return bgoper;
	}

	public void setBgoper(String bgoper) {
		this.bgoper = bgoper;
	}

	public String getBgip() {
		return bgip;
	}

	public void setBgip(String bgip) {
		this.bgip = bgip;
	}

}
