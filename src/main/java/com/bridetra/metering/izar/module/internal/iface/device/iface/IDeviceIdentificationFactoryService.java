package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

/**
 * Service definition with which data to identify a meter device can be gathered according to a scanresult.
 */
public interface IDeviceIdentificationFactoryService {

	/**
	 * Creates an instance of <code>DeviceData</code> containing all attributes which provide a unique identification
	 * for a meter device. The device data can be used for example to create a configuration for a meter device.
	 * 
	 * @param deviceRuntimeData
	 *            the runtime data which is analysed to fill the device data
	 * @return the <code>DeviceData</code>
	 */
	IDeviceIdentification createDeviceData(IDeviceRuntimeData<?, ?> deviceRuntimeData);

}
