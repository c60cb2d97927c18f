/*
 * Converts between XML and annotated objects with the Simple XML library, and turns objects into
 * DOM documents. Every read goes through one of the shared static Persister instances with strict
 * mode off. Every failure is rethrown as an IOException, except in the String-returning writer,
 * which logs the error and returns an empty string. Writers pick a Persister from the object's
 * exact class name and a pretty-print flag via getSerializer4Class. getDomFromPojo instead
 * serializes with SERIAL and parses the bytes back.
 */
package com.bridetra.metering.izar.com.lib.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public final class DefaultSerializerDeserializer {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultSerializerDeserializer.class);

    /**
     * Used by the getPojoFrom... readers. Format(0) means no indentation, and both extra flags are
     * false, unlike the NOPFX variants, which pass true, true.
     */
    public static final Persister DESERIALIZER_NOVALID = new Persister(new AnnotationStrategy(), new Format(0),
                                                                       false, false);
    /**
     * Used by the withValidation readers and by getDomFromPojo, and for compact output of classes
     * not listed in NO_PFX_CLASSES.
     */
    public static final Persister SERIAL = new Persister(new AnnotationStrategy(), new Format(0));
    public static final Persister SERIAL_NOPFX = new Persister(new AnnotationStrategy(), new Format(0), true, true);
    /**
     * Format() keeps the library's default indentation, so output is pretty-printed;
     * SERIAL_PP_NOPFX is the same with both flags true.
     */
    public static final Persister SERIAL_PP = new Persister(new AnnotationStrategy(), new Format());
    public static final Persister SERIAL_PP_NOPFX =
        new Persister(new AnnotationStrategy(), new Format(), true, true);

    /**
     * These are exact fully qualified names that getSerializer4Class routes to the NOPFX
     * Persisters; subclasses or differently named classes do not match.
     */
    private static final Set<String> NO_PFX_CLASSES = new HashSet<String>();
    static {
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1.pdp.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1.version.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.HyTertiary");
        NO_PFX_CLASSES.add("com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary");
    }

    private DefaultSerializerDeserializer() {
        // Prevent from creating instances
    }

    /**
     * Wraps the bytes in a stream that is closed after the read. Strict is false, so unmatched
     * elements and attributes in the input are ignored rather than failing. A null array or any
     * parse error surfaces as an IOException wrapping the cause.
     */
    public static <T> T getPojoFromXML(Class<T> tertiaryVersion, byte[] xml) throws IOException {
        T ret;
        try {
            try (InputStream in = new ByteArrayInputStream(xml)) {
                ret = DESERIALIZER_NOVALID.read(tertiaryVersion, in, false);
            }
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    /**
     * The caller's stream is read but not closed here, and the same holds for the Reader overload.
     */
    public static <T> T getPojoFromXML(Class<T> tertiaryVersion, InputStream in) throws IOException {
        T ret;
        try {
            ret = DESERIALIZER_NOVALID.read(tertiaryVersion, in, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    public static <T> T getPojoFromXML(Class<T> tertiaryVersion, Reader in) throws IOException {
        T ret;
        try {
            ret = DESERIALIZER_NOVALID.read(tertiaryVersion, in, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    public static <T> T getPojoFromDOM(Class<T> tertiaryVersion, Document doc) throws IOException {
        T ret;
        try {
            ret = DESERIALIZER_NOVALID.read(tertiaryVersion, doc, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    /**
     * Differs from getPojoFromXML only in reading through SERIAL; the read is still non-strict.
     */
    public static <T> T getPojoFromXMLwithValidation(Class<T> tertiaryVersion, InputStream in) throws IOException {
        T ret;
        try {
            ret = SERIAL.read(tertiaryVersion, in, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    public static <T> T getPojoFromXMLwithValidation(Class<T> tertiaryVersion, Reader in) throws IOException {
        T ret;
        try {
            ret = SERIAL.read(tertiaryVersion, in, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    public static <T> T getPojoFromDOMwithValidation(Class<T> tertiaryVersion, Document doc) throws IOException {
        T ret;
        try {
            ret = SERIAL.read(tertiaryVersion, doc, false);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
        return ret;
    }

    /**
     * For example, a ...v2r1.entity.HyTertiary object with prettyPrint true gets SERIAL_PP_NOPFX,
     * while any other class with prettyPrint false gets SERIAL.
     */
    private static Serializer getSerializer4Class(Class<?> clazz, boolean prettyPrint) {
        Serializer retVal;
        if (NO_PFX_CLASSES.contains(clazz.getName())) {
            retVal = prettyPrint ? SERIAL_PP_NOPFX : SERIAL_NOPFX;
        } else {
            retVal = prettyPrint ? SERIAL_PP : SERIAL;
        }
        return retVal;
    }

    /**
     * The caller's stream stays open. A null pojo fails at getClass inside the try and comes back
     * as an IOException.
     */
    public static void getXMLFromPojo(Object pojo, OutputStream out, boolean prettyPrint) throws IOException {
        try {
            Serializer serial = getSerializer4Class(pojo.getClass(), prettyPrint);
            serial.write(pojo, out);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
    }

    /**
     * Output is always pretty-printed. Any failure, including a null pojo, is logged and yields an
     * empty string, so callers cannot tell an error from empty output.
     */
    public static String getXMLFromPojo(Object pojo) {
        String retVal;
        try (StringWriter out = new StringWriter()) {
            Serializer serial = getSerializer4Class(pojo.getClass(), true);
            serial.write(pojo, out);
            out.flush();
            retVal = out.toString();
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            retVal = "";
        }
        return retVal;
    }

    public static void getXMLFromPojo(Object pojo, Writer out, boolean prettyPrint) throws IOException {
        try {
            Serializer serial = getSerializer4Class(pojo.getClass(), prettyPrint);
            serial.write(pojo, out);
        } catch (Exception exc) {
            throw new IOException(exc);
        }
    }

    /**
     * Always writes through SERIAL, whatever NO_PFX_CLASSES contains, then parses the bytes into a
     * namespace-aware DOM.
     */
    public static org.w3c.dom.Document getDomFromPojo(Object pojo) throws IOException {
        try {
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                SERIAL.write(pojo, out);
                out.close();
                try (ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray())) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setNamespaceAware(true);
                    // If the factory rejects the secure-processing feature, the failure is logged
                    // and parsing goes ahead with the factory's defaults.
                    try {
                        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                    } catch (Exception ex) {
                        LOG.info("Secure parsing not supported...");
                        LOG.debug("Secure parsing not supported...", ex);
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    return builder.parse(in);
                }
            }
        } catch (Exception exc) {
            throw new IOException(exc);
        }
    }

}
