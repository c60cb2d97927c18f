/*
 * Holds the state of one connected device for the advanced configuration API: its internal device
 * model, its identification, the configuration settings last set on it, and a ListenerAdapter that
 * forwards model changes to parameter listeners. The model and adapter are fixed at construction,
 * while identification and settings can be replaced through setters. getFoundDevice recovers the
 * scan result the model was created from, if there is one.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.model;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;

/**
 * Default Implementation for {@link IDeviceHandle}
 *
 */
public class DeviceHandleImpl implements IDeviceHandle {
	private final IDeviceModel deviceModel;
	private IDeviceIdentification identification;
	private final ListenerAdapter listenerAdapter;

	/**
	 * This stays null until setConfiguration is called.
	 */
	private ConfigurationSettingsAdv cfg;

	/**
	 * constructor
	 */
	public DeviceHandleImpl(final IDeviceModel model, final IDeviceIdentification identification) {
		this.deviceModel = model;
		this.identification = identification;
		// This must follow the model assignment, because the ListenerAdapter constructor calls
		// getDeviceModel() to subscribe itself.
		this.listenerAdapter = new ListenerAdapter(this);
	}

	/** Getter-Method. **/
	public IDeviceModel getDeviceModel() {
		return this.deviceModel;
	}

	/** Getter-Method. **/
	public ListenerAdapter getListenerAdapter() {
		return this.listenerAdapter;
	}

	/** {@inheritDoc} **/
	@Override
	public IDeviceIdentification getDeviceIdentification() {
		return this.identification;
	}

	/** Getter-Method. **/
	public ConfigurationSettingsAdv getConfiguration() {
		return this.cfg;
	}

	/** Setter-Method. **/
	public void setConfiguration(final ConfigurationSettingsAdv cfg) {
		this.cfg = cfg;
	}

	/** {@inheritDoc} **/
	@Override
	public IScanResult<IApplicationLayer> getFoundDevice() {
		final Object item = getDeviceModel().getDeviceRuntimeData().getCreationItem();

		// The creation item is typed as Object, so anything that is not a scan result, including
		// null, yields null. The cast cannot check the generic argument, which is why the warning
		// is suppressed.
		@SuppressWarnings("unchecked")
		final IScanResult<IApplicationLayer> device = item instanceof IScanResult ? (IScanResult<IApplicationLayer>) item : null;
		return device;
	}

	/** Setter-Method. **/
	public void setDeviceIdentification(final IDeviceIdentification identification) {
		this.identification = identification;
	}

}
