/*
 * Serializable Lombok data bean describing a named, typed configuration shortcut with favorite
 * actions and parameters.
 */
package com.bridetra.metering.izar.mobile.core.bean.config;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import lombok.Data;

@Data
public final class DeviceConfigShortcut implements Serializable {

	private static final long serialVersionUID = 8045597125138009128L;

	private long id;

	private String name;

	private String description;

	private EnumServiceConfigType type;

	private Set<EnumShortcutAction> favoriteActions = new LinkedHashSet<>();

	/**
	 * Final, so Lombok generates no setter; callers fill these properties in place.
	 */
	private final Properties parameters = new Properties();
}
