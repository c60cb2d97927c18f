package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three child elements are optional and no attributes are mapped. Any combination, including
 * none, can be present.
 */
@Root(name = "DmTxMetaData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"tc", "r5", "plmli"})
public class DmTxMetaData {

    // This class does not enforce that only one of tc, r5 or plmli is set.
    @Element(name = "tc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTxMetaDataTC tc;
    @Element(name = "r5", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTxMetaDataR5 r5;
    @Element(name = "plmli", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTxMetaDataPLMLI plmli;

    // No-argument constructor lets the mapper instantiate the object before populating it.
    public DmTxMetaData() {
        super();
    }

    /**
     * Gets the value of the tc property.
     *
     * @return possible object is {@link DmTxMetaDataTC }
     *
     */
    public DmTxMetaDataTC getTc() {
        return tc;
    }

    /**
     * Sets the value of the tc property.
     *
     * @param value
     *            allowed object is {@link DmTxMetaDataTC }
     *
     */
    public void setTc(DmTxMetaDataTC value) {
        this.tc = value;
    }

    /**
     * Gets the value of the r5 property.
     *
     * @return possible object is {@link DmTxMetaDataR5 }
     *
     */
    public DmTxMetaDataR5 getR5() {
        return r5;
    }

    /**
     * Sets the value of the r5 property.
     *
     * @param value
     *            allowed object is {@link DmTxMetaDataR5 }
     *
     */
    public void setR5(DmTxMetaDataR5 value) {
        this.r5 = value;
    }

    /**
     * Gets the value of the plmli property.
     *
     * @return possible object is {@link DmTxMetaDataPLMLI }
     *
     */
    public DmTxMetaDataPLMLI getPlmli() {
        return plmli;
    }

    /**
     * Sets the value of the plmli property.
     *
     * @param value
     *            allowed object is {@link DmTxMetaDataPLMLI }
     *
     */
    public void setPlmli(DmTxMetaDataPLMLI value) {
        this.plmli = value;
    }

}
