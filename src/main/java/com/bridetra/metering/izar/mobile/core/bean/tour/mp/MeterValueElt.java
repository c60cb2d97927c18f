/*
 * Holds one reading of a metering point, either filled through the setters and setMeasures or
 * rebuilt by loadFromMap, and written back by saveToMap as flat string entries of a
 * DefaultPropBean. Scalar fields go under prefix + attribute name, meta data under prefix +
 * MeterValue.META_DATA_ATTR + '.' + key, and each meter's measures under prefix +
 * MeterValue.MEASURES_ATTR + '.' + uid as the text written by MeterMeasures.writeData and parsed
 * back by MeterMeasures.load. setMeasures copies readout Measurement objects into a form with
 * string semantics, and the owning MeterValue is only reached through setAsLast.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.UnexpectedTokenException;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNoValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * One reading of a metering point: the telegram, its reception data and the measures of the main
 * meter and its sub meters (keyed by meter uid). It is kept by {@link MeterValue}, which stores it
 * as properties under a prefix (see {@link #saveToMap(DefaultPropBean, String)}).
 */
public final class MeterValueElt implements Serializable {

	private static final long serialVersionUID = -2390263377712451532L;

	/**
	 * Used only by loadFromMap to report entries it cannot read.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(MeterValueElt.class);

	/** key ending of the uid of the main meter */
	private static final String MAIN_METER_SUFFIX = "000";

	/**
	 * Attribute names appended to the caller's prefix, e.g. prefix "0." and "ts" give the key
	 * "0.ts"; saveToMap and loadFromMap must use the same names.
	 */
	private static final String TYPE_ATTR = "type";
	private static final String READING_TS_ATTR = "ts";
	private static final String TELEGRAM_TYPE_ATTR = "telegramType";
	private static final String RAW_TELEGRAM_ATTR = "raw";
	private static final String MODULE_ID_ATTR = "moduleId";
	private static final String MODULE_TYPE_ATTR = "moduleType";
	private static final String RSSI_ATTR = "rssi";
	private static final String SNR_ATTR = "snr";
	private static final String DQR_ATTR = "dqr";
	private static final String ALARM_BYTE_ATTR = "alarmByte";
	private static final String HAS_ERROR_ATTR = "hasError";
	private static final String HAS_ALARM_ATTR = "hasAlarm";
	private static final String FRAME_FORMAT_ERROR_ATTR = "frameFormatError";
	private static final String PARSING_LEVEL_ATTR = "parsingLevel";
	private static final String CI_FIELD_ATTR = "ciField";
	private static final String PROTOCOL_LAYER_ATTR = "protocolLayer";

	/**
	 * Transient, so a Java-deserialized copy has no parent; setAsLast checks for null and then
	 * does nothing.
	 */
	private final transient MeterValue parent;

	/**
	 * Null when unknown; saveToMap then writes no type key and loadFromMap gives null back.
	 */
	private EnumTelegramGrpType type;

	private long readingTs;

	private int telegramType;

	/**
	 * The getter and setter hand over the array itself, not a copy, so changes by a caller show
	 * here and in the hex text saveToMap writes.
	 */
	private byte[] rawTelegram;

	private int moduleId;

	/**
	 * Never null: the setter, clear and loadFromMap all trim to an empty string.
	 */
	private String moduleType = "";

	/**
	 * Integer so that null means not received; saveToMap writes each only when set.
	 */
	private Integer rssi;

	private Integer snr;

	private Integer dqr;

	private String alarmByte = "";

	private boolean hasError;

	private boolean hasAlarm;

	private boolean frameFormatError;

	/**
	 * Null when unknown; loaded through EnumParsingLevel.valueOf, so only a stored empty or
	 * missing value gives null.
	 */
	private EnumParsingLevel parsingLevel;

	private int ciField;

	private EnumProtocolLayer protocolLayer;

	/**
	 * Insertion-ordered; after loadFromMap the order is that of the sorted keys.
	 */
	private final Map<String, String> metaData = new LinkedHashMap<>();

	/**
	 * Insertion order matters: getMainMeterUid falls back to the first key when no key ends with
	 * "000".
	 */
	private final Map<String, MeterMeasures> values = new LinkedHashMap<>();

	/**
	 * @param parent the values of the metering point that hold this reading
	 */
	public MeterValueElt(final MeterValue parent) {
		this.parent = parent;
	}

	/** Makes this reading the last one of its metering point. */
	public void setAsLast() {
		// Delegates to MeterValue.setLast; without a parent, e.g. after Java deserialization or
		// when built with null, the call is ignored.
		if (this.parent != null) {
			this.parent.setLast(this);
		}
	}

