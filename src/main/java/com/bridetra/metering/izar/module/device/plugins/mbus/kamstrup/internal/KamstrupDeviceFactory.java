/*
 * Maps Kamstrup meters to their KamstrupDevice models in two ways: by the M-Bus manufacturer,
 * version and medium triple, and by a meter name string. A static initializer fills a
 * filter-to-device map once at class load. It then publishes the unmodifiable map and an
 * unmodifiable list of its keys, which the plugin returns as its supported devices. Filter lookups
 * hand back the shared static device instances, while name lookups construct a fresh device on
 * each call. Both lookups log at error level and throw KamstrupDevicePluginException when nothing
 * matches.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.FlowIq2101;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.FlowIq3100;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.KamstrupDevice;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical21;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical402;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical402Wired;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical403;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical602;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.Multical603;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices.MulticalBaseModule;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Factory to supply the corresponding {@link KamstrupDevice} for given method parameters.
 * </p>
 * 
 */
public class KamstrupDeviceFactory {

	private static final String METER_NAME_NOT_SPECIFIED_MESSAGE = "The meter name is not specified.";

	/**
	 * One shared instance per model; several filters point to the same instance, e.g. the warm and
	 * cold Multical 21 filters both map to MULTICAL_21.
	 */
	private static final Multical21 MULTICAL_21 = new Multical21();
	private static final FlowIq2101 FLOW_IQ_2101 = new FlowIq2101();
	private static final FlowIq3100 FLOW_IQ_3100 = new FlowIq3100();
	private static final Multical402 MULTICAL_402 = new Multical402();
	private static final Multical402Wired MULTICAL_402_WIRED = new Multical402Wired();
	private static final MulticalBaseModule MULTICAL_BASE_MODULE = new MulticalBaseModule();
	private static final Multical403 MULTICAL_403 = new Multical403();
	private static final Multical602 MULTICAL_602 = new Multical602();
	private static final Multical603 MULTICAL_603 = new Multical603();

	/**
	 * Private constructor, since only static members are used.
	 */
	private KamstrupDeviceFactory() {
	}

	private final static Logger LOG = LoggerFactory.getLogger(KamstrupDeviceFactory.class);

	/**
	 * Keyed by filter value; a lookup hits only when a newly built filter equals a stored one, so
	 * it depends on DeviceFilterMBus equality over its three hex values.
	 */
	private final static Map<IMBusDevicePluginSPI.DeviceFilterMBus, KamstrupDevice> SUPPORTED_DEVICE_MAP;

	public final static List<IMBusDevicePluginSPI.DeviceFilterMBus> SUPPORTED_DEVICES;

	static {

		// Built as a mutable HashMap and wrapped only after all entries are in. If two filter
		// constants were equal, the later put would replace the earlier one and the key list would
		// be shorter.
		final Map<IMBusDevicePluginSPI.DeviceFilterMBus, KamstrupDevice> map = new HashMap<IMBusDevicePluginSPI.DeviceFilterMBus, KamstrupDevice>();

		map.put(Multical21.DEVICE_FILTER_MULTICAL_21_WARM, MULTICAL_21);
		map.put(Multical21.DEVICE_FILTER_MULTICAL_21_COLD, MULTICAL_21);

		map.put(FlowIq2101.DEVICE_FILTER_FLOW_IQ_2101_WARM, FLOW_IQ_2101);
		map.put(FlowIq2101.DEVICE_FILTER_FLOW_IQ_2101_COLD, FLOW_IQ_2101);

		map.put(FlowIq3100.DEVICE_FILTER, FLOW_IQ_3100);

		map.put(Multical402.DEVICE_FILTER_HEAT_INLET, MULTICAL_402);
		map.put(Multical402.DEVICE_FILTER_HEAT_OUTLET, MULTICAL_402);

		map.put(Multical402Wired.DEVICE_FILTER_COOLING_OUTLET, MULTICAL_402_WIRED);

		map.put(MulticalBaseModule.DEVICE_FILTER_BASE_MODULE_07_HEAT, MULTICAL_BASE_MODULE);
		map.put(MulticalBaseModule.DEVICE_FILTER_BASE_MODULE_07_HEAT_INLET, MULTICAL_BASE_MODULE);
		map.put(MulticalBaseModule.DEVICE_FILTER_BASE_MODULE_0F_HEAT, MULTICAL_BASE_MODULE);
		map.put(MulticalBaseModule.DEVICE_FILTER_BASE_MODULE_0F_COOLING_INLET, MULTICAL_BASE_MODULE);
		map.put(MulticalBaseModule.DEVICE_FILTER_BASE_MODULE_0F_COOLING_OUTLET, MULTICAL_BASE_MODULE);

		map.put(Multical403.DEVICE_FILTER_HEAT_INLET, MULTICAL_403);
		map.put(Multical403.DEVICE_FILTER_HEAT_OUTLET, MULTICAL_403);

		map.put(Multical602.DEVICE_FILTER_HEAT_INLET, MULTICAL_602);
		map.put(Multical602.DEVICE_FILTER_HEAT_OUTLET, MULTICAL_602);

		map.put(Multical603.DEVICE_FILTER_HEAT_INLET, MULTICAL_603);
		map.put(Multical603.DEVICE_FILTER_HEAT_OUTLET, MULTICAL_603);

		SUPPORTED_DEVICE_MAP = Collections.unmodifiableMap(map);

		// The key list is copied from the map, so it holds the same entries, but its order follows
		// HashMap iteration and not the insertion order above.
		SUPPORTED_DEVICES = Collections.unmodifiableList(new ArrayList<IMBusDevicePluginSPI.DeviceFilterMBus>(map.keySet()));

	}

