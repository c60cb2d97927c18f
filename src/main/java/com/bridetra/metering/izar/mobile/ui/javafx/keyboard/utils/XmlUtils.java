/*
 * Reads keyboard definitions from XML resources on the classpath into Keyboard and Layouts objects
 * through DefaultSerializerDeserializer. Both loaders log the resource they open and report every
 * failure as an IOException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;

import java.io.IOException;
import java.io.InputStream;

import org.comtel.javafx.xml.layout.Keyboard;
import org.comtel.javafx.xml.layout.Layouts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The xml utils.
 *
 */
public class XmlUtils {
    private static final Logger   LOG      = LoggerFactory.getLogger( XmlUtils.class );
    public static final XmlUtils INSTANCE = new XmlUtils();


    /**
     * private constructor.
     */
    private XmlUtils(){}

    /**
     * Load a keyboard description from the xml file.
     *
     * @throws IOException if any
     */
    public Keyboard loadKeyboard( String path ) throws IOException {
        LOG.info( "loading {}", path );
        // Class.getResourceAsStream resolves a path starting with '/' from the classpath root, and
        // any other path relative to this class's package.
        try (InputStream input = getClass().getResourceAsStream( path )) {
            return DefaultSerializerDeserializer.getPojoFromXML( Keyboard.class, input );
        }
        catch(Exception ex){
            throw new IOException( ex );
        }
    }

    /**
     * Load a keyboard layout description from the xml file.
     *
     * @throws IOException if any
     */
    public Layouts loadLoayouts( String lang ) throws IOException {
        // For example, lang "de" gives "/keyboard/xml/de/def.xml".
        String filename = "/keyboard/xml/" + lang + "/def.xml";
        LOG.info( "loading {}", filename );
        try (InputStream input = getClass().getResourceAsStream( filename )) {
            return DefaultSerializerDeserializer.getPojoFromXML( Layouts.class, input );
        }
        catch(Exception ex){
            throw new IOException( ex );
        }
    }


}
