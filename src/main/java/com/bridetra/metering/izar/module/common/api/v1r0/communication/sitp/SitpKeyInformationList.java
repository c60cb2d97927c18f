package com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * List of {@link SitpKeyInformation} objects.
 * 
 */
@Keep
public final class SitpKeyInformationList implements ISitpData {
	
	/**
	 * A TreeMap keeps at most one entry per key id, and getContent iterates in ascending id order.
	 */
	private final Map<Integer, SitpKeyInformation> keyByIdMap = new TreeMap<Integer, SitpKeyInformation>();

	/**
	 * Adds the key, replacing any key with the same id.
	 * @param key The key.
	 */
	public void addKey(SitpKeyInformation key) {
		// Only the id is used as the map key; a new version or counter for the same id overwrites
		// the old entry.
		keyByIdMap.put(key.getKeyId(), key);
	}

	/**
	 *  Return the key from a certain key id.
	 * @param key The key infos.
	 * @return The key with according id.
	 */
	public SitpKeyInformation getKey(SitpKeyInformation key) {
		// The lookup ignores version, key and counter of the argument and matches by id only.
		return keyByIdMap.get(key.getKeyId());
	}

    /**
     *  Return the key from a certain key id.
     * @param keyId The key id
     * @return The key with according id.
     */
	public SitpKeyInformation getKeyById(int keyId) {
	    return keyByIdMap.get(keyId);
	}

    /**
     * Deletes a key from the list.
     *
     * @param key The key.
     * @return True if key was deleted, false if there was no key with the given id to delete
     */
	public boolean deleteKey(SitpKeyInformation key) {
		// Removal also matches by id only, whatever the version of the argument.
		return keyByIdMap.remove(key.getKeyId()) == null ? false : true;
	}

	/**
	 * Return a unmodifiable collection of the keys in this list.
	 *
	 * @return unmodifiable collection of the keys.
	 */
	public Collection<SitpKeyInformation> getContent() {
		// This is a read-only view, so later adds and deletes are visible through it.
		return Collections.unmodifiableCollection(keyByIdMap.values());
	}

	/**
	 * Returns true if key is available.
	 *
	 * @param key The key.
	 * @return True if key is available.
	 */
	public boolean isAvailable(SitpKeyInformation key) {
		return keyByIdMap.containsKey(key.getKeyId());
	}			
}
