/*
 * Implements the device-service helpers that act on an IDeviceModel: reserving and releasing its
 * communication layer with progress reporting, refreshing and writing parameter values through the
 * model's UI command stack, looking up and running device operations, resolving RAM ranges from
 * static device data, turning status bytes into error descriptors, and saving a RAM snapshot as
 * the last readout state. The class holds no per-call state, and all changes go into the model and
 * its runtime data. Many methods cast the model to IDeviceModelInternal or DeviceModelImpl, so any
 * other implementation fails with ClassCastException; resetChanges is the exception and checks the
 * type first. The snapshot path chains getRamRangeNames and getRamRangeBounds to copy every loaded
 * range into a fresh model.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.ParameterValueRefreshCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.ParameterValueSetCommand;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation.ClassInitializationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.OperationUtil;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.RamModelUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.device.runtimemodel.ram.util.RamValueUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Utility class used by the {@link IDeviceService}.
 */
public final class DeviceServiceUtilImpl implements IDeviceServiceUtil {
    /** {@link Logger} for this class. */
    private static final Logger LOG = LoggerFactory.getLogger(DeviceServiceUtilImpl.class);
    
    /**
     * Shared singleton; the constructor is private, so callers reach every helper through this
     * instance.
     */
    public static final DeviceServiceUtilImpl INSTANCE = new DeviceServiceUtilImpl();
    
    /**
     * Executes and permission-checks operations for both executeOperation overloads and both
     * isOperationExecutionPermitted overloads.
     */
    private final OperationUtil operationUtil = OperationUtil.INSTANCE;

    /**
     * Utility class
     */
    private DeviceServiceUtilImpl() {
        // utility class private constructor to prevent initialization
    }

    /**
     * Copies the device's default serial communication properties onto the application layer's
     * settings. M-Bus layers and a missing layer are left untouched.
     */
    @Override
    public void updateConnectionSettings(final IDeviceModel deviceModel) {
        IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
        if (appLayer != null && !(appLayer instanceof IApplicationLayerMBus)) {
            // The layer's existing settings object is reused when present, so only the nine fields
            // set below change and any other fields it carries are kept.
            ConfigurationCommunicationSettings configSettings = appLayer.getParams();
            if (configSettings == null) {
                configSettings = new ConfigurationCommunicationSettings();
            }

            // Any exception while copying, for example unboxing a null property, is only logged.
            // The fields already set keep their new values, the rest keep their old ones, and the
            // settings are still written back below.
            try {
                OptoParam communicationProperties = deviceModel.getDeviceRuntimeData().getStaticData()
                        .getDefaultCommunicationProperties();
                // With no static defaults, a freshly constructed OptoParam supplies the values.
                if (communicationProperties == null) {
                    // use default value
                    communicationProperties = new OptoParam();
                }

                configSettings.setRetries(communicationProperties.getRetries().intValue());
                configSettings.setTriesWakeUp(communicationProperties.getTriesWakeup().intValue());
                configSettings.setRetriesWakeUp(communicationProperties.getRetriesWakeUp().intValue());
                configSettings.setRetriesReOpen(communicationProperties.getRetriesReOpen().intValue());
                configSettings.setTimeoutNoAnswer(communicationProperties.getTimeoutNoAnswer().intValue());
                configSettings.setTimeoutNoDataFollows(communicationProperties.getTimeoutNoDataFollows().intValue());
                configSettings.setTimeoutAfterTelegram(communicationProperties.getTimeoutAfterTelegram().intValue());
                configSettings.setTimeoutWakeUp(communicationProperties.getTimeoutWakeUp().intValue());
                configSettings.setTimeoutConnect(communicationProperties.getTimeoutConnect().intValue());
            } catch (Exception e) {
                LOG.error(e.getMessage(), e);
            }

            if (LOG.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("Use communication settings for device communication:");
                sb.append('\n');
                sb.append('\t');
                sb.append("retries").append('=').append(configSettings.getRetries());
                sb.append('\n');
                sb.append('\t');
                sb.append("triesWakeup").append('=').append(configSettings.getTriesWakeUp());
                sb.append('\n');
                sb.append('\t');
                sb.append("retriesWakeUp").append('=').append(configSettings.getRetriesWakeUp());
                sb.append('\n');
                sb.append('\t');
                sb.append("retriesReOpen").append('=').append(configSettings.getRetriesReOpen());
                sb.append('\n');
                sb.append('\t');
                sb.append("timeoutNoAnswer").append('=').append(configSettings.getTimeoutNoAnswer());
                sb.append('\n');
                sb.append('\t');
                sb.append("timeoutNoDataFollows").append('=').append(configSettings.getTimeoutNoDataFollows());
                sb.append('\n');
                sb.append('\t');
                sb.append("timeoutAfterTelegram").append('=').append(configSettings.getTimeoutAfterTelegram());
                sb.append('\n');
                sb.append('\t');
                sb.append("timeoutWakeUp").append('=').append(configSettings.getTimeoutWakeUp());
                sb.append('\n');
                sb.append('\t');
                sb.append("timeoutConnect").append('=').append(configSettings.getTimeoutConnect());

                LOG.debug(sb.toString());
            }

            // Written back in every non-skipped case; this is required when configSettings was
            // newly created above, since the layer would otherwise never see it.
            appLayer.setParams(configSettings);
        }
    }

