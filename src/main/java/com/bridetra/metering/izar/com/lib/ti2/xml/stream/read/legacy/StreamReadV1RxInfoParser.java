/*
 * Reads the leading info element of a legacy V1.x package into an IzarDataPackageInfo without an
 * unmarshaller. The attributes of info and the text children of an optional identification element
 * are copied by reflection into the Info and Identification fields whose Simple XML Attribute or
 * Element annotation carries the same name. The collected values are then copied onto the package
 * info bean, and the reader is moved one more tag past the point where parsing stopped.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.legacy;

import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Identification;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Info;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;

import java.lang.reflect.Field;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A static utility class that is never instantiated.
 */
public final class StreamReadV1RxInfoParser {

    /**
     * Internal failsafe logging.
     */
    private static final Logger LOG = LoggerFactory.getLogger(StreamReadV1RxInfoParser.class.getSimpleName());

    /* This class is not intended to be instantiated */
    private StreamReadV1RxInfoParser() {
    }

    /**
     * Expects the reader on the info start tag. Attribute names are compared in the form
     * QName.toString() returns, which is the bare local name only when the attribute has no
     * namespace URI; names that match no annotated field are ignored.
     */
    public static IzarDataPackageInfo extractHyTertiaryInfo(final XMLStreamReader reader) throws XMLStreamException {
        IzarDataPackageInfo info = new IzarDataPackageInfo();
        final LegacyV1RxXMLReaderWithoutNamespace xsr = new LegacyV1RxXMLReaderWithoutNamespace(reader);
        final Info dmInfo = new Info();
        for (int i = 0; i < xsr.getAttributeCount(); i++) {
            assignAttributeTo(dmInfo, xsr.getAttributeName(i).toString(), xsr.getAttributeValue(i));
        }

        // If the first child is not identification, the identification values stay unset and the
        // reader stays on that child until the final nextTag.
        xsr.nextTag();
        if ("identification".equals(xsr.getLocalName())) {
            dmInfo.setIdentification(extractIdentification(xsr));
        }

        info.setSourceUid(dmInfo.getSource());
        info.setTargetUid(dmInfo.getTarget());
        info.setTimestamp(dmInfo.getTime());
        // Identification fields are copied only when an identification element was read.
        if (dmInfo.getIdentification() != null) {
            info.setSourceSn(dmInfo.getIdentification().getSerialNumber());
            info.setSourceVersionHw(dmInfo.getIdentification().getHardwareVersion());
            info.setSourceVersionSw(dmInfo.getIdentification().getSoftwareVersion());
            info.setSourceName(dmInfo.getIdentification().getCustomizedName());
            info.setSourceType(dmInfo.getIdentification().getDeviceType());
            info.setSourceTypeDesc(dmInfo.getIdentification().getTypeDescription());
        }

        // advance past the current element
        xsr.nextTag();

        return info;
    }

    /**
     * Walks the children of identification until its end tag. For each start element it steps to
     * the content and, unless the element is empty, assigns the text to the field annotated with
     * that element name. Read errors are logged and whatever was collected so far is returned
     * instead of thrown.
     */
    private static Identification extractIdentification(final LegacyV1RxXMLReaderWithoutNamespace xsr) {
        final Identification identification = new Identification();
        try {
            xsr.nextTag();
            while (xsr.hasNext()) {
                String currentTag = xsr.getLocalName();
                // Returning on the identification end tag lets the caller's following nextTag move
                // to the next sibling.
                if ("identification".equals(currentTag) && xsr.isEndElement()) {
                    return identification;
                } else if (xsr.isStartElement()) {
                    xsr.next();
                    // An empty element such as <x/> produces an end event right after the start,
                    // so nothing is assigned and the field stays null.
                    if (!xsr.isEndElement()) {
                        assignElementTo(identification, currentTag, xsr.getText());
                    }
                }
                // After a child's text this lands on the child's end tag, which the next pass
                // steps over.
                xsr.nextTag();
            }
        } catch (XMLStreamException ex) {
            LOG.error("Error while reading Identification from 1.3 hyTertiary.", ex);
        }
        return identification;
    }

    /**
     * Helper method to assign a value to the field annotated with the given attribute name.
     *
     * @param object target object
     * @param name attribute name
     * @param value attribute value
     */
    private static void assignAttributeTo(final Object object, final String name, final String value) {
        // Searches only fields declared directly on the object's class, not inherited ones. The
        // first matching field receives the value and the search stops. The value is assigned as a
        // String, so the matching field must accept a String.
        if (name != null) {
            final Field[] fields = object.getClass().getDeclaredFields();
            for (final Field field : fields) {
                if (field.isAnnotationPresent(Attribute.class)) {
                    if (name.equals(field.getAnnotation(Attribute.class).name())) {
                        // ok we have found the correct attribute
                        field.setAccessible(true);
                        try {
                            field.set(object, value);
                            return;
                        } catch (IllegalAccessException e) {
                            // After a failed assignment the loop goes on, so a later field with
                            // the same annotation name can still receive the value.
                            LOG.warn("Cannot apply attribute {}={} to {} object.", name, value,
                                    object.getClass().getSimpleName(), e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Helper method to assign a value to the field annotated with the given element name.
     *
     * @param object target object
     * @param name element name
     * @param value element text
     */
    private static void assignElementTo(final Object object, final String name, final String value) {
        // Uses the same lookup and assignment rules as assignAttributeTo, keyed by the Element
        // annotation's name instead.
        if (name != null) {
            final Field[] fields = object.getClass().getDeclaredFields();
            for (final Field field : fields) {
                if (field.isAnnotationPresent(Element.class)) {
                    if (name.equals(field.getAnnotation(Element.class).name())) {
                        // ok we have found the correct element
                        field.setAccessible(true);
                        try {
                            field.set(object, value);
                            return;
                        } catch (IllegalAccessException e) {
                            LOG.warn("Cannot apply element {}={} to {} object.", name, value,
                                    object.getClass().getSimpleName(), e);
                        }
                    }
                }
            }
        }
    }
}
