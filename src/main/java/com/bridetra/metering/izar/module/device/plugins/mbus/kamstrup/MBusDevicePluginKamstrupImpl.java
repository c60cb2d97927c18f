/*
 * Acts as the Kamstrup M-Bus device plugin by routing each interpretation step to the framework's
 * default interpreter, to one of three Kamstrup-specific helpers, or to both. The helpers are
 * created once per plugin instance and kept in final fields, so every call on the same plugin
 * shares them. Device description and view lookups go straight to the defaults. Status merges the
 * default and Kamstrup results. Data interpretation tries the Kamstrup path first and falls back
 * to the default one when that path throws KamstrupDevicePluginException.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup;

import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDeviceFactory;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupExtendedLinkLayerInterpreter;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupInterpreter;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupStatusInterpreter;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * MBus device plugin implementation for Kamstrup meters.
 * </p>
 * <p>
 * It delegates the interpretation steps of an MBus frame to the certain internal interpreters.
 * </p>
 * 
 */
public final class MBusDevicePluginKamstrupImpl extends IMBusDevicePluginSPI {

	private final static Logger LOG = LoggerFactory.getLogger(MBusDevicePluginKamstrupImpl.class);

	/**
	 * Handles data interpretation; a KamstrupDevicePluginException thrown from it is what triggers
	 * the default fallback in interpretData.
	 */
	private final KamstrupInterpreter kamstrupInterpreter = new KamstrupInterpreter();
	private final KamstrupStatusInterpreter kamstrupStatusInterpreter = new KamstrupStatusInterpreter();
	private final KamstrupExtendedLinkLayerInterpreter kamstrupEllInterpreter = new KamstrupExtendedLinkLayerInterpreter();

	@Override
	public List<IMBusDevicePluginSPI.DeviceFilterMBus> initialize() {
		// Hands out the factory's shared unmodifiable list of filters, so the plugin claims
		// exactly the manufacturer, version and medium combinations that the factory can map to a
		// device.
		return KamstrupDeviceFactory.SUPPORTED_DEVICES;
	}

	@Override
	public <F extends AbstractFrameDescMBus, S extends ISemanticValue> int interpretExtendedLinkLayer(AbstractReadingData<F, S> readingData, byte[] rawData, int indexForData, int ciField,
			IReadoutDecryptSPI readoutDecryptSPI, IMBusDevicePluginSPI.IDefaultExtendedLinkLayerInterpreter<S> defaultInterpreter) {
		// The Kamstrup helper runs the default extended link layer interpreter itself and adds
		// only a retry for one failure case, so the returned byte count comes from the default
		// interpreter.
		return kamstrupEllInterpreter.interpretExtendedLinkLayer(readingData, rawData, indexForData, ciField, readoutDecryptSPI, defaultInterpreter);
	}

	@Override
	public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> readingData,
			IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, IInterpretCallable... callables) {
		final List<DeviceErrorDesc> statusDescList = new ArrayList<DeviceErrorDesc>();
		// Default status entries come first and Kamstrup entries are appended after them; nothing
		// is de-duplicated, so an error reported by both appears twice.
		statusDescList.addAll(defaultInterpreter.interpretStatus(readingData));
		statusDescList.addAll(kamstrupStatusInterpreter.determineStatus(readingData, callables));
		return statusDescList;
	}

	@Override
	public <F extends AbstractFrameDescMBus> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> readingData,
			IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, IInterpretCallable... callables) {
		// No Kamstrup-specific handling here; the result is exactly what the default interpreter
		// returns.
		return defaultInterpreter.interpretDeviceDesc(readingData, callables);
	}

	@Override
	public <F extends AbstractFrameDescMBus> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> readingData, IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMBus, ISemanticValue> defaultGetter,
			IInterpretCallable... callables) {
		return defaultGetter.getViewDesc(readingData, callables);
	}

	@Override
	public <F extends AbstractFrameDescMBus> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> readingData, byte[] rawData, int indexForData,
			IReadoutDecryptSPI readoutDecryptSPI, IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMBus, ISemanticValue> defaultInterpreter, IInterpretCallable... callables) {
		AbstractReadingData<F, ISemanticValue> interpreterResult;
		try {
			// Only KamstrupDevicePluginException is caught; any other exception from the Kamstrup
			// interpreter propagates to the caller.
			interpreterResult = kamstrupInterpreter.interpretData(readingData, rawData, indexForData, readoutDecryptSPI, defaultInterpreter, callables);

		} catch (KamstrupDevicePluginException ex) {
			LOG.debug("Cannot process Kamstrup device.", ex);
			// Reruns the step through the default interpreter with the same reading data, raw
			// bytes and start index, so a Kamstrup device that has no model is still decoded
			// generically. The cause is logged only at debug level.
			interpreterResult = defaultInterpreter.interpretData(readingData, rawData, indexForData, readoutDecryptSPI, callables);
		}
		return interpreterResult;
	}

}
