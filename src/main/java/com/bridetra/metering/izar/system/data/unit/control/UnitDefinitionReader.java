/*
 * Loads the bundled default unit table from a class-path resource and maps its XML onto
 * UnitDefinitions; a quiet variant turns any failure into a newly constructed object instead of an
 * exception.
 */
package com.bridetra.metering.izar.system.data.unit.control;

import com.bridetra.metering.izar.system.data.unit.entity.UnitDefinitions;
import com.bridetra.metering.izar.system.data.utils.DefaultDefinitionPath;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnitDefinitionReader {

    private static final Logger LOG = LoggerFactory.getLogger(UnitDefinitionReader.class);

    private UnitDefinitionReader() {
        super();
    }

    public static UnitDefinitions getDefaultUnitDefinitions() throws IOException {
        try (final InputStream inputStream = UnitDefinitionReader.class.getResourceAsStream(
                DefaultDefinitionPath.UNIT_DEFINITIONS_DEFAULT_PATH.toString());) {
            // try-with-resources closes the stream after parsing, whether parsing succeeds or
            // fails.
            return XmlReadWriteUtils.getPojoFromXML(UnitDefinitions.class, inputStream);
        }
    }

    public static UnitDefinitions getDefaultUnitDefinitionsQuietly() {
        UnitDefinitions defaultUnitDefinitions = null;
        try {
            defaultUnitDefinitions = getDefaultUnitDefinitions();
        } catch (final Exception ex) {
            LOG.error(ex.getMessage(), ex);
            defaultUnitDefinitions = new UnitDefinitions();
        }
        return defaultUnitDefinitions;
    }

}
