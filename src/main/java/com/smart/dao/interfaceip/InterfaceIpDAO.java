/*
 * Spring repository bean interfaceIpDAO that supplies the inherited BaseDAO operations for
 * InterfaceIp entities keyed by Long.
 */
package com.smart.dao.interfaceip;

import com.smart.entity.InterfaceIp;
import com.smart.framework.base.BaseDAO;

import org.springframework.stereotype.Repository;

@Repository("interfaceIpDAO")
public class InterfaceIpDAO extends BaseDAO<InterfaceIp, Long>{
}
