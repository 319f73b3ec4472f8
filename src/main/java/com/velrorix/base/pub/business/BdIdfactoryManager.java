package com.velrorix.base.pub.business;

/**
 * Numbers the documents: each prefix has its own series.
 */
public interface BdIdfactoryManager {

	/** The prefix followed by the next number of its series, ten digits wide. */
	String getID(String prefix);
}
