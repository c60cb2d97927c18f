package com.bridetra.metering.izar.module.config.basic.impl.util;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamOut;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterMultiplicity;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.ConfigParamOutImpl;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.CustomParameterImpl;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.ParameterEnumHelper;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;

import java.util.List;

import javax.measure.Unit;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class contains helper methods to get information from the internal
 * runtime model.
 * 
 */
public final class ModelHelper {
    /** logger instance */
    private static final Logger LOG = LoggerFactory.getLogger(ModelHelper.class);

    /** the single instance */
    public static final ModelHelper INSTANCE = new ModelHelper();

    /** a parameter enum helper instance */
    public final ParameterEnumHelper parameterEnumHelper = ParameterEnumHelper.INSTANCE;

    /**
     * False by default, so only default parameters are accepted until this is switched on.
     */
    private boolean allowNonDefaultParameters;

    /**
     * private to prevent instantiation (singleton)
     */
    private ModelHelper() {
        // empty
    }

    /**
     * The helper is a shared singleton, so this setting applies to every caller.
     */
    public void setAllowNonDefaultParameters(final boolean allowNonDefaultParameters) {
        this.allowNonDefaultParameters = allowNonDefaultParameters;
    }

    /**
     * Compares two parameters by group name and then by name, ignoring case.
     * 
     * @param parameter1
     *            parameter1
     * @param parameter2
     *            parameter2
     * @return 0 if parameters are equal, otherwise a negative or positive value
     */
    public int compareParameters(final IParameter parameter1, final IParameter parameter2) {
        int result = 0;

        // Null sorts before any parameter, and two nulls compare equal.
        if (null == parameter1) {
            result = null == parameter2 ? 0 : -1;
        } else if (null == parameter2) {
            result = 1;
        } else {
            // Case is ignored, so groups "Radio" and "radio" compare as 0 and the names then
            // decide the order.
            result = StringUtils.compareIgnoreCase(parameter1.getGroupName(), parameter2.getGroupName());

            if (0 == result) {
                result = StringUtils.compareIgnoreCase(parameter1.getName(), parameter2.getName());
            }
        }

        return result;
    }

    /**
     * Converts {@link IParameterValue} attribute to
     * {@link ParameterAttribute}.
     * 
     * @param feature
     *            feature to convert
     * @return enum representation of the given attribute
     */
    public ParameterAttribute<?> getApiAttributeFromModelAttribute(final EStructuralFeature feature) {
        ParameterAttribute<?> result = null;

        // Features are compared by identity against the package singleton; a feature not listed
        // here gives null.
        if (feature == ParameterPackageImpl.eINSTANCE.getParameterValue_Active()) {
            result = ParameterAttribute.ACTIVE;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getParameterValue_ErrorMessage()) {
            result = ParameterAttribute.ERROR_MESSAGE;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getParameterValue_ReadOnly()) {
            result = ParameterAttribute.READONLY;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit()) {
            result = ParameterAttribute.UNIT;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getParameterValue_Valid()) {
            result = ParameterAttribute.VALID;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getParameterValue_Visible()) {
            result = ParameterAttribute.VISIBLE;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value()) {
            result = ParameterAttribute.VALUE_PRIMITIVE;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_PossibleValues() || feature == ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_PossibleValues()) {
            result = ParameterAttribute.POSSIBLE_VALUES;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection()) {
            result = ParameterAttribute.VALUE_SINGLE_SELECTION;
        } else if (feature == ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection()) {
            result = ParameterAttribute.VALUE_MULTI_SELECTION;
        }

        return result;
    }

