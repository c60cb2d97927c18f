/*
 * Maps a namespaced XML element holding fourteen optional decimal readings to a Java bean for the
 * Simple XML framework. Simple reads each child element, by the name in its @Element annotation,
 * into the matching Double field, and writes non-null fields back under the same names. The
 * getters and setters only pass values through. No field depends on another, and no call order is
 * needed.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The class-level namespace qualifies the element for this type, and each field names the same
 * reference itself so that its child element is qualified the same way. The root name only applies
 * when an instance is serialized as the document root; when nested, the enclosing field's element
 * name is used.
 */
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
@Root(name = "DmProductionFITDataType")
public class DmProductionFITDataType {

    /**
     * Every element is optional. When an element is absent its field stays null, so a missing
     * reading is distinct from 0.0, and a null field is left out on write. Element text that does
     * not parse as a number fails the whole read.
     */
    @Element(name = "FIT_LPM4", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double fitLPM4;
    @Element(name = "FIT_ActiveCurrent", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double fitActiveCurrent;
    @Element(name = "FIT_E_NT", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double fitENT;
    @Element(name = "FIT_E_RecVoltage", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double fitERecVoltage;
    @Element(name = "FIT_N_RecVoltage", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double fitNRecVoltage;
    /**
     * The XML name comes from the annotation, not the field: HFT_R4_R4_Fixed_Stop_HZ binds to
     * hftR4R4FixedStopHZ. Renaming a Java field leaves the XML unchanged, but editing an
     * annotation name changes which element the field is bound to.
     */
    @Element(name = "HFT_LPM4", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double hftLPM4;
    @Element(name = "HFT_ActiveCurrent", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double hftActiveCurrent;
    @Element(name = "HFT_Current_CWO", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double hftCurrentCWO;
    @Element(name = "HFT_R4_R4_Fixed_CWO_Power", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double hftR4R4FixedCWOPower;
    @Element(name = "HFT_R4_R4_Fixed_Stop_HZ", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double hftR4R4FixedStopHZ;
    /**
     * Field names keep the element name's letters without separators, so SHT_US_E_NTC becomes
     * shtUSENTC and its getter is getShtUSENTC.
     */
    @Element(name = "SHT_US_E_RecVoltage", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double shtUSERecVoltage;
    @Element(name = "SHT_US_N_RecVoltage", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double shtUSNRecVoltage;
    @Element(name = "SHT_US_E_NTC", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double shtUSENTC;
    @Element(name = "SHT_LPM4", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private Double shtLPM4;

    /**
     * Returns the boxed value as read, or null when the element was absent. Unboxing it into a
     * double without a null check throws NullPointerException.
     */
    public Double getFitLPM4() {
        return fitLPM4;
    }

    /**
     * Setters store the reference as given, and passing null drops the element from the next
     * serialized output.
     */
    public void setFitLPM4(Double value) {
        this.fitLPM4 = value;
    }

    public Double getFitActiveCurrent() {
        return fitActiveCurrent;
    }

    public void setFitActiveCurrent(Double value) {
        this.fitActiveCurrent = value;
    }

    public Double getFitENT() {
        return fitENT;
    }

    public void setFitENT(Double value) {
        this.fitENT = value;
    }

    public Double getFitERecVoltage() {
        return fitERecVoltage;
    }

    public void setFitERecVoltage(Double value) {
        this.fitERecVoltage = value;
    }

    public Double getFitNRecVoltage() {
        return fitNRecVoltage;
    }

    public void setFitNRecVoltage(Double value) {
        this.fitNRecVoltage = value;
    }

    public Double getHftLPM4() {
        return hftLPM4;
    }

    public void setHftLPM4(Double value) {
        this.hftLPM4 = value;
    }

    public Double getHftActiveCurrent() {
        return hftActiveCurrent;
    }

    public void setHftActiveCurrent(Double value) {
        this.hftActiveCurrent = value;
    }

    public Double getHftCurrentCWO() {
        return hftCurrentCWO;
    }

    public void setHftCurrentCWO(Double value) {
        this.hftCurrentCWO = value;
    }

    public Double getHftR4R4FixedCWOPower() {
        return hftR4R4FixedCWOPower;
    }

    public void setHftR4R4FixedCWOPower(Double value) {
        this.hftR4R4FixedCWOPower = value;
    }

    public Double getHftR4R4FixedStopHZ() {
        return hftR4R4FixedStopHZ;
    }

    public void setHftR4R4FixedStopHZ(Double value) {
        this.hftR4R4FixedStopHZ = value;
    }

    public Double getShtUSERecVoltage() {
        return shtUSERecVoltage;
    }

    public void setShtUSERecVoltage(Double value) {
        this.shtUSERecVoltage = value;
    }

    public Double getShtUSNRecVoltage() {
        return shtUSNRecVoltage;
    }

    public void setShtUSNRecVoltage(Double value) {
        this.shtUSNRecVoltage = value;
    }

    public Double getShtUSENTC() {
        return shtUSENTC;
    }

    public void setShtUSENTC(Double value) {
        this.shtUSENTC = value;
    }

    public Double getShtLPM4() {
        return shtLPM4;
    }

    public void setShtLPM4(Double value) {
        this.shtLPM4 = value;
    }

}
