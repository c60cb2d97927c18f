/*
 * Declares a node in the entity tree for telegram type T: parent and sub-entity links, the get and
 * set telegrams it contributes, response handling for T or HyTertiary messages, a profile map, and
 * dirty and supported flags.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;

import java.util.List;
import java.util.Map;

/**
 * An entity of the data model: a node of the tree with its sub-entities, features and telegrams.
 *
 * @param <T> The telegram type.
 */
public interface IEntity<T> {

	List<IEntity<T>> getSubEntities();

	IEntity<T> getParent();

	boolean hasSubEntities();

	void applyFeature(byte[] featureid, boolean needsapply);

	List<T> getMessageGet();

	List<T> getMessageSet();

	boolean setMessageResponse(T message);

	boolean setMessageResponse2(HyTertiary message);

	Map<String, String> getProfile();

	void setProfile(Map<String, String> profile);

	boolean isDirty();

	void setDirty(boolean dirty);

	boolean isSupported();

	void clearData();

}
