/*
 * Renders one M-Bus radio reading as a tab-separated, newline-terminated text report, and derives
 * a device identifier from its frame description. generateStringOutput writes the header lines
 * (frame type, CI field, device id, then error flags or status). For frames parsed beyond the
 * head, it passes the same StringBuilder to the current-measurement and history writers, which
 * emit one line per value through addValue or addValueDate. Lines appear in the order of these
 * calls, and the final newline is cut off at the end. Non-integer numbers go through one shared
 * DecimalFormat, and date/time points go through formatDateTimePoint.
 */
package com.bridetra.metering.izar.module.internal.utils.stringinterface;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.Unit;

import tec.uom.se.unit.Units;

public final class StringInterfaceUtils {

    private static final String CI_FIELD = "CIFIELD";
    private static final String ERROR_FLAG = "ERRORFLAGS";
    /**
     * Columns within a line are tab-separated and each record ends in LINE_SEPARATOR;
     * generateStringOutput relies on the last character being that newline when it trims the
     * result.
     */
    private static final char FIELD_SEPARATOR = '\t';
    private static final String FRAMETYPE = "FRAMETYPE";

    private static final String ID = "ID";
    private static final char LINE_SEPARATOR = '\n';
    private static final char MINUS_SEPARATOR = '-';
	/**
	 * Shared by every caller, so getNumberToString locks on it before formatting.
	 */
	private static final DecimalFormat FORMAT;
	
	static {
		Locale en = Locale.ENGLISH;
		// English symbols keep '.' as the decimal separator whatever the JVM default locale is.
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(en);
		// Up to three fraction digits and no grouping separator, so 1234.56789 formats as
		// "1234.568" and 2.0 as "2".
		FORMAT = new DecimalFormat("###.###", otherSymbols);
	}

    private StringInterfaceUtils() {
    }

    /**
     * Writes one line as NAME[TARIFFn][EXT]<tab>value<tab>unit<newline>. The tab before the unit
     * is always written, so a value without a unit still leaves an empty last column.
     */
    private static void addValue(
        final StringBuilder _sb,
        final String _name,
        final String _value,
        final Unit<?> _unit,
        final SemanticValueMBus _semantic) {

        _sb.append(_name);
        if (_semantic != null) {
            final int tariff = _semantic.getTariff();
            // Tariff 0 or a negative tariff means no tariff label; tariff 2 gives "[TARIFF2]".
            if (tariff > 0) {
                _sb.append("[TARIFF").append(tariff).append(']');
            }
            if (_semantic.getDescExtension().size() != 0) {
                // Only the first description extension is shown, even when there are several.
                final SemanticValueMBus.EnumDescriptionExt ext =
                    _semantic.getDescExtension().get(0);
                _sb.append('[').append(ext.name()).append(']');
            }
        }
        _sb.append(FIELD_SEPARATOR).append(_value).append(FIELD_SEPARATOR);

        if (_unit != null) {
            // Cubic metres and cubic feet get fixed plain-ASCII symbols; every other unit uses its
            // own toString.
            if (Units.CUBIC_METRE.equals(_unit)) {
                _sb.append("m3");
            } else if (AdvUnits.CUBIC_FEET.equals(_unit)) {
                _sb.append("ft3");
            } else {
                _sb.append(_unit.toString());
            }
        }
        _sb.append(LINE_SEPARATOR);
    }

    /**
     * Unlike addValue, the date line has no extension label and no unit column. Its second column
     * and the closing newline come from formatDateTimePoint, so nothing at all, not even the name,
     * is written when the point is null or formats to an empty string.
     */
    private static void addValueDate(
        final StringBuilder _sb,
        final String _name,
        final DateTimePoint _dateTime,
        final int _tariff) {

        if (_dateTime != null) {
            final String dateStr = formatDateTimePoint(_dateTime);
            if (!trimToEmpty(dateStr).isEmpty()) {
                _sb.append(_name);
                if (_tariff > 0) {
                    _sb.append("[TARIFF").append(_tariff).append(']');
                }
                _sb.append(FIELD_SEPARATOR).append(dateStr);
            }
        }
    }

