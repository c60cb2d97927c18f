/*
 * Holds the licensing settings of one configuration part and copies three string fields to and
 * from a Properties object under keys named after the fields. The server address falls back to a
 * built-in URL when the stored value is absent or empty.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

import lombok.Getter;
import lombok.Setter;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class LicenseParameter extends AbstractConfigParameter {

	private static final String LICENSING_URL = "https://licensing.example/api/v1/licensing";

	@Getter
	@Setter
	private String ticketNumber;

	@Getter
	@Setter
	private String customerId;

	@Getter
	@Setter
	private String licensingServer;

	public LicenseParameter() {
		super(EnumConfigPart.LICENSE);
	}

	public LicenseParameter(final Properties properties) {
		this();
		load(properties);
	}

	@Override
	public void load(final Properties properties) {
		if (properties != null) {
			ticketNumber = loadString(properties, "ticketNumber");
			customerId = loadString(properties, "customerId");
			// defaultIfEmpty means a loaded instance never has an empty server address; a null
			// Properties leaves every field unchanged instead.
			licensingServer = StringUtils.defaultIfEmpty(loadString(properties, "licensingServer"), LICENSING_URL);
		}
	}

	@Override
	public void save(final Properties properties) {
		if (properties != null) {
			saveString(properties, "ticketNumber", ticketNumber);
			saveString(properties, "customerId", customerId);
			saveString(properties, "licensingServer", licensingServer);
		}
	}

	@Override
	public Properties getDefaultProperties() {
		// Supplies no defaults; the server fallback is applied in load rather than here.
		return new Properties();
	}
}
