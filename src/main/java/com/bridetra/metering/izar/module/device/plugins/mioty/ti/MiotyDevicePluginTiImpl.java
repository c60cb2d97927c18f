/*
 * Plugs TI MIOTY endpoints into the readout pipeline by picking a per-device test interpreter and
 * handing description and data decoding to it. A shared, immutable table built once at class load
 * maps full endpoint UIDs to interpreter singletons. When a UID is absent, findInterpreter falls
 * back on the byte count and second byte of the array it is given. interpretDeviceDesc and
 * interpretData each run that lookup on their own. When neither rule matches, the description is
 * copied from the frame and the data is returned unchanged. The status, view and post-head-parsing
 * hooks do no device-specific work.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.ti;

import com.bridetra.metering.izar.module.device.plugins.mioty.ti.common.ITestInterpreter;
import com.bridetra.metering.izar.module.device.plugins.mioty.ti.greatech.GreatechAdio;
import com.bridetra.metering.izar.module.device.plugins.mioty.ti.greatech.GreatechElon;
import com.bridetra.metering.izar.module.device.plugins.mioty.ti.greatech.GreatechTph;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * device plugin for TI MIOTY devices.
 */
public final class MiotyDevicePluginTiImpl extends IMiotyDevicePluginSPI {
	/**
	 * the enumerated supported devices.
	 */
	private static final List<DeviceFilterMioty> SUPPORTED_DEVICES;
	/**
	 * the readable interpreters for testing.
	 */
	private static final Map<String, ITestInterpreter> INTERPRETERS;

	static {
		// A single filter built from a six-character UID prefix with a null second argument;
		// initialize hands out this same immutable list on every call.
		SUPPORTED_DEVICES = Collections.singletonList(new DeviceFilterMioty("00124B", null));
		// Filled below and then wrapped read-only, so the table cannot change after class load.
		// Keys are full endpoint UIDs matched by exact string equality, so case and length must
		// match what getEpEui().getUid() returns.
		Map<String, ITestInterpreter> interpreters = new HashMap<>();
		// Greatech ADIO0404B
		interpreters.put("00124B001CBCE068", GreatechAdio.INSTANCE);
		interpreters.put("00124B001CBCE0A5", GreatechAdio.INSTANCE);
		interpreters.put("00124B001CBCE1A2", GreatechAdio.INSTANCE);
		interpreters.put("00124B001CBCE1B5", GreatechAdio.INSTANCE);
		interpreters.put("00124B001CBCE3BC", GreatechAdio.INSTANCE);
		// Greatech ELON-M
		interpreters.put("00124B001CBCDECF", GreatechElon.INSTANCE);
		interpreters.put("00124B001CBCE1A7", GreatechElon.INSTANCE);
		interpreters.put("00124B001CBCE1A9", GreatechElon.INSTANCE);
		interpreters.put("00124B001CBCE2A7", GreatechElon.INSTANCE);
		interpreters.put("00124B001CBCE2C0", GreatechElon.INSTANCE);
		INTERPRETERS = Collections.unmodifiableMap(interpreters);
	}

