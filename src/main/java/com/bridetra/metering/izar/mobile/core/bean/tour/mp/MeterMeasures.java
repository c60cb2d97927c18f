/*
 * Converts a meter's measurements to and from a text form built from braces and '|' separators:
 * one current set plus history sets keyed by index. writeData writes the current set under index 0
 * and then every history entry. For each set it writes the timestamp, the device-state groups and
 * the typed values, escaping string values with escapeStr. load reads the same layout from a
 * StringTokenizer that must return '{', '|' and '}' as tokens of their own, and rebuilds
 * Measurement objects. On the way it may replace device-state severities with ones saved for the
 * meter key, and it can renumber history when a feature toggle is active. unescapeStr joins string
 * pieces that the tokenizer split at escaped delimiters.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.UnexpectedTokenException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;
import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The bean for meter measures.
 */
public final class MeterMeasures implements Serializable {

    private static final long serialVersionUID = -5405934955790722577L;

    /**
     * Marks a device-state group in the text; load tells such groups apart from values by this
     * first item token, so a value whose uid equals it would be read back as a device state.
     */
    private static final String DEVICE_STATE = "DS";
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MeterMeasures.class);

    /**
     * Current measurements.
     */
    private transient Measurement<SemanticStrImpl> measurementsCurrent;

    /**
     * <code>Map</code> of measurements history. The <code>key</code> is the storage index (from <code>1</code> to <code>N</code>).
     */
    private transient Map<Integer, Measurement<SemanticStrImpl>> measurementsHistory = new HashMap<>();

    /**
     * Initialization constructor.
     *
     */
    public MeterMeasures() {
        super();
    }

    /**
     * Sets current.
     *
     * @param pCurrent current measurements to set
     */
    public void setMeasurementsCurrent(final Measurement<SemanticStrImpl> pCurrent) {
        this.measurementsCurrent = pCurrent;
    }

    /**
     * Gets current.
     *
     * @return current measurements.
     */
    public Measurement<SemanticStrImpl> getMeasurementsCurrent() {
        return measurementsCurrent;
    }

    /**
     * Sets history.
     *
     * @param pHistory history measurements map to set
     */
    protected void setMeasurementsHistory(final Map<Integer, Measurement<SemanticStrImpl>> pHistory) {
        // Replaces the map reference itself; writeData skips history when it is null.
        measurementsHistory = pHistory;
    }

    /**
     * Gets history map.
     *
     * @return history measurements.
     */
    public Map<Integer, Measurement<SemanticStrImpl>> getMeasurementsHistory() {
        // Returns the live map, not a copy, so changes by callers or by load's renumbering alter
        // this object's history directly.
        return measurementsHistory;
    }

    /**
     * Write data.
     *
     * @param pStringBuilder the string builder
     */
    public void writeData(final StringBuilder pStringBuilder) {
        // Wraps all sets in one outer pair of braces; an object with no current set and an empty
        // history writes just "{}", which load reads back as an empty result.
        pStringBuilder.append('{');

        // Index 0 is how load recognises the current set, so a history entry stored under key 0
        // would be read back as the current set.
        if (measurementsCurrent != null) {
            // output current measures
            // {0|timestampe(currention zone date time)|....}
            pStringBuilder.append('{').append("0").append('|');
            writeData(pStringBuilder, measurementsCurrent);
            pStringBuilder.append('}');
        }

        // The null check is needed because the field is transient: after Java deserialization its
        // initializer does not run and the map is null.
        if (measurementsHistory != null) {
            // output history measures
            for (Map.Entry<Integer, Measurement<SemanticStrImpl>> val : measurementsHistory.entrySet()) {
                // {index|timestamp|...}
                pStringBuilder.append('{').append(val.getKey()).append('|');
                writeData(pStringBuilder, val.getValue());
                pStringBuilder.append('}');
            }
        }

        pStringBuilder.append('}');

    }

    /**
     * Write data.
     *
     * @param pStringBuilder the string builder
     * @param pMeasures      some measures
     */
    private void writeData(final StringBuilder pStringBuilder, final Measurement<SemanticStrImpl> pMeasures) {
        // Writes the body of one set: the timestamp field, then device states, then values; the
        // caller has already written the opening brace and index and writes the closing brace.
        DateTimePoint measurementTimePoint = pMeasures.getTimePoint();
        // With no time point only the separator is written, giving "{0||" for the current set, and
        // load reads that '|' as an empty timestamp.
        if (measurementTimePoint != null) {
            // date, followed by the time if the precision includes it
            pStringBuilder.append(measurementTimePoint.getDate());
            EnumTsPrecision precision = pMeasures.getTsPrecision();
            // Only DATE_TIME adds a space and the time; load uses that space to choose DATE_TIME
            // again, so any other precision is read back as DATE.
            if (precision == EnumTsPrecision.DATE_TIME) {
                pStringBuilder.append(' ').append(measurementTimePoint.getTime());
            }
        }
        pStringBuilder.append('|');

        // measuring errors
        for (DeviceErrorDesc err : pMeasures.getDeviceStates()) {
            // Each device state becomes one braced group led by the DS marker, with its flags in a
            // nested braced group so load can read any number of them.
            pStringBuilder.append('{')//
                    .append(DEVICE_STATE)//
                    .append('|')//
                    .append(err.getErrorCode())//
                    .append('|');
            pStringBuilder.append('{');
            for (EnumErrorFlag flag : err.getErrorFlags()) {
                pStringBuilder.append(flag.name()).append('|');
            }
            // delete last separator
            if (pStringBuilder.charAt(pStringBuilder.length() - 1) == '|') {
                pStringBuilder.deleteCharAt(pStringBuilder.lastIndexOf("|"));
            }
            pStringBuilder.append('}');
            pStringBuilder.append('|');
            pStringBuilder.append(err.getSeverity().name())//
                    .append('|');
            pStringBuilder.append(err.getErrorSource());
            pStringBuilder.append('}');
        }

        // Values without a semantic are left out of the text, since load needs both uid and main
        // id to rebuild one.
        for (AbstractMeasurementData<SemanticStrImpl> val : pMeasures) {
            SemanticStrImpl lSemantic = val.getSemantic();
            if (lSemantic == null) {
                continue;
            }
            // {uid|mainId|S|value} or
            // {uid|mainId|N|value} or
            // {uid|mainId|D|value} or
            // {uid|mainId|Q|value|unit}
            pStringBuilder.append('{').append(lSemantic.getUid());
            pStringBuilder.append('|').append(lSemantic.getMainIdStr());
            pStringBuilder.append('|');
            // The one-letter tag selects the matching branch in load; an unknown type writes '_',
            // which load turns into a MeasurementNoValue.
            switch (val.getType()) {
                case STRING:
                    // string
                    pStringBuilder.append("S").append('|');
                    // Only string values are escaped, because they can hold the separator chars;
                    // load joins them again with unescapeStr.
                    pStringBuilder.append(escapeStr(((MeasurementString) val).getValue()));
                    break;
                case NUMBER:
                    // long or double
                    pStringBuilder.append("N").append('|');
                    // The number is written through its toString form; load reads a value
                    // containing '.' as Double and otherwise as Long, so 3 comes back as Long and
                    // 3.0 as Double.
                    pStringBuilder.append(((MeasurementNumber) val).getValue());
                    break;
                case DATE:
                    // date
                    pStringBuilder.append("D").append('|');
                    // load reads this as the date, optionally a space and the time, and ignores
                    // anything after a second space.
                    pStringBuilder.append(((MeasurementDate) val).getValue());
                    break;
                case QUANTITY:
                    // quantity
                    pStringBuilder.append("Q").append('|');
                    Quantity<?> qty = ((MeasurementQuantity) val).getValue();
                    // For a null quantity only "Q|" is written, so a valid one closes as "Q|}",
                    // which load reads as a null quantity; otherwise value and formatted unit
                    // follow, and load parses the unit with the same AdvUnits.FORMATTER.
                    if (qty != null) {
                        // simple value
                        pStringBuilder.append(qty.getValue()).append('|');
                        // unit
                        pStringBuilder.append(AdvUnits.FORMATTER.format(qty.getUnit()));
                    }
                    break;
                default:
                    pStringBuilder.append('_');
                    break;
            }
            // if the value is invalid, we need to store the invalid flag.

            if (!val.isValidValue()) {
                // Avoids a doubled separator when a non-string value part already ended with '|', as it
                // does for a null quantity. Example: "{u|m|Q|false}" rather than "{u|m|Q||false}".
                if (val instanceof MeasurementString || pStringBuilder.charAt(pStringBuilder.length() - 1) != '|') {
                    // Strings always get their own separator because an empty or escaped string
                    // can itself end in '|'; an empty invalid string is written as
                    // "{u|m|S||false}", which is the form load's string branch expects.
                    pStringBuilder.append('|');
                }
                // Only the text "false" can be written here; a valid value gets no flag at all,
                // and load reads the flag token with BooleanUtils.toBoolean.
                pStringBuilder//
                        .append(val.isValidValue())//
                        .append('}');
            } else {
                pStringBuilder.append('}');
            }
        }
    }

    /**
     * escape reserved data with the \ char in front of them (only internal use and data base save)
     *
     * @param pStr the str to escape (null or empty input will produce an empty output)
     * @return the escpaed str
     */
    protected static String escapeStr(final String pStr) {
        String res = pStr;
        // Trims the text, then puts a backslash before each '|', '{', '}' and '\'; for example "
        // a|b " becomes "a\|b", and null becomes an empty string.
        res = StringUtils.trimToEmpty(res).replaceAll("([|\\{\\}\\\\])", "\\\\$1");
        return res;
    }


    /**
     * Creates and returns the measures read from the tokenizer.
     *
     * @param pTokenizer      the tokenizer to use
     * @param meterDeviceKey the MeterDevice key to get devicestate severity
     * @return the loaded measures
     * @throws UnexpectedTokenException if tokenizer does not provide the expected tokens for measurements
     */
    public static synchronized MeterMeasures load(final StringTokenizer pTokenizer, final String meterDeviceKey) throws UnexpectedTokenException {
        // Expects the outer '{' written by writeData; each set then starts with '{', and the loop
        // below ends at the first token that is not '{', which must be the outer '}'.
        MeasuresParsingHelper.check(pTokenizer.nextToken(), "{");

        MeterMeasures result = new MeterMeasures();

        // input
        // {{0|timestampe(currention zone date time)|...}...{index|timestamp|...}..}
        String token = pTokenizer.nextToken();
        // Each pass reads one set: the index, the timestamp field, then braced items until a token
        // that is not '{'.
        while ("{".equals(token)) {
            AbstractMeasurementData<SemanticStrImpl> lVal;
            final Measurement<SemanticStrImpl> currentMeasures = new Measurement<>();
            // index
            token = pTokenizer.nextToken();
            // A non-numeric index makes Integer.valueOf throw NumberFormatException, not
            // UnexpectedTokenException.
            Integer lIndex = Integer.valueOf(token);

            // |
            MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");

            // timestamp
            token = pTokenizer.nextToken();
            // A '|' here means the timestamp was empty and this token is already the separator
            // after it, so this branch checks no further '|'.
            if ("|".equals(token)) {
                // current timestamp not set
            } else {
                // current timestamp set
                // <date time>
                int pos = token.indexOf(' ');
                DateTimePoint dateTimePoint;
                EnumTsPrecision datePrecision;
                // pos > 0 needs a space after at least one char, as in "<date> <time>", which
                // gives DATE_TIME; a token without a space is read as a date only, with DATE
                // precision.
                if (pos > 0) {
                    DatePoint datePoint = DatePoint.valueOf(token.substring(0, pos));
                    TimePoint timePoint = TimePoint.valueOf(token.substring(pos + 1));
                    dateTimePoint = new DateTimePoint(datePoint, timePoint);
                    datePrecision = EnumTsPrecision.DATE_TIME;
                } else {
                    DatePoint datePoint = DatePoint.valueOf(token);
                    dateTimePoint = new DateTimePoint(datePoint);
                    datePrecision = EnumTsPrecision.DATE;
                }
                currentMeasures.setTimePoint(dateTimePoint, datePrecision);
                // |
                MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
            }

            token = pTokenizer.nextToken();
            while ("{".equals(token)) {
                // uid or DS
                String uid = pTokenizer.nextToken();
                // parseNext stays true while the value's closing brace is still unread; the shared
                // tail after the switch then reads an optional validity flag and the '}'.
                boolean parseNext = true;
                if (StringUtils.equals(uid, DEVICE_STATE)) {
                    // {{DS|code|{FLAG1|FLAG2}|severitiy|errorSource}
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    // read code
                    String code = pTokenizer.nextToken();
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    //readflags
                    EnumSet<EnumErrorFlag> readFalgs = EnumSet.noneOf(EnumErrorFlag.class);
                    // This token is the flag group's '{' and is consumed here; the loop then reads
                    // flag and separator pairs until '}', so "{}" yields no flags and
                    // "{FLAG1|FLAG2}" yields two.
                    token = pTokenizer.nextToken();
                    while ("}".equals(token) == false) {
                        token = pTokenizer.nextToken();
                        if ("}".equals(token)) {
                            break;
                        }
                        // Enum.valueOf throws IllegalArgumentException for a flag name the enum
                        // does not have.
                        readFalgs.add(EnumErrorFlag.valueOf(token));
                        token = pTokenizer.nextToken();
                    }

                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    // read severitiy
                    EnumSeverity severity = EnumSeverity.valueOf(pTokenizer.nextToken());
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    // read errorSource
                    String errorSource = pTokenizer.nextToken();
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "}");

                    // A severity saved for this meter key, error source and code replaces the one
                    // read from the text; when none is found, the text's severity is kept.
                    Severity savedSeveritiy = ErrorHelper.INSTANCE.getSavedSeverityForStatusDefinition(meterDeviceKey, errorSource, code);
                    if (savedSeveritiy != null) {
                        severity = savedSeveritiy.getEnumSeverity();
                    }

                    currentMeasures.addDeviceState(new DeviceErrorDesc(code, readFalgs, severity, errorSource));

                } else {
                    // main
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    String mainId = pTokenizer.nextToken();

                    // type
                    MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                    // The type tag chooses the parser; every branch except the default first
                    // checks the '|' after the tag.
                    switch (pTokenizer.nextToken()) {
                        case "S":
                            // string
                            // |
                            MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                            // <text a|text b|>
                            String[] lEnd = new String[1];
                            // lEnd[0] is set only when the text ended in an escaped delimiter and
                            // the '}' or '|' after it was already consumed.
                            token = unescapeStr(pTokenizer, lEnd);
                            // A bare '}' is a valid empty string written as "{u|m|S|}", and the
                            // item is already closed.
                            if ("}".equals(token) && lEnd[0] == null) {
                                parseNext = false;
                                lVal = new MeasurementString<SemanticStrImpl>();
                            } else if ("|".equals(token) && lEnd[0] == null) {
                                // A bare '|' is an empty string followed by the validity flag, as
                                // in "{u|m|S||false}"; storing it in lEnd sends it through the
                                // flag branch below.
                                lEnd[0] = token;
                                lVal = new MeasurementString<SemanticStrImpl>();
                            } else {
                                lVal = new MeasurementString<>(token);
                            }
                            // When the end token was already consumed, the close or the flag part
                            // is finished here and the shared tail is skipped.
                            if ("}".equals(lEnd[0])) {
                                parseNext = false;
                            } else if ("|".equals(lEnd[0])) {
                                parseNext = false;
                                lVal.setValidValue(BooleanUtils.toBoolean(pTokenizer.nextToken()));
                                MeasuresParsingHelper.check(pTokenizer.nextToken(), "}");
                            }
                            break;
                        case "N":
                            // number
                            // |
                            MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                            // <number>
                            token = pTokenizer.nextToken();
                            // An empty number field "N|}" gives a MeasurementNumber without a
                            // value.
                            if ("}".equals(token)) {
                                parseNext = false;
                                lVal = new MeasurementNumber<SemanticStrImpl>();
                            } else {
                                // A '.' decides between Double and Long, so "7" is read as Long 7
                                // and "7.0" as Double 7.0.
                                if (token.indexOf('.') >= 0) {
                                    Double dbl = Double.valueOf(token);
                                    lVal = new MeasurementNumber<>(dbl);
                                } else {
                                    Long lng = Long.valueOf(token);
                                    lVal = new MeasurementNumber<>(lng);
                                }
                            }
                            break;
                        case "D":
                            // Date
                            // |
                            MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                            // <date time timezone>
                            token = pTokenizer.nextToken();
                            // An empty date field "D|}" gives an invalid DateTimePoint rather than
                            // a null value.
                            if ("}".equals(token)) {
                                parseNext = false;
                                DateTimePoint dateTimePoint = DateTimePoint.createInvalid();
                                lVal = new MeasurementDate<>(dateTimePoint);
                            } else {
                                int pos = token.indexOf(' ');
                                // No space, or a space at index 0, means the whole token is parsed
                                // as a date only.
                                if (pos <= 0) {
                                    DatePoint datePoint = DatePoint.valueOf(token);
                                    DateTimePoint dateTimePoint = new DateTimePoint(datePoint);
                                    lVal = new MeasurementDate<>(dateTimePoint);
                                } else {
                                    String str1Date = token.substring(0, pos);
                                    String str2Time = token.substring(pos + 1);
                                    // A second space starts a trailing part after the time, which
                                    // is skipped; only date and time are kept.
                                    pos = str2Time.indexOf(' '); // start the search for timezone
                                    TimePoint timePoint;
                                    if (pos > 0) {
                                        timePoint = TimePoint.valueOf(str2Time.substring(0, pos));
                                    } else {
                                        // no timezone part
                                        timePoint = TimePoint.valueOf(str2Time);
                                    }
                                    DatePoint datePoint = DatePoint.valueOf(str1Date);
                                    DateTimePoint dateTimePoint = new DateTimePoint(datePoint, timePoint);
                                    lVal = new MeasurementDate<>(dateTimePoint);
                                }
                            }
                            break;
                        case "Q":
                            // quantity
                            // |
                            MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                            // <number> or <false>
                            String strVal = pTokenizer.nextToken();
                            if ("}".equals(strVal)) {
                                // A valid null quantity was written as "Q|}".
                                parseNext = false;
                                lVal = new MeasurementQuantity<>(null, 0);
                            } else if (StringUtils.equals(Boolean.FALSE.toString(), strVal)) {
                                // An invalid null quantity is written as "Q|false}"; the shared
                                // tail then reads the '}'.
                                lVal = new MeasurementQuantity<>(null, 0);
                                lVal.setValidValue(false);
                            } else {
                                // |
                                MeasuresParsingHelper.check(pTokenizer.nextToken(), "|");
                                // <unit>
                                token = pTokenizer.nextToken();
                                // True only when both the value and the unit are empty.
                                if (StringUtils.isAllEmpty(token, strVal)) {
                                    // Quantity with (empty value and empty unit)
                                    lVal = new MeasurementQuantity<>(null, 0);
                                    lVal.setValidValue(false);
                                } else {
                                    Unit<?> unit;
                                    try {
                                        // A unit the formatter cannot parse is logged and replaced
                                        // by the dimensionless unit, so the number is kept without
                                        // its unit.
                                        unit = AdvUnits.FORMATTER.parse(token);
                                    } catch (Exception e) {
                                        LOG.warn("cannot parse unit " + token, e);
                                        // inititalize unit with dimenionless unit
                                        unit = AbstractUnit.ONE;
                                    }
                                    int posDot = strVal.indexOf('.');

                                    // No '.' means a whole number stored as a Long quantity, for
                                    // example "42".
                                    if (posDot < 0) {
                                        Long lng = Long.valueOf(strVal);
                                        ComparableQuantity<?> quantity = Quantities.getQuantity(lng, unit);
                                        lVal = new MeasurementQuantity<>(quantity, 0);
                                    } else {
                                        // A value with both '.' and 'E', such as "1.5E-7", is read
                                        // as a Double.
                                        if (strVal.indexOf('E') >= 0) {
                                            Double dbl = Double.valueOf(strVal);
                                            ComparableQuantity<?> quantity = Quantities.getQuantity(dbl, unit);
                                            lVal = new MeasurementQuantity<>(quantity, 0);
                                        } else {
                                            // Plain decimals are kept as digits plus scale without
                                            // parsing a double. Example "12.345": posDot 2, digits
                                            // "12345", scale 5 - 2 = 3, so the measurement gets
                                            // 12345 and -3. For "-1.5", the digits are "-15" and
                                            // the scale is 1.
                                            String rpl = StringUtils.remove(strVal, '.');
                                            long lvl;
                                            try {
                                                lvl = Long.parseLong(rpl);
                                            } catch (NumberFormatException exc) {
                                                // Digits that do not form a long leave the value at
                                                // 0 with the scale still applied; only a debug log
                                                // records it.
                                                lvl = 0;
                                                LOG.debug("The DB value is wrong formatted " + strVal, exc);
                                            }
                                            int scale = rpl.length() - posDot;
                                            lVal = new MeasurementQuantity<>(lvl, -scale, unit);
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            lVal = new MeasurementNoValue<SemanticStrImpl>();
                            break;
                    }
                    // create semantic
                    SemanticStrImpl lSemantic = new SemanticStrImpl(uid, mainId);

                    lVal.setSemantic(lSemantic);
                    // Shared tail for branches that left the end unread: it accepts either
                    // "|flag}" or just "}".
                    if (parseNext) {
                        token = pTokenizer.nextToken();
                        if ("|".equals(token)) {
                            lVal.setValidValue(BooleanUtils.toBoolean(pTokenizer.nextToken()));
                            MeasuresParsingHelper.check(pTokenizer.nextToken(), "}");
                        } else {
                            MeasuresParsingHelper.check(token, "}");
                        }
                    } // else already read
                    currentMeasures.addMeasurement(lVal);

                }
                // read next
                token = pTokenizer.nextToken();
            } // while begin item

            // store the measurements object
            if (lIndex == 0) {
                // Index 0 is the current set and any other index goes to history under that key; a
                // repeated index replaces the set read earlier.
                result.measurementsCurrent = currentMeasures;
            } else {
                result.measurementsHistory.put(lIndex, currentMeasures);
            }

            // at the end of each set of measures check the end char
            MeasuresParsingHelper.check(token, "}");
            token = pTokenizer.nextToken();

            // token contains the next "index" or the summary end_char
        }
        // Renumbers history from 1. Month-end sets come first, newest first, followed by all other
        // sets in HashMap order. Sets without a time point count as other sets.
        if (EnumFeatureToggle.DUE_DATE_HANDLE_FORCE_NEWEST_MONTHLY.isActive()) {
            // Works on the result's live history map: it copies the map, clears it and refills it
            // under new keys, so the keys read from the text are lost.
            Map<Integer, Measurement<SemanticStrImpl>> pasteHistoryMap = new HashMap<>();
            Map<Integer, Measurement<SemanticStrImpl>> measurementsHistoryMap = result.getMeasurementsHistory();
            pasteHistoryMap.putAll(measurementsHistoryMap);
            measurementsHistoryMap.clear();

            ArrayList<Measurement<SemanticStrImpl>> listOfNonMonthlyMeasurements = new ArrayList<>();
            // Keyed by time in millis in reverse order, so the newest month-end set gets key 1;
            // two month-end sets at the same instant share a key, and only the one visited last is
            // kept.
            Map<Long, Measurement<SemanticStrImpl>> monthlySortedreverseMap = new TreeMap<>(Collections.reverseOrder());
            for (Measurement<SemanticStrImpl> tmpMeasure : pasteHistoryMap.values()) {
                if (tmpMeasure.getTimePoint() == null) {
                    listOfNonMonthlyMeasurements.add(tmpMeasure);
                    continue;
                }
                Calendar mCalendar = tmpMeasure.getTimePoint().toCalendar();
                // Month-end test: the day of month equals that month's last day, so the 30th
                // counts in a 30-day month and the 29th in a leap-year February.
                boolean isMonthly = mCalendar.get(Calendar.DAY_OF_MONTH) == mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (isMonthly) {
                    monthlySortedreverseMap.put(mCalendar.getTimeInMillis(), tmpMeasure);
                } else {
                    listOfNonMonthlyMeasurements.add(tmpMeasure);
                }
            }
            // Example: two month-end sets and one other set become 1 for the later month end, 2
            // for the earlier one and 3 for the other set.
            int counter = 1;
            for (Measurement<SemanticStrImpl> monthlies : monthlySortedreverseMap.values()) {
                measurementsHistoryMap.put(counter, monthlies);
                counter++;
            }
            for (Measurement<SemanticStrImpl> nonMonthlies : listOfNonMonthlyMeasurements) {
                measurementsHistoryMap.put(counter, nonMonthlies);
                counter++;
            }
        }
        // After the last set the token must be the outer '}' written by writeData; the renumbering
        // above runs before this check.
        MeasuresParsingHelper.check(token, "}");
        return result;
    }


    /**
     * unescape data with the \ char in front of them (only internal use and data base save)
     *
     * @param pTokenizer tokenizer
     * @return the unescpaed str (never null)
     */
    protected static String unescapeStr(final StringTokenizer pTokenizer) {
        // Discards the end token that the other overload may consume, so callers of this form
        // cannot tell whether one was read.
        return unescapeStr(pTokenizer, new String[1]);
    }

    /**
     * Same as {@link #unescapeStr(StringTokenizer)}. A "}" or "|" read right after an escaped delimiter ends the
     * text and is stored in pEnd[0].
     *
     * @param pTokenizer tokenizer
     * @param pEnd       receives the consumed end token, if any
     * @return the unescpaed str (never null)
     */
    private static String unescapeStr(final StringTokenizer pTokenizer, final String[] pEnd) {
        // Joins tokens into one text value. A token ending in an odd number of backslashes means the
        // following delimiter token was escaped and belongs to the text. Example: the tokens "a\", "|", "b"
        // give "a|b".
        String token;
        // just an process everything to make the token without escape char
        boolean hasMoreTokens = true;

        StringBuilder result = new StringBuilder();
        boolean escaped = false;

        while (hasMoreTokens) {
            // need to read until the end parser char or another valid separator not separated by escape char
            token = pTokenizer.nextToken();
            // After an escaped delimiter, a bare '}' or '|' ends the text; it is handed back in
            // pEnd so the caller knows it was consumed.
            if (escaped && ("}".equals(token) || "|".equals(token))) {
                pEnd[0] = token;
                break;
            }
            // Counts trailing backslashes before collapsing them: "a\" has one, so the next
            // delimiter belongs to the text, while "a\\" is an escaped backslash, so it does not.
            escaped = (token.length() - StringUtils.stripEnd(token, "\\").length()) % 2 == 1;
            // collapse a doubled escape char into a single one
            token = token.replace("\\\\", "\\");
            int len = token.length();
            if (escaped) {

                // Drops the escape char, appends the delimiter token that follows, and keeps
                // looping while tokens remain.
                result.append(token, 0, len - 1);
                result.append(pTokenizer.nextToken());
                hasMoreTokens = pTokenizer.hasMoreTokens();
            } else {
                // An unescaped token is the last piece; the delimiter after it is left for the
                // caller to read.
                result.append(token);
                hasMoreTokens = false;
            }
        }
        return result.toString();
    }
}
