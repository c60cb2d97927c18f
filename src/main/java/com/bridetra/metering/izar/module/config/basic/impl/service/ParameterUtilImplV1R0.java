package com.bridetra.metering.izar.module.config.basic.impl.service;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.IncompatibleTypeException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.Initializer;
import com.bridetra.metering.izar.module.config.basic.impl.bean.exception.ParameterAttributeNotSupportedException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.exception.ParameterNotActiveException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.exception.ParameterNotVisibleException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.exception.ParameterReadonlyException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.exception.ParameterUnknownSelectionException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * see {@link IParameterUtilSPI}
 */
public class ParameterUtilImplV1R0 implements IParameterUtilSPI {

	/**
	 * Logger
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(ParameterUtilImplV1R0.class);

	/**
	 * Model helper
	 */
	private final ModelHelper modelHelper = ModelHelper.INSTANCE;

	/**
	 * device service util
	 */
	private final IDeviceServiceUtil deviceServiceUtil = DeviceServiceUtilImpl.INSTANCE;

	/**
	 * The flag is read once at construction. Later changes in Initializer are not seen by this
	 * instance.
	 */
	private final boolean allowNonDefaultParameters;

	/**
	 * Constructor
	 */
	public ParameterUtilImplV1R0() {
		// Device config is initialised before the flag is read. Because modelHelper is the shared
		// ModelHelper.INSTANCE, the flag set here applies to every holder of that instance, and
		// the last instance constructed wins.
		Initializer.INSTANCE.initDeviceConfig();
		allowNonDefaultParameters = Initializer.INSTANCE.allowNonDefaultParameters();
		this.modelHelper.setAllowNonDefaultParameters(allowNonDefaultParameters);
	}

	/**
	 * Convert the given parameter to given type
	 * 
	 * @param <T>
	 * 
	 * 
	 * @return parameter as given type
	 */
	@SuppressWarnings("unchecked")
	private static <T> T convertToType(final Object parameter,
			final Class<T> expectedClass) {

		// A null model value is never mapped to false. It raises ParameterUnknownValueException,
		// so an unset flag makes the whole call fail.
		if (parameter == null) {
			throw new ParameterUnknownValueException(new Object[] { parameter });
		}

		if (!expectedClass.isAssignableFrom(parameter.getClass())) {

		}

		// This erased generic cast does not check the class, so a value of another class is not
		// rejected here. It fails with ClassCastException where the caller uses it as T, for
		// example when it is unboxed to boolean.
		return (T) parameter;
	}

