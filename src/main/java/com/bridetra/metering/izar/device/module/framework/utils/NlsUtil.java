/*
 * Singleton that maps device-model and UI-model objects to display names and resource-bundle keys.
 * Keys for raw model objects come from DeviceModelNameParser: groups give GROUP_..., operations
 * OP_... and parameters PARAM_.... UI operations and parameters reuse the key of the device object
 * they wrap, and names fall back to "" when nothing is wrapped.
 */
package com.bridetra.metering.izar.device.module.framework.utils;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;

public final class NlsUtil {

	public static final NlsUtil INSTANCE = new NlsUtil();

	private NlsUtil() {
	}

	public String getName(final IUIOperation operation) {
		return operation.getDeviceOperation() != null ? operation.getDeviceOperation().getName() : "";
	}

	public String getName(final IUIParameter parameter) {
		return parameter.getParameter() != null ? parameter.getParameter().getName() : "";
	}

	public String getNLSKey(final IUIGroup group) {
		return DeviceModelNameParser.getNLSGroupKeyName(group.getName());
	}

	public String getNLSKey(final IUIOperation operation) {
		// The guard tests the UI operation's own name and then takes the key from its device
		// operation; an empty name gives "" without touching it.
		return operation.getName() != null && !operation.getName().isEmpty()
				? operation.getDeviceOperation().getNLSKey()
				: "";
	}

	public String getNLSKey(final IUIParameter parameter) {
		return parameter.getName() != null && !parameter.getName().isEmpty() ? parameter.getParameter().getNLSKey()
				: "";
	}

	public String getNLSKey(final IOperation operation) {
		return DeviceModelNameParser.getOperationKeyName(operation.getName());
	}

	public String getNLSKey(final IParameter parameter) {
		return DeviceModelNameParser.getParameterLabelKeyName(parameter.getName());
	}

}
