/*
 * Binds a detailed status element: optional tagged metaData, a DmTaggedValues status block,
 * capability strings and DmGatewayFeature entries as child elements, plus an optional name
 * attribute. Nothing is required, so an empty element reads successfully with all fields null. The
 * three list getters create and store empty lists on demand, while getStatus returns null when no
 * status element was present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceDetailedStatus")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "metaData",
        "status",
        "capabilities",
        "features"
    },
    attributes = {
        "name"
    }
)
public class DmDeviceDetailedStatus {

    @ElementList(name = "metaData", entry="metaData", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmTaggedValue> metaData;
    
    // A single nested element, unlike the inline lists around it; DmTaggedValues supplies its own
    // inner structure.
    @Element(name = "status", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmTaggedValues status;
    
    // Inline list of plain strings: every capability is a separate capabilities element holding
    // text.
    @ElementList(name = "capabilities", entry="capabilities", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<String> capabilities;
    
    // Inline, so each feature is a sibling features element after all capabilities, as Order
    // requires.
    @ElementList(name = "features", entry="features", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmGatewayFeature> features;
    
    @Attribute(name = "name", required = false)
    private String name;

    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

    // May be null; unlike the list getters, no default is created here.
    public DmTaggedValues getStatus() {
        return status;
    }

    public void setStatus(DmTaggedValues value) {
        this.status = value;
    }
    
    // Creates the list if it is missing, so capabilities can be appended before serializing.
    public List<String> getCapabilities() {
        if (capabilities == null) {
            capabilities = new ArrayList<String>();
        }
        return this.capabilities;
    }
    
    public void setCapabilities(List<String> capabilities) {
		this.capabilities = capabilities;
	}
    
    public List<DmGatewayFeature> getFeatures() {
        if (features == null) {
            features = new ArrayList<DmGatewayFeature>();
        }
        return this.features;
    }
    
    public void setFeatures(List<DmGatewayFeature> features) {
		this.features = features;
	}

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
