/*
 * Collects objects keyed by class and default values keyed by parameter enum in two private maps;
 * subclasses fill them through the register and set methods, and callers read them back as
 * unmodifiable views.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base of the bootstrap class.
 */
public abstract class AbstractBootstrap {

	private final Map<Class<?>, Object> injectionObjects;

	private final Map<IEnumParameters, Object> defaultValues;

	public AbstractBootstrap() {
		injectionObjects = new HashMap<Class<?>, Object>();
		defaultValues = new HashMap<IEnumParameters, Object>();
	}

	/**
	 * The class key must match the object's type at compile time, and registering the same class
	 * again replaces the earlier object.
	 */
	protected final <V> void registerInjectionObjects(final Class<V> type, final V object) {
		this.injectionObjects.put(type, object);
	}

	/**
	 * The view wraps the live map rather than a copy, so it shows later registrations while
	 * callers cannot add to it.
	 */
	public final Map<Class<?>, Object> getInjectionObjects() {
		return Collections.unmodifiableMap(injectionObjects);
	}

	public final Map<IEnumParameters, Object> getParameterDefaultValues() {
		return Collections.unmodifiableMap(defaultValues);
	}

	public final <T> void setParameterDefaultValue(final IEnumParameters parameter, final T defaultValue) {
		this.defaultValues.put(parameter, defaultValue);
	}

	/**
	 * Invoked after the model is loaded.
	 *
	 * @param model
	 *            Loaded model.
	 */
	public abstract void onModelLoaded(IDeviceModel model);
	
}
