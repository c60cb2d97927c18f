/*
 * Checks EnumNetworkInterface's two getEnumFilterDimension lookups. By number, each value's
 * ordinal maps back to that value. By MAIN_NETWORK_INTERFACE.EnumType, the result carries that
 * type and agrees with the number lookup on the type's ordinal. An unknown number and a null type
 * both give null.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;

import org.junit.Test;

public class EnumNetworkInterfaceTest {

	/** The profile stores the ordinal and reads it back through the number lookup. */
	@Test
	public void profileNumberRoundTrip() {
		for (final EnumNetworkInterface value : EnumNetworkInterface.values()) {
			assertEquals(value, EnumNetworkInterface.getEnumFilterDimension(value.ordinal()));
		}
	}

	@Test
	public void asn1InterfaceRoundTrip() {
		for (final MAIN_NETWORK_INTERFACE.EnumType type : MAIN_NETWORK_INTERFACE.EnumType.values()) {
			assertEquals(type, EnumNetworkInterface.getEnumFilterDimension(type).getType());
			assertEquals(EnumNetworkInterface.getEnumFilterDimension(type),
					EnumNetworkInterface.getEnumFilterDimension(type.ordinal()));
		}
	}

	@Test
	public void unknownNumberGivesNull() {
		assertNull(EnumNetworkInterface.getEnumFilterDimension(7));
		// The cast selects the EnumType overload for the null argument.
		assertNull(EnumNetworkInterface.getEnumFilterDimension((MAIN_NETWORK_INTERFACE.EnumType) null));
	}
}
