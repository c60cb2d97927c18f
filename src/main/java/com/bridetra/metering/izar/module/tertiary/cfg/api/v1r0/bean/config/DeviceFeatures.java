/*
 * Indexes DeviceFeature entries by their feature uid and answers lookups and active checks by uid
 * string or by enum constant name. setFeatures can replace the map wholesale, even with null, and
 * setAllFeatures rebuilds it from a collection. For this reason each reader first checks the map
 * for null.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Keep
@NoArgsConstructor
public final class DeviceFeatures {

	@Getter
	@Setter
	private Map<String, DeviceFeature> features = new HashMap<>();

	/**
	 * A null collection leaves the current map untouched. Otherwise, entries without a feature are
	 * dropped, and when a uid repeats, the last entry seen is kept.
	 */
	public void setAllFeatures(Collection<DeviceFeature> featuresCollection) {
		if (featuresCollection != null) {
			this.features = new HashMap<>();
			for (final DeviceFeature dfeature : featuresCollection) {
				final DeviceFeature.IDeviceFeatureEnum feature = dfeature.getFeature();
				if (feature != null) {
					this.features.put(feature.getUid(), dfeature);
				}
			}
		}
	}

	@SuppressWarnings("null")
	public <T extends Enum<T>> DeviceFeature getFeature(T key) {
		return ((this.features == null) || (key == null) ? null : this.features.get(key.name()));
	}

	public DeviceFeature getFeature(String featureUid) {
		return (this.features == null ? null : this.features.get(featureUid));
	}

	@SuppressWarnings("null")
	public <T extends Enum<T>> boolean hasFeature(T key) {
		if ((this.features == null) || (key == null)) {
			return false;
		} else {
			DeviceFeature deviceFeature = this.features.get(key.name());
			return (deviceFeature == null ? false : deviceFeature.isActive());
		}
	}

	public boolean hasFeature(String featureUid) {
		if (this.features == null) {
			return false;
		} else {
			DeviceFeature deviceFeature = this.features.get(featureUid);
			return (deviceFeature == null ? false : deviceFeature.isActive());
		}
	}

	/**
	 * Collects getEnum().name() of each active entry rather than its map key. For example, an
	 * active entry stored under uid "a" whose enum is X adds "X".
	 */
	public Set<String> getActiveFeatures() {
		Set<String> result = new HashSet<>();
		final Map<String, DeviceFeature> featuresLocal = this.features;
		if (featuresLocal != null) {
			for (final Map.Entry<String, DeviceFeature> elt : featuresLocal.entrySet()) {
				final DeviceFeature value = elt.getValue();
				if (value.isActive()) {
					result.add(value.getFeature().getEnum().name());
				}
			}
		}
		return result;
	}
}
