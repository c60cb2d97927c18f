package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.KamstrupDevice;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IRequestMoreInfoCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Kamstrup default data interpreter.
 */
public class KamstrupInterpreter {
	/** Class logger */
	private static final Logger LOG = LoggerFactory.getLogger(KamstrupInterpreter.class);


	/**
	 * Default constr.
	 */
	public KamstrupInterpreter() {
		super();
	}


	/**
	 * Interprets readings in three steps: fetch the Kamstrup device information, add an enrichment
	 * callback for compact frames, then run the default interpreter and apply device-specific
	 * adaptions to its result. A missing device or configuration is logged and skipped, so the
	 * default interpretation is still returned.
	 */
	public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(
	        final AbstractReadingData<F, ISemanticValue> readings,
			final byte[] rawData, final int index, final IReadoutDecryptSPI decryptService,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter,
			final IInterpretCallable... callables) throws KamstrupDevicePluginException {

		// Local copy, so that an extended array can replace it. The caller's array is never
		// changed, because addCallable builds a new one.
		IInterpretCallable[] callables1 = callables;

		// Kamstrup proprietary: Determine meter's configuration
		final Map<String, String> requestedAdditionalInformation = requestKamstrupDeviceInformation(readings,
				callables1);

		// Only compact frames get the enrichment callback. Other frame types reach the default
		// interpreter with the callables unchanged.
		if (readings.getFrameDescription().getFrameType() == EnumTelegramType.MBUS_COMPACT_FRAME) {
			// Enrich compact frame by an internal format frame
			if (requestedAdditionalInformation.isEmpty()) {
				LOG.warn("Could not enrich M-Bus compact frame due to missing device information");
			} else {
				String formatFrame = extractFormatFrame(requestedAdditionalInformation);
				List<KamstrupDibVibCombination> dibVibCombinations = extractDibVibCombinations(
						requestedAdditionalInformation);

				// One source is enough. The format frame may be null or empty as long as DIB/VIB
				// combinations were found, and the reverse also holds.
				if ((formatFrame != null && !formatFrame.isEmpty()) || !dibVibCombinations.isEmpty()) {
					// Add callable which is able to enrich the frame
					KamstrupFormatFrameCallback formatFrameCallback = new KamstrupFormatFrameCallback(formatFrame,
							dibVibCombinations);
					// Safe against a null array: information can only be non-empty if at least one
					// callable was present. The callback goes last, after all caller-supplied
					// callables.
					callables1 = addCallable(callables1, formatFrameCallback);
				}
			}
		}

		final AbstractReadingData<F, ISemanticValue> interpretData = defaultInterpreter.interpretData(readings, rawData,
				index, decryptService, callables1);

		// Runs on the default interpreter's result, not on the input readings. The information map
		// may be empty here.
		performDeviceSpecificInterpretation(interpretData, requestedAdditionalInformation);

		return interpretData;
	}


	/**
	 * Try to determine the Kamstrup device specific information.
	 * 
	 * @param data
	 *            Current readings
	 * @param callables
	 *            The available callbacks
	 * @return Kamstrup device specific information, or empty map
	 */
	private <F extends AbstractFrameDescMBus> Map<String, String> requestKamstrupDeviceInformation(
	        final AbstractReadingData<F, ISemanticValue> data, final IInterpretCallable... callables) {
		// A null varargs array means no source for information, so the result is an empty map.
		if (callables == null) {
			return Collections.emptyMap();
        }
		// The first IRequestMoreInfoCallable that returns a non-empty map wins. Later callables
		// are not asked, and null or empty answers are skipped.
		for (final IInterpretCallable callable : callables) {
			if (callable instanceof IRequestMoreInfoCallable) {
				final IRequestMoreInfoCallable requestMoreInfoCallable = (IRequestMoreInfoCallable) callable;
				final Map<String, String> deviceInformation = requestMoreInfoCallable
						.getMoreInformation(data.getFrameDescription());
				if ((deviceInformation != null) && !deviceInformation.isEmpty()) {
					return deviceInformation;
				}
			}
		}

		return Collections.emptyMap();
	}


