/*
 * Splits a long into two 32-bit UINT32 words, high word first, and joins them back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.asn1.ti2.UINT64;

import java.util.ArrayList;
import java.util.Iterator;

public final class UINT64Utils {

	private UINT64Utils() {
		//utility class
	}

	public static UINT64 encode(long longvalue) {
		UINT64 val = new UINT64();

		val.setValue(new ArrayList<UINT32>());
		// The mask keeps each word unsigned, so -1 encodes as two 0xFFFFFFFF words and decodes
		// back to -1.
		val.add(new UINT32(Long.valueOf((longvalue >> 32) & 0xffffffffl)));
		val.add(new UINT32(Long.valueOf(longvalue & 0xffffffffl)));

		return val;
	}

	/**
	 * Null or empty input gives 0, a single word gives that word's value, and any words past the
	 * second are ignored.
	 */
	public static long decode(UINT64 val) {
		long longvalue = 0;

		if (val != null && val.getValue() != null) {
			Iterator<UINT32> iterator = val.getValue().iterator();
			if (iterator.hasNext()) {
				UINT32 uint = iterator.next();
				longvalue += uint.getValue() & 0xffffffffl;
				if (iterator.hasNext()) {
					UINT32 uint2 = iterator.next();
					longvalue = (longvalue << 32)
							+ (uint2.getValue() & 0xffffffffl);
				}
			}
		}

		return longvalue;
	}
}
