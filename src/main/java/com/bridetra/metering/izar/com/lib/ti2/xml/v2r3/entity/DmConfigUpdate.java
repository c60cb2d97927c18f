package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both fields are optional plain strings. Neither url nor crontab is parsed or checked here, so
 * null values and any text pass through as given.
 */
@Root(name = "DmConfigUpdate")
@Order(elements = { "url", "crontab" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigUpdate {

    @Element(name = "url", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String url;
    @Element(name = "crontab", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String crontab;

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getCrontab() {
        return crontab;
    }

    public void setCrontab(String value) {
        this.crontab = value;
    }

}
