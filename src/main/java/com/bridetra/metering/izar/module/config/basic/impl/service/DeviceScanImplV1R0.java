/*
 * Builds scan results by hand for devices identified without a live scan, and forwards live
 * optical-head scans to the shared device interpreter service. The three manual factories only
 * assemble a ScanResult from caller-supplied identity strings, each with an empty byte payload and
 * a fixed protocol layer. scanDevicesWithOptohead leaves timing, cancellation through the task
 * controller and error reporting to the interpreter.
 */
package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumScanTimingSelection;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceScanSPI;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

/**
 * See itf doc
 */
public class DeviceScanImplV1R0 implements IDeviceScanSPI {

    /**
     * Constructor
     */
    public DeviceScanImplV1R0() {
        // Each construction runs the shared device configuration initialization before any scan
        // reaches the interpreter service.
        Initializer.INSTANCE.initDeviceConfig();
    }

    /**
     * See itf doc
     */
    @Override
    @SuppressWarnings("squid:UnusedPrivateMethod")
    public <L extends IApplicationLayer> IScanResult<L> createPriosAManualScanResult(final EnumOpticalHead opticalHead, final String radioModuleType, final String manufacturerBytes, final String firmwareMain, final String serialNumber, final String medium, final String fabricationNumber) {
        // Generation, sub and patch firmware and the trailing optional values are null, and the
        // raw payload is an empty HexString rather than null.
        return new ScanResult<L>(opticalHead, EnumProtocolLayer.PRIOS, null, radioModuleType, manufacturerBytes, firmwareMain, null, null, serialNumber, medium, fabricationNumber, null, null, new HexString(new byte[0]));
    }

    /**
     * See itf doc
     */
    @Override
    @SuppressWarnings("squid:UnusedPrivateMethod")
    public <L extends IApplicationLayer> IScanResult<L> createPriosBManualScanResult(final EnumOpticalHead opticalHead, final String radioModuleType, final String manufacturerBytes, final String firmwareMain, final String hardwareVersion, final String drvVersion, final String serialNumber, final String medium, final String fabricationNumber) {
        // Produces a result of the same shape as the factory above: the same protocol layer, no
        // generation, null sub and patch firmware and an empty payload.
        return new ScanResult<L>(opticalHead, EnumProtocolLayer.PRIOS, null, radioModuleType, manufacturerBytes, firmwareMain, null, null, serialNumber, medium, fabricationNumber, null, null, new HexString(new byte[0]));
    }

    /**
     * See itf doc
     */
    @Override
    @SuppressWarnings("squid:UnusedPrivateMethod")
    public <L extends IApplicationLayer> IScanResult<L> createHyGroupManualScanResult(final EnumOpticalHead opticalHead, final String generation, final String manufacturerBytes, final String firmwareMain, final String firmwareSub, final String firmwarePatch, final String serialNumber, final String medium, final String fabricationNumber) {
        // Unlike the other two factories, the generation fills the slot used there for the radio
        // module type, sub and patch firmware are passed through, and a fixed "00" fills the
        // following field.
        return new ScanResult<L>(opticalHead, EnumProtocolLayer.HY_GROUP_IRDA, generation, null, manufacturerBytes, firmwareMain, firmwareSub, firmwarePatch, serialNumber, medium, fabricationNumber, "00", null, new HexString(new byte[0]));
    }

    /**
     * See itf doc
     */
    @Override
    public <L extends IApplicationLayer> IScanResult<L> scanDevicesWithOptohead(final ConfigurationCommunicationSettings commonSettings, final EnumScanTimingSelection scanTiming,
            final ITaskController taskController) throws ScanException, ScanFatalException {
        // Any ScanException or ScanFatalException raised by the interpreter propagates unchanged
        // to the caller.
        return DeviceServicesImpl.INSTANCE.getDeviceInterpreterService().scan(taskController, commonSettings, scanTiming);
    }

}
