/*
 * Reads a set of configuration values from the device over its application layer and copies them
 * into the shared RAM image held in ramdata. execute builds 32 request frames and sends them in
 * order through writeAndRead. Each frame has the same nine-byte header shape, followed by the
 * first eight bytes of the communication password. parseReplies then runs a fixed sequence of read
 * methods, which must consume the replies in exactly the order the requests were built. A second,
 * single-request round reads a radio configuration whose request and reply layout depend on the
 * main version held in ramdata after the first round. Finally the ownership number and a status
 * byte are pushed into the device model, and the monitor is marked done on every exit path.
 */
package com.evnevan.device.module.aerius.action;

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
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Device operation whose dependencies are filled into the annotated fields before execute runs;
 * none of them is checked for null here. All parsed values go through ramdata.writeRam at fixed
 * offsets. Worked examples: date and time at 0, display sets at 300 to 555, radio configuration at
 * 1701 to 1768, firmware versions at 1800 and the communication channel at 9000.
 */
public final class ReadConfigurationOperation implements IDeviceOperation {
    /**
     * Used only at the end of execute, to turn the stored state byte into a device status.
     */
    @Annotations.DeviceInject
    private IDeviceServiceUtil deviceUtil;
    /**
     * Supplies the ownership number string that execute copies into the runtime data after both
     * request rounds.
     */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    /**
     * Supplies the application layer used for all traffic and the communication password used in
     * every frame. It also receives the ownership number.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * Shared RAM image that every read method writes into. It is also read back for the main
     * version, the CO version and the state byte, so the order of parsing matters.
     */
    @Annotations.DeviceInject
    private IRamData ramdata;
    /**
     * Set at the start of execute when the application layer is an M-Bus layer. writeAndRead
     * checks it to decide whether each reply must be reframed before parsing.
     */
    private boolean isMBus = false;

