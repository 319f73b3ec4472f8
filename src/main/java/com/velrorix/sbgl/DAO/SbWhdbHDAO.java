/*
 * Reports with 1 or 0 whether maintenance items already exist for an equipment id, either anywhere
 * or apart from one given record.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWhdbH;

import java.util.List;

/**
 * 维保项目表DAO
 */
public class SbWhdbHDAO extends BaseHibernateDAO {

	public SbWhdbH findById(String id) {
		return (SbWhdbH) findByPrimaryKey(SbWhdbH.class, id);
	}

	/**
	 * ----是否存在管理项目-------------------
	 * @param sbtzid 项目对象的rkey
	 */
	public Integer sbtzidExist(String sbtzid){
		 // An empty id becomes 0 so parseLong succeeds. A non-numeric id throws
		 // NumberFormatException, and the parse keeps the HQL numeric.
		 if (sbtzid.equals(""))
			 sbtzid="0";

		String sql_2 = "select count(*) from SbWhdbH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid);
		List nRs = getObjHQL(sql_2);
		int Count=(Integer)nRs.get(0);
		if(Count>=1)
			return 1;
		else
			return 0;
	}
	
	
	//在排除自身的主键下，项目是否已经存在
	public Integer sbtzidExistByPK(String sbtzid,String pkWhdbH){
		if (sbtzid.equals(""))
			sbtzid="0";
		
		// Excludes the record keyed pkWhdbH, so editing that record does not count it as a
		// duplicate of itself.
		String sql_2 = "select count(*) from SbWhdbH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid)+" and f.pkWhdbH<>'"+pkWhdbH.replace("'", "''")+"'";
		List nRs = getObjHQL(sql_2);
		int Count=(Integer)nRs.get(0);
		if(Count>0)
			return 1;
		else
			return 0;
	}

}
