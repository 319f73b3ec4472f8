/*
 * Serializable bean for one coded type entry: id, code, name, end flag, level and the fc, dr and
 * ts fields. Every accessor reads or writes one field directly, with no checks, so nulls pass
 * through unchanged.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备档案-设备固化原因类型实体类
 * 
 */
public class Bdsgyytype implements Serializable {
	/**
	 * Fixed version stamp for Java serialization; changing it makes instances written earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 6719670376322411684L;

	private Integer sgyytypeid;
	private String sgyytypecode;
	private String sgyytypename;
	private Integer sgyytypeend;
	/**
	 * Null until set, and unboxing a null Integer into an int throws NullPointerException.
	 */
	private Integer sgyytypelevel;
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
		// Shares the caller's Date object rather than a copy, so mutating that Date later also
		// changes ts.
		this.ts = ts;
	}

	public Bdsgyytype() {

	}

	/**
	 * Sets code, name, end flag and level; sgyytypeid, fc, dr and ts remain null.
	 */
	public Bdsgyytype(String sgyytypecode, String sgyytypename,
			Integer sgyytypeend, Integer sgyytypelevel) {

		this.sgyytypecode = sgyytypecode;
		this.sgyytypename = sgyytypename;
		this.sgyytypeend = sgyytypeend;
		this.sgyytypelevel = sgyytypelevel;
	}

	public Integer getSgyytypeid() {
		return sgyytypeid;
	}

	public void setSgyytypeid(Integer sgyytypeid) {
		this.sgyytypeid = sgyytypeid;
	}

	public String getSgyytypecode() {
		return sgyytypecode;
	}

	public void setSgyytypecode(String sgyytypecode) {
		this.sgyytypecode = sgyytypecode;
	}

	public String getSgyytypename() {
		return sgyytypename;
	}

	public void setSgyytypename(String sgyytypename) {
		this.sgyytypename = sgyytypename;
	}

	public Integer getSgyytypeend() {
		return sgyytypeend;
	}

	public void setSgyytypeend(Integer sgyytypeend) {
		this.sgyytypeend = sgyytypeend;
	}

	public Integer getSgyytypelevel() {
		return sgyytypelevel;
	}

	public void setSgyytypelevel(Integer sgyytypelevel) {
		this.sgyytypelevel = sgyytypelevel;
	}

}
