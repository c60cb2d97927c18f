package com.bridetra.metering.izar.icon.api;

/**
 * A callback interface to provide some additional image for a new device, provides the complete path to access the image.
 */
public interface IAdditionalDeviceImageProvider {

	/**
	 * Provides the image path of given device
	 * 
	 * @param device device to render
	 * @return complete path of image
	 */
	String provide(Object device);

}
