/*
 * Process-wide registry that indexes DisplayContentsEnumeration entries by id, by data record and
 * by default loop. The maps start empty and grow only through addElement.
 */
package com.evnevan.device.module.common.sharky;

import com.evnevan.device.module.common.types.SelectableDataRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains all display contents enumeration and container to find
 * them.
 */
public final class DisplayContentsEnumerationHelper {
	public static final DisplayContentsEnumerationHelper INSTANCE = new DisplayContentsEnumerationHelper();
	private final Map<Integer, DisplayContentsEnumeration> idMap;
	/**
	 * Each loop maps to its entries in insertion order. findByLoopId returns null, not an empty
	 * list, for a loop with no entry.
	 */
	private final Map<Integer, List<DisplayContentsEnumeration>> loopIdMap;
	private final Map<SelectableDataRecord, DisplayContentsEnumeration> dataRecordMap;

	private DisplayContentsEnumerationHelper() {
		super();
		idMap = new HashMap<>();
		loopIdMap = new HashMap<>();
		dataRecordMap = new HashMap<>();
	}

	public List<DisplayContentsEnumeration> findByLoopId(final int loopId) {
		return loopIdMap.get(loopId);
	}

	public DisplayContentsEnumeration findById(final int id) {
		return idMap.get(id);
	}

	public DisplayContentsEnumeration findByDataRecord(final SelectableDataRecord dataRecord) {
		return dataRecordMap.get(dataRecord);
	}

	/**
	 * A second entry with the same id or data record replaces the earlier one in those maps, while
	 * the loop list keeps both.
	 */
	protected void addElement(final DisplayContentsEnumeration enumeration) {
		idMap.put(enumeration.getId(), enumeration);
		dataRecordMap.put(enumeration.getDataRecord(), enumeration);
		Integer loop = enumeration.getDefaultLoop();
		if (!loopIdMap.containsKey(loop)) {
			loopIdMap.put(loop, new ArrayList<>(20));
		}
		loopIdMap.get(loop).add(enumeration);
	}

}
