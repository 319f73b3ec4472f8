/*
 * Holds one record attached to an Sbsbtz equipment entry, made up of flat tz-prefixed fields: text
 * fields, a quantity, one numeric value and five dates. It has no logic of its own. The full
 * constructor or the setters fill it, and the id is set only through setFzsbtzid.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbFzsbtz implements Serializable {

	private static final long serialVersionUID = 3729237330354855653L;
	
    private Integer fzsbtzid;
    /**
     * The parent Sbsbtz reference ties this record to its equipment entry; nothing here checks
     * that it is non-null.
     */
    private Sbsbtz sbsbtz;
    private String tzcode;
    private String tzzckh;
    private String tzname;
    private String tzggxh;
    /**
     * Boxed Integer, so a missing quantity is null. tzyz differs: it is a primitive double and
     * reads as 0.0 when unset.
     */
    private Integer tzsl;
    private String tzdw;
    private String tzzccj;
    private double tzyz;
    /**
     * The five Date fields are stored and returned as the same objects the caller passes in, so
     * changing a returned Date changes this record.
     */
    private Date tzccrq;
    private String tzccbh;
    private Date tzgzrq;
    private Date tzazrq;
    private Date tzqyrq;
    private String tzazdd;
    private String tzsbwh;
    private String tzsbyt;
    private String tzzscs;
    private String tznc;
    private String tzcz;
    private String tzdz;
    private String tzbz;
    private String tzghdw;
    private String tzsbth;
	
    public SbFzsbtz(){}
    
    /**
     * The 24 parameters follow the field order after the id. 17 of them are Strings, so swapping
     * two text arguments still compiles but stores the values in the wrong fields.
     */
    public SbFzsbtz(Sbsbtz sbSbtz, String tzcode, String tzzckh,
			String tzname, String tzggxh, Integer tzsl, String tzdw,
			String tzzccj, double tzyz, Date tzccrq, String tzccbh,
			Date tzgzrq, Date tzazrq, Date tzqyrq, String tzazdd,
			String tzsbwh, String tzsbyt, String tzzscs, String tznc,
			String tzcz, String tzdz, String tzbz, String tzghdw, String tzsbth) {
		// Calls Object's constructor, which the compiler would insert anyway, so this line changes
		// nothing.
		super();
		this.sbsbtz = sbSbtz;
		this.tzcode = tzcode;
		this.tzzckh = tzzckh;
		this.tzname = tzname;
		this.tzggxh = tzggxh;
		this.tzsl = tzsl;
		this.tzdw = tzdw;
		this.tzzccj = tzzccj;
		this.tzyz = tzyz;
		this.tzccrq = tzccrq;
		this.tzccbh = tzccbh;
		this.tzgzrq = tzgzrq;
		this.tzazrq = tzazrq;
		this.tzqyrq = tzqyrq;
		this.tzazdd = tzazdd;
		this.tzsbwh = tzsbwh;
		this.tzsbyt = tzsbyt;
		this.tzzscs = tzzscs;
		this.tznc = tznc;
		this.tzcz = tzcz;
		this.tzdz = tzdz;
		this.tzbz = tzbz;
		this.tzghdw = tzghdw;
		this.tzsbth = tzsbth;
	}

	public Integer getFzsbtzid() {
		return fzsbtzid;
	}

	public void setFzsbtzid(Integer fzsbtzid) {
		this.fzsbtzid = fzsbtzid;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzzckh() {
		return tzzckh;
	}

	public void setTzzckh(String tzzckh) {
		this.tzzckh = tzzckh;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public Integer getTzsl() {
		return tzsl;
	}

	public void setTzsl(Integer tzsl) {
		this.tzsl = tzsl;
	}

	public String getTzdw() {
		return tzdw;
	}

	public void setTzdw(String tzdw) {
		this.tzdw = tzdw;
	}

	public String getTzzccj() {
		return tzzccj;
	}

	public void setTzzccj(String tzzccj) {
		this.tzzccj = tzzccj;
	}

	public double getTzyz() {
		return tzyz;
	}

	/**
	 * Setting tzyz to 0 cannot be told apart from never setting it, since the field has no null
	 * state.
	 */
	public void setTzyz(double tzyz) {
		this.tzyz = tzyz;
	}

	public Date getTzccrq() {
		return tzccrq;
	}

	public void setTzccrq(Date tzccrq) {
		this.tzccrq = tzccrq;
	}

	public String getTzccbh() {
		return tzccbh;
	}

	public void setTzccbh(String tzccbh) {
		this.tzccbh = tzccbh;
	}

	public Date getTzgzrq() {
		return tzgzrq;
	}

	public void setTzgzrq(Date tzgzrq) {
		this.tzgzrq = tzgzrq;
	}

	public Date getTzazrq() {
		return tzazrq;
	}

	public void setTzazrq(Date tzazrq) {
		this.tzazrq = tzazrq;
	}

	public Date getTzqyrq() {
		return tzqyrq;
	}

	public void setTzqyrq(Date tzqyrq) {
		this.tzqyrq = tzqyrq;
	}

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getTzsbwh() {
		return tzsbwh;
	}

	public void setTzsbwh(String tzsbwh) {
		this.tzsbwh = tzsbwh;
	}

	public String getTzsbyt() {
		return tzsbyt;
	}

	public void setTzsbyt(String tzsbyt) {
		this.tzsbyt = tzsbyt;
	}

	public String getTzzscs() {
		return tzzscs;
	}

	public void setTzzscs(String tzzscs) {
		this.tzzscs = tzzscs;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
	}

	public String getTzcz() {
		return tzcz;
	}

	public void setTzcz(String tzcz) {
		this.tzcz = tzcz;
	}

	public String getTzdz() {
		return tzdz;
	}

	public void setTzdz(String tzdz) {
		this.tzdz = tzdz;
	}

	public String getTzbz() {
		return tzbz;
	}

	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}

	public String getTzghdw() {
		return tzghdw;
	}

	public void setTzghdw(String tzghdw) {
		this.tzghdw = tzghdw;
	}

	public String getTzsbth() {
		return tzsbth;
	}

	/**
	 * Like every other setter here, it stores the value without trimming or checking its length.
	 */
	public void setTzsbth(String tzsbth) {
		this.tzsbth = tzsbth;
	}
  
}
