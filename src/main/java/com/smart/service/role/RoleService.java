/*
 * Manages roles and their links to users and resources. CRUD and the uniqueness check go through
 * RoleDAO. The user count and one link delete are built here as SQL on the role-user and
 * role-resource tables, and remove filters role lists in memory.
 */
package com.smart.service.role;

import com.smart.base.exception.SqlException;
import com.smart.dao.role.RoleDAO;
import com.smart.entity.Role;
import com.smart.framework.base.Page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleService {
    @Autowired
    private RoleDAO roleDAO;

    public List<Role> getAllRole(Page page) throws SqlException {
        return roleDAO.findAllRole(page);
    }

    public List<Role> getAllRole() throws SqlException {
        return roleDAO.findAllRole();
    }

    public void saveRole(Role role) throws SqlException {
        roleDAO.save(role);
    }

    public Role getRoleByRoleId(int roleId) throws SqlException {
        return roleDAO.get(roleId);
    }

    public void updateRole(Role role) throws SqlException {
        roleDAO.update(role);
    }

    public void deleteRole(int roleId) throws SqlException {
        roleDAO.delete(roleId);
    }

    public int userCount(int roleId) throws SqlException {
        // Counts the rows for this role in the role-user link table, which is how many users hold
        // it; the result is 0 when none do.
        String sql = "SELECT COUNT(*) FROM T_BASE_ROLE_USER t WHERE t.ROLE_ID=" + roleId;
        return roleDAO.countBySQL(sql);

    }

    public void deleteResourceByRoleId(int roleId) throws SqlException {
        // Removes every role-resource link of the role in one statement, and the role row itself
        // stays.
        String sql = "DELETE FROM T_BASE_ROLE_RESOURCE WHERE ROLE_ID=" + roleId;
        roleDAO.executeSql(sql);
    }

    /**
     * Keeps the roles of allRoleList whose roleId matches no id in hasRoleList, in their original
     * order; comparison is by id, not equals. For example, ids [4, 5] against {5} give [4].
     */
    public List<Role> remove(List<Role> allRoleList, Set<Role> hasRoleList) throws SqlException {
        List<Role> noRole = new ArrayList<Role>();
        for (Iterator<Role> iterator = allRoleList.iterator(); iterator.hasNext();) {
            boolean flag = false;
            Role role = iterator.next();
            for (Iterator<Role> iterator2 = hasRoleList.iterator(); iterator2.hasNext();) {
                Role r = iterator2.next();
                if (r.getRoleId().compareTo(role.getRoleId()) == 0) {
                    flag = true;
                    break;
                }
            }
            if (!flag)
                noRole.add(role);
        }

        return noRole;
    }

    public void deleteRoleResourceByRoleId(int roleId) throws SqlException {
        roleDAO.deleteRoleResourceByRoleId(roleId);
    }

    public void insertRoleResource(int roleId, int resourceId) throws SqlException {
        roleDAO.insertRoleResource(roleId, resourceId);
    }

    /**
     * type and roleId go unchanged to the DAO, which decides how they affect the uniqueness check.
     */
    public boolean checkUniqueRoleCode(String value, String type, int roleId) throws SqlException {

        return roleDAO.checkUniqueRoleCode(value, type, roleId);
    }
}
