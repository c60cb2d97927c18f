/*
 * Simple XML binding for a vendor order-data block: its Order children, in the DMVendorNameSpace
 * namespace, go into one list that the getter creates on first use.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity;

import com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace.Order;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "VendorOrderDataType")
@Namespace(reference = "http://localhost/OMS_KEY_EXCH_v2_1")
public class VendorOrderDataType {

    /**
     * Inline and optional: Order children appear without a wrapper, and none may appear.
     */
    @ElementList(inline = true, name = "Order", entry = "Order", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<Order> order;

    public VendorOrderDataType() {
        super();
    }

    public List<Order> getOrder() {
        // The field is null when no Order was read; callers then get an empty live list.
        if (order == null) {
            order = new ArrayList<Order>();
        }
        return this.order;
    }

    public void setOrder(List<Order> value) {
        order = value;
    }

}
