/*
 * Converts an IzarCommandTransactionResult into either a generic or a wireless M-Bus command
 * transaction result entity for the 2R5 schema. Both public entry points call getCtrBasics for
 * completion time, extensions, response type and result. Each then adds its own transaction id and
 * a frame sequence built by the matching frame method. Enum-like fields go through
 * ParsingUtils.convert with an explicit default, and the caller picks the variant to call.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTRBasics;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmCTRResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDirection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericFrameSequence;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMBusMessageType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRadioModeSelection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRepetition;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmResponseType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTransmissionSchedulerResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTRResult;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrameSequence;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResultFrame;

import java.util.ArrayList;
import java.util.List;

public final class CommandTransactionResultPackerV2R5 {
    private CommandTransactionResultPackerV2R5() {
    }

    /**
     * Generic variant: it keeps the protocol as given and converts frames with
     * getGenericCtrFrames, which copies frame type and data unchanged.
     */
    public static DmGenericCTR getDmGenericCTR(IzarCommandTransactionResult commandTransactionResult) {
        DmGenericCTR dmGenericCTR = new DmGenericCTR();
        dmGenericCTR.setGeneric(getCtrBasics(commandTransactionResult));
        dmGenericCTR.setProtocol(commandTransactionResult.getProtocol());
        dmGenericCTR.setTransactionId(commandTransactionResult.getTransactionUuid());
        dmGenericCTR.setFrames(getGenericCtrFrames(commandTransactionResult.getFrames()));
        return dmGenericCTR;
    }

    /**
     * WMBus variant: it has no protocol field. NONE and APPLICATION_ERROR are given as conversion
     * defaults for radio mode and protocol-specific result, and frames go through getWMBusFrames,
     * which also maps the message type.
     */
    public static DmWMBusCTR getWMBusCTR(IzarCommandTransactionResult commandTransactionResult) {
        DmWMBusCTR dmWMBusCTR = new DmWMBusCTR();
        dmWMBusCTR.setGeneric(getCtrBasics(commandTransactionResult));
        dmWMBusCTR.setMode(ParsingUtils.convert(commandTransactionResult.getRadioMode(), DmRadioModeSelection.class, DmRadioModeSelection.NONE));
        dmWMBusCTR.setTransactionId(commandTransactionResult.getTransactionUuid());
        dmWMBusCTR.setResult(ParsingUtils.convert(commandTransactionResult.getProtocolSpecificResult(), DmWMBusCTRResult.class, DmWMBusCTRResult.APPLICATION_ERROR));
        dmWMBusCTR.setFrames(getWMBusFrames(commandTransactionResult.getFrames()));
        return dmWMBusCTR;
    }

    /**
     * Builds one DmGenericFrame per input frame, in input order. An empty list yields a sequence
     * with an empty frame list. The list itself must be non-null because it is iterated.
     */
    public static DmGenericFrameSequence getGenericCtrFrames(List<IzarCommandTransactionResultFrame> frames) {
        final DmGenericFrameSequence frameSequence = new DmGenericFrameSequence();

        final List<DmGenericFrame> dmFrames = new ArrayList<DmGenericFrame>();
        for (IzarCommandTransactionResultFrame frame : frames) {
            final DmGenericFrame dmFrame = new DmGenericFrame();
            // The defaults handed to convert here are RX for direction, FRESH for repetition and
            // WARNING for scheduler state.
            dmFrame.setDir(ParsingUtils.convert(frame.getDirection(), DmDirection.class, DmDirection.RX));
            dmFrame.setRepeated(ParsingUtils.convert(frame.getRepetition(), DmRepetition.class, DmRepetition.FRESH));
            dmFrame.setSchedState(ParsingUtils.convert(frame.getScheduleState(), DmTransmissionSchedulerResult.class, DmTransmissionSchedulerResult.WARNING));
            dmFrame.setTs(frame.getTime());
            // The received value goes to at most one of rssi or snr, chosen by the record type
            // string. For example, record type "SNR" with value 12 sets only snr to 12. Any other
            // record type leaves both unset.
            if (frame.getRecType().equals("RSSI")) {
                dmFrame.setRssi(frame.getRecVal());
            } else if (frame.getRecType().equals("SNR")) {
                dmFrame.setSnr(frame.getRecVal());
            }
            dmFrame.setType(frame.getType());
            // The payload is written as the string from getString. The type is copied as is,
            // whereas the WMBus path converts it to DmMBusMessageType.
            dmFrame.setData(frame.getData().getString());
            dmFrames.add(dmFrame);
        }
        frameSequence.setFrame(dmFrames);
        return frameSequence;
    }

    /**
     * Mirrors getGenericCtrFrames field for field, with the same defaults and the same RSSI/SNR
     * split. It produces DmWMBusFrame entries and stores the payload under value instead of data.
     */
    public static DmWMBusFrameSequence getWMBusFrames(List<IzarCommandTransactionResultFrame> frames) {
        final DmWMBusFrameSequence mbusFrameSequence = new DmWMBusFrameSequence();

        final List<DmWMBusFrame> dmFrames = new ArrayList<DmWMBusFrame>();
        for (IzarCommandTransactionResultFrame frame : frames) {
            final DmWMBusFrame dmMBusFrame = new DmWMBusFrame();
            dmMBusFrame.setDir(ParsingUtils.convert(frame.getDirection(), DmDirection.class, DmDirection.RX));
            dmMBusFrame.setRepeated(ParsingUtils.convert(frame.getRepetition(), DmRepetition.class, DmRepetition.FRESH));
            dmMBusFrame.setSchedState(ParsingUtils.convert(frame.getScheduleState(), DmTransmissionSchedulerResult.class, DmTransmissionSchedulerResult.WARNING));
            dmMBusFrame.setTs(frame.getTime());
            if (frame.getRecType().equals("RSSI")) {
                dmMBusFrame.setRssi(frame.getRecVal());
            } else if (frame.getRecType().equals("SNR")) {
                dmMBusFrame.setSnr(frame.getRecVal());
            }
            // The message type is mapped to DmMBusMessageType with UNKNOWN given as the default.
            dmMBusFrame.setType(ParsingUtils.convert(frame.getType(), DmMBusMessageType.class, DmMBusMessageType.UNKNOWN));
            dmMBusFrame.setValue(frame.getData().getString());
            dmFrames.add(dmMBusFrame);
        }
        mbusFrameSequence.setFrame(dmFrames);
        return mbusFrameSequence;
    }

    /**
     * Both result variants use this method, so a change here alters generic and WMBus output
     * alike. Additional data becomes tagged-value objects through SchemaUtilsV2R5. Response type
     * and result are converted with NORMAL and UNSPECIFIC_ERROR as defaults.
     */
    private static DmCTRBasics getCtrBasics(IzarCommandTransactionResult commandTransactionResult) {
        final DmCTRBasics ctrBasics = new DmCTRBasics();
        ctrBasics.setCompletionTime(commandTransactionResult.getCompletionTime());
        ctrBasics.setExtensions(SchemaUtilsV2R5.toTaggedValuesObj(commandTransactionResult.getAdditionalData()));
        ctrBasics.setResponseType(ParsingUtils.convert(commandTransactionResult.getResponseType(), DmResponseType.class, DmResponseType.NORMAL));
        ctrBasics.setResult(ParsingUtils.convert(commandTransactionResult.getResult(), DmCTRResult.class, DmCTRResult.UNSPECIFIC_ERROR));
        return ctrBasics;
    }
}
