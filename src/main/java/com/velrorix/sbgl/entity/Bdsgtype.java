/*
 * Serializable bean for one coded type entry with id, code, name, end flag, level and the fc, dr
 * and ts fields. There is no logic beyond storing and returning values, so callers own any
 * consistency between level and end flag.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备管理->设备固定类型
 *
 */
public class Bdsgtype implements Serializable{
	
	/**
	 * Kept constant so serialized copies remain readable across builds; altering it breaks
	 * deserialization of stored instances.
	 */
	private static final long serialVersionUID = -5039054021562631336L;
	
	private Integer sgtypeid;//设备编码
	private String sgtypecode;//代码
	private String sgtypename;//名称
	private Integer sgtypeend;//末级标识
	/**
	 * Integer wrapper, so an unset level is null and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer sgtypelevel;//级次
	private Short fc;//加密批次号
	private Short dr;//假删标识
	private Date ts;//时间戳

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
		// Stores the Date reference without copying, so the caller and this bean share one mutable
		// Date.
		this.ts = ts;
	}

	public Bdsgtype() {

	}

	/**
	 * Leaves sgtypeid, fc, dr and ts null; only the four passed values are set.
	 */
	public Bdsgtype(String sgtypecode, String sgtypename, Integer sgtypeend, Integer sgtypelevel) {
		
		this.sgtypecode = sgtypecode;
		this.sgtypename = sgtypename;
		this.sgtypeend = sgtypeend;
		this.sgtypelevel = sgtypelevel;
	}

	public Integer getSgtypeid() {
		return sgtypeid;
	}

	public void setSgtypeid(Integer sgtypeid) {
		this.sgtypeid = sgtypeid;
	}

	public String getSgtypecode() {
		return sgtypecode;
	}

	public void setSgtypecode(String sgtypecode) {
		this.sgtypecode = sgtypecode;
	}

	public String getSgtypename() {
		return sgtypename;
	}

	public void setSgtypename(String sgtypename) {
		this.sgtypename = sgtypename;
	}

	public Integer getSgtypeend() {
		return sgtypeend;
	}

	public void setSgtypeend(Integer sgtypeend) {
		this.sgtypeend = sgtypeend;
	}

	public Integer getSgtypelevel() {
		return sgtypelevel;
	}

	public void setSgtypelevel(Integer sgtypelevel) {
		this.sgtypelevel = sgtypelevel;
	}

	
	
}
