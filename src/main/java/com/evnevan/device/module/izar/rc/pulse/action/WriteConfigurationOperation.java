/*
 * Writes the pending configuration to the meter in one pass. It first stores new optical password
 * and radio key values in RAM when requested, stamps the current date as configuration date and
 * pushes the overflow, underflow and backflow rate parameters into RAM. It then sends every
 * modified RAM block through the application layer. Identification changes are read from the
 * parameters before the write and applied to the device runtime data only after the sends succeed.
 * The lifetime context is reset whenever blocks were sent, even on error, and the task is marked
 * done in every case.
 */
package com.evnevan.device.module.izar.rc.pulse.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.izar.rc.pulse.context.ContextBackflowRate;
import com.evnevan.device.module.izar.rc.pulse.context.ContextLifetime;
import com.evnevan.device.module.izar.rc.pulse.context.ContextOverflowRate;
import com.evnevan.device.module.izar.rc.pulse.context.ContextSPDEMode;
import com.evnevan.device.module.izar.rc.pulse.context.ContextUnderflowRate;

import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Write Configuration action.
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

    /**
     * Slf4j Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

    /**
     * The three rate contexts hold pending values that execute writes into RAM through syncToRam;
     * lifetime is reset after sending.
     */
    @Annotations.DeviceInject
    private ContextBackflowRate contextBackflowRate;
    @Annotations.DeviceInject
    private ContextOverflowRate contextOverflowRate;
    @Annotations.DeviceInject
    private ContextUnderflowRate contextUnderflowRate;
    @Annotations.DeviceInject
    private ContextLifetime contextLifetime;
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * Parameter fields may be absent, so determineIdentificationChanges null-checks each before
     * use except spdeParameter, which it reads only when the SPDE mode parameter is present.
     */
    @Annotations.ParamInject(EnumParameters.METER_MEDIUM)
    private ISingleSelectionParameterValue<SelectableDeviceType> mediumParameter;
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService popUpService;
    @Annotations.DeviceInject
    private IRamData ramdata;
    @Annotations.ParamInject(EnumParameters.METER_SERIAL_NUMBER)
    private IPrimitiveParameterValue serialNumberParameter;
    @Annotations.ParamInject(EnumParameters.SPDEMODE)
    private IPrimitiveParameterValue spdeModeParameter;
    @Annotations.ParamInject(EnumParameters.SPDEADDRESS)
    private IPrimitiveParameterValue spdeParameter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(final ITaskController taskController) throws DeviceException {

        // Read once for the password flags; the application layer is fetched again from
        // deviceModel just before sending.
        IDeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = deviceModel.getDeviceRuntimeData();

        try {
            // Each of the two credentials is optional: a null value is skipped and leaves the RAM
            // copy as it was, otherwise the reverted HexString is stored.
            if (runtimeData.isWritePasswords()) {
                final HexString userpassword = runtimeData.getWriteOpticalPassword();
                if (userpassword != null) {
                    ramdata.setUserPassword(HexString.getReverted(userpassword));
                }
                final HexString encryptionkey = runtimeData.getWriteRealdataPriosKey();
                if (encryptionkey != null) {
                    ramdata.setRFKey(HexString.getReverted(encryptionkey));
                }
            }
            // Get changes for identification parameters manufacurer, serialnumber, spde, medium
            final String[] idChanges = determineIdentificationChanges();

            // The date is taken in the default time zone and encoded as type G into a two-byte
            // value; like the rate syncs below, it is set before the modification map is retrieved
            // so the change is present when the map is built.
            final DateTimePoint now = DateTimePoint.now(TimeZone.getDefault());
            final HexString hexConfigDate = new HexString(new byte[2]);
            hexConfigDate.setTypeG(now.getDate(), false);
            ramdata.setConfigDate(hexConfigDate);

            /**
             * Update alarm rate control registers in RAM according to the unit/value contents of the corresponding
             * configuration
             * parameters.
             */
            contextOverflowRate.syncToRam();
            contextUnderflowRate.syncToRam();
            // Each context writes its pending lastValue through its calculator; for backflow that
            // value comes from setRawValue, a passing validate, or a profile listener re-read.
            contextBackflowRate.syncToRam();


            // Keys are RAM addresses, values the bytes to write; with an empty map nothing is sent
            // and lifetime is not reset, but identification is still applied and the task
            // finished.
            final Map<Integer, byte[]> modmap = ramdata.retrieveModificationMap();
            if (!modmap.isEmpty()) {
                // Progress is set once, before the first send, and not advanced per block.
                taskController.setProgress(0.1);
                try {
                    // The cast requires the runtime layer to be an IApplicationPrios; a
                    // ClassCastException is not caught below, though the finally still resets
                    // lifetime.
                    final IApplicationPrios applicationLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
                            .getApplicationLayer();

                    // Blocks are sent one per entry in the map's iteration order.
                    for (final Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {

                        // address 4500 triggers the erase of the log memory
                        if (entry.getKey() != 4500) {

                            // Ordinary blocks go out as a multiframe write with their address and
                            // bytes.
                            applicationLayer.sendWritingDataMultiframe(entry.getKey(), entry.getValue());

                        } else {
                            // Defaults to true, so when no pop-up service is injected the log
                            // memory is erased without asking.
                            boolean carryOn = true;

                            if (null != popUpService) {

                                // The user's answer to the localized reset-logs question decides
                                // whether the 4500 block is sent.
                                carryOn = popUpService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration",
                                        EnumDeviceMessage.ASK_RESET_LOGS));
                            }

                            if (carryOn) {
                                LOG.info("User agreed to erase the log memory");
                                // and send data
                                final HexString hex = new HexString(new int[] {
                                        16,
                                        160 });
                                // Unlike other addresses, this block is not written with the
                                // multiframe call; its bytes follow the two fixed leading bytes
                                // and go out as one custom frame.
                                hex.append(entry.getValue());
                                applicationLayer.sendCustomReadingData(hex.getByteArray(), 1);
                            } else {
                                LOG.info("User refused to erase the log memory");
                                // On refusal the 4500 block is not sent and the task is flagged
                                // cancelled.
                                taskController.setCancelled();
                            }
                        }
                    }

                } catch (IOException e) {
                    // The first failing send aborts the loop and skips updateIdentification, so
                    // the model keeps its old identity; the finally blocks still reset lifetime
                    // and mark the task done.
                    throw new DeviceException(e);
                } finally {
                    // Anyway, we have to reset the lifetime value.
                    contextLifetime.reset();
                }
            }
            // Runs after all sends, so identification in the runtime model changes only when no
            // IOException occurred.
            updateIdentification(idChanges);

        } finally {
            // Marks the task done in every case, including after setCancelled and after
            // exceptions.
            taskController.setDone();
        }
    }

    /**
     * Determines relevant changes for the meter identification parameters and returns a string array for convenience.
     * @return string array with changes as string
     */
    private String[] determineIdentificationChanges() {
        // Empty strings mean "no change" to updateIdentification, which tests each entry with
        // isNotBlank.
        String newSpde = "";
        String newSerial = "";
        String newMedium = "";
        String newManufacturer = "";
        String newManufacturerBytes = "";
        // SPDE mode takes precedence over the serial-only branch. Example: mode true yields the
        // SPDE address with SAP and a blank serial; mode false yields serial number and RAM medium
        // unconditionally with HYD.
        if (spdeModeParameter != null && spdeModeParameter.isVisible() && spdeModeParameter.isActive()) {
            // identification parameters decided by SPDE mode changed from HYD to SAP or the other way around
            if ((Boolean) spdeModeParameter.getValue()) {
                // get SPDE address
                newSpde = (String) spdeParameter.getValue();
                newManufacturerBytes = ContextSPDEMode.SAP.getString();
                newManufacturer = "SAP";
            } else {
                newSerial = (String) serialNumberParameter.getValue();
                // Medium is taken here with toString, while the medium-only check below uses
                // getString.
                newMedium = ramdata.getMeterMedium().toString();
                newManufacturerBytes = ContextSPDEMode.HYD.getString();
                newManufacturer = "HYD";
            }
        } else if (serialNumberParameter != null && serialNumberParameter.isVisible()
                && serialNumberParameter.isActive()) {
            // just serial number changed
            if (ramdata.isModified(EnumRamVariables.METERSERIALNR)) {
                newSerial = (String) serialNumberParameter.getValue();
            }
        }
        // Checked independently of the SPDE branch, so when the RAM medium is modified this
        // overwrites any medium set above.
        if (mediumParameter != null && mediumParameter.isVisible() && mediumParameter.isActive()) {
            // just meter medium changed
            if (ramdata.isModified(EnumRamVariables.METERMEDIUM)) {
                newMedium = ramdata.getMeterMedium().getString();
            }
        }
        // Fixed order: SPDE, serial, medium, manufacturer code, manufacturer bytes;
        // updateIdentification reads the same indices.
        return new String[] { newSpde, newSerial, newMedium, newManufacturer, newManufacturerBytes };
    }

    /**
     * Updates the device model with the given changes to the identification attributes.
     * @param changes to apply to model
     */
    public void updateIdentification(final String[] changes) {
        // Anything other than exactly five entries is silently ignored.
        if (changes == null || changes.length != 5) {
            return;
        }

        String newSpde = changes[0];
        String newSerial = changes[1];
        String newMedium = changes[2];
        String newManufacturer = changes[3];
        String newManufacturerBytes = changes[4];

        // Manufacturer bytes are not part of this check; determineIdentificationChanges only sets
        // them together with the manufacturer code.
        if (StringUtils.isAllBlank(newSpde, newSerial, newMedium, newManufacturer)) {
            // there is no attribute to adapt
            return;
        }

        // The setters exist only on the concrete DeviceRuntimeData, so the model must return that
        // type or the cast fails.
        @SuppressWarnings("unchecked")
        final DeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData =
                (DeviceRuntimeData<? extends IApplicationLayer, ?>) deviceModel.getDeviceRuntimeData();

        if (StringUtils.isNotBlank(newManufacturer)) {
            runtimeData.setDeviceManufacturerLetterCode(newManufacturer);
        }

        if (StringUtils.isNotBlank(newManufacturerBytes)) {
            // The manufacturer bytes string is parsed into a HexString and stored in reverted
            // form.
            runtimeData.setDeviceManufacturerBytes(HexString.getReverted(new HexString(newManufacturerBytes)));
        }

        // only set one of the identifiers: SPDE or serial number
        if (StringUtils.isNotBlank(newSpde)) {
            runtimeData.setDeviceSpdeNumber(newSpde);
        } else if (StringUtils.isNotBlank(newSerial)) {
            runtimeData.setDeviceSerialNumber(newSerial);
        }

        if (StringUtils.isNotBlank(newMedium)) {
            // The medium string is parsed as hex and decoded with getTypeC(false) into the int
            // medium code.
            HexString hexMedium = new HexString(newMedium);
            runtimeData.setDeviceMedium(hexMedium.getTypeC(false).intValue());
        }
    }
}