	/**
	 * Get the parameter attribute value from the given device for the given
	 * parameter or null if not existing
	 * 
	 * 
	 * 
	 * 
	 * @throws {@link DeviceRuntimeException} if the device is invalid
	 * @throws {@link ParameterRuntimeException} if the parameter is invalid
	 * @throws {@link ParameterAttributeNotSupportedException} if the attribute
	 *         is not set
	 * @return the parameter attribute value from the given device for the given
	 *         parameter or null if not existing
	 */
	@Override
	public <T> T getParameterAttributeValue(final IDeviceHandle device,
			final IParameter parameter, final ParameterAttribute<T> attribute) {

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final ParameterAttribute<T> requested = attribute;

		// check input
		if (deviceHandle == null) {
			throw new DeviceRuntimeException(
					EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
		}
		if (apiParameter == null) {
			throw new ParameterRuntimeException(apiParameter,
					EnumParameterErrorMessage.PARAMETER_NULL);
		}

		// A null attribute is reported as not supported rather than as a null argument.
		if (requested == null) {
			throw new ParameterAttributeNotSupportedException(apiParameter,
					requested);
		}

		// Get parameter value
		final IParameterValue parameterValue = this.modelHelper
				.getModelParameterFromApiParameter(deviceHandle, apiParameter);

		// An unknown parameter gives null here instead of an exception.
		if (parameterValue == null) {
			return null;
		}

		// visible
		final boolean visible = convertToType(
				parameterValue
						.eGet(ParameterPackageImpl.eINSTANCE
								.getParameterValue_Visible()), Boolean.class)
				&& convertToType(
						parameterValue
								.eGet(ParameterPackageImpl.eINSTANCE
										.getParameterValue_UserVisible()),
						Boolean.class);
		// Visible needs both Visible and UserVisible to be true. It is computed before the
		// attribute dispatch because the value branches below pass active && visible to
		// checkRawValue. As a result, a null in either flag fails every request that reaches this
		// point, not only VISIBLE.
		if (requested == ParameterAttribute.VISIBLE) {
			return convertToType(visible, requested.getClazz());
		}

		// active
		final boolean active = convertToType(
				parameterValue
						.eGet(ParameterPackageImpl.eINSTANCE
								.getParameterValue_Active()), Boolean.class);
		// Active is read for every request past VISIBLE, for the same reason as visible. A null
		// Active flag therefore also fails VALID, READONLY and the value attributes.
		if (requested == ParameterAttribute.ACTIVE) {
			return convertToType(active, requested.getClazz());
		}

		// valid
		if (requested == ParameterAttribute.VALID) {
			final boolean valid = convertToType(
					parameterValue.eGet(ParameterPackageImpl.eINSTANCE
							.getParameterValue_Valid()), Boolean.class);
			return convertToType(valid, requested.getClazz());
		}

		// readonly
		if (requested == ParameterAttribute.READONLY) {
			boolean readonly = convertToType(
					parameterValue.eGet(ParameterPackageImpl.eINSTANCE
							.getParameterValue_ReadOnly()), Boolean.class);
			// A parameter counts as read-only when ReadOnly is set or UserWriteable is not.
			// UserWriteable is read only when ReadOnly is false. Example: ReadOnly=false and
			// UserWriteable=false gives readonly=true.
			if (!readonly) {
				readonly = !convertToType(parameterValue.eGet(
						ParameterPackageImpl.eINSTANCE
								.getParameterValue_UserWriteable()),
						Boolean.class);
			}
			return convertToType(readonly, requested.getClazz());
		}

		// get model attribute name
		final EStructuralFeature feature = this.modelHelper
				.getModelAttributeFromApiAttribute(parameterValue, requested);

		// load other values
		if (requested == ParameterAttribute.ERROR_MESSAGE
				|| requested == ParameterAttribute.UNIT) {
			// Errors while reading ERROR_MESSAGE or UNIT are swallowed and give null. A null value
			// also stays null rather than reaching convertToType, which would throw on it.
			final Object value;
			try {
				value = parameterValue.eGet(feature);
			} catch (final Exception e) {
				// exceptions while reading the value are ignored
				return null;
			}
			return value == null ? null : convertToType(
					parameterValue.eGet(feature), requested.getClazz());
		}

		final ParameterType parameterType = (ParameterType) parameterValue
				.eGet(ParameterPackageImpl.eINSTANCE.getParameterValue_Type());
		final EnumParameterType variableType = this.modelHelper
				.getApiEnumTypeFromModelType(parameterType);

		if (requested == ParameterAttribute.VALUE_MULTI_SELECTION
				|| requested == ParameterAttribute.POSSIBLE_VALUES) {
			// The model list is handed to AttributeListValue without a null or element check here.
			final Object value = parameterValue.eGet(feature);
			return (T) new AttributeListValue(variableType, (List<?>) value);
		} else if (requested == ParameterAttribute.VALUE_PRIMITIVE
				|| requested == ParameterAttribute.VALUE_SINGLE_SELECTION) {
			Object value = parameterValue.eGet(feature);
			// Unset primitive and single-selection values get a default for their type. The
			// activeAndVisible flag only decides whether an unsupported type is logged.
			value = checkRawValue(value, parameterType, parameter, active
					&& visible);

			return (T) new AttributeValue(variableType, value);
		} else {
			// unsupported attribute
			return null;
		}
	}

	/**
	 * Helper function to fill unset fields of the supported primitive types
	 * with initial values. Logs an error for all other parameter types if the
	 * parameter is active and visible.
	 * 
	 * @param rawValue
	 * @param paramterType
	 * @param parameter
	 * @param activeAndVisible
	 * @return the given value or an initial value if not set
	 */
	private static Object checkRawValue(final Object rawValue,
			final ParameterType paramterType, final IParameter parameter,
			final boolean activeAndVisible) {

		Object value = rawValue;
		final ParameterType type = paramterType;
		final IParameter apiParameter = parameter;

		// Only a null value is replaced, and a set value is returned unchanged whatever its class.
		// A switch on a null enum throws NullPointerException, so a null type is tolerated only
		// when a value is set.
		if (value == null) {
			// if no value is set we return an initial value
			switch (type) {
			case STRING:
				// we support string - fill out with empty string
				value = "";
				break;
			case TIME:
				// we support time -> fill out with 00:00:00
				value = new TimePoint(0, 0, 0);
				break;
			case DATE:
				// we support date -> fill out with 2000.01.01
				value = new DatePoint(2000, 1, 1);
				break;
			case BOOLEAN:
				// we support boolean -> fill out with false
				value = false;
				break;
			case LONG:
				// we support long -> fill out with Long.MIN_VALUE
				value = Long.MIN_VALUE;
				break;
			case FLOAT:
				// we support float -> fill out with Double.MIN_VALUE
				value = Double.MIN_VALUE;
				break;
			case HEX_STRING:
				// we support hex string -> fill out with empty array
				value = new HexString(new byte[0]);
				break;
			case FIXED_COMMA_NUMBER:
				// we support dm number -> fill out with 0
				value = new DmNumber(0);
				break;
			default:
				// Unsupported type
				if (activeAndVisible) {
					// Unsupported types on hidden or inactive parameters return null without a log
					// entry.
					LOG.error(
							"Unsupported type {} for primitive parameter: {}.{}",
							type, apiParameter.getGroupName(),
							apiParameter.getName());
				}
				value = null;
				break;
			}
		}

		return value;
	}

	/**
	 * Get the parameters which are available for the given device
	 * 
	 * 
	 * 
	 * @return List<IParameter> the parameters which are available for the given
	 *         device
	 */
	@Override
	public List<IParameter> getParameters(final IDeviceHandle device) {

		final IDeviceHandle deviceHandle = device;

		final List<IParameter> result = new ArrayList<IParameter>(20);

		/* We are now going to collect all API parameters that are available */
		final IDeviceModel deviceModel = this.modelHelper
				.getModelDeviceFromApi(deviceHandle);

		/*
		 * We return only parameters that are: 1) visible, 2) translatable, 3)
		 * default or enabled by param "allowNonDefaultParameters()"
		 */
		for (final ITab tab : deviceModel.getRuntimeUiScreen().getTabs()) {
			for (final ISubGroup subGroup : tab.getSubGroups()) {
				for (final IParameterValue parameterValue : subGroup
						.getParameters()) {
					// Filters apply in order: user visible, then mappable to an API parameter,
					// then default or allowed by allowNonDefaultParameters. Unmappable parameters
					// are skipped silently.
					if (parameterValue.isUserVisible()) {
						final IParameter parameter = this.modelHelper
								.getApiParameterFromModel(parameterValue);
						if (parameter != null) {
							final boolean isDefault = this.modelHelper.parameterEnumHelper.isDefault(parameter);

							// When the flag is false, only default parameters are returned.
							if (!allowNonDefaultParameters && !isDefault) {
								continue;
							}

							// The result follows tab, subgroup and parameter order, and nothing is
							// deduplicated. A parameter listed in several subgroups appears once
							// per listing.
							result.add(parameter);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Add the given listener to listen for changes of the given parameter-
	 * attributes for all parameters of the device
	 * 
	 * 
	 * @param listener
	 *            the listener for the parameter-attributes of the parameters
	 *            .
	 * @param device
	 * 
	 * @param attributes
	 *            to listen on, empty list means all
	 */
	@Override
	public void addParameterListener(final IParameterListener listener,
			final IDeviceHandle device,
			final ParameterAttribute<?>... attributes) {

		final IParameterListener parameterListener = listener;
		final IDeviceHandle deviceHandle = device;
		final ParameterAttribute<?>[] requestedAttributes = attributes;

		ParameterAttribute<?>[] attributesToListen = requestedAttributes;
		// Null or empty attributes mean all attributes. The null parameter passed to register
		// below stands for all parameters of the device.
		if (requestedAttributes == null || requestedAttributes.length == 0) {
			// all attributes
			attributesToListen = ParameterAttribute.values();
		}

		((DeviceHandleImpl) deviceHandle).getListenerAdapter().register(null,
				parameterListener, attributesToListen);
	}

	/**
	 * Add the given listener to listen for changes of the given parameter-
	 * attributes for the given parameter of the device
	 * 
	 * 
	 * @param listener
	 *            the listener for the parameter-attributes of the parameters
	 *            .
	 * @param device
	 * 
	 * @param parameter
	 *            to listen on
	 * @param attributes
	 *            attributes to listen on
	 */
	@Override
	public void addParameterListener(final IParameterListener listener,
			final IDeviceHandle device, final IParameter parameter,
			final ParameterAttribute<?>... attributes) {

		final IParameterListener parameterListener = listener;
		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		// The attributes are passed as given, and unlike the device-wide variant, empty is not
		// expanded to all. Both variants cast to DeviceHandleImpl, so any other IDeviceHandle
		// implementation throws ClassCastException.
		final ParameterAttribute<?>[] requestedAttributes = attributes;

		((DeviceHandleImpl) deviceHandle).getListenerAdapter().register(
				apiParameter, parameterListener, requestedAttributes);
	}

	/**
	 * Remove the given listener from all listeners of the given named parameter
	 * attributes
	 * 
	 * 
	 * @param device
	 * 
	 * @param listener
	 *            to remove
	 * 
	 * @return true if the listeners has been removed
	 */
	@Override
	public boolean removeParameterListener(final IDeviceHandle device,
			final IParameterListener listener) {

		final IDeviceHandle deviceHandle = device;

		final IParameterListener parameterListener = listener;

		// A null device or listener gives false instead of an exception.
		return deviceHandle != null && parameterListener != null ? ((DeviceHandleImpl) deviceHandle)
				.getListenerAdapter().unregister(parameterListener) : false;

	}

	/**
	 * Return true if the given attribute is supported for the parameter on a
	 * device
	 * 
	 * 
	 * 
	 * @return true if the given attribute is supported for the parameter on a
	 *         device
	 */
	@Override
	public boolean isParameterAttributeSupported(final IDeviceHandle device,
			final IParameter parameter,
			final ParameterAttribute<?> handleAttribute) {
		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final ParameterAttribute<?> apiAttribute = handleAttribute;

		final IParameterValue parameterValue = this.modelHelper
				.getModelParameterFromApiParameter(deviceHandle, apiParameter);
		final EStructuralFeature feature = this.modelHelper
				.getModelAttributeFromApiAttribute(parameterValue, apiAttribute);

		// An attribute counts as supported exactly when the model helper maps it to a feature of
		// this parameter.
		return feature != null;
	}

	/**
	 * Get the attribute which are available for the given parameter on a device
	 * 
	 * 
	 * 
	 * @return List<ParameterAttribute<?>> the list of attribute which are
	 *         available for the given parameter on a device
	 */
	@Override
	public List<ParameterAttribute<?>> getParameterAttributes(
			final IDeviceHandle device, final IParameter parameter) {

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;

		// Get parameter value
		final IParameterValue parameterValue = this.modelHelper
				.getModelParameterFromApiParameter(deviceHandle, apiParameter);

		final List<ParameterAttribute<?>> result = new ArrayList<ParameterAttribute<?>>(
				10);

		// check all known attributes of the parameter
		for (final ParameterAttribute<?> attribute : ParameterAttribute
				.values()) {
			// The result follows the order of ParameterAttribute.values().
			final EStructuralFeature feature = this.modelHelper
					.getModelAttributeFromApiAttribute(parameterValue, attribute);
			if (feature != null) {
				result.add(attribute);
			}
		}

		return result;
	}

	/**
	 * Check device handle, parameter and attribute and the type of the given
	 * value
	 * 
	 * 
	 * 
	 * @param expectedType
	 *            expected type
	 * 
	 * @throws {@link DeviceRuntimeException} if the device is invalid
	 * @throws ParameterRuntimeException
	 *             if the parameter is invalid, the given type is null or the
	 *             value not set
	 * @throws {@link IncompatibleTypeException} if the type of the parameter
	 *         does not match the requested values
	 * @throws {@link ParameterAttributeNotSupportedException} if the given
	 *         attribute is not set
	 * @throws {@link ParameterReadonlyException} if the parameter is read
	 *         access only
	 * @throws {@link ParameterNotActiveException} if the parameter is not
	 *         active
	 * @throws {@link ParameterNotVisibleException} if the parameter is not
	 *         visible
	 * @return IParameterValue generated model parameter
	 */
	private IParameterValue checkParameterWritability(
			final IDeviceHandle device, final IParameter parameter,
			final ParameterAttribute<?> attribute,
			final EnumParameterType expectedType, final Object value,
			final boolean checkLiskSoNotNull) {

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final ParameterAttribute<?> apiAttribute = attribute;
		final EnumParameterType type = expectedType;
		final Object newValue = value;

		if (deviceHandle == null) {
			throw new DeviceRuntimeException(
					EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
		}
		if (apiParameter == null) {
			throw new ParameterRuntimeException(null,
					EnumParameterErrorMessage.PARAMETER_NULL);
		}
		if (apiAttribute == null) {
			throw new ParameterAttributeNotSupportedException(apiParameter,
					apiAttribute);
		}
		if (type == null) {
			throw new ParameterRuntimeException(apiParameter,
					EnumParameterErrorMessage.PARAMETER_TYPE_NULL);
		}
		// A null value is always rejected, so these setters cannot clear a parameter.
		if (newValue == null) {
			throw new ParameterRuntimeException(apiParameter,
					EnumParameterErrorMessage.VALUE_EMPTY);
		}

		// check parameter
		final IParameterValue parameterValue = this.modelHelper
				.getModelParameterFromApiParameter(deviceHandle, apiParameter);

		// check visible
		final boolean visible = convertToType(
				parameterValue
						.eGet(ParameterPackageImpl.eINSTANCE
								.getParameterValue_Visible()), Boolean.class)
				&& convertToType(
						parameterValue
								.eGet(ParameterPackageImpl.eINSTANCE
										.getParameterValue_UserVisible()),
						Boolean.class);

		// Checks run in a fixed order: null arguments, then visible, active, read-only, parameter
		// type and value type. The first failing check decides the exception. Example: a hidden
		// read-only parameter reports ParameterNotVisibleException.
		if (!visible) {
			throw new ParameterNotVisibleException(apiParameter);
		}

		// check active
		final boolean active = convertToType(
				parameterValue
						.eGet(ParameterPackageImpl.eINSTANCE
								.getParameterValue_Active()), Boolean.class);

		if (!active) {
			throw new ParameterNotActiveException(apiParameter);
		}

		// check readonly
		boolean readonly = convertToType(
				parameterValue.eGet(ParameterPackageImpl.eINSTANCE
						.getParameterValue_ReadOnly()), Boolean.class);
		if (!readonly) {
			readonly = !convertToType(parameterValue
					.eGet(ParameterPackageImpl.eINSTANCE
							.getParameterValue_UserWriteable()), Boolean.class);
		}

		if (readonly) {
			throw new ParameterReadonlyException(apiParameter);
		}

		// check type
		final EnumParameterType parameterType = this.modelHelper
				.getApiEnumTypeFromModelType(parameterValue.getType());
		// The API types are compared by identity. A caller passing a different EnumParameterType
		// fails even if the value's class would match.
		if (parameterType != type) {
			throw new IncompatibleTypeException(parameterType, type);
		}

		// check value type
		if (checkLiskSoNotNull) {
			// The list flag means the value must be a List, otherwise the cast throws
			// ClassCastException. Only the first element's class is checked, so an empty list
			// always passes. A null first element throws NullPointerException at getClass.
			final List<?> listValue = (List<?>) newValue;
			if (!listValue.isEmpty()) {
				// check only first element of multi selection list
				final Class<?> clazz = listValue.get(0).getClass();
				if (!EnumParameterType.match(parameterType, clazz)) {
					throw new IncompatibleTypeException(parameterType, clazz);
				}
			}
		} else {
			if (!EnumParameterType.match(parameterType, newValue.getClass())) {
				throw new IncompatibleTypeException(parameterType, newValue
						.getClass());
			}
		}

		return parameterValue;
	}

	/**
	 * Check if the given new value is one of the possible value
	 * 
	 * 
	 * 
	 * @param value
	 *            the new value
	 * 
	 * @throws {@link ParameterUnknownSelectionException} if the given new value
	 *         as none of the possible values
	 */
	private void checkSingleSelectionPossibleValues(final IDeviceHandle device,
			final IParameter parameter, final Object value) {

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final Object newValue = value;

		// check parameter
		final IParameterValue parameterValue = this.modelHelper
				.getModelParameterFromApiParameter(deviceHandle, apiParameter);

		// When no possible values are set, every value is rejected and the exception carries a
		// null list.
		if (!parameterValue
				.eIsSet(ParameterPackageImpl.eINSTANCE
						.getSingleSelectionParameterValue_PossibleValues())) {
			throw new ParameterUnknownSelectionException(apiParameter, null,
					newValue);
		}
		@SuppressWarnings("unchecked")
		final List<Object> possibleValues = (List<Object>) parameterValue
				.eGet(ParameterPackageImpl.eINSTANCE
						.getSingleSelectionParameterValue_PossibleValues());
		// Membership uses equals on the possible values.
		if (!possibleValues.contains(newValue)) {
			throw new ParameterUnknownSelectionException(apiParameter,
					possibleValues.toArray(), newValue);
		}
	}

	/**
	 * Set the parameter attribute value of the given device for the given
	 * parameter
	 * 
	 * 
	 * 
	 * @param type
	 * @param value
	 * 
	 * @throws {@link DeviceRuntimeException} if the device is invalid
	 * @throws {@link ParameterRuntimeException} if the parameter is invalid,
	 *         the given type is null or the value not set
	 * @throws {@link IncompatibleTypeException} if the type of the parameter
	 *         does not match the requested values
	 * @throws {@link ParameterAttributeNotSupportedException} if the given
	 *         attribute is not supported by the parameter
	 * @throws {@link ParameterUnknownSelectionException} if the given new value
	 *         as none of the possible values
	 * @throws {@link ParameterReadonlyException} if the parameter is read
	 *         access only
	 * @throws {@link ParameterNotActiveException} if the parameter is not
	 *         active
	 * @throws {@link ParameterNotVisibleException} if the parameter is not
	 *         visible
	 */
	// CHECKSTYLE:OFF
	@Override
	public void setParameterAttributeValue(final IDeviceHandle device,
			final IParameter parameter,
			final ParameterAttribute<AttributeValue> attribute,
			final EnumParameterType type, final Object value) {
		// CHECKSTYLE:ON

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final ParameterAttribute<AttributeValue> apiAttribute = attribute;
		final EnumParameterType expectedType = type;
		final Object newValue = value;

		// check input + device + parameter
		final IParameterValue parameterValue = checkParameterWritability(
				deviceHandle, apiParameter, apiAttribute, expectedType,
				newValue, false);

		// The feature is checked only after the writability checks. Visibility, read-only and type
		// errors therefore take precedence over an unsupported attribute.
		final EStructuralFeature feature = this.modelHelper
				.getModelAttributeFromApiAttribute(parameterValue, apiAttribute);
		if (feature == null) {
			throw new ParameterAttributeNotSupportedException(apiParameter,
					apiAttribute);
		}

		// set generated model parameter
		final IDeviceModel deviceModel = this.modelHelper
				.getModelDeviceFromApi(deviceHandle);
		// Attributes other than the two value attributes pass all checks and then change nothing.
		if (apiAttribute == ParameterAttribute.VALUE_PRIMITIVE) {
			this.deviceServiceUtil.setParameterValue(deviceModel,
					parameterValue, newValue);
		} else if (apiAttribute == ParameterAttribute.VALUE_SINGLE_SELECTION) {
			// validate given value
			this.checkSingleSelectionPossibleValues(deviceHandle,
					apiParameter, newValue);
			this.deviceServiceUtil.setParameterValue(deviceModel,
					parameterValue, newValue);
		} else {
			// we do not support set method for attribute
		}
	}

	/**
	 * Set the parameter list attribute value of the given device for the given
	 * parameter
	 * 
	 * 
	 * 
	 * @param type
	 * @param list
	 * 
	 * @throws {@link DeviceRuntimeException} if the device is invalid
	 * @throws {@link ParameterRuntimeException} if the parameter is invalid,
	 *         the given type is null or the value not set
	 * @throws {@link IncompatibleTypeException} if the type of the parameter
	 *         does not match the requested values
	 * @throws {@link ParameterAttributeNotSupportedException} if the given
	 *         attribute is not set
	 * @throws {@link ParameterReadonlyException} if the parameter is read
	 *         access only
	 * @throws {@link ParameterNotActiveException} if the parameter is not
	 *         active
	 * @throws {@link ParameterNotVisibleException} if the parameter is not
	 *         visible
	 */
	// CHECKSTYLE:OFF
	@Override
	public void setParameterAttributeListValue(final IDeviceHandle device,
			final IParameter parameter,
			final ParameterAttribute<AttributeListValue> attribute,
			final EnumParameterType type, final List<?> list) {
		// CHECKSTYLE:ON

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;
		final ParameterAttribute<AttributeListValue> apiAttribute = attribute;
		final EnumParameterType expectedType = type;
		final List<?> newValue = list;

		// check input + device + parameter
		final IParameterValue parameterValue = checkParameterWritability(
				deviceHandle, apiParameter, apiAttribute, expectedType,
				newValue, true);

		// set generated model parameter
		final IDeviceModel deviceModel = this.modelHelper
				.getModelDeviceFromApi(deviceHandle);
		// Any attribute other than VALUE_MULTI_SELECTION is accepted and then ignored.
		if (apiAttribute == ParameterAttribute.VALUE_MULTI_SELECTION) {
			this.deviceServiceUtil.setParameterValue(deviceModel,
					parameterValue, newValue);
		} else {
			// we do not support set method for attribute
		}
	}

	/**
	 * Get the parameters which are not valid for the given device
	 * 
	 * @param device
	 * 
	 * 
	 * 
	 * @return List<IParameter> the parameters which are not valid for the given
	 *         device
	 */
	@Override
	public List<IParameter> getParametersInvalid(final IDeviceHandle device) {
		final IDeviceHandle deviceHandle = device;

		final List<IParameter> result = new ArrayList<IParameter>();

		/* We are now going to collect all API parameters that are invalid */
		final IDeviceModel deviceModel = this.modelHelper
				.getModelDeviceFromApi(deviceHandle);

		// A null device model gives an empty list.
		if (deviceModel != null) {
			for (final ITab tab : deviceModel.getRuntimeUiScreen().getTabs()) {
				for (final ISubGroup subGroup : tab.getSubGroups()) {
					for (final IParameterValue parameterValue : subGroup
							.getParameters()) {
						// Invalid parameters are collected whether or not they are visible.
						if (!parameterValue.isValid()) {
							final IParameter parameter = this.modelHelper
									.getApiParameterFromModel(parameterValue);
							if (parameter != null) {
								result.add(parameter);
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Return true if the given parameter is user visible on the device
	 * 
	 * 
	 * @param device
	 * 
	 * @param parameter
	 *            parameter to check
	 * 
	 * @return true if the given parameter is supported
	 */
	@Override
	public boolean isParameterSupported(final IDeviceHandle device,
			final IParameter parameter) {

		final IDeviceHandle deviceHandle = device;
		final IParameter apiParameter = parameter;

		// A null parameter is never supported.
		if (apiParameter != null) {
			final IDeviceModel deviceModel = this.modelHelper
					.getModelDeviceFromApi(deviceHandle);

			for (final ITab tab : deviceModel.getRuntimeUiScreen().getTabs()) {
				for (final ISubGroup subGroup : tab.getSubGroups()) {
					for (final IParameterValue parameterValue : subGroup
							.getParameters()) {
						// Only user-visible parameters match, compared by group name and name.
						// StringUtils.equals treats two nulls as equal.
						if (parameterValue.isUserVisible()) {
							final IParameter modelparameter = this.modelHelper
									.getApiParameterFromModel(parameterValue);
							if ((modelparameter != null)
									&& StringUtils
											.equals(
													modelparameter
															.getGroupName(),
													apiParameter.getGroupName())
									&& StringUtils.equals(
											modelparameter.getName(),
											apiParameter.getName())) {
								// The first match ends the search.
								return true;
							}
						}
					}
				}
			}
			return false;
		}

		return false;
	}
}
