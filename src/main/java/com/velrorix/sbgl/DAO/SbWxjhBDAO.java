/*
 * Hibernate DAO for SbWxjhB detail rows. It loads one row by its String key and finds the rsdate
 * of the newest other SbWxjhH header that holds the same pkWxdbB.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxjhB;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxjhBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxjhBDAO.class);

	public SbWxjhB findById(String id) {
		return (SbWxjhB) findByPrimaryKey(SbWxjhB.class, id);
	}

	// 此方法用于取得某次维修记录某维修项目的最近上一次维护记录的维护日期
	public Date getLastDate(String mhid, String pkWxdbB) {
		// Leaves out header mhid and sorts by header rsdate, newest first, so the first row
		// belongs to the latest other record. Both values pass through escapeLiteral before they
		// are joined into the query.
		String sql = "from SbWxjhB f where f.sbWxjhH.pkWxjhH<>'" + escapeLiteral(mhid) + "'"
				+ " and f.pkWxdbB='" + escapeLiteral(pkWxdbB) +
				"' order by f.sbWxjhH.rsdate desc";
		List blist = getObjHQL(sql);
		// No other record with this item gives null. Otherwise the newest header's rsdate is
		// returned, which may itself be null.
		if (blist == null || blist.size() == 0) {
			return null;
		} else {
			SbWxjhB bean = (SbWxjhB) blist.get(0);
			if (bean.getSbWxjhH().getRsdate()==null) {
				return null;
			} else {
				return bean.getSbWxjhH().getRsdate();
			}

		}
	}

	/**
	 * Doubles each single quote, so a'b becomes a''b inside the HQL literal. A null value stays
	 * null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
