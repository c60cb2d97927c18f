package com.bridetra.metering.izar.module.internal.iface.device;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceInterpreterService;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMatcherService;

/**
 * Simple access to some basic services. <em>Not</em> supposed to be used for calling
 * of the service methods (!), just for retrieving the service instances.
 */
public final class DeviceServicesImpl {

	/** The only instance of this class. */
	public static final DeviceServicesImpl INSTANCE = new DeviceServicesImpl();

	/**
	 * Fields are not synchronized. Each getter returns null until the matching setter has been
	 * called.
	 */
	private IDeviceConfigurationPopUpService deviceConfigurationPopUpService;

	private IDeviceInterpreterService deviceInterpreterService;

	private IDeviceMatcherService deviceMatcherService;

	/**
	 * Private, so INSTANCE is the only instance.
	 */
	private DeviceServicesImpl() {
	}

	/**
	 * Each setter replaces any service set before; passing null clears it.
	 */
	public void setDeviceConfigurationPopUpService(final IDeviceConfigurationPopUpService deviceConfigurationPopUpService) {
		this.deviceConfigurationPopUpService = deviceConfigurationPopUpService;
	}

	public void setDeviceInterpreterService(final IDeviceInterpreterService deviceInterpreterService) {
		this.deviceInterpreterService = deviceInterpreterService;
	}

	public void setDeviceMatcherService(final IDeviceMatcherService deviceMatcherService) {
		this.deviceMatcherService = deviceMatcherService;
	}

	/**
	 * Getter of the deviceConfigurationPopUpService.
	 * @return The service (IDeviceConfigurationPopUpService)
	 */
	public IDeviceConfigurationPopUpService getDeviceConfigurationPopUpService() {
		return deviceConfigurationPopUpService;
	}

	/**
	 * Getter of the deviceInterpreterService.
	 * @return The service (IDeviceInterpreterService)
	 */
	public IDeviceInterpreterService getDeviceInterpreterService() {
		return deviceInterpreterService;
	}

	public IDeviceMatcherService getDeviceMatcherService() {
		return deviceMatcherService;
	}

}
