package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three parts are optional. Absent lists stay null until their getter is called.
 */
@Root(name = "DmConfigTimeSyncCapabilities")
@Order(elements = { "versions", "keyTypes", "gnssTimeSync" }, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigTimeSyncCapabilities {

    // Versions are free text, one versions element each. No format check is done here.
    @ElementList(entry = "versions", inline = true, name = "versions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> versions;
    @ElementList(entry = "keyTypes", inline = true, name = "keyTypes", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmNtpKeyType> keyTypes;
    // Null when the element is absent; callers have to tell that apart from false.
    @Element(name = "gnssTimeSync", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean gnssTimeSync;

    public List<String> getVersions() {
        if (versions == null) {
            versions = new ArrayList<String>();
        }
        return this.versions;
    }

    public void setVersions(List<String> value) {
        this.versions = value;
    }

    // Returns the live list, created empty on the first call and kept for later calls.
    public List<DmNtpKeyType> getKeyTypes() {
        if (keyTypes == null) {
            keyTypes = new ArrayList<DmNtpKeyType>();
        }
        return this.keyTypes;
    }

    public void setKeyTypes(List<DmNtpKeyType> value) {
        this.keyTypes = value;
    }

    public Boolean getGnssTimeSync() {
        return gnssTimeSync;
    }

    public void setGnssTimeSync(Boolean value) {
        this.gnssTimeSync = value;
    }

}
