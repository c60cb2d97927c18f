/*
 * Reads the device configuration over the application layer into the RAM image. RAM is fetched in
 * fixed-size blocks, with one extra read for a single radio module type. Then the production
 * number is read and stored, and two alarm bytes taken from RAM set the device status. Every reply
 * passes through TelegramChecker before its data is used, and progress rises to 0.9 after the
 * block reads and 0.99 after the production number. Cancellation is checked between steps and ends
 * the operation early, while the finally block marks the task done on every path, including
 * IOExceptions, which are rethrown as DeviceException.
 */
package com.evnevan.device.module.izar.rc.pulse.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.ProductionNumberTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.izar.rc.pulse.context.ContextSPDEMode;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read configuration from the IZAR RC device.
 */
public final class ReadConfigurationOperation implements IDeviceOperation {

    private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);

    /** Command for reading the datalogging period */
    private final static byte[] READ_DATALOGGINGPERIOD_COMMAND = new byte[] { 0x10, (byte) 0xB0, 0x02, 0x00, 0x00,
            0x0F, };

    /**
     * RAM image filled by this operation and later read back for the alarm status.
     */
    @Annotations.DeviceInject
    private IRamData ramdata;

    /**
     * May be null, which is why initializeOperation checks it before use.
     */
    @Annotations.ParamInject(EnumParameters.METER_MEDIUM)
    private ISingleSelectionParameterValue<String> mediumParameter;

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceUtil;

    /**
     * Supplies the application layer, the static radio module type and the model whose status is
     * set at the end.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Override
    public void execute(ITaskController taskController) throws DeviceException {
        try {
            // Runs first and reads the manufacturer from the RAM image as it stands before any
            // block is written.
            this.initializeOperation();

            // The cast requires the runtime data to supply an IApplicationPrios layer; any other
            // type throws ClassCastException.
            IApplicationPrios appLayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData()
                    .getApplicationLayer();
            int startAddress = 512; // Read the first 180 bytes of RAM in blocks
                                    // of 15 bytes; the progress grows by 0.075
                                    // per block up to 0.9
            for (int i = 0; i < 12 && !taskController.isCancelled(); i++) {

                // Create the current command and send it to the device
                final int currentAddress = startAddress + (i * 15);
                // Each block starts 15 bytes after the previous one: for example, i = 0 reads
                // 512..526 and i = 11 reads 677..691.
                appLayer.sendReadingData(currentAddress, 15);

                // The reply is read right after its request, so each send is paired with exactly
                // one read.
                final ReceiveData receiveData = appLayer.read();

                // check if telegram is correct
                final ReceiveData validatedData = TelegramChecker.checkTelegram(receiveData);

                // add read data to ram
                final byte[] readdata = validatedData.getData();
                LOG.info("Read from address {} the bytes {}", currentAddress,
                        HexString.getHumanReadableString(readdata));
                // Bytes are stored at the same address they were requested from, so RAM offsets
                // match device addresses.
                ramdata.writeRam(currentAddress, readdata);

                // Each finished block adds 0.075, so after the last block the progress is 12 ×
                // 0.075 = 0.9.
                taskController.setProgress(0.075 * (i + 1));
                if (taskController.isCancelled()) {
                    // Returning here still runs the finally block, so setDone is called on
                    // cancellation too.
                    return;
                }

            }

            // radio module type 142 also needs the datalogging period
            if (deviceModel.getDeviceRuntimeData().getStaticData().getRadioModuleType() == 142) {
                // read and store the datalogging period
                appLayer.sendCustomReadingData(READ_DATALOGGINGPERIOD_COMMAND, 10);
                final ReceiveData receiveData = appLayer.read();
                final ReceiveData validatedData = TelegramChecker.checkTelegram(receiveData);
                HexString datalogginperiod = new HexString(validatedData.getData());
                // getSlice(2, 3) keeps only that part of the reply, and this is what gets stored
                // in RAM.
                datalogginperiod = datalogginperiod.getSlice(2, 3);

                // Address 4500 lies outside the 512..691 range filled by the block loop, so this
                // value does not overlap the block data.
                ramdata.writeRam(4500, datalogginperiod.getByteArray());
            }

            taskController.setProgress(0.9);

            // The reply to this request is checked before cancellation is tested, so a cancel at
            // this point still consumes the reply.
            appLayer.sendReadProductionNumber();

            final ReceiveData receiveData = TelegramChecker.checkTelegram(appLayer.read());
            if (taskController.isCancelled()) {
                return;
            }
            final byte[] data = receiveData.getData();

            final ProductionNumberTelegram productionNumberTelegram = new ProductionNumberTelegram(data);
            final HexString productionnumber = new HexString(productionNumberTelegram.getProductionNumber());

            ramdata.setFabricationNumber(productionnumber);

            if (taskController.isCancelled()) {
                return;
            }
            taskController.setProgress(0.99);

            // status bytes are taken from the reverted values
            byte[] alarms = new byte[2];
            // alarms[0] comes from the getAlResLifeTime field and alarms[1] from getAlarm, taking
            // index 0 of each reverted field. This order is the byte layout handed to
            // setStatusByPriosBytes.
            alarms[0] = HexString.getReverted(ramdata.getAlResLifeTime()).getByteArray()[0];
            alarms[1] = HexString.getReverted(ramdata.getAlarm()).getByteArray()[0];
            deviceUtil.setStatusByPriosBytes(deviceModel, alarms);

        } catch (IOException e) {

            // Wraps IOExceptions from sending or reading so that callers of execute see only
            // DeviceException.
            throw new DeviceException(e);
        } finally {
            // Runs after success, cancellation and failure alike.
            taskController.setDone();
        }

    }

    /**
     * Called once at the start of execute; its only effect is the medium parameter's profile flag.
     */
    private void initializeOperation() {
        // for SAP radio modules the medium parameter is excluded from the profile
        boolean sappelmode = ramdata.getMeterManufacturer().equals(ContextSPDEMode.SAP);
        // For other manufacturers, or when the parameter was not injected, nothing changes.
        if (sappelmode && mediumParameter != null) {
            LOG.info("Detected SAP radio module. Disable medium parameter for profile function.");
            mediumParameter.setInProfile(false);
        }

    }

}
