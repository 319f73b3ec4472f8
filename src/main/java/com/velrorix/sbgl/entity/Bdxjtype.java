/*
 * Serializable bean for one coded type entry: id, code, name, end flag, level and the fc, dr and
 * ts fields. Each accessor maps straight to one field with no validation.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备档案-->巡检类型实体类
 * 
 */
public class Bdxjtype implements Serializable {
	/**
	 * Fixed so serialized instances stay readable across builds; changing it breaks
	 * deserialization of older data.
	 */
	private static final long serialVersionUID = -4110814645054227105L;

	private Integer xjtypeid;
	private String xjtypecode;
	private String xjtypename;
	/**
	 * Wrapper type, so it stays null until set and unboxing it then throws NullPointerException.
	 */
	private Integer xjtypeend;
	private Integer xjtypelevel;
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

	public Bdxjtype() {

	}

	/**
	 * Sets the four given values; xjtypeid, fc, dr and ts remain null.
	 */
	public Bdxjtype(String xjtypecode, String xjtypename, Integer xjtypeend,
			Integer xjtypelevel) {
		this.xjtypecode = xjtypecode;
		this.xjtypename = xjtypename;
		this.xjtypeend = xjtypeend;
		this.xjtypelevel = xjtypelevel;
	}

	public Integer getXjtypeid() {
		return xjtypeid;
	}

	public void setXjtypeid(Integer xjtypeid) {
		this.xjtypeid = xjtypeid;
	}

	public String getXjtypecode() {
		return xjtypecode;
	}

	public void setXjtypecode(String xjtypecode) {
		this.xjtypecode = xjtypecode;
	}

	public String getXjtypename() {
		return xjtypename;
	}

	public void setXjtypename(String xjtypename) {
		this.xjtypename = xjtypename;
	}

	public Integer getXjtypeend() {
		return xjtypeend;
	}

	public void setXjtypeend(Integer xjtypeend) {
		this.xjtypeend = xjtypeend;
	}

	public Integer getXjtypelevel() {
		return xjtypelevel;
	}

	public void setXjtypelevel(Integer xjtypelevel) {
		this.xjtypelevel = xjtypelevel;
	}

}
