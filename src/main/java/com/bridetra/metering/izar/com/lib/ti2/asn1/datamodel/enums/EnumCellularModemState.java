/*
 * Lists the cellular modem connection states with numbers 0 to 3 and looks a state up by number.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The connection state of the cellular modem. The value is the ordinal of the ASN.1
 * CELL_MODEM_CONNECTION_STATE.
 */
public enum EnumCellularModemState {

	CELL_MODEM_STATE_CONNECTED(0),
	CELL_MODEM_STATE_DISCONNECTED(1),
	CELL_MODEM_STATE_PIN_FAILED(2),
	CELL_MODEM_STATE_SIM_LOCKED(3);

	private final int value;

	EnumCellularModemState(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @param value The state value.
	 * @return The state with this value, or null.
	 */
	public static EnumCellularModemState getByValue(final int value) {
		// Linear search; an unknown number such as 4 returns null, so callers must check for null.
		for (final EnumCellularModemState state : values()) {
			if (state.value == value) {
				return state;
			}
		}
		return null;
	}
}
