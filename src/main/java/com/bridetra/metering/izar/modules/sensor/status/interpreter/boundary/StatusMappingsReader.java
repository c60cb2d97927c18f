package com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides mappings as loaded from an xml files.
 *
 */
public final class StatusMappingsReader {

	/**
	 * <p>
	 * Indicates an exception in the application's logic. The default configuration could not be loaded. This indicates an implementation error.
	 */
	public static class ConfigurationNotFoundException extends RuntimeException {

		private static final long serialVersionUID = -6705866449299142656L;

		public ConfigurationNotFoundException(String msg, Throwable cause) {
			super(msg, cause);
		}

	}

	private static final Logger LOG = LoggerFactory.getLogger(StatusMappingsReader.class);

	/** Defines the path of the status mapping file. */
	public static final String STATUS_MAPPINGS_V2R0_PATH = "/config/status_mappings_v2r0.xml";

	/**
	 * Static utility; never instantiated.
	 */
	private StatusMappingsReader() { }

	/**
	 * @return The default mappings. The returned object is typed by the default
	 *         {@link StatusMapping}.
	 * @throws ConfigurationNotFoundException If the default configuration cannot be loaded. This indicates an
	 *             implementation error.
	 */
	public static StatusMappings getStatusMappingsV2R0() {
		// The file is parsed again on every call, so each caller gets its own object.
		return getStatusMappings(STATUS_MAPPINGS_V2R0_PATH);
	}

	/**
	 * Serialises to XML fully in memory and wraps the bytes. Byte array streams need no closing,
	 * so the caller owns nothing beyond the returned stream.
	 */
	public static InputStream toInputStream(StatusMappings statusMappings) throws IOException {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		XmlReadWriteUtils.getXMLFromPojo(statusMappings, os);
		return new ByteArrayInputStream(os.toByteArray());
	}

	/**
	 * @param statusMappingsPath path to mapping file. Note it must be at the root
	 *            of the resources.
	 * @return The {@link StatusMapping} for the given path.
	 * @throws ConfigurationNotFoundException If the mapping cannot be loaded. This indicates an implementation
	 *             error.
	 */
	@SneakyThrows
	private static StatusMappings getStatusMappings(String statusMappingsPath) {
		// A path starting with "/" is resolved from the classpath root, not relative to this
		// class's package. getResourceAsStream returns null for a missing resource, and
		// try-with-resources skips closing a null resource.
		try (final InputStream mappings = StatusMappingsReader.class.getResourceAsStream(statusMappingsPath)) {
			return XmlReadWriteUtils.getPojoFromXML(StatusMappings.class, mappings);
		} catch (final IOException ex) {
			LOG.error("The default status mappings cannot be loaded.", ex);
			throw new ConfigurationNotFoundException("The default status mappings cannot be loaded.", ex);
		}
	}

	/**
	 * @return The default sensor type cache based on the default status mappings as defined in
	 *         {@link StatusMappingsReader#STATUS_MAPPINGS_V2R0_PATH}. Will be not null.
	 */
	public static Map<String, SensorType> getSensorTypesAsMapV2R0() {
		// Loads and parses the file on each call, so every returned map is independent.
		final StatusMappings defaultStatusMappings = getStatusMappingsV2R0();
		return getSensorTypesAsMap(defaultStatusMappings);
	}

	/**
	 * @see StatusMappingsReader#getSensorTypesAsMapV2R0()
	 */
	private static Map<String, SensorType> getSensorTypesAsMap(StatusMappings mapping) {
		final Map<String, SensorType> sensorTypes = new HashMap<>();

		SensorType sensorType;
		for (final StatusMapping statusMapping : mapping.getSensorStatusMappings()) {
			// The cast requires every entry to be a SensorStatusMapping; any other StatusMapping
			// type throws ClassCastException.
			sensorType = new SensorType(((SensorStatusMapping) statusMapping).getSensorTypeName());
			for (final StatusSource statusSource : statusMapping.getStatusSources()) {
				sensorType.addStatusSource(statusSource);
			}

			// A repeated sensor type name replaces the earlier entry. Category names are not
			// collected here, unlike in StatusInterpreter.
			sensorTypes.put(sensorType.getName(), sensorType);
		}

		return sensorTypes;
	}
}
