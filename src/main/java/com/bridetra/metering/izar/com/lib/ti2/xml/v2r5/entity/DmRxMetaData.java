package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Receive metadata with one optional child per radio variant. An absent child reads as null, and a
 * null field is not written. Nothing here limits how many variants are set at once.
 */
@Root(name = "DmRxMetaData")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "tc", "r4r5light", "r4r5", "r5mioty", "plmli" })
public class DmRxMetaData {

    @Element(name = "tc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaDataTC tc;
    // The XML name r4r5light differs from the field name r4R5Light, and the same holds for r4r5
    // and r5mioty. Renaming a field leaves the XML unchanged. Changing these strings changes the
    // XML and must be matched in the Order list above.
    @Element(name = "r4r5light", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaDataR4R5Light r4R5Light;
    @Element(name = "r4r5", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaDataR4R5 r4R5;
    @Element(name = "r5mioty", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaDataR5Mioty r5Mioty;
    @Element(name = "plmli", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmRxMetaDataPLMLI plmli;

    /**
     * Gets the value of the tc property.
     *
     * @return possible object is {@link DmRxMetaDataTC }
     *
     */
    public DmRxMetaDataTC getTc() {
        return this.tc;
    }

    /**
     * Sets the value of the tc property.
     *
     * @param value allowed object is {@link DmRxMetaDataTC }
     *
     */
    public void setTc(final DmRxMetaDataTC value) {
        this.tc = value;
    }

    /**
     * Gets the value of the r4R5Light property.
     *
     * @return possible object is {@link DmRxMetaDataR4R5Light }
     *
     */
    public DmRxMetaDataR4R5Light getR4R5Light() {
        return this.r4R5Light;
    }

    /**
     * Sets the value of the r4R5Light property.
     *
     * @param value allowed object is {@link DmRxMetaDataR4R5Light }
     *
     */
    public void setR4R5Light(final DmRxMetaDataR4R5Light value) {
        this.r4R5Light = value;
    }

    /**
     * Gets the value of the r4R5 property.
     *
     * @return possible object is {@link DmRxMetaDataR4R5 }
     *
     */
    public DmRxMetaDataR4R5 getR4R5() {
        return this.r4R5;
    }

    /**
     * Sets the value of the r4R5 property.
     *
     * @param value allowed object is {@link DmRxMetaDataR4R5 }
     *
     */
    public void setR4R5(final DmRxMetaDataR4R5 value) {
        this.r4R5 = value;
    }

    /**
     * Gets the value of the r5Mioty property.
     *
     * @return possible object is {@link DmRxMetaDataR5Mioty }
     *
     */
    public DmRxMetaDataR5Mioty getR5Mioty() {
        return this.r5Mioty;
    }

    /**
     * Sets the value of the r5Mioty property.
     *
     * @param value allowed object is {@link DmRxMetaDataR5Mioty }
     *
     */
    public void setR5Mioty(final DmRxMetaDataR5Mioty value) {
        this.r5Mioty = value;
    }

    /**
     * Gets the value of the plmli property.
     *
     * @return possible object is {@link DmRxMetaDataPLMLI }
     *
     */
    public DmRxMetaDataPLMLI getPlmli() {
        return this.plmli;
    }

    /**
     * Sets the value of the plmli property.
     *
     * @param value allowed object is {@link DmRxMetaDataPLMLI }
     *
     */
    public void setPlmli(final DmRxMetaDataPLMLI value) {
        this.plmli = value;
    }

}
