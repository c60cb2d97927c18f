/*
 * Tells the two-way framework which LoRa devices this plugin serves and which tasks it can run on
 * them. initialize returns the device filter list, and getSupportedTasks builds the task list for
 * each device from a substring match on its uid, so a device that does not match gets an empty
 * list.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskDueDate;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskFactoryResetToWarehouse;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskForceJoinRequest;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskLogReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskOnDemandReadout;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskRaw;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskResetAlarms;
import com.bridetra.metering.izar.module.device.twoway.plugins.lora.diehlmetering.stella.TaskTimeSync;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.ILoraDevicePluginSPI;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoraDevicePluginBridetraMeteringImpl implements ILoraDevicePluginSPI {
    @Override
    public List<ITask<TwoWaySecurityContextLora, TwoWayProtocolSpecificaLora>> getSupportedTasks(String deviceUid, EnumTransmissionEncoding encoding,
                                                                                                 Map<String, String> properties) {
        // A new list and new task instances are built on every call, so two calls never share task
        // objects or their transaction ids.
        List<ITask<TwoWaySecurityContextLora, TwoWayProtocolSpecificaLora>> tasks = new ArrayList<>();

        // deviceUid must be non-null because contains is called on it; any uid without this
        // substring yields the empty list, and encoding and properties are not read either way.
        if (deviceUid.contains("94A40C0B")) {
            // On-demand readout comes first, ahead of the seven stella tasks.
            tasks.add(new TaskOnDemandReadout());

            //stella specific
            tasks.add(new TaskFactoryResetToWarehouse());
            tasks.add(new TaskForceJoinRequest());
            tasks.add(new TaskTimeSync());
            tasks.add(new TaskLogReadout());
            tasks.add(new TaskDueDate());
            tasks.add(new TaskResetAlarms());
            tasks.add(new TaskRaw());
        }

        return tasks;
    }

    @Override
    public List<DeviceFilterLora> initialize() {
        // The returned list always holds exactly one filter, built from the prefix string below.
        ArrayList<DeviceFilterLora> result = new ArrayList<DeviceFilterLora>();

        DeviceFilterLora lora = new DeviceFilterLora("94A40C");
        result.add(lora);

        return result;
    }
}
