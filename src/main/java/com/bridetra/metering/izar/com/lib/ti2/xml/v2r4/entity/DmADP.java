/*
 * Maps the DmADP element: a repeated md list of meter data records, string attributes recordStart,
 * recordEnd and source, and a required version attribute. HyTertiaryReader.extractMeterData reads
 * this package's md list only when the HyTertiary has no MDP. It turns each record with a
 * non-empty hex ra value into a RawMessage.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmADP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "md" }, attributes = { "recordEnd", "version", "source", "recordStart" })
public class DmADP {

    // Never returns null, because a missing list is replaced with an empty ArrayList. As a result,
    // the reader's null check on this list always passes, and a package with no md entries yields
    // no messages.
    public List<DmMeterData> getMd() {
        if (md == null) {
            this.md = new ArrayList<DmMeterData>();
        }
        return md;
    }

    public void setMd(List<DmMeterData> md) {
        this.md = md;
    }

    public String getRecordEnd() {
        return recordEnd;
    }

    public void setRecordEnd(String recordEnd) {
        this.recordEnd = recordEnd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRecordStart() {
        return recordStart;
    }

    public void setRecordStart(String recordStart) {
        this.recordStart = recordStart;
    }

    @ElementList(entry = "md", inline = true, name = "md", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmMeterData> md;

    @Attribute(name = "recordEnd", required = false)
    private String recordEnd;

    @Attribute(name = "version", required = true)
    private String version;

    @Attribute(name = "source", required = false)
    private String source;

    @Attribute(name = "recordStart", required = false)
    private String recordStart;

}
