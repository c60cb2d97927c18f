/*
 * Checks the Contacts and MeterPasswords element lists. Contacts made through create survive a
 * save to text and a load from a Reader, keeping their order, types and fields. Setting a field to
 * null removes it. A password element reports EnumKeyType.NONE until its KEYTYPE field is set.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;

import java.io.StringReader;

import org.junit.Test;

public class ContactsTest {

	@Test
	public void contactsAreSavedAndReadBack() throws Exception {
		final Contacts contacts = new Contacts();
		final ContactElt consumer = contacts.create();
		consumer.setType(EnumContactType.CONSUMER);
		consumer.set(ContactElt.FieldEltValue.LASTNAME, "Muster");
		// The embedded newline checks that a multi-line value comes back whole through the text
		// form.
		consumer.set(ContactElt.FieldEltValue.ADD_INFO, "ring twice\nback door");
		final ContactElt billing = contacts.create();
		billing.setType(EnumContactType.BILLING);

		final Contacts loaded = new Contacts();
		// save returns the text form, and load reads it through a Reader into a fresh Contacts.
		loaded.load(new StringReader(contacts.save()));

		assertEquals(2, loaded.getElements().size());
		final ContactElt first = loaded.getElements().get(0);
		assertEquals(EnumContactType.CONSUMER, first.getType());
		assertEquals("Muster", first.get(ContactElt.FieldEltValue.LASTNAME));
		assertEquals("ring twice\nback door", first.get(ContactElt.FieldEltValue.ADD_INFO));
		// The billing contact has a type but no fields and still comes back second, so element
		// order is kept.
		assertEquals(EnumContactType.BILLING, loaded.getElements().get(1).getType());
	}

	@Test
	public void nullRemovesAField() {
		final Contacts contacts = new Contacts();
		final ContactElt elt = contacts.create();
		elt.set(ContactElt.FieldEltValue.CITY, "Nürnberg");
		elt.set(ContactElt.FieldEltValue.CITY, null);
		assertNull(elt.get(ContactElt.FieldEltValue.CITY));
		// A new element has no type until setType is called.
		assertNull(elt.getType());
	}

	@Test
	public void passwordKeyTypeDefaultsToNone() {
		final MeterPasswords passwords = new MeterPasswords();
		final MeterPasswordElt elt = passwords.create();
		assertEquals(com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumKeyType.NONE, elt.getKeyType());
		// Setting the KEYTYPE field to the enum's name is what getKeyType then reports.
		elt.set(MeterPasswordElt.FieldEltValue.KEYTYPE, "AES_128");
		assertEquals(com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumKeyType.AES_128, elt.getKeyType());
	}
}
