/*
 * Maps one indexed block of decimal measurements to a bean for Simple XML: a required numeric
 * USIndex attribute plus seven optional Double child elements. The framework reads and writes all
 * of them through the annotated fields. The accessors only pass values through and share no state.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Root(name = "DmProductionUSDataType")
public class DmProductionUSDataType {

    /**
     * Required and unqualified. A missing USIndex attribute fails deserialization, and serializing
     * while usIndex is still null also fails, so code that builds an instance must set it first.
     * The text must parse as a whole number within long range.
     */
    @Attribute(name = "USIndex", required = true)
    private Long usIndex;
    /**
     * Optional elements stay null when absent, so readers must null-check before unboxing, and a
     * null field is omitted on write.
     */
    @Element(name = "USVoltage", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double usVoltage;
    /**
     * The three IMPn groups are parallel OHM and HZ pairs, but nothing links the two fields of a
     * pair, so one can be present without the other.
     */
    @Element(name = "IMP1_HR_R_MIN_OHM", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp1HRRMINOHM;
    @Element(name = "IMP1_HR_R_MIN_HZ", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp1HRRMINHZ;
    @Element(name = "IMP2_HR_R_MIN_OHM", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp2HRRMINOHM;
    @Element(name = "IMP2_HR_R_MIN_HZ", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp2HRRMINHZ;
    @Element(name = "IMP3_HR_R_MIN_OHM", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp3HRRMINOHM;
    @Element(name = "IMP3_HR_R_MIN_HZ", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double imp3HRRMINHZ;

    public Double getUsVoltage() {
        return usVoltage;
    }

    public void setUsVoltage(Double value) {
        this.usVoltage = value;
    }

    public Double getImp1HRRMINOHM() {
        return imp1HRRMINOHM;
    }

    public void setImp1HRRMINOHM(Double value) {
        this.imp1HRRMINOHM = value;
    }

    public Double getImp1HRRMINHZ() {
        return imp1HRRMINHZ;
    }

    public void setImp1HRRMINHZ(Double value) {
        this.imp1HRRMINHZ = value;
    }

    public Double getImp2HRRMINOHM() {
        return imp2HRRMINOHM;
    }

    public void setImp2HRRMINOHM(Double value) {
        this.imp2HRRMINOHM = value;
    }

    public Double getImp2HRRMINHZ() {
        return imp2HRRMINHZ;
    }

    public void setImp2HRRMINHZ(Double value) {
        this.imp2HRRMINHZ = value;
    }

    public Double getImp3HRRMINOHM() {
        return imp3HRRMINOHM;
    }

    public void setImp3HRRMINOHM(Double value) {
        this.imp3HRRMINOHM = value;
    }

    public Double getImp3HRRMINHZ() {
        return imp3HRRMINHZ;
    }

    public void setImp3HRRMINHZ(Double value) {
        this.imp3HRRMINHZ = value;
    }

    public Long getUsIndex() {
        return usIndex;
    }

    public void setUsIndex(Long value) {
        this.usIndex = value;
    }

}
