/*
 * Maps task uids to metering point actions through a static HashMap that is filled once when the
 * class loads. Each entry is built by creating a task instance and reading its uid. getActionByUid
 * does the lookup, and getTransLationToTask builds on it to turn an ITask into display text,
 * falling back to the raw uid when no action is mapped.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskDueDate;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskFactoryResetToWarehouse;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskForceJoinRequest;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskOnDemandReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskTimeSync;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.TaskBasicAlarmDetailRequest;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskLedControl;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskProfileSet;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadDedicatedAlarmDetails;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadEventLog;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadoutDataLog;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadoutDueDates;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskResetAlarms;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to map task uids to job enum.
 *
 */
public class TaskUidToJobEnumMeteringPointActionMapping {

    /**
     * Keyed by the uid each task instance reports, and several keys may share one action: three
     * log readout tasks all map to READ_CONSUMPTION_LOG. The map is written only in the static
     * block below.
     */
    private static final Map<String, EnumMeteringPointAction> MAPPING = new HashMap<>();

    static {
        // Each entry creates a throwaway task instance just to read its uid. If two tasks reported
        // the same uid, the later put would replace the earlier action.
        MAPPING.put(new TaskLedControl().getTaskUid(), EnumMeteringPointAction.LED_CONTROL);
        MAPPING.put(new TaskResetAlarms().getTaskUid(), EnumMeteringPointAction.RESET_ALARM);
        MAPPING.put(new TaskReadoutDataLog().getTaskUid(), EnumMeteringPointAction.READ_CONSUMPTION_LOG);
        MAPPING.put(new TaskReadoutDueDates().getTaskUid(), EnumMeteringPointAction.READ_CONSUMPTION_LOG);
        MAPPING.put(new TaskProfileSet().getTaskUid(), EnumMeteringPointAction.PROFILE_CONFIGURATION);
        MAPPING.put(new TaskBasicAlarmDetailRequest().getTaskUid(), EnumMeteringPointAction.REQUEST_BASIC_ALARM_DETAILS);
        MAPPING.put(new TaskReadEventLog().getTaskUid(), EnumMeteringPointAction.READ_ALARM_LOG);
        MAPPING.put(new TaskReadDedicatedAlarmDetails().getTaskUid(), EnumMeteringPointAction.REQUEST_DEDICATED_ALARM_DETAILS);
        MAPPING.put(new TaskOnDemandReadout().getTaskUid(), EnumMeteringPointAction.ON_DEMAND_READING);
        MAPPING.put(new TaskTimeSync().getTaskUid(), EnumMeteringPointAction.SET_TIME);
        MAPPING.put(new TaskLogReadout().getTaskUid(), EnumMeteringPointAction.READ_CONSUMPTION_LOG);
        MAPPING.put(new TaskFactoryResetToWarehouse().getTaskUid(), EnumMeteringPointAction.FACTORY_RESET);
        MAPPING.put(new TaskForceJoinRequest().getTaskUid(), EnumMeteringPointAction.JOIN_REQUEST);
        MAPPING.put(new TaskDueDate().getTaskUid(), EnumMeteringPointAction.C);
        // Fully qualified because its simple name clashes with the imported TaskResetAlarms from
        // the other plugin package, and both classes map to RESET_ALARM.
        MAPPING.put(new com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskResetAlarms().getTaskUid(), EnumMeteringPointAction.RESET_ALARM);

    }


    /**
     * Returns the Job enum for the provided task uid.
     *
     * @param taskUid
     *            the task uid
     *
     * @return the Job enum
     */
    public static EnumMeteringPointAction getActionByUid(final String taskUid) {
        // Returns null when the uid has no entry, including a null uid, since no null key is put
        // in the static block.
        return MAPPING.get(taskUid);
    }

    /**
     * Returns job enum as string.
     *
     * @param task
     *            the ITask instance
     *
     * @return the job enum as string
     */
    public static String getTransLationToTask(final ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) {
        // Starts empty, so a null task or a task whose uid is null yields an empty string rather
        // than null.
        String translation = "";
        if (task != null && task.getTaskUid() != null) {
            EnumMeteringPointAction job = getActionByUid(task.getTaskUid());

            // An unmapped uid is returned as it is, so unknown tasks still show their uid, while a
            // mapped uid is shown through the action's toString.
            if (job == null) {
                translation = task.getTaskUid();
            } else {
                translation = job.toString();
            }
        }
        return translation;
    }
}
