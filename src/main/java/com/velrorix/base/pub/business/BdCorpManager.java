/*
 * Looks up companies, one by its id or all of them.
 */
package com.velrorix.base.pub.business;

import com.velrorix.base.pub.entity.BdCorp;

import java.util.List;

/**
 * The companies.
 */
public interface BdCorpManager {

	BdCorp findByID(String corpid);

	List getAll();
}
