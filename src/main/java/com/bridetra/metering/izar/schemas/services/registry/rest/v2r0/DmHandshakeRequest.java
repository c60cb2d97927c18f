/*
 * Mapped by the Simple XML framework between Java and a `DmHandshakeRequest` XML element that
 * carries a date, locale, device identifier, optional alias and one or more key or certificate
 * entries. Every element is qualified with the registry REST namespace, and `@Order` fixes the
 * sequence in which they are written. The object is plain mutable state: setters store values as
 * given, and the list getter creates an empty list on first access so callers can fill it in
 * place.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Root(name = "DmHandshakeRequest")
@Order(elements = { "date", "locale", "deviceUid", "deviceAlias", "devicePubKeys" }, attributes = { })
public class DmHandshakeRequest {

	@Element(name = "date", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String date;

	@Element(name = "locale", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String locale;

	@Element(name = "deviceUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String deviceUid;

	@Element(name = "deviceAlias", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String deviceAlias;

	// Because the list is inline, no wrapper element is written: two keys become two sibling
	// `devicePubKeys` elements placed directly after `deviceAlias`.
	@ElementList(entry = "devicePubKeys", inline = true, required = true, name = "devicePubKeys")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmPublicKeyOrCert> devicePubKeys;

	public String getDate() {
		return this.date;
	}

	public void setDate(String value) {
		this.date = value;
	}

	public String getLocale() {
		return this.locale;
	}

	public void setLocale(String value) {
		this.locale = value;
	}

	public String getDeviceUid() {
		return this.deviceUid;
	}

	public void setDeviceUid(String value) {
		this.deviceUid = value;
	}

	public String getDeviceAlias() {
		return this.deviceAlias;
	}

	public void setDeviceAlias(String value) {
		this.deviceAlias = value;
	}

	// On first access a null field is replaced with an empty `ArrayList`, so callers may add
	// entries through the returned list without calling the setter.
	public List<DmPublicKeyOrCert> getDevicePubKeys() {
		if (this.devicePubKeys == null) {
			this.devicePubKeys = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.devicePubKeys;
	}

	// The given list reference is stored as is, so later changes the caller makes to it show up in
	// this request; passing null makes the next getter call create a fresh empty list.
	public void setDevicePubKeys(List<DmPublicKeyOrCert> value) {
		this.devicePubKeys = value;
	}
}
