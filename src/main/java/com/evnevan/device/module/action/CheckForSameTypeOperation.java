/*
 * Checks that the device answering on the stored channel still has the type recorded in its
 * runtime data. execute unwraps an SITP layer, branches on the protocol layer and, for PRIOS and
 * HY_GROUP_IRDA, scans the layer with one retry. HY_GROUP_IRDA results go to
 * checkManufacturerAndType and PRIOS results go to checkRadioModuleType; both throw
 * DeviceTypeChangedException on a mismatch. MBUS and IZAR_CENTER pass without a check, any other
 * layer fails, and the monitor is marked done on every exit.
 */
package com.evnevan.device.module.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceTypeChangedException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.DeviceServicesImpl;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class CheckForSameTypeOperation extends AbstractDeviceCommonOperation {

    private static final Logger LOG = LoggerFactory.getLogger(CheckForSameTypeOperation.class);

    @Override
    public final void execute(final ITaskController monitor) throws DeviceException {
        try {

            IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = getDeviceModel().getDeviceRuntimeData();
            IApplicationLayer applicationlayer = runtimeData.getApplicationLayer();
            if (applicationlayer instanceof IApplicationLayerSitp) {
                // unwrap the application layer. We need the original data to read device address
                applicationlayer = ((IApplicationLayerSitp) applicationlayer).getApplicationlayer();
            }
            monitor.setProgress(0.05);

            // new datatype found?
            EnumProtocolLayer protocolLayer = applicationlayer.getParams().getProtocolLayer();
            // The empty branch falls straight through to the finally block, so MBUS and
            // IZAR_CENTER devices pass unchecked, while any layer outside these four throws.
            if ((protocolLayer == EnumProtocolLayer.MBUS) || (protocolLayer == EnumProtocolLayer.IZAR_CENTER)) {
                // nothing to do at this moment
            } else if ((protocolLayer == EnumProtocolLayer.PRIOS) || (protocolLayer == EnumProtocolLayer.HY_GROUP_IRDA)) {

                IScanResult<?> scanResult = DeviceServicesImpl.INSTANCE.getDeviceInterpreterService()
                        .scanLayer(monitor.createSubTask(0.80), applicationlayer);

                // As in the same-device check, a null result gets one retry, and a second null
                // becomes COMMUNICATION_LAYER_UNAVAILABLE.
                if (scanResult == null) {
                    scanResult = DeviceServicesImpl.INSTANCE.getDeviceInterpreterService()
                            .scanLayer(monitor.createSubTask(0.99), applicationlayer);
                    if (scanResult == null) {
                        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
                    }
                }

                monitor.setProgress(0.99);

                // HY_GROUP_IRDA devices are compared on manufacturer and generation; PRIOS devices
                // are compared only on radio module type.
                if (protocolLayer == EnumProtocolLayer.HY_GROUP_IRDA) {
                    // The stored manufacturer is the toString of the runtime data's manufacturer
                    // bytes. The check compares it as text, ignoring case, with the scanned
                    // manufacturer string.
                    final String currentManufacturer = runtimeData.getDeviceManufacturerBytes().toString();
                    final String newManufacturer = scanResult.getManufacturer();
                    // The stored generation is wrapped as a one-element byte array and rendered by
                    // HexString.getString, so it can be compared as text with the scanned
                    // generation string, ignoring case.
                    final String currentTypePartNumber = HexString.getString(new byte[] { runtimeData
                            .getDeviceGeneration().byteValue() });
                    final String newTypePartNumber = scanResult.getGenerationOrRadioModuleType();
                    checkManufacturerAndType(currentManufacturer, newManufacturer, currentTypePartNumber,
                            newTypePartNumber);
                } else if (protocolLayer == EnumProtocolLayer.PRIOS) {
                    // prüfe RadioModulType
                    final String currentRadioModuleType = HexString.getString(new byte[] { runtimeData
                            .getDeviceRadioModuleType().byteValue() });
                    final String newRadioModuleType = scanResult.getGenerationOrRadioModuleType();
                    checkRadioModuleType(currentRadioModuleType, newRadioModuleType);
                }
            } else {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_LAYER_UNAVAILABLE);
            }
        } finally {
            monitor.setDone();
        }
    }

    private void checkManufacturerAndType(final String oldmanufacturer, final String newmanufacturer,
            final String oldGeneration, final String newGeneration) throws DeviceTypeChangedException {
        if (!StringUtils.equalsIgnoreCase(newmanufacturer, oldmanufacturer)) {
            LOG.info("Check for same manufacturer failed: {} != {}", oldmanufacturer, newmanufacturer);
            throw new DeviceTypeChangedException();
        }

        // A mismatch is any case where exactly one side is blank or the strings differ ignoring
        // case. Two nulls pass, but "" against " " fails: both are blank, yet they are not equal.
        if ((StringUtils.isBlank(oldGeneration) && StringUtils.isNotBlank(newGeneration))
                || (StringUtils.isNotBlank(oldGeneration) && StringUtils.isBlank(newGeneration))
                || !StringUtils.equalsIgnoreCase(oldGeneration, newGeneration)) {
            LOG.info("Check for same generation failed {} != {}", oldGeneration, newGeneration);
            throw new DeviceTypeChangedException();
        }
    }

    private void checkRadioModuleType(final String oldRadioModuleType, final String newRadioModuleType)
            throws DeviceTypeChangedException {
        // The same case-insensitive rule as the other checks applies: two nulls pass, and null
        // against a value fails.
        if (!StringUtils.equalsIgnoreCase(oldRadioModuleType, newRadioModuleType)) {
            LOG.info("Check for same radio module type failed: {} != {}", newRadioModuleType, oldRadioModuleType);
            throw new DeviceTypeChangedException();
        }
    }
}
