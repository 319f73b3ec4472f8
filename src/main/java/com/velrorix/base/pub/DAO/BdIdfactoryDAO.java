package com.velrorix.base.pub.DAO;

/**
 * Data access object (DAO) for the id series (bd_idfactory: one row a prefix with its last number).
 */
public class BdIdfactoryDAO extends BaseHibernateDAO {

	/** Moves the prefix's series on by one and answers the new number; a new prefix starts at 1. */
	public long nextNumber(String prefix) {
		getJdbcTemplate().update(
				"insert into bd_idfactory (prefix,lastno) values (?,1) on duplicate key update lastno=lastno+1",
				new Object[] { prefix });
		return getJdbcTemplate().queryForLong("select lastno from bd_idfactory where prefix=?",
				new Object[] { prefix });
	}
}
