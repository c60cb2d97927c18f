/*
 * Holds an NFC tag as an untyped Object that is set and read back.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

public interface INfcService {

	public Object getTag();
	public void setTag(Object tag);

}
