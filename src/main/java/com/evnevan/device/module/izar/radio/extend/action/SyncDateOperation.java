/*
 * Sets the device clock to the host's current local date and time and, when the device confirms,
 * stores the date and time bytes it returns in the RAM image. execute first fills the seconds,
 * minutes, hours and date HexStrings returned by the RAM data getters. It then sends one telegram:
 * three fixed single bytes, the communication password, then those four fields. It reads one reply
 * and accepts it only with C field 2 and 0x72 at data index 1; otherwise it throws
 * DeviceException. The task controller is marked done on every exit path.
 */
package com.evnevan.device.module.izar.radio.extend.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumRamVariables;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.TimeZone;

public class SyncDateOperation implements IDeviceOperation {

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramdata;

    @Override
    public void execute(final ITaskController taskController) throws DeviceException {
        try {
            IApplicationLayer communication = deviceModel.getDeviceRuntimeData().getApplicationLayer();
            HexString communicationPassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
            Object asciiName = HexString.US_ASCII;
            byte[] sendDataIn = new byte[1];
            sendDataIn[0] = (byte)0x0F;
            HexString sendData = new HexString(sendDataIn);
            // The host's default time zone is used, so the device receives the local wall-clock
            // time of the machine running this code.
            DateTimePoint dateTime = DateTimePoint.now(TimeZone.getDefault());
            HexString hexDate = ramdata.getDate();
            HexString hexTimeHr = ramdata.getTimeHours();
            HexString hexTimeMin = ramdata.getTimeMinutes();
            HexString hexTimeSec = ramdata.getTimeSeconds();

            // These HexStrings are filled in place before concatenation; in the telegram they
            // appear as seconds, minutes, hours, date, the reverse of the order in which they are
            // set here.
            hexDate.setTypeG(dateTime.getDate(), true);
            hexTimeHr.setTypeC(new Long(dateTime.getTime().getHour()),false);
            hexTimeMin.setTypeC(new Long(dateTime.getTime().getMinute()),false);
            hexTimeSec.setTypeC(new Long(dateTime.getTime().getSecond()),false);
            /*Do Set time*/

            // Control field
            byte[] sendDataIn7 = new byte[1];
            sendDataIn7[0] = (byte)0x07;
            HexString sendDataAr = new HexString(sendDataIn7);
            //HEADER
            byte[] sendDataIn80 = new byte[1];
            sendDataIn80[0] = (byte)0x80;
            HexString header = new HexString(sendDataIn80);


            // Send the Parameters
            HexString sendTelegram= HexString.concatenate(
                    sendData,
                    sendDataAr,
                    header,
                    communicationPassword,
                    hexTimeSec,
                    hexTimeMin,
                    hexTimeHr,
                    hexDate);
            byte[] arrayDataOut = sendTelegram.getByteArray();
            communication.write(arrayDataOut);
            Object arrayDataIn = communication.read();
            // The raw reply goes through TelegramChecker before any field is read from it.
            ReceiveData receiveData = TelegramChecker.checkTelegram(arrayDataIn);
            // Preparing for read out the sender data
            byte[] data = receiveData.getData();
            HyGroupIrdaTelegram irdaTel = new HyGroupIrdaTelegram(data);
            int CControlField = irdaTel.getCField();
            // Only C field 2 is accepted as a reply to this command.
            if (CControlField != 2) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            data = irdaTel.getData();
            // A data array shorter than two bytes raises ArrayIndexOutOfBoundsException, which is
            // not an IOException and so is not wrapped below.
            if (data[1] != 0x72) {
                throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            // Index 15 is tested, then pos jumps to 17, skipping index 16. For example, if byte 15
            // is 7, bytes 17 to 21 are written to RAM offset 8. Any other value stores nothing and
            // raises no error.
            int pos = 15;
            if (data[pos++] == 7) {
                pos = 17;
                ramdata.writeRam(8, new byte[] {
                        data[pos++],
                        data[pos++],
                        data[pos++],
                        data[pos++],
                        data[pos++]});
                // The modified flags of the date and time variables are cleared only in this
                // branch; a reply without the 7 marker leaves them set.
                ramdata.setModified(false, new EnumRamVariables[] {EnumRamVariables.DATE,
                        EnumRamVariables.TIME_HOURS, EnumRamVariables.TIME_MINUTES,
                        EnumRamVariables.TIME_SECONDS});
            }

        } catch (IOException e) {
            // Only I/O failures are wrapped; DeviceExceptions from the checks above propagate
            // unchanged.
            throw new DeviceException(e);
        } finally {
            // Runs on success, on DeviceException and on runtime exceptions alike.
            taskController.setDone();
        }
    }
}
