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
	/** The name lists and reports show for the department. */
	private String dispname2;
	/** 1 for a department with no departments under it. */
	private Integer deEnd;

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

	public String getDispname2() {
		return dispname2;
	}

	public void setDispname2(String dispname2) {
		this.dispname2 = dispname2;
	}

	public Integer getDeEnd() {
		return deEnd;
	}

	public void setDeEnd(Integer deEnd) {
		this.deEnd = deEnd;
	}
}
