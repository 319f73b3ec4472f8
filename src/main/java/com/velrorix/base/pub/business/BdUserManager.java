package com.velrorix.base.pub.business;

import com.velrorix.base.pub.entity.BdUser;

import java.util.List;

/**
 * Users, and the companies and departments a user may work on for a function code: his own company, and the
 * companies granted to him for that function.
 */
public interface BdUserManager {

	BdUser findByID(String userid);

	/** The companies (BdCorp) the user may work on, by company code. */
	List getOprCorpList(BdUser user, Short funcid, String fcbz);

	/** The same companies as quoted ids for an "in (...)" list. */
	String getOprCorpListToTxt(BdUser user, Short funcid, String fcbz);

	/** The departments (tree nodes of type 1) of corpid, or of every company the user may work on when it is empty. */
	List getOprDeptList(BdUser user, String corpid, Short funcid, String fcbz);

	/** The same departments as quoted ids for an "in (...)" list. */
	String getOprDeptListToTxt(BdUser user, String corpid, Short funcid, String fcbz);

	/**
	 * The condition that keeps equipment rows to the user's companies: type "S" for SQL on a table with a deptid
	 * column (alias prefix, or none), "H" for HQL on the equipment item reached through prefix.
	 */
	String getDCRightSQL(BdUser user, String type, String prefix, Short funcid);

	/** The companies the user may work on (nodes of type 0), each followed by its departments (type 1). */
	List getCorpDeptTree(BdUser user, Short funcid, String fcbz);

	/** One company of the user's with its departments, as getCorpDeptTree gives them. */
	List getSeleCorpDeptTree(BdUser user, String corpid, Short funcid, String fcbz);
}
