package com.velrorix.util;

import com.velrorix.base.pub.business.BdIdfactoryManager;

/**
 * Hands out new document ids: the prefix followed by the next number of its series.
 */
public class IdFactory {

	public static String getID(String prefix) {
		BdIdfactoryManager manager = (BdIdfactoryManager) SpringHelper.getBean("bdIdfactoryManager");
		return manager.getID(prefix);
	}
}
