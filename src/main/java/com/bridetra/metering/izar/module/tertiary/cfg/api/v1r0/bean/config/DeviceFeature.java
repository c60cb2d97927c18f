/*
 * Pairs one feature descriptor with active and configurable flags and a description. Setting the
 * feature also rewrites the description from the feature's name.
 */
package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config;

import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

// obfuscation keep
@Keep
@NoArgsConstructor
public final class DeviceFeature {

	/**
	 * Lets any enum-backed feature set expose a uid, a display name and the enum constant itself.
	 */
	public static interface IDeviceFeatureEnum {

		public String getUid();

		public String getName();

		public Enum<?> getEnum();

	}

	// obfuscation keep
	@Getter
	private DeviceFeature.IDeviceFeatureEnum feature;

	// obfuscation keep
	@Getter
	@Setter()
	private boolean active;

	// obfuscation keep
	@Getter
	@Setter()
	private boolean configurable;

	// obfuscation keep
	@Getter
	@Setter
	private String description;

	// obfuscation keep method
	public void setFeature(final DeviceFeature.IDeviceFeatureEnum value) {
		this.feature = value;
		// A null feature clears the description. A later setDescription call overrides the derived
		// text until setFeature runs again.
		this.description = (this.feature == null ? null : this.feature.getName());
	}

}
