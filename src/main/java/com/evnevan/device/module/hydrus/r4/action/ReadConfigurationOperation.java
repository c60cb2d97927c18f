/*
 * Reads the device's memory over the application layer in four address ranges (Ram, PLEV,
 * FeldFlash and InfoFlash), whose bounds come from the device service util, and writes each
 * received block into the injected RAM data image. execute resolves the ranges and calls readArea
 * for each, checking for cancellation in between. It then clears two stored flags, copies the
 * ownership number into the runtime data and sets the device status from the info code. readArea
 * splits a range into equal-sized blocks and sends one request per block. It validates each reply
 * and stores its payload at the echoed address.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.SimpleParameterValues;
import com.evnevan.device.module.hydrus.r4.context.ContextOwnershipNumber;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadConfigurationOperation
    implements IDeviceOperation
{

    private static final Logger LOG = LoggerFactory.getLogger(ReadConfigurationOperation.class);

    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceUtil;

    @Annotations.DeviceInject
    private ContextOwnershipNumber contextOsn;

    @Annotations.DeviceInject
    private IRamData ramdata;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleValues;

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Set at the start of each execute and read by readArea to decide whether replies must have
     * their M-Bus framing stripped before parsing.
     */
    private boolean isMBus = false;

    @Override
    public void execute(final ITaskController taskController)
        throws DeviceException
    {
        try
        {
            final IApplicationLayer applicationlayer = this.deviceModel
                .getDeviceRuntimeData()
                .getApplicationLayer();

            this.isMBus = applicationlayer instanceof IApplicationLayerMBus;

            // A cancel returns at once; finally still marks the task done, but nothing after the
            // reads (flags, ownership number, status) runs. The later checks between areas behave
            // the same way.
            if (taskController.isCancelled())
            {
                return;
            }

            final Pair<Integer, Integer> RAMRANGE_RAM = this.deviceUtil
                .getRamRangeBounds(this.deviceModel, "Ram");
            final Pair<Integer, Integer> RAMRANGE_PLEV = this.deviceUtil
                .getRamRangeBounds(this.deviceModel, "PLEV");
            final Pair<Integer, Integer> RAMRANGE_FELDFLASH = this.deviceUtil
                .getRamRangeBounds(this.deviceModel, "FeldFlash");
            final Pair<Integer, Integer> RAMRANGE_INFOFLASH = this.deviceUtil
                .getRamRangeBounds(this.deviceModel, "InfoFlash");
            // Each range end is inclusive. It is passed to readArea plus one, so readArea's
            // endAdress is the first address past the range.
            final int RAMRANGE_RAM_START = RAMRANGE_RAM.getElt1().intValue();
            final int RAMRANGE_RAM_END = RAMRANGE_RAM.getElt2().intValue();
            final int RAMRANGE_PLEV_START = RAMRANGE_PLEV.getElt1().intValue();
            final int RAMRANGE_PLEV_END = RAMRANGE_PLEV.getElt2().intValue();
            final int RAMRANGE_FELDFLASH_START = RAMRANGE_FELDFLASH.getElt1()
                .intValue();
            final int RAMRANGE_FELDFLASH_END = RAMRANGE_FELDFLASH.getElt2()
                .intValue();
            final int RAMRANGE_INFOFLASH_START = RAMRANGE_INFOFLASH.getElt1()
                .intValue();
            final int RAMRANGE_INFOFLASH_END = RAMRANGE_INFOFLASH.getElt2()
                .intValue();

            taskController.setProgressTimer(0.25, 2);
            readArea(applicationlayer, RAMRANGE_RAM_START, RAMRANGE_RAM_END + 1);

            if (taskController.isCancelled())
            {
                return;
            }

            taskController.setProgressTimer(0.5, 2);
            readArea(applicationlayer, RAMRANGE_PLEV_START,
                RAMRANGE_PLEV_END + 1);

            if (taskController.isCancelled())
            {
                return;
            }
            taskController.setProgressTimer(0.7, 3);
            readArea(applicationlayer, RAMRANGE_FELDFLASH_START,
                RAMRANGE_FELDFLASH_END + 1);

            if (taskController.isCancelled())
            {
                return;
            }

            taskController.setProgressTimer(0.9, 3);
            readArea(applicationlayer, RAMRANGE_INFOFLASH_START,
                RAMRANGE_INFOFLASH_END + 1);

            // Reached only when all four areas were read without cancellation or exception.
            this.simpleValues.storeResetMeterOnWrite(false);
            this.simpleValues.storeRadioPeriodIsModified(false);

            // update osn
            if (this.contextOsn != null)
            {
                String osn = this.contextOsn.getRawValue();
                deviceModel.getDeviceRuntimeData()
                    .setDeviceOwnershipNumber(osn);
            }

            // ZVERRBI's hex value has its byte order reversed, and those bytes become the info
            // code from which the device status is set.
            final byte[] infoCode = HexString
                .getReverted(this.ramdata.getZVERRBI()).getByteArray();
            this.deviceUtil.setStatusByInfoCode(this.deviceModel, infoCode);
        }
        finally
        {
            taskController.setDone();
        }

    }

    /**
     * Reads from startAdress up to, but not including, endAdress in blocks of at most 210 bytes,
     * with one request/reply exchange per block, storing each block in ramdata. It returns once
     * the next address reaches endAdress and throws DeviceException on I/O failure or any
     * malformed reply.
     */
    private void readArea(final IApplicationLayer layer, final int startAdress,
        final int endAdress)
        throws DeviceException
    {
        final IApplicationLayer applicationLayer = layer;
        int returnAdress;
        int readLen;
        int nextReadAdress;
        byte readPtr1;
        byte readPtr2;
        final int maxPackageLen = 210; // Maximale Anzahl übertragener Bytes
        // berechne Anzahl an zu lesenden Bytes mit gleicher Anzahl in jedem
        // weiteren Read
        LOG.debug("Request read area from offset {} to offset {}", startAdress,
            endAdress);
        readLen = endAdress - startAdress + 1;
        // The range is split into equal blocks. For startAdress 0 and endAdress 500, readLen is
        // 501; ceil(501 / 210) = 3 blocks, and ceil(501 / 3) = 167 bytes each, read at 0, 167 and
        // 334.
        readLen = (int) Math.ceil(readLen / Math.ceil(readLen / (double) maxPackageLen));

        nextReadAdress = startAdress;
        byte[] data;
        do
        {
            // The address goes out low byte first: 0x1234 gives readPtr1 0x34 and readPtr2 0x12.
            readPtr1 = (byte) (nextReadAdress % 256);
            readPtr2 = (byte) (nextReadAdress / 256);

            final Object usAscii = HexString.US_ASCII;
            // The request is a fixed two-byte prefix, then 0xB0, the block length as one byte (at
            // most 210), the two address bytes and five 0xFF bytes.
            final HexString sendTelegram = new HexString(new byte[] { '/', 0x0F });
            sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen,
                readPtr1, readPtr2 }));
            sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));

            data = sendTelegram.getByteArray();

            LOG.debug("Read {} bytes from offset {}", readLen, nextReadAdress);
            ReceiveData reply;
            try
            {
                applicationLayer.write(data);

                // The reply is read right after the write and passed through TelegramChecker. An
                // IOException from any of these steps becomes a DeviceException.
                reply = TelegramChecker.checkTelegram(applicationLayer.read());
            }
            catch (final IOException exc)
            {
                throw new DeviceException(exc);
            }

            data = reply.getData();

            // On M-Bus layers the reply also loses its last two bytes, so the frame handed to
            // HyGroupIrdaTelegram starts with 0x02.
            try
            {

                // mBus
                if (this.isMBus)
                {
                    // replace the first five bytes by a single 0x02
                    data = HexString.concatenate(
                        new HexString(new byte[] { 2 }),
                        new HexString(data).getSlice(5, data.length - 2))
                        .getByteArray();
                }
                final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(data);
                // The C field must be 0x02, and the payload must carry 'r' at index 1, 0x0F at
                // index 14 and 4 at index 15; any mismatch is a COMMUNICATION_DATA_ERROR.
                if (telegram.getCField() != 0x02)
                {
                    throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                final HexString hexTelegram = new HexString(telegram.getData());

                if (hexTelegram.getByteArray()[1] != 'r')
                {
                    throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }
                if (hexTelegram.getByteArray()[14] != (byte) 0xF)
                {
                    throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                if (hexTelegram.getByteArray()[15] != 4)
                {
                    throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // AddressPart
                returnAdress = hexTelegram.getSlice(17, 19).getTypeC().intValue();
                // The two bytes at indexes 17 and 18 hold the address the device answered for. A
                // reply for any address other than the one requested is rejected.
                if (returnAdress != nextReadAdress)
                {
                    throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // The payload starts at index 19, and a block running past endAdress is trimmed.
                // In the example, the block at 334 would end at 501, so bytesToCut is 1 and 166
                // bytes are stored.
                if (returnAdress + readLen <= endAdress)
                {
                    this.ramdata.writeRam(returnAdress,
                        hexTelegram.getSlice(19).getByteArray());
                }
                else
                {
                    final int bytesToCut = returnAdress + readLen - endAdress;
                    this.ramdata.writeRam(returnAdress,
                        hexTelegram
                            .getSlice(19, hexTelegram.getByteCount() - bytesToCut)
                            .getByteArray());
                }

                // The loop ends once the next block would start at or beyond endAdress. In the
                // example, 334 + 167 = 501 >= 500, so it returns.
                nextReadAdress += readLen;
                if (nextReadAdress >= endAdress)
                {
                    return;
                }
            }
            catch (final IndexOutOfBoundsException exc)
            {
                // A reply shorter than the indexes read above raises IndexOutOfBoundsException,
                // which is reported as the same communication error with the cause kept.
                throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, exc);
            }
        }
        while (true);
    }
}
