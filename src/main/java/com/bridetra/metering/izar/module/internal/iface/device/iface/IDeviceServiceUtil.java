package com.bridetra.metering.izar.module.internal.iface.device.iface;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;

import java.util.List;

/**
 * An interface with which the handling of the different services can be controlled externally.<br>
 * All methods provide functionality for reading, editing, confirming and cancelling of device data and its values.<br/>
 * Moreover, handling with readout functionality plays an important role too.
 * The {@link IDeviceModel} is passed into most methods and is accessed and edited with using different services and utility methods, of this 
 * interface and {@link RAMUtil} and {@link ParameterUtil}, to provide the functionality for device data fetching and confirmation.
 */
public interface IDeviceServiceUtil {

	/**
	 * Searches and returns all <code>Parameter</code>s in a device model, that are marked invalid in the given
	 * <code>MeterDevice</code>.
	 * 
	 * @param deviceModel
	 *            the device model to be searched for invalid parameters
	 * @return all invalid parameters of the device is returned
	 */
	List<IParameterValue> findInvalidParameters(IDeviceModel deviceModel);

	/**
	 * Invokes the device operation given by the {@link EnumDeviceOperation} and submits it to its executing service.
	 *
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status.
	 * @param enumOperation
	 *            the operation to be executed
	 * @param taskController
	 * 			 a {@link ITaskController} that can be used by the service implementation for reading and writing data to the device and for cancelling the operation.
	 * See the responsible device operation implementation which kind of controller is connected to.
	 * @return the result of an executed <code>DeviceOperation</code> by a <code>DeviceService</code>
	 * @throws DeviceException
	 *             if an <code>exception</code> occurs during device communication
	 */
	IDeviceOperationResult executeOperation(IDeviceModel deviceModel, EnumDeviceOperation enumOperation, ITaskController taskController)
			throws DeviceException;
	
	/**
	 * Invokes a device operation, by using the given {@link EnumDeviceDefaultOperation} and submits it to
	 * its executing service.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status.
	 * @param defaultOperation
	 *            the default operation to be executed
	 * @param taskController
	 * 			 a {@link ITaskController} that can be used by the service implementation for reading and writing data to the device and for cancelling the operation.
	 *           See the responsible device operation implementation which kind of controller is connected to.
	 * @return the result of an executed <code>DeviceOperation</code> by a <code>DeviceService</code>
	 * @throws DeviceException
	 *            if requested <code>DeviceOperation</code> has faulty implementation or did not found
	 */
	IDeviceOperationResult executeOperation(IDeviceModel deviceModel, EnumDeviceDefaultOperation defaultOperation, ITaskController taskController)
			throws DeviceException;

	/**
	 * Returns the <code>IDeviceOperation</code>, by which the given {@link EnumDeviceDefaultOperation} is implemented in the given {@link IDeviceModel}.
	 * @param enumOperation
	 * 			the {@link EnumDeviceDefaultOperation} to retrieve the {@link IDeviceOperation} implementation in the {@link IDeviceModel} for.
	 * @param deviceModel
	 * 			the {@link IDeviceModel} used as a container of operation implementations, 
	 * from which the {@link IDeviceOperation} that implements the {@link EnumDeviceDefaultOperation}
	 * @return the found <code>IDeviceOperation</code> that has been implemented in the given {@link EnumDeviceDefaultOperation}, 
	 * and thus can be handled by {@link IDeviceConfigurationService#getRuntimeService(IDeviceOperation)}.
	 */
	IDeviceOperation getOperation(IDeviceModel deviceModel, EnumDeviceDefaultOperation enumOperation);

	/**
	 * Finds the operation instance with the given method name.
	 * @param deviceModel the related device model
	 * @param methodName the method name of the operation
	 * @return the found operation
	 */
	@Deprecated
	IDeviceOperation findOperationInstance(IDeviceModel deviceModel, String methodName);

	/**
	 * Finds the operation instance of the given type.
	 * @param deviceModel the related device model
	 * @param type the type of the operation
	 * @return the found operation
	 */
	@Deprecated
	<O extends IDeviceOperation> O findOperationInstance(IDeviceModel deviceModel, Class<O> type);

