package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Response carrying a required transactionId and one DmRadioEvents for each item element.
 */
@Root(name = "DmRadioEventsResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "transactionId" }, elements = { "item" })
public class DmRadioEventsResponse {

    // Required inline list, so items appear as repeated item elements with no wrapper. The field
    // stays null until getItem() or setItem() assigns it.
    @ElementList(entry = "item", inline = true, required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmRadioEvents> item;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the item property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getItem().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list {@link DmRadioEvents }
     *
     */
    public List<DmRadioEvents> getItem() {
        // Lazy creation keeps getItem() from returning null, and the list it creates is the one
        // that gets serialized.
        if (item == null) {
            item = new ArrayList<DmRadioEvents>();
        }
        return this.item;
    }

    public void setItem(List<DmRadioEvents> item) {
        this.item = item;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }
}
