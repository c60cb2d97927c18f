/*
 * Declares a single hook through which an ITelegramValueListener is registered to receive values
 * from an optical readout.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

public interface IOpticalReadoutNotifier {
	
	void registerListener(ITelegramValueListener iReadoutListener);

}
