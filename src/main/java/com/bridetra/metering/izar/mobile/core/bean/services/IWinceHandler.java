/*
 * Declares meter number handling: a mapping between a meter number and its prefixless form, and
 * preparation of a number for export.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

public interface IWinceHandler {

	void addMeterNumberToMapping(String meterNumber, String meterNumberPrefixless);

	String prepareMeterNumberForExport(String meterNumber);
}