    /**
     * Builds the digits as the year as returned, then two-digit month and day, then two-digit
     * hour, minute and second. It follows them with a tab, a kind label and a newline. The label
     * is "date", "time" or "datetime" depending on which parts are valid and positive. For
     * example, a time of 9:05:00 with an invalid date gives "090500<tab>time<newline>". If neither
     * part qualifies, the result is empty.
     */
    private static String formatDateTimePoint(final DateTimePoint _dateTimePoint) {
        final StringBuilder result = new StringBuilder();
        final StringBuilder resultPoint = new StringBuilder();
        final DatePoint datePoint = _dateTimePoint.getDate();
        final TimePoint timePoint = _dateTimePoint.getTime();
        if (!datePoint.isInvalid() && datePoint.getTimeInMillis() > 0) {
            result.append(datePoint.getYear()).append(String.format("%02d", datePoint.getMonth()))
                .append(String.format("%02d", datePoint.getDay()));
            resultPoint.append("date");
        }
        if (!timePoint.isInvalid() && timePoint.getTimeInMillis() > 0) {
            result.append(String.format("%02d", timePoint.getHour())).append(String.format("%02d", timePoint.getMinute()))
                .append(String.format("%02d", timePoint.getSecond()));
            resultPoint.append("time");
        }
        if (result.length() > 0) {
            result.append(FIELD_SEPARATOR).append(resultPoint).append(LINE_SEPARATOR);
        }
        return result.toString();
    }

    /**
     * Builds MANUFACTURER-VV-MEDIUM-NUMBER, where VV is the version as two uppercase hex digits
     * (version 26 gives "1A"). One manufacturer code is special-cased to a fixed prefix plus the
     * meter's SPDE address.
     */
    public static String generateDeviceUid(final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> _readingData) {
        final String result;
        final AbstractFrameDescMBusRadio frameDesc = _readingData.getFrameDescription();
        if ("SAP".equals(frameDesc.getManufacturer())) {
            // Masking with 0xFF keeps the low eight bits, so a signed byte value of -80 compares
            // equal to 0xB0 (176); a CI field of 0xB0 selects the "88-19" prefix and any other
            // value selects "80-07".
            if ((frameDesc.getCiField() & 0xFF) == 0xB0) {
                result = "SAP-88-19-" + frameDesc.getMeterDeviceSpdeAddr();
            } else {
                result = "SAP-80-07-" + frameDesc.getMeterDeviceSpdeAddr();
            }
        } else {
            result = new StringBuilder().append(frameDesc.getManufacturer()).append(MINUS_SEPARATOR)
                .append(String.format("%02X", frameDesc.getVersion())).append(MINUS_SEPARATOR)
                .append(frameDesc.getMediumByte()).append(MINUS_SEPARATOR).append(frameDesc.getMeterDeviceNumber())
                .toString();
        }
        return result;
    }

