/*
 * Turns TI2 request entities into MessagePack frames for a gateway protocol, writing them into a
 * caller-supplied MessagePacker. Every message is a three-element array of package type (0 for the
 * CTO acknowledgement, cancel, list, status and WMBus CTO messages, 1 for the others), application
 * id and a positional MessageObj array whose element order is the wire contract. The generic
 * write(Object, ...) dispatches by runtime type to a typed overload. Shared helpers write
 * transaction ids and hex strings as binary, transmit metadata as a tagged [variant, fields] pair
 * and command sequences as nested arrays. Absent optional values become nil so that later fields
 * keep their positions.
 */
package com.bridetra.metering.izar.module.internal.protocol.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOAcknowledgement;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOBasics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOCancelRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOListRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTOStatusRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmClearAllQueuesRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDutyCycleRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareChunk;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateAbortRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareUpdateRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmFirmwareVersionRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInterfaceVersionRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKeepAliveRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkEntry;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListAddRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListClearRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmLurkListGetRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMemoryUtilizationRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioEventsRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRebootRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseDelayMode;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataPLMLI;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataR4R5;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataR4R5Light;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRxMetaDataTC;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmShutdownRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSystemTimeRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxBlockerRequest;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxMetaData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxMetaDataPLMLI;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTxMetaDataR5;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTO;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommand;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequence;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCommandSequences;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;

import org.msgpack.core.MessagePacker;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Common methods to map TI2 Message to MessagePack.
 *
 */
public final class MessagePackWriter {

    /**
     * Shared instance; the class has no fields, so it can be reused across threads as long as each
     * call gets its own packer.
     */
    public static final MessagePackWriter INSTANCE = new MessagePackWriter();

    /**
     * Private, so INSTANCE is the only object ever created.
     */
    private MessagePackWriter() {

    }

    /**
     * Checks run in the listed order and the first matching type wins. A message of any other
     * type, including null, writes nothing and flushes nothing, so the caller gets no bytes and no
     * error.
     */
    public void write(Object message, MessagePacker packer) throws IOException {
        if (message instanceof DmCTOAcknowledgement) {
            write((DmCTOAcknowledgement) message, packer);
        } else if (message instanceof DmCTOCancelRequest) {
            write((DmCTOCancelRequest) message, packer);
        } else if (message instanceof DmCTOListRequest) {
            write((DmCTOListRequest) message, packer);
        } else if (message instanceof DmWMBusCTO) {
            write((DmWMBusCTO) message, packer);
        } else if (message instanceof DmCTOStatusRequest) {
            write((DmCTOStatusRequest) message, packer);
        } else if (message instanceof DmKeepAliveRequest) {
            write((DmKeepAliveRequest) message, packer);
        } else if (message instanceof DmLurkListAddRequest) {
            write((DmLurkListAddRequest) message, packer);
        } else if (message instanceof DmLurkListGetRequest) {
            write((DmLurkListGetRequest) message, packer);
        } else if (message instanceof DmLurkListClearRequest) {
            write((DmLurkListClearRequest) message, packer);
        } else if (message instanceof DmSystemTimeRequest) {
            write((DmSystemTimeRequest) message, packer);
        } else if (message instanceof DmFirmwareUpdateRequest) {
            write((DmFirmwareUpdateRequest) message, packer);
        } else if (message instanceof DmFirmwareUpdateAbortRequest) {
            write((DmFirmwareUpdateAbortRequest) message, packer);
        } else if (message instanceof DmFirmwareChunk) {
            write((DmFirmwareChunk) message, packer);
        } else if (message instanceof DmFirmwareVersionRequest) {
            write((DmFirmwareVersionRequest) message, packer);
        } else if (message instanceof DmDutyCycleRequest) {
            write((DmDutyCycleRequest) message, packer);
        } else if (message instanceof DmRadioEventsRequest) {
            write((DmRadioEventsRequest) message, packer);
        } else if (message instanceof DmMemoryUtilizationRequest) {
            write((DmMemoryUtilizationRequest) message, packer);
        } else if (message instanceof DmShutdownRequest) {
            write((DmShutdownRequest) message, packer);
        } else if (message instanceof DmRebootRequest) {
            write((DmRebootRequest) message, packer);
        } else if (message instanceof DmClearAllQueuesRequest) {
            write((DmClearAllQueuesRequest) message, packer);
        } else if (message instanceof DmInterfaceVersionRequest) {
            // The interface version request has no fields to encode, so only the packer is passed
            // on.
            writeVersionRequest(packer);
        } else if (message instanceof DmTxBlockerRequest) {
            write((DmTxBlockerRequest) message, packer);
        } else if (message instanceof DmBatteryStatusRequest) {
            write((DmBatteryStatusRequest) message, packer);
        }
    }

