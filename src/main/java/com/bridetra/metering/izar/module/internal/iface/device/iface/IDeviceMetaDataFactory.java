package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

/**
 * Service definition by which a {@link IDeviceRuntimeData} can be created either from scanresult, or from meter device.<br/>
 * A {@link IDeviceRuntimeData} encapsulates the {@link IDeviceIdentification}, a data object, 
 * which contains information extracted from a scan result, and a connected {@link ITaskController}.<br/>
 * A {@link IDeviceRuntimeData} is used for creating a runtime and a static model.
 */
public interface IDeviceMetaDataFactory {

	/**
	 * Creates a {@link IDeviceRuntimeData} without a {@link ITaskController} and a timeout.
	 * @param scanResult
	 * 			the scanresult containing data used for generating the {@link IDeviceIdentification} part of the {@link IDeviceRuntimeData}
	 * @param communicationSettings
	 * 			 the communication settings, containing timing relevant variables for communication
	 * @return The {@link IDeviceRuntimeData}
	 */
	<L extends IApplicationLayer> IDeviceRuntimeData<L, IScanResult<L>> createDeviceRuntimeData(IScanResult<L> scanResult,
			ConfigurationCommunicationSettings communicationSettings);

	/**
	 * Creates a {@link IDeviceRuntimeData} by using the given parameters.
	 * @param scanResult
	 * 			the scanresult containing data used for generating the {@link IDeviceIdentification} part of the {@link IDeviceRuntimeData}
	 * @param isWithSession
	 * 			if <code>true</code> creates a physical connection and a session for the application
	 * 			layer of the communication settings used in an application task. If <code>false</code>
	 * 			doing only the creation of the resource.
	 * @param communicationSettings
	 * 			 the communication settings, containing timing relevant variables for communication
	 * @return The {@link IDeviceRuntimeData}
	 */
	<L extends IApplicationLayer> IDeviceRuntimeData<L, IScanResult<L>> createDeviceRuntimeData(IScanResult<L> scanResult,
			boolean isWithSession, ConfigurationCommunicationSettings communicationSettings);

	/**
	 * Creates a {@link IDeviceRuntimeData} by using the given parameters.
	 * @param runtimeData
	 * 			the {@link IHandlerRuntimeData} with connected runtime data as {@link ISession} for a communication 
	 * @param ddi
	 * 			the  {@link IDeviceIdentification} to be used as {@link DeviceRuntimeData#getDeviceIdentification()}
	 * @return The {@link IDeviceRuntimeData}
	 */
	<L extends IApplicationLayer, T> IDeviceRuntimeData<L, T> createDeviceRuntimeData(T runtimeData, IDeviceIdentification ddi);

}
