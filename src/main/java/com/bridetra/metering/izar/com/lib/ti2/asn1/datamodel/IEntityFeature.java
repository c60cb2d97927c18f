/*
 * Declares a device feature with a byte id, its data telegram, a numeric type, and flags for
 * necessary, supported and apply needed.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

/**
 * A feature of the device that an entity uses.
 *
 * @param <T> The telegram type.
 */
public interface IEntityFeature<T> {

	byte[] getId();

	T getDataTelegram();

	int getType();

	boolean isNecessary();

	boolean isSupported();

	void setSupported(boolean supported);

	boolean isApplyNeeded();

	void setApplyNeeded(boolean applyNeeded);

}
