package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 超声波测厚计录表单
 */
public class SbJyrsHForm extends ActionForm {

	/**
	 * ActionForm is serializable. Keep this value fixed while serialized copies of the form, such
	 * as session-stored ones, still need to load.
	 */
	private static final long serialVersionUID = -2484194891571839607L;
	/**
	 * Header (H) fields and one detail (B) row share this flat form, so each xm* field holds a
	 * single item at a time.
	 */
	private String pkJyrsH ;  //主表主键
	private String pkJydbB;   //对比表主表 外键
	private String rsdate;    //日期
	private String rsnum;     //人数
	/**
	 * This is text like ctvalue, so any numeric use has to parse it. A blank or null value gives
	 * no digit count.
	 */
	private String tvalue;    //出场换算值的小数位数
	private String ctvalue;     //出场换算值
	private String jddj;     //精度等级
	/**
	 * This is a primitive double, so it is 0.0 until set and never null. An unset cost reads the
	 * same as a real zero, and the same holds for xmvalue, xmclvalue and xmwc.
	 */
	private double jcfy;      //检测费用
	/**
	 * Integer wrappers stay null until set, unlike the doubles, so check them before unboxing.
	 */
	private Integer jcjlflag;   //检测结论
	private String jcjlnote;   //检测结论描述
	private String jcdw;       //检测单位
	private String jcry;       //检测人员
	private String userid;    //用户id
	private Integer sbtzid;     //设备台帐ID
	private String bz;       //备注
	private Integer flag;      //校验标记
	private String pkJyrsB;    //主键从表
	private String xmname;     //项目名称
	private double xmvalue;    //项目值
	/**
	 * There is a single measured value with no min/max pair, unlike the force-bearing metal record
	 * form.
	 */
	private double xmclvalue;    //项目测量值
	private double xmwc;      //项目误差
	private String xmdw;       //项目单位
	private String xmbz;       //项目精度等级
	/**
	 * Dates are plain strings, and this form checks no format.
	 */
	private String xmprvdate;   //项目最近一次校验日期
	private String xmnextdate;  //项目下一次日期
	private Integer xmzq;    //项目周期
	private Integer xmjyfs;     //校验方式
	private String xmjyff;     //校验方法
	
	
	
	private Integer rowid;    //序号
	private String tzcode;   //设备台帐内部编号
	private String tznc;     //设备台帐出厂自编号 
	private String tzname;     //设备台帐 设备名称
	private String tzggxh;     //设备台帐规格型号
	private String tzazdd;     //设备台帐安装地点
	
