package com.velrorix.base.pub.entity;

/**
 * A user of the program; he belongs to a department and through it to a company.
 */
public class BdUser implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String usName;
	private String usPassword;
	private BdDept bdDept;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsName() {
		return usName;
	}

	public void setUsName(String usName) {
		this.usName = usName;
	}

	public String getUsPassword() {
		return usPassword;
	}

	public void setUsPassword(String usPassword) {
		this.usPassword = usPassword;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}
}
