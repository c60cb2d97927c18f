package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NoMethodAvailableException;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.exception.NullNewValueException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import lombok.NonNull;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Utility class for invocation of getter, setter and validator method for a parameter.
 */
public final class InvocationUtil {
	
	private static final Logger LOG = LoggerFactory.getLogger(InvocationUtil.class);
	
	public static final String REFLECTION_ERROR_STRING = "Reflection exception thrown when calling validation method {} on parameter {}";
	
	/**
	 * Stateless singleton; the constructor is private.
	 */
	public static final InvocationUtil INSTANCE = new InvocationUtil();
	
	private final InvocationUtilHelper helper = InvocationUtilHelper.INSTANCE;

	/**
	 * constructor
	 */
	private InvocationUtil() {
		// singleton, use INSTANCE
	}

	/**
	 * @param value The parameter value
	 * @return The enum constant of the parameter value
	 */
	private IEnumParameters getEnumConstant(final IParameterValue value) {
		// Both null cases are logged before throwing so the failing parameter is visible in the
		// log.
		if (null == value) {
			final NullPointerException exception = new NullPointerException();
			LOG.error("Parameter is null", exception);
			throw exception;
		}
		final IEnumParameters enumConstant = value.getEnum();
		if (null == enumConstant) {
			final NullPointerException exception = new NullPointerException();
			// A blank name is logged as an empty string.
			final String parameterName = StringUtils.isBlank(value.getName()) ? "" : value.getName();
			LOG.error("No enum constant available for parameter {}", parameterName, exception);
			throw exception;
		}
		return enumConstant;
	}
	
	/**
	 * @param value The parameter value
	 * @return <code>true</code> if the value feature of the parameter value is set, <code>false</code> otherwise
	 * @throws IllegalArgumentException if value is null or does not match the expected subclasses of IParameterValue
	 */
	public static boolean isValueSet(final IParameterValue value) {
		if (null != value) {
			final EStructuralFeature feature;
			// Each supported value class keeps its value in a different EMF feature, so the
			// feature is chosen by type before asking eIsSet.
			if (ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue().isInstance(value)) {
				feature = ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value();
			} else if (ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue().isInstance(value)) {
				feature = ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection();
			} else if (ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue().isInstance(value)) {
				feature = ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection();
			} else {
				// Any other value class is rejected rather than reported as unset.
				throw new IllegalArgumentException("Parameter value has unsupported class " + value.eClass().getName());
			}
			return value.eIsSet(feature);
		} else {
			throw new IllegalArgumentException("Parameter value is null");
		}
	}
	
