/*
 * Struts form bean for one fault record that also carries tzcode, tznc, tzname, tzggxh, tzazdd and
 * deptname next to the record's own fields. Keys differ in type: gzjlid is a String, while sbtzid
 * and the four type ids are Integers. The five amount fields are boxed Doubles, so each stays null
 * on a fresh form until bound. validate returns null and reset is empty.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a fault record. The dates gzjlfsrq and gzjlpcrq are held as text.
 */
public class SbGzjlForm extends ActionForm {

	/**
	 * Fixed so serialized forms stay readable after recompiling.
	 */
	private static final long serialVersionUID = -1835444568103301792L;

	/**
	 * A String key, unlike the Integer keys of the other forms in this package, so comparing two
	 * values needs equals rather than ==.
	 */
	private String gzjlid;
	private Integer sbtzid;
	private String gzjlnum;
	/**
	 * Held as text, so whatever was submitted is kept as is; parsing into a date must happen in
	 * the code that reads it, and an unparsable value is not rejected here.
	 */
	private String gzjlfsrq;
	private String gzjlgzbw;
	/**
	 * gztypeid, gzyytypeid, shcdtypeid and sghgtypeid are boxed, so an unbound value stays null
	 * rather than 0.
	 */
	private Integer gztypeid;
	private Integer gzyytypeid;
	private Integer shcdtypeid;
	private Integer sghgtypeid;
	private String gzjljg;
	/**
	 * Boxed Double, so null means no value was bound, which differs from 0.0; arithmetic on it
	 * needs a null check first.
	 */
	private Double gzjlgzss;
	private String gzjlgzzr;
	/**
	 * Text like gzjlfsrq; no check here relates the two dates.
	 */
	private String gzjlpcrq;
	private Double gzjltjss;
	private Double gzjltjts;
	private Double gzjlwxfy;
	private Double gzjlwxgs;
	private String gzjlyfcs;
	private String gzjlyyfx;
	/**
	 * Nothing here loads these fields from sbtzid, so they hold only what was bound or set.
	 */
	private String tzcode;
	private String tznc;
	private String tzname;
	private String tzggxh;
	private String tzazdd;
	private String deptname;

	/**
	 * Null tells Struts there are no errors, so the request always proceeds to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Empty, so a form kept in the session carries earlier values into requests that omit a field.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public String getGzjlid() {
		return gzjlid;
	}

	public void setGzjlid(String gzjlid) {
		this.gzjlid = gzjlid;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public String getGzjlnum() {
		return gzjlnum;
	}

	public void setGzjlnum(String gzjlnum) {
		this.gzjlnum = gzjlnum;
	}

	public String getGzjlfsrq() {
		return gzjlfsrq;
	}

	public void setGzjlfsrq(String gzjlfsrq) {
		this.gzjlfsrq = gzjlfsrq;
	}

	public String getGzjlgzbw() {
		return gzjlgzbw;
	}

	public void setGzjlgzbw(String gzjlgzbw) {
		this.gzjlgzbw = gzjlgzbw;
	}

	public Integer getGztypeid() {
		return gztypeid;
	}

	public void setGztypeid(Integer gztypeid) {
		this.gztypeid = gztypeid;
	}

	public Integer getGzyytypeid() {
		return gzyytypeid;
	}

	public void setGzyytypeid(Integer gzyytypeid) {
		this.gzyytypeid = gzyytypeid;
	}

	public Integer getShcdtypeid() {
		return shcdtypeid;
	}

	public void setShcdtypeid(Integer shcdtypeid) {
		this.shcdtypeid = shcdtypeid;
	}

	public Integer getSghgtypeid() {
		return sghgtypeid;
	}

	public void setSghgtypeid(Integer sghgtypeid) {
		this.sghgtypeid = sghgtypeid;
	}

	public String getGzjljg() {
		return gzjljg;
	}

	public void setGzjljg(String gzjljg) {
		this.gzjljg = gzjljg;
	}

	public Double getGzjlgzss() {
		return gzjlgzss;
	}

	public void setGzjlgzss(Double gzjlgzss) {
		this.gzjlgzss = gzjlgzss;
	}

	public String getGzjlgzzr() {
		return gzjlgzzr;
	}

	public void setGzjlgzzr(String gzjlgzzr) {
		this.gzjlgzzr = gzjlgzzr;
	}

	public String getGzjlpcrq() {
		return gzjlpcrq;
	}

	public void setGzjlpcrq(String gzjlpcrq) {
		this.gzjlpcrq = gzjlpcrq;
	}

	public Double getGzjltjss() {
		return gzjltjss;
	}

	public void setGzjltjss(Double gzjltjss) {
		this.gzjltjss = gzjltjss;
	}

	public Double getGzjltjts() {
		return gzjltjts;
	}

	public void setGzjltjts(Double gzjltjts) {
		this.gzjltjts = gzjltjts;
	}

	public Double getGzjlwxfy() {
		return gzjlwxfy;
	}

	public void setGzjlwxfy(Double gzjlwxfy) {
		this.gzjlwxfy = gzjlwxfy;
	}

	public Double getGzjlwxgs() {
		return gzjlwxgs;
	}

	public void setGzjlwxgs(Double gzjlwxgs) {
		this.gzjlwxgs = gzjlwxgs;
	}

	public String getGzjlyfcs() {
		return gzjlyfcs;
	}

	public void setGzjlyfcs(String gzjlyfcs) {
		this.gzjlyfcs = gzjlyfcs;
	}

	public String getGzjlyyfx() {
		return gzjlyyfx;
	}

	public void setGzjlyyfx(String gzjlyyfx) {
		this.gzjlyyfx = gzjlyyfx;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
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

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
}
