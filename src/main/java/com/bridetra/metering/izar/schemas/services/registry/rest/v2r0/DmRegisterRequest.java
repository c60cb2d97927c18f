/*
 * Describes the `DmRegisterRequest` XML element sent to register a device: the same date, locale,
 * device identifier, alias and key entries as a handshake request, followed by a type, type code,
 * roles, capabilities and optional authorization fields. Simple XML maps each field to an element
 * in the registry REST namespace, in the sequence set by `@Order`. The two lists, `devicePubKeys`
 * and `roles`, are created lazily by their getters so they can be filled in place. All other
 * members are plain fields whose setters store values unchanged.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumDcType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumPeerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The first five elements repeat the layout of `DmHandshakeRequest` in the same order, so the
 * shared fields appear identically in both messages.
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Root(name = "DmRegisterRequest")
@Order(elements = { "date", "locale", "deviceUid", "deviceAlias", "devicePubKeys", "type", "typeCode", "roles", "capability", "authorizationToken", "authorizationLogin", "authorizationPassword" }, attributes = { })
public class DmRegisterRequest {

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

	// Written inline: each key or certificate becomes a separate `devicePubKeys` element with no
	// surrounding list element.
	@ElementList(entry = "devicePubKeys", inline = true, required = true, name = "devicePubKeys")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmPublicKeyOrCert> devicePubKeys;

	// Enum-typed element; the written text comes from the `DmEnumDcType` mapping, while `typeCode`
	// beside it is free text.
	@Element(name = "type", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmEnumDcType type;

	@Element(name = "typeCode", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String typeCode;

	// Inline list of enum values: roles of, say, two types are written as two consecutive `roles`
	// elements, each holding one enum value.
	@ElementList(entry = "roles", inline = true, required = true, name = "roles")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmEnumPeerType> roles;

	// A nested `DmPeerCapabilities` element, required, so serialization needs a non-null value
	// here.
	@Element(name = "capability", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmPeerCapabilities capability;

	// The three authorization elements are all optional and are written last; a request may carry
	// a token, a login and password, or none of them.
	@Element(name = "authorizationToken", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String authorizationToken;

	@Element(name = "authorizationLogin", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String authorizationLogin;

	@Element(name = "authorizationPassword", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String authorizationPassword;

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

	// Replaces a null list with an empty `ArrayList` on first call, so callers can add keys
	// through the returned list without a setter call.
	public List<DmPublicKeyOrCert> getDevicePubKeys() {
		if (this.devicePubKeys == null) {
			this.devicePubKeys = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.devicePubKeys;
	}

	// Keeps the caller's list reference rather than a copy, so changes the caller makes to that
	// list later are serialized too.
	public void setDevicePubKeys(List<DmPublicKeyOrCert> value) {
		this.devicePubKeys = value;
	}

	public DmEnumDcType getType() {
		return this.type;
	}

	public void setType(DmEnumDcType value) {
		this.type = value;
	}

	public String getTypeCode() {
		return this.typeCode;
	}

	public void setTypeCode(String value) {
		this.typeCode = value;
	}

	// Like `getDevicePubKeys`, creates the roles list lazily and never returns null.
	public List<DmEnumPeerType> getRoles() {
		if (this.roles == null) {
			this.roles = new ArrayList<DmEnumPeerType>();
		}
		return this.roles;
	}

	// Stores the given reference directly; null is allowed and causes the getter to create a new
	// empty list.
	public void setRoles(List<DmEnumPeerType> value) {
		this.roles = value;
	}

	public DmPeerCapabilities getCapability() {
		return this.capability;
	}

	public void setCapability(DmPeerCapabilities value) {
		this.capability = value;
	}

	public String getAuthorizationToken() {
		return this.authorizationToken;
	}

	public void setAuthorizationToken(String value) {
		this.authorizationToken = value;
	}

	public String getAuthorizationLogin() {
		return this.authorizationLogin;
	}

	public void setAuthorizationLogin(String value) {
		this.authorizationLogin = value;
	}

	public String getAuthorizationPassword() {
		return this.authorizationPassword;
	}

	// Stored as plain text in the field and written as element content unchanged; nothing in this
	// class encodes or masks it.
	public void setAuthorizationPassword(String value) {
		this.authorizationPassword = value;
	}
}