    /**
     * The frame description supplies the header lines. Measurements are written only when a
     * parsing level is set, it is not head-only, and at least one measurement source exists.
     */
    public static String generateStringOutput(final AbstractReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readingData) {

        final StringBuilder out = new StringBuilder();
        final AbstractFrameDescMBusRadio frameDesc = readingData.getFrameDescription();

        addValue(out, FRAMETYPE, frameDesc.getFrameType().name(), null, null);
        // Masked to 0..255 so the CI field prints as an unsigned decimal, e.g. 176 rather than
        // -80.
        addValue(out, CI_FIELD, Integer.toString(frameDesc.getCiField() & 0xFF), null, null);

        addValue(out, ID, generateDeviceUid(readingData), null, null);

        // PRIOS frames always report the raw error flag bytes first
        if (frameDesc.getFrameType().name().startsWith("PRIOS")) {
            addValue(out, ERROR_FLAG, frameDesc.getErrorFlagBytes(), null, null);
            if (frameDesc.isWithError()) {
                final Set<EnumErrorFlag> errorFlags = frameDesc.getErrorFlags();
                final List<String> errs = new ArrayList<String>(errorFlags.size());
                for (EnumErrorFlag e : errorFlags) {
                    errs.add(e.name());
                }
                Collections.sort(errs);
                // In this branch a PRIOS frame with errors gets a second ERRORFLAGS line holding
                // the sorted flag names joined by '|'.
                addValue(out, ERROR_FLAG, join(errs, '|'), null, null);
            }
        } else {
            final Set<EnumErrorFlag> errorFlags = frameDesc.getErrorFlags();
            // Flag names are sorted so the line is stable across runs; with no error, a null set
            // or an empty set, a "STATUS 0" line is written instead.
            if (frameDesc.isWithError() && (errorFlags != null) && !errorFlags.isEmpty()) {
                final List<String> errs = new ArrayList<String>(errorFlags.size());
                for (EnumErrorFlag e : errorFlags) {
                    errs.add(e.name());
                }
                Collections.sort(errs);
                addValue(out, ERROR_FLAG, join(errs, '|'), null, null);
            } else {
                addValue(out, "STATUS", "0", null, null);
            }
        }

        if ((readingData.getFrameParsingLevel() != null) && !readingData.getFrameParsingLevel().isHead()
            && readingData.getMeasurementSources().size() > 0) {

            final MeasurementSource source = readingData.getMeasurementSources().get(0);

            // only the first measurement source is output
            final Measurement<ISemanticValue> mesCur = readingData.getMeasurementsCurrent(source);
            generateStringOutputCurMeasures(out, mesCur);

            final List<Measurement<ISemanticValue>> mesHistList = readingData.getMeasurementsHistory(source);
            generateStringOutputHistMeasures(out, mesHistList);

        }

        // suppress last "\n"
        final String result = out.toString();
        // At least the FRAMETYPE line is always written, so the string is never empty and dropping
        // its last character only removes the trailing newline.
        return result.substring(0, result.length() - 1);
    }

