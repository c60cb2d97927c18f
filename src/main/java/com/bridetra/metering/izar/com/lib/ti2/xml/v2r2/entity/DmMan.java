/*
 * Maps one XML element with device identity attributes and a list of DmManValue entries, bound by
 * Simple XML field annotations. The framework fills the fields directly, the accessors serve
 * application code, and @Order fixes the order in which the four attributes and the entries are
 * written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmMan")
@Order(
        elements = {
                "values"
        },

        attributes = {
                "storageId",
                "deviceType",
                "deviceId",
                "serialNo"
        }
)
public class DmMan {

    // Optional, so a missing storageId reads as null; the other three attributes default to
    // required and reading fails when one is absent.
    @Attribute(name = "storageId", required = false)
    private Long storageId;

    @Attribute(name = "deviceType")
    private String deviceType;

    @Attribute(name = "deviceId")
    private String deviceId;

    @Attribute(name = "serialNo")
    private String serialNo;

    // Inline, so two entries are written as two sibling values elements directly under DmMan with
    // no wrapper; being required, a DmMan with no values entries fails to read.
    @ElementList(inline = true, entry = "values", name = "values", required = true)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmManValue> values;

    // Never returns null: a missing list is replaced by a new empty one that is stored, so entries
    // added to the returned list are serialized.
    public List<DmManValue> getValues() {
        if (this.values == null) {
            this.values = new ArrayList<DmManValue>();
        }
        return this.values;
    }

    public void setValues(List<DmManValue> values) {
        this.values = values;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long value) {
        this.storageId = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String value) {
        this.serialNo = value;
    }

}
