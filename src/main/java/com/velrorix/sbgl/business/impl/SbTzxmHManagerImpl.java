/*
 * Manages SbTzxmH records through the injected SbTzxmHDAO. getRecByKey combines a caller-supplied
 * HQL condition with a permission condition from the bdUserManager Spring bean. It counts the
 * matching rows first, so the PageObject knows the total, and then fetches one page. The other
 * methods list, save, load or remove records directly through the dao, which setDao must supply.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbTzxmHDAO;
import com.velrorix.sbgl.business.SbTzxmHManager;
import com.velrorix.sbgl.entity.SbTzxmH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

public class SbTzxmHManagerImpl implements SbTzxmHManager {

	private SbTzxmHDAO dao = null;

	public List getAll() {
		return this.getDao().getObjects(SbTzxmH.class);
	}

	/* pageobject can't be null */
	public List getRecByKey(String hql, PageObject pageobject,BdUser userbean) {
		BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The permission condition is built for alias "f", the alias both queries below use, so
		// the caller's hql must also refer to f.
		String userRightHQL=bdUserMga.getDCRightSQL(userbean, "H", "f", (short)80);
		// Each part is parenthesised so that an OR inside one of them cannot widen the other.
		String hqlWhere="("+hql+") and ("+userRightHQL+")";
		String countHql = "select count(*) from SbTzxmH f where " + hqlWhere;
		// get row count
		List results = this.getDao().getObjHQL(countHql);

		String hql3 = "from SbTzxmH f where " + hqlWhere;
		// The count is the first row of the count query. It is stored before paging so that
		// getPageObjHQL sees the total row count.
		int count2 = ((Integer) results.get(0)).intValue();
		pageobject.setRowCount(count2);
		return this.getDao().getPageObjHQL(hql3, pageobject);
	}

	public SbTzxmH add(SbTzxmH bean) {
		this.update(bean);
		return bean;
	}

	public void update(SbTzxmH bean) {
		dao.updateObject(bean);

	}

	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList == null || idList.size() <= 0)
			return;
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			// Each element's toString is used as the id. The first DaoException stops the loop and
			// is rethrown.
			String id = it.next().toString();
			SbTzxmH sbTzxmH = dao.findById(id);
			try {
				dao.removeObject(sbTzxmH);
			} catch (DaoException e) {
				throw e;
			}
		}

	}

	public SbTzxmHDAO getDao() {
		return dao;
	}

	public void setDao(SbTzxmHDAO dao) {
		this.dao = dao;
	}

	public SbTzxmH findById(String id) {

		return dao.findById(id);
	}



}
