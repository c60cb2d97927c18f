/*
 * Serves the device handle operations by turning each API handle into its device model through the
 * model helper and handing the work to the shared device service util. An API operation is either
 * a default operation, mapped to a model default operation, or an ordinary one, looked up among
 * the model screen's operations. Support, permission, listing and parameter lookup all build on
 * that mapping, and a configuration read additionally saves the readout, refreshes the parameters
 * and resets change tracking. Both helpers are shared static singletons.
 */
package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;

import java.util.ArrayList;
import java.util.List;

/**
 * see {@link IDeviceUtilSPI}: the operations of a device handle run on its device model.
 */
public class DeviceUtilImplV1R0 implements IDeviceUtilSPI {

	/**
	 * Model helper
	 */
	private static final ModelHelper modelHelper = ModelHelper.INSTANCE;

	/**
	 * device service util
	 */
	private static final IDeviceServiceUtil deviceServiceUtil = DeviceServiceUtilImpl.INSTANCE;

	/**
	 * Constructor
	 */
	public DeviceUtilImplV1R0() {
		// Runs on every construction, not once per class, so each new instance calls the
		// initializer again.
		Initializer.INSTANCE.initDeviceConfig();
	}

	@Override
	public ConfigurationSettingsAdv getConfiguration(final IDeviceHandle deviceHandle) {
		// The handle must be a DeviceHandleImpl; any other IDeviceHandle implementation fails here
		// with a ClassCastException.
		return ((DeviceHandleImpl) deviceHandle).getConfiguration();
	}

	@Override
	public void setConfiguration(final IDeviceHandle deviceHandle, final ConfigurationSettingsAdv config) {
		((DeviceHandleImpl) deviceHandle).setConfiguration(config);
		// the user's role and password are the key of the SITP layer the handle factory stacked for the role concept
		final IApplicationLayer layer = modelHelper.getModelDeviceFromApi(deviceHandle).getDeviceRuntimeData().getApplicationLayer();
		// A null config gives UNSUPPORTED, which skips the key update below and so keeps
		// config.getUserRolePassword() from being reached with a null config.
		final IzarKeyType keyType = config == null ? IzarKeyType.UNSUPPORTED : IzarKeyType.getByKeyRoleName(config.getUserRole());
		// The key is set only when all three hold: the layer is SITP, the role maps to a supported
		// key type and a password exists; otherwise the layer keeps whatever key it had.
		if (layer instanceof IApplicationLayerSitp && keyType != IzarKeyType.UNSUPPORTED && config.getUserRolePassword() != null) {
			// The password string becomes the key as a HexString, paired with the key id of the
			// role's key type.
			layer.getParams().setSitpKeyInformation(new SitpKeyInformation(keyType.getKeyId(), new HexString(config.getUserRolePassword())));
		}
	}

	@Override
	public boolean isOperationPermitted(final IDeviceHandle device, final EnumDeviceOperation operation) {
		final IDeviceModel model = modelHelper.getModelDeviceFromApi(device);
		// The && short-circuits, so permission is asked of the service util only for operations
		// the model supports; the default flag picks which helper translates the API operation to
		// a model operation.
		return isOperationSupported(device, operation) && (operation.isDefaultOperation()
				? deviceServiceUtil.isOperationExecutionPermitted(model, modelHelper.getModelDefaultOperationFromApiOperation(operation))
				: deviceServiceUtil.isOperationExecutionPermitted(model, modelHelper.getModelOperationFromApiOperation(operation)));
	}

	@Override
	public boolean isOperationSupported(final IDeviceHandle device, final EnumDeviceOperation operation) {
		final IDeviceModel model = modelHelper.getModelDeviceFromApi(device);
		// Default operations are looked up through the service util; the rest are searched by name
		// among the screen's operations.
		if (operation.isDefaultOperation()) {
			return deviceServiceUtil.getOperation(model, modelHelper.getModelDefaultOperationFromApiOperation(operation)) != null;
		}
		return findOperation(model, operation) != null;
	}

	@Override
	public List<EnumDeviceOperation> getOperations(final IDeviceHandle device) {
		final List<EnumDeviceOperation> operations = new ArrayList<>();
		// Walks all API operations in declaration order, so the list keeps that order and holds
		// only those both supported and permitted; each check looks the model up again.
		for (final EnumDeviceOperation operation : EnumDeviceOperation.values()) {
			if (isOperationPermitted(device, operation)) {
				operations.add(operation);
			}
		}
		return operations;
	}

	@Override
	public List<IParameter> getOperationParameters(final IDeviceHandle device, final EnumDeviceOperation operation) {
		final List<IParameter> parameters = new ArrayList<>();
		// Default operations get no parameters here: the model operation stays null and the list
		// comes back empty, as it also does when no screen operation has the name.
		final IOperation modelOperation = operation.isDefaultOperation() ? null
				: findOperation(modelHelper.getModelDeviceFromApi(device), operation);
		if (modelOperation != null) {
			for (final IParameterValue parameter : modelOperation.getParameters()) {
				// Each model parameter is converted by the helper, keeping the model's order.
				parameters.add(modelHelper.getApiParameterFromModel(parameter));
			}
		}
		return parameters;
	}

	@Override
	public IDeviceOperationResult executeOperation(final IDeviceHandle device, final EnumDeviceOperation operation,
			final ITaskController taskMonitor) throws DeviceException {
		final IDeviceModel model = modelHelper.getModelDeviceFromApi(device);
		final IDeviceOperationResult result = operation.isDefaultOperation()
				? deviceServiceUtil.executeOperation(model, modelHelper.getModelDefaultOperationFromApiOperation(operation), taskMonitor)
				: deviceServiceUtil.executeOperation(model, modelHelper.getModelOperationFromApiOperation(operation), taskMonitor);
		// The follow-up runs only for a configuration read and only after the operation returned;
		// if it throws a DeviceException none of it runs.
		if (operation == EnumDeviceOperation.READ_CONFIGURATION) {
			deviceServiceUtil.saveReadoutRamState(model); // the last readout the getters and setters compare with
			// the parameters show what the read filled in, the meter's own: a write after it sends only what the user changes
			deviceServiceUtil.refreshParameterValues(model);
			// Cleared last, after the refresh, so tracking of user edits starts from the state
			// just read.
			deviceServiceUtil.resetChanges(model);
		}
		return result;
	}

	@Override
	public List<DeviceErrorDesc> getStatus(final IDeviceHandle deviceHandle) {
		// The runtime data is cast to DeviceRuntimeData to reach getStatus; runtime data of
		// another type fails with a ClassCastException.
		return ((DeviceRuntimeData<?, ?>) modelHelper.getModelDeviceFromApi(deviceHandle).getDeviceRuntimeData()).getStatus();
	}

	/** The model's operation of the screen with the API operation's name; null if the model has none of that name. */
	private static IOperation findOperation(final IDeviceModel model, final EnumDeviceOperation operation) {
		for (final IOperation modelOperation : model.getRuntimeUiScreen().getOperations()) {
			// Operations without an ID are skipped; matching compares enum constant names as
			// strings, so the model's ID and EnumDeviceOperation must spell an operation alike,
			// and the first match in screen order wins.
			if (modelOperation.getID() != null && modelOperation.getID().name().equals(operation.name())) {
				return modelOperation;
			}
		}
		return null;
	}
}
