package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTenantConnectionParamGroup")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"groupName", "params"})
public class DmTenantConnectionParamGroup {

    // Required, so a group read without a groupName element is rejected by the mapper.
    @Element(name = "groupName", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String groupName;
    // Inline list: each parameter is its own params element directly under the group, with no
    // wrapper element. A group with no params entries is accepted.
    @ElementList(name = "params", inline = true, entry = "params", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTenantConnectionParam> params;

    /**
     * Gets the value of the groupName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the value of the groupName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setGroupName(String value) {
        this.groupName = value;
    }

    /**
     * Gets the value of the params property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside this object.
     * </p>
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getParams().add(newItem);
     * </pre>
     *
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link DmTenantConnectionParam }
     * </p>
     *
     * @return List<DmTenantConnectionParam>
     */
    public List<DmTenantConnectionParam> getParams() {
        // Created lazily so callers can add items without a null check. Later calls return the
        // same list.
        if (params == null) {
            params = new ArrayList<>();
        }
        return this.params;
    }

    public void setParams(List<DmTenantConnectionParam> value) {
        this.params = value;
    }

}
