package com.smart.service.select;

import com.smart.base.exception.SqlException;
import com.smart.dao.select.SelectDaoImpl;
import com.smart.entity.Select;
import com.smart.framework.base.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "selectService"; every method hands straight through to the DAO.
 */
@Service("selectService")
public class SelectServiceImpl {
	
	@Autowired
	private SelectDaoImpl selectDao;
	
	/**
	 * 查询所有
	 * @param page
	 * @return
	 * @throws SqlException
	 * @throws RuntimeException
	 */
	public List<Select> getAllSelect(Page page) throws SqlException,
			RuntimeException {
		return selectDao.findAllSelect(page);
	}
	
	/**
	 * 新增
	 * @param select
	 * @return
	 * @throws SqlException
	 */
	public int insertSelect(Select select) throws SqlException {
		return selectDao.insertSelect(select);
	}
	
	/**
	 * 判断unique
	 * @param selectName
	 * @return
	 * @throws SqlException
	 */
	public boolean checkUniqueSelectName(String selectName) throws SqlException{
		return selectDao.checkUniqueSelectName(selectName);
	}
	
	/**
	 * 根据id 删除
	 * @param id
	 * @return
	 * @throws SqlException
	 */
	public boolean deleteSelectById(int id) throws SqlException {
		return selectDao.deleteSelect(id);
	}


	
	/**
	 * 根据id 更新
	 * @param se
	 * @throws SqlException
	 */
	public void updateSelectById(Select se) throws SqlException {
		selectDao.update(se);
	}
	
	/**
	 * 根据id 查询
	 * @param id
	 * @return
	 * @throws SqlException
	 */
	public Select getSelectById(int id) throws SqlException {
		return selectDao.get(id);
	}
	
	/**
	 * 根据名字 查询
	 * @param name
	 * @return
	 * @throws SqlException
	 */
	public Select findByName(String name) throws SqlException {
		List<Select> list = selectDao.findByName(name);
		// Several rows may share a name. Only the first match is returned, and null when the query
		// finds nothing.
		if(list !=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}

}
