/*
 * Maps the DmAppCastInfo XML element to two required text fields for the Simple XML framework,
 * which fills and reads the annotated fields directly and writes appType before updateUrl as
 * @Order lists them.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "appType",
    "updateUrl"
})
@Root(name = "DmAppCastInfo")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v1r0")
public class DmAppCastInfo {

    // Required: reading fails when this element is absent.
    @Element(name = "appType", required = true)
    private String appType;

    @Element(name = "updateUrl", required = true)
    private String updateUrl;

    // Simple needs this no-argument constructor to create instances while reading.
    public DmAppCastInfo() {
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String value) {
        this.appType = value;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String value) {
        this.updateUrl = value;
    }
}
