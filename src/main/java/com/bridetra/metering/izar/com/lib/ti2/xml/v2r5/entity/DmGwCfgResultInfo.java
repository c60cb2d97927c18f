package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Container with no attributes. All three children are optional and are written in the order
 * status, receptionList, diagnostic. Any of them can be null after a successful read, so each
 * getter's result needs a null check.
 */
@Root(name = "DmGwCfgResult_Info")
@Order(attributes = {}, elements = {"status", "receptionList", "diagnostic"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultInfo {

    // These fields use the Info GetStatus, GetReceptionList and GetDiagnostic result classes, not
    // the plain entity types that share the element names.
    @Element(name = "status", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultInfoGetStatus status;
    @Element(name = "receptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultInfoGetReceptionList receptionList;
    @Element(name = "diagnostic", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultInfoGetDiagnostic diagnostic;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link DmGwCfgResultInfoGetStatus }
     */
    public DmGwCfgResultInfoGetStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultInfoGetStatus }
     */
    public void setStatus(DmGwCfgResultInfoGetStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the receptionList property.
     *
     * @return possible object is
     * {@link DmGwCfgResultInfoGetReceptionList }
     */
    public DmGwCfgResultInfoGetReceptionList getReceptionList() {
        return receptionList;
    }

    /**
     * Sets the value of the receptionList property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultInfoGetReceptionList }
     */
    public void setReceptionList(DmGwCfgResultInfoGetReceptionList value) {
        this.receptionList = value;
    }

    /**
     * Gets the value of the diagnostic property.
     *
     * @return possible object is
     * {@link DmGwCfgResultInfoGetDiagnostic }
     */
    public DmGwCfgResultInfoGetDiagnostic getDiagnostic() {
        return diagnostic;
    }

    /**
     * Sets the value of the diagnostic property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultInfoGetDiagnostic }
     */
    public void setDiagnostic(DmGwCfgResultInfoGetDiagnostic value) {
        this.diagnostic = value;
    }

}
