/*
 * Finds, through HQL, the newest header rsdate among SbJcrsB rows that carry a given pkJcdbB but
 * belong to a header other than mhid. Both values are quoted with escapeLiteral before they go
 * into the query.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbJcrsB;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbJcrsB entities.
 * 
 * @see com.velrorix.sbgl.entity.SbJcrsB
 */

public class SbJcrsBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbJcrsBDAO.class);

	public SbJcrsB findById(java.lang.String id) {
		return (SbJcrsB) findByPrimaryKey(SbJcrsB.class, id);
	}
	/**
	* 取其他单据中该项目的最近日期
	*/
	public Date getLastDate(String mhid,String pkJcdbB)
	{
		// Sorting on the header's rsdate in descending order puts the latest date first, so only
		// the first row is read.
		String sql = "from SbJcrsB f where f.sbJcrsH.pkJcrsH<>'" + escapeLiteral(mhid) + "'"
		+ " and f.pkJcdbB='" + escapeLiteral(pkJcdbB) + "' order by f.sbJcrsH.rsdate desc";
		List blist = this.getObjHQL(sql);
		// Null comes back when no other header holds this item, or when the first row's header has
		// no rsdate.
		if((blist == null)||(blist.size()==0))
		{
			return null;
		}	
		SbJcrsB bean = (SbJcrsB)blist.get(0);
		if(bean.getSbJcrsH().getRsdate()== null)
		{
			return null;
		}
		else
		{
			return bean.getSbJcrsH().getRsdate();
		}
	}

	/**
	 * Doubles single quotes, so a'b becomes a''b. A null stays null and is then concatenated as
	 * the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
