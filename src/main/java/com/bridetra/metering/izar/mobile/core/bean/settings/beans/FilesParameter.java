/*
 * Remembers the last path per file dialog context for the FILES part of the configuration. load
 * fills the map from properties by constant name, and save writes every context back.
 * getDefaultProperties gives an empty value for each context, so all seven keys are present in the
 * defaults and after every save.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * Holds the last folder or file chosen in the file dialogs, one per dialog context. The key of a
 * context is its constant name.
 */
public final class FilesParameter extends AbstractConfigParameter {

	/**
	 * The dialog contexts of which the last path is kept.
	 */
	public enum EnumDirectoryContext {
		TOUR_IMPORT,
		TOUR_EXPORT,
		DEVICE_IMPORT,
		DEVICE_EXPORT,
		LOGS_EXPORT,
		PDF_LIVE_CHECK_EXPORT,
		PDF_LIVE_CHECK_IMPORT_LOGO
	}

	/**
	 * The EnumMap keeps its entries in constant order and accepts only EnumDirectoryContext keys.
	 */
	private final Map<EnumDirectoryContext, String> paths = new EnumMap<>(EnumDirectoryContext.class);

	public FilesParameter() {
		super(EnumConfigPart.FILES);
	}

	/**
	 * @param context the dialog context
	 * @return the last path of the context, an empty string if none is stored
	 */
	public String getPath(final EnumDirectoryContext context) {
		final String path = this.paths.get(context);
		// A null from the map, whether the path was never set or was set to null, reads as empty.
		// That empty value is also what save writes for such a context.
		return (path == null ? "" : path);
	}

	/**
	 * @param context the dialog context
	 * @param path the last path of the context
	 */
	public void setPath(final EnumDirectoryContext context, final String path) {
		this.paths.put(context, path);
	}

	@Override
	public void load(final Properties properties) {
		// A null Properties leaves the stored paths unchanged rather than clearing them.
		if (properties != null) {
			for (final EnumDirectoryContext context : EnumDirectoryContext.values()) {
				// Every context is overwritten with what loadString gives for its name, including
				// contexts that are missing from the properties.
				this.paths.put(context, loadString(properties, context.name()));
			}
		}
	}

	@Override
	public void save(final Properties properties) {
		if (properties != null) {
			for (final EnumDirectoryContext context : EnumDirectoryContext.values()) {
				saveString(properties, context.name(), getPath(context));
			}
		}
	}

	@Override
	public Properties getDefaultProperties() {
		final Properties result = new Properties();
		for (final EnumDirectoryContext context : EnumDirectoryContext.values()) {
			result.setProperty(context.name(), "");
		}
		return result;
	}
}
