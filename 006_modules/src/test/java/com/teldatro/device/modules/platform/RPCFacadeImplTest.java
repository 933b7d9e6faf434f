/*
 * Checks RPCFacade's organize lookups in a full Spring context on a random port. It covers a
 * department by id, the department ids of an enterprise, and the departments returned for a user
 * within given organize ids. The expected names and ids come from the seeded organize data.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

/** Organize lookups through the Feign clients, answered by the HTTP stand-in from its seed. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RPCFacadeImplTest {

    @Autowired
    RPCFacade rpcFacade;

    @Test
    void departmentIsTheSeedsStore() {
        // Department 1 must carry that name, group 1 and that shop code.
        DepartmentPojo department = rpcFacade.department(1);
        assertThat(department).extracting(DepartmentPojo::getName, DepartmentPojo::getGroupId, DepartmentPojo::getShopId)
                .containsExactly("Store A", 1, "S001");
        // An unknown id comes back as null rather than as an exception.
        assertThat(rpcFacade.department(424242)).isNull();
        assertThat(rpcFacade.getDepIdsByEnterpriseId(1)).containsExactlyInAnyOrder(1, 2, 3);
    }

    @Test
    void privilegedDepartmentsAreThoseTheUserMaySeeInTheOrganization() {
        // With first argument 2 and only organize O_1, the answer is department 1 alone.
        List<DepartmentOrgMo> managerA = rpcFacade.getUserPrivilegeDepByOrganizeIds(2, 1, List.of("O_1"));
        assertThat(managerA).extracting(DepartmentOrgMo::getDepId, DepartmentOrgMo::getName).containsExactly(tuple(1, "Store A"));
        // With first argument 1 and a null organize list, the answer holds all three departments,
        // the same set that getDepIdsByEnterpriseId(1) returned above.
        assertThat(rpcFacade.getUserPrivilegeDepByOrganizeIds(1, 1, null)).extracting(DepartmentOrgMo::getDepId)
                .containsExactlyInAnyOrder(1, 2, 3);
    }
}
