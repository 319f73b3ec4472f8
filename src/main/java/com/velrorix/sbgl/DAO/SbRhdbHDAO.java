/*
 * Checks, through HQL, whether SbRhdbH records exist for a given sbtzid, in general or leaving out
 * the record with a given pkRhdbH. The result is 1 for found and 0 for not found.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbRhdbH;

import java.util.List;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbRhdbH entities.
 * 
 * @see com.velrorix.sbgl.entity.SbRhdbH
 */
public class SbRhdbHDAO extends BaseHibernateDAO {

	public SbRhdbH findById(java.lang.String id) {
		return (SbRhdbH) findByPrimaryKey(SbRhdbH.class, id);
	}
	/**
	* 该设备是否已存在记录
	*/
	public Integer sbtzidExist(String sbtzid)
	{
		// A null sbtzid throws at equals. An empty one is read as 0, and text that is not a number
		// makes Long.parseLong throw NumberFormatException.
		if(sbtzid.equals(""))
		{
			sbtzid = "0";
		}
		String sql = "select count(*) from SbRhdbH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim());
		List nRs = this.getObjHQL(sql);
		int count = (Integer)nRs.get(0);
		if(count>=1)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
	/**
	* 除指定主键外，该设备是否已存在记录
	*/	
	public Integer sbtzidExistByPK(String sbtzid,String pkRhdbH)
	{
		if(sbtzid.equals(""))
		{
			sbtzid = "0";
		}
		// Leaving out pkRhdbH stops the record under edit from counting as its own duplicate.
		String sql = "select count(*) from SbRhdbH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim())
		 + " and f.pkRhdbH<>'" + pkRhdbH.replace("'", "''") + "'";
		List nRs = this.getObjHQL(sql);
		int count = (Integer)nRs.get(0);
		if(count>0)
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}	
}
