/*
 * Writes a batch of configuration telegrams to a meter over the application layer and then checks
 * every reply. execute always queues a radio-configuration telegram and a lifetime telegram. It
 * adds a due-date telegram when the due-date context reports a change. When passwords are to be
 * written, it also adds a key telegram and a password-plus-display pair. Each telegram is the
 * header byte 0x0F and a leading type byte, usually followed by the first eight bytes of the
 * current communication password and values read from the injected RAM data. All telegrams are
 * sent first with one reply read per send, and only afterwards are the replies validated in send
 * order.
 */
package com.evnevan.device.module.ray.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.IRamData;
import com.evnevan.device.module.ray.context.ContextDueDateValueMain;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WriteConfigurationOperation implements IDeviceOperation {

    /**
     * Injected; only its hasChanged flag is read, to decide whether the due-date telegram is
     * queued.
     */
    @Annotations.DeviceInject
    private ContextDueDateValueMain contextDueDateValueMain;

    /**
     * Injected source of runtime data: the application layer, the current password, and the
     * password-writing options and values.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Injected RAM data that supplies every payload value; execute also overwrites its sixteen key
     * fields before building the key telegram.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Builds a 17-byte payload: type byte 0x09, the first eight password bytes, control, record,
     * interval, slow and rapid bytes from RAM data, and a trailing zero; rawpassword must hold at
     * least eight bytes.
     */
    private HexString sendConfigRF(final IRamData ramData, final byte[] rawpassword) {
        // Bit 0 of the first HF control byte fills one payload byte and bit 1, left in place,
        // fills the next, so a control byte of 0x03 gives 0x01 and 0x02, while 0x02 gives 0x00 and
        // 0x02.
        final byte radioon = (byte) (ramData.getHfControl().getByteArray()[0] & 1);
        final byte protocoll = (byte) (ramData.getHfControl().getByteArray()[0] & 2);
        final byte datarecord = ramData.getSetDataRec().getByteArray()[0];
        // Only the first two bytes of the value returned by getReverted are copied into the
        // payload.
        final byte[] interval = HexString.getReverted(ramData.getHfRapidMonth()).getByteArray();
        final byte slowperiod = ramData.getHfSlowTime().getByteArray()[0];
        final byte rapidperiod = ramData.getHfRapidTime().getByteArray()[0];

        byte[] rfconfig;
        rfconfig = new byte[] { 0x09, rawpassword[0], rawpassword[1], rawpassword[2], rawpassword[3], rawpassword[4], rawpassword[5], rawpassword[6], rawpassword[7], radioon, protocoll, datarecord, interval[0], interval[1], slowperiod, rapidperiod, 0x00 };
        return new HexString(rfconfig);
    }

    /**
     * Builds a 25-byte payload: type byte 0x0D, the eight password bytes, then the first sixteen
     * bytes of the RAM key fields 0 to 15 appended in index order.
     */
    private HexString sendSetAESKey(final IRamData ramData, final byte[] rawpassword) {
        HexString aeskey = new HexString(ramData.getAESKey0());
        aeskey.append(ramData.getAESKey1());
        aeskey.append(ramData.getAESKey2());
        aeskey.append(ramData.getAESKey3());
        aeskey.append(ramData.getAESKey4());
        aeskey.append(ramData.getAESKey5());
        aeskey.append(ramData.getAESKey6());
        aeskey.append(ramData.getAESKey7());
        aeskey.append(ramData.getAESKey8());
        aeskey.append(ramData.getAESKey9());
        aeskey.append(ramData.getAESKey10());
        aeskey.append(ramData.getAESKey11());
        aeskey.append(ramData.getAESKey12());
        aeskey.append(ramData.getAESKey13());
        aeskey.append(ramData.getAESKey14());
        aeskey.append(ramData.getAESKey15());

        final byte[] baeskey = aeskey.getByteArray();
        byte[] setpassword = new byte[] { 0x0D, rawpassword[0], rawpassword[1], rawpassword[2], rawpassword[3], rawpassword[4], rawpassword[5], rawpassword[6], rawpassword[7], baeskey[0],
                baeskey[1], baeskey[2], baeskey[3], baeskey[4], baeskey[5], baeskey[6], baeskey[7], baeskey[8], baeskey[9], baeskey[10], baeskey[11], baeskey[12], baeskey[13],
                baeskey[14], baeskey[15] };
        return new HexString(setpassword);
    }

    /**
     * Builds the 10-byte payload 0x11, the first eight new-password bytes and a zero; unlike the
     * other builders it carries no current password.
     */
    private HexString sendSetDisplay(final byte[] rawnewpassword) {
        byte[] setdisplay;
        setdisplay = new byte[] { 0x11, rawnewpassword[0], rawnewpassword[1], rawnewpassword[2], rawnewpassword[3], rawnewpassword[4], rawnewpassword[5], rawnewpassword[6],
                rawnewpassword[7], 0x00 };
        return new HexString(setdisplay);
    }

    /**
     * Builds a 13-byte payload: 0x0A, the password, the due-date type byte, the start day-of-week
     * byte and the first two bytes of the reverted start date.
     */
    private HexString sendSetDueDate(final IRamData ramData, final byte[] rawpassword) {
        final byte type = ramData.getDueDateType().getByteArray()[0];
        final byte day = ramData.getDueDateStartDayOfWeekMain().getByteArray()[0];
        final byte[] duedate = HexString.getReverted(ramData.getDueDateStartDateMain()).getByteArray();

        byte[] setduedate;
        setduedate = new byte[] { 0x0A, rawpassword[0], rawpassword[1], rawpassword[2], rawpassword[3], rawpassword[4], rawpassword[5], rawpassword[6], rawpassword[7], type, day,
                duedate[0], duedate[1] };
        return new HexString(setduedate);
    }

    /**
     * Builds an 11-byte payload: 0x13, the password and the first two bytes of the reverted
     * lifetime value.
     */
    private HexString sendSetLifetime(final IRamData ramData, final byte[] rawpassword) {
        final byte[] lifetime = HexString.getReverted(ramData.getLifetime()).getByteArray();

        byte[] setlifetime;
        setlifetime = new byte[] { 0x13, rawpassword[0], rawpassword[1], rawpassword[2], rawpassword[3], rawpassword[4], rawpassword[5], rawpassword[6], rawpassword[7],
                lifetime[0], lifetime[1] };
        return new HexString(setlifetime);
    }

    /**
     * Builds a 17-byte payload: 0x0C, the current password, then the first eight bytes of the new
     * password; both arrays need at least eight bytes.
     */
    private HexString sendSetPassword(final byte[] rawpassword, final byte[] rawnewpassword) {
        byte[] setpassword = new byte[] { 0x0C, rawpassword[0], rawpassword[1], rawpassword[2], rawpassword[3], rawpassword[4], rawpassword[5], rawpassword[6], rawpassword[7],
                rawnewpassword[0], rawnewpassword[1], rawnewpassword[2], rawnewpassword[3], rawnewpassword[4], rawnewpassword[5], rawnewpassword[6], rawnewpassword[7] };
        return new HexString(setpassword);
    }

    /**
     * If the monitor is cancelled before a send, the method returns without validating any reply.
     * An IOException marks the task cancelled and is rethrown as a DeviceException, and setDone
     * runs last in every case through finally.
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
        final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();

        try {
            // Both lists stay in step: each send appends exactly one reply, so the n-th reply
            // answers the n-th telegram.
            final List<Object> replies = new ArrayList<>(5);
            final List<HexString> sendtelegrams = new ArrayList<>(5);

            // Every queued telegram starts with this byte, and the reply check expects the same
            // value second to last in each reply.
            final HexString telegramheader = new HexString(new byte[] { (byte) 0x0f });
            // Every builder except sendSetDisplay copies the first eight bytes of this password,
            // so it must be at least that long.
            final byte[] password = deviceRuntimeData.getCommunicationPassword().getByteArray();

            final HexString rfconfig = sendConfigRF(ramData, password);
            final HexString setlifetime = sendSetLifetime(ramData, password);

            // These two telegrams are always queued, so the list is never empty and the progress
            // division below cannot divide by zero.
            sendtelegrams.add(HexString.concatenate(telegramheader, rfconfig));
            sendtelegrams.add(HexString.concatenate(telegramheader, setlifetime));
            if (contextDueDateValueMain.hasChanged()) {
                final HexString setduedate = sendSetDueDate(ramData, password);
                sendtelegrams.add(HexString.concatenate(telegramheader, setduedate));
            }

            // Key and password telegrams are queued only when the runtime data asks for passwords
            // to be written, and each only when its value is non-null.
            if (deviceRuntimeData.isWritePasswords()) {
                final HexString openmeteringkey = deviceRuntimeData.getWriteOpenMeteringKey();
                if (openmeteringkey != null) {
                    int index = 0;
                    final byte[] keybytes = openmeteringkey.getByteArray();
                    // The first sixteen key bytes are stored one per RAM field so sendSetAESKey
                    // can read them back; the key must hold at least sixteen bytes, and the RAM
                    // data keeps these values after the operation.
                    ramData.setAESKey0(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey1(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey2(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey3(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey4(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey5(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey6(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey7(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey8(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey9(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey10(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey11(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey12(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey13(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey14(new HexString(new byte[] { keybytes[index++] }));
                    ramData.setAESKey15(new HexString(new byte[] { keybytes[index] }));
                    // Built with the current password, and queued ahead of the password-change
                    // telegram.
                    final HexString setaeskey = sendSetAESKey(ramData, password);
                    sendtelegrams.add(HexString.concatenate(telegramheader, setaeskey));
                }

                final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
                if (userpassword != null) {
                    final byte[] rawnewpassword = userpassword.getByteArray();
                    final HexString setpassword = sendSetPassword(password, rawnewpassword);
                    final HexString setdisplay = sendSetDisplay(rawnewpassword);

                    // The password change is queued before the display telegram that carries only
                    // the new password.
                    sendtelegrams.add(HexString.concatenate(telegramheader, setpassword));
                    sendtelegrams.add(HexString.concatenate(telegramheader, setdisplay));
                }
            }

            // send the telegrams and read the replies
            int counter = 0;
            // Each completed exchange advances progress by an equal share; with three telegrams
            // the reported values are about 0.33, 0.67 and 1.0.
            final double increment = (1.0d / sendtelegrams.size());

            for (final HexString sendTelegram : sendtelegrams) {
                // Checked before each send; returning here skips reply validation, though finally
                // still calls setDone.
                if (monitor.isCancelled()) {
                    return;
                }
                // Exactly one read follows each write; raw replies are only stored here and are
                // checked after the loop.
                applicationlayer.write(sendTelegram.getByteArray());
                final Object reply = applicationlayer.read();
                replies.add(reply);
                counter++;
                monitor.setProgressTimer(counter * increment, 1.0d);
            }

            final Iterator<HexString> senditerator = sendtelegrams.iterator();
            final Iterator<Object> replyiterator = replies.iterator();

            // Walks sends and replies together; since both lists have equal length after a full
            // loop, every reply is checked.
            while (senditerator.hasNext() && replyiterator.hasNext()) {
                byte[] data;
                final byte[] sendtelegram = senditerator.next().getByteArray();
                final Object rawreply = replyiterator.next();

                // TelegramChecker turns the raw reply into ReceiveData, whose data is then parsed
                // as a HyGroup IrDA frame that must carry C field 0x02.
                ReceiveData receiveData = TelegramChecker.checkTelegram(rawreply);
                data = receiveData.getData();

                final HyGroupIrdaTelegram hygtelegram = new HyGroupIrdaTelegram(data);
                if (hygtelegram.getCField() != 0x02) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // From here on, data is the frame's payload rather than the whole frame.
                data = hygtelegram.getData();

                // [0x02 0x72][0x0F][Telegram-Type Echo]
                if (data[0] != (byte) 0x02) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (data[1] != (byte) 0x72) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (data[data.length - 2] != 0x0F) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                // The last byte must echo the sent telegram's byte at index 1, its type byte right
                // after the header; a lifetime telegram starting 0x0F 0x13 expects a reply ending
                // in 0x0F 0x13.
                if (data[data.length - 1] != sendtelegram[1]) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
            }
        } catch (final IOException e) {
            // Marks the task cancelled before wrapping the I/O error, so the monitor carries the
            // cancel flag as well as the thrown exception.
            monitor.setCancelled();
            throw new DeviceException(e);
        } finally {
            monitor.setDone();
        }
    }

}
