/*
 * Plugs MIU devices into LoRa readout. It declares which organizationally unique identifiers it
 * accepts, and it hands status, device description and data interpretation to MIU-specific
 * helpers. For status and data it builds a new MiuMetaDataProvider from the callbacks on each
 * call, so a caller-supplied metadata provider can override units. The default interpreters passed
 * in by the framework are not used by any method here.
 */
package com.bridetra.metering.izar.module.device.plugin.lora.stella;

import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.device.MiuDeviceDescriptionExtractor;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.interpretation.MiuInterpreter;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusInterpreter;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MiuDevicePlugin extends ILoraDevicePluginSPI {

	/**
	 * Two six-digit hex identifiers; the list is unmodifiable, so the filter list built from it
	 * cannot change these shared constants.
	 */
	public static final List<String> SUPPORTED_ORGANIZATIONALLY_UNIQUE_IDENTIFIER = Collections
			.unmodifiableList(Arrays.asList("94A40C", "001101"));

	@Override
	public List<DeviceFilterLora> initialize() {
		// A new mutable list is built on each call, with one DeviceFilterLora per identifier in
		// list order, which gives two filters here.
		List<DeviceFilterLora> supportedOrganizationallyUniqueIdentifier = new ArrayList<>();
		for (String aOui : SUPPORTED_ORGANIZATIONALLY_UNIQUE_IDENTIFIER) {
			supportedOrganizationallyUniqueIdentifier.add(new DeviceFilterLora(aOui));
		}
		return supportedOrganizationallyUniqueIdentifier;
	}

	@Override
	public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> postHeadParsing(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawFrame, final int position,
			final IInterpretCallable... callbacks) {
		return null;
	}

	@Override
	public <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescLora, ISemanticValue> defaultStatusInterpreter,
			final IInterpretCallable... callbacks) {
		// The framework's default status interpreter is ignored. The provider takes the first
		// ILoraMetaDataProvider found among the callbacks and otherwise falls back to the built-in
		// MIU units.
		return MiuStatusInterpreter.determineStatus(data, new MiuMetaDataProvider(callbacks));
	}

	@Override
	public <F extends AbstractFrameDescLora> DeviceDesc interpretDeviceDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescLora, ISemanticValue> defaultDeviceDescInterpreter,
			final IInterpretCallable... callbacks) {
		// The description comes only from the reading data; the default interpreter and the
		// callbacks are not used.
		return MiuDeviceDescriptionExtractor.getMiuDeviceDescription(data);
	}

	@Override
	public <F extends AbstractFrameDescLora> DeviceViewDesc getViewDesc(
			final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescLora, ISemanticValue> defaultViewDescGetter,
			final IInterpretCallable... callbacks) {
		return null;
	}

	@Override
	public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawFrame, final int position,
			final IReadoutDecryptSPI readoutDecryptService,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescLora, ISemanticValue> defaultDataInterpreter,
			final IInterpretCallable... callbacks) {
		// Passes the raw frame and the decrypt service to the MIU interpreter; the position and
		// the default data interpreter are not forwarded.
		return MiuInterpreter.interpretData(data, rawFrame, readoutDecryptService, new MiuMetaDataProvider(callbacks));
	}

}