    public void write(DmFirmwareUpdateRequest request, MessagePacker packer) throws IOException {
        // The header count of 3 must equal the number of values that follow (package type,
        // application id, MessageObj), or the receiver will misread the next frame.
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(6);
        // MessageObj
        packer.packArrayHeader(1);
        // The image size is the only field, matching the one-element header above.
        packer.packInt(request.getImageSize());
        // Flushing at the end of each top-level writer pushes the finished frame to the packer's
        // output instead of leaving it buffered.
        packer.flush();
    }

    /**
     * Abort carries no data, but an empty array (count 0) still fills the MessageObj slot so the
     * frame keeps its three elements.
     */
    public void write(DmFirmwareUpdateAbortRequest request, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(7);
        // MessageObj
        packer.packArrayHeader(0);
        packer.flush();
    }

    /**
     * MessageObj is [chunk bytes, chunk number]; a null chunk value is written as nil by writeHex,
     * so the count of 2 stays correct.
     */
    public void write(DmFirmwareChunk chunk, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(8);
        // MessageObj
        packer.packArrayHeader(2);
        writeHex(chunk.getValue(), packer);
        packer.packInt(chunk.getChunkNbr());
        packer.flush();
    }

    /**
     * The acknowledgement carries only the transaction id, written as binary or nil.
     */
    public void write(DmCTOAcknowledgement ctoAcknowledgement, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(0);
        // ApplicationID
        packer.packInt(0);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(ctoAcknowledgement.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * MessageObj is always two elements: the transaction id and the force-close flag.
     */
    public void write(DmCTOCancelRequest ctoCancelRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(0);
        // ApplicationID
        packer.packInt(1);
        // MessageObj
        packer.packArrayHeader(2);
        writeTransactionId(ctoCancelRequest.getTransactionId(), packer);
        // Nil instead of false keeps "not specified" apart from an explicit false on the wire.
        if (ctoCancelRequest.getForceClose() == null) {
            packer.packNil();
        } else {
            packer.packBoolean(ctoCancelRequest.getForceClose());
        }
        packer.flush();
    }

    /**
     * Same request shape as the status request, differing only in application id 2.
     */
    public void write(DmCTOListRequest ctoListRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(0);
        // ApplicationID
        packer.packInt(2);

        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(ctoListRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Status query: application id 4 with the transaction id as its single field.
     */
    public void write(DmCTOStatusRequest ctrStateReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(0);
        // ApplicationID
        packer.packInt(4);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(ctrStateReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * A null CTO still produces a complete three-element frame whose MessageObj is nil. Otherwise
     * MessageObj holds seven values in this order: generic block, TX metadata, command sequences,
     * transaction id, AID, response delay mode and RTU size.
     */
    public void write(DmWMBusCTO cto, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(0);
        // ApplicationID
        packer.packInt(3);
        // MessageObj
        if (cto == null) {
            packer.packNil();
        } else {
            packer.packArrayHeader(7);
            // Generic
            DmCTOBasics generic = cto.getGeneric();
            // The generic block has its own seven slots: extension (always nil here), device
            // address, RF adaptor address, response type, priority, execution time and validity
            // time.
            packer.packArrayHeader(7);
            // GenericExtension
            packer.packNil();
            // DevAddr
            packer.packString(generic.getDeviceAddress());
            // RfAdptAddr
            if (generic.getRfAdaptorAddress() == null) {
                packer.packNil();
            } else {
                packer.packString(generic.getRfAdaptorAddress());
            }
            // ResponseType
            if (generic.getResponseType() == null) {
                packer.packNil();
            } else {
                // Enums go out as ordinals, so reordering or inserting constants in these enum
                // types changes the values the receiver sees.
                packer.packInt(generic.getResponseType().ordinal());
            }
            // Priority
            if (generic.getPriority() == null) {
                packer.packNil();
            } else {
                packer.packInt(generic.getPriority().ordinal());
            }
            // Execution Time
            if (generic.getExecutionTime() == null) {
                packer.packNil();
            } else {
                // Execution time is optional and becomes nil when absent; validity time, written
                // next, has no nil branch.
                packer.packLong(generic.getExecutionTime());
            }
            // Validity Time
            packer.packLong(generic.getValidityTime());

            // Written as a tagged pair, for example [1, [five ordinals]] when the R5 variant is
            // set.
            writeTxMetaData(cto.getTxMeta(), packer);
            // This writer flushes internally, which only pushes the bytes written so far; the
            // remaining CTO fields still follow inside the same MessageObj array.
            write(cto.getSequences(), packer);
            // The transaction id sits before AID here, whereas in the keep-alive message AID comes
            // last, after the response delay mode.
            writeTransactionId(cto.getTransactionId(), packer);
            // AID
            packer.packInt(cto.getAID());
            // ResponseDelayMode
            DmResponseDelayMode responseDelayMode = cto.getResponseDelayMode();
            if (responseDelayMode == null) {
                packer.packNil();
            } else {
                // Ordinal of the delay mode, nil when none is set, keeping the sixth position
                // filled.
                packer.packInt(responseDelayMode.ordinal());
            }

            // RTU size is the seventh and last element; nil when absent so the header count of 7
            // stays valid.
            if (cto.getRtuSize() == null) {
                packer.packNil();
            } else {
                packer.packInt(cto.getRtuSize());
            }

        }
        packer.flush();
    }

    /**
     * Clear-all-queues request: package type 1, application id 9, transaction id only.
     */
    public void write(DmClearAllQueuesRequest caqReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(9);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(caqReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * MessageObj holds seven values: RX frame bytes, RX metadata, TX metadata, duration, pps,
     * response delay mode and AID, in that order.
     */
    public void write(DmKeepAliveRequest keepAliveRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(0);
        // MessageObj
        packer.packArrayHeader(7);
        // Rx
        byte[] rx = new HexString(keepAliveRequest.getRx()).getByteArray();
        // Binary values are written as a length header followed by the raw payload; the header
        // must state exactly the number of bytes added.
        packer.packBinaryHeader(rx.length);
        packer.addPayload(rx);
        // RxMeta
        if (keepAliveRequest.getRxMeta().getTc() != null) {
            DmRxMetaDataTC rxMetaData = keepAliveRequest.getRxMeta().getTc();
            packer.packArrayHeader(2);
            packer.packInt(0);
            packer.packArrayHeader(2);
            // TC carries [mode ordinal, RSSI]; R4R5Light below uses the same shape but with SNR in
            // place of RSSI.
            packer.packInt(rxMetaData.getMode().ordinal());
            packer.packDouble(rxMetaData.getRssi());
        } else if (keepAliveRequest.getRxMeta().getR4R5Light() != null) {
            DmRxMetaDataR4R5Light rxMetaData = keepAliveRequest.getRxMeta().getR4R5Light();
            packer.packArrayHeader(2);
            packer.packInt(1);
            packer.packArrayHeader(2);
            packer.packInt(rxMetaData.getMode().ordinal());
            packer.packDouble(rxMetaData.getSnr());
        } else if (keepAliveRequest.getRxMeta().getR4R5() != null) {
            DmRxMetaDataR4R5 rxMetaData = keepAliveRequest.getRxMeta().getR4R5();
            packer.packArrayHeader(2);
            packer.packInt(2);
            packer.packArrayHeader(5);
            packer.packInt(rxMetaData.getMode().ordinal());
            packer.packDouble(rxMetaData.getSnr());
            // Combining and bit rate are narrowed with byteValue, so only values from -128 to 127
            // survive unchanged; for example 200 is written as -56.
            packer.packByte(rxMetaData.getCombining().byteValue());
            packer.packByte(rxMetaData.getBr().byteValue());
            // Frequency closes the five-element R4R5 array declared above.
            packer.packInt(rxMetaData.getFrequency());
        } else if (keepAliveRequest.getRxMeta().getPlmli() != null) {
            DmRxMetaDataPLMLI rxMetaData = keepAliveRequest.getRxMeta().getPlmli();
            packer.packArrayHeader(2);
            packer.packInt(3);
            // Nine fields: mode, RSSI and SNR are always present, then six optional integers
            // (frequency offset, carrier spacing, pattern group, pattern number, CRC, duration),
            // each written as nil when absent so positions stay fixed.
            packer.packArrayHeader(9);
            packer.packInt(rxMetaData.getMode().ordinal());
            packer.packDouble(rxMetaData.getRssi());
            packer.packDouble(rxMetaData.getSnr());
            if (rxMetaData.getFreqOff() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getFreqOff());
            }
            if (rxMetaData.getCarrSpace() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getCarrSpace());
            }
            if (rxMetaData.getPattGrp() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getPattGrp());
            }
            if (rxMetaData.getPattNum() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getPattNum());
            }
            if (rxMetaData.getCrc() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getCrc());
            }
            if (rxMetaData.getDuration() == null) {
                packer.packNil();
            } else {
                packer.packInt(rxMetaData.getDuration());
            }
        }
        // TxMeta
        writeTxMetaData(keepAliveRequest.getTxMeta(), packer);
        // Duration
        packer.packInt(keepAliveRequest.getDuration());
        // Pps
        packer.packLong(keepAliveRequest.getPps());
        // ResponseDelayMode
        packer.packInt(keepAliveRequest.getResponseDelayMode().ordinal());
        // AID
        packer.packInt(keepAliveRequest.getAID());
        // Pps is packed as a long and the delay mode as an ordinal with no nil branch, so both
        // must be set before this method is called.
        packer.flush();
    }

    /**
     * Lurk-list add: MessageObj is [entry array, transaction id].
     */
    public void write(DmLurkListAddRequest lurkListAddRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(1);
        // MessageObj
        packer.packArrayHeader(2);
        // LurkListEntries
        packer.packArrayHeader(lurkListAddRequest.getLurkEntry().size());
        // The header count comes from the list size and must match the number of entries written;
        // an empty list yields a zero-length array rather than nil.
        for (DmLurkEntry entry : lurkListAddRequest.getLurkEntry()) {
            // Each entry has six slots: TX metadata, device address, RF adaptor address
            // (nullable), AID, duration and response delay mode (nullable).
            packer.packArrayHeader(6);
            writeTxMetaData(entry.getTxMeta(), packer);
            packer.packString(entry.getDeviceAddress());
            if (entry.getRfAdaptorAddress() == null) {
                packer.packNil();
            } else {
                packer.packString(entry.getRfAdaptorAddress());
            }
            packer.packInt(entry.getAID());
            // The duration passes through intValue before being widened back to long, so only its
            // 32-bit int value reaches the wire.
            packer.packLong(entry.getDuration().intValue());
            if (entry.getResponseDelayMode() == null) {
                packer.packNil();
            } else {
                packer.packInt(entry.getResponseDelayMode().ordinal());
            }
        }
        // The transaction id comes after the whole entry list, as the second MessageObj element.
        writeTransactionId(lurkListAddRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Lurk-list clear: application id 2, transaction id only.
     */
    public void write(DmLurkListClearRequest clearRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(2);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(clearRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Duty-cycle query, application id 13; like the other single-field requests, it differs only
     * in that id.
     */
    public void write(DmDutyCycleRequest dutyCycleRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(13);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(dutyCycleRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Radio-events query, application id 14, transaction id only.
     */
    public void write(DmRadioEventsRequest radioEventRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(14);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(radioEventRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Memory-utilization query, application id 5, transaction id only.
     */
    public void write(DmMemoryUtilizationRequest memoryUlt, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(5);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(memoryUlt.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Reboot request, application id 10, transaction id only.
     */
    public void write(DmRebootRequest rebootDownReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(10);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(rebootDownReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Shutdown request, application id 11, transaction id only.
     */
    public void write(DmShutdownRequest shutDownReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(11);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(shutDownReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Firmware-version query, application id 12, transaction id only.
     */
    public void write(DmFirmwareVersionRequest fwVersionReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(12);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(fwVersionReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * Lurk-list get, application id 3, transaction id only.
     */
    public void write(DmLurkListGetRequest getRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(3);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(getRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * System-time query, application id 4 under package type 1, so it does not clash with the CTO
     * status request, which uses id 4 under package type 0.
     */
    public void write(DmSystemTimeRequest systemTimeRequest, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(4);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(systemTimeRequest.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * TX blocker: MessageObj is [transaction id, start, end], where only the start may be nil.
     */
    public void write(DmTxBlockerRequest txBlockerReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(16);
        // MessageObj
        packer.packArrayHeader(3);
        writeTransactionId(txBlockerReq.getTransactionId(), packer);
        if (txBlockerReq.getStart() == null) {
            packer.packNil();
        } else {
            packer.packLong(txBlockerReq.getStart());
        }
        packer.packLong(txBlockerReq.getEnd());
        packer.flush();
    }

    /**
     * Battery status query, application id 17, transaction id only.
     */
    public void write(DmBatteryStatusRequest batteryStatusReq, MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(17);
        // MessageObj
        packer.packArrayHeader(1);
        writeTransactionId(batteryStatusReq.getTransactionId(), packer);
        packer.flush();
    }

    /**
     * A null holder, a null list or an empty list all collapse to a single nil. Otherwise the
     * sequences are wrapped in an extra one-element array; for example, two sequences become
     * [[seq1, seq2]].
     */
    public void write(DmWMBusCommandSequences commandSeqs, MessagePacker packer) throws IOException {
        if (commandSeqs == null || commandSeqs.getSequence() == null || commandSeqs.getSequence().isEmpty()) {
            packer.packNil();
        } else {
            packer.packArrayHeader(1);
            packer.packArrayHeader(commandSeqs.getSequence().size());
            for (DmWMBusCommandSequence commandSeq : commandSeqs.getSequence()) {

                write(commandSeq, packer);
            }
        }
        // Flushes even when only nil was written, including when called mid-frame from the CTO
        // writer.
        packer.flush();
    }

    /**
     * Each sequence is [commands, startFrom, startEnd]. A null or empty command list becomes nil
     * rather than an empty array, so the receiver sees the two cases the same way.
     */
    protected void write(DmWMBusCommandSequence commandSeq, MessagePacker packer)
        throws IOException {
        if (commandSeq == null) {
            packer.packNil();
        } else {
            packer.packArrayHeader(3);
            if ((commandSeq.getCommand() == null) || commandSeq.getCommand().isEmpty()) {
                packer.packNil();
            } else {
                packer.packArrayHeader(commandSeq.getCommand().size());
                for (DmWMBusCommand command : commandSeq.getCommand()) {
                    write(command, packer);
                }
            }

            // Both bounds are packed as longs without a nil branch, so a sequence must carry them.
            packer.packLong(commandSeq.getStartFrom());
            packer.packLong(commandSeq.getStartEnd());
        }
    }

    /**
     * A command is [payload bytes from hex, type ordinal], or nil when the command itself is null.
     */
    private void write(DmWMBusCommand command, MessagePacker packer) throws IOException {
        if (command == null) {
            packer.packNil();
        } else {
            packer.packArrayHeader(2);
            writeHex(command.getValue(), packer);
            packer.packInt(command.getType().ordinal());
        }
    }

    /**
     * txMeta is dereferenced right away, so callers must pass a non-null object. The variants are
     * tried in order TC (tag 0, one field: type), R5 (tag 1) and PLMLI (tag 2); the last two write
     * the same five enum ordinals in the same order.
     */
    private void writeTxMetaData(DmTxMetaData txMeta, MessagePacker packer) throws IOException {
        if (txMeta.getTc() != null) {
            packer.packArrayHeader(2);
            packer.packInt(0);
            packer.packArrayHeader(1);
            packer.packInt(txMeta.getTc().getType().ordinal());
        } else if (txMeta.getR5() != null) {
            packer.packArrayHeader(2);
            packer.packInt(1);
            packer.packArrayHeader(5);
            DmTxMetaDataR5 r5 = txMeta.getR5();
            packer.packInt(r5.getType().ordinal());
            packer.packInt(r5.getCrystalTolerance().ordinal());
            packer.packInt(r5.getBand().ordinal());
            packer.packInt(r5.getExtensionBlockInterval().ordinal());
            packer.packInt(r5.getCoreFrameHandling().ordinal());
        } else if (txMeta.getPlmli() != null){
            packer.packArrayHeader(2);
            packer.packInt(2);
            packer.packArrayHeader(5);
            DmTxMetaDataPLMLI plmli = txMeta.getPlmli();
            packer.packInt(plmli.getType().ordinal());
            packer.packInt(plmli.getCrystalTolerance().ordinal());
            packer.packInt(plmli.getBand().ordinal());
            packer.packInt(plmli.getExtensionBlockInterval().ordinal());
            packer.packInt(plmli.getCoreFrameHandling().ordinal());
        }
    }

    /**
     * A null string becomes nil; otherwise HexString turns the text into bytes, which are written
     * as a MessagePack binary value.
     */
    private void writeHex(String value, MessagePacker packer) throws IOException {
        if (value == null) {
            packer.packNil();
        } else {
            byte[] bytes = new HexString(value).getByteArray();
            packer.packBinaryHeader(bytes.length);
            packer.addPayload(bytes);
        }
    }

    private void writeTransactionId(final String transactionId, final MessagePacker packer)
        throws IOException {

        // Nil keeps the transaction-id slot filled, so the enclosing array header count remains
        // correct.
        if (transactionId == null) {
            packer.packNil();
            return;
        }

        // the id is sent as raw bytes, without the '-' separators
        String ti2Id = StringUtils.remove(transactionId, '-');
        byte[] bytes = new HexString(ti2Id).getByteArray();
        packer.packBinaryHeader(bytes.length);
        packer.addPayload(bytes);
    }

    /**
     * Public, so callers can send a version request without building a request object; application
     * id 15 with an empty MessageObj.
     */
    public void writeVersionRequest(MessagePacker packer) throws IOException {
        packer.packArrayHeader(3);
        // PackageType
        packer.packInt(1);
        // ApplicationID
        packer.packInt(15);
        // MessageObj
        packer.packArrayHeader(0);
        packer.flush();
    }
}
