/*
 * Invokes a device object's setter and validator methods by reflection and records the outcome on
 * an IParameterValue. setterHandle either calls a one-argument raw setter, converting Number
 * values to the setter's wrapper type, or calls a two-argument setter on an EcoreUtil copy of the
 * parameter value. An IllegalAccessException, IllegalArgumentException or
 * InvocationTargetException from either path is turned into an error code, and the parameter value
 * is marked invalid. validatorHandle runs a one-argument validator through the same conversion
 * ladder and maps its return value to an error code or null, while set writes a value straight
 * into the EMF feature that matches the parameter value's type.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper for reflective invocation of parameter setters and validators.
 */
public final class InvocationUtilHelper {

   private static final int SECOND_PARAM_INDEX = 1;
   private static final int FIRST_PARAM_INDEX = 0;
   private static final int RAW_PARAMETERS_LENGTH_TWO = 2;
   private static final int RAW_PARAMETERS_LENGTH_ONE = 1;
   private static final Logger LOG = LoggerFactory.getLogger(InvocationUtilHelper.class);

   /**
    * This is an implementation class which does not provide any interface
    * Therefore all additional methods are also not part of the API
    */
   public static final InvocationUtilHelper INSTANCE = new InvocationUtilHelper();

   /**
    * Private so that INSTANCE is the only instance created by this class.
    */
   private InvocationUtilHelper() {
      //
   }

