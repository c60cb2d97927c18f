/*
 * Builds a fixed catalogue of telegram content entries. Each entry ties a selectable data record
 * to a subtable number for R3 mode and one for R4 mode, a fixed byte length or a length calculator
 * class, a VMT flag, and storage, sub-unit and tariff ids. The constants cover live values, and
 * the static block generates logger entries for the due-date and monthly history storages,
 * collecting everything except HEADER and END_OF_TEL into VALUES. Every constructor registers its
 * instance in DATARECORD_MAP, which is how queryDataRecordMap finds an entry by record. setMedium
 * changes shared static state by swapping the records held by the flow and return temperature
 * entries.
 */
package com.evnevan.device.module.common.sharky.telegram;

import com.evnevan.device.module.common.IDataInformationBlock;
import com.evnevan.device.module.common.sharky.SharkySelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All constructors are package-private, so instances come only from this class or its package and
 * act like enum constants; dataRecord is their only mutable part.
 */
public class CommunicationTelegramContentsEnumeration implements IDataInformationBlock {

	public static final int TELEGRAM_1 = 1;
	public static final int TELEGRAM_2 = 2;
	public static final int TELEGRAM_3 = 3;
	public static final int TELEGRAM_4 = 4;

	/**
	 * First logger subtable in R3 mode, where each storage's entries count upward from here. The
	 * fifth entry (offset 4, the date) lands on LOG_SUBTABLE_TIME_R3 = 38 + 4 = 42.
	 */
	public static final int LOG_SUBTABLE_START_R3 = 38;
	public static final int LOG_SUBTABLE_TIME_R3 = LOG_SUBTABLE_START_R3 + 4;
	/**
	 * Last R3 subtable used: a history storage has 15 entries, 38 through 52.
	 */
	public static final int LOG_SUBTABLE_END_R3 = 52;
	
	/**
	 * R4 mode moves every logger subtable up by one, which frees 38 for OWNERSHIP_NUMBER in R4;
	 * the R4 range is therefore 39 through 53.
	 */
	public static final int LOG_SUBTABLE_START_R4 = LOG_SUBTABLE_START_R3 + 1;
	public static final int LOG_SUBTABLE_TIME_R4 = LOG_SUBTABLE_TIME_R3 + 1;
	public static final int LOG_SUBTABLE_END_R4 = LOG_SUBTABLE_END_R3 + 1;
	
	public static final int MAX_DEFINITION_BYTES_SHORT = 32;
	public static final int MAX_DEFINITION_BYTES_LONG = 40;

	/**
	 * Marker for "no value" in length, subtable and storage arguments, equal to Integer.MIN_VALUE.
	 * The masks in the main constructor and in getSubtable reduce it to 0.
	 */
	private static final int INDEX_FALSE = -0x80000000;

	/**
	 * True while the two temperature entries hold their swapped records; it starts false to match
	 * the initial assignment of TEMPERATURE_HOT to FLOW_TEMPERATURE.
	 */
	private static boolean coldmeter = false;

	/**
	 * Must stay declared above the constants, because each constructor writes into it during
	 * static initialisation; declared later, it would still be null when HEADER is built and the
	 * put would throw NullPointerException.
	 */
	private static final Map<SelectableDataRecord, CommunicationTelegramContentsEnumeration> DATARECORD_MAP = new HashMap<SelectableDataRecord, CommunicationTelegramContentsEnumeration>();

