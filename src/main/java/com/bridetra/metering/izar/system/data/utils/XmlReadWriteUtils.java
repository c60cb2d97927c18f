/*
 * Reads and writes annotated objects as XML through one shared Simple XML Persister, built once in
 * the static block. Its AnnotationStrategy applies any @Convert converters declared on the
 * classes. Each method turns any exception from the serializer into an IOException that keeps the
 * original as its cause.
 */
package com.bridetra.metering.izar.system.data.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public final class XmlReadWriteUtils {
    private static final Serializer SERIALIZER;

    static {
        final AnnotationStrategy as = new AnnotationStrategy();
        SERIALIZER = new Persister(as);
    }

    public static <T> T getPojoFromXML(final Class<T> pojoClass, final InputStream xmlStream) throws IOException {
        try {
            return SERIALIZER.read(pojoClass, xmlStream);
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    public static void getXMLFromPojo(final Object pojo, final OutputStream xmlStream) throws IOException {
        try {
            SERIALIZER.write(pojo, xmlStream);
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * Same as the stream version, but writes characters to a Writer, which then handles the
     * encoding.
     */
    public static void getXMLFromPojo(final Object pojo, final Writer xmlStream) throws IOException {
        try {
            SERIALIZER.write(pojo, xmlStream);
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

}
