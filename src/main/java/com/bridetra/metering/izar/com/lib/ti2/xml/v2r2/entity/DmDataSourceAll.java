package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Has only an optional alarmMask, so an empty element is valid and yields an object whose mask is
 * null.
 */
@Root(name = "DmDataSourceAll")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "alarmMask", attributes = {})

public class DmDataSourceAll {

    // Kept as raw text; nothing here parses or validates the mask.
    @Element(required = false, name = "alarmMask")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String alarmMask;

    /**
     * Options alarm bits
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getAlarmMask() {
        return alarmMask;
    }

    /**
     * Sets the value of the alarmMask property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlarmMask(String value) {
        alarmMask = value;
    }


}
