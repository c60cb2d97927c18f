/*
 * Maps the DmPeerCapabilities XML element for the Simple XML framework: three lists of byte
 * values, a required boolean fFlagGz and two lists of strings, written in the @Order sequence.
 * Every list is inline, so its entries appear as repeated sibling elements named after the entry,
 * with no wrapping element. Each list getter creates and keeps an empty ArrayList when its field
 * is null, so callers can add entries straight through the getter. The setters store the given
 * reference as is.
 */
package com.bridetra.metering.izar.schemas.services.registry.common.v1r0;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "versions",
    "cipherModes",
    "cipherSuites",
    "fFlagGz",
    "hyTertiaryVersions",
    "supportedFeatures"
})
@Root(name = "DmPeerCapabilities")
@Namespace(reference="http://vendor.example/metering/izar/schemas/services/registry/common/v1r0")
public class DmPeerCapabilities {

    // Byte entries range from -128 to 127, so entry text outside that range cannot be read into
    // this list; the same holds for cipherModes and cipherSuites.
    @ElementList(entry = "versions", inline = true, name = "versions", required = false)
    private List<Byte> versions;

    @ElementList(entry = "cipherModes", inline = true, name = "cipherModes", required = false)
    private List<Byte> cipherModes;

    @ElementList(entry = "cipherSuites", inline = true, name = "cipherSuites", required = false)
    private List<Byte> cipherSuites;

    // Boxed Boolean, so it is null until it is set or read; the element is required, so reading
    // fails without it.
    @Element(name = "fFlagGz", required = true)
    private Boolean fFlagGz;

    @ElementList(entry = "hyTertiaryVersions", inline = true, name = "hyTertiaryVersions", required = false)
    private List<String> hyTertiaryVersions;

    @ElementList(entry = "supportedFeatures", inline = true, name = "supportedFeatures", required = false)
    private List<String> supportedFeatures;

    public DmPeerCapabilities() {
    }

    // Returns the stored list itself, so entries added to it are the ones that get written.
    public List<Byte> getVersions() {
        if (this.versions == null) {
           this.versions = new ArrayList<Byte>();
        }
        return versions;
    }

    // Passing null is allowed; the next get call then replaces it with a new empty list.
    public void setVersions(List<Byte> value) {
        this.versions = value;
    }

    public List<Byte> getCipherModes() {
        if (this.cipherModes == null) {
           this.cipherModes = new ArrayList<Byte>();
        }
        return cipherModes;
    }

    public void setCipherModes(List<Byte> value) {
        this.cipherModes = value;
    }

    public List<Byte> getCipherSuites() {
        if (this.cipherSuites == null) {
           this.cipherSuites = new ArrayList<Byte>();
        }
        return cipherSuites;
    }

    public void setCipherSuites(List<Byte> value) {
        this.cipherSuites = value;
    }

    public Boolean getFFlagGz() {
        return fFlagGz;
    }

    public void setFFlagGz(Boolean value) {
        this.fFlagGz = value;
    }

    public List<String> getHyTertiaryVersions() {
        if (this.hyTertiaryVersions == null) {
           this.hyTertiaryVersions = new ArrayList<String>();
        }
        return hyTertiaryVersions;
    }

    public void setHyTertiaryVersions(List<String> value) {
        this.hyTertiaryVersions = value;
    }

    public List<String> getSupportedFeatures() {
        if (this.supportedFeatures == null) {
           this.supportedFeatures = new ArrayList<String>();
        }
        return supportedFeatures;
    }

    public void setSupportedFeatures(List<String> value) {
        this.supportedFeatures = value;
    }

}
