/*
 * Data access for Option entities that passes work to the inherited BaseDAO helpers: a paged list
 * ordered by option id, an insert that returns the new key, and a delete by id.
 */
package com.smart.dao.option;

import com.smart.base.exception.SqlException;
import com.smart.entity.Option;
import com.smart.framework.base.BaseDAO;
import com.smart.framework.base.Page;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("optionDao")
public class OptionDaoImpl extends BaseDAO<Option, Integer> {
	
	@SuppressWarnings("unchecked")
	public List<Option> findAllOption(Page page)throws SqlException {
		String hql = "from Option order by option_id asc";
		return find(hql,page);
	}

	public int insertOption(Option entity)throws SqlException {
		// The key returned by save is cast to Integer, matching the DAO's Integer id type.
		return (Integer) save(entity);
	}

	public void deleteOption(int id)throws SqlException {
		delete(id);
	}
}
