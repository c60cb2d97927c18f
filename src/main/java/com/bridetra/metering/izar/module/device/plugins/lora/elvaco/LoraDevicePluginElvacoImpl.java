/*
 * Routes LoRa readings to a product-specific payload interpreter chosen by a DevEUI prefix. Each
 * step (status, device description, view description, data) looks up the interpreter from the
 * frame's DevEUI and also passes it the default interpreter. When no prefix matches, the default
 * interpreter handles the step alone. Both lookup tables are static, built once and unmodifiable,
 * so all instances share them.
 */
package com.bridetra.metering.izar.module.device.plugins.lora.elvaco;

import com.bridetra.metering.izar.module.device.plugins.lora.elvaco.impl.IPayloadInterpret;
import com.bridetra.metering.izar.module.device.plugins.lora.elvaco.impl.PayloadInterpretOmsApl;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.ILoraDevicePluginSPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class LoraDevicePluginElvacoImpl extends ILoraDevicePluginSPI {

	/**
	 * Device filter returned by initialize; it holds the six-character prefix "94193A", which
	 * every key of the interpreter table also starts with.
	 */
	private static final List<DeviceFilterLora> SUPPORTED_DEVICES;
	static {
		List<DeviceFilterLora> support = new LinkedList<DeviceFilterLora>();
		support.add(new DeviceFilterLora("94193A"));
		SUPPORTED_DEVICES = Collections.unmodifiableList(support);		
	}

	/**
	 * Maps ten-character DevEUI prefixes to interpreters; the three keys differ only in their last
	 * two characters, and all three map to the same OMS APL interpreter.
	 */
	private static final Map<String, IPayloadInterpret> DEVICES_MAPPING;
	static {
		Map<String, IPayloadInterpret> mapping = new HashMap<String, IPayloadInterpret>();
		mapping.put("94193A0101", PayloadInterpretOmsApl.INSTANCE);
		mapping.put("94193A0103", PayloadInterpretOmsApl.INSTANCE);
		mapping.put("94193A0104", PayloadInterpretOmsApl.INSTANCE);
		DEVICES_MAPPING = Collections.unmodifiableMap(mapping);		
	}
	
	
	
	@Override
	public List<DeviceFilterLora> initialize() {
		// no initialization necessary
		return SUPPORTED_DEVICES;
	}

	/**
	 * No product-specific header handling is done here; the reading data is returned exactly as it
	 * came in.
	 */
	@Override
	public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			AbstractReadingData<F, ISemanticValue> data, byte[] rawData, int offset, IInterpretCallable... callables) {
		return data;
	}

	@Override
	public <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(
			AbstractReadingData<F, ISemanticValue> data,
			IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
			IInterpretCallable... callables) {

		// Each routed method repeats this lookup on the frame's DevEUI. A null result selects the
		// default interpreter; otherwise the product interpreter also receives the default, so it
		// can delegate to it.
		IPayloadInterpret pi = getProductInterpreter(data.getFrameDescription().getDevEui().getUid());
		return ((pi == null) ? defaultInterpreter.interpretStatus(data, callables) :
			pi.determineStatus(data, defaultInterpreter, callables));
	}

	@Override
	public <F extends AbstractFrameDescLora> DeviceDesc interpretDeviceDesc(
			AbstractReadingData<F, ISemanticValue> readingData,
			IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
			IInterpretCallable... callables) {

		IPayloadInterpret pi = getProductInterpreter(readingData.getFrameDescription().getDevEui().getUid());
		return ((pi == null) ? defaultInterpreter.interpretDeviceDesc(readingData, callables) :
			pi.interpretDeviceDesc(readingData, defaultInterpreter, callables));
	}

	@Override
	public <F extends AbstractFrameDescLora> DeviceViewDesc getViewDesc(
			AbstractReadingData<F, ISemanticValue> readingData,
			IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescLora, ISemanticValue> defaultGetter,
			IInterpretCallable... callables) {
		
		IPayloadInterpret pi = getProductInterpreter(readingData.getFrameDescription().getDevEui().getUid());
		return ((pi == null) ? defaultGetter.getViewDesc(readingData, callables) :
			pi.getViewDesc(readingData, defaultGetter, callables));
	}

	@Override
	public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(
			AbstractReadingData<F, ISemanticValue> eventsData, byte[] rawData, int offset,
			IReadoutDecryptSPI readoutDecrypt,
			IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
			IInterpretCallable... callables) {
		
		IPayloadInterpret pi = getProductInterpreter(eventsData.getFrameDescription().getDevEui().getUid());
		return ((pi == null) ? defaultInterpreter.interpretData(eventsData, rawData, offset, readoutDecrypt,
				callables) :
				pi.interpretData(eventsData, rawData, offset, readoutDecrypt, defaultInterpreter, callables));
	}

	private IPayloadInterpret getProductInterpreter(String devEui) {
		IPayloadInterpret rc = null;
		// longest matching DevEUI prefix wins
		for (int i = 11; (i >= 7) && (rc == null); i--) {
			// Prefix lengths 11 down to 7 are tried, and the loop stops on the first hit. For
			// DevEUI "94193A0103ABCDEF", length 11 gives "94193A0103A" (no key) and length 10
			// gives "94193A0103" (hit). StringUtils.substring stops at the end of a shorter string
			// and yields null for a null DevEUI, so in that case the lookup finds nothing.
			rc = DEVICES_MAPPING.get(StringUtils.substring(devEui, 0, i)); 
		}
		// Null when no prefix matched; the callers treat this as the signal to use the default
		// handling.
		return rc;
	}
}
