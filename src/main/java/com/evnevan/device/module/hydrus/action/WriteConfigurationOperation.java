/*
 * Pushes locally modified device memory and selected settings to a meter over the application
 * layer. execute passes the monitor and the runtime data's application layer to specialExecute.
 * specialExecute may first stage key bytes into ramData, then walks four address ranges, reading
 * each byte and its modified-bit mask from ramData. addByte encodes those bytes into the
 * writeBytes and newBytes buffers and tracks a pending skip in oldByteCounter; sendBuffer wraps
 * the result with writePosition into one write telegram and checks the reply. After that come
 * flag-controlled date and address telegrams, a closing telegram and an optional reset, so the
 * instance fields hold per-run state and calls of one instance must not overlap.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.IRamData;
import com.evnevan.device.module.hydrus.SimpleParameterValues;
import com.evnevan.device.module.hydrus.SimpleRawValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WriteConfigurationOperation implements IDeviceOperation {

    private static final Logger LOG = LoggerFactory.getLogger(WriteConfigurationOperation.class);

    /**
     * Inclusive scan bounds; the ranges are scanned in the order RAM, info flash, field flash,
     * then PLEV.
     */
    private static final int RAMRANGE_RAM_START = 512;
    private static final int RAMRANGE_RAM_END = 849;

    /**
     * The info flash scan loop stops at the literal 0x10FD as its inclusive end.
     */
    private static final int RAMRANGE_INFOFLASH_START = 4096;
    private static final int RAMRANGE_INFOFLASH_END = 4351;

    private static final int RAMRANGE_FELDFLASH_START = 3072;
    private static final int RAMRANGE_FELDFLASH_END = 3301;

    /**
     * A two-byte range sent with one single-value telegram per byte instead of the block encoding.
     */
    private static final int RAMRANGE_PLEV_START = 0x04CF;
    private static final int RAMRANGE_PLEV_END = 0x04D0;

    /**
     * Pending skip of unmodified bytes, normally zero or negative: each unmodified byte decrements
     * it, and it is emitted as one byte 256 + count, so -3 becomes 0xFD.
     */
    private int oldByteCounter;
    /**
     * Device address of the first byte covered by the current buffer; sendBuffer sends it low byte
     * first, and only the scan loops move it.
     */
    private int writePosition;
    /**
     * Encoded block under construction: length-prefixed runs, 0x80/mask/value triples for partial
     * masks, and skip bytes.
     */
    private HexString writeBytes;
    /**
     * Run of fully modified bytes (mask 0xFF) not yet moved into writeBytes; it is flushed with a
     * one-byte length prefix.
     */
    private HexString newBytes;
    /**
     * A field rather than a loop local because addByte reads it to compute the span from
     * writePosition.
     */
    private int currentPosition;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceServiceUtil;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @Annotations.DeviceInject
    private ResetCountersAndLogsOperation resetOperation;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation#execute(com.bridetra.metering.izar.module
     * .common.api.v1r0.monitor.ITaskController)
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        LOG.debug("Writing data to the device");
        final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
                .getDeviceRuntimeData();
        final IApplicationLayer applicationlayer = deviceRuntimeData.getApplicationLayer();

        // setDone runs even if specialExecute throws; specialExecute also marks the monitor done
        // in its own finally.
        try {
            monitor.setProgress(0.05);
            specialExecute(monitor, applicationlayer);
        } finally {
            monitor.setDone();
        }
    }

    /**
     * Runs the whole write sequence on the given layer. On cancellation it returns at the next
     * check without sending the later telegrams, wraps any IOException in DeviceException, and
     * marks the monitor done in every case.
     */
    public void specialExecute(final ITaskController monitor,
            final IApplicationLayer applicationLayer) throws DeviceException {
        try {
            final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
                    .getDeviceRuntimeData();
            // Keys are staged into ramData before the modification map is read, and only when the
            // runtime data asks for passwords to be written.
            if (deviceRuntimeData.isWritePasswords()) {
                final HexString radioom = ramData.getRADIOOM();
                // When RADIOOM holds the single byte 1, the 16-byte key becomes eight two-byte
                // values with each pair swapped, so bytes k0 k1 go into HFKEY1 as k1 k0. Otherwise
                // an 8-byte key fills HFKEY1 to HFKEY4 the same way. A null key leaves the
                // registers unchanged, and a shorter array throws ArrayIndexOutOfBoundsException.
                if (radioom.equals(new HexString(new int[] { 1 }))) {
                    final HexString decodeOpenMetering = deviceRuntimeData.getWriteOpenMeteringKey();
                    if (decodeOpenMetering != null) {
                        final byte[] keyOpenMetering = decodeOpenMetering.getByteArray();
                        ramData.setHFKEY1(new HexString(new byte[] { keyOpenMetering[1],
                                keyOpenMetering[0] }));
                        ramData.setHFKEY2(new HexString(new byte[] { keyOpenMetering[3],
                                keyOpenMetering[2] }));
                        ramData.setHFKEY3(new HexString(new byte[] { keyOpenMetering[5],
                                keyOpenMetering[4] }));
                        ramData.setHFKEY4(new HexString(new byte[] { keyOpenMetering[7],
                                keyOpenMetering[6] }));
                        ramData.setHFKEY5(new HexString(new byte[] { keyOpenMetering[9],
                                keyOpenMetering[8] }));
                        ramData.setHFKEY6(new HexString(new byte[] { keyOpenMetering[11],
                                keyOpenMetering[10] }));
                        ramData.setHFKEY7(new HexString(new byte[] { keyOpenMetering[13],
                                keyOpenMetering[12] }));
                        ramData.setHFKEY8(new HexString(new byte[] { keyOpenMetering[15],
                                keyOpenMetering[14] }));
                    }
                } else {
                    final HexString decodePrios = deviceRuntimeData.getWriteRealdataPriosKey();
                    if (decodePrios != null) {
                        final byte[] keyPriosRealdata = decodePrios.getByteArray();
                        ramData.setHFKEY1(new HexString(new byte[] { keyPriosRealdata[1],
                                keyPriosRealdata[0] }));
                        ramData.setHFKEY2(new HexString(new byte[] { keyPriosRealdata[3],
                                keyPriosRealdata[2] }));
                        ramData.setHFKEY3(new HexString(new byte[] { keyPriosRealdata[5],
                                keyPriosRealdata[4] }));
                        ramData.setHFKEY4(new HexString(new byte[] { keyPriosRealdata[7],
                                keyPriosRealdata[6] }));
                    }
                }
            }
            // An empty map skips all four range scans, but the date, address, closing and reset
            // steps below still run.
            final Map<Integer, byte[]> modificationmap = ramData.retrieveModificationMap();
            if (!modificationmap.isEmpty()) {
                boolean work;
                byte currentByte;
                byte currentMask;
                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;
                // 0x0200 is 512, the same address as RAMRANGE_RAM_START.
                writePosition = 0x0200;
                monitor.setProgressTimer(0.25, 2);
                for (currentPosition = RAMRANGE_RAM_START; currentPosition <= RAMRANGE_RAM_END; currentPosition++) {
                    // get data
                    currentByte = ramData.readRam(currentPosition, 1)[0];
                    // get mask
                    currentMask = ramData.getModifiedBits(currentPosition);
                    // these variables are never written
                    if ((currentPosition == ramData.getRamVariableOffset(EnumRamVariables.UVOUTTL))
                            || (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READLEN))
                            || (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READPTR))
                            || (currentPosition == ramData.getRamVariableOffset(EnumRamVariables.READPTR) + 1)) {
                        // UVOUTTL, READLEN and both READPTR bytes get a zero mask, so they are
                        // encoded as skipped bytes even when modified.
                        currentMask = 0;
                    }
                    // When a modified byte meets empty buffers, the block start moves to this
                    // address, so the telegram begins exactly at it.
                    if (currentMask != 0) {
                        if ((writeBytes.getByteCount() == 0) && (newBytes.getByteCount() == 0)) {
                            oldByteCounter = 0;
                            writePosition = currentPosition;
                        }
                    }
                    // 0xff - 41 is 214. When the estimate after adding this byte exceeds it, the
                    // trailing skip is dropped and the buffer, including this byte, is sent.
                    if (addByte(currentByte, currentMask) > (0xff - 41)) {
                        oldByteCounter = 0;
                        sendBuffer(applicationLayer);
                    }
                    if (monitor.isCancelled()) {
                        return;
                    }
                    // While both buffers are empty, leading unmodified bytes are never encoded:
                    // the skip is cleared and the start trails the scan. For example, unmodified
                    // 0x0200 to 0x0204 leave writePosition at 0x0204 before the next byte is
                    // checked.
                    if ((writeBytes.getByteCount() == 0) && (newBytes.getByteCount() == 0)) {
                        oldByteCounter = 0;
                        writePosition = currentPosition;
                    }
                }
                monitor.setProgress(0.3);
                // The skip is cleared before the last RAM flush, so no skip byte ends the
                // telegram.
                oldByteCounter = 0;
                sendBuffer(applicationLayer);
                monitor.setProgress(0.35);
                if (monitor.isCancelled()) {
                    return;
                }

                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;
                // Unlike RAM, the block stays anchored at the range start, so leading unmodified
                // bytes become a skip count. work records whether the buffer holds any modified
                // byte, so buffers holding only unmodified bytes are not sent.
                writePosition = RAMRANGE_INFOFLASH_START;
                work = false;
                monitor.setProgressTimer(0.50, 3);
                for (currentPosition = RAMRANGE_INFOFLASH_START; currentPosition <= 0x10FD; currentPosition++) {
                    // get data
                    currentByte = ramData.readRam(currentPosition, 1)[0];
                    // get mask
                    currentMask = ramData.getModifiedBits(currentPosition);

                    if (currentMask != 0) {
                        work = true;
                    }
                    // At 0x107E any pending work is sent and the index jumps, so 0x107E and 0x107F
                    // are never encoded. After the loop increment, a fresh block starts at 0x1080.
                    if (currentPosition == 0x107E) {
                        if (work) {
                            sendBuffer(applicationLayer);
                        }
                        if (monitor.isCancelled()) {
                            return;
                        }
                        currentPosition = 0x107F;
                        work = false;
                        writeBytes = new HexString(new byte[] {});
                        newBytes = new HexString(new byte[] {});
                        oldByteCounter = 0;
                        writePosition = 0x1080;
                    } else if (addByte(currentByte, currentMask) > (0xff - 41)) {
                        // Overflow adjusts the skip by 126 minus the span: writePosition 4096 and
                        // currentPosition 4195 give a span of 100, so 26 is subtracted before the
                        // conditional send.
                        oldByteCounter -= 126 - (currentPosition - writePosition + 1);
                        if (work) {
                            sendBuffer(applicationLayer);
                            work = false;
                        }
                        if (monitor.isCancelled()) {
                            return;
                        }
                        writeBytes = new HexString(new byte[] {});
                        newBytes = new HexString(new byte[] {});
                        // writePosition is left unchanged, so the next block starts with a skip of
                        // the span already covered. A span of 100 gives oldByteCounter -100.
                        oldByteCounter = 0 - (currentPosition - writePosition + 1);
                    }
                }
                // Sends the remainder of the info flash only if it holds a modified byte.
                if (work) {
                    sendBuffer(applicationLayer);
                }
                if (monitor.isCancelled()) {
                    return;
                }
                writeBytes = new HexString(new byte[] {});
                newBytes = new HexString(new byte[] {});
                oldByteCounter = 0;
                // Field flash uses the same anchored scheme as info flash, without the 0x107E
                // jump.
                writePosition = RAMRANGE_FELDFLASH_START;
                work = false;
                monitor.setProgressTimer(0.70, 3);
                for (currentPosition = RAMRANGE_FELDFLASH_START; currentPosition <= RAMRANGE_FELDFLASH_END; currentPosition++) {
                    // get data
                    currentByte = ramData.readRam(currentPosition, 1)[0];
                    // get mask
                    currentMask = ramData.getModifiedBits(currentPosition);

                    if (currentMask != 0) {
                        work = true;
                    }

                    if (addByte(currentByte, currentMask) > (0xff - 41)) {
                        // Here the adjustment is 0xE6 (230) minus the span, so a span of 100
                        // subtracts 130.
                        oldByteCounter -= 0xE6 - (currentPosition - writePosition + 1);
                        if (work) {
                            sendBuffer(applicationLayer);
                            work = false;
                        }
                        if (monitor.isCancelled()) {
                            return;
                        }
                        writeBytes = new HexString(new byte[] {});
                        newBytes = new HexString(new byte[] {});
                        oldByteCounter = 0 - (currentPosition - writePosition + 1);
                    }
                }
                if (work) {
                    sendBuffer(applicationLayer);
                }
                if (monitor.isCancelled()) {
                    return;
                }
                // special handling for PLEV values
                monitor.setProgressTimer(0.80, 2);
                // A byte is sent only if a modified bit is also set in its value. It goes as its
                // own telegram: fixed prefix bytes, 0x05, then 0x00, the masked value, 0x00, 0x00.
                for (currentPosition = RAMRANGE_PLEV_START; currentPosition <= RAMRANGE_PLEV_END; currentPosition++) {
                    // get data
                    currentByte = ramData.readRam(currentPosition, 1)[0];
                    // get mask
                    currentMask = ramData.getModifiedBits(currentPosition);

                    if ((currentMask & currentByte) != 0) {
                        HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
                        sendTelegram.append(new HexString(new byte[] {}));
                        sendTelegram.append(new HexString(new int[] { 0x05 }));
                        sendTelegram.append(new HexString(new int[] { 0x00,
                                (byte) (currentByte & currentMask), 0x00, 0x00 }));

                        applicationLayer.write(sendTelegram.getByteArray());
                        // Each single-value telegram's reply is read and checked before the next
                        // byte is looked at.
                        TelegramChecker.checkTelegram(applicationLayer.read());
                    }
                }
            }
            monitor.setProgress(0.79);

            // Each flag-controlled telegram is a fixed prefix followed by the byte-reversed
            // ramData value. They run in the order date, primary address, secondary address,
            // accounting date, each reply checked before the next.
            final boolean writeDate = simpleRawValues.getWriteDate();
            if (writeDate) {
                final HexString sendTelegram = new HexString(new int[] { 0x04, 0x6D });
                sendTelegram.append(HexString.getReverted(ramData.getDTFZEIT()));
                applicationLayer.write(sendTelegram.getByteArray());
                TelegramChecker.checkTelegram(applicationLayer.read());
            }

            monitor.setProgress(0.85);
            final boolean writePrimaryAddress1 = simpleRawValues.getWritePrimaryAddress1();
            if (writePrimaryAddress1) {
                final HexString sendTelegram = new HexString(new int[] { 0x01, 0x7A });
                sendTelegram.append(HexString.getReverted(ramData.getUVOWNAD()));
                applicationLayer.write(sendTelegram.getByteArray());
                TelegramChecker.checkTelegram(applicationLayer.read());
            }

            monitor.setProgress(0.91);
            final boolean writeSecondaryAddress = simpleRawValues.getWriteSecondaryAddress();
            if (writeSecondaryAddress) {
                final HexString sendTelegram = new HexString(new int[] { 0x0C, 0x79 });
                sendTelegram.append(HexString.getReverted(ramData.getNNUM()));
                applicationLayer.write(sendTelegram.getByteArray());
                TelegramChecker.checkTelegram(applicationLayer.read());
            }
            monitor.setProgress(0.93);
            final boolean writeAccouningDate1 = simpleRawValues.getWriteAccountingDate1();
            if (writeAccouningDate1) {
                final HexString sendTelegram = new HexString(new int[] { 0x42, (byte) 0xEC, 0x7E });
                sendTelegram.append(HexString.getReverted(ramData.getST1DATEZ()));
                applicationLayer.write(sendTelegram.getByteArray());
                TelegramChecker.checkTelegram(applicationLayer.read());
            }
            // This single 0x00 telegram, written with the extra argument 0x50, is sent even when
            // nothing was modified and no flag is set.
            final HexString sendTelegram = new HexString(new int[] { 0x00 });

            monitor.setProgress(0.95);
            applicationLayer.write(sendTelegram.getByteArray(), 0x50);
            final Object reply = applicationLayer.read();
            TelegramChecker.checkTelegram(reply);

            // The reset runs as a subtask, and the flag is cleared afterwards so later writes skip
            // it until it is set again. If the reset throws, the flag stays set.
            if (simpleParameterValues.retrieveResetMeterOnWrite()) {
                resetOperation.execute(monitor.createSubTask(0.99));
                simpleParameterValues.storeResetMeterOnWrite(false);
            }
        } catch (final IOException e) {
            throw new DeviceException(e);
        } finally {
            monitor.setDone();
        }
    }

    /**
     * Appends one scanned byte and returns the estimated encoded length. Mask 0 decrements the
     * skip and flushes any run. A nonzero mask first emits the pending skip. Mask 0xFF extends the
     * run, and any other mask flushes the run and adds a 0x80/mask/value triple, so a byte 0x5A
     * with mask 0x0F adds 0x80 0x0F 0x0A.
     */
    private int addByte(final byte newByte, final byte newMask) {
        if (newMask == 0) {
            oldByteCounter--;
            if (newBytes.getByteCount() > 0) {
                writeBytes.append(new HexString(new byte[] { (byte) newBytes.getByteCount() }));
                writeBytes.append(newBytes);
                newBytes = new HexString(new byte[] {});
            }
        } else {
            if (oldByteCounter != 0) {
                // breakSize is 14 plus the encoded length minus the span. While it is negative,
                // 0xFF bytes are added, each raising it and the skip by one. With an empty buffer
                // and a span of 20 it starts at -6, so six 0xFF bytes are appended.
                int breakSize = 12 + writeBytes.getByteCount() + 2 - (currentPosition - writePosition + 1);
                while (breakSize < 0) {
                    writeBytes.append(new HexString(new byte[] { (byte) 0xFF }));
                    oldByteCounter++;
                    breakSize = 12 + writeBytes.getByteCount() + 2 - (currentPosition - writePosition + 1);
                }
                // A skip of -2 is written as 254, that is 0xFE.
                writeBytes.append(new HexString(new byte[] { (byte) (256 + oldByteCounter) }));
                oldByteCounter = 0;
            }
            if (newMask == (byte) 0xFF) {
                newBytes.append(new HexString(new byte[] { newByte }));
                // Flushing at 127 keeps run prefixes in 1..127, apart from the 0x80 triple marker
                // and the 0x81..0xFF skip bytes that sendBuffer limits skips to.
                if (newBytes.getByteCount() >= 127) {
                    writeBytes.append(new HexString(new byte[] { (byte) newBytes.getByteCount() }));
                    writeBytes.append(newBytes);
                    newBytes = new HexString(new byte[] {});
                }
            } else {
                if (newBytes.getByteCount() > 0) {
                    writeBytes.append(new HexString(new byte[] { (byte) newBytes.getByteCount() }));
                    writeBytes.append(newBytes);
                    newBytes = new HexString(new byte[] {});
                }
                writeBytes.append(new HexString(new byte[] { (byte) 0x80, newMask,
                        (byte) (newByte & newMask) }));
            }
        }
        // The estimate is the encoded bytes, plus the pending run with its prefix, plus one skip
        // byte and any padding breakSize would force.
        int length = writeBytes.getByteCount();
        if (newBytes.getByteCount() > 0) {
            length = length + 1 + newBytes.getByteCount();
        }
        if (oldByteCounter < 0) {
            final int breakSize = 12 + writeBytes.getByteCount() + 2 - (currentPosition - writePosition + 1);
            if (breakSize < 0) {
                length -= breakSize;
            }
            length += 1;
        }
        return length;
    }

    /**
     * Flushes the run and pending skip, then, if anything is encoded, sends 0x00 0xFF,
     * writePosition and the data, and checks the reply. writeBytes is always cleared here, while
     * writePosition is reset by the callers.
     */
    private void sendBuffer(final IApplicationLayer applicationlayer) throws DeviceException {
        try {
            if (newBytes.getByteCount() > 0) {
                writeBytes.append(new HexString(new byte[] { (byte) newBytes.getByteCount() }));
                writeBytes.append(newBytes);
                newBytes = new HexString(new byte[] {});
            }
            if (oldByteCounter != 0) {
                // Skips below -127 are split: -130 becomes three 0xFF bytes followed by 0x81.
                while (oldByteCounter < -127) {
                    writeBytes.append(new HexString(new byte[] { (byte) 0xFF }));
                    oldByteCounter++;
                }
                writeBytes.append(new HexString(new byte[] { (byte) (256 + oldByteCounter) }));
                oldByteCounter = 0;
            }
            if (writeBytes.getByteCount() > 0) {
                HexString sendTelegram = new HexString(new byte[] {});
                sendTelegram.append(new HexString(new byte[] {}));
                sendTelegram.append(new HexString(new int[] { 0x00, (byte) 0xFF }));
                // The address goes low byte first, so 0x1080 is sent as 0x80 0x10.
                sendTelegram.append(new HexString(new byte[] { (byte) (writePosition & 0xff),
                        (byte) ((writePosition >> 8) & 0xff) }));
                sendTelegram.append(writeBytes);

                applicationlayer.write(sendTelegram.getByteArray());
                TelegramChecker.checkTelegram(applicationlayer.read());
            }
            writeBytes = new HexString(new byte[] {});
        } catch (final IOException e) {
            throw new DeviceException(e);
        }
    }

}
