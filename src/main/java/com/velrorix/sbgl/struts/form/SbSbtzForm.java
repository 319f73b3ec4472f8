/*
 * Holds the values of one Struts form as private fields that have public getters and setters.
 * Struts fills the bean through the setters, matching request parameter names, and the action and
 * views read the values back through the getters. Several values come in pairs: a typed field and
 * a second field with a "2" suffix, such as settypeid and settypeid2, tzyz and tzyz2, or tzgzrq
 * and tzgzrq2. No code here links the two fields of a pair, so each one is set and read on its
 * own. The form adds no checks and no defaults: validate accepts everything and reset clears
 * nothing.
 */
package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Wrapper types (Integer, Double) let a field stay null when nothing was entered, so readers of
 * these getters must handle null before unboxing.
 */
public class SbSbtzForm  extends ActionForm {
	/**
	 * ActionForm is Serializable. A fixed serialVersionUID keeps serialized copies readable after
	 * recompiling, so change it only when old copies should be rejected.
	 */
	private static final long serialVersionUID = 3204750456235145647L;
	/**
	 * 制造厂家
	 */
	private String tzzccj;
	/**
	 * 规格型号
	 */
	private String tzggxh;
	/**
	 * 计量单位
	 */
	private Integer settypeid;
	/**
	 * Kept apart from the Integer settypeid above. Neither setter writes the other field, so a
	 * caller that needs both must set both.
	 */
	private String settypeid2;
	/**
	 * 制造日期
	 */
	private String tzzscs;
	/**
	 * 安装地址
	 */
	private String tzazdd;
	/**
	 * 数量
	 */
	private Integer tzsl;
	/**
	 * 设备ID
	 */
	private Integer sbtzid;
	/**
	 * 备注
	 */
	private String tzbz;
	/**
	 * Null until set, like every object-typed field here; no constructor or reset gives it a
	 * default.
	 */
	private Integer zttypeid;
	/**
	 * This class does no date parsing, so a Date field gets a value only from the converter that
	 * populates the bean or from a direct setter call.
	 */
	private Date tzlrsj;
	/**
	 * 设备类型
	 */
	private Integer devicetypeid;
	/**
	 * A String kept beside the Integer devicetypeid. The same independent pairing holds for znid2,
	 * zcflid2, djflid2, abcid2 and tzsbtypeid2.
	 */
	private String devicetypeid2;
	/**
	 * 种能
	 */
	private Integer znid;
	private String znid2;
	/**
	 * 资产分类
	 */
	private Integer zcflid;
	private String zcflid2;
	private Integer djflid;
	private String djflid2;
	/**
	 * 所属项目
	 */
	private Integer abcid;
	private String abcid2;
	/**
	 * 设备大类
	 */
	private Integer tzsbtypeid;
	private String tzsbtypeid2;
	/**
	 * 投资单位
	 */
	private String tzdw;
	/**
	 * 冲账
	 */
	private String tzcz;
	private String tzsbyt;
	/**
	 * 设备地点
	 */
	private String tzdz;
	/**
	 * 安装单位
	 */
	private String tzabc;
	/**
	 * 安装日期
	 */
	private Date tzazrq;
	/**
	 * 启用日期
	 */
	private Date tzqyrq;
	/**
	 * 原值
	 */
	private Double tzyz;
	/**
	 * A second Double held next to tzyz. Its getter and setter read and write only this field,
	 * never tzyz.
	 */
	private Double tzyz2;
	/**
	 * 工源类别
	 */
	private Integer structypeid;
	/**
	 * 出厂编号
	 */
	private String tzccbh;
	/**
	 * 使用部门
	 */
	private String deptid;
	/**
	 * Both deptid and deptid2 are Strings, unlike the Integer/String pairs above, so the suffix
	 * does not mark a type difference here.
	 */
	private String deptid2;
	private String corpid;
	/**
	 * corpid and corpid2 follow the same String/String pattern as deptid and deptid2, and nothing
	 * keeps them equal.
	 */
	private String corpid2;
	/**
	 * 出厂日期
	 */
	private Date tzccrq;
	private String tzname;
	private String tzcode;
	private String tzzsbbz;
	private String tzscsbbz;
	private String tzzjxgsj;
	private String tzbfbz;
	private String tzgjsbbz;
	private String tzwhsbbz;
	private String tzsbth;
	private String tzzckh;
	private Date tzgzrq;
	/**
	 * A second Date next to tzgzrq. Each has its own accessors, and no ordering between the two
	 * dates is enforced.
	 */
	private Date tzgzrq2;
	private Integer tzlrr;
	private String tznc;
	private String tzsbwh;
	private String tzghdw;
	/**
	 * An Integer, so it stays null when the request carries no value for it.
	 */
	private Integer ordercol;
	/**
	 * Declared last, but its getter and setter come first among the methods; the order of
	 * accessors has no effect on population.
	 */
	private String corpname;
	
	



