/*
 * Hibernate DAO for SbWxrsB detail rows. It loads one row by its String key and finds the rsdate
 * of the newest other SbWxrsH header that holds the same pkWxdbB.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxrsB;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxrsBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxrsBDAO.class);

	public SbWxrsB findById(String id) {
		return (SbWxrsB) findByPrimaryKey(SbWxrsB.class, id);
	}

	// 此方法用于取得某次维修记录某维修项目的最近上一次维护记录的维护日期
	public Date getLastDate(String mhid, String pkWxdbB) {
		// Leaves out header mhid and sorts by header rsdate, newest first, so the first row
		// belongs to the latest other record. Both values pass through escapeLiteral before they
		// are joined into the query.
		String sql = "from SbWxrsB f where f.sbWxrsH.pkWxrsH<>'" + escapeLiteral(mhid) + "'"
				+ " and f.pkWxdbB='" + escapeLiteral(pkWxdbB) +
				"' order by f.sbWxrsH.rsdate desc";
		List blist = getObjHQL(sql);
		// No other record with this item gives null. Otherwise the newest header's rsdate is
		// returned, which may itself be null.
		if (blist == null || blist.size() == 0) {
			return null;
		} else {
			SbWxrsB bean = (SbWxrsB) blist.get(0);
			if (bean.getSbWxrsH().getRsdate()==null) {
				return null;
			} else {
				return bean.getSbWxrsH().getRsdate();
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
