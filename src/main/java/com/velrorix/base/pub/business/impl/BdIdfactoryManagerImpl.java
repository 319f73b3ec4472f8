/*
 * Builds document ids from a prefix and the next number of its bd_idfactory series.
 */
package com.velrorix.base.pub.business.impl;

import com.velrorix.base.pub.DAO.BdIdfactoryDAO;
import com.velrorix.base.pub.business.BdIdfactoryManager;

/**
 * Numbers the documents from the series in bd_idfactory.
 */
public class BdIdfactoryManagerImpl implements BdIdfactoryManager {

	private BdIdfactoryDAO dao = null;

	public BdIdfactoryDAO getDao() {
		return dao;
	}

	public void setDao(BdIdfactoryDAO dao) {
		this.dao = dao;
	}

	public String getID(String prefix) {
		String number = String.valueOf(dao.nextNumber(prefix));
		// Zero-pads to ten digits, so 42 gives prefix + "0000000042"; an eleven-digit number makes
		// substring throw.
		return prefix + "0000000000".substring(number.length()) + number;
	}
}
