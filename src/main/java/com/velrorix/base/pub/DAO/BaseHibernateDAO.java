package com.velrorix.base.pub.DAO;

import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the DAOs: Hibernate lookups by key, property and HQL, paged HQL, saves and removes, and a JdbcTemplate
 * over the session factory's own data source for native SQL.
 */
public class BaseHibernateDAO extends HibernateDaoSupport {

	private JdbcTemplate jdbcTemplate;

	public JdbcTemplate getJdbcTemplate() {
		if (jdbcTemplate == null) {
			jdbcTemplate = new JdbcTemplate(SessionFactoryUtils.getDataSource(getSessionFactory()));
		}
		return jdbcTemplate;
	}

	public Object findByPrimaryKey(Class entity, Serializable id) {
		return getHibernateTemplate().get(entity, id);
	}

	public List findByProperty(Class entity, String property, Object value) {
		return getHibernateTemplate().find(
				"from " + entity.getName() + " as model where model." + property + "= ?", value);
	}

	public List getObjects(Class entity) {
		return getHibernateTemplate().loadAll(entity);
	}

	public List getObjHQL(String hql) {
		return getHibernateTemplate().find(hql);
	}

	/** The rows of the page pageobject asks for; the caller sets its row count. */
	public List getPageObjHQL(final String hql, final PageObject pageobject) {
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createQuery(hql);
				query.setFirstResult(pageobject.getFirstRow());
				query.setMaxResults(pageobject.getPageSize());
				return query.list();
			}
		});
	}

	/** The number an HQL count query answers. */
	public int getRecordCount(String hql) {
		List list = getObjHQL(hql);
		if (list.isEmpty() || list.get(0) == null) {
			return 0;
		}
		return ((Number) list.get(0)).intValue();
	}

	public void updateObject(Object entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void removeObject(Object entity) throws DaoException {
		try {
			getHibernateTemplate().delete(entity);
			getHibernateTemplate().flush();
		} catch (DataAccessException e) {
			throw new DaoException(e.getMessage());
		}
	}
}
