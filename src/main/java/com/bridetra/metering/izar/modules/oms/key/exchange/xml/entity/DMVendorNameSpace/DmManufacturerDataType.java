package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.DMVendorNameSpace;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "DmManufacturerDataType")
@Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
public class DmManufacturerDataType {
    /**
     * Manufacturer is required. A document without this element fails to read, and writing an
     * instance whose manufacturer is still null fails as well. Only the city may be absent.
     */
    @Element(name = "Manufacturer", required = true)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String manufacturer;
    @Element(name = "ManufacturerCity", required = false)
    @Namespace(reference = "http://localhost/KeyFile/DMVendorNameSpace")
    private String manufacturerCity;

    /**
     * Kept for Simple XML, which builds the object through a no-argument constructor.
     */
    public DmManufacturerDataType() { }

    /**
     * Gets the value of the manufacturer property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Sets the value of the manufacturer property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    /**
     * Gets the value of the manufacturerCity property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getManufacturerCity() {
        return manufacturerCity;
    }

    /**
     * Sets the value of the manufacturerCity property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setManufacturerCity(String value) {
        this.manufacturerCity = value;
    }

}
