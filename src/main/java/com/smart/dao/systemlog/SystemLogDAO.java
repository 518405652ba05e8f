/*
 * Spring repository for SystemLog entities keyed by Long, inheriting everything from BaseDAO.
 */
package com.smart.dao.systemlog;

import com.smart.entity.SystemLog;
import com.smart.framework.base.BaseDAO;

import org.springframework.stereotype.Repository;

/**
 * By-name injection must use the bean name systemLogDAO.
 */
@Repository("systemLogDAO")
public class SystemLogDAO extends BaseDAO<SystemLog, Long> {
}
