package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every part of this element is optional, so an instance with nothing set writes an empty element.
 */
@Root(name = "DmNsmDevice_ApplicationLayer")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "keyApp" })
public class DmNsmDeviceApplicationLayer {

    // Inline list: metaData entries are written before keyApp, directly under the root.
    @ElementList(entry = "metaData", inline = true, name = "metaData", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // The key is kept as a plain string, and this class does not check its format. When null, it
    // is omitted on write.
    @Element(name = "keyApp", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String keyApp;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Metadata for device.
     *
     * @return metadata for device
     */
    public List<DmTaggedValue> getMetaData() {
        // Never returns null. Entries added to the returned list are the ones that get written.
        if (metaData == null) {
            metaData = new ArrayList<>();
        }
        return metaData;
    }

    /**
     * Set metadata for device.
     *
     * @param metaData metadata for device
     */
    public void setMetaData(final List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Application layer key.
     *
     * @return application layer key
     */
    public String getKeyApp() {
        return keyApp;
    }

    /**
     * Application layer key.
     *
     * @param keyApp application layer key
     */
    public void setKeyApp(final String keyApp) {
        this.keyApp = keyApp;
    }

    /**
     * Optional device name.
     *
     * @return String, optional device name
     */
    public String getName() {
        return name;
    }

    /**
     * Optional device name.
     *
     * @param name String, optional device name
     */
    public void setName(final String name) {
        this.name = name;
    }
}