    /**
     * Runs both request rounds and then publishes ownership and status. Cancellation is checked
     * before the first round and between the rounds. The finally block calls monitor.setDone even
     * on early return or on any exception, including a runtime one from a short password array or
     * a short reply, which is not converted to DeviceException here.
     */
    @Override
    public void execute(ITaskController monitor) throws DeviceException {
        try {
            // Decided once per call, before any frame is sent, because writeAndRead relies on it
            // for every reply.
            if (deviceModel.getDeviceRuntimeData().getApplicationLayer() instanceof IApplicationLayerMBus) {
                isMBus = true;
            }
            // Request order here is the contract with parseReplies, which calls next() on the
            // reply iterator once per expected reply. Adding, removing or reordering a request
            // without the matching change there shifts every later reply onto the wrong parser.
            final List<byte[]> requests = new ArrayList<byte[]>(4);
            // Create request for SingleValueConfig firmware versions
            byte[] password = deviceModel.getDeviceRuntimeData().getCommunicationPassword().getByteArray();
            // Every frame copies password[0] to password[7] into bytes 9 to 16. The password array
            // must hold at least eight bytes, or an ArrayIndexOutOfBoundsException escapes execute
            // before anything is sent. Any bytes beyond the eighth are ignored.
            byte[] senddata = new byte[17];
            // Bytes 0, 1 and 3 to 7 are identical in every request of this operation. Only byte 2
            // and byte 8 vary between requests, plus an optional trailing byte 17 in the 18-byte
            // frames.
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x08;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x06;
            // The index is reset to 0 before each frame so the same eight password bytes are
            // copied each time. Forgetting the reset would read past index 7 and throw.
            int i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            // This is the first reply that parseReplies hands to readFirmwareVersions, which also
            // sets the secondary address and the state byte.
            requests.add(senddata);

            // Create request for SingleValueConfig date and time
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x0A;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // Same byte 2 as the following hour counter request; only byte 8 tells the two
            // requests apart.
            senddata[8] = (byte) 0x01;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig operation and error hour counter
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x0A;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readOperationErrorHourCounter as eight bytes from offset 24.
            senddata[8] = (byte) 0x02;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig EDL21
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x0E;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readEdl21, which copies twelve bytes starting at reply offset
            // 24.
            senddata[8] = (byte) 0x04;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig volume
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x0B;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readVolume, which starts at offset 25, not 24.
            senddata[8] = (byte) 0x05;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig flow
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x07;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readFlow, which copies four bytes starting at reply offset
            // 25.
            senddata[8] = (byte) 0x07;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig due date sets
            for (int duedateindex = 0; duedateindex < 0x03; duedateindex++) {
                // Due date frames are 18 bytes long: the standard 17 plus byte 17 carrying the set
                // index. Three such frames are queued with indexes 0, 1 and 2, matching the loop
                // bounds 0 to 2 in parseReplies.
                senddata = new byte[18];
                senddata[0] = (byte) 0x0F;
                senddata[1] = (byte) 0xB0;
                senddata[2] = (byte) 0x27;
                senddata[3] = (byte) 0x00;
                senddata[4] = (byte) 0xFD;
                senddata[5] = (byte) 0xFF;
                senddata[6] = (byte) 0x8E;
                senddata[7] = (byte) 0x0B;
                senddata[8] = (byte) 0x03;
                i = 0;
                senddata[9] = password[i++];
                senddata[10] = password[i++];
                senddata[11] = password[i++];
                senddata[12] = password[i++];
                senddata[13] = password[i++];
                senddata[14] = password[i++];
                senddata[15] = password[i++];
                senddata[16] = password[i++];
                // duedateindex runs 0 to 2, so the cast to byte never truncates.
                senddata[17] = (byte) duedateindex;
                requests.add(senddata);
            }

            // Create request for SingleValueConfig device address
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x03;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // Byte 2 of 0x03 is shared with the operation mode, radio state and communication
            // channel requests. They differ only in byte 8 (0x0A, 0x0D, 0x0F and 0x11).
            senddata[8] = (byte) 0x0A;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig ownership number
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x2D;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readOwnershipNumber, which copies 43 bytes to RAM offset 800.
            senddata[8] = (byte) 0x08;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig Operation mode
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x03;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x0D;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig lifetime
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x04;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readLifeTime, which copies two bytes to RAM offset 1000.
            senddata[8] = (byte) 0x0B;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig reference value
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x08;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readReferenceValue, which copies six bytes to RAM offset
            // 1300.
            senddata[8] = (byte) 0x10;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            // First of sixteen 18-byte display set frames. All of them use byte 8 of 0x00 and
            // differ only in the trailing byte 17, which runs 0x00 to 0x0F in queue order.
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            // Display set index 0. readDisplaySet receives the same index from its loop counter,
            // so queue position and index must stay aligned.
            senddata[17] = (byte) 0x00;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x01;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x02;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x03;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x04;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x05;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x06;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x07;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x08;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x09;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0A;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0B;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0C;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0D;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0E;
            requests.add(senddata);

            // Create request for SingleValueConfig display set
            senddata = new byte[18];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x12;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            senddata[8] = (byte) 0x00;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            senddata[17] = (byte) 0x0F;
            // The last display set frame; it carries index 0x0F, which is 15 and matches the upper
            // loop bound in parseReplies.
            requests.add(senddata);

            // Create request for SingleValueConfig radio state
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x03;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // The reply is parsed by readRadioState, which stores one byte at RAM offset 1700.
            senddata[8] = (byte) 0x0F;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Create request for SingleValueConfig communication channel
            senddata = new byte[17];
            senddata[0] = (byte) 0x0F;
            senddata[1] = (byte) 0xB0;
            senddata[2] = (byte) 0x03;
            senddata[3] = (byte) 0x00;
            senddata[4] = (byte) 0xFD;
            senddata[5] = (byte) 0xFF;
            senddata[6] = (byte) 0x8E;
            senddata[7] = (byte) 0x0B;
            // This request is always sent. readCommunicationChannel may ignore its reply,
            // depending on the CO version bytes in ramdata, but it still consumes the reply from
            // the iterator.
            senddata[8] = (byte) 0x11;
            i = 0;
            senddata[9] = password[i++];
            senddata[10] = password[i++];
            senddata[11] = password[i++];
            senddata[12] = password[i++];
            senddata[13] = password[i++];
            senddata[14] = password[i++];
            senddata[15] = password[i++];
            senddata[16] = password[i++];
            requests.add(senddata);

            // Resets the progress display to 5% before the first round. writeAndRead then advances
            // it from this base.
            monitor.setProgressTimer(0.05, 1.00);
            // An early return here still reaches the finally block, so the monitor is marked done
            // with nothing sent.
            if (monitor.isCancelled()) {
                return;
            }

            /*
             * Write the requests to the device and collect the replies
             */
            List<HyGroupIrdaTelegram> replies = writeAndRead(requests, monitor);
            /* Parse the replies here */
            parseReplies(replies, monitor);
            // Catches a cancel that arrived during the first round. Without this check the second
            // round would read the main version from a RAM image that parseReplies left unfilled.
            if (monitor.isCancelled()) {
                return;
            }

            // Create the radio configuration request, which depends on the main version
            requests.clear();
            // Read only after parseReplies has stored the first round. The same value decides both
            // the request built below and the reply layout in readRadioConfig, so both sides must
            // use the same threshold.
            BigInteger intmainversion = ramdata.getMainVersion().getTypeC(true);

            // Worked example: a main version of 0x10300 (66304) or higher takes this branch, with
            // byte 2 of 0x07 and byte 8 of 0x12. Anything lower takes the else branch, with 0x41
            // and 0x0E.
            if (intmainversion.intValue() >= 0x10300) {
                senddata = new byte[17];
                senddata[0] = (byte) 0x0F;
                senddata[1] = (byte) 0xB0;
                senddata[2] = (byte) 0x07;
                senddata[3] = (byte) 0x00;
                senddata[4] = (byte) 0xFD;
                senddata[5] = (byte) 0xFF;
                senddata[6] = (byte) 0x8E;
                senddata[7] = (byte) 0x0B;
                // The matching reply is parsed as five bytes stored at RAM offset 1764.
                senddata[8] = (byte) 0x12;
                i = 0;
                senddata[9] = password[i++];
                senddata[10] = password[i++];
                senddata[11] = password[i++];
                senddata[12] = password[i++];
                senddata[13] = password[i++];
                senddata[14] = password[i++];
                senddata[15] = password[i++];
                senddata[16] = password[i++];
                requests.add(senddata);
            } else {
                senddata = new byte[17];
                senddata[0] = (byte) 0x0F;
                senddata[1] = (byte) 0xB0;
                senddata[2] = (byte) 0x41;
                senddata[3] = (byte) 0x00;
                senddata[4] = (byte) 0xFD;
                senddata[5] = (byte) 0xFF;
                senddata[6] = (byte) 0x8E;
                senddata[7] = (byte) 0x0B;
                // The matching reply is parsed as 63 bytes stored from RAM offset 1701. 1701 + 63
                // = 1764, so this layout ends just where the newer five-byte layout begins.
                senddata[8] = (byte) 0x0E;
                i = 0;
                senddata[9] = password[i++];
                senddata[10] = password[i++];
                senddata[11] = password[i++];
                senddata[12] = password[i++];
                senddata[13] = password[i++];
                senddata[14] = password[i++];
                senddata[15] = password[i++];
                senddata[16] = password[i++];
                requests.add(senddata);
            }
            /*
             * Write the requests to the device and collect the replies
             */
            replies = writeAndRead(requests, monitor);
            /* Parse the replies here */
            parseRepliesVersionDependenat(replies, monitor);
            // set ownership number
            String ownershipnumber = simpleRawValues.getOwnershipNumber();
            // Published from simpleRawValues, not from the RAM copy written by
            // readOwnershipNumber.
            deviceModel.getDeviceRuntimeData().setDeviceOwnershipNumber(ownershipnumber);
            // set status
            byte state = ramdata.getState().getByteArray()[0];
            // Uses the first byte of ramdata's state, which readFirmwareVersions sets from reply
            // byte 21. An empty state array would throw here.
            deviceUtil.setStatusByMBusStatusByte(deviceModel, state);
        } finally {
            // Runs on every exit path: normal completion, either early return, or any thrown
            // exception.
            monitor.setDone();
        }
    }