	/**
	 * Reports no device errors; each call returns a new, empty, mutable list, so a caller may add
	 * to it.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(
			AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter, final IInterpretCallable... callables) {
		// no device errors specified so no special message needed.
		return new LinkedList<>();
	}

	/**
	 * finds an interpreter for a given device
	 * 
	 * @param epEui the endpoint uid
	 * @param rawFrameBytes the raw frame bytes
	 * @return a interpreter if successful, <code>null</code> else
	 */
	private static ITestInterpreter findInterpreter(final String epEui, final byte[] rawFrameBytes) {
		// simple uid matching
		ITestInterpreter result = INTERPRETERS.get(epEui);
		// The size fallback runs only when the UID is not listed, so a listed UID wins even if its
		// bytes would point to another interpreter. The TPH interpreter has no UID entries and is
		// reached only through this path.
		if (result == null) {
			// matching the second byte of the application layer
			// (0x07 for ADIO ; 0x08 for TPH ; 0x11 for ELON-M)
			// matching the app layer message size (ADIO 10 ; TPH 7 ; ELON-M 6)
			final int size = ArrayUtils.getLength(rawFrameBytes);
			// ArrayUtils.getLength yields 0 for a null array, so a null array or one of two bytes
			// or fewer never matches and the result stays null.
			if (size > 2) {
				// Masking with 0xFF reads the byte as unsigned 0..255, so the comparisons with the
				// hex constants also hold for values above 0x7F.
				final int pos = rawFrameBytes[1] & 0xFF;
				// Size and second byte must both agree: 7 bytes with byte[1] == 0x08 selects TPH,
				// while 7 bytes with byte[1] == 0x11 selects nothing, because 0x11 is only
				// accepted for size 6.
				switch (size) {
				case 6:
					if (pos == 0x11) {
						result = GreatechElon.INSTANCE;
					} // Greatech ELON-M
					break;
				case 7:
					if (pos == 0x08) {
						result = GreatechTph.INSTANCE;
					} // Greatech TPH
					break;
				case 10:
					if (pos == 0x07) {
						result = GreatechAdio.INSTANCE;
					} // Greatech ADIO
					break;
				default:
					break;
				}
			}

		}
		return result;
	}

	/**
	 * A matched device builds its own description and only receives the supplied default
	 * interpreter. Otherwise a new DeviceDesc copies the manufacturer and medium from the frame
	 * description.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(
			final AbstractReadingData<F, ISemanticValue> data, 
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter, final IInterpretCallable... callables) {
		final String epEui = data.getFrameDescription().getEpEui().getUid();
		// The lookup here is given the complete raw frame, while interpretData passes the
		// application bytes, so the size fallback sees a different array in each method.
		final byte[] rawFrameBytes = data.getRawMessage().getRawFrame();
		final ITestInterpreter testInterpreter = findInterpreter(epEui, rawFrameBytes);
		final DeviceDesc result;
		if (testInterpreter == null) {
			// default
			result = new DeviceDesc();
			result.setManufacturerName(data.getFrameDescription().getManufacturerName());
			result.setDeviceMedium(data.getFrameDescription().getDeviceMedium());
		} else {
			result = testInterpreter.interpretDeviceDesc(data, interpreter, callables);
		}
		return result;
	}

	/**
	 * Delegates entirely to the supplied default getter.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(final AbstractReadingData<F, ISemanticValue> data, 
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> interpreter, final IInterpretCallable... callables) {
		// default
		return interpreter.getViewDesc(data, callables);
	}

	/**
	 * Decodes in place: a matched interpreter adds measurements to data, and the same object is
	 * returned whether or not a device matched. Unknown endpoints come back with no measurements
	 * added.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawAppBytes, int appOffsetIndex, 
			final IReadoutDecryptSPI decryptSvc,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter, final IInterpretCallable... callables) {
		final String epEui = data.getFrameDescription().getEpEui().getUid();
		final ITestInterpreter testInterpreter = findInterpreter(epEui, rawAppBytes);
		if (testInterpreter != null) {
			testInterpreter.interpretData(data, rawAppBytes, appOffsetIndex, decryptSvc, interpreter, callables);
		}
		return data;
	}

	/**
	 * Returns the shared immutable single-filter list, which callers cannot modify.
	 */
	@Override
	public List<DeviceFilterMioty> initialize() {
		// deliver the appropriate device filter array
		return SUPPORTED_DEVICES;
	}

	/**
	 * Leaves the head-parsed data untouched; the app-layer parsers and the decrypt service are not
	 * used.
	 */
	@Override
	public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			AbstractReadingData<F, ISemanticValue> data, byte[] rawFrameBytes, int offset,
			Map<String, IMiotyAppLayerParser> appLayerParsers, IReadoutDecryptSPI deCryptSvc, IInterpretCallable... callables) {
		// default: ignore
		return data;
	}

}