	/**
	 * Checks if the given <code>DeviceOperation</code> is permitted to execute.<br>
	 * An operation is permitted to execute if the user privilege set of the <code>IDeviceModel</code> and of the operation have a matching role (= intersection).<br/>
	 *
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param enumOperation
	 *            the operation to be checked
	 * @return <code>true</code>, if the operation is allowed to be executed
	 * @see #isOperationExecutionPermitted(IDeviceModel, EnumDeviceDefaultOperation)
	 */
	boolean isOperationExecutionPermitted(IDeviceModel deviceModel, EnumDeviceOperation enumOperation);

	/**
	 * Checks if the given <code>DeviceOperation</code> is permitted to execute by using a {@link EnumDeviceDefaultOperation}.<br>
	 * An operation is permitted to execute if the user privilege set of the <code>IDeviceModel</code> and of the {@link IDeviceOperation} have a matching role (= intersection).<br/>
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param defaultOperation
	 *            the language foundation representing the interface operation in the <code>IDeviceModel</code> to be checked
	 * @return <code>true</code>, if the {@link EnumDeviceDefaultOperation} is implemented by a {@link IDeviceOperation} which itself is allowed to be executed
	 * @see #isOperationExecutionPermitted(IDeviceModel, EnumDeviceOperation)
	 */
	boolean isOperationExecutionPermitted(IDeviceModel deviceModel, EnumDeviceDefaultOperation defaultOperation);

	/**
	 * Closes a <code>Session</code> (= connected DataSourece, its connections and user) in the given <code>HandlerRuntimeData</code>, which itself is an attribute in the given {@link IDeviceModel}.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param taskController
	 * 			 a {@link ITaskController} that can be used by the service implementation for reading and writing data to the device and for cancelling the operation.
	 * See the responsible device operation implementation which kind of controller is connected to.
	 * @throws DeviceException
	 *             if an <code>ConnectionException</code> or <code>SessionException</code> occurs during execution
	 * @see IDataSource
	 */
	void closeConnection(IDeviceModel deviceModel, ITaskController taskController) throws DeviceException;
	
	/**
	 * Closes a <code>Session</code> (= connected DataSourece, its connections and user) in the given {@link IDeviceRuntimeData}, which itself contains the {@link ISession}.
	 * 
	 * @param deviceRuntimeData
	 *            the container of a <code>Session</code> and its related principal.
	 * @param taskController
	 * 			 a {@link ITaskController} that can be used by the service implementation for reading and writing data to the device and for cancelling the operation.
	 * See the responsible device operation implementation which kind of controller is connected to.
	 * @throws DeviceException
	 *             if an <code>ConnectionException</code> or <code>SessionException</code> occurs during execution
	 * @see IDataSource
	 */
	void closeConnection(IDeviceRuntimeData<?, ?> deviceRuntimeData, ITaskController taskController) throws DeviceException;

	/**
	 * Opens a <code>Session</code> (= connected DataSourece, its connections and user) in the given <code>HandlerRuntimeData</code>, which itself is an attribute in the given {@link IDeviceModel}.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param taskController
	 * 			 a {@link ITaskController} that can be used by the service implementation for reading and writing data to the device and for cancelling the operation.
	 * See the responsible device operation implementation which kind of controller is connected to.
	 * @param physicalConnection
	 *            <code>true</code> if the connection is physical, else <code>false</code>
	 * @throws DeviceException
	 *             if an <code>ConnectionException</code> or <code>SessionException</code> occurs during execution
	 * @see IDataSource
	 */
	void openConnection(IDeviceModel deviceModel, ITaskController taskController, boolean physicalConnection) throws DeviceException;

	/**
	 * Copy the RAM values of <code>DeviceModel.ramManager.ramvalues</code> to the <code>DeviceModel.ramManager.oldramvalues</code> in order to save the current state of the RAM in case of an operation applications' discarding
	 * call.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @throws DeviceException
	 *             Could occur if there are restrictions concerning a RAM range's modification bits controlling the "write access" to ram parameters
	 */
	void saveReadoutRamState(IDeviceModel deviceModel) throws DeviceException;
	
	/**
	 * Resets the changes made to the RAM of the given <code>IDeviceModel</code>.
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 */
	void resetChanges(IDeviceModel deviceModel);

