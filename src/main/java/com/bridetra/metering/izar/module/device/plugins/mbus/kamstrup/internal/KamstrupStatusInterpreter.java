/*
 * Determines device error descriptions for Kamstrup M-Bus readings. It resolves the device from
 * the meter's secondary address through KamstrupInterpreter and lets that device evaluate the
 * status. When that is not possible, it returns an empty list.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.KamstrupDevice;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KamstrupStatusInterpreter {
	/** Class logger */
	private static final Logger LOG = LoggerFactory.getLogger(KamstrupStatusInterpreter.class);
	
	
	public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(
			final AbstractReadingData<F, ISemanticValue> readingData,
			final IInterpretCallable... callables) {
		// Status is evaluated only for readings parsed to full cleartext.
		if (readingData.getFrameParsingLevel() == EnumParsingLevel.FULL_CLEARTEXT) {
			try {
				// Throws if the meter id is not an M-Bus address or if the factory rejects its
				// manufacturer, version and medium bytes; the catch logs this and falls through to
				// the empty list.
				final KamstrupDevice kamstrupDevice = KamstrupInterpreter.determineKamstrupDevice(readingData);
				return kamstrupDevice.determineStatus(readingData, callables);
			} catch (final KamstrupDevicePluginException e) {
				// Unable to process Kamstrup device, return empty list
				LOG.warn("Cannot process Kamstrup device.", e);
			}
		}

		// Collections.emptyList is immutable, so callers must not add entries to the result.
		return Collections.emptyList();
	}
}
