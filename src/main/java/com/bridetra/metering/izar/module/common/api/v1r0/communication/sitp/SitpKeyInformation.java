package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * This class represents SITP key information.
 * 
 */
@Keep
public final class SitpKeyInformation implements ISitpData {
	
	private static final int KEY_BYTE_COUNT = 16;
	
	/**
	 * Value of an invalid key version.
	 */
	public static final Integer INVALID_KEY_VERSION = Integer.MIN_VALUE;
	
	/**
	 * Value of an invalid key counter.
	 */
	public static final Long INVALID_KEY_COUNTER = Long.MIN_VALUE;

	private final int keyId;
	private final int keyVersion;
	private final HexString key;
	private final long keyCounter;

	/**
	 * Constructor.
	 * 
	 * @param org
	 *            The origin.
	 */
	public SitpKeyInformation(SitpKeyInformation org) {
		// A null origin gives key id 0, invalid version and counter markers, and a null key.
		if (org == null) {
			this.keyId = 0;
			this.keyVersion = INVALID_KEY_VERSION;
			this.key = null;
			this.keyCounter = INVALID_KEY_COUNTER;
		} else {
			this.keyId = org.keyId;
			this.keyVersion = org.keyVersion;
			this.keyCounter = org.keyCounter;
			this.key = (org.key == null) ? null : new HexString(org.key);
		}
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 */
	public SitpKeyInformation(int keyId) {
		// The nulls mark version, key and counter as absent; the private constructor turns them
		// into the invalid markers and a null key.
		this(keyId, (Integer) null, (HexString) null, (Long) null);
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 * @param keyVersion
	 *            Key version [00;ff], is always set.
	 */
	public SitpKeyInformation(int keyId, int keyVersion) {
		this(keyId, Integer.valueOf(keyVersion), (HexString) null, (Long) null);
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 * @param keyVersion
	 *            Key version [00;ff], is always set.
	 * @param counter Counter value.
	 */
	public SitpKeyInformation(int keyId, int keyVersion, long counter) {
		this(keyId, Integer.valueOf(keyVersion), (HexString) null, Long.valueOf(counter));
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 * @param key
	 *            Key of 16 bytes.
	 */
	public SitpKeyInformation(int keyId, HexString key) {
		this(keyId, (Integer) null, key, (Long) null);
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 * @param keyVersion
	 *            Key version [00;ff], is always set.
	 * @param key
	 *            Key of 16 bytes.
	 */
	public SitpKeyInformation(int keyId, int keyVersion, HexString key) {
		this(keyId, Integer.valueOf(keyVersion), key, (Long) null);
	}

	/**
	 * Constructor.
	 *
	 * @param keyId
	 *            Key id [00,ff], is always set.
	 * @param keyVersion
	 *            Key version [00;ff], is always set.
	 * @param key
	 *            Key of 16 bytes.
	 * @param counter Counter value
	 */
	public SitpKeyInformation(int keyId, int keyVersion, HexString key, long counter) {
		// A null key is passed on as is and stored as absent, as in the other overloads.
		this(keyId, Integer.valueOf(keyVersion), key, Long.valueOf(counter));
	}

	/**
	 * All public constructors end here; null wrappers mean "not set" and are stored as
	 * INVALID_KEY_VERSION, a null key or INVALID_KEY_COUNTER.
	 */
	private SitpKeyInformation(int keyId, Integer keyVersion, HexString key, Long counter) {
		if ((keyId > 0xFF) || (keyId < 0x00)) {
			throw new IllegalArgumentException("Key id is only allowed in range 0x00...0xFF");
		}
		// The value is already checked to be 0x00..0xFF, so masking leaves it unchanged.
		this.keyId = keyId & 0xFF;

		if ((keyVersion != null) && (keyVersion > 0xFF || keyVersion < 0x00)) {
			throw new IllegalArgumentException("Key id is only allowed in range 0x00...0xFF");
		}
		if (keyVersion == null) {
			this.keyVersion = INVALID_KEY_VERSION;
		} else {
			this.keyVersion = keyVersion & 0xFF;
		}

		// A key, when given, must be exactly 16 bytes; absence is allowed.
		if (key != null && key.getByteCount() != KEY_BYTE_COUNT) {
			String message = "Key must have length of " + KEY_BYTE_COUNT + " bytes, but has " + key.getByteCount();
			throw new IllegalArgumentException(message);
		}
		this.key = key;

		// The counter is an unsigned 32-bit value held in a long: 0xFFFFFFFF (4294967295) is
		// accepted, 0x100000000 and any negative value are rejected.
		if ((counter != null) && (counter > 0xFFFFFFFFL || counter < 0x00000000L)) {
			throw new IllegalArgumentException("Key counter must be in range of 0x00000000...0xFFFFFFFF");
		}
		if (counter == null) {
			this.keyCounter = INVALID_KEY_COUNTER;
		} else {
			this.keyCounter = counter;
		}
	}

	/**
	 * Returns the key version.
	 *
	 * @return key version in the range of  [00;ff].
	 */
	public int getKeyVersion() {
		return keyVersion;
	}

	/**
	 * Returns the key counter.
	 *
	 * @return key counter in a range from 0x00000000 to 0xFFFFFFFF.
	 */
	public long getKeyCounter() {
		return keyCounter;
	}

	/**
	 * Returns the key.
	 *
	 * @return key.
	 */
	public HexString getKey() {
		return key;
	}

	/**
	 * Returns the key id.
	 *
	 * @return key id in the range of  [00,ff].
	 */
	public int getKeyId() {
		return keyId;
	}

	/**
	 * All four fields, including the invalid markers, take part in equality and the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + (int) (keyCounter ^ (keyCounter >>> 32));
		result = prime * result + keyId;
		result = prime * result + keyVersion;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SitpKeyInformation other = (SitpKeyInformation) obj;
		if (key == null) {
			if (other.key != null) {
				return false;
			}
		} else if (!key.equals(other.key)) {
			return false;
		}
		if (keyCounter != other.keyCounter) {
			return false;
		}
		if (keyId != other.keyId) {
			return false;
		}
		if (keyVersion != other.keyVersion) {
			return false;
		}
		return true;
	}

}
