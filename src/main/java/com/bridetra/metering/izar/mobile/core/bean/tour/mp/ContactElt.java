/*
 * Gives a view of one contact whose fields live in the shared properties of a Contacts object
 * rather than in this object: every read and write builds the key prefix + field name and goes to
 * the parent, so several contacts share one map, told apart only by their prefixes. The contact's
 * type is stored as the name of an EnumContactType constant.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;

import java.io.Serializable;

/**
 * One contact of a metering point. Its fields are kept in the properties of its {@link Contacts},
 * each under the key prefix + field name (e.g. "0.LASTNAME").
 */
public final class ContactElt implements Serializable {

	private static final long serialVersionUID = 2884337265013125742L;

	/**
	 * The fields of a contact.
	 */
	public enum FieldEltValue {
		TYPE,
		STORAGE_ID,
		TS,
		CUSTOMER_NUMBER,
		TITLE,
		FIRSTNAME,
		MIDDLENAME,
		LASTNAME,
		STREET,
		STREET_NUMBER,
		STREET_NUMBER_ADD_ON,
		STREET_NUMBER_ADD_ON_FLOOR,
		STREET_NUMBER_ADD_ON_ROOM,
		ZIPCODE,
		CITY,
		COUNTRY,
		PHONE,
		MOBILE_PHONE,
		FAX,
		EMAIL,
		ADD_INFO
	}

	/**
	 * Holds no values itself; two elements with the same parent and prefix see the same data.
	 */
	private final Contacts parent;

	private final String prefix;

	/**
	 * @param parent the contacts holding the values
	 * @param prefix the key prefix of this contact, e.g. "0."
	 */
	public ContactElt(final Contacts parent, final String prefix) {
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
		// Null removes the key rather than storing an empty value, so get reports the field as
		// unset again.
		if (value == null) {
			this.parent.getProperties().remove(this.prefix + field.name());
		} else {
			this.parent.getProperties().put(this.prefix + field.name(), value);
		}
	}

	/**
	 * @return the kind of contact, or null if none is set
	 */
	public EnumContactType getType() {
		return EnumContactType.getFromCode(get(FieldEltValue.TYPE));
	}

	public void setType(final EnumContactType type) {
		set(FieldEltValue.TYPE, type == null ? null : type.name());
	}

	@Override
	public String toString() {
		// Fields without a value are left out, e.g. a contact with only a type and last name
		// prints "ContactElt(TYPE=…, LASTNAME=…, )".
		final StringBuilder result = new StringBuilder("ContactElt(");
		for (final FieldEltValue field : FieldEltValue.values()) {
			final String value = get(field);
			if (value != null) {
				result.append(field.name()).append('=').append(value).append(", ");
			}
		}
		return result.append(')').toString();
	}
}
