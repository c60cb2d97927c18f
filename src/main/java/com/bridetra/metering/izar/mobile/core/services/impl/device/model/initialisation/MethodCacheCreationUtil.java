/*
 * Binds reflective Method objects to the parameter values of a device model, so that parameters
 * can later be read, written, defaulted, validated and notified through them. It first indexes the
 * parameters by their enum and collects the distinct invocation and raw invocation objects. It
 * then checks every method of each object against the device's annotation classes. A method is
 * bound only when its annotation names a parameter whose own invocation object is that same
 * instance. Invocation objects must already be set on the parameters; those still null are
 * skipped.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds, for each parameter of a device model, the methods of its invocation objects that the
 * device's annotations mark as its getter, setter, default getter, validator and change methods,
 * and stores them on the parameter value. The annotation's value() names the parameter.
 * <ul>
 * <li>on the invocation object: parameter getter, parameter setter, parameter default getter, RAM
 * change and parameter change methods;</li>
 * <li>on the raw invocation object: raw getter, raw setter and raw validator.</li>
 * </ul>
 * Only public methods are taken, since they are invoked without access changes.
 */
public final class MethodCacheCreationUtil {

	private static final Logger LOG = LoggerFactory.getLogger(MethodCacheCreationUtil.class);

	public static final MethodCacheCreationUtil INSTANCE = new MethodCacheCreationUtil();

	private MethodCacheCreationUtil() {
	}

	/**
	 * @param deviceModel the model whose invocation objects are set already
	 */
	public void addParameterMethodObjects(final DeviceModelImpl deviceModel) {
		final IDeviceAnnotations annotations = deviceModel.getAnnotations();

		// If two parameters share an enum, the later one wins the lookup.
		final Map<IEnumParameters, IParameterValue> enumToParameter = new HashMap<>();
		// Identity maps act as sets of objects, so an object shared by many parameters is scanned
		// once, and two distinct objects that are equal() are both still scanned.
		final Map<Object, Boolean> invocationObjects = new IdentityHashMap<>();
		final Map<Object, Boolean> rawInvocationObjects = new IdentityHashMap<>();
		for (final IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {
			enumToParameter.put(parameterValue.getEnum(), parameterValue);
			if (parameterValue.getInvocationObject() != null) {
				invocationObjects.put(parameterValue.getInvocationObject(), Boolean.TRUE);
			}
			if (parameterValue.getRawInvocationObject() != null) {
				rawInvocationObjects.put(parameterValue.getRawInvocationObject(), Boolean.TRUE);
			}
		}

		for (final Object invocationObject : invocationObjects.keySet()) {
			for (final Method method : methodsOf(invocationObject.getClass())) {
				IParameterValue target = findTarget(method, annotations.getParameterGetterClass(), enumToParameter,
						invocationObject, false);
				if (target != null) {
					// These bindings hold one method each: if several methods carry the same
					// getter annotation for one parameter, the last one scanned is kept.
					target.setParameterGetterMethod(method);
				}
				target = findTarget(method, annotations.getParameterSetterClass(), enumToParameter, invocationObject, false);
				if (target != null) {
					target.setParameterSetterMethod(method);
				}
				target = findTarget(method, annotations.getParameterDefaultGetterClass(), enumToParameter,
						invocationObject, false);
				if (target != null) {
					target.setParameterDefaultGetterMethod(method);
				}
				target = findTarget(method, annotations.getRamChangeClass(), enumToParameter, invocationObject, false);
				// Change methods accumulate in lists; the contains check keeps a method from being
				// added twice.
				if (target != null && !target.getRamChangeMethods().contains(method)) {
					target.getRamChangeMethods().add(method);
				}
				target = findTarget(method, annotations.getParameterChangeClass(), enumToParameter, invocationObject,
						false);
				if (target != null && !target.getContextChangeMethods().contains(method)) {
					target.getContextChangeMethods().add(method);
				}
			}
		}

		for (final Object rawInvocationObject : rawInvocationObjects.keySet()) {
			for (final Method method : methodsOf(rawInvocationObject.getClass())) {
				// Raw bindings check the parameter's raw invocation object, not the ordinary one.
				IParameterValue target = findTarget(method, annotations.getRawGetterClass(), enumToParameter,
						rawInvocationObject, true);
				if (target != null) {
					target.setRawGetterMethod(method);
				}
				target = findTarget(method, annotations.getRawSetterClass(), enumToParameter, rawInvocationObject, true);
				if (target != null) {
					target.setRawSetterMethod(method);
				}
				target = findTarget(method, annotations.getRawValidatorClass(), enumToParameter, rawInvocationObject,
						true);
				if (target != null) {
					target.setRawValidatorMethod(method);
				}
			}
		}
	}

	/**
	 * @return the public methods of the type, then the other methods that it and its superclasses declare: the
	 *         contexts annotate private getters and setters too
	 */
	private static List<Method> methodsOf(final Class<?> type) {
		// getMethods already includes inherited public methods; the loop adds only non-public
		// ones, which getMethods never returns, and stops before Object.
		final List<Method> methods = new ArrayList<>(Arrays.asList(type.getMethods()));
		for (Class<?> declaring = type; declaring != null && declaring != Object.class; declaring = declaring.getSuperclass()) {
			for (final Method method : declaring.getDeclaredMethods()) {
				// trySetAccessible returns false when access cannot be granted, and such a method
				// is skipped instead of failing later when invoked.
				if (!Modifier.isPublic(method.getModifiers()) && method.trySetAccessible()) {
					methods.add(method);
				}
			}
		}
		return methods;
	}

	/**
	 * @return the parameter the annotation of the method names, if the method is annotated and the
	 *         parameter is invoked on the given object; null otherwise
	 */
	private static IParameterValue findTarget(final Method method, final Class<? extends Annotation> annotationClass,
			final Map<IEnumParameters, IParameterValue> enumToParameter, final Object owner, final boolean raw) {
		IParameterValue result = null;
		// A null annotation class means the device defines no such annotation, so no method
		// matches it.
		if (annotationClass != null) {
			final Annotation annotation = method.getAnnotation(annotationClass);
			if (annotation != null) {
				final IEnumParameters enumConstant = readValue(annotation, annotationClass);
				final IParameterValue parameterValue = (enumConstant == null ? null : enumToParameter.get(enumConstant));
				if (parameterValue == null) {
					// An annotation naming an unknown parameter, or one whose value() is not an
					// IEnumParameters, is only logged.
					LOG.warn("No parameter found for annotation {} on method {} of class {}", annotation, method.getName(),
							owner.getClass().getName());
				} else if ((raw ? parameterValue.getRawInvocationObject() : parameterValue.getInvocationObject()) == owner) {
					result = parameterValue;
				}
			}
		}
		return result;
	}

	private static IEnumParameters readValue(final Annotation annotation,
			final Class<? extends Annotation> annotationClass) {
		IEnumParameters result = null;
		try {
			// value() is read reflectively because the annotation types are known only as classes
			// from the device's annotations; a failure is logged and treated as naming no
			// parameter.
			final Object value = annotationClass.getMethod("value").invoke(annotation);
			if (value instanceof IEnumParameters) {
				result = (IEnumParameters) value;
			}
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
			LOG.error("Cannot read the value of annotation {}", annotation, ex);
		}
		return result;
	}
}
