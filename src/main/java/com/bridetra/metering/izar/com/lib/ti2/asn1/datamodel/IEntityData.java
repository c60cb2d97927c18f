/*
 * Declares access to a device's entity tree from its root. It collects request and write
 * telegrams, feeds received data telegrams and feature messages back in, and stores and retrieves
 * a string profile map.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Access to the data model of a device.
 *
 * @param <T> The telegram type.
 */
public interface IEntityData<T> {

	IEntity<T> getRootEntity();

	void clearData();

	List<T> getRequestTelegrams();

	List<T> getWriteTelegrams();

	boolean isApplyNeeded(List<byte[]> telegramIdList);

	Map<String, String> retrieveProfile();

	void setDataTelegrams(List<T> telegrams) throws IOException;

	void setFeatures(T message);

	void storeProfile(Map<String, String> profile);

}
