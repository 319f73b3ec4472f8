package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 受热金属检测对比表单
 */
public class SbJydbHForm extends ActionForm {
	
	/**
	 * ActionForm is serializable. Keep this value fixed while serialized copies of the form still
	 * need to load.
	 */
	private static final long serialVersionUID = -5650287664291768521L;
	/**
	 * Header fields and one detail row (pkJydbB, xm*) share this flat form, one item at a time.
	 */
	private String pkJydbH ; //主键
	/**
	 * This is the only field held as java.util.Date. The xm* dates below stay strings, so
	 * comparing them needs parsing.
	 */
	private Date dbdate;  //对比日期
	private String userid; //用户ID
	private Integer sbtzid;  //设备台帐ID
	private String bz;   //检验人员备注
	private Integer flag;  //校验标记
	
	private String pkJydbB;
	private String xmname;  //项目名称
    /**
     * This is a primitive double, so it reads 0.0 when unset and never null. A missing value
     * cannot be told apart from zero.
     */
    private double xmvalue;    //项目值
	
	private double xmwc;      //项目误差
	private String xmdw;       //项目单位
	private String xmbz;       //项目精度等级
	private String xmprvdate;   //项目最近一次校验日期
	private String xmnextdate;  //项目下一次日期
	/**
	 * Integer fields stay null until set, so check them before unboxing.
	 */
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
	 * Returning null means Struts sees no errors, so no input is checked before the action runs.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}
	/**
	 * Struts calls reset before populating the form. Left empty, a reused form keeps old values
	 * for any field the request omits.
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
	 * @return the dbdate
	 */
	public Date getDbdate() {
		return dbdate;
	}
	/**
	 * @param dbdate the dbdate to set
	 */
	public void setDbdate(Date dbdate) {
		this.dbdate = dbdate;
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
	 * @return the pkJydbH
	 */
	public String getPkJydbH() {
		return pkJydbH;
	}
	/**
	 * @param pkJydbH the pkJydbH to set
	 */
	public void setPkJydbH(String pkJydbH) {
		this.pkJydbH = pkJydbH;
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
	
	

}
