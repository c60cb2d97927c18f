package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.common.MeterDevice;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;

import java.util.List;

/**
 * Service definition with which all device configurations can be determined, which fit to the submitted scanresult / deviceidentification
 */
public interface IDeviceMatcherService {

	/**
	 * Searches all device configurations, which fit to the submitted meter device (which originates from a meterscan with FullScan, for example). First the manufacturer
	 * of the devices is determined and afterwards all matching device configurations
	 * 
	 * @param meterDevice
	 *            the meter device to be searched in all available device configurations
	 * @return the devices which fit to the search criteria, null if the manufacturer could not be determined because of an invalid id
	 */
	IDeviceStaticData searchDeviceProperties(MeterDevice meterDevice);

	/**
	 * Searches all device configurations, which fit to the submitted scanresult (which originates from a meterscan with FullScan, for example). First the manufacturer
	 * of the devices is determined and afterwards all matching device configurations
	 * 
	 * @param deviceData
	 *            the scanresult to be searched in all available device configurations
	 * @return the devices which fit to the search criteria, null if the manufacturer could not be determined because of an invalid id
	 */
	IDeviceStaticData searchDeviceProperties(IScanResult<?> deviceData);

	/**
	 * Searches all device configurations, which fit to the submitted device identification (which originates from a meterscan with FullScan or PartialScan, for example). First the manufacturer
	 * of the devices is determined and afterwards all matching device configurations
	 * 
	 * @param deviceData
	 *            the device identification to be searched in all available device configurations
	 * @return the devices which fit to the search criteria, null if the manufacturer could not be determined because of an invalid id
	 */
	IDeviceStaticData searchDeviceProperties(IDeviceIdentification deviceData);

	/**
	 * Searches all device configurations, which match to the submitted scanresult. In contrary to the searchDeviceProperties method,
	 * the firmware is not taken into account, so there may be more than one matching device configuration.
	 * @param scanresult
	 *            the scan result
	 * @return All <code>IDeviceProperties</code> of matching devices.
	 */
	List<IDeviceStaticData> searchDevicePropertiesNoFirmware(IScanResult<?> scanresult);

}
