/*
 * Lists the firewall rule actions with numbers 0 to 2 and looks an action up by number.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The action of a firewall rule. The number is the ordinal of the ASN.1 FIREWALL_RULE_POLICY.
 */
public enum EnumFireWallAction {

	ACCEPT(0),
	DROP(1),
	REJECT(2);

	private final int number;

	EnumFireWallAction(final int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * @param number The action number.
	 * @return The action with this number, or null.
	 */
	public static EnumFireWallAction findByNumber(final int number) {
		// Returns null for any number other than 0, 1 or 2, so a caller must handle an unknown
		// action.
		for (final EnumFireWallAction action : values()) {
			if (action.number == number) {
				return action;
			}
		}
		return null;
	}
}
