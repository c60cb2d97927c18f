/*
 * Bridges change events from one device model to API-level parameter listeners. The adapter
 * subscribes itself to the model when it is built and maps each API parameter to its listener
 * handles, with the null key holding listeners for every parameter. register maps the parameter to
 * the model before storing a handle. onParameterChange turns each changed model feature into an
 * API attribute with wrapped old and new values, and notifyListeners filters the handles by
 * attribute. The map is a plain HashMap with no locking.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.model;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelListener;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListenerAdapter implements IDeviceModelListener {
	private static final Logger LOG = LoggerFactory.getLogger(ListenerAdapter.class);

	private final DeviceHandleImpl deviceHandle;

	/**
	 * The null key, which HashMap allows, collects the catch-all listeners. Each list is created
	 * on the first registration for its key.
	 */
	private final Map<IParameter, List<ListenerHandle>> listenerMap = new HashMap<>();

	/**
	 * The handle's device model must already be set when this constructor runs.
	 */
	ListenerAdapter(final DeviceHandleImpl handle) {
		this.deviceHandle = handle;
		this.deviceHandle.getDeviceModel().addListener(this, null);
	}

	/**
	 * Registers a listener for the given parameter and its changed attribute.
	 *
	 * @param parameter can be NULL for all parameters
	 * @param listener  a listener instance
	 * @param attributes can be empty if listener should observe every attribute
	 * @return true if listener was registered false otherwise
	 */

	public boolean register(final IParameter p, final IParameterListener listener, final ParameterAttribute<?>... attributes) {
		final IParameterValue parameter;
		final List<ListenerHandle> list;

		if (p == null) {
			parameter = null;
			list = this.listenerMap.get(null);
		}
		else {
			// If the API parameter cannot be mapped to a model parameter, the error is logged and
			// false is returned without touching the map.
			try {
				parameter = ModelHelper.INSTANCE.getModelParameterFromApiParameter(this.deviceHandle, p);
			} catch (final ParameterRuntimeException e) {
				LOG.error(e.getMessage(), e);
				return false;
			}
			list = this.listenerMap.get(p);
		}
		List<ListenerHandle> list_mut = list;
		if (list == null) {
			list_mut = new LinkedList<>();
			if (parameter == null) {
				this.listenerMap.put(null, list_mut);
			}
			else {
				this.listenerMap.put(p, list_mut);
			}
		}
		ListenerHandle handle;
		if (parameter == null) {
			handle = new ListenerHandle(null, listener, attributes);
		}
		else {
			// The handle records the model parameter's unique id, or null for a catch-all handle.
			// Registering the same listener twice adds two handles, so it is then notified twice.
			handle = new ListenerHandle(parameter.getEnum().getUniqueId(), listener, attributes);
		}
		return list_mut.add(handle);
	}

	/**
	 * Unregisters a listener.
	 *
	 * @param listener
	 *
	 * @return true if listener was unregistered false otherwise
	 */
	public boolean unregister(final IParameterListener listener) {
		boolean modified = false;
		// Listeners are matched by reference, and every handle of that listener is removed under
		// every key, including the null key. Lists left empty stay in the map. For example, a
		// listener registered for two parameters and once for all of them gives three removals and
		// returns true.
		for (final Map.Entry<IParameter, List<ListenerHandle>> entry : this.listenerMap.entrySet()) {
			final List<ListenerHandle> list = new LinkedList<>();
			for (final ListenerHandle handle : entry.getValue()) {
				if (handle.getListeners() == listener) {
					list.add(handle);
				}
			}
			modified |= entry.getValue().removeAll(list);
		}
		return modified;
	}

	/**
	 * Removes all listeners.
	 */
	public void unregisterAll() {
		this.deviceHandle.getDeviceModel().removeListener(this, null);
		this.listenerMap.clear();
	}

	@Override
	public void onParameterChange(final IDeviceModel deviceModel, final IParameterValue parameterValue, final Map<EStructuralFeature, Pair<Object, Object>> modified) {
		// The model value is mapped to an API parameter only when some key matches this value's
		// default parameter or a catch-all key exists.
		if (this.listenerMap.containsKey(parameterValue.getDefaultParameter()) || this.listenerMap.containsKey(null)) {
			final IParameter parameter = ModelHelper.INSTANCE.getApiParameterFromModel(parameterValue);
			if (parameter != null) {
				for (final Map.Entry<EStructuralFeature, Pair<Object, Object>> entry : modified.entrySet()) {
					final ParameterAttribute<?> attribute;
					Object oldValue;
					Object newValue;

					attribute = ModelHelper.INSTANCE.getApiAttributeFromModelAttribute(entry.getKey());
					oldValue = entry.getValue().getElt1();
					newValue = entry.getValue().getElt2();

					// List-valued attributes are wrapped with the parameter's API type, and the
					// raw values are cast to List, so a non-list value throws ClassCastException.
					// Other attributes that are not single values pass their raw values through
					// unchanged.
					if (attribute == ParameterAttribute.VALUE_MULTI_SELECTION || attribute == ParameterAttribute.POSSIBLE_VALUES) {
						final EnumParameterType type = getType(parameterValue);
						oldValue = new AttributeListValue(type, (List<?>) oldValue);
						newValue = new AttributeListValue(type, (List<?>) newValue);
					}
					else if (attribute == ParameterAttribute.VALUE_PRIMITIVE || attribute == ParameterAttribute.VALUE_SINGLE_SELECTION) {
						final EnumParameterType type = getType(parameterValue);
						oldValue = new AttributeValue(type, oldValue);
						newValue = new AttributeValue(type, newValue);
					}
					// For each changed feature, parameter-specific listeners are notified before
					// catch-all ones. A listener registered both ways therefore hears each change
					// twice.
					if (this.listenerMap.containsKey(parameter)) {
						final List<ListenerHandle> list = this.listenerMap.get(parameter);
						notifyListeners(list, attribute, parameter, oldValue, newValue);
					}
					if (this.listenerMap.containsKey(null)) {
						final List<ListenerHandle> list = this.listenerMap.get(null);
						notifyListeners(list, attribute, parameter, oldValue, newValue);
					}
				}
			}
		}
	}

	private void notifyListeners(final List<ListenerHandle> list, final ParameterAttribute<?> attribute, final IParameter parameter, final Object oldValue,
			final Object newValue) {
		for (final ListenerHandle listener : list) {
			// An empty attribute list means the handle wants every attribute.
			if (listener.attributes.isEmpty() || listener.attributes.contains(attribute)) {
				listener.listeners.changedParameter(this.deviceHandle, parameter, attribute, oldValue, newValue);
			}
		}
	}

	private static EnumParameterType getType(final IParameterValue value) {
		// Reads the type feature directly from the EMF object and maps the model type to the API
		// type.
		return ModelHelper.INSTANCE.getApiEnumTypeFromModelType((ParameterType) value.eGet(ParameterPackageImpl.eINSTANCE.getParameterValue_Type()));
	}

	/**
	 * Container for several listeners with attributes list.
	 */
	protected static final class ListenerHandle {
		private final String parameterName;
		private final IParameterListener listeners;
		private final List<ParameterAttribute<?>> attributes;

		public ListenerHandle(final String parameterName, final IParameterListener listeners, final ParameterAttribute<?>... attributes) {
			this.parameterName = parameterName;
			this.listeners = listeners;
			// Arrays.asList wraps the varargs array in a fixed-size list. When no attributes are
			// passed, the list is empty, which notifyListeners treats as all attributes.
			this.attributes = Arrays.asList(attributes);
		}

		/** Getter-Method. **/
		public String getParameterName() {
			return this.parameterName;
		}

		/** Getter-Method. **/
		public IParameterListener getListeners() {
			return this.listeners;
		}

		/** Getter-Method. **/
		public List<ParameterAttribute<?>> getAttributes() {
			return Collections.unmodifiableList(this.attributes);
		}
	}
}
