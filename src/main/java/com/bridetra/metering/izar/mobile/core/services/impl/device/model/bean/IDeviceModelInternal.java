/*
 * Extends the device model interface with accessors to its internals: annotations, the parameter
 * and RAM enum classes, the RAM cache and RAM command listener, per-parameter and profile
 * listeners, the static device description, and the EMF command stack and editing domain for UI
 * edits. Seven of these methods share name and return type with getters on ObjectCache, and
 * getObjectCache returns such a holder, so an implementation can answer them from it.
 * setDeviceRuntimeData takes runtime data with any application-layer and creation item type.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamCommandListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelListener;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The internal interface for the IDeviceModel.
 */
@KeepImplementations
public interface IDeviceModelInternal extends IDeviceModel {

	Map<Class<?>, Object> getAdditionalObjectCache();

	IDeviceAnnotations getAnnotations();

	/**
	 * Keyed by one parameter value, unlike getProfileListeners, which takes no argument.
	 */
	List<IDeviceModelListener> getListeners(IParameterValue pParameterValue);

	ObjectCache getObjectCache();

	Class<? extends IEnumParameters> getParametersEnumClass();

	List<IDeviceProfileListener> getProfileListeners();

	IRamCache getRamCache();

	RamCommandListener getRamCommandListener();

	Class<? extends IEnumParameters> getRamEnumClass();

	IDevice getStaticDeviceModel();

	CommandStack getUiCommandStack();

	EditingDomain getUiEditingDomain();

	void setDeviceRuntimeData(IDeviceRuntimeData<? extends IApplicationLayer, ?> aDeviceRuntimeData);

}
