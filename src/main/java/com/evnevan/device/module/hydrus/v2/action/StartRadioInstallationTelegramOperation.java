/*
 * Starts a radio installation telegram by setting two bits in the RAM copy of the rf control byte,
 * writing that change to the meter and triggering radio configuration. This happens only when
 * three things hold: the hardware variant selection includes RADIO_868, RADIO_434 or LBUS; no RAM
 * modifications are pending; and the LBUS parameter is inactive or false. Otherwise the task gets
 * an error message and nothing is written. Whichever branch runs, and even when an exception is
 * thrown, the radio parameter is refreshed and the task is marked done.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.Hydrus2CommandLayer;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartRadioInstallationTelegramOperation implements IDeviceOperation {

    private static final Logger LOG = LoggerFactory.getLogger(StartRadioInstallationTelegramOperation.class);

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private Hydrus2CommandLayer commandLayer;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.ParamInject(EnumParameters.METER__HARDWARE_VARIANT)
    private IMultiSelectionParameterValue<EnumHardwareVariant> hardwareVariantParameter;

    @Annotations.ParamInject(EnumParameters.RADIO__LBUS_ENABLED)
    private IPrimitiveParameterValue lbusParameter;

    @Annotations.ParamInject(EnumParameters.RADIO__ENABLED)
    private IPrimitiveParameterValue radioParameter;

    public StartRadioInstallationTelegramOperation() {
    }

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            List<EnumHardwareVariant> meterType = hardwareVariantParameter.getSelection();
            boolean parametersUnchanged = ramData.retrieveModificationMap().isEmpty();
            boolean radioMeter = meterType.contains(EnumHardwareVariant.RADIO_868) || meterType.contains(EnumHardwareVariant.RADIO_434) ||
                    meterType.contains(EnumHardwareVariant.LBUS);
            // The || short-circuits, so getValue is read only when the parameter is active, and
            // the cast then requires that value to be a Boolean.
            boolean lbusOff = !lbusParameter.isActive() || !((Boolean) lbusParameter.getValue());
            // When several conditions fail, the else branch reports only one, in this order:
            // missing radio hardware, then pending modifications, then LBUS. A non-radio meter
            // with pending edits therefore gets NO_RADIO_HARDWARE.
            if (parametersUnchanged && radioMeter && lbusOff) {
                // The & 0xff keeps the first byte in 0..255. Example: 0x12 read, ORed with 0x05
                // below, gives 0x17, which is written back as a one-element HexString.
                int rfControl = ramData.getRadioConfigU8RfControlNl().getByteArray()[0] & 0xff;
                ramData.clearModifications();
                // set bits #0 and #2 of the rf control byte
                rfControl |= 0x01 | 0x04;
                ramData.setRadioConfigU8RfControlNl(new HexString(new int[] {rfControl}));

                // Read after clearModifications and the setter, so the map that is logged and
                // written holds what was recorded since the clear.
                Map<Integer, byte[]> modificationMap = ramData.retrieveModificationMap();
                for (Map.Entry<Integer, byte[]> entry : modificationMap.entrySet()) {
                    LOG.info("modmap entry: {}={}", entry.getKey(), HexString.getString(entry.getValue()));
                }

                try {
                    // The write gets a subtask with a 0.8 share of the task's progress. Any
                    // failure is rethrown as INTERNAL_ERROR with the original as its cause, so the
                    // radio trigger below never runs after a failed write.
                    commandLayer.writeRamData(modificationMap, taskController.createSubTask(0.8));
                } catch (DeviceException e) {
                    throw new DeviceException(EnumDeviceErrorMessage.INTERNAL_ERROR, e);
                }

                try {
                    commandLayer.radioTriggerConfiguration(1);
                } catch (DeviceException e) {
                    // A failure of the radio trigger is rethrown as DEVICE_HANDLE_NULL, with the
                    // original exception kept as its cause.
                    throw new DeviceException(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL, e);
                }
            } else {
                // report why the installation telegram cannot be started
                if (!radioMeter) {
                    taskController.setErrorMessage(EnumDeviceErrorMessage.NO_RADIO_HARDWARE);
                } else if (!parametersUnchanged) {
                    taskController.setErrorMessage(EnumDeviceErrorMessage.PARAMETERS_MODIFIED_WRITE_BEFORE);
                } else {
                    taskController.setErrorMessage(EnumDeviceErrorMessage.LBUS_ENABLED);
                }
            }
        } finally {
            // This runs in finally, on the success path, the error-message path and the exception
            // paths, before the task is marked done.
            DeviceServiceUtilImpl.INSTANCE.refreshParameterValue(deviceModel, radioParameter);
            taskController.setDone();
        }
    }

}
