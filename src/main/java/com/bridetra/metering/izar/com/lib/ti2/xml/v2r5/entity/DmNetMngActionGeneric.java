/*
 * Maps one generic network-management action to XML with the Simple XML framework, and
 * NetMngAction in DmNMA holds it as genericAction. Its required operationName attribute and
 * optional name attribute come first, then any number of metaData entries, an optional contentType
 * and an optional body, in the order that Order sets. The fields are plain mutable state with no
 * checks of their own, so any rule on presence comes only from the annotations.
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

@Root(name = "DmNetMngAction_Generic")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes = {"operationName", "name"}, elements = {"metaData", "contentType", "body"})
public class DmNetMngActionGeneric {

    // With inline set, each DmTaggedValue is its own metaData element directly under this one,
    // with no wrapping list element, and reading XML that has none leaves this field null.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    @Element(name = "contentType", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private String contentType;
    @Element(name = "body", required = false)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private String body;
    // Because it is required, a missing or null operationName makes Simple XML fail the read or
    // write, while every other field may be absent.
    @Attribute(name = "operationName", required = true)
    private String operationName;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Metadata list, created on first access.
     *
     * @return List of metadata
     */
    public List<DmTaggedValue> getMetaData() {
        // Creating the list here lets callers add entries even when the XML had no metaData, and
        // keeping it means later calls return the same list.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * The contentType of the body.
     *
     * @return content type
     */
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getBody() {
        return this.body;
    }

    /**
     * The body of the generic action.
     *
     * @param body body of the generic action
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The operationName of NetMngAction_Generic
     *
     * @return operation name
     */
    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * The deviceName of NetMngAction_Generic
     *
     * @return optional deviceName
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