    /**
     * Converts {@link ParameterType} (model) to
     * {@link EnumParameterType} (public).
     * 
     * @param apiValue
     *            enum value to convert
     * @return converted value, null if it was not possible to convert
     */
    public EnumParameterType getApiEnumTypeFromModelType(final ParameterType apiValue) {
        EnumParameterType modelValue;

        // A null type throws NullPointerException from the switch.
        switch (apiValue) {
            case BOOLEAN:
                modelValue = EnumParameterType.BOOL;
                break;
            case DATE:
                modelValue = EnumParameterType.DATE;
                break;
            case FIXED_COMMA_NUMBER:
                modelValue = EnumParameterType.FIXED_COMMA_NUMBER;
                break;
            case FLOAT:
                modelValue = EnumParameterType.FLOAT_NUMBER;
                break;
            case HEX_STRING:
                modelValue = EnumParameterType.HEX_STRING;
                break;
            case LONG:
                modelValue = EnumParameterType.INTEGER_NUMBER;
                break;
            case TIME:
                modelValue = EnumParameterType.TIME;
                break;
            case STRING:
                modelValue = EnumParameterType.STRING;
                break;
            case ANY:
            // Several model types share one API type, so this mapping does not round-trip:
            // ENUM_DISPLAYED_NAMES comes back as ANY and MULTI_LINE_STRING as STRING.
            case ENUM_DISPLAYED_NAMES:
                modelValue = EnumParameterType.SELECTION;
                break;
            case MULTI_LINE_STRING:
                modelValue = EnumParameterType.STRING;
                break;
            default:
                modelValue = null;
                break;
        }

        return modelValue;
    }

    /**
     * Converts {@link IParameterValue} to {@link IParameter}.
     * 
     * @param modelParameter
     *            parameter to convert
     * @return public parameter representation
     */
    public IParameter getApiParameterFromModel(final IParameterValue modelParameter) {
        IParameter result = null;
        // Without a default parameter this returns null after logging, unlike
        // getApiParameterValueFromModel, which wraps it instead.
        if (modelParameter.eIsSet(ParameterPackageImpl.eINSTANCE.getParameterValue_DefaultParameter())) {
            result = modelParameter.getDefaultParameter();
        } else {
            LOG.error("Parameter {} is not a default parameter", modelParameter.getEnum().getUniqueId());
        }

        return result;
    }

    /**
     * Returns the API parameter value for the given device handle and
     * {@link IParameter}.
     * 
     * @param deviceHandle
     *            the device handle
     * @param apiParam
     *            the api parameter
     * @return the API param value
     */
    public ConfigParamOut<?> getApiParameterValue(final IDeviceHandle deviceHandle,
                                                  final IParameter apiParam) {
        IParameterValue modelParam = getModelParameterFromApiParameter(deviceHandle, apiParam);

        return getApiParameterValueFromModel(modelParam);
    }

