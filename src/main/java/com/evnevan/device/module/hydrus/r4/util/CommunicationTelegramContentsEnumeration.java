/*
 * Maps meter data records to one-byte subtable codes and converts between a list of records and
 * the fixed-size telegram definition bytes that select them. Each instance pairs a subtable code
 * with a data record, a base length, optional unit-dependent extra lengths and, for history-log
 * entries, a storage ID. Every constructor call registers the new instance in a shared
 * record-to-instance map. getTelegramDefinition normalises the caller's list, resolves each record
 * through that map and writes header, entries and end marker; parseTelegramDefinition walks the
 * bytes the other way, matching codes against the list of all values.
 */
package com.evnevan.device.module.hydrus.r4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommunicationTelegramContentsEnumeration {
	/**
	 * Definition size in bytes for wired and fixed telegrams; the parser rejects input of any
	 * other size for those types.
	 */
	private static final int MAX_DEFINITION_BYTES_SHORT = 30;
	/**
	 * Definition size in bytes for mobile telegrams only.
	 */
	private static final int MAX_DEFINITION_BYTES_LONG = 40;
	/**
	 * Telegram type codes passed to getTelegramDefinition and parseTelegramDefinition; any value
	 * other than TELEGRAM_MOBILE gets the short size.
	 */
	public static final int TELEGRAM_WIRED = 0;
	public static final int TELEGRAM_FIXED = 1;
	public static final int TELEGRAM_MOBILE = 2;

	private static final Logger LOG = LoggerFactory
			.getLogger(CommunicationTelegramContentsEnumeration.class);

	/**
	 * Must stay declared above every constant, because static initialisers run in textual order
	 * and each constructor writes into this map; declared later, it would still be null when the
	 * first instance is built.
	 */
	private static final Map<SelectableDataRecord, CommunicationTelegramContentsEnumeration> DATARECORD_MAP = new HashMap<SelectableDataRecord, CommunicationTelegramContentsEnumeration>();

	/**
	 * Marker-only instances with no data record and no storage ID; their codes become the bytes
	 * 0xC0 (header) and 0xC1 (end) through getSubtable.
	 */
	private static final CommunicationTelegramContentsEnumeration HEADER = new CommunicationTelegramContentsEnumeration(
			0x00, null, Integer.MIN_VALUE);
	private static final CommunicationTelegramContentsEnumeration END_OF_TEL = new CommunicationTelegramContentsEnumeration(
			0x01, null, Integer.MIN_VALUE);

	private static final CommunicationTelegramContentsEnumeration OWNER_ADDRESS = new CommunicationTelegramContentsEnumeration(
			0x02, HydrusDataRecordsList.ADDRESS_OWNER, 10);

	private static final CommunicationTelegramContentsEnumeration CURRENT_TIME = new CommunicationTelegramContentsEnumeration(
			0x03, SelectableDataRecordsList.DATE_TIME, 6);

	/**
	 * Volume entry whose extra length depends on the volume unit: 2 for cubic metre, 4 for cubic
	 * feet, 3 for gallon, 8 for imperial gallon and 2 for litre, added to the base of 4.
	 */
	private static final CommunicationTelegramContentsEnumeration VOLUME_TOTAL = new CommunicationTelegramContentsEnumeration(
			0x04, SelectableDataRecordsList.VOLUME, 4, true, 2, 4, 3, 8, 2,
			false, 0, 0, 0, 0, 0);

	private static final CommunicationTelegramContentsEnumeration VOLUME_REVERSE = new CommunicationTelegramContentsEnumeration(
			0x05, SelectableDataRecordsList.VOLUME_REVERSE, 4, true, 3, 5, 4, 9,
			3, false, 0, 0, 0, 0, 0);

	/**
	 * Flow entry whose extra length depends on the flow unit: 2 for cubic metre, 5 for cubic feet,
	 * 5 for gallon, 9 for imperial gallon and 2 for litre, added to the base of 3.
	 */
	private static final CommunicationTelegramContentsEnumeration FLOW_RATE = new CommunicationTelegramContentsEnumeration(
			0x06, SelectableDataRecordsList.FLOWRATE, 3, false, 0, 0, 0, 0, 0,
			true, 2, 5, 5, 9, 2);

	private static final CommunicationTelegramContentsEnumeration OPERATING_HOURS = new CommunicationTelegramContentsEnumeration(
			0x07, SelectableDataRecordsList.ONTIME, 5);

	private static final CommunicationTelegramContentsEnumeration TEMPERATURE_IN_CELCIUS = new CommunicationTelegramContentsEnumeration(
			0x08, HydrusDataRecordsList.TEMPERATURE_CELSIUS, 4);

	private static final CommunicationTelegramContentsEnumeration TEMPERATURE_IN_FAHRENHEIT = new CommunicationTelegramContentsEnumeration(
			0x09, HydrusDataRecordsList.TEMPERATURE_FAHRENHEIT, 5);

	private static final CommunicationTelegramContentsEnumeration ERROR_BITS = new CommunicationTelegramContentsEnumeration(
			0x0A, SelectableDataRecordsList.ERRORS, 5);

	private static final CommunicationTelegramContentsEnumeration FIRMWARE_VERSION_OTHER = new CommunicationTelegramContentsEnumeration(
			0x0B, SelectableDataRecordsList.FIRMWARE_VERSION_OTHER, 6);

	private static final CommunicationTelegramContentsEnumeration REMAINING_BATTERY = new CommunicationTelegramContentsEnumeration(
			0x0C, SelectableDataRecordsList.LIFETIME_REMAINING, 5);

	private static final CommunicationTelegramContentsEnumeration MIN_FLOW_RATE_LAST_PERIOD = new CommunicationTelegramContentsEnumeration(
			0x0D, SelectableDataRecordsList.FLOWRATE_MIN, 3, false, 0, 0, 0, 0,
			0, true, 2, 5, 5, 9, 2);

	private static final CommunicationTelegramContentsEnumeration MAX_FLOW_RATE_LAST_PERIOD = new CommunicationTelegramContentsEnumeration(
			0x0E, SelectableDataRecordsList.FLOWRATE_MAX, 3, false, 0, 0, 0, 0,
			0, true, 2, 5, 5, 9, 2);

	private static final CommunicationTelegramContentsEnumeration ACCOUNTING_DATE = new CommunicationTelegramContentsEnumeration(
			0x0F, SelectableDataRecordsList.DUEDATE, 16, true, 8, 14, 11, 26, 8,
			false, 0, 0, 0, 0, 0);
	private static final CommunicationTelegramContentsEnumeration NEXT_ACCOUNTING_DATE = new CommunicationTelegramContentsEnumeration(
			0x10, HydrusDataRecordsList.DUEDATE_NEXT, 5);
	private static final CommunicationTelegramContentsEnumeration ACCOUNTING_DATE_PREVIOUS = new CommunicationTelegramContentsEnumeration(
			0x11, HydrusDataRecordsList.DUEDATE_PREVIOUS, 17, true, 9, 15, 12,
			27, 9, false, 0, 0, 0, 0, 0);

	private static final CommunicationTelegramContentsEnumeration ENVIRONMENT_TEMPERATURE = new CommunicationTelegramContentsEnumeration(
			0x1E, HydrusDataRecordsList.TEMPERATURE_ENVIRONMENT, 4);

	private static final CommunicationTelegramContentsEnumeration RADIO_PRIOS_DATA = new CommunicationTelegramContentsEnumeration(
			0x21, HydrusDataRecordsList.PRIOS_DATA, 26);

	private static final CommunicationTelegramContentsEnumeration ERROR_HOURS = new CommunicationTelegramContentsEnumeration(
			0x22, SelectableDataRecordsList.ERRORTIME, 5);
	private static final CommunicationTelegramContentsEnumeration MANUFACTURER_SERIAL_NUMBER = new CommunicationTelegramContentsEnumeration(
			0x24, SelectableDataRecordsList.ADDRESS_FABRICATION, 6);
	private static final CommunicationTelegramContentsEnumeration BATTERY_EMPTY_DATE = new CommunicationTelegramContentsEnumeration(
			0x25, SelectableDataRecordsList.LIFETIME_CHANGEDATE, 5);

	private static final CommunicationTelegramContentsEnumeration VOLUME_FORWARD = new CommunicationTelegramContentsEnumeration(
			0x28, SelectableDataRecordsList.VOLUME_FORWARD, 4, true, 3, 5, 4, 9,
			3, false, 0, 0, 0, 0, 0);
	private static final CommunicationTelegramContentsEnumeration RADIO_INTERVALL = new CommunicationTelegramContentsEnumeration(
			0x29, SelectableDataRecordsList.RADIO_INTERVAL, 5);

	/**
	 * The record key is built inline from a nested record plus a suffix, not taken from one of the
	 * record-list constants.
	 */
	private static final CommunicationTelegramContentsEnumeration OVERFLOW_TIME_COUNTER = new CommunicationTelegramContentsEnumeration(
			0x2A, SelectableDataRecord.create(
					SelectableDataRecord.create("OVERFLOW_COUNTER"))
					.add("TIME").create(), 7);
	private static final CommunicationTelegramContentsEnumeration OVERFLOW_EVENT_COUNTER = new CommunicationTelegramContentsEnumeration(
			0x2B, SelectableDataRecord.create(
					SelectableDataRecord.create("OVERFLOW_COUNTER"))
					.add("EVENT").create(), 6);
	private static final CommunicationTelegramContentsEnumeration OWNERSHIP_NUMBER = new CommunicationTelegramContentsEnumeration(
			0x2C, SelectableDataRecordsList.ADDRESS_OWNERSHIPNUMBER, 44);
	private static final CommunicationTelegramContentsEnumeration FIRMWARE_VERSION_METROLOGICAL = new CommunicationTelegramContentsEnumeration(
			0x2D, SelectableDataRecordsList.FIRMWARE_VERSION_METROLOGICAL, 4);
	private static final CommunicationTelegramContentsEnumeration RADIO_TELEGRAM_COUNTER = new CommunicationTelegramContentsEnumeration(
			0x2E, HydrusDataRecordsList.RADIO_TELEGRAMCOUNTER, 4);

	/**
	 * Every fixed entry that may appear inside a definition; the header, end marker and
	 * RADIO_PRIOS_DATA are left out, so the parser's lookups in VALUES never return them.
	 */
	private static final CommunicationTelegramContentsEnumeration[] NON_INDEX_VALUES = {
			OWNER_ADDRESS, CURRENT_TIME, VOLUME_TOTAL, VOLUME_REVERSE,
			FLOW_RATE, OPERATING_HOURS, TEMPERATURE_IN_CELCIUS,
			TEMPERATURE_IN_FAHRENHEIT, ERROR_BITS, FIRMWARE_VERSION_OTHER,
			REMAINING_BATTERY, MIN_FLOW_RATE_LAST_PERIOD,
			MAX_FLOW_RATE_LAST_PERIOD, ACCOUNTING_DATE, NEXT_ACCOUNTING_DATE,
			ACCOUNTING_DATE_PREVIOUS, ENVIRONMENT_TEMPERATURE, ERROR_HOURS,
			MANUFACTURER_SERIAL_NUMBER, BATTERY_EMPTY_DATE, VOLUME_FORWARD,
			RADIO_INTERVALL, OVERFLOW_TIME_COUNTER, OVERFLOW_EVENT_COUNTER,
			OWNERSHIP_NUMBER, FIRMWARE_VERSION_METROLOGICAL,
			RADIO_TELEGRAM_COUNTER };
	/**
	 * Holds the fixed entries followed by the history-log entries, in that order; the parser takes
	 * the first entry whose subtable matches, and getAllValues copies it.
	 */
	private static final List<CommunicationTelegramContentsEnumeration> VALUES = new ArrayList<CommunicationTelegramContentsEnumeration>();
	static {
		for (CommunicationTelegramContentsEnumeration element : NON_INDEX_VALUES) {
			VALUES.add(element);
		}
		// Fill list of history logs
		for (int storageId = 3; storageId < 6; storageId++) {
			// Storage IDs 3 to 5 map to history-log indexes 1 to 3 inside the record key; the
			// storage ID, not the index, is the byte written after the subtable.
			int sub = storageId - 2;
			// Each storage ID gets ten entries with subtables 0x12 to 0x1b; 0x12 is the log
			// timestamp that getTelegramDefinition insists on whenever a value from 0x13 to 0x1b
			// is present.
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x12, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.DATE).create(), 7, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x13, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.VOLUME).create(), 4, true, 3, 5, 4, 9, 3,
					false, 0, 0, 0, 0, 0, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x14,
					SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG)
							.add(sub).add(SelectableDataRecordsList.VOLUME_FORWARD)
							.create(), 4, true, 3, 5, 4, 9, 3, false, 0, 0, 0, 0, 0, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x15,
					SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG)
							.add(sub).add(SelectableDataRecordsList.VOLUME_REVERSE)
							.create(), 4, true, 3, 5, 4, 9, 3, false, 0, 0, 0, 0, 0, storageId));
			// History flow entries carry larger flow-unit extras (3, 6, 6, 10, 3) than the current
			// flow entry (2, 5, 5, 9, 2).
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x16, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.FLOWRATE).create(), 3, false, 0, 0, 0, 0, 0,
					true, 3, 6, 6, 10, 3, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x17, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.ONTIME).create(), 6, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x18, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(HydrusDataRecordsList.TEMPERATURE_CELSIUS).create(), 5, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x19, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.FLOWRATE_MIN).create(), 3, false, 0, 0, 0, 0,
					0, true, 3, 6, 6, 10, 3, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x1a, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.FLOWRATE_MAX).create(), 3, false, 0, 0, 0, 0,
					0, true, 3, 6, 6, 10, 3, storageId));
			VALUES.add(new CommunicationTelegramContentsEnumeration(0x1b, SelectableDataRecord
					.create(SelectableDataRecordsList.HISTORYLOG).add(sub)
					.add(SelectableDataRecordsList.ERRORTIME).create(), 6, storageId));
		}
	}
	/**
	 * Six-bit code written into the definition; getSubtable masks it to the low six bits and sets
	 * the top two.
	 */
	private final int subtable;
	private final SelectableDataRecord dataRecord;
	/**
	 * Base length, to which getLength adds a unit-dependent extra.
	 */
	private final int length;
	private final boolean isLengthVolumeUnit;
	private final int lengthVolumeUnitCubicMeter;
	private final int lengthVolumeUnitCubicFeet;
	private final int lengthVolumeUnitGallon;
	private final int lengthVolumeUnitImperialGallon;
	private final int lengthVolumeUnitLitre;

	private final boolean isLengthFlowUnit;
	private final int lengthFlowUnitCubicMeter;
	private final int lengthFlowUnitCubicFeet;
	private final int lengthFlowUnitGallon;
	private final int lengthFlowUnitImperialGallon;
	private final int lengthFlowUnitLitre;
	/**
	 * Integer.MIN_VALUE marks an entry without a storage ID, and such an entry takes one
	 * definition byte instead of two.
	 */
	private final int storageid;

	/**
	 * The passed list is changed in place (duplicates removed, entries added or moved), so it must
	 * be mutable, and the caller sees the changes. Each record in it must have an entry in
	 * DATARECORD_MAP.
	 */
	public static final HexString getTelegramDefinition(List<SelectableDataRecord> dataRecords, final int telegramType) {
		int maxDefinitionBytes = MAX_DEFINITION_BYTES_SHORT;
		if (telegramType == TELEGRAM_MOBILE) {
			maxDefinitionBytes = MAX_DEFINITION_BYTES_LONG;
		}
		byte telegramDefinition[] = new byte[maxDefinitionBytes];
		int tDCounter = 0;
		{
			// Remove duplicates
			for(int i = 0; i < dataRecords.size();i++) {
				for(int j = 0; j < dataRecords.size();j++) {
					// Duplicates are found by reference identity, so two distinct but equal record
					// objects both stay in the list.
					if(i != j && dataRecords.get(i) == dataRecords.get(j)) {
						dataRecords.remove(j);
					}
				}
			}
		}
		// A radio telegram with nothing selected falls back to the telegram counter and the total
		// volume; a wired one stays empty and gets an all-zero definition.
		if (telegramType != TELEGRAM_WIRED && dataRecords.isEmpty()) {
			dataRecords.add(RADIO_TELEGRAM_COUNTER.getDataRecord());
			dataRecords.add(VOLUME_TOTAL.getDataRecord());
		}
		// Radiotelegramcounter has to be first
		if (telegramType == TELEGRAM_MOBILE || telegramType == TELEGRAM_FIXED) {
			int index = dataRecords.indexOf(RADIO_TELEGRAM_COUNTER
					.getDataRecord());
			if (index > 0) {
				dataRecords.remove(index);
				dataRecords.add(0, RADIO_TELEGRAM_COUNTER.getDataRecord());
			} else if (index == -1) {
				dataRecords.add(0, RADIO_TELEGRAM_COUNTER.getDataRecord());
			}
		}
		// Check for each history log if there is a log value and a timestamp
		for (int storageId = 3; storageId < 6; storageId++) {
			boolean timeAdded = false;
			boolean hasLog = false;
			// Entries without a storage ID hold Integer.MIN_VALUE, so only history entries can
			// match storageId; a record missing from the map leaves temp null, and reading its
			// field throws.
			for (SelectableDataRecord element : dataRecords) {
				CommunicationTelegramContentsEnumeration temp = DATARECORD_MAP
						.get(element);
				if (temp.storageid == storageId) {
					if (temp.subtable >= 0x13 && temp.subtable < 0x1C) {
						hasLog = true;
					}
					if (temp.subtable == 0x12) {
						timeAdded = true;
					}
				}
			}
			// Example: the list holds the history volume with storage ID 4 (subtable 0x13) but no
			// 0x12 entry for 4, so a HISTORYLOG/2/DATE record is appended to the end of the list.
			// Building that instance also registers it in DATARECORD_MAP.
			if (hasLog && !timeAdded) {
				CommunicationTelegramContentsEnumeration logtime = new CommunicationTelegramContentsEnumeration(
						0x12, SelectableDataRecord
								.create(SelectableDataRecordsList.HISTORYLOG)
								.add(storageId - 2)
								.add(SelectableDataRecordsList.DATE).create(),
						7, storageId);
				dataRecords.add(logtime.getDataRecord());
			}
		}
		CommunicationTelegramContentsEnumeration filteredDefinitions[] = new CommunicationTelegramContentsEnumeration[dataRecords
				.size()];
		for (int i = 0; i < dataRecords.size(); i++) {
			filteredDefinitions[i] = findByDataRecord(dataRecords.get(i));
		}
		// An empty list here is only possible for a wired telegram and yields only zero bytes,
		// which the parser reads back as an empty list.
		if (!dataRecords.isEmpty()) {
			telegramDefinition[tDCounter++] = HEADER.getSubtable();
			// The bound keeps the last two bytes free for the end marker and the zero after it.
			// With 30 bytes, slots 1 to 27 hold entries and 28 and 29 the terminator. Example: a
			// fixed telegram with nothing selected becomes C0 EE C4 C1 00 followed by zeros.
			for (int i = 0; tDCounter < (maxDefinitionBytes - 2)
					&& i < filteredDefinitions.length; i++, tDCounter++) {
				byte currentSubtable = (filteredDefinitions[i].getSubtable());
				if (filteredDefinitions[i].storageid != Integer.MIN_VALUE) {
					// A history entry needs two slots, the subtable and then its storage ID, so it
					// is written only when both fit before the terminator.
					if(tDCounter < (maxDefinitionBytes - 3) ) {
						telegramDefinition[tDCounter] = currentSubtable;
						// The pre-increment moves past the storage byte, and the loop increment
						// then moves to the next free slot.
						telegramDefinition[++tDCounter] = (filteredDefinitions[i]
								.getStorageID());
					} else {
						LOG.info("Ignored value {} because the max definition bytes are exceeded", filteredDefinitions[i]);
					}
				} else {
					telegramDefinition[tDCounter] = currentSubtable;
				}
			}
			telegramDefinition[tDCounter++] = END_OF_TEL.getSubtable();
			telegramDefinition[tDCounter++] = 0x0;
		}
		// The array starts zero-filled, so this only advances the counter to the end.
		while (tDCounter < maxDefinitionBytes) {
			telegramDefinition[tDCounter++] = 0;
		}
		return new HexString(telegramDefinition);
	}

	/**
	 * The returned records keep the order of the bytes, each appearing once. A leading 0x00 gives
	 * an empty list, and a leading 0xE1 (0x21 with the marker bits set) gives RADIO_PRIOS_DATA
	 * alone.
	 */
	public static final Collection<SelectableDataRecord> parseTelegramDefinition(
			HexString in, int telegramType) throws ParameterValidationException {
		int maxDefinitionBytes = MAX_DEFINITION_BYTES_SHORT;
		if (telegramType == TELEGRAM_MOBILE) {
			maxDefinitionBytes = MAX_DEFINITION_BYTES_LONG;
		}
		// Input must be exactly as long as getTelegramDefinition would write for the same type: 30
		// bytes, or 40 for mobile.
		if (in.getByteCount() != maxDefinitionBytes) {
			throw new ParameterValidationException(
					EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
		}
		// The set drops entries that occur twice and keeps the order in which they first appear.
		Set<CommunicationTelegramContentsEnumeration> result = new LinkedHashSet<CommunicationTelegramContentsEnumeration>(
				10);
		byte bytes[] = in.getByteArray();
		int i = 0;
		// Any first byte other than 0x00, 0xE1 or 0xC0 is rejected as out of range.
		if (bytes[i] == (byte) 0x00) {
			return getDataRecordList(result);
		} else if (bytes[i] == (byte) 0xe1) {
			result.add(RADIO_PRIOS_DATA);
			return getDataRecordList(result);
		} else if (bytes[i] == (byte) 0xc0) {
			i++;
			boolean endFound = false;
			for (; i < bytes.length && !endFound; i++) {
				CommunicationTelegramContentsEnumeration elementToAdd = null;
				// Masking with 0x3f strips the two marker bits that getSubtable sets, so 0xC4
				// gives subtable 0x04.
				int subtable = bytes[i] & 0x3f;
				findElement: {
					if (!endFound) {
						// Subtable 1 (end marker) and subtable 0 (padding) both end the scan;
						// bytes after them are not read.
						if (subtable == END_OF_TEL.subtable || subtable == 0) {
							endFound = true;
							break findElement;
						}
						CommunicationTelegramContentsEnumeration candidate = null;
						for (CommunicationTelegramContentsEnumeration element : VALUES) {
							if (element.subtable == subtable) {
								candidate = element;
								break;
							}
						}
						// A code with no entry in VALUES leaves elementToAdd null and is only
						// logged; scanning goes on with the next byte.
						if (candidate == null) {
							break findElement;
						}
						// History codes take the next byte as storage ID and consume it, so a
						// storage byte of 0 or 1 is never mistaken for the end. A storage ID other
						// than 3 to 5 finds no entry and is logged as unknown.
						if (subtable >= 0x12 && subtable <= 0x1b) {
							// History log entries are followed by their storage ID
							if (i + 1 >= bytes.length) {
								break findElement;
							}
							int storageId = bytes[i + 1] & 0xff;
							i++;
							for (CommunicationTelegramContentsEnumeration element : VALUES) {
								if (element.subtable == subtable
										&& element.storageid == storageId) {
									elementToAdd = element;
									break;
								}
							}
						} else {
							elementToAdd = candidate;
						}
					}
				}
				if (!endFound && elementToAdd != null) {
					result.add(elementToAdd);
				} else if (!endFound && elementToAdd == null) {
					LOG.error("Unknown subtable found with ID {}", subtable);
				}
			}
			// A definition with no end marker before the input runs out counts as invalid and
			// gives an empty list rather than the entries read so far.
			if(!endFound) {
				LOG.error("Wrong end of telegram found");
				return Collections.emptyList();
			} else {
				return getDataRecordList(result);
			}
		} else {
			throw new ParameterValidationException(
					EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
		}
	}

	/**
	 * Returns null for a record that no constructor has registered.
	 */
	public static final CommunicationTelegramContentsEnumeration findByDataRecord(
			SelectableDataRecord dataRecord) {
		return DATARECORD_MAP.get(dataRecord);
	}

	/**
	 * Keeps the iteration order of the given collection.
	 */
	private static final List<SelectableDataRecord> getDataRecordList(Collection<CommunicationTelegramContentsEnumeration> elements) {
		List<SelectableDataRecord> result = new ArrayList<SelectableDataRecord>(elements.size());
		for (CommunicationTelegramContentsEnumeration element : elements) {
			result.add(element.getDataRecord());
		}
		return result;
	}

	public SelectableDataRecord getDataRecord() {
		return dataRecord;
	}

	private CommunicationTelegramContentsEnumeration(final int subtable,
			final SelectableDataRecord dataRecord, final int length) {
		// Entry without unit-dependent extras and without a storage ID.
		this(subtable, dataRecord, length, Integer.MIN_VALUE);
	}

	private CommunicationTelegramContentsEnumeration(final int subtable,
			final SelectableDataRecord dataRecord, final int length,
			final int storageId) {
		// Entry with a storage ID but no unit-dependent extras.
		this(subtable, dataRecord, length, false, 0, 0, 0, 0, 0, false, 0, 0,
				0, 0, 0, storageId);
	}

	private CommunicationTelegramContentsEnumeration(final int subtable,
			final SelectableDataRecord dataRecord, final int length,
			final boolean isLengthVolumeUnit,
			final int lengthVolumeUnitCubicMeter,
			final int lengthVolumeUnitCubicFeet,
			final int lengthVolumeUnitGallon,
			final int lengthVolumeUnitImperialGallon,
			final int lengthVolumeUnitLitre, final boolean isLengthFlowUnit,
			final int lengthFlowUnitCubicMeter,
			final int lengthFlowUnitCubicFeet,
			final int lengthFlowUnitGallon, final int lengthFlowUnitImperialGallon,
			final int lengthFlowUnitLitre) {
		// Entry with unit-dependent extras but without a storage ID.
		this(subtable, dataRecord, length, isLengthVolumeUnit,
				lengthVolumeUnitCubicMeter, lengthVolumeUnitCubicFeet,
				lengthVolumeUnitGallon, lengthVolumeUnitImperialGallon,
				lengthVolumeUnitLitre, isLengthFlowUnit,
				lengthFlowUnitCubicMeter, lengthFlowUnitCubicFeet,
				lengthFlowUnitGallon, lengthFlowUnitImperialGallon,
				lengthFlowUnitLitre, Integer.MIN_VALUE);
	}

	private CommunicationTelegramContentsEnumeration(final int subtable,
			final SelectableDataRecord dataRecord, final int length,
			final boolean isLengthVolumeUnit,
			final int lengthVolumeUnitCubicMeter,
			final int lengthVolumeUnitCubicFeet,
			final int lengthVolumeUnitGallon,
			final int lengthVolumeUnitImperialGallon,
			final int lengthVolumeUnitLitre, final boolean isLengthFlowUnit,
			final int lengthFlowUnitCubicMeter,
			final int lengthFlowUnitCubicFeet,
			final int lengthFlowUnitGallon, final int lengthFlowUnitImperialGallon,
			final int lengthFlowUnitLitre, final int storageId) {
		super();
		this.subtable = subtable;
		this.dataRecord = dataRecord;
		this.length = length;
		this.isLengthVolumeUnit = isLengthVolumeUnit;
		this.lengthVolumeUnitCubicMeter = lengthVolumeUnitCubicMeter;
		this.lengthVolumeUnitCubicFeet = lengthVolumeUnitCubicFeet;
		this.lengthVolumeUnitGallon = lengthVolumeUnitGallon;
		this.lengthVolumeUnitImperialGallon = lengthVolumeUnitImperialGallon;
		this.lengthVolumeUnitLitre = lengthVolumeUnitLitre;
		this.isLengthFlowUnit = isLengthFlowUnit;
		this.lengthFlowUnitCubicMeter = lengthFlowUnitCubicMeter;
		this.lengthFlowUnitCubicFeet = lengthFlowUnitCubicFeet;
		this.lengthFlowUnitGallon = lengthFlowUnitGallon;
		this.lengthFlowUnitImperialGallon = lengthFlowUnitImperialGallon;
		this.lengthFlowUnitLitre = lengthFlowUnitLitre;
		this.storageid = storageId;
		// Registering here means every new instance, including those made later by
		// getTelegramDefinition, is added to the shared map. A later instance whose record the map
		// treats as equal replaces the earlier mapping.
		DATARECORD_MAP.put(dataRecord, this);
	}

	/**
	 * The volume argument is read only for volume-unit entries and the flow argument only for
	 * flow-unit entries; any other entry returns its base length. Volume takes precedence when
	 * both flags are set, and an unlisted unit code adds nothing. Example: VOLUME_TOTAL with
	 * volume unit code 0x03 gives 4 + 8 = 12; FLOW_RATE with flow unit code 0xA gives 3 + 9 = 12.
	 */
	public int getLength(final HexString volume, final HexString flow) {
		int result = 0;
		if (isLengthVolumeUnit) {
			switch (volume.getTypeC().intValue()) {
			case 0x00:
				result = lengthVolumeUnitCubicMeter;
				break;
			case 0x01:
				result = lengthVolumeUnitCubicFeet;
				break;
			case 0x02:
				result = lengthVolumeUnitGallon;
				break;
			case 0x03:
				result = lengthVolumeUnitImperialGallon;
				break;
			case 0x04:
				result = lengthVolumeUnitLitre;
				break;
			default:
				break;
			}
		} else if (isLengthFlowUnit) {
			switch (flow.getTypeC().intValue()) {
			case 0x0:
			case 0x1:
			case 0x2: // m3/h
				result = lengthFlowUnitCubicMeter;
				break;
			case 0x3:
			case 0x4:
			case 0x5: // Liter/h
				result = lengthFlowUnitLitre;
				break;
			case 0x6:
			case 0x7:
			case 0x8: // US Gallon
				result = lengthFlowUnitGallon;
				break;
			case 0x9:
			case 0xA:
			case 0xB: // UK Gallon/h
				result = lengthFlowUnitImperialGallon;
				break;
			case 0xC:
			case 0xD:
			case 0xE: // CubicFeet
				result = lengthFlowUnitCubicFeet;
				break;
			default:
				break;
			}
		}

		return length + result;
	}

	private byte getSubtable() {
		// Keeps the low six bits and sets the top two, so 0x2E becomes 0xEE;
		// parseTelegramDefinition undoes this with a 0x3f mask.
		return (byte) ((subtable & 0x3F) | 0xC0);
	}

	private byte getStorageID() {
		// Storage IDs 3 to 5 fit in one byte unchanged; Integer.MIN_VALUE would become 0, but only
		// entries with a real storage ID reach this call.
		return (byte) (storageid & 0xFF);
	}

	@Override
	public String toString() {
		return new StringBuilder().append(dataRecord.getKey()).append(" (Subtable: ").append(subtable).append(", Storage ID: ").append(storageid).append(", Length: ").append(length).append(")").toString();
	}

	/**
	 * Returns an unmodifiable list of the records of all fixed and history entries, omitting the
	 * manufacturer serial number unless mbus is set. The header, end marker and RADIO_PRIOS_DATA
	 * are never included.
	 */
	public static List<SelectableDataRecord> getAllValues(boolean mbus) {
		final List<CommunicationTelegramContentsEnumeration> temp = new ArrayList<CommunicationTelegramContentsEnumeration>(VALUES);
		if (!mbus) {
			temp.remove(MANUFACTURER_SERIAL_NUMBER);
		}
		return Collections.unmodifiableList(getDataRecordList(temp));
	}
}
