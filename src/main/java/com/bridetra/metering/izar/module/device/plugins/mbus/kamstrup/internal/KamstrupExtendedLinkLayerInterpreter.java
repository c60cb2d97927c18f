/*
 * Wraps the default extended link layer interpretation with one retry for Kamstrup frames whose
 * CRC check fails while the CI field signals link-layer encryption. The retry alters the raw
 * frame, restores the parsing level recorded before the first attempt and runs the default
 * interpreter again. It returns the byte count of whichever attempt ran last.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KamstrupExtendedLinkLayerInterpreter {

	private static final int DATA_ENCRYPTION_AT_LINK_LAYER = 0x8D;
	private static final Logger LOG = LoggerFactory.getLogger(KamstrupExtendedLinkLayerInterpreter.class);

	public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer(AbstractReadingData<F, S> readingData, byte[] rawData, int indexForData, int ciField,
			IReadoutDecryptSPI readoutDecryptSPI, IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter<S> defaultInterpreter) {

		// Recorded before the first attempt so that a retry starts from the same parsing level and
		// not from the CRC failure state.
		final EnumParsingLevel parsingLevelBeforeEll = readingData.getFrameParsingLevel();
		int interpretedBytes = defaultInterpreter.interpretExtendedLinkLayer(readingData, rawData, indexForData, ciField, readoutDecryptSPI);
		// Both conditions must hold; any other failure or CI value returns the first attempt's
		// result unchanged.
		if (EnumParsingLevel.CRC_CHECK_FAILED == readingData.getFrameParsingLevel() && DATA_ENCRYPTION_AT_LINK_LAYER == ciField) {
			LOG.debug("CRC check failed for MBus Extended Link Layer interpretation. Try to fake the raw frame and perform the extended link layer interpretation again.");
			// set bit 0x20 in byte 16 of the raw frame, restore the parsing level and retry
			rawData[16] = (byte) (rawData[16] | (byte) 0x20);
			readingData.setFrameParsingLevel(parsingLevelBeforeEll);
			interpretedBytes = defaultInterpreter.interpretExtendedLinkLayer(readingData, rawData, indexForData, ciField, readoutDecryptSPI);
			// Only a null parsing level after the retry produces the warning; a second CRC failure
			// is returned without one.
			if (readingData.getFrameParsingLevel() == null) {
				LOG.warn("This Kamstrup meter device has a error in the MBus Extended Link Layer.");
			}
		}

		return interpretedBytes;
	}

}
