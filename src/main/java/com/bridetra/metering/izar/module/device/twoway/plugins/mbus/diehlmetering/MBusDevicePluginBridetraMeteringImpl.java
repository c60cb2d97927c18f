/*
 * Chooses the tasks and result interpreter for a device from the version byte and manufacturer ID
 * parsed out of its secondary address. getSupportedTasks and find test the same three combinations
 * for the first branch (DME with 0x68, TST with 0xAA, TST with 0x68) and DME with 0x01 for the
 * second, so a change to one condition has to be repeated in the other. initialize returns the
 * filters that pair identifier values with these version bytes.
 */
package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.TaskResultInterpret;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.hydrus2.Hydrus2TaskResultInterpreter;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskLedControl;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskProfileSet;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadDedicatedAlarmDetails;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadEventLog;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskReadoutDataLog;
import com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.impl.izar_rcig5.TaskResetAlarms;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.IMBusDevicePluginSPI;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MBusDevicePluginBridetraMeteringImpl implements IMBusDevicePluginSPI {
    
    /**
     * Each call builds new task instances, so no task state is shared between calls or devices.
     */
    @Override
    public List<ITask<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus>> getSupportedTasks(
            final String deviceUid, final EnumTransmissionEncoding transmissionEncoding,
            final Map<String, String> communicationProperties) {
    
        final List<ITask<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus>> tasks = new ArrayList<ITask<TwoWaySecurityContextMBus, TwoWayProtocolSpecificaMBus>>();
    
        // Parses deviceUid once; version and manufacturer ID drive every branch below.
        MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(deviceUid);
        byte version = mbusSecondaryAddress.getVersion();
        String manufacturerId = mbusSecondaryAddress.getManufacturer().getManufacturerId();
    
        // Any of the three combinations yields seven tasks, in this order; DME with version 0x01
        // yields only the hydrus2 LED task, and any other device gets an empty list.
        if ((version == (byte) 0x68 && "DME".equals(manufacturerId)) || (version == (byte) 0xAA && "TST".equals(manufacturerId)) || (version == (byte) 0x68 && "TST".equals(manufacturerId))) {
            /*
             * HYDRUS
             */
            tasks.add(new TaskBasicAlarmDetailRequest());
            tasks.add(new TaskResetAlarms());
            tasks.add(new TaskProfileSet());
            tasks.add(new TaskReadEventLog());
            tasks.add(new TaskReadDedicatedAlarmDetails());
            tasks.add(new TaskReadoutDataLog());
            tasks.add(new TaskLedControl());
            
        } else if (version == (byte) 0x01 && "DME".equals(manufacturerId)) {
            /*
             * Hydrus2
             */
            tasks.add(new com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering.hydrus2.TaskLedControl());
            
        }
        // Empty, not null, when no branch matches.
        return tasks;
    }
    
    @Override
    public List<DeviceFilterMBus> initialize() {
        // Four filters, each taking a hex identifier and a one-byte version, with the third
        // argument left null; the versions 0x68, 0x01, 0xAA and 0x68 are the same ones tested in
        // getSupportedTasks and find.
        final DeviceFilterMBus hydrus1 = new DeviceFilterMBus(new HexString("A511"), new HexString(new int[] { 0x68 }), null);
        final DeviceFilterMBus hydrus2 = new DeviceFilterMBus(new HexString("A511"), new HexString(new int[] { 0x01 }), null);
        final DeviceFilterMBus hydrus1Inteo = new DeviceFilterMBus(new HexString("7452"), new HexString(new byte[] { (byte) 0xAA }), null);
        final DeviceFilterMBus hydrus1InteoCyfr = new DeviceFilterMBus(new HexString("7452"), new HexString(new byte[] { (byte) 0x68 }), null);
        // Filters are listed in the order they are built.
        final List<DeviceFilterMBus> deviceFilterList = new ArrayList<>();
        deviceFilterList.add(hydrus1);
        deviceFilterList.add(hydrus2);
        deviceFilterList.add(hydrus1Inteo);
        deviceFilterList.add(hydrus1InteoCyfr);
        return deviceFilterList;
    }
    
    /**
     * Both branches return the same shared Hydrus2TaskResultInterpreter instance; an unmatched
     * device gives null, so callers must check before calling interpret.
     */
    public TaskResultInterpret find(final String deviceUid) {
        
        MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(deviceUid);
        byte version = mbusSecondaryAddress.getVersion();
        String manufacturerId = mbusSecondaryAddress.getManufacturer().getManufacturerId();
    
        if ((version == (byte) 0x68 && "DME".equals(manufacturerId)) || (version == (byte) 0xAA && "TST".equals(manufacturerId)) || (version == (byte) 0x68 && "TST".equals(manufacturerId))) {
            /*
             * HYDRUS
             */
            return Hydrus2TaskResultInterpreter.INSTANCE;
    
        } else if (version == (byte) 0x01 && "DME".equals(manufacturerId)) {
            /*
             * Hydrus2
             */
            return Hydrus2TaskResultInterpreter.INSTANCE;
        }
        // Reached for any version and manufacturer pair not listed above.
        return null;
    }
}
