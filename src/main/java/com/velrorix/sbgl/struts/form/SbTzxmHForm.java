package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean for an investment project record. Request parameters are copied in by matching
 * each name to a setter, so renaming a getter/setter pair changes the parameter name the pages
 * must send.
 */
public class SbTzxmHForm extends ActionForm {

	/**
	 * Fixed value so serialized instances stay compatible across recompiles. Change it only when
	 * the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = -5139284886789614559L;
	/**
	 * 投资项目主键
	 */
	 private String tzxmhid;
	 private String deptid;
	 private String corpid;
	/**
	 * 项目号
	 */
	 private String xmCode;
		/**
	 * 项目名称
	 */
	 private String xmName;
    /**
	 * 立项单位
	 */
	 private String xmJsdw;
	 
	 private String xmJsdd;
   /**
	 * 项目管理人员
	 */
	 private String xmZzr;
   /**
	 * 立项文号
	 */
	 private String xmNxwh;
   /**
	 * 立项时间
	 */
	 private String xmNxsj;
   
  /**
	 * 审计单位
	 */
	 private String xmSjdw;
   /**
	 * 总投资
	 */
	 private double xmZtz;
	 /**
	  * The amount fields and the two short fields are primitives. A value that was never set reads
	  * as 0, not null, and cannot be told apart from a real zero.
	  */
	 private double xmHbtz;
	 private double xmAqtz;
	 private double xmZyjktz;
   /**
	 * 建设周期
	 */
	 private short xmJszq;
	 /**
	  * Date-like fields here are plain strings. This form checks neither their format nor their
	  * order, such as start before expected production.
	  */
	 private String xmKsjssj;
   /**
	 * 预计投产时间
	 */
	 private String xmYjtcsj;
   /**
	 * 验收时间
	 */
	 private String xmJgyssj;
   /**
	 * 验收结论为投
	 */
	 private String xmJgysry;
   /**
	 * 验收意见 
	 */
	 private String xmJgysyj;
	
	 
	 private String xmJgylwt;
		 /**
	 * 项目状态
	 */
	 private short xmJgbz;
  
	/**
	 * Returning null tells Struts there are no errors, so every submission goes on to the action
	 * unchecked.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Clears nothing. Fields keep whatever this instance already held before the new request's
	 * parameters are applied.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * @return the deptid
	 */
	public String getDeptid() {
		return deptid;
	}

	/**
	 * @param deptid the deptid to set
	 */
	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	/**
	 * @return the tzxmhid
	 */
	public String getTzxmhid() {
		return tzxmhid;
	}