	public EnumTelegramGrpType getType() {
		return this.type;
	}

	public void setType(final EnumTelegramGrpType type) {
		this.type = type;
	}

	public long getReadingTs() {
		return this.readingTs;
	}

	public void setReadingTs(final long readingTs) {
		this.readingTs = readingTs;
	}

	public int getTelegramType() {
		return this.telegramType;
	}

	public void setTelegramType(final int telegramType) {
		this.telegramType = telegramType;
	}

	public byte[] getRawTelegram() {
		return this.rawTelegram;
	}

	public void setRawTelegram(final byte[] rawTelegram) {
		this.rawTelegram = rawTelegram;
	}

	public int getModuleId() {
		return this.moduleId;
	}

	public void setModuleId(final int moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleType() {
		return this.moduleType;
	}

	public void setModuleType(final String moduleType) {
		// trimToEmpty turns null into "" and strips whitespace, e.g. " R3 " becomes "R3".
		this.moduleType = StringUtils.trimToEmpty(moduleType);
	}

	public Integer getRssi() {
		return this.rssi;
	}

	public void setRssi(final int rssi) {
		// Takes an int, so once set the value cannot be cleared through a setter; only clear and
		// loadFromMap set it back to null.
		this.rssi = rssi;
	}

	public boolean hasRssi() {
		return this.rssi != null;
	}

	public String getRssiAsString() {
		// Gives "" when unset, e.g. -85 gives "-85"; snr and dqr below follow the same pattern.
		return (this.rssi == null ? "" : this.rssi.toString());
	}

	public Integer getSnr() {
		return this.snr;
	}

	public void setSnr(final int snr) {
		this.snr = snr;
	}

	public boolean hasSnr() {
		return this.snr != null;
	}

	public String getSnrAsString() {
		return (this.snr == null ? "" : this.snr.toString());
	}

	public Integer getDqr() {
		return this.dqr;
	}

	public void setDqr(final int dqr) {
		this.dqr = dqr;
	}

	public boolean hasDqr() {
		return this.dqr != null;
	}

	public String getDqrAsString() {
		return (this.dqr == null ? "" : this.dqr.toString());
	}

	public String getAlarmByte() {
		return this.alarmByte;
	}

	public void setAlarmByte(final String alarmByte) {
		// Trimmed like moduleType, so alarmByte is never null.
		this.alarmByte = StringUtils.trimToEmpty(alarmByte);
	}

	public boolean isHasError() {
		return this.hasError;
	}

	public void setHasError(final boolean hasError) {
		this.hasError = hasError;
	}

	public boolean isHasAlarm() {
		return this.hasAlarm;
	}

	public void setHasAlarm(final boolean hasAlarm) {
		this.hasAlarm = hasAlarm;
	}

	public boolean isFrameFormatError() {
		return this.frameFormatError;
	}

	public void setFrameFormatError(final boolean frameFormatError) {
		this.frameFormatError = frameFormatError;
	}

	public EnumParsingLevel getParsingLevel() {
		return this.parsingLevel;
	}

	public void setParsingLevel(final EnumParsingLevel parsingLevel) {
		this.parsingLevel = parsingLevel;
	}

	public int getCiField() {
		return this.ciField;
	}

	public void setCiField(final int ciField) {
		this.ciField = ciField;
	}

	public EnumProtocolLayer getProtocolLayer() {
		return this.protocolLayer;
	}

	public void setProtocolLayer(final EnumProtocolLayer protocolLayer) {
		this.protocolLayer = protocolLayer;
	}

	/**
	 * @return the live map of the meta data (frame version, frame counter, ...)
	 */
	public Map<String, String> getMetaData() {
		// Returned without copying, so a caller's changes go straight into what saveToMap writes.
		return this.metaData;
	}

	/**
	 * @return the live map of the measures, keyed by meter uid
	 */
	public Map<String, MeterMeasures> getValues() {
		// Changes made through this map also change what getMainMeterUid returns.
		return this.values;
	}

	/**
	 * @return the uid of the main meter: the first key ending with "000", else the first key, else
	 *         "000"
	 */
	public String getMainMeterUid() {
		// Scans in insertion order: keys "A001","B000" give "B000", keys "A001","A002" give
		// "A001", and an empty map gives "000".
		String result = MAIN_METER_SUFFIX;
		if (!this.values.isEmpty()) {
			result = this.values.keySet().iterator().next();
			for (final String key : this.values.keySet()) {
				if (key.endsWith(MAIN_METER_SUFFIX)) {
					result = key;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * @return the measures of the main meter, or null if there are none
	 */
	public MeterMeasures getMainMeter() {
		// With no measures at all this looks up "000" and returns null.
		return this.values.get(getMainMeterUid());
	}

	/**
	 * @param key the uid of the meter
	 * @return the measures of that meter, or null if there are none
	 */
	public MeterMeasures getSubMeter(final String key) {
		return this.values.get(key);
	}

	/**
	 * @return the uids of all meters with measures
	 */
	public Set<String> getSubMeterKeys() {
		// A read-only view that still follows later changes to the measures.
		return Collections.unmodifiableSet(this.values.keySet());
	}

	/**
	 * Sets the measures of a meter; a meter of that uid is replaced.
	 *
	 * @param meterUid the uid of the meter
	 * @param measures the measures
	 */
	public void addMeasurements(final String meterUid, final MeterMeasures measures) {
		// A null measures value is accepted; saveToMap skips it when writing.
		this.values.put(meterUid, measures);
	}

	/**
	 * Sets the current and historic measures of a meter. The measures are copied with the data
	 * that is stored for them (time, device states, semantics, values and validity), the semantics
	 * as {@link SemanticStrImpl}; a historic measure gets its position in the list as storage index.
	 *
	 * @param current the current measures, may be null
	 * @param history the historic measures, may be null
	 * @param meterUid the uid of the meter
	 */
	public void setMeasures(final Measurement<? extends ISemanticValue> current,
			final List<? extends Measurement<? extends ISemanticValue>> history, final String meterUid) {
		// A fresh MeterMeasures replaces anything stored for the uid before, so current and
		// history are always set together.
		final MeterMeasures measures = new MeterMeasures();
		measures.setMeasurementsCurrent(current == null ? null : copy(current));
		if (history != null) {
			// The index counts every element, null ones too, so a null in second place leaves the
			// history with keys 1 and 3.
			int index = 1;
			for (final Measurement<? extends ISemanticValue> elt : history) {
				if (elt != null) {
					measures.getMeasurementsHistory().put(Integer.valueOf(index), copy(elt));
				}
				index++;
			}
		}
		this.values.put(meterUid, measures);
	}

	private static Measurement<SemanticStrImpl> copy(final Measurement<? extends ISemanticValue> source) {
		final Measurement<SemanticStrImpl> result = new Measurement<>();
		// A missing time point is left unset rather than passed on.
		if (source.getTimePoint() != null) {
			result.setTimePoint(source.getTimePoint(), source.getTsPrecision());
		}
		// A new list is passed, not the source's own list.
		result.addAllDeviceStates(new ArrayList<>(source.getDeviceStates()));
		result.setDueDate(source.isDueDate());
		result.setLogValue(source.isLogValue());
		for (final AbstractMeasurementData<? extends ISemanticValue> data : source.getAllMeasurement()) {
			// Data without a semantic is dropped, since the copy needs one to build the
			// SemanticStrImpl.
			if (data.getSemantic() == null) {
				continue;
			}
			final SemanticStrImpl semantic = new SemanticStrImpl(data.getSemantic());
			final AbstractMeasurementData<SemanticStrImpl> copy;
			// Each listed kind keeps its value; any other kind becomes a MeasurementNoValue
			// holding only the semantic.
			switch (data.getType()) {
			case STRING:
				copy = new MeasurementString<>(((MeasurementString<?>) data).getValue(), semantic);
				break;
			case NUMBER:
				copy = new MeasurementNumber<>(((MeasurementNumber<?>) data).getValue(), semantic);
				break;
			case DATE:
				copy = new MeasurementDate<>(((MeasurementDate<?>) data).getValue(), semantic);
				break;
			case QUANTITY:
				// Goes through copyQuantity so the wildcard quantity type is captured and value
				// and precision keep one type.
				final MeasurementQuantity<?, ?> quantity = (MeasurementQuantity<?, ?>) data;
				copy = copyQuantity(quantity, semantic);
				break;
			default:
				copy = new MeasurementNoValue<>(semantic);
				break;
			}
			// Validity is copied for every kind, the no-value fallback included.
			copy.setValidValue(data.isValidValue());
			result.addMeasurement(copy);
		}
		return result;
	}

	private static <Q extends Quantity<Q>> MeasurementQuantity<Q, SemanticStrImpl> copyQuantity(
			final MeasurementQuantity<Q, ?> source, final SemanticStrImpl semantic) {
		// Q binds the quantity type of the source, which lets the new MeasurementQuantity be built
		// from its value and precision without a cast.
		return new MeasurementQuantity<>(source.getValue(), source.getPrecision(), semantic);
	}

	/** Removes all data of this reading. */
	public void clear() {
		// Resets every field to the state of a fresh instance; the parent is kept.
		this.type = null;
		this.readingTs = 0L;
		this.telegramType = 0;
		this.rawTelegram = null;
		this.moduleId = 0;
		this.moduleType = "";
		this.rssi = null;
		this.snr = null;
		this.dqr = null;
		this.alarmByte = "";
		this.hasError = false;
		this.hasAlarm = false;
		this.frameFormatError = false;
		this.parsingLevel = null;
		this.ciField = 0;
		this.protocolLayer = null;
		this.metaData.clear();
		this.values.clear();
	}

	/**
	 * Writes this reading into the map, each key starting with the prefix.
	 *
	 * @param map the target
	 * @param prefix the prefix of the keys, e.g. "0."
	 */
	public void saveToMap(final DefaultPropBean map, final String prefix) {
		// Keys are only added or overwritten, never removed, so a value written earlier under the
		// same prefix, e.g. an rssi that is now null, stays in the map.
		final Map<String, String> props = map.getProperties();
		if (this.type != null) {
			props.put(prefix + TYPE_ATTR, this.type.name());
		}
		// Written even when 0, unlike the nullable fields, which get no key at all when unset.
		props.put(prefix + READING_TS_ATTR, Long.toString(this.readingTs));
		props.put(prefix + TELEGRAM_TYPE_ATTR, Integer.toString(this.telegramType));
		if (this.rawTelegram != null) {
			// Stored as hex text, which loadFromMap turns back with HexString.getByteArray.
			props.put(prefix + RAW_TELEGRAM_ATTR, HexString.getString(this.rawTelegram));
		}
		props.put(prefix + MODULE_ID_ATTR, Integer.toString(this.moduleId));
		props.put(prefix + MODULE_TYPE_ATTR, this.moduleType);
		if (this.rssi != null) {
			props.put(prefix + RSSI_ATTR, this.rssi.toString());
		}
		if (this.snr != null) {
			props.put(prefix + SNR_ATTR, this.snr.toString());
		}
		if (this.dqr != null) {
			props.put(prefix + DQR_ATTR, this.dqr.toString());
		}
		props.put(prefix + ALARM_BYTE_ATTR, this.alarmByte);
		props.put(prefix + HAS_ERROR_ATTR, Boolean.toString(this.hasError));
		props.put(prefix + HAS_ALARM_ATTR, Boolean.toString(this.hasAlarm));
		props.put(prefix + FRAME_FORMAT_ERROR_ATTR, Boolean.toString(this.frameFormatError));
		if (this.parsingLevel != null) {
			props.put(prefix + PARSING_LEVEL_ATTR, this.parsingLevel.name());
		}
		props.put(prefix + CI_FIELD_ATTR, Integer.toString(this.ciField));
		if (this.protocolLayer != null) {
			props.put(prefix + PROTOCOL_LAYER_ATTR, this.protocolLayer.name());
		}
		for (final Map.Entry<String, String> entry : this.metaData.entrySet()) {
			// E.g. prefix "0." and meta key "counter" give "0." + META_DATA_ATTR + ".counter";
			// loadFromMap strips the same prefix to get the key back.
			props.put(prefix + MeterValue.META_DATA_ATTR + '.' + entry.getKey(), entry.getValue());
		}
		for (final Map.Entry<String, MeterMeasures> entry : this.values.entrySet()) {
			// Null measures are skipped, so such a meter disappears after a save and load.
			if (entry.getValue() != null) {
				final StringBuilder builder = new StringBuilder();
				entry.getValue().writeData(builder);
				// The text is the tokenized form that loadFromMap splits on "{", "|" and "}".
				props.put(prefix + MeterValue.MEASURES_ATTR + '.' + entry.getKey(), builder.toString());
			}
		}
	}

	/**
	 * Reads this reading from the map, taking the keys that start with the prefix.
	 *
	 * @param map the source
	 * @param prefix the prefix of the keys, e.g. "0."
	 */
	public void loadFromMap(final DefaultPropBean map, final String prefix) {
		// Every field is overwritten, so a key missing from the map resets its field rather than
		// keeping the old value.
		final String typeStr = map.getAsString(prefix + TYPE_ATTR);
		this.type = null;
		// Exact name match; a missing or unknown name leaves the type null.
		for (final EnumTelegramGrpType elt : EnumTelegramGrpType.values()) {
			if (elt.name().equals(typeStr)) {
				this.type = elt;
			}
		}
		this.readingTs = map.getAsLong(prefix + READING_TS_ATTR);
		// NumberUtils.toInt gives 0 for a missing or unparsable value, e.g. "x" gives 0.
		this.telegramType = NumberUtils.toInt(map.getAsString(prefix + TELEGRAM_TYPE_ATTR));
		final String raw = map.getAsString(prefix + RAW_TELEGRAM_ATTR);
		// Reset before parsing so a bad hex string ends up as null, not as the previous array; the
		// error is only logged at debug level.
		this.rawTelegram = null;
		if (StringUtils.isNotEmpty(raw)) {
			try {
				this.rawTelegram = HexString.getByteArray(raw);
			} catch (final Exception ex) {
				LOG.debug("Cannot read raw telegram {}.", raw, ex);
			}
		}
		this.moduleId = NumberUtils.toInt(map.getAsString(prefix + MODULE_ID_ATTR));
		this.moduleType = StringUtils.trimToEmpty(map.getAsString(prefix + MODULE_TYPE_ATTR));
		// toInteger keeps the nullable fields null when their key was not saved.
		this.rssi = toInteger(map.getAsString(prefix + RSSI_ATTR));
		this.snr = toInteger(map.getAsString(prefix + SNR_ATTR));
		this.dqr = toInteger(map.getAsString(prefix + DQR_ATTR));
		this.alarmByte = StringUtils.trimToEmpty(map.getAsString(prefix + ALARM_BYTE_ATTR));
		// BooleanUtils.toBoolean accepts "true", "yes" or "on" in any case and gives false for
		// null or anything else.
		this.hasError = BooleanUtils.toBoolean(map.getAsString(prefix + HAS_ERROR_ATTR));
		this.hasAlarm = BooleanUtils.toBoolean(map.getAsString(prefix + HAS_ALARM_ATTR));
		this.frameFormatError = BooleanUtils.toBoolean(map.getAsString(prefix + FRAME_FORMAT_ERROR_ATTR));
		final String level = map.getAsString(prefix + PARSING_LEVEL_ATTR);
		// Only an empty or missing name gives null; an unknown name makes valueOf throw
		// IllegalArgumentException out of this method after the fields above are already set.
		this.parsingLevel = StringUtils.isEmpty(level) ? null : EnumParsingLevel.valueOf(level);
		this.ciField = NumberUtils.toInt(map.getAsString(prefix + CI_FIELD_ATTR));
		final String layer = map.getAsString(prefix + PROTOCOL_LAYER_ATTR);
		this.protocolLayer = StringUtils.isEmpty(layer) ? null : EnumProtocolLayer.valueOf(layer);

		// Both maps are emptied before the scan so entries of an earlier load do not survive.
		this.metaData.clear();
		this.values.clear();
		final String metaPrefix = prefix + MeterValue.META_DATA_ATTR + '.';
		final String measuresPrefix = prefix + MeterValue.MEASURES_ATTR + '.';
		// The keys are copied and sorted so both maps are filled in key order, e.g. uid "A001"
		// before "B001", which decides the first key getMainMeterUid falls back to.
		final List<String> keys = new ArrayList<>(map.getProperties().keySet());
		Collections.sort(keys);
		for (final String key : keys) {
			// The prefixes end with '.', so for prefix "1." the keys of reading "10." never match.
			if (key.startsWith(metaPrefix)) {
				this.metaData.put(key.substring(metaPrefix.length()), map.getAsString(key));
			} else if (key.startsWith(measuresPrefix)) {
				final String meterUid = key.substring(measuresPrefix.length());
				try {
					// With delimiters returned as tokens, the braces and bar reach
					// MeterMeasures.load, which needs them to follow the structure.
					final StringTokenizer tokenizer = new StringTokenizer(map.getAsString(key), "{|}", true);
					// The meter's sensor type is not known here, so the stored severities are kept.
					this.values.put(meterUid, MeterMeasures.load(tokenizer, null));
				} catch (final UnexpectedTokenException | RuntimeException ex) {
					// A bad entry is logged and skipped, so the other meters of the reading still
					// load.
					LOG.warn("Cannot read the measures of meter {}.", meterUid, ex);
				}
			}
		}
	}

	private static Integer toInteger(final String value) {
		// E.g. "-85" gives -85, while null or "abc" gives null rather than 0.
		return NumberUtils.isCreatable(value) ? Integer.valueOf(NumberUtils.toInt(value)) : null;
	}

	@Override
	public String toString() {
		// Lists only the meter uids of the measures, not their values.
		return "MeterValueElt(type=" + this.type + ", readingTs=" + this.readingTs + ", telegramType="
				+ this.telegramType + ", values=" + this.values.keySet() + ")";
	}
}
