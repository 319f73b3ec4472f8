/*
 * Works out the companies and departments a user may act on for a function code, and returns them
 * as entity lists, quoted id text, an SQL or HQL condition, or tree nodes. Every public query
 * starts from oprCorpids, which lists the user's own company and then the companies bd_userqx
 * grants him. oprDepts narrows that list to one company when one is asked for, then loads the
 * departments. The injected BdUserDAO must be set before any call, and the user must have a
 * department with a company.
 */
package com.velrorix.base.pub.business.impl;

import com.velrorix.base.pub.DAO.BdUserDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.base.pub.entity.BdUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A user may work, for a function code, on his own company and on the companies bd_userqx grants him for that
 * function, with all their departments.
 */
public class BdUserManagerImpl implements BdUserManager {

	private BdUserDAO dao = null;

	public BdUserDAO getDao() {
		return dao;
	}

	public void setDao(BdUserDAO dao) {
		this.dao = dao;
	}

	public BdUser findByID(String userid) {
		return userid == null ? null : dao.findById(userid.trim());
	}

	/**
	 * The user's own company comes first, then the grants in query order, each id once: own C1
	 * with grants C2 and C1 gives [C1, C2]. A user with no department or company throws
	 * NullPointerException.
	 */
	private List oprCorpids(BdUser user, Short funcid) {
		List ids = new ArrayList();
		ids.add(user.getBdDept().getBdCorp().getCorpid());
		for (Iterator it = dao.getGrantedCorpids(user.getUserid(), funcid).iterator(); it.hasNext();) {
			Object id = it.next();
			if (!ids.contains(id)) {
				ids.add(id);
			}
		}
		return ids;
	}

	/**
	 * The id list always holds at least the user's own company, so the in list is never empty.
	 */
	public List getOprCorpList(BdUser user, Short funcid, String fcbz) {
		return dao.getHibernateTemplate().findByNamedParam(
				"from BdCorp f where f.corpid in (:ids) order by f.coCode", "ids", oprCorpids(user, funcid));
	}

	public String getOprCorpListToTxt(BdUser user, Short funcid, String fcbz) {
		return quotedList(oprCorpids(user, funcid));
	}

	/** The departments of the user's companies, of corpid alone when it is given. */
	private List oprDepts(BdUser user, String corpid, Short funcid) {
		List corpids = oprCorpids(user, funcid);
		// A given corpid keeps only itself, and only if the user may work on it; any other corpid
		// empties the list. A blank corpid counts as not given.
		if (corpid != null && corpid.trim().length() > 0) {
			corpids.retainAll(Collections.singletonList(corpid.trim()));
		}
		// Returning here keeps an empty list out of the in (:ids) query.
		if (corpids.isEmpty()) {
			return corpids;
		}
		return dao.getHibernateTemplate().findByNamedParam(
				"from BdDept f where f.bdCorp.corpid in (:ids) order by f.bdCorp.coCode, f.deCode", "ids", corpids);
	}

	public List getOprDeptList(BdUser user, String corpid, Short funcid, String fcbz) {
		List nodes = new ArrayList();
		for (Iterator it = oprDepts(user, corpid, funcid).iterator(); it.hasNext();) {
			nodes.add(deptNode((BdDept) it.next()));
		}
		return nodes;
	}

	public String getOprDeptListToTxt(BdUser user, String corpid, Short funcid, String fcbz) {
		List ids = new ArrayList();
		for (Iterator it = oprDepts(user, corpid, funcid).iterator(); it.hasNext();) {
			ids.add(((BdDept) it.next()).getDeptid());
		}
		return quotedList(ids);
	}

	public String getDCRightSQL(BdUser user, String type, String prefix, Short funcid) {
		// Both forms use the same quoted company ids; any type but "H", null included, gives the
		// SQL form.
		String corps = getOprCorpListToTxt(user, funcid, "1");
		if ("H".equals(type)) {
			return prefix + ".bdDept.bdCorp.corpid in (" + corps + ")";
		}
		// Prefix t gives t.deptid in (select deptid from bd_dept where corpid in ('C1','C2')).
		String column = (prefix == null || prefix.length() == 0) ? "deptid" : prefix + ".deptid";
		return column + " in (select deptid from bd_dept where corpid in (" + corps + "))";
	}

	public List getCorpDeptTree(BdUser user, Short funcid, String fcbz) {
		return corpDeptTree(user, "", funcid);
	}

	public List getSeleCorpDeptTree(BdUser user, String corpid, Short funcid, String fcbz) {
		return corpDeptTree(user, corpid, funcid);
	}

	/**
	 * Departments come sorted by company code, so while company codes differ, each company's
	 * departments follow one another. A company node (type 0, level 1) goes in each time the
	 * corpid changes, before that company's departments. A company with no departments gets no
	 * node at all.
	 */
	private List corpDeptTree(BdUser user, String corpid, Short funcid) {
		List nodes = new ArrayList();
		String lastCorpid = null;
		for (Iterator it = oprDepts(user, corpid, funcid).iterator(); it.hasNext();) {
			BdDept dept = (BdDept) it.next();
			BdCorp corp = dept.getBdCorp();
			if (!corp.getCorpid().equals(lastCorpid)) {
				BdTreeList node = new BdTreeList();
				node.setCorpid(corp.getCorpid());
				node.setNodeid(corp.getCorpid());
				node.setNodetype(Integer.valueOf(0));
				node.setNodecode(corp.getCoCode());
				node.setNodename(corp.getCoName());
				node.setNodeend(Integer.valueOf(0));
				node.setNodelevel(Integer.valueOf(1));
				nodes.add(node);
				lastCorpid = corp.getCorpid();
			}
			nodes.add(deptNode(dept));
		}
		return nodes;
	}

	/**
	 * Department nodes are type 1, level 2 and nodeend 1, with the text deptid as nodeid.
	 */
	private BdTreeList deptNode(BdDept dept) {
		BdTreeList node = new BdTreeList();
		node.setCorpid(dept.getBdCorp().getCorpid());
		node.setNodeid(dept.getDeptid());
		node.setNodetype(Integer.valueOf(1));
		node.setNodecode(dept.getDeCode());
		node.setNodename(dept.getDeName());
		node.setNodeend(Integer.valueOf(1));
		node.setNodelevel(Integer.valueOf(2));
		return node;
	}

	/** Ids as 'a','b' for an "in (...)" list; with none, '' so that the list matches nothing. */
	private static String quotedList(List ids) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = ids.iterator(); it.hasNext();) {
			// Single quotes inside an id are doubled, so a'b becomes 'a''b'.
			text.append(text.length() > 0 ? "," : "").append("'").append(it.next().toString().replace("'", "''"))
					.append("'");
		}
		return text.length() > 0 ? text.toString() : "''";
	}
}
