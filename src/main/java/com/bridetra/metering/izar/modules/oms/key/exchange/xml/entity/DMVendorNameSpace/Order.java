/*
 * Wraps a list of commercial data records for Simple XML. Each entry is its own CommercialData
 * element placed directly inside Order, with no wrapping list element.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Root(name = "Order")
public class Order {

    @ElementList(entry = "CommercialData", inline = true, name = "CommercialData", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private List<DmCommercialDataType> commercialData;

    public List<DmCommercialDataType> getCommercialData() {
        // A document with no CommercialData entries can leave the field null. The getter swaps in
        // an empty list and stores it, so items added to the returned list are kept and
        // serialized.
        if (commercialData == null) {
            commercialData = new ArrayList<DmCommercialDataType>();
        }
        return this.commercialData;
    }

    public void setCommercialData(List<DmCommercialDataType> value) {
        this.commercialData = value;
    }

}
