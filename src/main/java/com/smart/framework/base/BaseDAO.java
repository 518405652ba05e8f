/*
 * Generic Hibernate DAO that gets its entity class from the subclass's type argument. It offers
 * get, save, update and delete, HQL and native SQL queries, bulk updates and paged queries, all
 * through Spring's HibernateTemplate. Spring injects the session factory through a setter, so
 * subclasses need no wiring of their own. Paged queries first run a count query and record the
 * total on the Page, then fetch one page using its start page and page size. One helper binds
 * positional parameters, from index 0 for HQL and from 1 for native SQL.
 */
package com.smart.framework.base;

import com.smart.utils.DAOUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate5.support.HibernateDaoSupport;

/**
 * DAO 基类：实体的增删改查、HQL 与 SQL 查询及分页
 */
@SuppressWarnings("unchecked")
public class BaseDAO<T, PK extends Serializable> extends HibernateDaoSupport {

	/**
	 * Set once in the constructor and read by get, and so also by delete.
	 */
	private final Class<T> entityClass;

	public BaseDAO() {
		// Works only when a subclass names concrete type arguments: class UserDAO extends
		// BaseDAO<User, Integer> yields User.class here.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	@Autowired
	public void setBaseSessionFactory(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	public T get(PK id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	public Serializable save(T entity) {
		return getHibernateTemplate().save(entity);
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	public void delete(PK id) {
		// Loads the entity by id first, because the template deletes an entity instance, not an
		// id.
		getHibernateTemplate().delete(get(id));
	}

	public List<T> find(String hql) {
		return (List<T>) getHibernateTemplate().find(hql);
	}

	public List<T> find(String hql, Object... values) {
		return (List<T>) getHibernateTemplate().find(hql, values);
	}

	/** 分页查询：总条数记入 page，返回当前页的记录 */
	public List<T> find(final String hql, final Page page, final Object... values) {
		// The HQL must contain "from" in some case. For example, "select u from User u order by
		// u.name" becomes "from User u order by u.name".
		String from = hql.substring(hql.toLowerCase().indexOf("from"));
		String countHql = "select count(*) " + DAOUtils.removeOrderBy(from);
		// The count query reuses the same positional values, so every parameter must sit after the
		// FROM keyword.
		page.setTotalCount(((Number) getHibernateTemplate().find(countHql, values).get(0)).intValue());
		// Runs on a raw Query rather than the template's find so the page limits can be applied.
		// The values are bound from index 0.
		return (List<T>) getHibernateTemplate().execute(session -> page(bind(session.createQuery(hql), 0, values), page));
	}

	public Object findUnique(String hql) {
		return getHibernateTemplate().execute(session -> session.createQuery(hql).uniqueResult());
	}

	public List<T> executeSelectByHQL(String hql, Object... values) {
		return find(hql, values);
	}

	/** 执行 HQL 更新或删除，返回影响的行数 */
	public int executeHql(String hql, Object... values) {
		return getHibernateTemplate().bulkUpdate(hql, values);
	}

	public List<Object[]> findBySQL(String sql, Object... values) {
		// Native SQL parameters are bound from position 1, so values {a, b} fill the first and
		// second ? in order.
		return getHibernateTemplate().execute(session -> bind(session.createNativeQuery(sql), 1, values).list());
	}

	/** SQL 分页查询：总条数记入 page，返回当前页的记录 */
	public List<Object[]> findBySQL(final String sql, final Page page) {
		// The count statement comes from DAOUtils.convertToCountSql and runs without values, so
		// this paged variant binds no parameters.
		page.setTotalCount(countBySQL(DAOUtils.convertToCountSql(sql)));
		return (List<Object[]>) getHibernateTemplate().execute(session -> page(session.createNativeQuery(sql), page));
	}

	/** 第一行第一列的整数值 */
	public int countBySQL(String sql, Object... values) {
		// The list is read untyped and its first element cast to Number, so the statement must
		// return at least one row.
		return ((Number) ((List<?>) findBySQL(sql, values)).get(0)).intValue();
	}

	/** 执行 SQL：更新语句返回影响的行数，查询语句返回结果的行数 */
	public int executeSql(String sql, Object... values) {
		// Trims and ignores case, so " SELECT ..." counts rows instead of going to executeUpdate.
		if (sql.trim().toLowerCase().startsWith("select")) {
			return findBySQL(sql, values).size();
		}
		return getHibernateTemplate().execute(session -> bind(session.createNativeQuery(sql), 1, values).executeUpdate());
	}

	/** 按顺序绑定语句中的 ? 参数：HQL 从 0 起，SQL 从 1 起 */
	private static <Q extends Query<?>> Q bind(Q query, int first, Object[] values) {
		// Each value takes the next position: first=1 with {a, b} sets position 1 to a and
		// position 2 to b.
		for (int i = 0; i < values.length; i++) {
			query.setParameter(first + i, values[i]);
		}
		return query;
	}

	private static List<?> page(Query<?> query, Page page) {
		// Start pages count from 1. Start page 3 with page size 10 skips 20 rows and fetches at
		// most 10.
		return query.setFirstResult((page.getStartPage() - 1) * page.getPageSize()).setMaxResults(page.getPageSize()).list();
	}
}