	/**
	 * Try to extract the M-Bus Format Frame from the specified information.
	 * 
	 * @param requestedAdditionalInformation
	 *            Additional information
	 * @return The extracted M-Bus Format Frame, or null
	 */
	private String extractFormatFrame(
			final Map<String, String> requestedAdditionalInformation) {
		String formatFrame = requestedAdditionalInformation.get("FORMAT_FRAME");

		// Only logs. Null or empty is returned as is, and the caller checks it.
		if ((formatFrame == null) || formatFrame.isEmpty()) {
			LOG.debug("There is no MBus Format Frame defined.");
		}
		return formatFrame;
	}


	/**
	 * Try to extract the internal DIB/VIB combinations from the specified information.
	 * 
	 * @param additionalInformation
	 *            Additional information
	 * @return List of DIB/VIB combinations, maybe empty
	 */
	private List<KamstrupDibVibCombination> extractDibVibCombinations(
			final Map<String, String> additionalInformation) {
		List<KamstrupDibVibCombination> formatFrameDescription;
		// Any plugin exception, for example an unknown meter name, gives an empty list instead of
		// aborting interpretation.
		try {
			// Kamstrup proprietary: Determine processing settings by device identifier
			final KamstrupDevice kamstrupDevice = determineKamstrupDevice(additionalInformation);

			// Either number is null if its key is absent. It is passed on unchecked.
			final String typeNumber = extractTypeNumber(additionalInformation);
			final String configNumber = extractConfigurationNumber(additionalInformation);

			// Now create a format frame
			formatFrameDescription = kamstrupDevice.getFormatFrameDescription(typeNumber,
					configNumber);
		} catch (final KamstrupDevicePluginException kex) {
			LOG.debug("Cannot provide DIB-VIB-Combinations.", kex);
			formatFrameDescription = Collections.emptyList();
		}
		return formatFrameDescription;
	}


	/**
	 * Adds a callable to the given list of callables.
	 */
	private IInterpretCallable[] addCallable(IInterpretCallable[] callables, IInterpretCallable callable) {
		// The result is one element longer. For an input of length 2, the new callable lands at
		// index 2.
		IInterpretCallable[] newCallables = new IInterpretCallable[callables.length + 1];
		System.arraycopy(callables, 0, newCallables, 0, callables.length);
		newCallables[callables.length] = callable;
		return newCallables;
	}


	/**
	 * Perform some device specific adaption of the retrieved data.
	 * 
	 * @param interpretData
	 *            The interpreted readings, maybe not null
	 * @param additionalInformation
	 *            Additional information, maybe empty
	 */
	private <F extends AbstractFrameDescMBus> void performDeviceSpecificInterpretation(
			final AbstractReadingData<F, ISemanticValue> interpretData,
			final Map<String, String> additionalInformation) {
		// Both steps run independently. Rearranging needs the information map and is skipped when
		// it is empty. Adapting semantics identifies the device from the meter address, so it runs
		// even without additional information.
		rearrangeDueDateReadings(interpretData, additionalInformation);
		adaptSemantics(interpretData);
	}


	/**
	 * Map due date semantic to the index by processing information manual.
	 * 
	 * @param interpretData
	 *            The interpreted readings, maybe not null
	 * @param additionalInformation
	 *            Additional information, maybe not null
	 */
	private <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(
			final AbstractReadingData<F, ISemanticValue> interpretData,
			final Map<String, String> additionalInformation) {
		if (!additionalInformation.isEmpty()) {
			try {
				// Kamstrup proprietary: Determine processing settings by device identifier
				final KamstrupDevice kamstrupDevice = determineKamstrupDevice(additionalInformation);
				final String typeNumber = extractTypeNumber(additionalInformation);
				final String configurationNumber = extractConfigurationNumber(additionalInformation);
				kamstrupDevice.rearrangeDueDateReadings(interpretData, typeNumber, configurationNumber);
			} catch (final KamstrupDevicePluginException kex) {
				LOG.debug("Skipping device specific interpretation.", kex);
			}
		}
	}


