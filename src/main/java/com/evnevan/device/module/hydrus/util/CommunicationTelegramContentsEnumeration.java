/*
 * Maps each telegram content item to a six-bit subtable number and a SelectableDataRecord, and
 * converts between a list of records and a fixed 30-byte telegram definition. Each private
 * constructor call during class initialisation registers its instance in DATARECORD_MAP.
 * findByDataRecord and getTelegramDefinition use that map to go from a record to its instance,
 * while parseTelegramDefinition goes from a byte to an instance by scanning VALUES.
 * getTelegramDefinition writes a 0xC0 header byte, one byte per distinct record with the top two
 * bits set, a 0xC1 end marker, a zero byte and 0xFF padding. parseTelegramDefinition reads that
 * layout back, and also accepts a leading 0x00 or 0xE1.
 */
package com.evnevan.device.module.hydrus.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as a hand-written enumeration: the constructors are private, so the static constants below
 * are the only instances and reference equality identifies them.
 */
public class CommunicationTelegramContentsEnumeration {

	/**
	 * Exact size of every encoded telegram definition: getTelegramDefinition always fills this
	 * many bytes and parseTelegramDefinition rejects any other byte count.
	 */
	private static final int MAX_DEFINITION_BYTES = 30;

	private static final Logger LOG = LoggerFactory
			.getLogger(CommunicationTelegramContentsEnumeration.class);

	/**
	 * Filled by the three-argument constructor and keyed by data record. It must stay declared
	 * above the constants, because static fields initialise in textual order and the constructors
	 * would otherwise see a null map. Lookups rely on SelectableDataRecord's equals and hashCode,
	 * so a record built elsewhere matches only if it is equal to the one registered here.
	 */
	private static final Map<SelectableDataRecord, CommunicationTelegramContentsEnumeration> DATARECORD_MAP = new HashMap<>();

	/**
	 * The header and end marker carry no data record and are left out of VALUES, so parsing never
	 * yields them as content. Both register under a null key, and the later one replaces the
	 * earlier.
	 */
	private static final CommunicationTelegramContentsEnumeration HEADER = new CommunicationTelegramContentsEnumeration(
			0, null);

	private static final CommunicationTelegramContentsEnumeration END_OF_TEL = new CommunicationTelegramContentsEnumeration(
			1, null);

	/**
	 * The third argument is stored as length and is only read back through getLength.
	 */
	private static final CommunicationTelegramContentsEnumeration OWNER_ADDRESS = new CommunicationTelegramContentsEnumeration(
			2, HydrusDataRecordsList.ADDRESS_OWNER, 10);

	private static final CommunicationTelegramContentsEnumeration CURRENT_TIME = new CommunicationTelegramContentsEnumeration(
			3, SelectableDataRecordsList.DATE_TIME, 6);

	private static final CommunicationTelegramContentsEnumeration VOLUME_TOTAL = new CommunicationTelegramContentsEnumeration(
			4, SelectableDataRecordsList.VOLUME, 12);

	private static final CommunicationTelegramContentsEnumeration VOLUME_REVERSE = new CommunicationTelegramContentsEnumeration(
			5, SelectableDataRecordsList.VOLUME_REVERSE, 13);

