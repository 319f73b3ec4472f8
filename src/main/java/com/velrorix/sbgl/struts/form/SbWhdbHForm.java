package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a maintenance sheet. It holds the header fields plus the fields of a single body
 * row (pkWhdbB and the xm* fields), so one submission carries at most one row.
 */
public class SbWhdbHForm extends ActionForm {

	/**
	 * @return the deptname
	 */
	public String getDeptname() {
		return deptname;
	}

	/**
	 * @param deptname the deptname to set
	 */
	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	/**
	 * Fixed value keeps serialized instances compatible across recompiles.
	 */
	private static final long serialVersionUID = 6086426794919908662L;

	/**
	 * 保养单主键
	 */
	private String pkWhdbH;

	/**
	 * 用户ID外键
	 */
	private String userid;

	/**
	 * 登记日期
	 */
	private Date dbdate;

	/**
	 * 设备档案表外键
	 */
	private Integer sbtzid;

	/**
	 * 备注
	 */
	private String bz;

	/**
	 * 状态0已保存，1已提交
	 */
	private Integer flag;

	/**
	 * 保养单表体ID
	 */
	private String pkWhdbB;

	/**
	 * 项目名称
	 */
	private String xmname;

	/**
	 * 项目分值
	 */
	private double xmvalue;

	/**
	 * 项目完成
	 */
	private double xmwc;

	/**
	 * 单位
	 */
	private String xmdw;

	/**
	 * 标准
	 */
	private String xmbz;

	/**
	 * 上次保养时间
	 */
	private String xmprvdate;

	/**
	 * 下次保养时间
	 */
	private String xmnextdate;

	/**
	 * 保养周期天
	 */
	private Integer xmzq;
	
	/**
	 * Integer, so an absent value is null. By contrast, xmvalue and xmwc read as 0.0 when never
	 * set.
	 */
	private Integer xmjyfs;
	
	private String xmjyff;

	/**
	 * 绑定编码
	 */
	private Integer rowid;

	/**
	 * 设备编码
	 */
	private String tzcode;

	/**
	 * 设备名称
	 */
	private String tzname;
	
	/**
	 * 设备型号
	 */
	private String tzggxh;

	/**
	 * 设备别名
	 */
	private String tznc;

	/**
	 * 安装地点
	 */
	private String tzazdd;

	/**
	 * 部门名称
	 */
	private String deptname;
	/**
	 * Null means no errors, so the action always runs.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Clears nothing, so values from earlier population stay until overwritten.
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
	 * @param bz
	 *            the bz to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * @return the dbdate
	 */
	public Date getDbdate() {
		// Returns the stored Date itself, so a caller that modifies it also changes this form's
		// value.
		return dbdate;
	}

	/**
	 * @param dbdate
	 *            the dbdate to set
	 */
	public void setDbdate(Date dbdate) {
		// Stores the caller's Date instance as is, so later changes to it show up here.
		this.dbdate = dbdate;
	}

	/**
	 * @return the flag
	 */
	public Integer getFlag() {
		// Besides the 0 and 1 noted on the field, this can be null when never set, and callers
		// must handle that.
		return flag;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	/**
	 * @return the pkWhdbB
	 */
	public String getPkWhdbB() {
		return pkWhdbB;
	}

	/**
	 * @param pkWhdbB
	 *            the pkWhdbB to set
	 */
	public void setPkWhdbB(String pkWhdbB) {
		this.pkWhdbB = pkWhdbB;
	}

	/**
	 * @return the pkWhdbH
	 */
	public String getPkWhdbH() {
		return pkWhdbH;
	}

	/**
	 * @param pkWhdbH
	 *            the pkWhdbH to set
	 */
	public void setPkWhdbH(String pkWhdbH) {
		this.pkWhdbH = pkWhdbH;
	}

	/**
	 * @return the sbtzid
	 */
	public Integer getSbtzid() {
		return sbtzid;
	}

	/**
	 * @param sbtzid
	 *            the sbtzid to set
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
	 * @param userid
	 *            the userid to set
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
	 * @param xmbz
	 *            the xmbz to set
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
	 * @param xmdw
	 *            the xmdw to set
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
	 * @param xmname
	 *            the xmname to set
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
	 * @param xmvalue
	 *            the xmvalue to set
	 */
	public void setXmvalue(double xmvalue) {
		// Binary floating point, so values like 0.1 + 0.2 do not add to exactly 0.3. Compare
		// scores with a tolerance.
		this.xmvalue = xmvalue;
	}

	/**
	 * @return the xmwc
	 */
	public double getXmwc() {
		return xmwc;
	}

	/**
	 * @param xmwc
	 *            the xmwc to set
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
	 * @param xmzq
	 *            the xmzq to set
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
	 * @param tzcode
	 *            the tzcode to set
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
	 * @param tzggxh
	 *            the tzggxh to set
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
	 * @param tzname
	 *            the tzname to set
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
	 * @param tznc
	 *            the tznc to set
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
	 * @param tzazdd
	 *            the tzazdd to set
	 */
	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	/**
	 * @return the xmnextdate
	 */
	public String getXmnextdate() {
		// The previous and next dates are strings set independently. This form never derives
		// xmnextdate from xmprvdate and xmzq; a 30-day xmzq does not move it.
		return xmnextdate;
	}

	/**
	 * @param xmnextdate
	 *            the xmnextdate to set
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
	 * @param xmprvdate
	 *            the xmprvdate to set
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

}