	/**
	 * Both markers have a null record, length INDEX_FALSE and no calculator. Since both register
	 * under the null key, END_OF_TEL replaces HEADER in the map, and neither is part of VALUES.
	 */
	public static final CommunicationTelegramContentsEnumeration HEADER = new CommunicationTelegramContentsEnumeration(0, null, true);
	public static final CommunicationTelegramContentsEnumeration END_OF_TEL = new CommunicationTelegramContentsEnumeration(1, null, true);
	/**
	 * Fixed-length form: the byte count (here 6) is passed directly and no calculator is set, so
	 * isLengthFixed is true.
	 */
	public static final CommunicationTelegramContentsEnumeration CURRENT_TIME = new CommunicationTelegramContentsEnumeration(2, SelectableDataRecordsList.DATE_TIME, 6, true);
	/**
	 * Variable-length form: a calculator class is passed and the length becomes INDEX_FALSE, with
	 * one subtable number serving both R3 and R4.
	 */
	public static final CommunicationTelegramContentsEnumeration ENERGY = new CommunicationTelegramContentsEnumeration(3, SelectableDataRecordsList.ENERGY, false,
			EnergyLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration VOLUME = new CommunicationTelegramContentsEnumeration(4, SelectableDataRecordsList.VOLUME, true,
			VolumeLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration FLOW_RATE = new CommunicationTelegramContentsEnumeration(5, SelectableDataRecordsList.FLOWRATE, true,
			FlowLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration POWER = new CommunicationTelegramContentsEnumeration(6, SelectableDataRecordsList.POWER, false,
			PowerLengthCalculator.class);
			
	/**
	 * Initial layout, with the hot record on the flow entry (vmt false) and the cold record on the
	 * return entry (vmt true). setMedium swaps only the records, so each vmt flag stays with its
	 * entry.
	 */
	public static final CommunicationTelegramContentsEnumeration FLOW_TEMPERATURE = new CommunicationTelegramContentsEnumeration(7, SharkySelectableDataRecordsList.TEMPERATURE_HOT, false,
			TemperatureLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration RETURN_TEMPERATURE = new CommunicationTelegramContentsEnumeration(8, SharkySelectableDataRecordsList.TEMPERATURE_COLD, true,
			TemperatureLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration DIFFERENCE_TEMPERATURE = new CommunicationTelegramContentsEnumeration(9, SharkySelectableDataRecordsList.TEMPERATURE_DIFFERENCE, false,
			TemperatureLengthCalculator.class);
			
	/**
	 * Full constructor form: the same subtable for R3 and R4, storage 0, sub-unit 0, and the
	 * tariff index 1 to 4 as the eighth argument.
	 */
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENERGY_1 = new CommunicationTelegramContentsEnumeration(10, 10, SelectableDataRecordsList.TARIFF_1, INDEX_FALSE, false, 0, 0, 1,
			TariffLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENERGY_2 = new CommunicationTelegramContentsEnumeration(11, 11, SelectableDataRecordsList.TARIFF_2, INDEX_FALSE, false, 0, 0, 2,
			TariffLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENERGY_3 = new CommunicationTelegramContentsEnumeration(12, 12, SelectableDataRecordsList.TARIFF_3, INDEX_FALSE, false, 0, 0, 3,
			TariffLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENERGY_4 = new CommunicationTelegramContentsEnumeration(13, 13, SelectableDataRecordsList.TARIFF_4, INDEX_FALSE, false, 0, 0, 4,
			TariffLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration OPERATING_DAYS = new CommunicationTelegramContentsEnumeration(14, 14, SelectableDataRecordsList.ONTIME, INDEX_FALSE, true, 0, 0, 0,
			TimeCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration ERROR_HOUR = new CommunicationTelegramContentsEnumeration(17, SelectableDataRecordsList.ERRORTIME, true,
			TimeCalculator.class);
	/**
	 * Pulse-input entries set the sub-unit (seventh argument) to 1 or 2 with tariff 0. Each
	 * "_OR_LEAK_MODUL" entry shares its sub-unit with the plain input but has its own record and
	 * subtable.
	 */
	public static final CommunicationTelegramContentsEnumeration IMPULSE_INPUT_1_OR_LEAK_MODUL = new CommunicationTelegramContentsEnumeration(18, 18, SharkySelectableDataRecordsList.PULSEIN_1_OR_LEAK_MODUL, INDEX_FALSE,
			false, 0, 1, 0, PulseInputLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration IMPULSE_INPUT_1 = new CommunicationTelegramContentsEnumeration(19, 19, SelectableDataRecordsList.PULSEIN_1, INDEX_FALSE,
			false, 0, 1, 0, PulseInputLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration IMPULSE_INPUT_2_OR_LEAK_MODUL = new CommunicationTelegramContentsEnumeration(20, 20, SharkySelectableDataRecordsList.PULSEIN_2_OR_LEAK_MODUL, INDEX_FALSE,
			false, 0, 2, 0, PulseInputLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration IMPULSE_INPUT_2 = new CommunicationTelegramContentsEnumeration(21, 21, SelectableDataRecordsList.PULSEIN_2, INDEX_FALSE,
			false, 0, 2, 0, PulseInputLengthCalculator.class);
			
	public static final CommunicationTelegramContentsEnumeration TARIFF_DEFINITION_1 = new CommunicationTelegramContentsEnumeration(22, SelectableDataRecordsList.TARIFF_1_DEFINITION, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_DEFINITION_2 = new CommunicationTelegramContentsEnumeration(23, SelectableDataRecordsList.TARIFF_2_DEFINITION, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_DEFINITION_3 = new CommunicationTelegramContentsEnumeration(24, SelectableDataRecordsList.TARIFF_3_DEFINITION, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_DEFINITION_4 = new CommunicationTelegramContentsEnumeration(25, SelectableDataRecordsList.TARIFF_4_DEFINITION, 6, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENABLE_1 = new CommunicationTelegramContentsEnumeration(26, SharkySelectableDataRecordsList.ENERGY_TARIFF_1_ENABLED, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENABLE_2 = new CommunicationTelegramContentsEnumeration(27, SharkySelectableDataRecordsList.ENERGY_TARIFF_2_ENABLED, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENABLE_3 = new CommunicationTelegramContentsEnumeration(28, SharkySelectableDataRecordsList.ENERGY_TARIFF_3_ENABLED, 5, false);
	public static final CommunicationTelegramContentsEnumeration TARIFF_ENABLE_4 = new CommunicationTelegramContentsEnumeration(29, SharkySelectableDataRecordsList.ENERGY_TARIFF_4_ENABLED, 6, false);
	public static final CommunicationTelegramContentsEnumeration ERROR_BITS = new CommunicationTelegramContentsEnumeration(30, SelectableDataRecordsList.ERRORS, 5, true);
	public static final CommunicationTelegramContentsEnumeration LEAK_FLOW_RATE_LEAK = new CommunicationTelegramContentsEnumeration(31, SharkySelectableDataRecordsList.LEAK_FLOWRATE_AT_LEAK, 6, false);
	public static final CommunicationTelegramContentsEnumeration LEAK_FLOW_RATE = new CommunicationTelegramContentsEnumeration(32, SharkySelectableDataRecordsList.LEAKAGE_FLOWRATE, 6, false);
	public static final CommunicationTelegramContentsEnumeration FIRMWARE_VERSION = new CommunicationTelegramContentsEnumeration(33, SelectableDataRecordsList.FIRMWARE_VERSION, 12, true);
	public static final CommunicationTelegramContentsEnumeration BATTERY_EMPTY_DATE = new CommunicationTelegramContentsEnumeration(34, SelectableDataRecordsList.LIFETIME_CHANGEDATE, 5, true);
	public static final CommunicationTelegramContentsEnumeration MANUFACTURER_SERIAL_NUMBER = new CommunicationTelegramContentsEnumeration(35, SelectableDataRecordsList.ADDRESS_FABRICATION, 6, true);
	public static final CommunicationTelegramContentsEnumeration NEXT_DUE_DATE_1 = new CommunicationTelegramContentsEnumeration(36, SelectableDataRecordsList.DUEDATE_1_NEXT, 5, true);
	public static final CommunicationTelegramContentsEnumeration NEXT_DUE_DATE_2 = new CommunicationTelegramContentsEnumeration(37, SelectableDataRecordsList.DUEDATE_2_NEXT, 6, true);

	/**
	 * subtableR3 is INDEX_FALSE, so getSubtable(false) yields INDEX_FALSE & 0x3F = 0, while
	 * getSubtable(true) yields 38. The storageId INDEX_FALSE is masked to 0.
	 */
	public static final CommunicationTelegramContentsEnumeration OWNERSHIP_NUMBER = new CommunicationTelegramContentsEnumeration(INDEX_FALSE, LOG_SUBTABLE_START_R3, SelectableDataRecordsList.ADDRESS_OWNERSHIPNUMBER, INDEX_FALSE,
			true, INDEX_FALSE, 0, 0, OsnLengthCalculator.class);

	/**
	 * Fixes the order at the head of VALUES: 35 entries, with HEADER and END_OF_TEL left out.
	 */
	private static final CommunicationTelegramContentsEnumeration[] NON_INDEX_VALUES = { CURRENT_TIME, ENERGY, VOLUME, FLOW_RATE, POWER, FLOW_TEMPERATURE, RETURN_TEMPERATURE,
			DIFFERENCE_TEMPERATURE, TARIFF_ENERGY_1, TARIFF_ENERGY_2, TARIFF_ENERGY_3, TARIFF_ENERGY_4, OPERATING_DAYS, ERROR_HOUR, IMPULSE_INPUT_1_OR_LEAK_MODUL, IMPULSE_INPUT_1,
			IMPULSE_INPUT_2_OR_LEAK_MODUL, IMPULSE_INPUT_2, TARIFF_DEFINITION_1, TARIFF_DEFINITION_2, TARIFF_DEFINITION_3, TARIFF_DEFINITION_4, TARIFF_ENABLE_1, TARIFF_ENABLE_2,
			TARIFF_ENABLE_3, TARIFF_ENABLE_4, ERROR_BITS, LEAK_FLOW_RATE_LEAK, LEAK_FLOW_RATE, FIRMWARE_VERSION, BATTERY_EMPTY_DATE,
			MANUFACTURER_SERIAL_NUMBER, NEXT_DUE_DATE_1, NEXT_DUE_DATE_2, OWNERSHIP_NUMBER };

	/**
	 * Holds the 35 fixed entries followed by 388 logger entries (4 due-date storages × 7 plus 24
	 * history storages × 15).
	 */
	public static final List<CommunicationTelegramContentsEnumeration> VALUES;
	
	static {
		
		List<CommunicationTelegramContentsEnumeration> tempList = new ArrayList<CommunicationTelegramContentsEnumeration>();
		Collections.addAll(tempList, NON_INDEX_VALUES);

		int subtableR3;
		int subtableR4;
		
		// Ids 5 to 28 give 24 history storages, and every id is below 0xFF, so the constructor's
		// mask keeps it intact.
		for (int storage = 1; storage < 29; storage++) { // storage ids 1-4 are due dates, the rest history log entries
			
			// Reset for each storage, so all storages reuse the same subtable numbers; entries of
			// different storages are told apart only by storageId.
			subtableR3 = LOG_SUBTABLE_START_R3;
			subtableR4 = LOG_SUBTABLE_START_R4;
			
			SelectableDataRecord storageRecord;
			
			
			switch (storage) {
			case 1:
				storageRecord = SelectableDataRecordsList.DUEDATE_1;
				break;

			case 2:
				storageRecord = SelectableDataRecordsList.DUEDATE_1_PREVIOUS;
				break;

			case 3:
				storageRecord = SelectableDataRecordsList.DUEDATE_2;
				break;

			case 4:
				storageRecord = SelectableDataRecordsList.DUEDATE_2_PREVIOUS;
				break;

			default:
				// Maps storage 5 to history id 1 and storage 28 to history id 24.
				int monthly_storage_id = storage - 4;
				storageRecord = SelectableDataRecord.create(SelectableDataRecordsList.HISTORYLOG).add(monthly_storage_id).create();
				break;
			}
			
			
			// The call order fixes the subtable numbers through the post-increments. In R3, energy
			// gets 38, volume 39, and tariffs 40 and 41 (39 to 42 in R4), so reordering or
			// inserting a call shifts every later entry of the storage.
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.ENERGY, false,	INDEX_FALSE, storage, 0, 0, EnergyLengthCalculator.class));
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.VOLUME, true,	INDEX_FALSE, storage, 0, 0, VolumeLengthCalculator.class));
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.TARIFF_1, 	false,	INDEX_FALSE, storage, 0, 1, TariffLengthCalculator.class));
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.TARIFF_2, 	false,	INDEX_FALSE, storage, 0, 2, TariffLengthCalculator.class));
			
			int datelength = 5;
			
			// Only storage 1 uses a 4-byte date; storages 2 to 28 use 5 bytes.
			if(storage < 2) {
				datelength = 4;
			}
			
			
			// Fifth entry, so it lands on LOG_SUBTABLE_TIME_R3 (42) or LOG_SUBTABLE_TIME_R4 (43),
			// and uses the fixed-length overload with no calculator.
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.DATE, 	true,	datelength, storage));
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.PULSEIN_1, 		false,	INDEX_FALSE, storage, 1, 0, PulseInputLengthCalculator.class));
			tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.PULSEIN_2, 		false,	INDEX_FALSE, storage, 2, 0, PulseInputLengthCalculator.class));
			
			// Only history storages get these eight further entries, filling R3 45 to 52; due-date
			// storages stop at 44.
			if(storage > 4) {
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.TARIFF_1_DEFINITION, 		false,	5, storage));
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.TARIFF_2_DEFINITION, 		false,	5, storage));
				
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.FLOWRATE_MAX ,		true,	INDEX_FALSE, storage, 0, 0, FlowLengthCalculator.class));
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.POWER_MAX ,		false,	INDEX_FALSE, storage, 0, 0, PowerLengthCalculator.class));
				
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.ERRORTIME ,		true,	INDEX_FALSE, storage, 0, 0, TimeCalculator.class));
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SelectableDataRecordsList.ONTIME ,		true,	INDEX_FALSE, storage, 0, 0, TimeCalculator.class));
				
				// setMedium swaps only the two top-level temperature entries, so these logger
				// entries keep cold first and hot second whatever the medium.
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SharkySelectableDataRecordsList.TEMPERATURE_COLD, 	false,	INDEX_FALSE, storage, 0, 0, TemperatureLengthCalculator.class));
				tempList.add(connectLoggerStorage(subtableR3++, subtableR4++, storageRecord, SharkySelectableDataRecordsList.TEMPERATURE_HOT, 	false,	INDEX_FALSE, storage, 0, 0, TemperatureLengthCalculator.class));
		
			}
			
			
		}
		
		
		// The list cannot be modified, but its elements are shared, so a later setMedium call
		// still changes the records they report.
		VALUES = Collections.unmodifiableList(tempList);
	}

	/**
	 * Meaningful only when isLengthFixed is true; every entry built with a calculator holds
	 * INDEX_FALSE here.
	 */
	public int getLength() {
		return length;
	}
	
	
	/**
	 * Raw value, which may be INDEX_FALSE; getSubtable returns the masked number.
	 */
	public int getSubtableR3() {
		return subtableR3;
	}

	public int getSubtableR4() {
		return subtableR4;
	}


	public boolean isVmt() {
		return vmt;
	}

	/**
	 * Already masked to 0..255; it is 0 for live values and OWNERSHIP_NUMBER, and 1 to 28 for
	 * logger entries.
	 */
	public int getStorageId() {
		return storageId;
	}

	public SelectableDataRecord getDataRecord() {
		return dataRecord;
	}
	
	public Class<? extends AbstractLengthCalculator> getLengthCalculatorClass() {
		return lengthCalculatorClass;
	}
	
	public int getSubUnit() {
		return subUnit;
	}
	
	public int getTariff() {
		return tariff;
	}
	
	

	/**
	 * A medium of 0x0A or 0x0B selects the cold-meter layout, and every other value, including 0,
	 * selects the normal one.
	 */
	public static void setMedium(byte medium) {
		boolean temp = false;
		if(medium != 0) {
			if(medium == 0xA || medium == 0xB) {
				temp = true;
			}
		}
		
		// Swap only when the mode changes, so repeated calls with the same medium never undo an
		// earlier swap. This is static state shared by every user of the class. DATARECORD_MAP is
		// updated too, so lookups return the instance now holding each record.
		if(coldmeter !=  temp) {
			// For example, setMedium((byte) 0x0A) makes queryDataRecordMap(TEMPERATURE_COLD)
			// return FLOW_TEMPERATURE, and a later setMedium((byte) 0x04) restores the original
			// pairs.
			coldmeter = temp;
			SelectableDataRecord temporary = FLOW_TEMPERATURE.dataRecord;
			FLOW_TEMPERATURE.dataRecord = RETURN_TEMPERATURE.dataRecord;
			RETURN_TEMPERATURE.dataRecord = temporary;
			DATARECORD_MAP.put(FLOW_TEMPERATURE.dataRecord, FLOW_TEMPERATURE);
			DATARECORD_MAP.put(RETURN_TEMPERATURE.dataRecord, RETURN_TEMPERATURE);
		}
	}

	/**
	 * Returns null for a record never registered; where several entries were built with equal
	 * records, the one constructed last is returned.
	 */
	public static CommunicationTelegramContentsEnumeration queryDataRecordMap(SelectableDataRecord record) {

		SelectableDataRecord datarec = record;
		return DATARECORD_MAP.get(datarec);
	}

	/**
	 * Delegates to the fixed-length form with length INDEX_FALSE, so there is no calculator and
	 * isLengthFixed is true.
	 */
	CommunicationTelegramContentsEnumeration(int subtable, SelectableDataRecord record, boolean vmt) {
		this(subtable, record, INDEX_FALSE, vmt);
	}

	/**
	 * Uses the same subtable for both modes, length INDEX_FALSE, and zero storage, sub-unit and
	 * tariff.
	 */
	CommunicationTelegramContentsEnumeration(int subtable, SelectableDataRecord record, boolean vmt, Class<? extends AbstractLengthCalculator> lengthCalculator) {
		this(subtable, subtable, record, INDEX_FALSE, vmt, 0, 0, 0, lengthCalculator);
	}
	
	CommunicationTelegramContentsEnumeration(int subtable, SelectableDataRecord record, int length, boolean vmt) {
		this(subtable, subtable, record, length, vmt, 0, 0, 0, null);
	}
	
	CommunicationTelegramContentsEnumeration(int subtableR3, int subtableR4, SelectableDataRecord record, int length, boolean vmt) {
		this(subtableR3, subtableR4, record, length, vmt, 0, 0, 0, null);
	}
	
	
	CommunicationTelegramContentsEnumeration(int subtable, SelectableDataRecord record, int length, boolean vmt, int storageid) {
		this(subtable, subtable, record, length, vmt, storageid, 0, 0, null);
	}
	
	CommunicationTelegramContentsEnumeration(int subtableR3, int subtableR4, SelectableDataRecord record, int length, boolean vmt, int storageid) {
		this(subtableR3, subtableR4, record, length, vmt, storageid, 0, 0, null);
	}

	/**
	 * Every other constructor ends here. Registration in DATARECORD_MAP comes after all fields are
	 * set, and it replaces any earlier entry with an equal record.
	 */
	CommunicationTelegramContentsEnumeration(int subtableR3, int subtableR4, SelectableDataRecord record, int length, boolean vmt, int storageId, int subUnit, int tariff,
			Class<? extends AbstractLengthCalculator> lengthCalculator) {
		
		SelectableDataRecord datarecord = null;
		Class<? extends AbstractLengthCalculator> lengthCalculatorClass = null;

		datarecord = record;
		lengthCalculatorClass = lengthCalculator;

		this.subtableR3 = subtableR3;
		this.subtableR4 = subtableR4;
		this.dataRecord = datarecord;
		this.length = length;
		this.vmt = vmt;
		// The masks keep the low byte, so INDEX_FALSE becomes 0, and values above 255 wrap (for
		// example, 300 becomes 44).
		this.storageId = storageId & 0xFF;
		this.subUnit = subUnit & 0xFF;
		this.tariff = tariff & 0xFF;
		this.lengthCalculatorClass = lengthCalculatorClass;
		DATARECORD_MAP.put(datarecord, this);

	}

	/**
	 * True when no calculator class is set, in which case getLength gives the size.
	 */
	public boolean isLengthFixed() {
		return (getLengthCalculatorClass() == null) ? true : false;
	}

	/**
	 * Not final because setMedium reassigns it on the two temperature entries.
	 */
	private SelectableDataRecord dataRecord;
	private final int subtableR3;
	private final int subtableR4;
	private final int length;
	private final boolean vmt;
	private final int storageId;
	private final int subUnit;
	private final int tariff;

	private final Class<? extends AbstractLengthCalculator> lengthCalculatorClass;

	/**
	 * Builds a composite record from the storage record followed by the value record, then creates
	 * the entry, which registers it under that composite.
	 */
	private static CommunicationTelegramContentsEnumeration connectLoggerStorage(int subtableR3, int subtableR4, SelectableDataRecord storageRecord, SelectableDataRecord valueRecord, boolean vmt,
			int length, int storageId, int subUnit, int tariff, Class<? extends AbstractLengthCalculator> lengthCalculator) {
		return new CommunicationTelegramContentsEnumeration(subtableR3, subtableR4, SelectableDataRecord.create(storageRecord).add(valueRecord).create(), length, vmt, storageId, subUnit, tariff,
				lengthCalculator);
	}

	/**
	 * Fixed-length variant with sub-unit 0, tariff 0 and no calculator, used for dates and tariff
	 * definitions.
	 */
	private static CommunicationTelegramContentsEnumeration connectLoggerStorage(int subtableR3, int subtableR4, SelectableDataRecord storageRecord, SelectableDataRecord valueRecord, boolean vmt, int length,
			int storageId) {
		return new CommunicationTelegramContentsEnumeration(subtableR3, subtableR4, SelectableDataRecord.create(storageRecord).add(valueRecord).create(), length, vmt, storageId,  0, 0, null);
	}

	/**
	 * Keeps the low six bits, so the result is 0..63. For example, 53 stays 53, while INDEX_FALSE
	 * becomes 0.
	 */
	public int getSubtable(boolean r4mode) {
		return ((r4mode) ? subtableR4 : subtableR3) & 0x3F;
	}
	
	

	/**
	 * A null record prints as "null". Only one of Length or Calculator is shown, and SubUnit and
	 * Tariff appear only when above zero.
	 */
	@Override
	public String toString() {

		StringBuilder buffer = new StringBuilder(100);
		buffer.append(dataRecord == null ? null : dataRecord.getKey()).append(" (Subtable R3: ").append(subtableR3).append(", Subtable R4: ").append(subtableR4).append(", Storage ID: ").append(storageId).append(", VMT: ")
				.append(vmt);

		if (lengthCalculatorClass == null) {
			buffer.append(", Length: ").append(length);
		} else {
			buffer.append(", Calculator: ").append(lengthCalculatorClass.getSimpleName());
		}

		if(subUnit > 0) {
			buffer.append(", SubUnit: ").append(subUnit);
		}
		
		if(tariff > 0) {
			buffer.append(", Tariff: ").append(tariff);
		}
		
		
		buffer.append(')');
		return buffer.toString();
	}
}