	/**
	 * Provide the corresponding {@link KamstrupDevice} for the given meterName. If there is no instance for the given meterName,
	 * {@link KamstrupDevicePluginException} will be thrown.
	 * 
	 * @param meterName
	 * @return {@link KamstrupDevice}
	 * @throws KamstrupDevicePluginException
	 */
	static KamstrupDevice provideKamstrupDevice(String meterName) throws KamstrupDevicePluginException {

		// Needed before the switch, because switching on a null String throws NullPointerException
		// instead of the plugin exception.
		if (meterName == null) {
			throw new KamstrupDevicePluginException(METER_NAME_NOT_SPECIFIED_MESSAGE);
		}

		KamstrupDevice kamstrupDevice;

		// Name matching is exact and case-sensitive, e.g. "MC21" matches but "mc21" or "MC 21"
		// falls to the default branch. Seven names are recognised; Multical402Wired and
		// MulticalBaseModule can be reached only through the filter lookup.
		switch (meterName) {
		case "MC21":
			// Unlike the filter lookup, each call returns a new instance rather than the shared
			// static one.
			kamstrupDevice = new Multical21();
			break;
		case "FLOWIQ 2101":
			kamstrupDevice = new FlowIq2101();
			break;
		case "FLOWIQ 31XX":
			kamstrupDevice = new FlowIq3100();
			break;
		case "MC403":
			kamstrupDevice = new Multical403();
			break;
		case "MC402":
			kamstrupDevice = new Multical402();
			break;
		case "MC602":
			kamstrupDevice = new Multical602();
			break;
		case "MC603":
			kamstrupDevice = new Multical603();
			break;

		default:
			final String message = "There is no Kamstrup device implemented for the passed meterName (" + meterName + ").";
			LOG.error(message);
			throw new KamstrupDevicePluginException(message);
		}

		return kamstrupDevice;

	}

	/**
	 * Provide the corresponding {@link KamstrupDevice} for the given combination of the three parameters.
	 * 
	 * @param hexManufacturer
	 * @param hexVersion
	 * @param hexMedium
	 * @return {@link KamstrupDevice}
	 * @throws KamstrupDevicePluginException
	 */
	static KamstrupDevice provideKamstrupDevice(HexString hexManufacturer, HexString hexVersion, HexString hexMedium) throws KamstrupDevicePluginException {

		// Wraps the three hex values in a filter so they can serve as the map key for the lookup.
		final IMBusDevicePluginSPI.DeviceFilterMBus deviceFilterMBus = new IMBusDevicePluginSPI.DeviceFilterMBus(hexManufacturer, hexVersion, hexMedium);
		final KamstrupDevice kamstrupDevice = SUPPORTED_DEVICE_MAP.get(deviceFilterMBus);

		if (kamstrupDevice == null) {
			final String message = "There is no Kamstrup device definition for the passed  (" + deviceFilterMBus + ").";
			LOG.error(message);
			throw new KamstrupDevicePluginException(message);
		}

		return kamstrupDevice;
	}

}
