/*
 * Statically converts command transaction results from the v2r5 XML entities into
 * IzarCommandTransactionResult, in a wM-Bus and a generic variant. The list overloads convert only
 * the first element and return null for a null or empty list. Each single conversion creates the
 * result from the transaction id and completes it with the generic completion time and result
 * name. It then copies the response type and tagged extensions through ParsingUtils and appends
 * one converted frame per entity frame, in order. Frames record the RSSI when present, otherwise
 * the SNR, otherwise no signal value.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmGenericFrame;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusCTR;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmWMBusFrame;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResult;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarCommandTransactionResultFrame;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarCommandTransactionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.common.EnumIzarResponseType;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Handle CommandTransaction data (CTR).</p>
 *
 */
public final class CTRHandler {

    /**
     * The logger is named by the simple class name rather than the fully qualified one.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CTRHandler.class.getSimpleName());

    private CTRHandler() {
        // utility
    }

    /**
     * Only the first CTR of the list is converted; any further entries are ignored.
     */
    public static IzarCommandTransactionResult convertWMbusCtr(final List<DmWMBusCTR> dms) {
        IzarCommandTransactionResult ret = null;
        if (dms != null && !dms.isEmpty()) {
            ret = convertWMbusCtr(dms.get(0));
        }
        return ret;
    }

    public static IzarCommandTransactionResult convertWMbusCtr(final DmWMBusCTR dm) {
        LOG.debug("Found MBus CommandTransactionResult.");
        final IzarCommandTransactionResult result = new IzarCommandTransactionResult(
                EnumIzarCommandTransactionType.M_BUS,
                dm.getTransactionId()
        );
        // The generic block and its result must be present, since name() is called on the result
        // without a null check.
        result.complete(dm.getGeneric().getCompletionTime(), dm.getGeneric().getResult().name());
        // The protocol is fixed for this variant, whereas the generic variant copies it from the
        // entity.
        result.setProtocol("wMBus");
        // The radio mode is required here; a missing mode fails on name().
        result.setRadioMode(dm.getMode().name());
        // The protocol-specific result is optional. When present, the generic result name, already
        // passed to complete, is also kept under the additional-data key "genericResult" next to
        // it.
        if (dm.getResult() != null) {
            result.setProtocolSpecificResult(dm.getResult().name());
            result.addAdditionalData("genericResult", dm.getGeneric().getResult().name());
        }
        // ParsingUtils maps the entity's response type onto EnumIzarResponseType.
        result.setResponseType(ParsingUtils.convert(dm.getGeneric().getResponseType(), EnumIzarResponseType.class));

        ParsingUtils.applyTaggedValuesFrom(dm.getGeneric().getExtensions(), result);

        // Frames are appended in document order, so the result keeps the sequence of the exchanged
        // frames.
        for (DmWMBusFrame wmBusFrame : dm.getFrames().getFrame()) {
            result.addFrame(convertWMbusFrame(wmBusFrame));
        }

        return result;
    }

    /**
     * Builds one frame from its timestamp and direction. The direction is mapped by constant name,
     * so valueOf throws if the Izar Direction enum lacks the entity's name.
     */
    private static IzarCommandTransactionResultFrame convertWMbusFrame(final DmWMBusFrame dm) {
        final IzarCommandTransactionResultFrame resultFrame = new IzarCommandTransactionResultFrame(
                dm.getTs(),
                IzarCommandTransactionResultFrame.Direction.valueOf(dm.getDir().name())
        );
        // The hex text is trimmed before parsing, so whitespace around the value in the XML is
        // dropped.
        resultFrame.setData(new HexString(dm.getValue().trim()));
        // Can be RSSI or SNR
        if (dm.getRssi() == null) {
            if (dm.getSnr() != null) {
                resultFrame.setRecType("SNR");
                resultFrame.setRecVal(dm.getSnr());
            }
        } else {
            // RSSI takes precedence when both values are given; with neither, the frame's
            // reception type and value stay unset.
            resultFrame.setRecType("RSSI");
            resultFrame.setRecVal(dm.getRssi());
        }
        // Repetition and schedule state are converted to the frame's own enums through
        // ParsingUtils.
        resultFrame.setRepetition(ParsingUtils.convert(dm.getRepeated(), IzarCommandTransactionResultFrame.Repetition.class));
        resultFrame.setScheduleState(ParsingUtils.convert(dm.getSchedState(), IzarCommandTransactionResultFrame.ScheduleState.class));
        // The frame type is optional here and is stored by constant name only when present.
        if (dm.getType() != null) {
            resultFrame.setType(dm.getType().name());
        }
        return resultFrame;
    }

    /**
     * As with the wM-Bus overload, only the first generic CTR is used and the rest are ignored.
     */
    public static IzarCommandTransactionResult convertGenericCtr(final List<DmGenericCTR> dms) {
        IzarCommandTransactionResult ret = null;
        if (dms != null && !dms.isEmpty()) {
            ret = convertGenericCtr(dms.get(0));
        }
        return ret;
    }

    public static IzarCommandTransactionResult convertGenericCtr(final DmGenericCTR dm) {
        LOG.info("Found generic CommandTransactionResult.");
        final IzarCommandTransactionResult result = new IzarCommandTransactionResult(EnumIzarCommandTransactionType.GENERIC, dm.getTransactionId());
        // The protocol comes from the entity. Unlike the wM-Bus variant, no radio mode or
        // protocol-specific result is set.
        result.setProtocol(dm.getProtocol());
        // The generic result must be non-null, because its name is taken without a check.
        result.complete(dm.getGeneric().getCompletionTime(), dm.getGeneric().getResult().name());

        result.setResponseType(ParsingUtils.convert(dm.getGeneric().getResponseType(), EnumIzarResponseType.class));
        ParsingUtils.applyTaggedValuesFrom(dm.getGeneric().getExtensions(), result);

        // Frames are converted in document order, exactly as in the wM-Bus variant.
        for (DmGenericFrame dmGenericFrame : dm.getFrames().getFrame()) {
            result.addFrame(convertGenericFrame(dmGenericFrame));
        }

        return result;
    }

    private static IzarCommandTransactionResultFrame convertGenericFrame(final DmGenericFrame dm) {
        final IzarCommandTransactionResultFrame resultFrame = new IzarCommandTransactionResultFrame(
                dm.getTs(),
                IzarCommandTransactionResultFrame.Direction.valueOf(dm.getDir().name())
        );
        // The data string is passed to HexString as is, without the trimming applied to wM-Bus
        // frame values.
        resultFrame.setData(new HexString(dm.getData()));
        // Can be RSSI or SNR
        if (dm.getRssi() == null) {
            if (dm.getSnr() != null) {
                resultFrame.setRecType("SNR");
                resultFrame.setRecVal(dm.getSnr());
            }
        } else {
            resultFrame.setRecType("RSSI");
            resultFrame.setRecVal(dm.getRssi());
        }
        resultFrame.setRepetition(ParsingUtils.convert(dm.getRepeated(), IzarCommandTransactionResultFrame.Repetition.class));
        resultFrame.setScheduleState(ParsingUtils.convert(dm.getSchedState(), IzarCommandTransactionResultFrame.ScheduleState.class));
        // The type is passed through directly, so a missing type leaves a null on the frame rather
        // than skipping the call.
        resultFrame.setType(dm.getType());
        return resultFrame;
    }

}
