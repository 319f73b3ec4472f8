/*
 * Finds, through HQL, the most recent header rsdate among SbRhrsB rows carrying a given pkRhdbB
 * under any header other than mhid. Both values are quoted with escapeLiteral before they are
 * concatenated into the query.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbRhrsB;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbRhrsB entities.
 * 
 * @see com.velrorix.sbgl.entity.SbRhrsB
 */

public class SbRhrsBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbRhrsBDAO.class);

	public SbRhrsB findById(java.lang.String id) {
		return (SbRhrsB) findByPrimaryKey(SbRhrsB.class, id);
	}
	
	/**
	* 取其他单据中该项目的最近日期
	*/
	public Date getLastDate(String mhid,String pkRhdbB)
	{
		// The descending sort on the header's rsdate makes the first row the newest, so only that
		// row is used.
		String sql = "from SbRhrsB f where f.sbRhrsH.pkRhrsH<>'" + escapeLiteral(mhid) + "'"
		+ " and f.pkRhdbB='" + escapeLiteral(pkRhdbB) + "' order by f.sbRhrsH.rsdate desc";
		List blist = this.getObjHQL(sql);
		// The method returns null when no other header holds this item, or when the first row's
		// header has no rsdate.
		if((blist == null)||(blist.size()==0))
		{
			return null;
		}	
		SbRhrsB bean = (SbRhrsB)blist.get(0);
		if(bean.getSbRhrsH().getRsdate()== null)
		{
			return null;
		}
		else
		{
			return bean.getSbRhrsH().getRsdate();
		}
	}

	/**
	 * Doubles single quotes, so a'b becomes a''b. A null stays null and is concatenated as the
	 * text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
