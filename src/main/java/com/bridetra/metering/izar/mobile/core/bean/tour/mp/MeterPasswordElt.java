/*
 * Gives a view of one meter key whose fields live in the shared properties of a MeterPasswords
 * object: reads and writes build the key prefix + field name and go to the parent, so several keys
 * share one map, told apart only by their prefixes. The key type is kept as an EnumKeyType name
 * and read back with a NONE fallback, and toString prints only prefix, owner and role.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumKeyType;

import java.io.Serializable;

/**
 * One key or password of a meter. Its fields are kept in the properties of its
 * {@link MeterPasswords}, each under the key prefix + field name (e.g. "0.PASSWORD").
 */
public final class MeterPasswordElt implements Serializable {

	private static final long serialVersionUID = -6181785405441346512L;

	/**
	 * The fields of a key.
	 */
	public enum FieldEltValue {
		/** the key as hex digits */
		PASSWORD,
		/** who uses the key, e.g. "RADIO" */
		OWNER,
		/** the key role name */
		ROLE,
		/** the key type, e.g. "AES_128" */
		KEYTYPE,
		/** the key counter */
		KEY_COUNTER,
		/** the key version */
		VERSION,
		/** "true" if the key was changed in the app */
		CHANGED
	}

	/**
	 * Holds no values itself, so two elements with the same parent and prefix see the same data.
	 */
	private final MeterPasswords parent;

	private final String prefix;

	/**
	 * @param parent the passwords holding the values
	 * @param prefix the key prefix of this element, e.g. "0."
	 */
	public MeterPasswordElt(final MeterPasswords parent, final String prefix) {
		this.parent = parent;
		this.prefix = prefix;
	}

	public String getPrefix() {
		return this.prefix;
	}

	/**
	 * @param field the field
	 * @return the value, or null if it is not set
	 */
	public String get(final FieldEltValue field) {
		return this.parent.getAsString(this.prefix + field.name());
	}

	/**
	 * @param field the field
	 * @param value the value; null removes the field
	 */
	public void set(final FieldEltValue field, final String value) {
		// Null removes the key rather than storing an empty string, so get afterwards reports the
		// field as unset.
		if (value == null) {
			this.parent.getProperties().remove(this.prefix + field.name());
		} else {
			this.parent.getProperties().put(this.prefix + field.name(), value);
		}
	}

	/**
	 * @return the key type of {@link FieldEltValue#KEYTYPE}, {@link EnumKeyType#NONE} if none or an
	 *         unknown one is stored
	 */
	public EnumKeyType getKeyType() {
		// Matches the stored text exactly by name, so "aes_128" or a missing field gives NONE
		// rather than null.
		final String keyType = get(FieldEltValue.KEYTYPE);
		for (final EnumKeyType elt : EnumKeyType.values()) {
			if (elt.name().equals(keyType)) {
				return elt;
			}
		}
		return EnumKeyType.NONE;
	}

	/**
	 * @param keyType the key type to store in {@link FieldEltValue#KEYTYPE}; null removes it
	 */
	public void setKeyType(final EnumKeyType keyType) {
		set(FieldEltValue.KEYTYPE, keyType == null ? null : keyType.name());
	}

	@Override
	public String toString() {
		// The key itself is left out.
		return "MeterPasswordElt(prefix=" + this.prefix + ", owner=" + get(FieldEltValue.OWNER) + ", role="
				+ get(FieldEltValue.ROLE) + ")";
	}
}