	public String getCorpname() {
		return corpname;
	}
	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}
	/**
	 * Struts treats a null result like an empty error set, so input is never rejected here. Any
	 * required-field or range checks must run in the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}
	/**
	 * Struts calls reset before populating the bean. With an empty body, a reused instance (for
	 * example a session-scoped one) keeps earlier values for any field that the next request does
	 * not send.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}
	public String getTzzccj() {
		return tzzccj;
	}
	public void setTzzccj(String tzzccj) {
		this.tzzccj = tzzccj;
	}
	public String getTzggxh() {
		return tzggxh;
	}
	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}
	public Integer getSettypeid() {
		return settypeid;
	}
	public void setSettypeid(Integer settypeid) {
		this.settypeid = settypeid;
	}
	public String getSettypeid2() {
		return settypeid2;
	}
	public void setSettypeid2(String settypeid2) {
		this.settypeid2 = settypeid2;
	}
	public String getTzzscs() {
		return tzzscs;
	}
	public void setTzzscs(String tzzscs) {
		this.tzzscs = tzzscs;
	}
	public String getTzazdd() {
		return tzazdd;
	}
	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}
	public Integer getTzsl() {
		return tzsl;
	}
	public void setTzsl(Integer tzsl) {
		this.tzsl = tzsl;
	}
	public Integer getSbtzid() {
		return sbtzid;
	}
	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}
	public String getTzbz() {
		return tzbz;
	}
	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}
	public Integer getZttypeid() {
		return zttypeid;
	}
	public void setZttypeid(Integer zttypeid) {
		this.zttypeid = zttypeid;
	}
	public Date getTzlrsj() {
		return tzlrsj;
	}
	public void setTzlrsj(Date tzlrsj) {
		this.tzlrsj = tzlrsj;
	}
	public Integer getDevicetypeid() {
		return devicetypeid;
	}
	public void setDevicetypeid(Integer devicetypeid) {
		this.devicetypeid = devicetypeid;
	}
	public String getDevicetypeid2() {
		return devicetypeid2;
	}
	public void setDevicetypeid2(String devicetypeid2) {
		this.devicetypeid2 = devicetypeid2;
	}
	public Integer getZnid() {
		return znid;
	}
	public void setZnid(Integer znid) {
		this.znid = znid;
	}
	public String getZnid2() {
		return znid2;
	}
	public void setZnid2(String znid2) {
		this.znid2 = znid2;
	}
	public Integer getDjflid() {
		return djflid;
	}
	public void setDjflid(Integer djflid) {
		this.djflid = djflid;
	}
	public String getDjflid2() {
		return djflid2;
	}
	public void setDjflid2(String djflid2) {
		this.djflid2 = djflid2;
	}
	public Integer getZcflid() {
		return zcflid;
	}
	public void setZcflid(Integer zcflid) {
		this.zcflid = zcflid;
	}
	public String getZcflid2() {
		return zcflid2;
	}
	public void setZcflid2(String zcflid2) {
		this.zcflid2 = zcflid2;
	}
	public Integer getAbcid() {
		return abcid;
	}
	public void setAbcid(Integer abcid) {
		this.abcid = abcid;
	}
	public String getAbcid2() {
		return abcid2;
	}
	public void setAbcid2(String abcid2) {
		this.abcid2 = abcid2;
	}
	public Integer getTzsbtypeid() {
		return tzsbtypeid;
	}
	public void setTzsbtypeid(Integer tzsbtypeid) {
		this.tzsbtypeid = tzsbtypeid;
	}
	public String getTzsbtypeid2() {
		return tzsbtypeid2;
	}
	public void setTzsbtypeid2(String tzsbtypeid2) {
		this.tzsbtypeid2 = tzsbtypeid2;
	}
	public String getTzdw() {
		return tzdw;
	}
	public void setTzdw(String tzdw) {
		this.tzdw = tzdw;
	}
	public String getTzcz() {
		return tzcz;
	}
	public void setTzcz(String tzcz) {
		this.tzcz = tzcz;
	}
	public String getTzsbyt() {
		return tzsbyt;
	}
	public void setTzsbyt(String tzsbyt) {
		this.tzsbyt = tzsbyt;
	}
	public String getTzdz() {
		return tzdz;
	}
	public void setTzdz(String tzdz) {
		this.tzdz = tzdz;
	}
	public String getTzabc() {
		return tzabc;
	}
	public void setTzabc(String tzabc) {
		this.tzabc = tzabc;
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
	public Double getTzyz() {
		return tzyz;
	}
	/**
	 * Sits between getTzyz and getTzyz2, but it writes only tzyz2.
	 */
	public void setTzyz2(Double tzyz2) {
		this.tzyz2 = tzyz2;
	}
	public Double getTzyz2() {
		return tzyz2;
	}
	/**
	 * Writes only tzyz; setting it leaves tzyz2 unchanged.
	 */
	public void setTzyz(Double tzyz) {
		this.tzyz = tzyz;
	}
	public Integer getStructypeid() {
		return structypeid;
	}
	public void setStructypeid(Integer structypeid) {
		this.structypeid = structypeid;
	}
	public String getTzccbh() {
		return tzccbh;
	}
	public void setTzccbh(String tzccbh) {
		this.tzccbh = tzccbh;
	}
	public String getCorpid() {
		return corpid;
	}
	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}
	public String getCorpid2() {
		return corpid2;
	}
	public void setCorpid2(String corpid2) {
		this.corpid2 = corpid2;
	}
	public String getDeptid() {
		return deptid;
	}
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}
	public String getDeptid2() {
		return deptid2;
	}
	public void setDeptid2(String deptid2) {
		this.deptid2 = deptid2;
	}
	public Date getTzccrq() {
		return tzccrq;
	}
	public void setTzccrq(Date tzccrq) {
		this.tzccrq = tzccrq;
	}
	public String getTzname() {
		return tzname;
	}
	public void setTzname(String tzname) {
		this.tzname = tzname;
	}
	public String getTzcode() {
		return tzcode;
	}
	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}
	public String getTzzsbbz() {
		return tzzsbbz;
	}
	public void setTzzsbbz(String tzzsbbz) {
		this.tzzsbbz = tzzsbbz;
	}
	public String getTzscsbbz() {
		return tzscsbbz;
	}
	public void setTzscsbbz(String tzscsbbz) {
		this.tzscsbbz = tzscsbbz;
	}
	public String getTzzjxgsj() {
		return tzzjxgsj;
	}
	public void setTzzjxgsj(String tzzjxgsj) {
		this.tzzjxgsj = tzzjxgsj;
	}
	public String getTzbfbz() {
		return tzbfbz;
	}
	public void setTzbfbz(String tzbfbz) {
		this.tzbfbz = tzbfbz;
	}
	public String getTzgjsbbz() {
		return tzgjsbbz;
	}
	public void setTzgjsbbz(String tzgjsbbz) {
		this.tzgjsbbz = tzgjsbbz;
	}
	public String getTzwhsbbz() {
		return tzwhsbbz;
	}
	public void setTzwhsbbz(String tzwhsbbz) {
		this.tzwhsbbz = tzwhsbbz;
	}
	public String getTzsbth() {
		return tzsbth;
	}
	public void setTzsbth(String tzsbth) {
		this.tzsbth = tzsbth;
	}
	public String getTzzckh() {
		return tzzckh;
	}
	public void setTzzckh(String tzzckh) {
		this.tzzckh = tzzckh;
	}
	public Date getTzgzrq() {
		return tzgzrq;
	}
	public void setTzgzrq(Date tzgzrq) {
		this.tzgzrq = tzgzrq;
	}
	public Date getTzgzrq2() {
		return tzgzrq2;
	}
	public void setTzgzrq2(Date tzgzrq2) {
		this.tzgzrq2 = tzgzrq2;
	}
	public Integer getTzlrr() {
		return tzlrr;
	}
	public void setTzlrr(Integer tzlrr) {
		this.tzlrr = tzlrr;
	}
	public String getTznc() {
		return tznc;
	}
	public void setTznc(String tznc) {
		this.tznc = tznc;
	}
	public String getTzghdw() {
		return tzghdw;
	}
	public void setTzghdw(String tzghdw) {
		this.tzghdw = tzghdw;
	}
	public String getTzsbwh() {
		return tzsbwh;
	}
	public void setTzsbwh(String tzsbwh) {
		this.tzsbwh = tzsbwh;
	}
	public Integer getOrdercol() {
		return ordercol;
	}
	public void setOrdercol(Integer ordercol) {
		this.ordercol = ordercol;
	}
	
	

}
