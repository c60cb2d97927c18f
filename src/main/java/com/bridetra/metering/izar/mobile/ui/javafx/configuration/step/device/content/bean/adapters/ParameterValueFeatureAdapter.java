package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.adapters;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.util.IDisableable;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.beans.value.WritableValue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A generic adapter to connect one parameter to one or multiple {@link WritableValue} UI elements<br>
 * 
 */
public class ParameterValueFeatureAdapter<V> implements IParameterListener, IDisableable {

	/**
	 * {@link Logger}
	 */
	private static final Logger LOG = LoggerFactory.getLogger(ParameterValueFeatureAdapter.class);

	/**
	 * {@link IDisableable other} {@link IDisableable} which needs to be disabled together with this {@link ParameterValueFeatureAdapter}
	 */
	private IDisableable other;

	/**
	 * Is this node disabled yet.<br>
	 * This prevents cycles - while a user is doing something the model will be updated which will then in turn update the original field - which again will update the model ...
	 */
	private boolean disabled = false;

	/**
	 * All stored features which are available and need to adapt the value
	 */
	private final Map<ParameterAttribute<?>, WritableValue<V>> features = new ConcurrentHashMap<>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDisabled(final boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDisableable getOther() {
		return other;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOther(final IDisableable other) {
		this.other = other;
	}

	/**
	 * Add a new feature combination to this listener
	 * 
	 * @param feature
	 *        the {@link ParameterAttribute}
	 * @param observable
	 *        the {@link WritableValue}
	 */
	public void addFeature(final ParameterAttribute<?> feature, final WritableValue<V> observable) {
		features.put(feature, observable);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void changedParameter(final IDeviceHandle model, final IParameter parameter, final ParameterAttribute<?> attribute, final Object oldValue, final Object modelValue) {
		// Once disabled, every later model event is ignored until something calls
		// setDisabled(false); this breaks the UI-to-model-to-UI cycle described on the field.
		if (!isDisabled()) {
			if (getOther() != null) {
				// The paired listener is disabled before the UI is written, so the UI change fired
				// by setValue below is not pushed back into the model.
				getOther().setDisabled(true);
			}
			setDisabled(true);

			final WritableValue<V> observable = getWriteableValue(attribute);
			// Attributes without a registered UI value are ignored.
			if (observable != null) {
				// List attributes are compared element by element, so a new list instance holding
				// the same elements in the same order causes no UI write.
				if ((attribute == ParameterAttribute.POSSIBLE_VALUES) || (attribute == ParameterAttribute.VALUE_MULTI_SELECTION)) {
					final List<V> newValues = (List<V>) modelValue;
					final List<V> oldValues = (List<V>) oldValue;
					if (isEqualList(newValues, oldValues)) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Parameter {}.{} attribute {} was unchanged", parameter.getGroupName(), parameter.getName(), attribute.name());
						}
					} else {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Changed parameter {}.{} from model: attribute {}: [{}] => [{}", parameter.getGroupName(), parameter.getName(), attribute.name(),
								StringUtils.join(oldValues, ','), StringUtils.join(newValues, ','));
						}
						// V is the element type of these lists, so the list can only be set
						// through a raw cast.
						@SuppressWarnings({ "rawtypes", "unchecked" })
						final WritableValue<Object> listObservable = (WritableValue) observable;
						listObservable.setValue(newValues);
					}
				} else {
					// A null model value resets the UI to the attribute's default instead of
					// writing null.
					if (modelValue == null) {
						@SuppressWarnings("rawtypes")
						final Object def = attribute.getDefaultValue();
						@SuppressWarnings({ "rawtypes", "unchecked" })
						final WritableValue<Object> objectObservable = (WritableValue) observable;
						objectObservable.setValue(def);
					} else if (!modelValue.equals(oldValue)) {
						if (LOG.isDebugEnabled()) {
							LOG.debug("Changed parameter {}.{} from model: attribute {}: {} => {}", parameter.getGroupName(), parameter.getName(), attribute.name(), oldValue, modelValue);
						}
						observable.setValue((V) modelValue);
					}
				}
			}
		}
	}

	/**
	 * Order matters: [1, 2] and [2, 1] are unequal. The same instance, including both null, is
	 * equal; null against a list, or differing sizes, is unequal. A null element matches only
	 * null.
	 */
	private static boolean isEqualList(final Collection<?> a, final Collection<?> b) {
		if (a == b) {
			return true;
		}
		if ((a == null) || (b == null) || (a.size() != b.size())) {
			return false;
		}
		final Iterator<?> iterA = a.iterator();
		final Iterator<?> iterB = b.iterator();
		while (iterA.hasNext() && iterB.hasNext()) {
			final Object objectA = iterA.next();
			final Object objectB = iterB.next();
			if (objectA == null) {
				if (objectB != null) {
					return false;
				}
			} else {
				if (!objectA.equals(objectB)) {
					return false;
				}
			}
		}
		// With equal sizes both iterators should end together; this also covers collections whose
		// iterators yield a count other than size().
		return (!iterA.hasNext() && !iterB.hasNext());
	}

	/**
	 * Wrapper to get a {@link WritableValue} for the given {@link ParameterAttribute}
	 * 
	 * @param feature
	 *        {@link ParameterAttribute}
	 * 
	 * @return the {@link WritableValue} or <code>null</code> when none is set for the given {@link ParameterAttribute}
	 */
	protected WritableValue<V> getWriteableValue(final ParameterAttribute<?> feature) {
		return features.get(feature);
	}

}
