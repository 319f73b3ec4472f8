/*
 * Returns the latest header rsdate among SbJyrsB rows for a given pkJydbB whose header differs
 * from mhid. The result is read from the first row of a query sorted by that date in descending
 * order.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbJyrsB;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbJyrsBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbJyrsBDAO.class);

	public SbJyrsB findById(java.lang.String id) {
		return (SbJyrsB) findByPrimaryKey(SbJyrsB.class, id);
	}

	/**
	* 取其他单据中该项目的最近日期
	*/
	public Date getLastDate(String mhid,String pkJydbB)
	{
		// Descending order on rsdate places the most recent header first.
		String sql = "from SbJyrsB f where f.sbJyrsH.pkJyrsH<>'" + escapeLiteral(mhid) + "'"
		+ " and f.pkJydbB='" + escapeLiteral(pkJydbB) + "' order by f.sbJyrsH.rsdate desc";
		List blist = this.getObjHQL(sql);
		// The result is null when no other header carries this item, or when the top row's header
		// has no rsdate.
		if((blist == null)||(blist.size()==0))
		{
			return null;
		}	
		SbJyrsB bean = (SbJyrsB)blist.get(0);
		if(bean.getSbJyrsH().getRsdate()== null)
		{
			return null;
		}
		else
		{
			return bean.getSbJyrsH().getRsdate();
		}
	}

	/**
	 * Doubles single quotes inside the value. A null passes through and is concatenated as the
	 * text null.
	 */
	private static String escapeLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