    /**
     * Reserves the application layer and reports progress as 0.05, then 0.1 before and 0.9 after
     * the reserve. The finally block marks the task done on every path, including the early return
     * and both exceptions.
     */
    @Override
    public void openConnection(final IDeviceModel deviceModel, @NonNull final ITaskController taskController,
            final boolean forceOpen) throws DeviceException {
        try {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Opening connection.");
            }
            taskController.setProgress(0.05);
            // A missing model, runtime data or layer is not an error: the method logs and returns,
            // and the caller gets no exception.
            if (deviceModel == null || deviceModel.getDeviceRuntimeData() == null || deviceModel.getDeviceRuntimeData().getApplicationLayer() == null) {
                LOG.warn(WARNING_NO_LAYER);
                return;
            }
            IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

            // With forceOpen the layer is reserved again even if it already reports RESERVED;
            // otherwise an already reserved layer is only logged.
            if ( forceOpen || appLayer.getStatus() != EnumConnectionServiceStatus.RESERVED) {
                try {
                    taskController.setProgress(0.1);
                    appLayer.reserve(appLayer.getParams());
                    taskController.setProgress(0.9);
                } catch (IOException e) {
                    LOG.error("Opening connection failed.", e);
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, e);
                }
                // The reserve call can return without an IOException and still leave the layer
                // unreserved; that case is also reported as COMMUNICATION_FAILED.
                if (appLayer.getStatus() != EnumConnectionServiceStatus.RESERVED) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
                }
            } else {
                LOG.warn("Connection was already open.");
            }

            if (LOG.isDebugEnabled()) {
                LOG.debug("Connection is open.");
            }
        } finally {
            taskController.setDone();
        }
    }

    /**
     * Shared warning text for the missing-model and missing-layer cases in both the open and the
     * close paths.
     */
    private static final String WARNING_NO_LAYER = "No application layer available to close";

    /**
     * Unwraps the runtime data and delegates. When there is none, this method must mark the task
     * done itself, because the delegate that would do so is never reached.
     */
    @Override
    public void closeConnection(final IDeviceModel deviceModel, @NonNull final ITaskController taskController) {
        if (deviceModel != null && deviceModel.getDeviceRuntimeData() != null) {
            closeConnection(deviceModel.getDeviceRuntimeData(), taskController);
        } else {
            LOG.warn(WARNING_NO_LAYER);
            taskController.setDone();
        }
    }


    /**
     * Releases the layer unless it already reports NOT_RESERVED. Progress goes 0.05, 0.1 and 0.9,
     * and the finally block always marks the task done.
     */
    @Override
    public void closeConnection(IDeviceRuntimeData<?,?> deviceModel, @NonNull final ITaskController taskController) {
        try {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Closing connection.");
            }
            taskController.setProgress(0.05);
            if (deviceModel == null || deviceModel.getApplicationLayer() == null) {
                LOG.warn(WARNING_NO_LAYER);
                return;
            }
            IApplicationLayer appLayer = deviceModel.getApplicationLayer();

            if (appLayer.getStatus() == EnumConnectionServiceStatus.NOT_RESERVED) {
                LOG.warn("Connection was not open before (State: {})", appLayer.getStatus());
            } else {
                taskController.setProgress(0.1);
                appLayer.release();
                taskController.setProgress(0.9);
                // A layer still reserved after release is only logged; no exception reaches the
                // caller.
                if (appLayer.getStatus() != EnumConnectionServiceStatus.NOT_RESERVED) {
                    LOG.warn("Layer should be closed, but is not reserved");
                }

                if (LOG.isDebugEnabled()) {
                    LOG.debug("Connection closed.");
                }
            }
            
        } finally {
            taskController.setDone();
        }
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    public HexString getRamValue(final IDeviceModel deviceModel, final String ramName) {
        // Looks the value up by RAM name in the model's name cache and converts its bytes through
        // RamValueUtil. The model must be an IDeviceModelInternal.
        IRAMValue value = ((IDeviceModelInternal) deviceModel).getRamCache().getNameCache().get(ramName);
        return new HexString(RamValueUtil.INSTANCE.getRamValueBytes(value));
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshParameterValue(final IDeviceModel deviceModel, final IParameterValue parameterValueToRefresh) {
        // Refreshes only this one parameter, through the undoable UI command stack. Unlike the
        // bulk refresh below, it does not first refresh the parameters it listens on.
        ParameterValueRefreshCommand refreshCommand = new ParameterValueRefreshCommand(
                (IDeviceModelInternal) deviceModel, parameterValueToRefresh);
        ((IDeviceModelInternal) deviceModel).getUiCommandStack().execute(refreshCommand);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshParameterValues(final IDeviceModel deviceModel) {
        // One visited list is shared across all tabs and sub-groups, so a parameter shown in
        // several places, or reached as a dependency, is refreshed at most once per call.
        List<IEnumParameters> alreadyVisited = new ArrayList<IEnumParameters>(100);
        for (ITab tab : deviceModel.getRuntimeUiScreen().getTabs()) {
            for (ISubGroup subGroup : tab.getSubGroups()) {
                for (IParameterValue parameterValue : subGroup.getParameters()) {
                    refreshParameterValue(deviceModel, parameterValue, alreadyVisited);
                }
            }
        }
    }


    /**
     * Depth-first refresh in which the parameters a value listens on are refreshed before the
     * value itself. Visited entries are keyed by the parameter's enum, not by the value object.
     */
    private static void refreshParameterValue(final IDeviceModel deviceModel,
            final IParameterValue parameterValueToRefresh, final List<IEnumParameters> alreadyVisited) {
        if (!alreadyVisited.contains(parameterValueToRefresh.getEnum())) {
            ParameterValueRefreshCommand refreshCommand = new ParameterValueRefreshCommand(
                    (IDeviceModelInternal) deviceModel, parameterValueToRefresh);
            // The enum is marked before recursing so that cyclic dependencies terminate. If A
            // listens on B and B on A, refreshing A marks A, recurses into B, marks B, skips A as
            // already visited, executes B's refresh and then A's.
            alreadyVisited.add(parameterValueToRefresh.getEnum());
            if (parameterValueToRefresh.getListensOn().isEmpty()) {
                ((IDeviceModelInternal) deviceModel).getUiCommandStack().execute(refreshCommand);
            } else {
                for (IParameterValue parameter : parameterValueToRefresh.getListensOn()) {
                    refreshParameterValue(deviceModel, parameter, alreadyVisited);
                }
                ((IDeviceModelInternal) deviceModel).getUiCommandStack().execute(refreshCommand);
            }
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public <T> void setParameterValue(final IDeviceModel deviceModel,
            final IParameterValue parameterValueToWrite, final T value) {
        // The write goes through the UI command stack as a ParameterValueSetCommand rather than
        // setting the value directly.
        ParameterValueSetCommand writeCommand = new ParameterValueSetCommand(parameterValueToWrite, value,
                (IDeviceModelInternal) deviceModel);
        ((IDeviceModelInternal) deviceModel).getUiCommandStack().execute(writeCommand);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDeviceOperationResult executeOperation(final IDeviceModel deviceModel,
            final EnumDeviceOperation enumOperation, final ITaskController taskController) throws DeviceException {
        // get operation
        IDeviceOperation deviceOperation = getOperation(deviceModel, enumOperation);

        // execute operation
        return operationUtil.execute(deviceOperation, deviceModel, taskController);
    }

    /**
     * Runs a default operation from the runtime UI. When the screen has none for this enum, the
     * task is marked done here and null is returned instead of throwing, so callers must handle a
     * null result.
     */
    @Override
    public IDeviceOperationResult executeOperation(final IDeviceModel deviceModel,
            final EnumDeviceDefaultOperation enumOperation, final ITaskController taskController)
                    throws DeviceException {
        // get operation
        IDeviceOperation deviceOperation = getOperation(deviceModel, enumOperation);
        if (deviceOperation == null) {
            LOG.debug("No default operation instance available for default operation: {}", enumOperation);
            taskController.setDone();
        } else {
            return operationUtil.execute(deviceOperation, deviceModel, taskController);
        }

        return null;
    }


    /**
     * Get the operation with the given enum value.
     * 
     * @param deviceModel
     *            device model providing the runtime UI
     * @param enumOperation
     *            enum for the requested operation
     * @return operation
     */
    private static IDeviceOperation getOperation(final IDeviceModel deviceModel,
            final EnumDeviceOperation enumOperation) {
        // Unlike the default-operation lookup below, this lookup dereferences the model and its
        // runtime UI screen without null checks.
        return deviceModel.getRuntimeUiScreen().getSpecialOperations()
                .get(enumOperation);
    }

    /**
     * Chained null checks: a null model, screen or default-operation map gives null rather than an
     * exception. For example, a screen whose getDefaultOperations() returns null yields null for
     * every enum.
     */
    @Override
    public IDeviceOperation getOperation(final IDeviceModel deviceModel,
            final EnumDeviceDefaultOperation enumOperation) {
        // Note: currently no proper error handling, if runtime UI is not proper set up
        return deviceModel == null ? null : deviceModel.getRuntimeUiScreen() == null
                ? null : deviceModel.getRuntimeUiScreen().getDefaultOperations() == null ? null : deviceModel
                        .getRuntimeUiScreen().getDefaultOperations().get(enumOperation);
    }

    /**
     * Ignores the model and creates a new instance of the given class through
     * ClassInitializationUtil; the result is cast unchecked to O.
     */
    @Override
    @Deprecated
    public <O extends IDeviceOperation> O findOperationInstance(final IDeviceModel deviceModel,
            final Class<O> operationClass) {
        return (O) ClassInitializationUtil.INSTANCE.createOperationInstance(operationClass);
    }

    /**
     * Resolves the class by its fully qualified name and instantiates it. An unknown name or a
     * class that cannot be cast yields null after a warning, and the stack trace is logged only at
     * trace level.
     */
    @Override
    @Deprecated
    public IDeviceOperation findOperationInstance(final IDeviceModel deviceModel, final String operationClassName) {
        @SuppressWarnings("unchecked")
        Class<? extends IDeviceOperation> clazz;
        IDeviceOperation returnValue;
        try {
            clazz = (Class<? extends IDeviceOperation>) Class.forName(operationClassName);
            returnValue = ClassInitializationUtil.INSTANCE.createOperationInstance(clazz);
        } catch (ClassNotFoundException | ClassCastException e) {
            LOG.warn("Operation not found : %{}", operationClassName);
            LOG.trace(e.getMessage(), e);
            returnValue = null;
        }

        return returnValue;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public List<IParameterValue> findInvalidParameters(final IDeviceModel deviceModel) {
        // Collects, in screen order, every parameter whose isValid() is false, logging each one's
        // unique id; an empty list means all parameters passed.
        List<IParameterValue> invalidParameterValues = new ArrayList<IParameterValue>();

        for (IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {
            if (!parameterValue.isValid()) {
                LOG.warn("Found invalid parameter which should be written: {}", parameterValue.getEnum()
                        .getUniqueId());
                invalidParameterValues.add(parameterValue);
            }
        }

        return invalidParameterValues;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetChanges(final IDeviceModel deviceModel) {
        // Clears the recorded RAM command changes before clearing the modifications in the RAM
        // model. A model of any other type is only logged and left unchanged.
        if (deviceModel instanceof IDeviceModelInternal) {
            ((IDeviceModelInternal) deviceModel).getRamCommandListener().clearChanges();
            RamModelUtil.INSTANCE.clearModifications(deviceModel);
        } else {
            LOG.error("Unknown IDeviceModel implementation {}", deviceModel);
        }
    }

    /**
     * Lists the RAM data names from the static device-data entries whose names match the data
     * names loaded in the RAM cache. The model must be a DeviceModelImpl, because of the second
     * cast.
     */
    @Override
    public List<String> getRamRangeNames(final IDeviceModel model) {
        List<IDeviceData> deviceDataList = ((IDeviceModelInternal) model).getStaticDeviceModel().getDeviceData();
        List<String> result;
        // A null or empty static list gives an empty result rather than an exception.
        if (deviceDataList == null || deviceDataList.isEmpty()) {
            LOG.error("Ram is not defined");
            result = Collections.emptyList();
        } else {
            // search DeviceData in the list which is referenced from RAM Range
            final List<String> deviceDataNames = ((DeviceModelImpl)model).getRamCache().getLoadedDeviceDataNames();
            List<IDeviceData> deviceData = new ArrayList<>(3);
            // There is no break here, so a loaded name that matches several static entries adds
            // all of them, and their data names all appear in the result.
            for (String deviceDataName : deviceDataNames) {
                for (IDeviceData deviceDataItem : deviceDataList) {
                    if (StringUtils.equals(deviceDataName, deviceDataItem.getName())) {
                        deviceData.add(deviceDataItem);
                    }
                }
            }

            // set fallback if DeviceData not found in list
            if (deviceData.isEmpty()) {
                final String deviceDataNamesText = StringUtils.join(deviceDataNames.toArray());
                LOG.error("DeviceData with name(s) {} not found. Using default.", deviceDataNamesText);
                deviceData.add(deviceDataList.get(0));
            }
            
            result = new ArrayList<String>();
            for (IDeviceData deviceDataItem : deviceData) {
                for (IData ramData : deviceDataItem.getData()) {
                    result.add(ramData.getName());
                }
            }
        }
        return result;
    }


    /**
     * Read roles of the named RAM range; an unknown name throws DeviceRuntimeException from the
     * search.
     */
    @Override
    public List<EnumUserRole> getRamRangeRolesReading(final IDeviceModel deviceModel, final String ramRangeName) {
        IRAMData data = searchRamRangeByName(deviceModel, ramRangeName);
        return data.getReadRoles();
    }

    /**
     * Write roles of the named RAM range, resolved the same way as the read roles.
     */
    @Override
    public List<EnumUserRole> getRamRangeRolesWriting(final IDeviceModel deviceModel, final String ramRangeName) {
        IRAMData data = searchRamRangeByName(deviceModel, ramRangeName);
        return data.getWriteRoles();
    }

    /**
     * Returns the start and end addresses as elt1 and elt2. saveReadoutRamState treats the end as
     * inclusive, reading end minus start plus one bytes.
     */
    @Override
    public Pair<Integer, Integer> getRamRangeBounds(final IDeviceModel model, final String ramRangeName) {
        IRAMData data = searchRamRangeByName(model, ramRangeName);

        Pair<Integer, Integer> returnValue = new Pair<>();
        returnValue.setElt1(data.getRAMStartAddress());
        returnValue.setElt2(data.getRAMEndAddress());
        return returnValue;
    }

    /**
     * Finds the first IRAMData with the given name among the static device data matching the
     * loaded names. Missing static data or no match throws DeviceRuntimeException with
     * INTERNAL_ERROR and the range name.
     */
    private static IRAMData searchRamRangeByName(final IDeviceModel model, final String ramRangeName) {
        List<IDeviceData> deviceDataList = ((IDeviceModelInternal) model).getStaticDeviceModel().getDeviceData();
        if (deviceDataList == null || deviceDataList.isEmpty()) {
            LOG.error("Ram is not defined");
            throw new DeviceRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR, ramRangeName);
        }
        
        // search DeviceData in the list which is referenced from RAM Range
        final List<String> deviceDataNames = ((DeviceModelImpl)model).getRamCache().getLoadedDeviceDataNames();
        List<IDeviceData> deviceData = new ArrayList<>(4);
        for (String deviceDataName : deviceDataNames) {
            for (IDeviceData deviceDataItem : deviceDataList) {
                if (StringUtils.equals(deviceDataName, deviceDataItem.getName())) {
                    deviceData.add(deviceDataItem);
                    // Only the first static entry per loaded name is taken here. There is also no
                    // first-entry fallback, so if no loaded name matches, the search below finds
                    // nothing and the method throws.
                    break;
                }
            }
        }

        for (IDeviceData deviceDataItem : deviceData) {
            for (IData ramData : deviceDataItem.getData()) {
                if (StringUtils.equals(ramRangeName, ramData.getName())) {
                    // An entry with the right name that is not RAM data is skipped, and the search
                    // continues.
                    if (ramData instanceof IRAMData) {
                        return (IRAMData) ramData;
                    }
                }
            }
        }
        
        throw new DeviceRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR, ramRangeName);
    }

    /**
     * Analyse the given manufacturer specific error bits as error or warning code.
     * {@inheritDoc}
     */
    @Override
    public void setStatusByManufacturerSpecific(final IDeviceModel deviceModel, final HexString... manufacturerSpecificBytes) {
        // The generation is passed to ErrorHelper as lowercase hex text, so a generation of 26
        // becomes "1a".
        DeviceRuntimeData<?, ?> deviceRuntimeData = (DeviceRuntimeData<?, ?>) deviceModel.getDeviceRuntimeData();
        String manufacturer = deviceRuntimeData.getDeviceManufacturerLetterCode();
        String generation = Integer.toString(deviceRuntimeData.getDeviceGeneration(), 16);

        // The insertion-ordered set merges the descriptors from all byte arrays, dropping
        // duplicates while keeping first-seen order. With no arrays passed, the status is replaced
        // by an empty list.
        Set<DeviceErrorDesc> result = new LinkedHashSet<>();
        for (HexString item : manufacturerSpecificBytes) {
            result.addAll(ErrorHelper.INSTANCE.determineManufacturerSpecific(item.getByteArray(), manufacturer, generation));
        }
        deviceRuntimeData.setStatus(new ArrayList<DeviceErrorDesc>(result));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatusByInfoCode(final IDeviceModel deviceModel, final byte[] infoCodeBytes) {
        // Replaces the device status with the descriptors decoded from the info-code bytes, using
        // the manufacturer letter code and the hex generation.
        DeviceRuntimeData<?, ?> deviceRuntimeData = (DeviceRuntimeData<?, ?>) deviceModel.getDeviceRuntimeData();
        String manufacturer = deviceRuntimeData.getDeviceManufacturerLetterCode();
        String generation = Integer.toString(deviceRuntimeData.getDeviceGeneration(), 16);

        List<DeviceErrorDesc> errors = ErrorHelper.INSTANCE.determineInfoCode(infoCodeBytes, manufacturer,
                generation);
        deviceRuntimeData.setStatus(errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatusByMBusStatusByte(final IDeviceModel deviceModel, final byte mBusStatusByte) {
        // Requires a DeviceRuntimeData implementation, then delegates to the runtime-data
        // overload.
        DeviceRuntimeData<?, ?> deviceRuntimeData = (DeviceRuntimeData<?, ?>) deviceModel.getDeviceRuntimeData();
        setStatusByMBusStatusByte(deviceRuntimeData, mBusStatusByte);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatusByMBusStatusByte(final IDeviceRuntimeData<?,?> deviceRuntimeData, final byte mBusStatusByte) {
        // The generation is unboxed here, so a null generation throws NullPointerException. The
        // runtime data is later cast to DeviceRuntimeData, so any other implementation fails
        // there.
        String manufactuer = deviceRuntimeData.getDeviceManufacturerLetterCode();
        String generation = Integer.toString(deviceRuntimeData.getDeviceGeneration().intValue(), 16);

        List<DeviceErrorDesc> errors = ErrorHelper.INSTANCE
                .determineMbusStatusByte(mBusStatusByte, manufactuer, generation);
        // set errors also when the list is empty to override previous errors
        ((DeviceRuntimeData<?,?>) deviceRuntimeData).setStatus(errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatusByPriosBytes(final IDeviceModel deviceModel, final byte[] alResLifetimeBytes) {
        // Unlike the other status setters, this one passes the radio module type, in hex, where
        // the others pass the device generation.
        DeviceRuntimeData<?, ?> deviceRuntimeData = (DeviceRuntimeData<?, ?>) deviceModel.getDeviceRuntimeData();
        String manufacturer = deviceRuntimeData.getDeviceManufacturerLetterCode();
        String generation = Integer.toString(deviceRuntimeData.getDeviceRadioModuleType(), 16);

        List<DeviceErrorDesc> errors = ErrorHelper.INSTANCE.determinePriosStatus(
                HexString.getString(alResLifetimeBytes), manufacturer, generation);
        deviceRuntimeData.setStatus(errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStatusByScrBytes(final IDeviceModel deviceModel, final byte scrStatus) {
        // Only the single status byte, as hex text, is decoded; manufacturer and generation are
        // not used for this status.
        DeviceRuntimeData<?, ?> deviceRuntimeData = (DeviceRuntimeData<?, ?>) deviceModel.getDeviceRuntimeData();

        List<DeviceErrorDesc> errors = ErrorHelper.INSTANCE.determinePriosScrStatus(
                HexString.getString(new byte[] { scrStatus }));
        deviceRuntimeData.setStatus(errors);
    }

    /**
     * The model must be a DeviceModelImpl whose runtime data is a DeviceRuntimeData. Creating the
     * copy can fail with DeviceServiceInitialisationException, which is rethrown as a
     * DeviceException with the same error code.
     */
    @Override
    public void saveReadoutRamState(final IDeviceModel deviceModel) throws DeviceException {
        // copy all ram ranges of the current model into a fresh model and store it as last readout state
        try {
            DeviceRuntimeData<? extends IApplicationLayer, ?> runtimeData = (DeviceRuntimeData<? extends IApplicationLayer, ?>) deviceModel.getDeviceRuntimeData();
            DeviceModelImpl deviceModelCopy = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE.createDeviceModel(runtimeData);
            IGenericRamData newReadoutRam = (IGenericRamData) deviceModelCopy.getRamData();
            IGenericRamData oldReadoutRam = (IGenericRamData) ((DeviceModelImpl) deviceModel).getRamData();
            List<String> ramRangeNames = getRamRangeNames(deviceModel);
            for (String ramRangeName : ramRangeNames) {
                // Each range is copied by its inclusive bounds: start 0x100 and end 0x1FF give a
                // read of 256 bytes, written back at the same start address in the copy.
                Pair<Integer, Integer> range = getRamRangeBounds(deviceModel, ramRangeName);
                int start = range.getElt1();
                int end = range.getElt2();

                LOG.debug("Read ram range {} with start {} and end {}", ramRangeName, start, end);

                final byte[] readValues;
                readValues = oldReadoutRam.readRam(start, end - start + 1);
                LOG.debug("Write data to copy of ram range {}", HexString.getString(readValues));
                newReadoutRam.writeRam(start, readValues);
            }
            // The copy's RAM object, not the live one, becomes the last readout state, so later
            // edits to the live model do not change the stored snapshot.
            runtimeData.setLastReadoutRamData(newReadoutRam);
            runtimeData.setLastReadoutTimestamp(Calendar.getInstance().getTimeInMillis());
        } catch (DeviceServiceInitialisationException e) {
            throw new DeviceException(e.getErrorCode(), e);
        }
    }

    /**
     * Returns the stored last readout RAM state. If there is none, it first reads the
     * configuration into a fresh model built on this model's runtime data, with the whole task
     * weight given to the read, and saves that snapshot. The task is marked done in every case.
     */
    public <E extends IEnumParameters> IReadonlyRamData<E> getLastReadRamStateOrReadout(final IDeviceModel deviceModel, final ITaskController taskController) throws DeviceException {
        try {
            @SuppressWarnings("unchecked") 
            IReadonlyRamData<E> deviceData = (IReadonlyRamData<E>) deviceModel.getDeviceRuntimeData().getLastReadoutRamData();

            if (deviceData == null) {
                IDeviceModel deviceModelCopy = DeviceModelCreationServiceImpl.INSTANCE.createDeviceModel(deviceModel.getDeviceRuntimeData());
                // If the screen has no READ_CONFIGURATION operation, this returns null without
                // error, and the unread copy is still saved.
                executeOperation(deviceModelCopy, EnumDeviceDefaultOperation.READ_CONFIGURATION, taskController.createSubTask(1.0));
    
                saveReadoutRamState(deviceModelCopy);
                // fetch the reference once again, from the runtime data just stored
                deviceData = (IReadonlyRamData<E>) deviceModel.getDeviceRuntimeData().getLastReadoutRamData();
            }
            return deviceData;
        } catch (DeviceServiceInitialisationException e) {
            // A failed copy is reported as SERVICE_CREATION_FAILED; the original exception is only
            // logged, not chained.
            LOG.error("Could not create copy of device model for log readout", e);
            throw new DeviceException(EnumDeviceErrorMessage.SERVICE_CREATION_FAILED);
        } finally {
            taskController.setDone();
        }
    }
    
    /**
     * Looks up the default operation, which may be null, and lets OperationUtil decide whether it
     * may run for this model.
     */
    @Override
    public boolean isOperationExecutionPermitted(final IDeviceModel deviceModel,
            final EnumDeviceDefaultOperation enumOperation) {
        // get operation
        IDeviceOperation deviceOperation = getOperation(deviceModel, enumOperation);

        // check operation
        return operationUtil.isPermitted(deviceOperation, deviceModel);
    }

    /**
     * Same check for special operations; the lookup throws if the model has no runtime UI screen.
     */
    @Override
    public boolean isOperationExecutionPermitted(final IDeviceModel deviceModel,
            final EnumDeviceOperation enumOperation) {
        // get operation
        IDeviceOperation deviceOperation = getOperation(deviceModel, enumOperation);

        // check operation
        return operationUtil.isPermitted(deviceOperation, deviceModel);
    }

}
