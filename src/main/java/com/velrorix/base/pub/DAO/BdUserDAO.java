package com.velrorix.base.pub.DAO;

import com.velrorix.base.pub.entity.BdUser;

import java.util.List;

/**
 * Data access object (DAO) for users and the companies granted to them for a function (bd_userqx).
 */
public class BdUserDAO extends BaseHibernateDAO {

	public BdUser findById(String id) {
		return (BdUser) findByPrimaryKey(BdUser.class, id);
	}

	public List getGrantedCorpids(String userid, Short funcid) {
		return getJdbcTemplate().queryForList("select corpid from bd_userqx where userid=? and funcid=?",
				new Object[] { userid, funcid }, String.class);
	}
}