	private String deptname;  //单位名称
	
	
	
	
	public String getDeptname() {
		return deptname;
	}
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	/**
	 * Returning null tells Struts there are no errors, so every submission reaches the action with
	 * its values unchecked.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}
	/**
	 * Struts calls reset before filling the form from the request. Because this is empty, a reused
	 * form keeps its earlier values for any field the request leaves out.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {		
		
	}
	/**
	 * @return the bz
	 */
	public String getBz() {
		return bz;
	}
	/**
	 * @param bz the bz to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * @return the flag
	 */
	public Integer getFlag() {
		return flag;
	}
	/**
	 * @param flag the flag to set
	 */
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	/**
	 * @return the pkJyrsB
	 */
	public String getPkJyrsB() {
		return pkJyrsB;
	}
	/**
	 * @param pkJyrsB the pkJyrsB to set
	 */
	public void setPkJyrsB(String pkJyrsB) {
		this.pkJyrsB = pkJyrsB;
	}
	/**
	 * @return the pkJyrsH
	 */
	public String getPkJyrsH() {
		return pkJyrsH;
	}
	/**
	 * @param pkJyrsH the pkJyrsH to set
	 */
	public void setPkJyrsH(String pkJyrsH) {
		this.pkJyrsH = pkJyrsH;
	}
	/**
	 * @return the sbtzid
	 */
	public Integer getSbtzid() {
		return sbtzid;
	}
	/**
	 * @param sbtzid the sbtzid to set
	 */
	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * @return the xmbz
	 */
	public String getXmbz() {
		return xmbz;
	}
	/**
	 * @param xmbz the xmbz to set
	 */
	public void setXmbz(String xmbz) {
		this.xmbz = xmbz;
	}
	/**
	 * @return the xmdw
	 */
	public String getXmdw() {
		return xmdw;
	}
	/**
	 * @param xmdw the xmdw to set
	 */
	public void setXmdw(String xmdw) {
		this.xmdw = xmdw;
	}
	/**
	 * @return the xmname
	 */
	public String getXmname() {
		return xmname;
	}
	/**
	 * @param xmname the xmname to set
	 */
	public void setXmname(String xmname) {
		this.xmname = xmname;
	}
	/**
	 * @return the xmvalue
	 */
	public double getXmvalue() {
		return xmvalue;
	}
	/**
	 * @param xmvalue the xmvalue to set
	 */
	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}
	/**
	 * @return the xmwc
	 */
	public double getXmwc() {
		return xmwc;
	}
	/**
	 * @param xmwc the xmwc to set
	 */
	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}
	/**
	 * @return the xmzq
	 */
	public Integer getXmzq() {
		return xmzq;
	}
	/**
	 * @param xmzq the xmzq to set
	 */
	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
	}
	/**
	 * @return the tzcode
	 */
	public String getTzcode() {
		return tzcode;
	}
	/**
	 * @param tzcode the tzcode to set
	 */
	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}
	/**
	 * @return the tzggxh
	 */
	public String getTzggxh() {
		return tzggxh;
	}
	/**
	 * @param tzggxh the tzggxh to set
	 */
	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}
	/**
	 * @return the tzname
	 */
	public String getTzname() {
		return tzname;
	}
	/**
	 * @param tzname the tzname to set
	 */
	public void setTzname(String tzname) {
		this.tzname = tzname;
	}
	/**
	 * @return the tznc
	 */
	public String getTznc() {
		return tznc;
	}
	/**
	 * @param tznc the tznc to set
	 */
	public void setTznc(String tznc) {
		this.tznc = tznc;
	}
	/**
	 * @return the tzazdd
	 */
	public String getTzazdd() {
		return tzazdd;
	}
	/**
	 * @param tzazdd the tzazdd to set
	 */
	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}
	/**
	 * @return the xmnextdate
	 */
	public String getXmnextdate() {
		return xmnextdate;
	}
	/**
	 * @param xmnextdate the xmnextdate to set
	 */
	public void setXmnextdate(String xmnextdate) {
		this.xmnextdate = xmnextdate;
	}
	/**
	 * @return the xmprvdate
	 */
	public String getXmprvdate() {
		return xmprvdate;
	}
	/**
	 * @param xmprvdate the xmprvdate to set
	 */
	public void setXmprvdate(String xmprvdate) {
		this.xmprvdate = xmprvdate;
	}
	/**
	 * @return the rowid
	 */
	public Integer getRowid() {
		return rowid;
	}
	/**
	 * @param rowid the rowid to set
	 */
	public void setRowid(Integer rowid) {
		this.rowid = rowid;
	}
	/**
	 * @return the xmjyff
	 */
	public String getXmjyff() {
		return xmjyff;
	}
	/**
	 * @param xmjyff the xmjyff to set
	 */
	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}
	/**
	 * @return the xmjyfs
	 */
	public Integer getXmjyfs() {
		return xmjyfs;
	}
	/**
	 * @param xmjyfs the xmjyfs to set
	 */
	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}
	/**
	 * @return the ctvalue
	 */
	public String getCtvalue() {
		return ctvalue;
	}
	/**
	 * @param ctvalue the ctvalue to set
	 */
	public void setCtvalue(String ctvalue) {
		this.ctvalue = ctvalue;
	}
	/**
	 * @return the jcdw
	 */
	public String getJcdw() {
		return jcdw;
	}
	/**
	 * @param jcdw the jcdw to set
	 */
	public void setJcdw(String jcdw) {
		this.jcdw = jcdw;
	}
	/**
	 * @return the jcfy
	 */
	public double getJcfy() {
		return jcfy;
	}
	/**
	 * @param jcfy the jcfy to set
	 */
	public void setJcfy(double jcfy) {
		this.jcfy = jcfy;
	}
	/**
	 * @return the jcjlflag
	 */
	public Integer getJcjlflag() {
		return jcjlflag;
	}
	/**
	 * @param jcjlflag the jcjlflag to set
	 */
	public void setJcjlflag(Integer jcjlflag) {
		this.jcjlflag = jcjlflag;
	}
	/**
	 * @return the jcjlnote
	 */
	public String getJcjlnote() {
		return jcjlnote;
	}
	/**
	 * @param jcjlnote the jcjlnote to set
	 */
	public void setJcjlnote(String jcjlnote) {
		this.jcjlnote = jcjlnote;
	}
	/**
	 * @return the jcry
	 */
	public String getJcry() {
		return jcry;
	}
	/**
	 * @param jcry the jcry to set
	 */
	public void setJcry(String jcry) {
		this.jcry = jcry;
	}
	/**
	 * @return the jddj
	 */
	public String getJddj() {
		return jddj;
	}
	/**
	 * @param jddj the jddj to set
	 */
	public void setJddj(String jddj) {
		this.jddj = jddj;
	}
	/**
	 * @return the pkJydbB
	 */
	public String getPkJydbB() {
		return pkJydbB;
	}
	/**
	 * @param pkJydbB the pkJydbB to set
	 */
	public void setPkJydbB(String pkJydbB) {
		this.pkJydbB = pkJydbB;
	}
	/**
	 * @return the rsnum
	 */
	public String getRsnum() {
		return rsnum;
	}
	/**
	 * @param rsnum the rsnum to set
	 */
	public void setRsnum(String rsnum) {
		this.rsnum = rsnum;
	}
	/**
	 * @return the tvalue
	 */
	public String getTvalue() {
		return tvalue;
	}
	/**
	 * @param tvalue the tvalue to set
	 */
	public void setTvalue(String tvalue) {
		this.tvalue = tvalue;
	}
	/**
	 * @return the xmclvalue
	 */
	public double getXmclvalue() {
		return xmclvalue;
	}
	/**
	 * @param xmclvalue the xmclvalue to set
	 */
	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}
	/**
	 * @return the rsdate
	 */
	public String getRsdate() {
		return rsdate;
	}
	/**
	 * @param rsdate the rsdate to set
	 */
	public void setRsdate(String rsdate) {
		this.rsdate = rsdate;
	}
	
	
}
