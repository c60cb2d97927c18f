/*
 * Supplies a fixed format frame and an optional list of DIB/VIB combinations to the framework
 * through IFormatFrameCallable. Both values are set at construction, and each getter ignores its
 * frame argument.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IFormatFrameCallable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class KamstrupFormatFrameCallback implements IFormatFrameCallable {

	private List<IDibVib> dibVibCombinations;
	private byte[] formatFrame;

	KamstrupFormatFrameCallback(String formatFrameHex, List<KamstrupDibVibCombination> kamstrupDibVibCombinations) {
		try {
			// A hex string that cannot be parsed leaves an empty frame rather than failing
			// construction.
			formatFrame = HexString.getByteArray(formatFrameHex);
		} catch (HexStringException ex) {
			formatFrame = new byte[0];
		}
		// A null or empty list leaves the field null, so getDibVib then returns null rather than
		// an empty list. Otherwise the entries are copied, so later changes to the passed list do
		// not show here.
		if (kamstrupDibVibCombinations != null && !kamstrupDibVibCombinations.isEmpty()) {
			dibVibCombinations = new ArrayList<IDibVib>();
			dibVibCombinations.addAll(kamstrupDibVibCombinations);
		}
	}

	@Override
	public <T extends AbstractFrameDescMBus> RawMessage getFormatFrame(T frame) {
		// Stamps the current time on each call while passing the same byte array every time.
		return new RawMessage(formatFrame, System.currentTimeMillis());
	}

	@Override
	public <T extends AbstractFrameDescMBus> List<IDibVib> getDibVib(T frame) {
		// Callers get a read-only view of the copied list.
		return dibVibCombinations == null ? null : Collections.unmodifiableList(this.dibVibCombinations);
	}

}
