/*
 * Holds one device's identity, transmission norm, bidirectional flag, type and four byte-array
 * keys, plus a per-tenant map of tag sets. Either constructor leaves the tenant map empty. The
 * field is final with no setter, so callers fill it through getTenants() and then read one
 * tenant's tags with getTags4Tenant.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionNorm;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Keep
public class NsmDeviceElt {

	// obfuscation keep
	@Getter
	@Setter
	private String uid;
	// obfuscation keep
	@Getter
	@Setter
	private EnumTransmissionNorm transmission;
	// obfuscation keep
	@Getter
	@Setter
	private String longId;
	// obfuscation keep
	@Getter
	@Setter
	private String shortId;
	// obfuscation keep
	@Getter
	@Setter
	private boolean bidi;
	// obfuscation keep
	@Getter
	@Setter
	private String type;

	@Getter
	@Setter
	private byte[] keyTransport;

	@Getter
	@Setter
	private byte[] keySignature;

	@Getter
	@Setter
	private byte[] keyApplication;

	@Getter
	@Setter
	private byte[] keyMaster;

	/**
	 * Keyed by tenant id; each value is the set of tags returned for that tenant by
	 * getTags4Tenant.
	 */
	@Getter
	private final Map<String, Set<String>> tenants;

	public NsmDeviceElt() {
		super();
		this.tenants = new HashMap<>();
	}

	public NsmDeviceElt(final String uidValue, final EnumTransmissionNorm transmissionValue,
			final String longIdValue, final String shortIdValue, final boolean bidi, final String typeValue,
			final byte[] keyTransportValue, final byte[] keySignatureValue, final byte[] keyApplicationValue,
			final byte[] keyMasterValue) {
		super();

		// construct
		this.tenants = new HashMap<>();

		// fill fields
		this.uid = uidValue;
		this.transmission = transmissionValue;
		this.longId = longIdValue;
		this.shortId = shortIdValue;
		this.bidi = bidi;
		this.type = typeValue;

		this.keyTransport = keyTransportValue;
		this.keySignature = keySignatureValue;
		this.keyApplication = keyApplicationValue;
		this.keyMaster = keyMasterValue;
	}

	/**
	 * Returns the stored set itself, or null when the tenant id has no entry, so callers must
	 * check for null before iterating.
	 */
	public Set<String> getTags4Tenant(final String tenantId) {
		return this.tenants.get(tenantId);
	}

}
