/*
 * Checks that the device answering on the stored channel is the one held in the runtime data, by
 * comparing fabrication numbers. execute unwraps an SITP application layer and branches on its
 * protocol layer. For PRIOS and HY_GROUP_IRDA it scans the layer through the device interpreter
 * service, at most twice. It then passes the stored and scanned numbers to checkProductionNumber,
 * which throws DeviceChangedException when they differ. Monitor progress goes from 0.05 to 0.99,
 * and the monitor is always marked done on exit.
 */
package com.evnevan.device.module.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceChangedException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class CheckForSameDeviceOperation extends AbstractDeviceCommonOperation {

    private static final Logger LOG = LoggerFactory.getLogger(CheckForSameDeviceOperation.class);

    @Override
    public final void execute(final ITaskController monitor) throws DeviceException {
        // check for Device address
        try {

            IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = getDeviceModel().getDeviceRuntimeData();
            IApplicationLayer applicationlayer = runtimeData.getApplicationLayer();
            // From here on only the wrapped layer is used, both to read the protocol layer and for
            // the scan, so the SITP wrapper itself never reaches scanLayer.
            if (applicationlayer instanceof IApplicationLayerSitp) {
                // unwrap the application layer. We need the original data to read device address
                applicationlayer = ((IApplicationLayerSitp) applicationlayer).getApplicationlayer();
            }

            monitor.setProgress(0.05);

            // izar center?
            EnumProtocolLayer protocolLayer = applicationlayer.getParams().getProtocolLayer();
            // MBUS and IZAR_CENTER return without any comparison, so the operation passes for
            // them. Only PRIOS and HY_GROUP_IRDA are compared, and any other protocol layer ends
            // in COMMUNICATION_LAYER_UNAVAILABLE.
            if ((protocolLayer == EnumProtocolLayer.MBUS) || (protocolLayer == EnumProtocolLayer.IZAR_CENTER)) {
                // checking not possible at this moment
                return;
            } else if ((protocolLayer == EnumProtocolLayer.PRIOS) || (protocolLayer == EnumProtocolLayer.HY_GROUP_IRDA)) {

                // read device address
                IScanResult<?> scanResult= DeviceServicesImpl.INSTANCE.getDeviceInterpreterService()
                        .scanLayer(monitor.createSubTask(0.80), applicationlayer);
                // A null scan result gets exactly one retry. A second null is reported as
                // COMMUNICATION_LAYER_UNAVAILABLE, not as a changed device.
                if (scanResult == null) {
                    // second try
                    LOG.info("Nothing found on scan. Try again.");
                    scanResult = DeviceServicesImpl.INSTANCE.getDeviceInterpreterService()
                            .scanLayer(monitor.createSubTask(0.99), applicationlayer);
                    if (scanResult == null) {
                        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
                    }
                }
                monitor.setProgress(0.99);
                checkProductionNumber(runtimeData.getDeviceFabricationNumber(), scanResult.getFabricationNumber());

            } else {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
            }
        } finally {
            // This runs on every exit, including the early return for MBUS and IZAR_CENTER and
            // every thrown exception, so the monitor is always finished.
            monitor.setDone();
        }
    }

    private void checkProductionNumber(final String oldproductionnumber, final String newproductionnumber)
            throws DeviceChangedException {
        // The comparison ignores case and accepts two nulls: "ab12" against "AB12" passes, while
        // null against "AB12" logs both values and throws.
        if (!StringUtils.equalsIgnoreCase(oldproductionnumber, newproductionnumber)) {
            LOG.error("Device with different production number detected. Expected {} but was {}", oldproductionnumber,
                    newproductionnumber);
            throw new DeviceChangedException();
        }
    }
}