	private static final CommunicationTelegramContentsEnumeration FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			6, SelectableDataRecordsList.FLOWRATE, 12);

	private static final CommunicationTelegramContentsEnumeration OPERATING_HOURS = new CommunicationTelegramContentsEnumeration(
			7, SelectableDataRecordsList.ONTIME, 5);

	private static final CommunicationTelegramContentsEnumeration TEMPERATURE_IN_CELCIUS = new CommunicationTelegramContentsEnumeration(
			8, HydrusDataRecordsList.TEMPERATURE_CELSIUS, 4);

	private static final CommunicationTelegramContentsEnumeration TEMPERATURE_IN_FAHRENHEIT = new CommunicationTelegramContentsEnumeration(
			9, HydrusDataRecordsList.TEMPERATURE_FAHRENHEIT, 5);

	private static final CommunicationTelegramContentsEnumeration ERROR_BITS = new CommunicationTelegramContentsEnumeration(
			10, SelectableDataRecordsList.ERRORS, 5);

	private static final CommunicationTelegramContentsEnumeration FIRMWARE_VERSION = new CommunicationTelegramContentsEnumeration(
			11, SelectableDataRecordsList.FIRMWARE_VERSION_OTHER, 12);

	private static final CommunicationTelegramContentsEnumeration REMAINING_BATTERY = new CommunicationTelegramContentsEnumeration(
			12, SelectableDataRecordsList.LIFETIME_REMAINING, 5);

	private static final CommunicationTelegramContentsEnumeration MIN_FLOW_RATE_LAST_PERIOD = new CommunicationTelegramContentsEnumeration(
			13, SelectableDataRecordsList.FLOWRATE_MIN, 12);

	private static final CommunicationTelegramContentsEnumeration MAX_FLOW_RATE_LAST_PERIOD = new CommunicationTelegramContentsEnumeration(
			14, SelectableDataRecordsList.FLOWRATE_MAX, 12);

	private static final CommunicationTelegramContentsEnumeration ACCOUNTING_DATE = new CommunicationTelegramContentsEnumeration(
			15, SelectableDataRecordsList.DUEDATE, 29);

	private static final CommunicationTelegramContentsEnumeration NEXT_ACCOUNTING_DATE = new CommunicationTelegramContentsEnumeration(
			16, HydrusDataRecordsList.DUEDATE_NEXT, 4);

	private static final CommunicationTelegramContentsEnumeration ACCOUNTING_DATE_PREVIOUS = new CommunicationTelegramContentsEnumeration(
			17, HydrusDataRecordsList.DUEDATE_PREVIOUS, 31);

	/**
	 * Composite record made of a history log record combined with a field. getTelegramDefinition
	 * adds this date entry whenever subtables 19 to 22 are requested without it.
	 */
	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_0_DATE = new CommunicationTelegramContentsEnumeration(
			18, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_0)
					.add(SelectableDataRecordsList.DATE).create(), 5);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_0_VOLUME_TOTAL = new CommunicationTelegramContentsEnumeration(
			19, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_0)
					.add(SelectableDataRecordsList.VOLUME).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_0_VOLUME_REVERSE = new CommunicationTelegramContentsEnumeration(
			20, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_0)
					.add(SelectableDataRecordsList.VOLUME_REVERSE).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_0_MIN_FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			21, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_0)
					.add(SelectableDataRecordsList.FLOWRATE_MIN).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_0_MAX_FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			22, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_0)
					.add(SelectableDataRecordsList.FLOWRATE_MAX).create(), 13);

	/**
	 * Date entry that getTelegramDefinition adds when subtables 24 to 27 are requested without it.
	 */
	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_1_DATE = new CommunicationTelegramContentsEnumeration(
			23, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_1)
					.add(SelectableDataRecordsList.DATE).create(), 5);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_1_VOLUME_TOTAL = new CommunicationTelegramContentsEnumeration(
			24, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_1)
					.add(SelectableDataRecordsList.VOLUME).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_1_VOLUME_REVERSE = new CommunicationTelegramContentsEnumeration(
			25, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_1)
					.add(SelectableDataRecordsList.VOLUME_REVERSE).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_1_MIN_FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			26, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_1)
					.add(SelectableDataRecordsList.FLOWRATE_MIN).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_1_MAX_FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			27, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_1)
					.add(SelectableDataRecordsList.FLOWRATE_MAX).create(), 13);

	/**
	 * Date entry that getTelegramDefinition adds when subtables 29 or 30 are requested without it.
	 */
	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_2_DATE = new CommunicationTelegramContentsEnumeration(
			28, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_2)
					.add(SelectableDataRecordsList.DATE).create(), 5);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_2_VOLUME_TOTAL = new CommunicationTelegramContentsEnumeration(
			29, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_2)
					.add(SelectableDataRecordsList.VOLUME).create(), 13);

	private static final CommunicationTelegramContentsEnumeration PERIODICAL_LOG_2_VOLUME_REVERSE = new CommunicationTelegramContentsEnumeration(
			30, SelectableDataRecord.create(HydrusDataRecordsList.HISTORYLOG_2)
					.add(SelectableDataRecordsList.VOLUME_REVERSE).create(), 13);

	// 31 unused

	// 32 unused

	private static final CommunicationTelegramContentsEnumeration RADIO_PRIOS_DATA = new CommunicationTelegramContentsEnumeration(
			33, HydrusDataRecordsList.PRIOS_DATA, 26);

	private static final CommunicationTelegramContentsEnumeration ERROR_HOURS = new CommunicationTelegramContentsEnumeration(
			34, SelectableDataRecordsList.ERRORTIME, 5);

	// 35 unused

	private static final CommunicationTelegramContentsEnumeration MANUFACTURER_SERIAL_NUMBER = new CommunicationTelegramContentsEnumeration(
			36, SelectableDataRecordsList.ADDRESS_FABRICATION, 6);

	private static final CommunicationTelegramContentsEnumeration BATTERY_EMPTY_DATE = new CommunicationTelegramContentsEnumeration(
			37, SelectableDataRecordsList.LIFETIME_CHANGEDATE, 5);

	/**
	 * Every content item that may appear between the header and the end marker, in the order
	 * parseTelegramDefinition searches them. This is not subtable order, since RADIO_PRIOS_DATA
	 * comes last. Subtables are unique, so the first match is the only match.
	 */
	public static final List<CommunicationTelegramContentsEnumeration> VALUES = Collections
			.unmodifiableList(Arrays.asList(OWNER_ADDRESS, CURRENT_TIME,
					VOLUME_TOTAL, VOLUME_REVERSE, FLOW_RATE, OPERATING_HOURS,
					TEMPERATURE_IN_CELCIUS, TEMPERATURE_IN_FAHRENHEIT,
					ERROR_BITS, FIRMWARE_VERSION, REMAINING_BATTERY,
					MIN_FLOW_RATE_LAST_PERIOD, MAX_FLOW_RATE_LAST_PERIOD,
					ACCOUNTING_DATE, NEXT_ACCOUNTING_DATE,
					ACCOUNTING_DATE_PREVIOUS, PERIODICAL_LOG_0_DATE,
					PERIODICAL_LOG_0_VOLUME_TOTAL,
					PERIODICAL_LOG_0_VOLUME_REVERSE,
					PERIODICAL_LOG_0_MIN_FLOW_RATE,
					PERIODICAL_LOG_0_MAX_FLOW_RATE, PERIODICAL_LOG_1_DATE,
					PERIODICAL_LOG_1_VOLUME_TOTAL,
					PERIODICAL_LOG_1_VOLUME_REVERSE,
					PERIODICAL_LOG_1_MIN_FLOW_RATE,
					PERIODICAL_LOG_1_MAX_FLOW_RATE, PERIODICAL_LOG_2_DATE,
					PERIODICAL_LOG_2_VOLUME_TOTAL,
					PERIODICAL_LOG_2_VOLUME_REVERSE, ERROR_HOURS,
					MANUFACTURER_SERIAL_NUMBER, BATTERY_EMPTY_DATE,
					RADIO_PRIOS_DATA));

	/**
	 * Identifier from 0 to 37. Only its low six bits reach the wire, so a value of 64 or more
	 * would alias a smaller one.
	 */
	private final int subtable;

	private final SelectableDataRecord dataRecord;

	/**
	 * Integer.MIN_VALUE for the header and end marker, which are built without a length.
	 */
	private final int length;

	/**
	 * Returns null for a record not registered here.
	 */
	public static final CommunicationTelegramContentsEnumeration findByDataRecord(
			final SelectableDataRecord dataRecord) {
		return DATARECORD_MAP.get(dataRecord);
	}

	/**
	 * Encodes a record list as the 30-byte definition. Each record in the list must be one
	 * registered in DATARECORD_MAP, since its subtable is read straight from the lookup result.
	 * Example: [VOLUME, HISTORYLOG_0 VOLUME] gives subtables 4 and 19, log 0's date 18 is
	 * appended, and the bytes are C0 C4 D3 D2 C1 00 followed by 24 bytes of FF.
	 */
	public static final HexString getTelegramDefinition(
			final List<SelectableDataRecord> definition) {
		final byte[] bytes = new byte[MAX_DEFINITION_BYTES];
		int index = 0;
		// Drops duplicates while keeping first-seen order, which becomes the byte order.
		final Set<SelectableDataRecord> definitionSet = new LinkedHashSet<>();
		boolean foundTimePeriodicalLog0 = false;
		boolean foundPeriodicalLog0 = false;
		boolean foundTimePeriodicalLog1 = false;
		boolean foundPeriodicalLog1 = false;
		boolean foundTimePeriodicalLog2 = false;
		boolean foundPeriodicalLog2 = false;
		for (final SelectableDataRecord datarecord : definition) {
			definitionSet.add(datarecord);
		}
		// Sorts each requested item into a history log by subtable range: log 0 data is 19 to 22
		// with date 18, log 1 data is 24 to 27 with date 23, and log 2 data is 29 to 30 with date
		// 28.
		for (final SelectableDataRecord datarecord : definitionSet) {
			final CommunicationTelegramContentsEnumeration element = DATARECORD_MAP.get(datarecord);
			if (element.subtable >=   19 && element.subtable <= 22) {
				foundPeriodicalLog0 = true;
			} else if (element.subtable ==   18) {
				foundTimePeriodicalLog0 = true;
			} else if (element.subtable >= 24 && element.subtable <= 27) {
				foundPeriodicalLog1 = true;
			} else if (element.subtable ==   23) {
				foundTimePeriodicalLog1 = true;
			} else if (element.subtable >= 29 && element.subtable <= 30) {
				foundPeriodicalLog2 = true;
			} else if (element.subtable ==   28) {
				foundTimePeriodicalLog2 = true;
			}
		}
		// A log's data is sent with its date. A missing date record is appended after all other
		// records, not placed next to its data.
		if (foundPeriodicalLog0 && (!foundTimePeriodicalLog0)) {
			definitionSet.add(PERIODICAL_LOG_0_DATE.getDataRecord());
		}
		if (foundPeriodicalLog1 && (!foundTimePeriodicalLog1)) {
			definitionSet.add(PERIODICAL_LOG_1_DATE.getDataRecord());
		}
		if (foundPeriodicalLog2 && (!foundTimePeriodicalLog2)) {
			definitionSet.add(PERIODICAL_LOG_2_DATE.getDataRecord());
		}
		// An empty request still encodes one item, VOLUME_TOTAL.
		if (definitionSet.isEmpty()) {
			definitionSet.add(VOLUME_TOTAL.getDataRecord());
		}
		final List<SelectableDataRecord> filteredDefinitions = new ArrayList<>(definitionSet);
		// HEADER's subtable 0 encodes as 0xC0.
		bytes[index++] = HEADER.getSubtable();
		// Stops at index 28 so the end marker and the zero byte still fit. With one header byte
		// this allows at most 27 items, and any further ones are dropped silently.
		for (int i = 0; (index < MAX_DEFINITION_BYTES - 2 && i < filteredDefinitions.size()); ++i, ++index) {
			final CommunicationTelegramContentsEnumeration filteredDefinition = findByDataRecord(
					filteredDefinitions.get(i));
			bytes[index] = filteredDefinition.getSubtable();
		}
		// Subtable 1 encodes as 0xC1. With 27 items, the marker and zero byte land on bytes 28 and
		// 29, and the padding loop writes nothing.
		bytes[index++] = END_OF_TEL.getSubtable();
		bytes[index++] = 0;  // empty byte after the end of telegram marker
		for (; index < MAX_DEFINITION_BYTES; ++index) {
			bytes[index] = (byte) 0xFF;
		}
		return new HexString(bytes);
	}

	/**
	 * Decodes a 30-byte definition into records, in first-seen order and without duplicates.
	 * Tracing C0 C4 D3 D2 C1 00 FF...: the masked values 4, 19 and 18 give VOLUME, HISTORYLOG_0
	 * VOLUME and HISTORYLOG_0 DATE, then 1 ends the scan and the remaining bytes are ignored.
	 */
	public static final List<SelectableDataRecord> parseTelegramDefinition(
			final HexString telegramDefinition) {
		final List<SelectableDataRecord> result;
		// Throws before reading any byte, so a wrong size gives callers an exception rather than
		// an empty list.
		if (!(telegramDefinition.getByteCount() == MAX_DEFINITION_BYTES)) {
			throw new ParameterUnknownValueException(
					EnumParameterErrorMessage.VALUE_INVALID_LENGTH);
		}
		final Set<SelectableDataRecord> telegramContents = new LinkedHashSet<SelectableDataRecord>(
				10);
		final byte[] bytes = telegramDefinition.getByteArray();
		int index = 0;

		// The first byte picks the format. 0x00 means no content. 0xE1, which is how getSubtable
		// encodes RADIO_PRIOS_DATA's subtable 33, means PRIOS data only, and the remaining 29
		// bytes are not read. 0xC0 starts a list of subtables. Any other value throws
		// VALUE_UNKNOWN with that byte.
		if (bytes[index] == (byte) 0x00) {
			result = Collections.emptyList();
		} else if (bytes[index] == (byte) 0xE1) {
			final List<SelectableDataRecord> prioscontent = new ArrayList<>(2);
			prioscontent.add(RADIO_PRIOS_DATA.getDataRecord());
			result = prioscontent;
		} else if (bytes[index] == (byte) 0xC0) {
			boolean endFound = false;
			++index;
			while ((index < bytes.length) && (endFound == false)) {
				CommunicationTelegramContentsEnumeration nextElement = null;
				// Keeps only the low six bits, so the top two bits are ignored: 0x04 and 0xC4 both
				// map to subtable 4, and the 0xFF padding masks to 63.
				final int maskedSubtable = (bytes[index] & (byte) 0x3F);
				if (maskedSubtable != END_OF_TEL.subtable) {
					// Linear search of VALUES; HEADER's 0 and the unused numbers 31, 32, 35 and 38
					// to 63 find nothing.
					for (final CommunicationTelegramContentsEnumeration elt : VALUES) {
						if (elt.subtable == maskedSubtable) {
							nextElement = elt;
							break;
						}
					}
				} else {
					endFound = true;
				}
				if (endFound == false) {
					if (nextElement == null) {
						// An unknown byte is logged and skipped rather than failing the whole
						// definition.
						LOG.error("Unknown subtable found with ID {}", maskedSubtable);
					} else {
						telegramContents.add(nextElement.getDataRecord());
					}
				}
				++index;
			}
			// If no end marker appears in the 29 bytes after the header, all collected items are
			// discarded.
			if (!endFound) {
				LOG.error("Wrong end of telegram found");
				result = Collections.emptyList();
			} else {
				result = new ArrayList<>(telegramContents);
			}
		} else {
			throw new ParameterUnknownValueException(
					EnumParameterErrorMessage.VALUE_UNKNOWN, bytes[index]);
		}
		return result;
	}

	public SelectableDataRecord getDataRecord() {
		return dataRecord;
	}

	/**
	 * Used for the header and end marker, which have no length.
	 */
	private CommunicationTelegramContentsEnumeration(final int subtable, final SelectableDataRecord dataRecord) {
		this(subtable, dataRecord, Integer.MIN_VALUE);
	}

	private CommunicationTelegramContentsEnumeration(final int subtable, final SelectableDataRecord dataRecord,
			final int length) {
		this.subtable = subtable;
		this.dataRecord = dataRecord;
		this.length = length;
		// Registers the instance under its record. If two instances had equal records, only the
		// later one would be findable.
		DATARECORD_MAP.put(dataRecord, this);
	}

	/**
	 * Wire form of the subtable: the low six bits with the top two bits set. For example, subtable
	 * 19 (0x13) becomes 0xD3 and 33 (0x21) becomes 0xE1.
	 */
	private byte getSubtable() {
		return (byte) (((byte) (subtable & (byte) 0x3f)) | ((byte) 0xC0));
	}

	/**
	 * Integer.MIN_VALUE for HEADER and END_OF_TEL.
	 */
	public int getLength() {
		return length;
	}

}
