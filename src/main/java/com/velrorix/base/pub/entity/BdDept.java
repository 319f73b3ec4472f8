package com.velrorix.base.pub.entity;

/**
 * A department of a company.
 */
public class BdDept implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String deptid;
	private String deCode;
	private String deName;
	private BdCorp bdCorp;

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeCode() {
		return deCode;
	}

	public void setDeCode(String deCode) {
		this.deCode = deCode;
	}

	public String getDeName() {
		return deName;
	}

	public void setDeName(String deName) {
		this.deName = deName;
	}

	public BdCorp getBdCorp() {
		return bdCorp;
	}

	public void setBdCorp(BdCorp bdCorp) {
		this.bdCorp = bdCorp;
	}

	/** The name lists and transfer lines show for the department. */
	public String getDispname2() {
		return deName;
	}
}
