package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

/**
 * Service definition by which runtime model and conversion functionality is created according to its device module
 * implementation. The device modules have to be registered via the {@link #init(EnumDeviceModule...)} method.<br/>
 * A runtime model contains the technical details for a representation of a meter and its states.<br/>
 * Conversion functionality is encapsulated in a model element as callback methods, which are used for custom handling of
 * parameters or ram data.
 * Therefore a {@link DeviceRuntimeData} object is used, which contains the {@link IDeviceStaticData} model element, 
 * and links to a {@link ITaskController} which handles communication of the 
 * application layer, used in {@link DeviceRuntimeData#getHandlerRuntimeData()}.
 */
public interface IDeviceModelCreationService {
	
	/**
	 * Registers the given {@link EnumDeviceModule}s. This needs to be done, else no {@link IDeviceModel}s can be created.
	 * @param modules
	 * 			the {@link EnumDeviceModule}s to be registered
	 */
	void init(EnumDeviceModule... modules);
	
	/**
	 * Creates a {@link IDeviceModel} and initialises its content.<br/>
	 * All parameter and ram values get decoded. For parameters that is done after 
	 * {@link IParameterService#getCommunicationMode(IParameter)} was executed.<br/> 
	 * All parameter values, read during scan and available in {@link DeviceRuntimeData#getDeviceIdentification}'s 
	 * {@link IDeviceIdentification#getScanParameterValues()}, are assigned.<br/>
	 * After successful creation, the passed {@link DeviceRuntimeData} is updated with the created {@link IDeviceModel}.
	 * @param deviceRuntimeData
	 * 			the {@link DeviceRuntimeData} with connected runtime data as {@link ISession} for a communication 
	 * @return the {@link IDeviceModel}; can be <code>null</code>, if the deviceRuntimeData doesn't hold a static data
	 * @throws DeviceServiceInitialisationException
	 * 			if no suitable device model compiled by a {@link IModuleCompileService} could be found
	 * or any other internal critical error occurred during execution of service sub routines
	 */
	IDeviceModel createDeviceModel(IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData) throws DeviceServiceInitialisationException;

}