   /**
    * Calls a single or multi parameter setter method on the parameter {@code invokeObject} and sets the given
    * {@code value} as value to the {@code parameterValue} instance.
    *
    * @param <P> - The IparameterValue
    * @param newParameterValue - will be copied on multi parameter setter otherwise just updated.
    * @param parameterSetter - the setter method
    * @param invokeObject - deviceHandleInternal
    * @param newValue - the new one
    * @param useRawAccess - flag indicating if raw setter should be used
    * @return - The updated copy from a two-parameter setter, otherwise the given parameter value, marked
    *         invalid if the setter failed.
    */
   <P extends IParameterValue> P setterHandle(final P newParameterValue, final Method parameterSetter,
         final Object invokeObject, final Object newValue, final boolean useRawAccess) {
      // On the raw path and on failure the caller's instance is returned, updated in place.
      P result = newParameterValue;
      try {
         if (useRawAccess) {
            invokeRawSetter(parameterSetter, invokeObject, newValue);
            // The raw setter receives only the value, so the parameter value is updated here: it
            // is marked valid and any earlier error message is cleared.
            result.setValid(true);
            result.setErrorMessage(null);
         }
         else {
            // If the invocation throws, this assignment never happens, so the catch below marks
            // the caller's own instance invalid rather than a copy.
            result = invokeParameterSetter(parameterSetter, invokeObject, newParameterValue, newValue);
         }
      }
      catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exc) {
         // The unknown handler runs only when the known handler declines, which happens when the
         // cause carries no error code. This includes the IllegalArgumentException thrown by this
         // class on a signature mismatch, whose cause is null.
         if (!handleExceptionKnown(exc, parameterSetter, result, invokeObject)) {
            handleExceptionUnknown(exc, parameterSetter, result, invokeObject);
         }
      }
      return result;
   }

   /**
    *
    * calls the validation method.
    *
    * @param validate - the validation method
    * @param invokeObject - the device internal instance
    * @param newValue - the value
    * @return - null if valid otherwise a message why the value is not valid.
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    */
   IEnumErrorCode<?> validatorHandle(final Method validate, final Object invokeObject, final Object newValue)
         throws IllegalAccessException, InvocationTargetException {
      IEnumErrorCode<?> errorMessage = null;
      // Unlike setterHandle, reflective failures here are not caught; they propagate to the caller
      // through the declared throws clause.
      final Object result = invokeRawValidator(validate, invokeObject, newValue);
      // A null return from the validator means the value is valid, so errorMessage stays null.
      if (result == null) {
         LOG.debug("Validation successful");
      }
      else if (result instanceof IEnumErrorCode) {

         // This check comes before the isEnum check, so an enum that implements IEnumErrorCode is
         // returned unchanged instead of being replaced by UNKNOWN_ERROR.
         errorMessage = (IEnumErrorCode<?>) result;
      }
      else if (result.getClass().isEnum()) {
         LOG.warn("Validator uses Enum type {}. This is deprecated since only EnumErrorMessage should be used",
               result.getClass().getSimpleName());
         errorMessage = EnumParameterErrorMessage.UNKNOWN_ERROR;
      }
      else {
         LOG.warn("Validator uses unknown return type {}.", result.getClass().getSimpleName());
         errorMessage = EnumParameterErrorMessage.UNKNOWN_ERROR;
      }
      return errorMessage;
   }

   /**
    * Returns true and marks the value invalid only when the exception's cause is a
    * GeneralException or GeneralRuntimeException with a non-null error code. A cause with a null
    * code, or no cause at all, returns false and leaves the value untouched.
    */
   private boolean handleExceptionKnown(final Exception exc, final Method parameterSetter,
         final IParameterValue newParameterValue, final Object invokeObject) {
      final Throwable cause = exc.getCause();
      boolean result = false;
      IEnumErrorCode<?> errorMessage = null;
      // The setter name is used only for logging, so a null method is logged as "null" instead of
      // failing here.
      final String parameterSetterName = (null == parameterSetter) ? "null" : parameterSetter.getName();
      if (cause instanceof GeneralException) {
         errorMessage = ((GeneralException) cause).getErrorCode();
      }
      if (cause instanceof GeneralRuntimeException) {
         errorMessage = ((GeneralRuntimeException) cause).getErrorCode();
      }
      if (null != errorMessage) {
         // The parameter value's getEnum() and invokeObject are dereferenced for logging, so both
         // must be non-null on this path.
         LOG.trace("{} thrown from setter method {} on parameter {} of class {}", cause.getClass().getSimpleName(),
               parameterSetterName, newParameterValue.getEnum().getUniqueId(), invokeObject.getClass().getName(), exc);
         LOG.debug("Parameter {} was set to invalid with {} {}", newParameterValue.getEnum().getUniqueId(),
               cause.getClass().getSimpleName(), errorMessage);
         IEnumErrorCode<?> localErrorMessage = errorMessage;
         // Of the hex-string errors, only the two length mismatches are remapped, to
         // VALUE_OUT_OF_RANGE. Every other error code, hex-string or not, is stored as thrown.
         if (errorMessage instanceof EnumHexStringErr) {
            switch ((EnumHexStringErr) errorMessage) {
            case LENGTHS_DO_NOT_MATCH:
            case LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT:
               // Hex string length errors are reported as value out of range
               LOG.debug("Resetting error code");
               localErrorMessage = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
               break;
            default:
               // Do nothing
               break;
            }
         }
         newParameterValue.setValid(false);
         newParameterValue.setErrorMessage(localErrorMessage);
         result = true;
      }
      return result;
   }

   /**
    * The fallback for any failure without an error code. It always leaves the value invalid with
    * UNKNOWN_ERROR; the root cause text goes only to the debug log.
    */
   private void handleExceptionUnknown(final Exception exc, final Method parameterSetter,
         final IParameterValue newParameterValue, final Object invokeObject) {
      final String parameterSetterName = (null == parameterSetter) ? "null" : parameterSetter.getName();
      LOG.trace("Unknown exception thrown from setter method {} on parameter {} of class {}", parameterSetterName,
            newParameterValue.getEnum().getUniqueId(), invokeObject.getClass().getName(), exc);
      LOG.debug("Parameter {} was set to invalid with message {}", newParameterValue.getEnum().getUniqueId(),
            getErrorString(exc));
      newParameterValue.setValid(false);
      newParameterValue.setErrorMessage(EnumParameterErrorMessage.UNKNOWN_ERROR);
   }

   /**
    * Walks the cause chain to the last throwable that has no distinct cause. For example, an
    * InvocationTargetException wrapping an IllegalStateException("boom") yields "boom"; if that
    * root message were blank, the result would be "IllegalStateException".
    */
   private String getErrorString(final Exception exc) {
      Throwable useException = exc;
      while ((useException.getCause() != null) && (useException != useException.getCause())) {
         useException = useException.getCause();
      }
      return StringUtils.isBlank(useException.getMessage()) ? useException.getClass().getSimpleName()
            : useException.getMessage();
   }

   /**
    * Only one-argument setters are invoked. The first matching branch wins: a direct type match or
    * instance is passed as is, and otherwise a Number is converted to the setter's Float, Double,
    * Long, Integer or Short parameter type.
    */
   private void invokeRawSetter(final Method method, final Object invokeObject, final Object newValue)
         throws IllegalAccessException, InvocationTargetException {
      final Class<?>[] parameterTypes = method.getParameterTypes();
      final int parameterCount = parameterTypes.length;
      // The first parameter type is read before the count is checked, so this line requires the
      // method to declare at least one parameter.
      final Class<?> newValueClazz = parameterTypes[FIRST_PARAM_INDEX];
      boolean invocationSuccessful = false;
      if (parameterCount == RAW_PARAMETERS_LENGTH_ONE) {
         // newValue is dereferenced here, so a null value raises a NullPointerException, which
         // setterHandle does not catch.
         if (newValueClazz.equals(newValue.getClass()) || newValueClazz.isInstance(newValue)) {
            method.invoke(invokeObject, new Object[] { newValue });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Float.class) && newValue instanceof Number) {
            method.invoke(invokeObject, new Object[] { ((Number) newValue).floatValue() });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Double.class) && newValue instanceof Number) {
            method.invoke(invokeObject, new Object[] { ((Number) newValue).doubleValue() });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Long.class) && newValue instanceof Number) {
            method.invoke(invokeObject, new Object[] { ((Number) newValue).longValue() });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Integer.class) && newValue instanceof Number) {
            // Number conversion truncates or wraps without error. For example, Double 2.7 becomes
            // 2, and Long 3000000000 becomes -1294967296 through intValue.
            method.invoke(invokeObject, new Object[] { ((Number) newValue).intValue() });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Short.class) && newValue instanceof Number) {
            method.invoke(invokeObject, new Object[] { ((Number) newValue).shortValue() });
            invocationSuccessful = true;
         }
         else if (newValueClazz.equals(Object.class)) {
            LOG.warn("Setter uses java.lang.Object as input. Please use the raw type");
            try {
               // Cast is just for beautiful exception throwing
               newValueClazz.cast(newValue);
            }
            catch (final ClassCastException exc) {
               throw new InvocationTargetException(exc);
            }

         }
      }
      // Any signature or value type that did not lead to an invocation ends here. For a String
      // setter given a Long, the message reads "Parameter types class java.lang.String, did not
      // match any method pattern".
      if (!invocationSuccessful) {
         final StringBuilder builder = new StringBuilder();
         builder.append("Parameter types ");
         for (final Type type : parameterTypes) {
            builder.append(type);
            builder.append(',');
         }
         builder.append(" did not match any method pattern");

         throw new IllegalArgumentException(builder.toString());
      }

   }

   /**
    * Invokes a validator with raw parameter type.
    * 
    * @param method validator
    * @param invokeObject device instance where validator should be invoked on
    * @param newValue the parameter value that should be validated
    * @return the result of the validator
    * @throws IllegalAccessException
    * @throws InvocationTargetException
    */
   private Object invokeRawValidator(final Method method, final Object invokeObject, final Object newValue)
         throws IllegalAccessException, InvocationTargetException {
      // Uses the same conversion ladder as invokeRawSetter, but each branch returns the
      // validator's return value directly. Falling out of every branch leads to the
      // IllegalArgumentException below.
      final Class<?>[] parameterTypes = method.getParameterTypes();
      final int parameterCount = parameterTypes.length;
      final Class<?> newValueClazz = parameterTypes[FIRST_PARAM_INDEX];
      if (parameterCount == RAW_PARAMETERS_LENGTH_ONE) {
         if (newValueClazz.equals(newValue.getClass()) || newValueClazz.isInstance(newValue)) {
            return method.invoke(invokeObject, new Object[] { newValue });
         }
         else if (newValueClazz.equals(Float.class) && newValue instanceof Number) {
            return method.invoke(invokeObject, new Object[] { ((Number) newValue).floatValue() });
         }
         else if (newValueClazz.equals(Double.class) && newValue instanceof Number) {
            return method.invoke(invokeObject, new Object[] { ((Number) newValue).doubleValue() });
         }
         else if (newValueClazz.equals(Long.class) && newValue instanceof Number) {
            return method.invoke(invokeObject, new Object[] { ((Number) newValue).longValue() });
         }
         else if (newValueClazz.equals(Integer.class) && newValue instanceof Number) {
            return method.invoke(invokeObject, new Object[] { ((Number) newValue).intValue() });
         }
         else if (newValueClazz.equals(Short.class) && newValue instanceof Number) {
            return method.invoke(invokeObject, new Object[] { ((Number) newValue).shortValue() });
         }
         else if (newValueClazz.equals(Object.class)) {
            LOG.warn("Setter uses java.lang.Object as input. Please use the raw type");
            try {
               // Cast is just for beautiful exception throwing
               newValueClazz.cast(newValue);
            }
            catch (final ClassCastException exc) {
               throw new InvocationTargetException(exc);
            }
         }
      }
      final StringBuilder builder = new StringBuilder();
      builder.append("Parameter types ");
      for (final Type type : parameterTypes) {
         builder.append(type);
         builder.append(',');
      }
      builder.append(" did not match any method pattern");

      throw new IllegalArgumentException(builder.toString());
   }

   /**
    * Invokes a setter of the form (IParameterValue, value) with a copy of the parameter value.
    */
   private <P extends IParameterValue> P invokeParameterSetter(final Method method, final Object invokeObject,
         final P newParameterValue, final Object newValue) throws IllegalAccessException, InvocationTargetException {
      // Accepts only a two-argument setter whose first parameter matches IParameterValue and whose
      // second matches the runtime class of newValue, as decided by matchType.
      final Type[] parameterType = method.getParameterTypes();
      final int parameterCount = parameterType.length;
      final Type parameter1Type = parameterType[FIRST_PARAM_INDEX];
      // The second parameter type is read before the count is checked, so a setter with fewer than
      // two parameters fails here with ArrayIndexOutOfBoundsException, which is not the
      // IllegalArgumentException below.
      final Type parameter2Type = parameterType[SECOND_PARAM_INDEX];
      if (parameterCount == RAW_PARAMETERS_LENGTH_TWO && matchType(parameter1Type, IParameterValue.class)
            && matchType(parameter2Type, newValue.getClass())) {
         // The setter receives a deep copy made by EcoreUtil.copy, so the caller's
         // newParameterValue is not changed by it. The setters return nothing; the copy they
         // updated is returned.
         final P tmpParameterValue = EcoreUtil.copy(newParameterValue);

         method.invoke(invokeObject, new Object[] { tmpParameterValue, newValue });
         // The setter's own return value is ignored; the caller receives the copy, while its
         // original instance stays as it was.
         return tmpParameterValue;
      }
      else {
         // A signature mismatch raises an IllegalArgumentException without a cause, which
         // setterHandle reports as UNKNOWN_ERROR.
         final StringBuilder builder = new StringBuilder();
         builder.append("Parameter types ");
         for (final Type type : parameterType) {
            builder.append(type);
            builder.append(',');
         }
         builder.append(" did not match pattern (IParameterValue, <Value-Type)");

         throw new IllegalArgumentException(builder.toString());
      }
   }

   <P extends IParameterValue> void set(final P newParameterValue, final Object newValue) {
      // Writes newValue through EMF reflection into the value feature matching the instance's
      // EClass: primitive values get Value, and single- and multi-selection values get their
      // Selection feature. The first isInstance test that matches decides.
      if (ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue().isInstance(newParameterValue)) {
         newParameterValue.eSet(ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value(), newValue);
      }
      else if (ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue().isInstance(newParameterValue)) {
         newParameterValue.eSet(ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue_Selection(), newValue);
      }
      else if (ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue().isInstance(newParameterValue)) {
         newParameterValue.eSet(ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue_Selection(), newValue);
      }
      else {
         // Unsupported parameter value types are only logged: no exception is thrown and the
         // instance keeps its old value.
         LOG.error("Cannot set newValue '{}' to IParameterValue of type {}", newValue, newParameterValue.eClass());
      }
   }

   /**
    * Three rules are tried in order: exact type equality; both names containing "ParameterValue";
    * and a declared List parameter against any List implementation, e.g. ArrayList. Anything else,
    * including a subclass of a non-List declared type, does not match.
    */
   private boolean matchType(final Type parameterType, final Class<?> clazz) {
      if (parameterType.equals(clazz)) {
         return true;
      }
      // Parameter value types also match by name
      if (parameterType instanceof Class && ((Class<?>) parameterType).getName().contains("ParameterValue")
            && clazz.getName().contains("ParameterValue")) {
         return true;
      }
      // The identity check means only a parameter declared exactly as java.util.List gets this
      // widening, not Collection or a List subtype.
      if (parameterType == List.class && List.class.isAssignableFrom(clazz)) {
         return true;
      }
      return false;
   }
}
