/*
 * Wraps one optional url string as a DmConfigUpdate XML element for the Simple framework, with a
 * plain getter and setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigUpdate")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "url" }, attributes = {})
public class DmConfigUpdate {

    // Optional, so a DmConfigUpdate with no url child reads as null.
    @Element(name = "url", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String url;

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param value the url to set
     */
    public void setUrl(String value) {
        url = value;
    }

}