	/**
	 * @param invokeObject object to be checked
	 * @param method for loading error
	 */
	public static void checkInvokeObject(final Object invokeObject, final Method method) {
		// The thrown exception carries no message; the getter name appears only in the log.
		if (invokeObject == null) {
			LOG.error("Invocation object is null for getter {}", method.getName());
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Calls the declared get method of the parameter with parameter value and returns the updated parameter value. If the getter
	 * does not return a matching object, the given parameter value will be returned.
	 * 
	 * @param parameterValue
	 *            The parameter value. Implementations of the parameter model must have implemented a get method for this parameter.
	 * @return the updated parameter value with new value
	 * @throws NoMethodAvailableException if no method is available
	 */
	public <P extends IParameterValue> P invokeGetter(@NonNull final P parameterValue) throws NoMethodAvailableException {
		LOG.debug("Try to load parameter {}.", parameterValue);
		P returnValue = parameterValue;
		final IEnumParameters enumConstant = getEnumConstant(parameterValue);
		final Method getter = returnValue.getParameterGetterMethod();
		final Method rawGetter = returnValue.getRawGetterMethod();
		final Method defaultGetter = returnValue.getParameterDefaultGetterMethod();
		Object invokeObject = null;

		try {
			// Precedence is default getter, then parameter getter, then raw getter; only the first
			// non-null one is used.
			if(defaultGetter != null) {
				invokeObject = parameterValue.getInvocationObject();
				checkInvokeObject(invokeObject, defaultGetter);
				
				// A default getter only fills a value that is still unset, so an explicitly set
				// value is never overwritten by the default.
				if(isValueSet(parameterValue)) {
					LOG.debug("Do not invoke default getter of parameter {} as it already has been set", parameterValue.getName());
				} else {
					defaultGetter.setAccessible(true);

					final Class<?> returnClazz = parameterValue.getClass();
					final Object tempInstance = defaultGetter.invoke(invokeObject, parameterValue);
					// The getter's result replaces the value only if it is non-null and of the
					// same runtime class as the given value; otherwise the given value is returned
					// as is.
					if (tempInstance != null && returnClazz.isInstance(tempInstance)) {
						returnValue = (P) tempInstance;
					}
				}
			}else if (getter != null) {
				invokeObject = parameterValue.getInvocationObject();
				checkInvokeObject(invokeObject, getter);
				getter.setAccessible(true);

				final Class<?> returnClazz = parameterValue.getClass();
				final Object tempInstance = getter.invoke(invokeObject, parameterValue);
				if (tempInstance != null && returnClazz.isInstance(tempInstance)) {
					returnValue = (P) tempInstance;
				}
			} else if (rawGetter != null) {
				invokeObject = parameterValue.getRawInvocationObject();
				checkInvokeObject(invokeObject, rawGetter);
				rawGetter.setAccessible(true);
				final Type[] rawParameters = rawGetter.getGenericParameterTypes();
				if (rawParameters.length != 0) {
					LOG.error("Invalid method signature for getter in method {}.{}", invokeObject.getClass().getName(), rawGetter.getName());
					// This IllegalArgumentException, like the one from checkInvokeObject, is
					// caught below and only logged, so the caller gets the parameter value back
					// unchanged rather than an exception.
					throw new IllegalArgumentException();
				}
				final Object rawvalue = rawGetter.invoke(invokeObject);
				// reset validation state
				returnValue.setValid(true);
				returnValue.setErrorMessage(null);
				// set directly the value here
				helper.set(returnValue, rawvalue);
			} else {
				// no method available: configuration error of the data model
				throw new NoMethodAvailableException(enumConstant);
			}
		} catch (IllegalAccessException | IllegalArgumentException exception) {
			// The invocation object may still be null if the exception came from
			// checkInvokeObject.
			final String className;
			if (invokeObject == null) {
				className = "";
			} else {
				className = invokeObject.getClass().getName();
			}
			String methodName = "";
			String returnType = "";
			final StringBuilder parameters = new StringBuilder();
			// Method details are taken from the parameter getter first, then the raw getter; the
			// default getter is not described here.
			if(getter != null) {
				methodName = getter.getName();
				returnType = getter.getReturnType().getName();
				for (final Class<?> parameterClass : getter.getParameterTypes()) {
					parameters.append(parameterClass.getName()).append(',');
				}
			} else if(rawGetter != null) {
				methodName = rawGetter.getName();
				returnType = rawGetter.getReturnType().getName();
				for (final Class<?> parameterClass : rawGetter.getParameterTypes()) {
					parameters.append(parameterClass.getName()).append(',');
				}
			}
		
			LOG.error("Reflection exception for parameter {} with class {} in method {} (returnType={}, parameters={})", enumConstant, className, methodName, returnType,
			        parameters, exception);
		} catch (InvocationTargetException ex) {
			LOG.error("Exception on reflective method call", ex);
			// mark the parameter as invalid with unknown error
			returnValue.setValid(false);
			returnValue.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
		}

		return returnValue;
	}

	/**
	 * @param value The parameter value
	 * @param newvalue The new value
	 * @return The parameter value, maybe modified
	 * @throws NullNewValueException if new value is null
	 * @throws NoMethodAvailableException if no method is available
	 */
	public <P extends IParameterValue> P invokeSetter(final P value, final Object newvalue) throws NullNewValueException, NoMethodAvailableException {
		P result = value;
		Object invokeObject;
		// A null new value is rejected before the enum lookup, so NullNewValueException wins over
		// the null checks in getEnumConstant.
		if(newvalue == null) {
			throw new NullNewValueException(value);
		}
		final IEnumParameters enumConstant = getEnumConstant(result);
		final Method parameterSetter = result.getParameterSetterMethod();
		final Method rawSetter = result.getRawSetterMethod();
		// With a default getter the value lives only in the model, so setters are skipped and the
		// value is returned unchanged.
		final boolean onlySetInModel = result.getParameterDefaultGetterMethod() != null;
		if(onlySetInModel) {
			LOG.debug("Found default getter, ignoring any setter calls.");
		} else if (parameterSetter == null) {
			if (rawSetter != null) {
				LOG.debug("Try to set parameter value: {}={}", enumConstant, newvalue);
				invokeObject = result.getRawInvocationObject();
				rawSetter.setAccessible(true);
				result = helper.setterHandle(result, rawSetter, invokeObject, newvalue, true);
			} else {
				throw new NoMethodAvailableException(enumConstant);
			}
		} else { 
			LOG.debug("Try to set parameter value: {}={}", enumConstant, newvalue);
			invokeObject = result.getInvocationObject();
			parameterSetter.setAccessible(true);
			result = helper.setterHandle(result, parameterSetter, invokeObject, newvalue, false);
		}
		return result;
	}

	/**
	 * Calls the declared validation method for the updated model parameter. If no validation method is available, the value
	 * is interpreted as valid.
	 * 
	 * @param newvalue
	 *            the new value
	 * @param value
	 *            the parameter value containing the old value
	 * @return the updated parameter value with validation information
	 */
	public <P extends IParameterValue> P invokeValidator(final P value, final Object newvalue) {
		final IEnumParameters enumConstant = value.getEnum();
		final Method validator = value.getRawValidatorMethod();
		boolean result = false;
		IEnumErrorCode<?> errorMessage = null;
		
		try {
			if (validator == null) {
				LOG.debug("No validator available for parameter {}", enumConstant);
				result = true;
			} else if(newvalue == null) {
				LOG.error("Validator for parameter {} received null as new value. This is not allowed", enumConstant);
				result = false;
				errorMessage = EnumParameterErrorMessage.VALUE_EMPTY;
			} else {
				LOG.debug("Validate parameter value: {}={}", enumConstant, newvalue);
				// check invocation
				final int numberOfArguments = validator.getParameterTypes().length;
				// Only single-argument validators are invoked; any other arity leaves result
				// false, which ends up as UNKNOWN_ERROR below.
				if (numberOfArguments == 1) {
					validator.setAccessible(true);
					Object invokeObject = value.getRawInvocationObject();
					if(IEnumErrorCode.class.isAssignableFrom(validator.getReturnType())) {
						errorMessage = helper.validatorHandle(validator, invokeObject, newvalue);
						// An error-code validator signals success by returning null.
						result = errorMessage == null;
					} else if (validator.getReturnType().equals(String.class)) {
						// String and Boolean validators throw UnsupportedOperationException, which
						// the catch below does not handle, so it leaves this method and the
						// value's valid flag and error message are not updated.
						throw new UnsupportedOperationException("String validators are no longer supported.");						
					} else if (validator.getReturnType().equals(Boolean.class) || validator.getReturnType().equals(boolean.class)) {
						throw new UnsupportedOperationException("Boolean validators are no longer supported.");
					} else {
						// An unsupported return type leaves result false and errorMessage null, so
						// the value is marked invalid with UNKNOWN_ERROR.
						LOG.error("Validator for parameter value {}  has unsupported return type {}", enumConstant, validator.getReturnType().getName());
					}
				}
				if(result) {
					if(LOG.isDebugEnabled()) {
						LOG.trace("Validation successful for parameter {}", enumConstant);
					}
				} else {
					if(LOG.isErrorEnabled()){
						final StringBuilder message = new StringBuilder("Validation failed for parameter ");
						if (enumConstant != null) {
							message.append(enumConstant);
						}
						// The failure is logged only when an error code is known.
						if(errorMessage != null) {
							message.append(" with message ");
							message.append(errorMessage.name());
							LOG.error(message.toString());
						}
					}
				}
			}
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			String validatorName = validator == null ? "null" : validator.getName();
			result = false;
			errorMessage = EnumParameterErrorMessage.UNKNOWN_ERROR;
			// For InvocationTargetException the cause is the validator's own exception, which is
			// more useful to log than the wrapper.
			final Throwable cause = e.getCause();
			if (cause == null) {
				LOG.error(REFLECTION_ERROR_STRING, validatorName, enumConstant, e);
			} else {
				LOG.error(REFLECTION_ERROR_STRING, validatorName, enumConstant, cause);
			}
		}
		// set the result on the value object
		value.setValid(result);
		if(result) {
			// valid values do not have error messages
			value.setErrorMessage(null);
		} else {
			// An invalid value always gets an error message, UNKNOWN_ERROR when none was
			// determined.
			if(errorMessage == null) {
				value.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
			} else {
				value.setErrorMessage(errorMessage);
			}
		}
		return value;
	
	}

	/**
	 * Invokes the RAM change methods of the parameter. Methods annotated with RAM variables are only invoked if one of them
	 * is contained in the changed RAM ids; methods without RAM variables are always invoked.
	 * 
	 * @param deviceModel
	 *            model containing annotations
	 * @param value
	 *            the parameter which is changed
	 * @param changedRamIds
	 *            the changed Ramids
	 */
	public <P extends IParameterValue> void invokeRamChangeMethods(final IDeviceModelInternal deviceModel, final P value, final IEnumParameters... changedRamIds) {
		final IEnumParameters enumConstant = value.getEnum();
		final List<Method> ramChangeMethods = value.getRamChangeMethods();
		if (ramChangeMethods != null && !ramChangeMethods.isEmpty()) {
			for (final Method ramChangeMethod : ramChangeMethods) {
				// Only no-argument RAM change methods are supported; others are skipped.
				if (ramChangeMethod.getParameterTypes().length > 0) {
					LOG.error("Ram change method {} of parameter {} has parameters. Ignoring method.", ramChangeMethod.getName(), enumConstant);
					continue;
				}
				// A non-void method is still invoked; its result is discarded.
				if (!ramChangeMethod.getReturnType().equals(void.class)) {
					LOG.warn("Ram change method {} of parameter {} has a return value. This would be ignored.", ramChangeMethod.getName(), enumConstant);
				}

				IEnumParameters[] ramVariableIds = null;

				final IDeviceAnnotations deviceAnnotations = deviceModel.getAnnotations();
				final Class<? extends Annotation> annotationClass = deviceAnnotations.getRamChangeClass();
				final Annotation annotation = ramChangeMethod.getAnnotation(annotationClass);

				// read the RAM variables from the annotation
				try {
					// The annotation type is supplied by the device model, so its ramVariables
					// member is read reflectively; if this fails, the ids stay null and the method
					// is treated as unconditional.
					final Method ramVariablesMethod = annotationClass.getMethod("ramVariables");
					ramVariableIds = (IEnumParameters[]) ramVariablesMethod.invoke(annotation);
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					LOG.error(e.getMessage(), e);
				}

				final Object invokeObject = value.getInvocationObject();
				if (ramVariableIds == null || ramVariableIds.length == 0) {
					// no RAM variables declared: always invoke
					try {
						ramChangeMethod.invoke(invokeObject);
					} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
						LOG.error(REFLECTION_ERROR_STRING, ramChangeMethod.getName(), enumConstant, e);
					}
				} else {
					// The method runs once per matching pair, so duplicates multiply calls:
					// ramVariables {A, B} with changed ids {A, B, A} invokes it three times. With
					// declared variables and no changed ids it is never invoked.
					for (final IEnumParameters ramVariableId : ramVariableIds) {
						for (final IEnumParameters changedRamId : changedRamIds) {
							if (ramVariableId == changedRamId) {
								try {
									ramChangeMethod.invoke(invokeObject);
								} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
									LOG.error(REFLECTION_ERROR_STRING, ramChangeMethod.getName(), enumConstant, e);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Invokes the context change methods of the parameter. Methods annotated with parameters are only invoked if one of them
	 * is contained in the dependent contexts; methods without parameters in the annotation are always invoked.
	 * 
	 * @param deviceModel
	 *            model containing annotations
	 * @param value
	 *            the parameter which is changed
	 * @param dependentContexts
	 *            the dependent contexts
	 */
	public void invokeContextChangeMethods(final IDeviceModelInternal deviceModel, final IParameterValue value, final IEnumParameters... dependentContexts) {
		final IEnumParameters enumConstant = value.getEnum();
		final List<Method> contextChangeMethods = value.getContextChangeMethods();
		if (contextChangeMethods != null && !contextChangeMethods.isEmpty()) {
			for (final Method contextChangeMethod : contextChangeMethods) {
				// Context change methods may take zero or one argument; more are skipped.
				if (contextChangeMethod.getParameterTypes().length > 1) {
					LOG.error("Change method {} of parameter {} has more parameters as supported. Ignoring method.", contextChangeMethod.getName(),
					        enumConstant);
					continue;
				}
				if (!contextChangeMethod.getReturnType().equals(void.class)) {
					LOG.warn("Change method {} of parameter {} has a return value. This would be ignored.", contextChangeMethod.getName(), enumConstant);
				}

				IEnumParameters[] contextIds = null;
				final IDeviceAnnotations deviceAnnotations = deviceModel.getAnnotations();
				final Class<? extends Annotation> annotationClass = deviceAnnotations.getParameterChangeClass();
				final Annotation annotation = contextChangeMethod.getAnnotation(annotationClass);
				// read the context ids from the annotation
				try {
					// The context ids come from the annotation's parameters member; a failed read
					// leaves them null, making the method unconditional.
					final Method contextIdsField = annotationClass.getMethod("parameters");
					contextIds = (IEnumParameters[]) contextIdsField.invoke(annotation);
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					LOG.error(e.getMessage(), e);
				}

				// pass the changed parameter if the method takes one
				final Object[] args;
				// A one-argument method receives the changed parameter value itself.
				if (contextChangeMethod.getParameterTypes().length == 1) {
					args = new Object[] { value };
				} else {
					args = new Object[] {};
				}
				// Context change methods are invoked on the context object, not on the
				// getter/setter invocation object.
				final Object invokeObject = value.getContextObject();
				if (contextIds == null || contextIds.length == 0) {
					// no contexts declared: always invoke
					try {
						contextChangeMethod.invoke(invokeObject, args);
					} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
						LOG.error(REFLECTION_ERROR_STRING, contextChangeMethod.getName(), enumConstant, e);
					}
				} else {
					// As with RAM change methods, each matching pair triggers a call, so duplicate
					// ids in either array invoke the method more than once.
					for (final IEnumParameters contextId : contextIds) {
						for (final IEnumParameters dependentContext : dependentContexts) {
							if (contextId == dependentContext) {
								try {
									contextChangeMethod.invoke(invokeObject, args);
								} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
									LOG.error(REFLECTION_ERROR_STRING, contextChangeMethod.getName(), enumConstant, e);
								}
							}
						}
					}
				}
			}
		}
	}
}