	/**
	 * @param tzxmhid the tzxmhid to set
	 */
	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}

	/**
	 * @return the xmAqtz
	 */
	public double getXmAqtz() {
		return xmAqtz;
	}

	/**
	 * @param xmAqtz the xmAqtz to set
	 */
	public void setXmAqtz(double xmAqtz) {
		this.xmAqtz = xmAqtz;
	}

	/**
	 * @return the xmCode
	 */
	public String getXmCode() {
		return xmCode;
	}

	/**
	 * @param xmCode the xmCode to set
	 */
	public void setXmCode(String xmCode) {
		this.xmCode = xmCode;
	}

	/**
	 * @return the xmHbtz
	 */
	public double getXmHbtz() {
		return xmHbtz;
	}

	/**
	 * @param xmHbtz the xmHbtz to set
	 */
	public void setXmHbtz(double xmHbtz) {
		this.xmHbtz = xmHbtz;
	}

	/**
	 * @return the xmJgbz
	 */
	public short getXmJgbz() {
		return xmJgbz;
	}

	/**
	 * @param xmJgbz the xmJgbz to set
	 */
	public void setXmJgbz(short xmJgbz) {
		this.xmJgbz = xmJgbz;
	}

	/**
	 * @return the xmJgylwt
	 */
	public String getXmJgylwt() {
		return xmJgylwt;
	}

	/**
	 * @param xmJgylwt the xmJgylwt to set
	 */
	public void setXmJgylwt(String xmJgylwt) {
		this.xmJgylwt = xmJgylwt;
	}

	/**
	 * @return the xmJgysry
	 */
	public String getXmJgysry() {
		return xmJgysry;
	}

	/**
	 * @param xmJgysry the xmJgysry to set
	 */
	public void setXmJgysry(String xmJgysry) {
		this.xmJgysry = xmJgysry;
	}

	/**
	 * @return the xmJgysyj
	 */
	public String getXmJgysyj() {
		return xmJgysyj;
	}

	/**
	 * @param xmJgysyj the xmJgysyj to set
	 */
	public void setXmJgysyj(String xmJgysyj) {
		this.xmJgysyj = xmJgysyj;
	}

	/**
	 * @return the xmJsdd
	 */
	public String getXmJsdd() {
		return xmJsdd;
	}

	/**
	 * @param xmJsdd the xmJsdd to set
	 */
	public void setXmJsdd(String xmJsdd) {
		this.xmJsdd = xmJsdd;
	}

	/**
	 * @return the xmJsdw
	 */
	public String getXmJsdw() {
		return xmJsdw;
	}

	/**
	 * @param xmJsdw the xmJsdw to set
	 */
	public void setXmJsdw(String xmJsdw) {
		this.xmJsdw = xmJsdw;
	}

	/**
	 * @return the xmJszq
	 */
	public short getXmJszq() {
		return xmJszq;
	}

	/**
	 * @param xmJszq the xmJszq to set
	 */
	public void setXmJszq(short xmJszq) {
		this.xmJszq = xmJszq;
	}

	/**
	 * @return the xmName
	 */
	public String getXmName() {
		return xmName;
	}

	/**
	 * @param xmName the xmName to set
	 */
	public void setXmName(String xmName) {
		this.xmName = xmName;
	}

	/**
	 * @return the xmNxwh
	 */
	public String getXmNxwh() {
		return xmNxwh;
	}

	/**
	 * @param xmNxwh the xmNxwh to set
	 */
	public void setXmNxwh(String xmNxwh) {
		this.xmNxwh = xmNxwh;
	}

	/**
	 * @return the xmSjdw
	 */
	public String getXmSjdw() {
		return xmSjdw;
	}

	/**
	 * @param xmSjdw the xmSjdw to set
	 */
	public void setXmSjdw(String xmSjdw) {
		this.xmSjdw = xmSjdw;
	}

	/**
	 * @return the xmZtz
	 */
	public double getXmZtz() {
		return xmZtz;
	}

	/**
	 * @param xmZtz the xmZtz to set
	 */
	public void setXmZtz(double xmZtz) {
		this.xmZtz = xmZtz;
	}

	/**
	 * @return the xmZyjktz
	 */
	public double getXmZyjktz() {
		return xmZyjktz;
	}

	/**
	 * @param xmZyjktz the xmZyjktz to set
	 */
	public void setXmZyjktz(double xmZyjktz) {
		this.xmZyjktz = xmZyjktz;
	}

	/**
	 * @return the xmZzr
	 */
	public String getXmZzr() {
		return xmZzr;
	}

	/**
	 * @param xmZzr the xmZzr to set
	 */
	public void setXmZzr(String xmZzr) {
		this.xmZzr = xmZzr;
	}

	/**
	 * @return the xmJgyssj
	 */
	public String getXmJgyssj() {
		return xmJgyssj;
	}

	/**
	 * @param xmJgyssj the xmJgyssj to set
	 */
	public void setXmJgyssj(String xmJgyssj) {
		this.xmJgyssj = xmJgyssj;
	}

	/**
	 * @return the xmKsjssj
	 */
	public String getXmKsjssj() {
		return xmKsjssj;
	}

	/**
	 * @param xmKsjssj the xmKsjssj to set
	 */
	public void setXmKsjssj(String xmKsjssj) {
		this.xmKsjssj = xmKsjssj;
	}

	/**
	 * @return the xmNxsj
	 */
	public String getXmNxsj() {
		return xmNxsj;
	}

	/**
	 * @param xmNxsj the xmNxsj to set
	 */
	public void setXmNxsj(String xmNxsj) {
		this.xmNxsj = xmNxsj;
	}

	/**
	 * @return the xmYjtcsj
	 */
	public String getXmYjtcsj() {
		return xmYjtcsj;
	}

	/**
	 * @param xmYjtcsj the xmYjtcsj to set
	 */
	public void setXmYjtcsj(String xmYjtcsj) {
		this.xmYjtcsj = xmYjtcsj;
	}

	/**
	 * @return the corpid
	 */
	public String getCorpid() {
		return corpid;
	}

	/**
	 * @param corpid the corpid to set
	 */
	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}
	
   

}