	/**
	 * Adapts the semantic properties of the given readings if required.
	 * 
	 * @param interpretData
	 *            The interpreted readings, maybe not null
	 */
	private <F extends AbstractFrameDescMBus> void adaptSemantics(
			final AbstractReadingData<F, ISemanticValue> interpretData) {
		try {
			// Kamstrup proprietary: Determine processing settings by device identifier
			final KamstrupDevice kamstrupDevice = determineKamstrupDevice(interpretData);
			kamstrupDevice.adaptSemantics(interpretData);
		} catch (final KamstrupDevicePluginException kex) {
			LOG.debug("Skipping device specific interpretation.", kex);
		}
	}


	/**
	 * Determine the Kamstrup device specific information.
	 * 
	 * @param additionalInformation
	 *            Kamstrup device specific information, maybe empty
	 * @return Provided Kamstrup device
	 * @throws KamstrupDevicePluginException
	 *             Kamstrup device specific information have not been retrieved
	 */
	private KamstrupDevice determineKamstrupDevice(
			final Map<String, String> additionalInformation) throws KamstrupDevicePluginException {
		// Lookup is by the "kamstrupMeterName" entry. A missing key passes null to the factory.
		return KamstrupDeviceFactory
				.provideKamstrupDevice(additionalInformation.get("kamstrupMeterName"));
	}


	/**
	 * Determine the Kamstrup device specific information.
	 * 
	 * @param readingData
	 *            Current readings, maybe not null
	 * @return Provided Kamstrup device
	 * @throws KamstrupDevicePluginException
	 *             Kamstrup device specific information have not been retrieved
	 */
	public static <F extends AbstractFrameDescMBus> KamstrupDevice determineKamstrupDevice(
			final AbstractReadingData<F, ISemanticValue> readingData)
			throws KamstrupDevicePluginException {
		final Identifiable meterId = readingData.getFrameDescription().getMeterId();
		// Only M-Bus addresses carry the manufacturer, version and type needed for the lookup.
		if (!(meterId instanceof MbusMeterAddress)) {
			throw new KamstrupDevicePluginException("Meter identifier is no valid M-Bus address");
		}
		final MbusMeterAddress mbusMeterAddress = (MbusMeterAddress) meterId;
		// The device is identified by manufacturer code, version byte and medium (type) byte. Each
		// single byte is wrapped as a one-byte HexString.
		HexString manufacturer = new HexString(
				mbusMeterAddress.getMbusSecondaryAddress().getManufacturer().getManufacturerCode());

		HexString version = new HexString(new byte[] { mbusMeterAddress.getMbusSecondaryAddress().getVersion() });

		HexString mediumByte = new HexString(new byte[] { mbusMeterAddress.getMbusSecondaryAddress().getType() });
		return KamstrupDeviceFactory.provideKamstrupDevice(manufacturer, version, mediumByte);
	}


	/**
	 * Trys to extract the Type number from the specified information.
	 * 
	 * @param additionalInformation
	 *            Kamstrup device specific information, maybe empty
	 * @return The extracted type number, or null
	 */
	private String extractTypeNumber(final Map<String, String> additionalInformation) {
		return additionalInformation.get("kamstrupTypeNo");
	}


	/**
	 * Trys to extract the configuration number from the specified information.
	 * 
	 * @param additionalInformation
	 *            Kamstrup device specific information, maybe empty
	 * @return The extrated configuration number, or null
	 */
	private String extractConfigurationNumber(final Map<String, String> additionalInformation) {
		return additionalInformation.get("kamstrupConfigNo");
	}
}
