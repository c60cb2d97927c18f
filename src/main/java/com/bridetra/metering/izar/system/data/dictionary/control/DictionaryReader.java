/*
 * Reads the default dictionary from a classpath resource by binding its XML to a Dictionary, and
 * reads it anew on every call. A second method turns any failure into an empty dictionary.
 */
package com.bridetra.metering.izar.system.data.dictionary.control;

import com.bridetra.metering.izar.system.data.dictionary.entity.Dictionary;
import com.bridetra.metering.izar.system.data.utils.DefaultDefinitionPath;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DictionaryReader {

    private static final Logger LOG = LoggerFactory.getLogger(DictionaryReader.class);

    private DictionaryReader() {
    }

    /**
     * SneakyThrows lets checked exceptions other than IOException leave without being declared.
     * The try-with-resources block closes the stream.
     */
    @SneakyThrows
    public static Dictionary getDefaultDictionary() throws IOException {
        try (InputStream input = DictionaryReader.class.getResourceAsStream(DefaultDefinitionPath.DICTIONARY_DEFAULT_PATH.toString())) {
            return XmlReadWriteUtils.getPojoFromXML(Dictionary.class, input);
        }
    }

    public static Dictionary getDefaultDictionaryQuietly() {
        try {
            return getDefaultDictionary();
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            return new Dictionary();
        }
    }
}
