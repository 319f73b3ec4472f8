/*
 * Fetches an SbTzxmH by its string primary key via the inherited findByPrimaryKey, cast to the
 * entity type.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzxmH;

/**
* 投资项目DAO
*/
public class SbTzxmHDAO  extends BaseHibernateDAO {

    //主键查询
    public SbTzxmH findById( String id) {
        return (SbTzxmH) findByPrimaryKey(SbTzxmH.class, id);
    }

}
