/*
 * Reports, through HQL, whether SbJydbH records exist for a given sbtzid, optionally ignoring the
 * record with a given pkJydbH. Each method returns 1 when at least one match exists and 0
 * otherwise.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbJydbH;

import java.util.List;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbJydbH entities.
 * 
 * @see com.velrorix.sbgl.entity.SbJydbH
 */
public class SbJydbHDAO extends BaseHibernateDAO {

	public SbJydbH findById(java.lang.String id) {
		return (SbJydbH) findByPrimaryKey(SbJydbH.class, id);
	}
	/**
	* 该设备是否已存在记录
	*/
	public Integer sbtzidExist(String sbtzid)
	{
		// A null sbtzid throws here. An empty one becomes 0, while other non-numeric text makes
		// Long.parseLong throw NumberFormatException.
		if(sbtzid.equals(""))
		{
			sbtzid = "0";
		}
		String sql = "select count(*) from SbJydbH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim());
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
	public Integer sbtzidExistByPK(String sbtzid,String pkJydbH)
	{
		if(sbtzid.equals(""))
		{
			sbtzid = "0";
		}
		// Excluding pkJydbH keeps the record being saved from matching itself.
		String sql = "select count(*) from SbJydbH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim()) 
		+ " and f.pkJydbH<>'" + pkJydbH.replace("'", "''") + "'";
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
