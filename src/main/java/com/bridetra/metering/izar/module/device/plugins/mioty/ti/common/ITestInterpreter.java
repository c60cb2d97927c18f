package com.bridetra.metering.izar.module.device.plugins.mioty.ti.common;

import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

/**
 * interface for test interpreter devices
 */
public interface ITestInterpreter {

	/**
	 * interprets a device description.
	 * 
	 * @param data
	 *            the reading data
	 * @param deviceDescInterpreter
	 *            the default reading interpreter
	 * @param callables
	 *            additional callables
	 * @return the device description
	 */
	<F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(final AbstractReadingData<F, ISemanticValue> data,
			final IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> deviceDescInterpreter,
			final IInterpretCallable... callables);

	/**
	 * interprets the readout data.
	 * 
	 * @param data
	 *            the semantic reading
	 * @param rawReadingBytes
	 *            the raw reading bytes. Can be <code>null</code>.
	 * @param achReadingOffset
	 *            the data reading offset of byte array.
	 * @param decryptSvc
	 *            an instance for decryption or <code>null</code>.
	 * @param dataInterpreter
	 *            the default data interpreter for standard readings
	 * @param callables
	 *            additional callables
	 * @return the semantic reading
	 */
	<F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
			final AbstractReadingData<F, ISemanticValue> data, final byte[] rawReadingBytes,
			final int achReadingOffset, final IReadoutDecryptSPI decryptSvc,
			final IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> dataInterpreter,
			final IInterpretCallable... callables);

}