    /**
     * Skips entries whose semantic is not M-Bus or whose value is invalid, dispatches the rest on
     * value type, and finally appends the set's own time point as TIMEPOINT with no tariff. The
     * TIMEPOINT line is written even when every entry was skipped, as long as the measurement set
     * is not null.
     */
    public static void generateStringOutputCurMeasures(
        final StringBuilder out,
        final Measurement<ISemanticValue> _mesCur) {

        if (_mesCur != null) {
            for (AbstractMeasurementData<ISemanticValue> mesCur : _mesCur) {

                final ISemanticValue semanticValue = mesCur.getSemantic();
                if (semanticValue instanceof SemanticValueMBus) {

                    final SemanticValueMBus semantic = (SemanticValueMBus) semanticValue;
                    if (mesCur.isValidValue()) {

                        // An error-flag value is split into its high and low byte, high first, and
                        // passed as two ints to HexString; 0x1234 becomes {0x12, 0x34}, and bits
                        // above 16 are dropped.
                        if (ERROR_FLAG.equals(semantic.getMainDesc().name())) {
                            final Number value = ((MeasurementNumber) mesCur).getValue();
                            final int errorFlag = value.intValue();
                            final String flags = semantic.getMainDesc().name();
                            addValue(out, flags, HexString.getString(new int[] { (errorFlag & 0xFF00) >> 8, errorFlag & 0xFF }), null, semantic);
                        } else {

                            switch (mesCur.getType()) {
                                case QUANTITY:
                                    final Quantity<?> quantity = ((MeasurementQuantity) mesCur).getValue();
                                    // A quantity measurement whose value is null produces no line
                                    // at all.
                                    if (quantity != null) {
                                        addValue(
                                            out,
                                            semantic.getMainDesc().name(),
                                            getNumberToString(quantity.getValue()),
                                            quantity.getUnit(),
                                            semantic);
                                    }
                                    break;
                                case STRING:
                                    final String value = ((MeasurementString) mesCur).getValue();
                                    addValue(out, semantic.getMainDesc().name(), value, null, semantic);
                                    break;
                                case NUMBER:
                                    final Number number = ((MeasurementNumber) mesCur).getValue();
                                    // Plain numbers use toString directly, so they do not get the
                                    // three-decimal rounding applied to quantities.
                                    addValue(out, semantic.getMainDesc().name(), number.toString(), null, semantic);
                                    break;
                                case DATE:
                                    // The date measurement with uid "date.time" is left out here;
                                    // the set's time point is written separately after the loop.
                                    if (!"date.time".equals(mesCur.getSemantic().getUid())) {
                                        final DateTimePoint date = ((MeasurementDate) mesCur).getValue();
                                        addValueDate(out, semantic.getMainDesc().name(), date, semantic.getTariff());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }

            final DateTimePoint valueDate = _mesCur.getTimePoint();
            if (valueDate != null) {
                addValueDate(out, "TIMEPOINT", valueDate, 0);
            }
        }
    }

    /**
     * Numbers history entries from 1 in list order; the counter advances for every entry, even one
     * that writes nothing, so indices match list positions. Only valid quantity values with an
     * M-Bus semantic are written, and other types fall through to the default case.
     */
    public static void generateStringOutputHistMeasures(
        final StringBuilder out,
        final List<Measurement<ISemanticValue>> _mesHistList) {

        int i = 0;
        for (Measurement<ISemanticValue> mesHistory : _mesHistList) {
            ++i;
            final DateTimePoint dateTimePoint = mesHistory.getTimePoint();
            for (AbstractMeasurementData<ISemanticValue> mesHis : mesHistory) {
                if (mesHis.isValidValue()) {

                    final ISemanticValue semanticValue = mesHis.getSemantic();
                    if (semanticValue instanceof SemanticValueMBus) {

                        final SemanticValueMBus semantic = (SemanticValueMBus) semanticValue;
                        switch (mesHis.getType()) {
                            case QUANTITY:
                                final Quantity<?> quantity = ((MeasurementQuantity) mesHis).getValue();
                                if (quantity != null) {
                                    addValue(
                                        out,
                                        semantic.getMainDesc().name() + '[' + i + ']',
                                        getNumberToString(quantity.getValue()),
                                        quantity.getUnit(),
                                        semantic);
                                }
                                // Runs once per written-or-null quantity, so an entry holding
                                // several quantities repeats its TIMEPOINT[i] line, each carrying
                                // that quantity's tariff label.
                                addValueDate(out, "TIMEPOINT[" + i + ']', dateTimePoint, semantic.getTariff());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

	/**
	 * Integers and longs print exactly. Any other Number is converted to double and rounded to
	 * three decimals by FORMAT, e.g. 12.34567 gives "12.346". The lock is needed because
	 * DecimalFormat is not safe for concurrent use.
	 */
	private static String getNumberToString( final Number number )
	{
        String result;
        if (number instanceof Integer)
            result = Integer.toString(number.intValue());
        else if (number instanceof Long)
            result = Long.toString(number.longValue());
        else
            synchronized (FORMAT) {
                result = FORMAT.format( number.doubleValue() );
            }
        return result;
    }

    /**
     * Puts the separator only between elements: ["A","B","C"] with '|' gives "A|B|C", and a null
     * or empty collection gives "".
     */
    private static String join(final Collection<String> _elts, final char _c) {
        final StringBuilder result = new StringBuilder();
        if (_elts != null) {
            for (String called : _elts) {
                if (result.length() > 0) {
                    result.append(_c);
                }
                result.append(called);
            }
        }
        return result.toString();
    }

    /**
     * Null becomes "", so callers can test isEmpty without a null check.
     */
    public static String trimToEmpty(final String _s) {
        return _s == null ? "" : _s.trim();
    }

    // strips every non-hex character before decoding
    public static byte[] hexDecodeQuietly(final String _line) throws HexStringException {

        // Null input is treated as an empty string; decoding failures surface as the
        // HexStringException thrown by HexString.
        return HexString.getByteArray(trimToEmpty(_line).replaceAll("[^0-9a-fA-F]+", ""));
    }
}
