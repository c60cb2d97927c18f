/*
 * A single shared, stateless predicate that accepts data blocks with a storage number of zero or
 * more.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

import java.util.function.Predicate;

final class MBusDataHelperDecodeFilter implements Predicate<MBusDataBlock> {

	private MBusDataHelperDecodeFilter() {
	}

	static Predicate<MBusDataBlock> create() {
		return instance;
	}

	@Override
	public boolean test(MBusDataBlock dataBlock) {
		// For example, storage -1 fails and 0 passes. A null block throws.
		boolean ret = dataBlock.getStorageNumber() < 0;
		return !ret;
	}

	private static final MBusDataHelperDecodeFilter instance =
			new MBusDataHelperDecodeFilter();

}
