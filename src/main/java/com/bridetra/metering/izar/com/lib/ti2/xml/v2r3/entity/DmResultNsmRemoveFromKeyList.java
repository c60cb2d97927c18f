/*
 * Simple XML mapping of a remove-from-key-list result carrying a single required keyListSize
 * element in the declared namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultNsmRemoveFromKeyList complex type.
 */
@Root(name = "DmResultNsmRemoveFromKeyList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "keyListSize" })
public class DmResultNsmRemoveFromKeyList {

	// Required, so parsing fails if the element is missing; the boxed Integer is still null on a
	// new object until it is set.
	@Element(name = "keyListSize", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer keyListSize;

	public Integer getKeyListSize() {
		return keyListSize;
	}

	public void setKeyListSize(final Integer value) {
		this.keyListSize = value;
	}

}
