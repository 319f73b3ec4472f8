/*
 * HQL checks whether any SbWxdbH header refers to a given sbtzid. The second check skips one
 * header by its key. Both return 1 when a match exists and 0 otherwise, not the count itself.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxdbH;

import java.util.List;

public class SbWxdbHDAO extends BaseHibernateDAO {

	public SbWxdbH findById(String id) {
		return (SbWxdbH) findByPrimaryKey(SbWxdbH.class, id);
	}
	
	public Integer sbtzidExist(String sbtzid) {
		// An empty sbtzid becomes 0. Other non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		if(sbtzid.equals(""))
			sbtzid="0";
		String sql = "select count(*) from SbWxdbH f where f.sbsbtz.sbtzid="+ Long.parseLong(sbtzid.trim());
		List nRs = this.getObjHQL(sql);
		int Count = (Integer) nRs.get(0);
		if(Count>=1){
			return 1;	
		}else{
			return 0;	
		}	
	}
	
	public Integer sbtzidExistByPK(String sbtzid,String pkWxdbH) {
		if(sbtzid.equals(""))
			sbtzid="0";
		// Leaving out pkWxdbH keeps the named header from matching itself.
		String sql = "select count(*) from SbWxdbH f where f.sbsbtz.sbtzid="+ Long.parseLong(sbtzid.trim()) + " and f.pkWxdbH<>'"
		+ (pkWxdbH == null ? null : pkWxdbH.replace("'", "''")) + "'";
		List nRs = this.getObjHQL(sql);
		int Count = (Integer) nRs.get(0);
		if(Count>0){
			return 1;	
		}else{
			return 0;	
		}	
	}
}
