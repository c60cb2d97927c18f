/*
 * Holds one flag, highContrast, for config part MODE, read in load and written in save under the
 * key "highContrast"; a null Properties leaves it unchanged.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

/**
 * High contrast mode settings
 */
public final class ModeParameter extends AbstractConfigParameter {
	public void setHighContrast(boolean highContrast) {
		this.highContrast = highContrast;
	}

	public boolean isHighContrast() {
		return highContrast;
	}

	private boolean highContrast;

	public ModeParameter() {
		super(EnumConfigPart.MODE);
	}

	public ModeParameter(final Properties properties) {
		this();
		load(properties);
	}

	@Override
	public void load(final Properties properties) {
		if (properties != null) {
			// Uses the two-argument loadBoolean, so no fallback value is supplied here.
			highContrast = loadBoolean(properties, "highContrast");
		}
	}

	@Override
	public void save(final Properties properties) {
		if (properties != null) {
			saveBoolean(properties, "highContrast", highContrast);
		}
	}

	@Override
	public Properties getDefaultProperties() {
		final Properties properties = new Properties();
		// The default set only names the highContrast key, with an empty value.
		properties.put("highContrast", "");
		return properties;
	}
}
