/*
 * Manages SbJyrsB detail rows through SbJyrsBDAO, which is set through setDao. Besides queries by
 * sbtzid or header id, deleteRecByHID works with the SbJydbB manager obtained from SpringHelper.
 * Before deleting a header's detail rows, it recomputes the previous and next dates of each linked
 * SbJydbB row from the date that dao.getLastDate returns. It then removes the rows with raw SQL.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbJyrsBDAO;
import com.velrorix.sbgl.business.SbJydbBManager;
import com.velrorix.sbgl.business.SbJyrsBManager;
import com.velrorix.sbgl.entity.SbJydbB;
import com.velrorix.sbgl.entity.SbJyrsB;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SbJyrsBManagerImpl implements SbJyrsBManager{
	
	private SbJyrsBDAO dao = null;
		
	public List getAll() {
		return getDao().getObjects(SbJyrsB.class);
	}
		
	public List getSbjyDetail(Integer sbtzid) {
		String sql = "1=2";
		// A null sbtzid keeps 1=2, so the query matches nothing and an empty list is returned.
		if ((sbtzid!=null) && (!sbtzid.equals("0"))){
			sql = " f.sbJyrsH.sbsbtz.sbtzid="+sbtzid.toString();
		}
		String fullSql = "from SbJyrsB f where "+sql+" order by f.sbJyrsH.rsdate";
		List mlist = getDao().getObjHQL(fullSql);
		
		return mlist;
	}
	
	public List getRecByHID(String mhid) {
		String sql = "1=1";
		
		// A null or empty id keeps 1=1 and returns every row. Otherwise quotes are doubled inside
		// the literal.
		if ((mhid!=null) && (!mhid.equals(""))){
			sql = " f.sbJyrsH.pkJyrsH='"+mhid.replace("'", "''")+"'";
		}
		String fullSql = "from SbJyrsB f where "+sql+" order by f.xmname";
		List mlist = getDao().getObjHQL(fullSql);
		
		return mlist;
	}
	
	public void deleteRecByHID(String mhid) {
		if ((mhid!=null) && (!mhid.equals(""))){
			List blist = getRecByHID(mhid);
			// Nothing is recalculated or deleted unless the header has at least one detail row.
			if ((blist!=null)&&(blist.size()!=0)){
				//根据父类明细表ID进行送检明细表的下次送检日期修改操作
				SbJydbBManager dbbMga = (SbJydbBManager) SpringHelper.getBean("sbJydbBManager");
				Iterator it = blist.iterator();
				while (it.hasNext()){
					SbJyrsB bBean = (SbJyrsB)it.next();
					String pkJydbB= "";
					if (bBean.getPkJydbB()!=null)
						pkJydbB = bBean.getPkJydbB().trim();
					
					// A null or blank pkJydbB marks an unlinked row, which is skipped.
					if (!pkJydbB.equals("")){
						//从送检对表中找出最新的一条送检记录,然后再根据对表的下检周期修改对表的下次送检日期
						SbJydbB jydbbean = dbbMga.findById(pkJydbB);
						if (jydbbean!=null){
							//按照检定表的最大送检日期来修改送检下次送检日期
							Date rsdate = dao.getLastDate(mhid,pkJydbB);
							// xmstartdate acts as a floor: when no date is found, or the found
							// date is earlier, xmstartdate is used instead.
							if (rsdate==null)
								rsdate = jydbbean.getXmstartdate();
							else{
								if (rsdate.before(jydbbean.getXmstartdate()))
									rsdate = jydbbean.getXmstartdate();	
							}
							
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(rsdate);
							// Adding xmzq to the day of month relies on lenient rollover. For
							// example, day 25 plus 10 in a 30-day month lands on the 5th of the
							// next month, so the result is xmzq days after rsdate.
							calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar. DATE)+jydbbean.getXmzq().intValue());
							
							jydbbean.setXmprvdate(rsdate);
							jydbbean.setXmnextdate(calendar.getTime());
							dbbMga.update(jydbbean);
						}
					}
				}
				
				// The delete runs after the loop, so every linked SbJydbB row is updated first.
				String sql = "delete from sb_Jyrs_b where pk_Jyrs_h=?";
				getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
			}
		}		
	}

	public SbJyrsB add(SbJyrsB SbmoveB) {
		update(SbmoveB);
		return SbmoveB;
	}

	public void update(SbJyrsB SbmoveB){
		dao.updateObject(SbmoveB);	
	}

	public void remove(List idList) throws DaoException {
		if (idList != null && idList.size() > 0){
			Iterator it = idList.iterator();
			while (it.hasNext()){
				String id = it.next().toString(); 
				SbJyrsB SbmoveB = dao.findById(id);
				try{
					dao.removeObject(SbmoveB);
				}catch(DaoException e){
					throw e;
				}
			}
		}
	}

	public SbJyrsBDAO getDao() {
		return dao;
	}
	
	public void setDao(SbJyrsBDAO dao) {
		this.dao = dao;
	}

	public SbJyrsB findById(String id){
		return dao.findById(id);
	}
	
}