    /**
     * Write and read.
     * 
     * @param requests
     *            the requests
     * @param monitor
     *            the monitor
     * @return the replies, or an empty list when cancelled
     * @throws DeviceException
     *             on communication or data errors
     */
    private List<HyGroupIrdaTelegram> writeAndRead(List<byte[]> requests, ITaskController monitor)
            throws DeviceException {
        // Sends each request and reads its reply in strict lockstep, one write then one read, so
        // reply i always belongs to request i. Replies are returned in request order.
        List<HyGroupIrdaTelegram> replies = new ArrayList<HyGroupIrdaTelegram>(4);
        // Worked example: for the first round of 32 requests the tick is 1.0 / 32 = 0.03125. For
        // the second round of one request it is 1.0. An empty request list would give an infinite
        // tick, but the loop would not run.
        final double progresstick = 1.00 / requests.size();
        // Fetched once per call; the same layer object carries all writes and reads of this round.
        final IApplicationLayer applicationLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
        try {
            for (int ii = 0; ii < requests.size(); ii++) {
                // Checked before every write. On cancel, replies already read are discarded and an
                // empty list is returned. Both parse methods return early on cancel, so that empty
                // list is never iterated.
                if (monitor.isCancelled()) {
                    return Collections.emptyList();
                }
                applicationLayer.write(requests.get(ii));
                final Object reply = applicationLayer.read();
                // Each raw reply passes through TelegramChecker before its payload is used; any
                // exception it raises propagates out of this method.
                final ReceiveData receiveDataMBus = TelegramChecker.checkTelegram(reply);
                byte[] data = receiveDataMBus.getData();
                // On M-Bus the payload is cut to the slice from index 5 to data.length - 2 and led
                // by a single 0x02 byte. This gives the parsers the same byte positions (header at
                // index 1, values from index 24) as on the non-M-Bus path. A payload too short for
                // the slice bounds surfaces as IndexOutOfBoundsException and becomes a data error
                // below.
                if (isMBus) {
                    // Strip the M-Bus frame and prepend the IrDA start byte
                    HexString[] hsNew = {new HexString(new byte[] { 0x02 }),
                            new HexString(data).getSlice(5, data.length - 2) };
                    data = HexString.concatenate(hsNew).getByteArray();
                }
                // Replies are wrapped without further checks. The header test on byte 1 happens
                // later, in each read method.
                replies.add(new HyGroupIrdaTelegram(data));
                // Worked example: with 32 requests, request 0 reports 0.05 and request 16 reports
                // 0.05 + 16 × 0.03125 = 0.55.
                monitor.setProgressTimer(0.05 + (progresstick * ii), 1.00);
            }
        } catch (IOException e) {
            // Transport failures are wrapped unchanged into DeviceException.
            throw new DeviceException(e);
        } catch (IndexOutOfBoundsException e) {
            // Covers bad slice bounds during M-Bus reframing and any out-of-range index raised
            // inside this loop. Index errors in the read methods happen outside this try and are
            // not converted.
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, e);
        }
        return replies;
    }

    /**
     * Parses the replies.
     * 
     * @param replies
     *            the replies
     * @param monitor
     *            the monitor
     * @throws DeviceException
     *             if a reply is not a valid response
     */
    private void parseReplies(List<HyGroupIrdaTelegram> replies, ITaskController monitor) throws DeviceException {
        // Needed because a cancelled writeAndRead returns an empty list, and the first next()
        // below would otherwise throw NoSuchElementException.
        if (monitor.isCancelled()) {
            return;
        }
        // The indexes are passed to the set readers to pick each RAM slot, so they must match the
        // trailing byte 17 of the queued frames.
        int duedateindex = 0;
        int displaysetindex = 0;
        // Consumes exactly 32 replies: six single readers, three due date sets, five more single
        // readers, sixteen display sets, and the final two. Fewer replies would make next() throw
        // NoSuchElementException.
        final Iterator<HyGroupIrdaTelegram> replyiterator = replies.iterator();
        // Runs first, and its writes (firmware bytes, secondary address, state) are in ramdata
        // before any later parsing and before the second round.
        readFirmwareVersions(ramdata, replyiterator.next());
        readDateAndTime(ramdata, replyiterator.next());
        readOperationErrorHourCounter(ramdata, replyiterator.next());
        readEdl21(ramdata, replyiterator.next());
        readVolume(ramdata, replyiterator.next());
        readFlow(ramdata, replyiterator.next());
        // Three passes, for indexes 0, 1 and 2, stored at RAM offsets 1500, 1536 and 1572.
        for (duedateindex = 0; duedateindex <= 2; duedateindex++) {
            readDueDateSet(ramdata, replyiterator.next(), duedateindex);
        }
        readPrimaryAddress(ramdata, replyiterator.next());
        readOwnershipNumber(ramdata, replyiterator.next());
        readOperationMode(ramdata, replyiterator.next());
        readLifeTime(ramdata, replyiterator.next());
        readReferenceValue(ramdata, replyiterator.next());

        // Sixteen passes, for indexes 0 to 15, stored at RAM offsets 300, 316, ... up to 540.
        for (displaysetindex = 0; displaysetindex <= 15; displaysetindex++) {
            readDisplaySet(ramdata, replyiterator.next(), displaysetindex);
        }

        // The last two replies, in the order the radio state and communication channel requests
        // were queued.
        readRadioState(ramdata, replyiterator.next());
        readCommunicationChannel(ramdata, replyiterator.next());
    }

    /**
     * Handles the one reply of the second round. Like parseReplies, it returns at once on cancel,
     * which also avoids calling next() on an empty list.
     */
    private void parseRepliesVersionDependenat(List<HyGroupIrdaTelegram> replies, ITaskController monitor) throws DeviceException {
        if (monitor.isCancelled()) {
            return;
        }
        final Iterator<HyGroupIrdaTelegram> replyiterator = replies.iterator();
        // Exactly one reply is expected. A missing reply makes next() throw
        // NoSuchElementException.
        readRadioConfig(ramdata, replyiterator.next());
    }

    /**
     * Parses the first reply. It stores six firmware bytes, the secondary address and the state
     * byte. The reply must hold at least 30 bytes, since it reads up to index 29.
     */
    private void readFirmwareVersions(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        // Every read method applies this same check on byte 1. A mismatch stops parsing with a
        // data error, and values already written to ramdata by earlier readers stay there.
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        // Copies reply bytes 24 to 29 to RAM offsets 1800 to 1805.
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata] };
        ramData.writeRam(1800, data);
        /* Set the secondary address */
        data = new byte[] { datablock[5], datablock[4], datablock[3], datablock[2] };
        // Built from reply bytes 2 to 5 in reverse order. Worked example: reply bytes 2, 3, 4, 5
        // equal to 0x11, 0x22, 0x33, 0x44 give the address bytes 0x44, 0x33, 0x22, 0x11.
        ramData.setSecondaryAddress(new HexString(data));
        // Set the state.
        data = new byte[] { datablock[21] };
        // The single byte at reply index 21 becomes the state that execute later turns into the
        // device status.
        ramData.setState(new HexString(data));
    }

    /**
     * Copies eight reply bytes, indexes 24 to 31, after the header check.
     */
    private void readDateAndTime(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Stored at RAM offsets 0 to 7, the start of the RAM image.
        ramData.writeRam(0, data);
    }

    /**
     * Same shape as readDateAndTime: eight bytes from reply index 24.
     */
    private void readOperationErrorHourCounter(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Stored at RAM offsets 100 to 107.
        ramData.writeRam(100, data);
    }

    /**
     * Copies twelve reply bytes, indexes 24 to 35, so the reply must be at least 36 bytes long.
     */
    private void readEdl21(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Stored at RAM offsets 200 to 211.
        ramData.writeRam(200, data);
    }

    /**
     * Unlike most readers, it starts at reply index 25. Eight bytes, indexes 25 to 32, are copied.
     */
    private void readVolume(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 25;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Stored at RAM offsets 1100 to 1107.
        ramData.writeRam(1100, data);
    }

    /**
     * Also starts at index 25. Four bytes, indexes 25 to 28, are copied.
     */
    private void readFlow(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 25;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Stored at RAM offsets 1200 to 1203.
        ramData.writeRam(1200, data);
    }

    /**
     * Copies 36 reply bytes, indexes 25 to 60, into the slot chosen by duedateindex. Any reply
     * shorter than 61 bytes throws ArrayIndexOutOfBoundsException.
     */
    private void readDueDateSet(IRamData ramData, HyGroupIrdaTelegram telegram, int duedateindex)
            throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 25;

        // Slots are 36 bytes apart, matching the copy length. Worked example: index 2 gives 1500 +
        // 2 × 36 = 1572, so that set fills offsets 1572 to 1607.
        int ramoffset = 1500 + duedateindex * 36;
        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        ramData.writeRam(ramoffset, data);
    }

    /**
     * Stores the single byte at reply index 24.
     */
    private void readPrimaryAddress(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        byte[] data = new byte[] { datablock[24] };
        // Stored at RAM offset 600, which lies just past the last display set slot (which ends at
        // 555).
        ramData.writeRam(600, data);
    }

    /**
     * Copies 43 reply bytes, indexes 24 to 66. This RAM copy is separate from the ownership number
     * that execute publishes from simpleRawValues.
     */
    private void readOwnershipNumber(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata] };
        // Stored at RAM offsets 800 to 842.
        ramData.writeRam(800, data);
    }

    /**
     * Stores the single byte at reply index 24 at RAM offset 900.
     */
    private void readOperationMode(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        byte[] data = new byte[] { datablock[24] };
        ramData.writeRam(900, data);
    }

    /**
     * Copies two bytes, indexes 24 and 25, to RAM offsets 1000 and 1001.
     */
    private void readLifeTime(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata] };
        ramData.writeRam(1000, data);
    }

    /**
     * Copies six bytes, indexes 24 to 29, to RAM offsets 1300 to 1305.
     */
    private void readReferenceValue(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata] };
        ramData.writeRam(1300, data);
    }

    /**
     * Copies sixteen bytes, indexes 24 to 39, into a 16-byte slot chosen by displaysetindex.
     */
    private void readDisplaySet(IRamData ramData, HyGroupIrdaTelegram telegram, int displaysetindex)
            throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;

        byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                datablock[startdata] };
        // Worked example: index 15 gives 300 + 15 × 16 = 540, so the last set fills offsets 540 to
        // 555.
        int ramoffset = 300 + displaysetindex * 16;
        ramData.writeRam(ramoffset, data);
    }

    /**
     * Stores the single byte at reply index 24 at RAM offset 1700, just before the older radio
     * configuration block that begins at 1701.
     */
    private void readRadioState(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        byte[] data = new byte[] { datablock[24] };
        ramData.writeRam(1700, data);
    }

    /**
     * Re-reads the main version instead of taking it from execute. The threshold here must match
     * the one used when the request was built, or the reply is cut with the wrong layout.
     */
    private void readRadioConfig(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        final BigInteger intmainversion = ramData.getMainVersion().getTypeC(true);
        final byte[] datablock = telegram.getData();
        if (datablock[1] != (byte) 0x72) {
            throw new DeviceException(
                    EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }
        int startdata = 24;
        // Worked example: a main version of 0x10300 or above copies five bytes (indexes 24 to 28).
        // A lower one copies 63 bytes (indexes 24 to 86).
        if (intmainversion.intValue() >= 0x10300) {
            byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata] };
            // Stored at RAM offsets 1764 to 1768.
            ramData.writeRam(1764, data);
        } else {
            byte[] data = new byte[] { datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata++],
                    datablock[startdata++], datablock[startdata++], datablock[startdata++], datablock[startdata] };
            // Stored at RAM offsets 1701 to 1763.
            ramData.writeRam(1701, data);
        }
    }

    /**
     * Stores one byte at RAM offset 9000, either from the reply or as a fixed 0xFF, depending on
     * the CO version bytes already in ramdata.
     */
    private void readCommunicationChannel(IRamData ramData, HyGroupIrdaTelegram telegram) throws DeviceException {
        // The reply is used only when CO version byte 2 equals 0x01 and byte 1 is non-zero. The CO
        // version array must hold at least three bytes.
        if (!(ramData.getCoVersion().getByteArray()[2] == (byte) 0x01 && ramData.getCoVersion().getByteArray()[1] != (byte) 0x00)) {
            // In this branch the reply is not examined at all, so neither the header check nor an
            // index error on it can fail here.
            byte[] data = new byte[] { (byte) 0xFF };
            ramData.writeRam(9000, data);
        } else {
            // Only in this branch is a reply with a bad byte 1 rejected; then index 24 is read.
            final byte[] datablock = telegram.getData();
            if (datablock[1] != (byte) 0x72) {
                throw new DeviceException(
                        EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
            }
            byte[] data = new byte[] { datablock[24] };
            ramData.writeRam(9000, data);
        }
    }
}