    /**
     * Returns the {@link ConfigParamOut} representation for the given
     * {@link IParameterValue}.
     * 
     * @param parameter
     *            the parameter value
     * @return the {@link ConfigParamOut} representation for the given
     *         {@link IParameterValue}
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ConfigParamOut<?> getApiParameterValueFromModel(final IParameterValue parameter) {
        EnumParameterMultiplicity multiplicity;
        EnumParameterType type;

        IParameter apiParameter;
        boolean readonly;
        boolean valid;
        boolean active;
        Object value;
        List posValues;
        Unit<?> unit = null;

        // Parameters without a default parameter are exposed through a CustomParameterImpl wrapper
        // rather than rejected.
        if (parameter.eIsSet(ParameterPackageImpl.eINSTANCE.getParameterValue_DefaultParameter())) {
            apiParameter = parameter.getDefaultParameter();
        } else {
            apiParameter = new CustomParameterImpl(parameter);
        }
        readonly = parameter.isReadOnly();
        valid = parameter.isValid();
        active = parameter.isActive();

        final EAttribute unitFeature = ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit();
        // Unit stays null when the unit feature is not set.
        if (parameter.eIsSet(unitFeature)) {
            unit = (Unit) parameter.eGet(unitFeature);
        }

        IEnumErrorCode<?> errorMessage;
        // A valid parameter always reports no error, even if the model still holds an error
        // message.
        if (valid) {
            errorMessage = null;
        } else {
            errorMessage = parameter.getErrorMessage();
        }

        // Only primitive and single-selection values are converted; any other kind, including
        // multi-selection, throws UnsupportedOperationException.
        if (ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue().isInstance(parameter)) {
            // May be null for a model type that has no API equivalent.
            type = INSTANCE.getApiEnumTypeFromModelType(parameter.getType());
            multiplicity = EnumParameterMultiplicity.PRIMITIVE;
            value = ((IPrimitiveParameterValue) parameter).getValue();
            posValues = null;
        } else if (ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue().isInstance(parameter)) {
            type = INSTANCE.getApiEnumTypeFromModelType(parameter.getType());
            multiplicity = EnumParameterMultiplicity.SINGLE_SELECTION;
            value = ((ISingleSelectionParameterValue) parameter).getSelection();
            posValues = ((ISingleSelectionParameterValue) parameter).getPossibleValues();
        } else {
            throw new UnsupportedOperationException("Type not supported");
        }

        ConfigParamOut<?> apiParamValue = new ConfigParamOutImpl(apiParameter, type, multiplicity, value, active, readonly, valid, posValues, unit, errorMessage);

        return apiParamValue;
    }

    /**
     * Converts {@link ParameterAttribute} to {@link IParameterValue}
     * attribute.
     * 
     * @param eObject
     *            the eObject
     * @param apiAttribute
     *            api attribute to convert
     * @return equivalent structural feature from the model, null if no
     *         equivalent was found
     */
    public EStructuralFeature getModelAttributeFromApiAttribute(final IParameterValue eObject,
                                                                final ParameterAttribute<?> apiAttribute) {
        EStructuralFeature modelAttribute;

        // These common attributes map regardless of the object's class.
        if (apiAttribute == ParameterAttribute.ACTIVE) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterValue_Active();
        } else if (apiAttribute == ParameterAttribute.ERROR_MESSAGE) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterValue_ErrorMessage();
        } else if (apiAttribute == ParameterAttribute.READONLY) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterValue_ReadOnly();
        } else if (apiAttribute == ParameterAttribute.VALID) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterValue_Valid();
        } else if (apiAttribute == ParameterAttribute.VISIBLE) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterValue_Visible();
        } else if (ParameterPackageImpl.eINSTANCE.getParameterWithUnit().isInstance(eObject) && apiAttribute == ParameterAttribute.UNIT) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit();
        } else if (ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue().isInstance(eObject) && apiAttribute == ParameterAttribute.VALUE_PRIMITIVE) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value();
        } else if (ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue().isInstance(eObject) && apiAttribute == ParameterAttribute.POSSIBLE_VALUES) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_PossibleValues();
        } else if (ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue().isInstance(eObject) && apiAttribute == ParameterAttribute.VALUE_SINGLE_SELECTION) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection();
        } else if (ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue().isInstance(eObject) && apiAttribute == ParameterAttribute.POSSIBLE_VALUES) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_PossibleValues();
        } else if (ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue().isInstance(eObject) && apiAttribute == ParameterAttribute.VALUE_MULTI_SELECTION) {
            modelAttribute = ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection();
        } else {
            modelAttribute = null;
        }

        return modelAttribute;
    }

    /**
     * Returns the model device instance for the given {@link IDeviceHandle}.
     * 
     * @param deviceHandle
     *            the device handle
     * @return the model device instance
     */
    public IDeviceModel getModelDeviceFromApi(final IDeviceHandle deviceHandle) {
        IDeviceModel result = null;

        // Only DeviceHandleImpl carries a device model; any other handle gives null.
        if (deviceHandle instanceof DeviceHandleImpl) {
            result = ((DeviceHandleImpl) deviceHandle).getDeviceModel();
        }

        return result;
    }

    /**
     * Returns the model operation for the given API operation.
     * 
     * @param operationHandle
     *            the operation handle
     * @return the model operation, null if it is a default operation handle
     */
    public EnumDeviceOperation getModelOperationFromApiOperation(final com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation operationHandle) {
        EnumDeviceOperation result;

        // Relies on both enums having a constant of the same name; valueOf throws
        // IllegalArgumentException otherwise.
        if (operationHandle.isDefaultOperation()) {
            result = null;
        } else {
            result = EnumDeviceOperation.valueOf(operationHandle.name());
        }

        return result;
    }

    /**
     * Returns the model default operation for the given API operation.
     * 
     * @param operationHandle
     *            the operation handle
     * @return the model default operation, null if it is no default
     *         operation handle
     */
    public EnumDeviceDefaultOperation getModelDefaultOperationFromApiOperation(final com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation operationHandle) {
        EnumDeviceDefaultOperation result;

        // Same name-based lookup as above, applied the other way round.
        if (operationHandle.isDefaultOperation()) {
            result = EnumDeviceDefaultOperation.valueOf(operationHandle.name());
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the API operation for the given {@link IOperation}.
     * 
     * @param modelOperation
     *            the model operation
     * @return the API operation for the given {@link IOperation}
     */
    public com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation getApiOperationFromModelOperation(final IOperation modelOperation) {
        // The operation ID name must match an API enum constant exactly; otherwise valueOf throws
        // IllegalArgumentException.
        String idName = modelOperation.getID().getName();

        return com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation.valueOf(idName);
    }

    /**
     * Returns the model parameter value of the given device that matches the
     * given API parameter.
     * 
     * @param deviceHandle
     *            the device handle
     * @param apiParameter
     *            the api parameter
     * @return the matching model parameter value
     * @throws ParameterRuntimeException
     *             if the parameter is unknown
     */
    public IParameterValue getModelParameterFromApiParameter(final IDeviceHandle deviceHandle,
                                                             final IParameter apiParameter) {
        // This check only decides whether the search runs. The loop below matches model parameters
        // by group and name, including those without a default parameter when they are allowed.
        if (!allowNonDefaultParameters && !parameterEnumHelper.isDefault(apiParameter)) {
            throw new ParameterRuntimeException(apiParameter, EnumParameterErrorMessage.PARAMETER_UNKNOWN);
        }

        IDeviceModel model = getModelDeviceFromApi(deviceHandle);

        if (model != null) {
            // Linear scan that returns the first match; parameters differing only in letter case
            // are indistinguishable here.
            for (IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                boolean isDefaultParameter = parameter.eIsSet(ParameterPackageImpl.eINSTANCE.getParameterValue_DefaultParameter());

                if (isDefaultParameter && 0 == this.compareParameters(parameter.getDefaultParameter(), apiParameter)) {
                    return parameter;
                }

                if (!isDefaultParameter && allowNonDefaultParameters && 0 == this.compareParameters(new CustomParameterImpl(parameter), apiParameter)) {
                    return parameter;
                }
            }
        }

        // Reached both when the handle has no device model and when no parameter matched.
        throw new ParameterRuntimeException(apiParameter, EnumParameterErrorMessage.PARAMETER_UNKNOWN);
    }

    /**
     * Converts {@link EnumParameterType} (public) to
     * {@link ParameterType} (model).
     * 
     * @param apiType
     *            enum value to convert
     * @return converted value, null if it was not possible to convert
     */
    public ParameterType getModelTypeFromApiEnum(final EnumParameterType apiType) {
        ParameterType modelType;

        // A null type throws NullPointerException. SELECTION always becomes ANY, so
        // ENUM_DISPLAYED_NAMES and MULTI_LINE_STRING are never produced.
        switch (apiType) {
            case BOOL:
                modelType = ParameterType.BOOLEAN;
                break;
            case DATE:
                modelType = ParameterType.DATE;
                break;
            case FIXED_COMMA_NUMBER:
                modelType = ParameterType.FIXED_COMMA_NUMBER;
                break;
            case FLOAT_NUMBER:
                modelType = ParameterType.FLOAT;
                break;
            case HEX_STRING:
                modelType = ParameterType.HEX_STRING;
                break;
            case INTEGER_NUMBER:
                modelType = ParameterType.LONG;
                break;
            case TIME:
                modelType = ParameterType.TIME;
                break;
            case STRING:
                modelType = ParameterType.STRING;
                break;
            case SELECTION:
                modelType = ParameterType.ANY;
                break;
            default:
                modelType = null;
                break;
        }

        return modelType;
    }

    /**
     * The feature must hold a list of IOperation; any other content fails with ClassCastException
     * while iterating. Names are matched case-sensitively, and null is returned when nothing
     * matches.
     */
    protected static IOperation findOperation(final EObject parent, final EStructuralFeature feature, final String operationName) {
        @SuppressWarnings("unchecked")
        List<IOperation> operations = (List) parent.eGet(feature);

        for (IOperation operation : operations) {
            String idName = operation.getID().getName();

            if (StringUtils.equals(idName, operationName)) {
                return operation;
            }
        }

        return null;
    }

}
