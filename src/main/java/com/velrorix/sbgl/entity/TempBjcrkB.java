/*
 * Holds one in/out line as plain properties, with the spare part's fields stored as text next to
 * bjdocid. Nothing here keeps bjcode, bjname and the other copied fields in step with bjdocid.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Session-only spare part in/out line; not mapped to a table.
 */
public class TempBjcrkB implements Serializable {


	/**
	 * Fixed value, so a serialized line can still be read back after the class is recompiled;
	 * changing it breaks that.
	 */
	private static final long serialVersionUID = -3196725921109904760L;
	private Integer bjcrkbid;
	private Integer bjdocid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjxh;
	private String bjjldw;
	/**
	 * Boxed, so a quantity that was never set reads back as null rather than 0, and arithmetic on
	 * it needs a null check first.
	 */
	private Double bjsl;
	private String bjnote;

	public Integer getBjcrkbid() {
		return bjcrkbid;
	}

	public void setBjcrkbid(Integer bjcrkbid) {
		this.bjcrkbid = bjcrkbid;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public String getBjcode() {
		return bjcode;
	}

	public void setBjcode(String bjcode) {
		this.bjcode = bjcode;
	}

	public String getBjname() {
		return bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getBjgg() {
		return bjgg;
	}

	public void setBjgg(String bjgg) {
		this.bjgg = bjgg;
	}

	public String getBjxh() {
		return bjxh;
	}

	public void setBjxh(String bjxh) {
		this.bjxh = bjxh;
	}

	public String getBjjldw() {
		return bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}

	public Double getBjsl() {
		return bjsl;
	}

	public void setBjsl(Double bjsl) {
		this.bjsl = bjsl;
	}

	public String getBjnote() {
		return bjnote;
	}

	public void setBjnote(String bjnote) {
		this.bjnote = bjnote;
	}
}
