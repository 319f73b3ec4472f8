package com.velrorix.base.pub.business;

import com.velrorix.base.pub.entity.BdDept;

import java.util.List;

/**
 * The departments.
 */
public interface BdDeptManager {

	BdDept findByID(String deptid);

	/** The departments (BdDept) of a company, by department code. */
	List getUsedListByCorp(String corpid, String fcbz);
}
