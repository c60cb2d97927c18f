/*
 * Reads the device's legal log memory area over the application layer and turns it into dated log
 * rows of an OperationResultSimple. execute prepares the monitor, takes the application layer and
 * notes whether it is M-Bus, and takes RAM data either from injection or from the last read state.
 * It then calls readArea for 0x1700 to 0x1780. readArea sends one read telegram, checks the reply,
 * and decodes eight 16-byte entries into pipe, energy and volume using comma positions from the
 * RAM data. On a fresh instance getResult returns null unless a run reaches the decoding step.
 */
package com.evnevan.device.module.sharky.typ775.r4.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.ValueToStringConverter;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.math.RoundingMode;

import javax.measure.Unit;

/**
 *
 * This class implements the legal log readout of the device.
 *
 * The result is delivered with the getResult method.
 *
 */
public final class ReadLogLegalOperation implements IDeviceOperationWithResult<OperationResultSimple> {

    /**
     * Supplies the runtime data from which execute takes the application layer.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Optional RAM state; when it is null, execute fetches the last read RAM state or a fresh
     * readout instead.
     */
    @Annotations.DeviceInject
    private IRamData ramDataCurrent;

    /**
     * RAM view used by readArea for the volume and energy comma positions and for the units.
     */
    private IReadonlyRamData<EnumRamVariables> ramData;

    /**
     * Created only by readArea after the interrupt check, so it stays unset when the read is
     * interrupted or fails earlier.
     */
    private OperationResultSimple operationResult;

    private IApplicationLayer applicationlayer;

    /**
     * Set in execute and used in readArea to decide whether the reply must be unwrapped from M-Bus
     * framing before parsing.
     */
    private boolean isMBus;

    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        try {

            monitor.setCancelable(true);
            monitor.setStatus(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumMessageProgress.READ_LEGAL_LOG));

            this.applicationlayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
            // Must be set before readArea runs, because readArea chooses the reply layout from
            // this flag.
            this.isMBus = this.applicationlayer instanceof IApplicationLayerMBus;

            if (monitor.isInterrupted()) {
                return;
            }

