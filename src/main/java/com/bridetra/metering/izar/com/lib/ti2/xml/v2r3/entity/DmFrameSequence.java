/*
 * Wraps a sequence of frames that the Simple XML framework writes as repeated frame child elements
 * with no wrapper element, because the list is inline.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFrameSequence")
@Order(elements = {"frame"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFrameSequence {

    @ElementList(required = false, inline = true, name = "frame", entry = "frame")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFrameData> frame;

    // Creates an empty list on first access so callers can add to it directly; a null passed to
    // setFrame is replaced the next time this runs.
    public List<DmFrameData> getFrame() {
        if (frame == null) {
            frame = new ArrayList<>();
        }
        return frame;
    }

    public void setFrame(List<DmFrameData> frame) {
        this.frame = frame;
    }
}
