/*
 * Translates between a history log's selector value, in which each bit chooses one data record,
 * and the list of records it stands for, in both directions, and also lists every record a log can
 * offer. The constructor builds a bit-ordered list and a record-to-mask map that all three public
 * methods read. Each public method first asks getReplacements which volume accumulator the device
 * RAM marks as metrological. That accumulator is shown as its metrological record on the way out
 * and mapped back to the accumulator's bit on the way in, so the metrological record never needs a
 * bit of its own.
 */
package com.evnevan.device.module.hydrus.v2.util;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryLogContentHelper {

	/**
	 * Records in ascending bit order, 0x0001 up to 0x1000; this fixes the order in which records
	 * are offered and must hold the same records as the keys of possibleDataRecordsMap.
	 */
	private final List<SelectableDataRecord> possibleDataRecordsList;
	/**
	 * Maps each record to its single-bit mask; as a LinkedHashMap it iterates in insertion order,
	 * so parseHexDataRecords returns records in ascending bit order.
	 */
	private final Map<SelectableDataRecord, Integer> possibleDataRecordsMap;

	public HistoryLogContentHelper() {
		// The mask noted before each add must equal the value put for the same record in the map
		// below, or the offered order and the bit layout drift apart.
		final List<SelectableDataRecord> temp = new ArrayList<SelectableDataRecord>();
		/* 0x0001 */temp.add(SelectableDataRecordsList.DATE);
		/* 0x0002 */temp.add(SelectableDataRecordsList.DATE_TIME);
		/* 0x0004 */temp.add(SelectableDataRecordsList.VOLUME);
		/* 0x0008 */temp.add(SelectableDataRecordsList.VOLUME_FORWARD);
		/* 0x0010 */temp.add(SelectableDataRecordsList.VOLUME_REVERSE);
		/* 0x0020 */temp.add(SelectableDataRecordsList.FLOWRATE);
		/* 0x0040 */temp.add(SelectableDataRecordsList.FLOWRATE_MAX);
		/* 0x0080 */temp.add(SelectableDataRecordsList.FLOWRATE_MIN);
		/* 0x0100 */temp.add(SelectableDataRecordsList.TEMPERATURE);
		/* 0x0200 */temp.add(HydrusDataRecordsList.TEMPERATURE_ENVIRONMENT);
		/* 0x0400 */temp.add(SelectableDataRecordsList.ONTIME);
		/* 0x0800 */temp.add(SelectableDataRecordsList.ERRORTIME);
		/* 0x1000 */temp.add(SelectableDataRecordsList.ERRORS);
		this.possibleDataRecordsList = Collections.unmodifiableList(temp);

		this.possibleDataRecordsMap = new LinkedHashMap<SelectableDataRecord, Integer>();
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.DATE, 0x0001);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.DATE_TIME, 0x0002);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.VOLUME, 0x0004);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.VOLUME_FORWARD, 0x0008);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.VOLUME_REVERSE, 0x0010);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.FLOWRATE, 0x0020);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.FLOWRATE_MAX, 0x0040);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.FLOWRATE_MIN, 0x0080);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.TEMPERATURE, 0x0100);
		this.possibleDataRecordsMap.put(HydrusDataRecordsList.TEMPERATURE_ENVIRONMENT, 0x0200);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.ONTIME, 0x0400);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.ERRORTIME, 0x0800);
		this.possibleDataRecordsMap.put(SelectableDataRecordsList.ERRORS, 0x1000);
	}

	/**
	 * Returns the fixed list with the metrological accumulator swapped in place for its
	 * metrological record, e.g. with accumulator selection 1, VOLUME_FORWARD at position 3 becomes
	 * VOLUME_FORWARD_METROLOGICAL at position 3. When the RAM is unavailable or the selection is
	 * not 0, 1 or 2, the list comes back unchanged.
	 */
	public List<SelectableDataRecord> getPossibleDataRecordsList(final IGenericRamData<EnumRamVariables> ramMemory) {
		final Pair<SelectableDataRecord, SelectableDataRecord> replacement = getReplacements(ramMemory);
		if (replacement.getElt1() != null) {
			final int index = this.possibleDataRecordsList.indexOf(replacement.getElt1());
			if (index >= 0) {
				final List<SelectableDataRecord> result = new ArrayList<SelectableDataRecord>();
				result.addAll(this.possibleDataRecordsList.subList(0, index));
				result.add(replacement.getElt2());
				// Appends the records after the replaced one only when some follow it.
				if ((this.possibleDataRecordsList.size() - 1) > index) {
					result.addAll(this.possibleDataRecordsList.subList(index + 1, this.possibleDataRecordsList.size()));
				}
				return Collections.unmodifiableList(result);
			}
		}
		return Collections.unmodifiableList(this.possibleDataRecordsList);
	}

	/**
	 * Reads the selector for one log and returns each record whose bit is set, in bit order, with
	 * the metrological accumulator replaced. logIndex 2 reads VIRTUAL_LOG1_DATASELECTOR; every
	 * other value, 0 and 1 included, reads VIRTUAL_LOG0_DATASELECTOR. Unlike
	 * getPossibleDataRecordsList, the returned list is modifiable.
	 */
	public List<SelectableDataRecord> parseHexDataRecords(final IGenericRamData<EnumRamVariables> ramMemory,
			final int logIndex) {
		final EnumRamVariables ramVariable;
		switch (logIndex) {
		case 2:
			ramVariable = EnumRamVariables.VIRTUAL_LOG1_DATASELECTOR;
			break;
		case 1:
			ramVariable = EnumRamVariables.VIRTUAL_LOG0_DATASELECTOR;
			break;
		case 0:
		default:
			ramVariable = EnumRamVariables.VIRTUAL_LOG0_DATASELECTOR;
			break;
		}
		final int intDataRecordDefinition = ramMemory.getRamVariableValue(ramVariable).getTypeC(false).intValue();
		final Pair<SelectableDataRecord, SelectableDataRecord> replacement = getReplacements(ramMemory);
		final List<SelectableDataRecord> selection = new ArrayList<SelectableDataRecord>(
				this.possibleDataRecordsList.size());
		for (final Map.Entry<SelectableDataRecord, Integer> entry : this.possibleDataRecordsMap.entrySet()) {
			final int mask = entry.getValue().intValue();
			// Each mask has exactly one bit, so this tests that bit; a selector of 0x0005 under
			// accumulator selection 0 yields DATE and VOLUME_METROLOGICAL.
			if ((intDataRecordDefinition & mask) == mask) {
				if (replacement.getElt1() != null && entry.getKey() == replacement.getElt1()) {
					selection.add(replacement.getElt2());// replace the metrological accumulator
															// with its metrological record
				} else {
					selection.add(entry.getKey());
				}
			}
		}
		return selection;
	}

	/**
	 * Inverse of parseHexDataRecords: ORs the mask of each selected record and packs the result
	 * high byte first. Each selected record must be a map key or the current metrological record,
	 * because an absent key returns null and unboxing it throws; a duplicate just sets the same
	 * bit again.
	 */
	public HexString convertDataRecordsToHex(final Iterable<SelectableDataRecord> selection,
			final IGenericRamData<EnumRamVariables> ramMemory) {
		final Pair<SelectableDataRecord, SelectableDataRecord> replacement = getReplacements(ramMemory);
		int intDataRecordsSelection = 0;
		for (final SelectableDataRecord selectedDataRecord : selection) {
			final SelectableDataRecord searchDataRecord;
			// The map holds no metrological record, so it is looked up through its accumulator's
			// mask.
			if (selectedDataRecord == replacement.getElt2()) {
				searchDataRecord = replacement.getElt1();// replace the metrological record
															// with its accumulator
			} else {
				searchDataRecord = selectedDataRecord;
			}
			intDataRecordsSelection |= this.possibleDataRecordsMap.get(searchDataRecord).intValue();
		}

		// Example: DATE plus VOLUME_METROLOGICAL under selection 0 gives 0x0001 | 0x0004 = 0x0005,
		// packed as bytes {0x00, 0x05}.
		return new HexString(
				new int[] { (intDataRecordsSelection >> 8) & 0xFF, intDataRecordsSelection & 0xFF });
	}

	/**
	 * Returns the pair (accumulator, metrological record) chosen by
	 * VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L: 0 plain volume, 1 forward, 2 reverse. Both
	 * elements are null when the RAM is unavailable or the value is anything else, and callers
	 * then replace nothing.
	 */
	private static Pair<SelectableDataRecord, SelectableDataRecord> getReplacements(
			final IGenericRamData<EnumRamVariables> ramMemory) {
		final SelectableDataRecord metrologicalAccu;
		final SelectableDataRecord replaceElement;
		if (ramMemory.isAvailable()) {
			final int metrologicalAccuInt = ramMemory
					.getRamVariableValue(EnumRamVariables.VOLUMEDEFINITIONSMETROLOGICALACCUSELECTION_L).getTypeC(false)
					.intValue();
			switch (metrologicalAccuInt) {
			case 2:// reverse
				metrologicalAccu = SelectableDataRecordsList.VOLUME_REVERSE;
				replaceElement = HydrusDataRecordsList.VOLUME_REVERSE_METROLOGICAL;
				break;
			case 1:// forward
				metrologicalAccu = SelectableDataRecordsList.VOLUME_FORWARD;
				replaceElement = HydrusDataRecordsList.VOLUME_FORWARD_METROLOGICAL;
				break;
			case 0:
				metrologicalAccu = SelectableDataRecordsList.VOLUME;
				replaceElement = HydrusDataRecordsList.VOLUME_METROLOGICAL;
				break;
			default:
				metrologicalAccu = null;
				replaceElement = null;
				break;
			}
		} else {
			metrologicalAccu = null;
			replaceElement = null;
		}
		return new Pair<SelectableDataRecord, SelectableDataRecord>(metrologicalAccu, replaceElement);
	}

}