            if (this.ramDataCurrent == null) {
                // Takes 0.1 of the progress, and readArea gets the remaining 0.9.
                this.ramData = DeviceServiceUtilImpl.INSTANCE.getLastReadRamStateOrReadout(this.deviceModel, monitor.createSubTask(0.1));
            } else {
                this.ramData = this.ramDataCurrent;
            }
            if (monitor.isInterrupted()) {
                return;
            }
            // The span 0x1700 to 0x1780 inclusive is 129 bytes, and decoding uses the first 128 of
            // them as eight 16-byte entries.
            readArea(0x1700, 0x1780, monitor.createSubTask(0.9));
            // readArea leaves no result when interrupted
            if (this.operationResult != null) {
                // inverseOrder is applied once, after readArea has added all rows.
                this.operationResult.inverseOrder();
            }

        } finally {
            // Runs on normal return, early return and exceptions alike, so the monitor always ends
            // finished.
            monitor.setDone();
        }
    }

    @Override
    public OperationResultSimple getResult() {
        return this.operationResult;
    }

    /**
     * Reads the log area from the device and builds the operation result.
     *
     * @param startAdress first address of the log area
     * @param endAdress last address of the log area
     */
    private void readArea(final int startAdress, final int endAdress, final ITaskController monitor) throws DeviceException {
        try {
            // Divides the span into equal chunks of at most 210 bytes: 129/210 rounds up to 1
            // chunk, and 129/1 gives len = 129, which is sent as the byte 0x81.
            int len = (int) Math.ceil((endAdress - startAdress + 1) / Math.ceil((endAdress - startAdress + 1) / 210d));
            HexString returnData = new HexString(new byte[] {});
            monitor.setProgress(0.1);

            try { // Read with length start
                byte[] tel;
                {
                    // Decode start address
                    byte addrLow = (byte) (startAdress % 256);
                    // The address is sent low byte first, so 0x1700 becomes 0x00 followed by 0x17.
                    byte addrHigh = (byte) (startAdress / 256);

                    HexString sendTelegram = new HexString(new byte[] { (byte) 0x2f, (byte) 0x0f });
                    // The request is fixed leading bytes, then the length byte and the address
                    // low-then-high, then five 0xFF bytes.
                    sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) len, addrLow, addrHigh }));
                    sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));

                    tel = sendTelegram.getByteArray();
                    // The request must be written before read is called, because the reply is
                    // taken from the next read.
                    this.applicationlayer.write(tel);
                    monitor.setProgress(0.5);

                    // Read response and check for error
                    ReceiveData parse = TelegramChecker.checkTelegram(this.applicationlayer.read());

                    // Get data
                    tel = parse.getData();

                    // As the example shows, the M-Bus reply is cut from byte 5 up to but not
                    // including the last two bytes, and prefixed with 0x02, so HyGroupIrdaTelegram
                    // parses the same layout as a direct reply.
                    if (this.isMBus) {
                        // MBus Telegram !! 2f 08 73 [ 0f 72 00 00 00 11 02 0f 04 00 00 00 11 00 00 00 00 00 8b 02 0f 00 02 66 00 00 00 11 00 80 00 b0 00 00 00 00 00 ] 8e 16
                        tel = HexString.concatenate(new HexString(new byte[] { (byte) 0x02 }), new HexString(tel).getSlice(5, tel.length - 2)).getByteArray();
                    }
                }

                // Create Telegram Object
                HyGroupIrdaTelegram resp = new HyGroupIrdaTelegram(tel);

                // Only a C field of 2 is accepted, and any other value ends the read with a
                // communication data error.
                if (resp.getCField() == 2) { // Correct Response
                } else {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // Get IRDA response for further interpretation
                HexString irdaResp = new HexString(resp.getData());
                // The fixed bytes at positions 1, 14 and 15 must match, otherwise the reply is
                // rejected before any data is used.
                if (irdaResp.getByteArray()[1] != 0x72) { // Wrong Response
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (irdaResp.getByteArray()[14] != 0x0f) { // Wrong Response
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (irdaResp.getByteArray()[15] != 0x04) { // Wrong Response
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // Bytes 17 and 18 echo the read address, decoded as type C and compared with the
                // requested start address.
                int returnAddr = irdaResp.getSlice(17, 19).getTypeC().intValue();

                // Check address for correctness
                if (returnAddr != startAdress) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // Everything from byte 19 onward is the log payload.
                returnData.append(irdaResp.getSlice(19));
            } catch (IOException e) { // Error while reading
                // I/O failures reach callers only as a DeviceException.
                throw new DeviceException(e);
            }

            // Returning here leaves operationResult unset, which execute checks before reordering.
            if (monitor.isInterrupted()) {
                return;
            }

            monitor.setProgress(0.9);
            // Volume and energy comma positions
            int vCom = this.ramData.getRamVariableValue(EnumRamVariables.KOMMAV).getTypeB(false).intValue();
            int eCom = 0;
            // ENAKCM selects the energy comma position: values 0 to 7 use KOMMAE, 0xC and 0xE use
            // KOMMAV, and any other value keeps eCom at 0.
            switch (this.ramData.getRamVariableValue(EnumRamVariables.ENAKCM).getTypeC(false).intValue()) {
                case 0x0:
                case 0x1:
                case 0x2:
                case 0x3:
                case 0x4:
                case 0x5:
                case 0x6:
                case 0x7:
                    eCom = this.ramData.getRamVariableValue(EnumRamVariables.KOMMAE).getTypeB(false).intValue();
                    break;
                case 0xC:
                case 0xE:
                    eCom = this.ramData.getRamVariableValue(EnumRamVariables.KOMMAV).getTypeB(false).intValue();
                    break;
            }
            // A new result is built on each read, so rows never accumulate across runs.
            this.operationResult = new OperationResultSimple();
            // Entry j covers payload bytes 16*j up to 16*j+16, so the eight entries span bytes 0
            // to 127.
            for (int j = 0; j < 8; j++) {
                HexString entry = returnData.getSlice(0 + j * 16, 16 + j * 16);
                int logNumber = entry.getSlice(0, 1).getTypeC().intValue();
                // A log number of 0 marks an empty slot, and that slot adds no row.
                if (logNumber != 0) {

                    // The timestamp is bytes 2 to 5 as type F, and its year is shifted by 100
                    // before the row is created.
                    DateTimePoint date = entry.getSlice(2, 6).getTypeF(true);
                    date.getDate().setYear(date.getDate().getYear() + 100);
                    // Byte 1 gives the pipe: 0 maps to COLD, and any other value maps to HOT.
                    int flow = entry.getSlice(1, 2).getTypeA().intValue();
                    OperationResultSimple.SimpleLogRow row = this.operationResult.addLogEntry(date.getDate(), date.getTime());
                    String flowId = EnumParameters.INSTALLATION.getUniqueId();
                    if (flow == 0) {
                        row.addEntry(flowId, EnumParameterType.SELECTION, EnumInstallationPipe.COLD);
                    } else {
                        row.addEntry(flowId, EnumParameterType.SELECTION, EnumInstallationPipe.HOT);
                    }

                    // Energy example: a raw 1234567890123 times 1e-8 is 12345.67890123, which
                    // floors to 12345, and with eCom 3 it becomes 12.345 with three decimals.
                    double energy = entry.getSlice(6, 10).getTypeA(true).doubleValue();
                    energy = energy * Math.pow(10, -8); // Logs are saved in units of 10E-8
                    energy = Math.floor(energy);
                    energy = energy * Math.pow(10, -1 * eCom);
                    DmNumber energyValue = new DmNumber(energy, eCom, eCom, false, RoundingMode.HALF_UP);
                    // The energy unit is taken from the same RAM data as the comma positions.
                    Unit<?> energyUnit = ValueToStringConverter.getEnergyUnitAsUnit(this.ramData);

                    row.addEntry(SemanticValueMBus.EnumDescription.ENERGY, EnumParameterType.FIXED_COMMA_NUMBER, energyValue, energyUnit);

                    // Volume is bytes 10 to 13, scaled the same way but with vCom, and bytes 14
                    // and 15 of each entry are not read.
                    double volume = entry.getSlice(10, 14).getTypeA(true).doubleValue();
                    volume = volume * Math.pow(10, -8); // Logs are saved in units of 10E-8
                    volume = Math.floor(volume);
                    volume = volume * Math.pow(10, -1 * vCom);
                    DmNumber volumeValue = new DmNumber(volume, vCom, vCom, false, RoundingMode.HALF_UP);
                    row.addEntry(SemanticValueMBus.EnumDescription.VOLUME, EnumParameterType.FIXED_COMMA_NUMBER, volumeValue, ValueToStringConverter.getVolumeUnitAsUnit(this.ramData));
                }
            }

        } finally {
            // Marks this subtask done on every exit path, including early return and errors.
            monitor.setDone();
        }
    }
}