	/**
	 * Updates the communication settings of the given <code>IDeviceModel</code> to the tcp-settings of the connected meter.
	 * For updating the settings into the model, all parameters with attribute being {@link EnumParameterCallback#UPDATECOMMUNICATIONSETTINGS_PATTERNENABLED}
	 * are taken and their values are read out of the ram and so updated in the {@link MeterDevice}' {@link CommunicationSettings} of the Model and in a CommunicationsSettings
	 * stored already in the {@link DeviceModelDynamicConfiguration}.
	 * Afterwards,the connection is closed for an applied update of the connection settings; a call to
	 * {@link #openConnection(IDeviceModel, ITaskController, boolean)} reconnects the configured device with the new
	 * tcp connection settings. This also takes care about the new content in the RamManagers old RamValues!!
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 */
	void updateConnectionSettings(IDeviceModel deviceModel);

	/**
	 * Returns a collection of all available <code>Range</code> names, that is included in the device's model.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @return a collection of all available <code>Range</code> names, that is included in the device's model
	 */
	List<String> getRamRangeNames(IDeviceModel deviceModel);

	/**
	 * Returns the user roles which are allowed to write the <code>Range</code> with the given name.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param rangeName
	 *            the name of the range
	 * @return the user roles allowed to write the range
	 * @see {@link #getRamRangeRolesReading(IDeviceModel, String) getRamRangeRolesReading}
	 */
	List<EnumUserRole> getRamRangeRolesWriting(IDeviceModel deviceModel, String rangeName);

	/**
	 * Returns the user roles which are allowed to read the <code>Range</code> with the given name.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 * @param rangeName
	 *            the name of the range
	 * @return the user roles allowed to read the range
	 * @see {@link #getRamRangeRolesWriting(IDeviceModel, String) getRamRangeRolesWriting}
	 */
	List<EnumUserRole> getRamRangeRolesReading(IDeviceModel deviceModel, String rangeName);

	/**
	 * Returns the value of the RAM value with the given name as HexString, or null, if the value could not be found.
	 */
	HexString getRamValue(IDeviceModel deviceModel, String ramValueName);

	/**
	 * A range is defined by its name and consists of a start and end address.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device
	 * @param rangeName
	 *            the name of the range
	 * @return Pair(start,endAddress)
	 */
	Pair<Integer, Integer> getRamRangeBounds(IDeviceModel deviceModel, String rangeName);

	/**Sets the given value to the given parameter value of the device model.*/
	<T> void setParameterValue(IDeviceModel deviceModel, IParameterValue parameterValue, T value);

	/**
	 * Refreshes the given parameter value of the given <code>IDeviceModel</code>.*/
	void refreshParameterValue(IDeviceModel deviceModel, IParameterValue parameterValue);
	
	/**
	 * Refreshes all parameter values of the given <code>IDeviceModel</code>.
	 * 
	 * @param deviceModel
	 *            the container of all handled data regarding a scanned device, such as static device data, RAM, configuration, status
	 */
	void refreshParameterValues(IDeviceModel deviceModel);
	
	/**
	 * Reads the <content>MBusState</content> byte from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code> according to the application layer <code>MBUS</code>.
	 * 
	 * @see #setStatusByMBusStatusByte(IDeviceRuntimeData, byte)
	 */
	void setStatusByMBusStatusByte(IDeviceModel deviceModel, byte mBusStatusBits);

	/**
	 * Reads the <content>ManufacturerSpecific</content> field from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code> according to the application layer <code>MBUS</code>.
	 */
	void setStatusByManufacturerSpecific(IDeviceModel deviceModel, HexString... manufacturerSpecific);

	/**
	 * Reads the first two bytes from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code>.
	 */
	void setStatusByPriosBytes(IDeviceModel deviceModel, byte[] priosBytes);
	
	/**
	 * Reads the SCR field from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code> according to the application layer <code>Primary</code>.
	 */
	void setStatusByScrBytes(IDeviceModel deviceModel, byte scrBits);

	/**
	 * Reads the InfoCode field from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code> according to the application layer <code>Primary</code>.
	 */
	void setStatusByInfoCode(IDeviceModel deviceModel, byte[] infoCodeBytes);

	/**
	 * Reads the <content>MBusState</content> byte from the given <code>StatusBits</code> and sets the corresponding attributes in the <code>ModuleState</code> according to the application layer <code>MBUS</code>.
	 * 
	 * @see #setStatusByMBusStatusByte(IDeviceModel, byte)
	 */
	void setStatusByMBusStatusByte(IDeviceRuntimeData<?, ?> deviceRuntimeData, byte mBusStatusBits);
	
}
