/*
 * Base for tasks whose uid comes from a package name and a task id fixed at construction. The
 * security context can change and is null until setSecurityContext is called.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;

public abstract class AbstractSpecificTask<SC extends ITwoWaySecurityContext, PS extends ITwoWayProtocolSpecifica>
    implements ITask<SC, PS> {

    private final String packageName;
    private final String taskId;
    private SC securityContext;

    @Override
    public SC getSecurityContext() {
        return securityContext;
    }

    @Override
    public void setSecurityContext(SC securityContext) {
        this.securityContext = securityContext;
    }

    protected AbstractSpecificTask(String packageName, String taskId) {
        this.packageName = packageName;
        this.taskId = taskId;
    }

    @Override
    public String getTaskUid() {
        // Joins the two parts with a slash, e.g. "pkg" and "read" give "pkg/read"; a null part
        // shows up as "null".
        return packageName + '/' + taskId;
    }
}
