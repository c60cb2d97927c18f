package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

/**
 * Indexed entry whose parent must be an NtpServersEntity. It builds no telegrams and accepts no
 * responses.
 */
@EqualsAndHashCode(callSuper = true)
public final class NtpServerEntity extends AbstractEntityImpl<ITertiaryTelegram> implements IIndexedEntity<ITertiaryTelegram> {

	/** The Constant PARAM_HOSTNAME. */
	public static final String PARAM_HOSTNAME = "Hostname";

	/** The index. */
	private Long index;

	/** The hostname. */
	private String hostname = "";

	/** The ntp version. */
	private String ntpVersion = null;

	/**
	 * keyType and key mark the entity dirty when changed, but they are neither written to the
	 * profile nor sent.
	 */
	private DmNtpKeyType keyType;

	private String key;

	/**
	 * Instantiates a new ntp server entity.
	 *
	 * @param impl
	 *            the impl
	 */
	protected NtpServerEntity(final AbstractEntityImpl<ITertiaryTelegram> impl) {
		super(impl);
	}

	/**
	 * Gets the hostname.
	 *
	 * @return the hostname
	 */
	public String getHostname() {
		return this.hostname;
	}

	/**
	 * Gets the index.
	 *
	 * @return the index
	 */
	@Override
	public Long getIndex() {
		return this.index;
	}

	/**
	 * Gets the ntp version.
	 *
	 * @return the ntp version
	 */
	public String getNtpVersion() {
		return this.ntpVersion;
	}

	/**
	 * @return the keyType
	 */
	public DmNtpKeyType getKeyType() {
		return this.keyType;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return this.key;
	}

	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		// Returns null rather than an empty list.
		return null;
	}

	@Override
	protected Map<String, String> getProfileOwn() {
		// The cast throws if the parent is another type, and a supported parent requires a
		// non-null index. For example, prefix "P" with index 2 gives "P2"→"2" and
		// "P2.Hostname"→hostname.
		final NtpServersEntity parent = (NtpServersEntity) getParent();
		Map<String, String> ret = new HashMap<>();
		if (parent.isSupported()) {
			String key = (getProfileKeyPrefix(parent)) + getIndex();
			ret.put(key, getIndex().toString());
			key = key + '.';
			ret.put(key + PARAM_HOSTNAME, getHostname());
		}
		return ret;
	}

	@Override
	protected void setProfileOwn(Map<String, String> profile) {
		// nothing to restore from the profile
	}

	/**
	 * Sets the hostname.
	 *
	 * @param hostname
	 *            the new hostname
	 */
	public void setHostname(final String hostname) {
		this.hostname = hostname;
		setDirty(true);
	}

	/**
	 * Sets the index.
	 *
	 * @param index
	 *            the new index
	 */
	@Override
	public void setIndex(final Long index) {
		this.index = index;
		setDirty(true);
	}

	/**
	 * Sets the ntp version.
	 *
	 * @param ntpVersion
	 *            the new ntp version
	 */
	public void setNtpVersion(final String ntpVersion) {
		this.ntpVersion = ntpVersion;
		setDirty(true);
	}

	@Override
	public boolean setMessageResponse(final ITertiaryTelegram telegram) {
		// Always false: this entity consumes no telegram.
		return false;
	}

	/**
	 * @param keyType
	 *            the keyType to set
	 */
	public void setKeyType(final DmNtpKeyType keyType) {
		this.keyType = keyType;
		setDirty(true);
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(final String key) {
		this.key = key;
		setDirty(true);
	}

	@Override
	public boolean setMessageResponse2(final HyTertiary hyTertiary) {
		// Always false, regardless of the argument.
		return false;
	}
}
