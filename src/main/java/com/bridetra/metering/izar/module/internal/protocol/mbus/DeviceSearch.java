/*
 * Searches a wired M-Bus for meters by selecting secondary addresses in which 0xFF bytes or 0xF
 * nibbles are still open, and narrowing them step by step. A SearchResultList holds the shared
 * state: its collision entries are the addresses still to narrow, and its found entries are the
 * result. start seeds two collisions, then serialNumber, versionOrType (first for version, then
 * for type) and manufacturer. Each of these reads the current collisions, builds concrete
 * candidates and passes each one to testAddress. testAddress sends a select, requests UD2 only
 * after an ACK, and records the outcome in the list.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.MBusCommunicationException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusWired;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A device search algorithm which tries to find M-Bus meters by individual selection.
 *
 */
public class DeviceSearch {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceSearch.class);
    /**
     * Result codes returned by testAddress. serialNumber keeps retrying a candidate while the code
     * is at most TEST_RESULT_COLLISION, so only codes 2 and 3 stop the retries early.
     */
    private static final int TEST_RESULT_ERROR_NO_ANSWER          =   0;
    private static final int TEST_RESULT_COLLISION                =   1;
    private static final int TEST_RESULT_DEVICE_FOUND_GOT_ID      =   2;
    private static final int TEST_RESULT_DEVICE_FOUND_NO_INTERPRETER= 3;

    /**
     * Communication error when receiving UD2
     */
    private static final int TEST_RESULT_ERROR_COMMUNICATION_REQUD2     =  -1;

    /**
     * should not happen ( it can happen if two or more devices with the same address respond with ACK but send no UD2 at the same time
     * though )
     */
    private static final int TEST_RESULT_SHOULD_NO_HAPPEN               =  -2;

    /**
     * A device was deselected successful, found an id but we can't identify it hence we should test the individual id with an readout
     */
    private static final int TEST_RESULT_ERROR_DEVICE_FOUND_NO_ID       =  -3;

    private DeviceSearch() { }

    /**
     * Returns one of the TEST_RESULT codes for a single candidate. collisionId is the entry the
     * candidate came from, and the results call on each path removes it when it is non-null. The
     * exception is TEST_RESULT_ERROR_DEVICE_FOUND_NO_ID, which leaves results unchanged.
     */
    public static int testAddress(final MbusMeterAddress testId, final MbusMeterAddress collisionId, final SearchResultList results, final IApplicationLayerMBusCenter apl,
            final IInterpretMBusWired interpretMBusWired) {
        RawMessage res = null;
        int ret;
        try {
            // An IOException is only logged, so it ends in the same no-answer branch as a null
            // reply.
            res = apl.sendSelectDeviceSearch(testId);
        } catch (final IOException e2) {
            LOG.error(e2.toString());
        }
        if (null == res) {
            results.noAnswer(testId, collisionId);
            // no data received
            ret = TEST_RESULT_ERROR_NO_ANSWER;
            LOG.info("A"); //$NON-NLS-1$
        } else {
            // An ACK frame means exactly one device took the selection. Any other reply is sorted
            // out in the else branch.
            if (WiredMBusTelegramGenerator.isAck(res.getRawFrame())) {
                // exactly one device selected
                try {
                    // Reads UD2 from the device just selected. With an interpreter, the meter id
                    // comes from the decoded frame. Without one, the candidate address itself is
                    // stored as found.
                    res = apl.sendReqUd2();
                    if (null != interpretMBusWired) {
                        final AbstractReadingData<AbstractFrameDescMBusWired, ISemanticValue> result2 = interpretMBusWired.interpretFull(res);
                        final Identifiable id = result2.getFrameDescription().getMeterId();
                        if (null != id) {
                            ret = TEST_RESULT_DEVICE_FOUND_GOT_ID;
                            results.addFoundDevice(id, collisionId);
                            LOG.info("B {}", id.getUid()); //$NON-NLS-1$
                        } else {
                            ret = TEST_RESULT_ERROR_DEVICE_FOUND_NO_ID;
                            LOG.info("G"); //$NON-NLS-1$
                        }
                    } else {
                        ret = TEST_RESULT_DEVICE_FOUND_NO_INTERPRETER;
                        LOG.info("C {}", HexString.getHumanReadableString(res.getRawFrame())); //$NON-NLS-1$
                        results.addFoundDevice(testId, collisionId);
                    }
                } catch (final MBusCommunicationException | IOException e) {
                    ret = TEST_RESULT_ERROR_COMMUNICATION_REQUD2;
                    results.addGetStandardTelegramError(testId, collisionId);
                    LOG.info("D"); //$NON-NLS-1$
                }
            } else {
                // A non-empty reply that is not an ACK counts as several devices answering at
                // once, so the candidate becomes a collision to narrow further.
                if (isDataReceived(res)) {
                    ret = TEST_RESULT_COLLISION;
                    results.addCollision(testId, collisionId);
                    LOG.info("E"); //$NON-NLS-1$
                } else {
                    ret = TEST_RESULT_SHOULD_NO_HAPPEN;
                    results.noAnswer(testId, collisionId);
                    LOG.info("F"); //$NON-NLS-1$
                }
            }
        }
        return ret;
    }

    /**
     * Handles each collision whose manufacturer bytes 4 and 5 are both 0xFF (-1 as signed bytes).
     * It writes the counter's low byte into byte 4 and its high byte into byte 5; for example, i =
     * 0x1234 gives byte 4 = 0x34 and byte 5 = 0x12.
     */
    public static void manufacturer(final IApplicationLayerMBusCenter apl, final SearchResultList results,
            final IInterpretMBusWired interpretMBusWired) {
        // getCollisions returns a new list, so testAddress can add and remove collisions during
        // the loop without disturbing it. Entries added here are not visited in this pass.
        final List<MbusMeterAddress> ret = results.getCollisions();

        for (final MbusMeterAddress collision : ret) {
            final byte[] toMod = getBytes(collision.getMbusSecondaryAddress());
            if (-1 == toMod[4] && -1 == toMod[5]) {
                for (int i = 0; i < 65535; i++) {
                    toMod[4] = (byte) (i & 0xff);
                    toMod[5] = (byte) (i >> 8 & 0xff);
                    // toMod is reused across iterations. extractAddress copies its bytes into new
                    // arrays, so earlier candidates keep their own values.
                    final MbusMeterAddress candidate = new MbusMeterAddress(extractAddress(toMod));
                    testAddress(candidate, collision, results, apl, interpretMBusWired);
                }
            }
        }
    }

    /**
     * Narrows the four serial bytes one nibble per pos, picking byte pb and nibble sbp (0 is the
     * low nibble, 1 the high). With REVERSE, pos 0 and 1 are the low and high nibbles of byte 0,
     * moving up to byte 3. Otherwise pos 0 and 1 are the high and low nibbles of byte 3, moving
     * down to byte 0.
     */
    public static void serialNumber(final IApplicationLayerMBusCenter apl, final SearchDirection direction, final SearchResultList results,
            final IInterpretMBusWired interpretMBusWired) {
        for (int pos = 0; pos < 8; pos++) {
            // Collisions are re-read for each pos, so collisions found at one position are
            // narrowed at the next.
            for (final MbusMeterAddress collisionId : results.getCollisions()) {
                final int pb = direction == SearchDirection.REVERSE ? pos / 2 : 3 - (pos / 2);
                final int sbp = direction == SearchDirection.REVERSE ? pos % 2 : ( pos + 1 ) % 2;
                for (int i = 0; i < 10; i++) {
                    final byte[] mod = getBytes(collisionId.getMbusSecondaryAddress());
                    final int test = mod[pb] >> (sbp == 0 ? 0 : 4) & 0x0f;

                    if (test == 0x0f) {
                        // Keeps the other nibble and writes digit i into the chosen one. For
                        // example, 0xFF with i = 3 becomes 0xF3 when sbp is 0 and 0x3F when sbp is
                        // 1.
                        mod[pb] = (byte) (mod[pb] & (sbp == 0 ? 0xF0 : 0x0F) | (i & 0x0f) << (sbp == 0 ? 0 : 4));
                    }
                    LOG.info("pos: {},  pb: {}, sbp: {},  id: {}", pos, pb, sbp, HexString.getHumanReadableString(mod)); //$NON-NLS-1$
                    final MbusMeterAddress ss = new MbusMeterAddress(extractAddress(mod));
                    int lastResult = 0;
                    // Each candidate is sent up to three times, stopping early only when a device
                    // is found.
                    for (int k = 0; k < 3 ; k++) {
                        lastResult = testAddress(ss, collisionId, results, apl, interpretMBusWired);
                        if (lastResult > TEST_RESULT_COLLISION) {
                            break;
                        }
                    }

                    // A device that answered UD2 without an id stays a collision, so later
                    // positions narrow it.
                    if (lastResult == TEST_RESULT_ERROR_DEVICE_FOUND_NO_ID) {
                        results.addCollision(ss, collisionId);
                    }

                    // A nibble that was not 0x0f leaves mod equal to the collision's own bytes, so
                    // that address is tested once and the digit loop ends.
                    if (test != 0x0f) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs only when the connection status is RESERVED; any exception is logged and ends the
     * search. It seeds one all-0xFF address and one with the serial bytes given, both with a null
     * source, then narrows serial number, version, type and manufacturer in that order.
     */
    public static void start(final IApplicationLayerMBusCenter apl, final IInterpretMBusWired interpretMBusWired) {
        try {
            if ( apl.getStatus() == EnumConnectionServiceStatus.RESERVED ) {
                final SearchResultList results = new SearchResultList();
                results.addCollision(new MbusMeterAddress(extractAddress(new byte[] { (byte) 0xff, (byte) 0xff, (byte) 0xff,
                        (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff, })), null);
                results.addCollision(new MbusMeterAddress(extractAddress(new byte[] { 0x18, 0x23, 0x60, 0x14, (byte) 0xff, (byte) 0xff,
                        (byte) 0xff, (byte) 0xff, })), null);
                DeviceSearch.serialNumber(apl, SearchDirection.REVERSE, results, interpretMBusWired);
                DeviceSearch.versionOrType(0, apl, results, interpretMBusWired);
                DeviceSearch.versionOrType(1, apl, results, interpretMBusWired);
                DeviceSearch.manufacturer(apl, results, interpretMBusWired);
                LOG.info("result:");
                for (final MbusMeterAddress mma : results.getFoundDevices() ) {
                    LOG.info(mma.getUid());
                }
                LOG.info("----------");
            }
        } catch ( final Exception e ) {
            LOG.error("during device search", e);
        }
    }

    /**
     * @param message which we got from an interface and which should contain data
     * @return true if message could contain data, otherwise false.
     */
    public static boolean isDataReceived(final RawMessage message) {
        final boolean ret;
        if (null != message) {
            final byte[] rawFrame = message.getRawFrame();
            ret = null != rawFrame && rawFrame.length > 0;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * type 0 works on byte 6 (version) and type 1 on byte 7 (device type). For each collision
     * where that byte is 0xFF, it tries the values 0 to 254 and reuses toMod as manufacturer does.
     */
    public static void versionOrType(final int type, final IApplicationLayerMBusCenter apl, final SearchResultList results,
            final IInterpretMBusWired interpretMBusWired) {
        final List<MbusMeterAddress> ret = results.getCollisions();
        for (final MbusMeterAddress collision : ret) {

            final byte[] toMod = getBytes(collision.getMbusSecondaryAddress());
            if (-1 == toMod[6 + type]) {
                for (int i = 0; i < 255; i++) {
                    toMod[6 + type] = (byte) i;
                    final MbusMeterAddress candidate = new MbusMeterAddress(extractAddress(toMod));
                    testAddress(candidate, collision, results, apl, interpretMBusWired);
                }
            }
        }
    }

    /**
     * Extracts a secondary address from the given byte array.
     * <p>
     * The byte array must contain eight bytes! The first four bytes are interpreted as serial number of the MBus device
     * (most significant byte first). The following two bytes are interpreted the manufacturer code. The seventh byte
     * is the device version. The last byte is the device type.
     * </p>
     *
     * @param data
     *            data
     * @return MBUS secondary address
     */
    static MbusSecondaryAddress extractAddress(final byte[] data) {
        Objects.requireNonNull(data, "The byte array for the address must not be null."); //$NON-NLS-1$
        if (data.length != 8) {
            throw new IllegalArgumentException("The byte array for the serial number must contain 8 bytes."); //$NON-NLS-1$
        }

        final byte[] manufacturerCode = new byte[] { data[4], data[5] };
        // MbusSecondaryAddress takes the serial least significant byte first, so bytes 0 to 3 are
        // reversed; for example, 12 34 56 78 becomes 78 56 34 12.
        final byte[] serialNumberLsbFirst = new byte[] { data[3], data[2], data[1], data[0] };
        final byte type = data[7];
        final byte version = data[6];

        return new MbusSecondaryAddress(manufacturerCode, serialNumberLsbFirst, type, version);
    }
   /**
    * Converts the secondary address to a byte array
    * ( serial number MSB first, manufacturer code, version, type )
    * @param deviceId
    * @return deviceId in a byte array
    */
    static byte[] getBytes(final MbusSecondaryAddress deviceId) {
        // Produces the same eight-byte layout that extractAddress reads, with the serial most
        // significant byte first, so the search methods can edit single bytes and nibbles by
        // index.
        final byte[] addr = deviceId.getManufacturer().getManufacturerCode();
        final byte[] id = deviceId.getSerialNumberMsbFirst();
        return new byte[] { id[0], id[1], id[2], id[3], addr[0], addr[1], deviceId.getVersion(), deviceId.getType() };
    }

}
