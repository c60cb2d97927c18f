/*
 * Simple XML mapping of an upsert-key-list result whose only content is the required keyListSize
 * element in the declared namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmResultNsmUpsertKeyList complex type.
 */
@Root(name = "DmResultNsmUpsertKeyList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "keyListSize" })
public class DmResultNsmUpsertKeyList {

	// Reading fails without this element; a newly built object holds null here until
	// setKeyListSize is called.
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
