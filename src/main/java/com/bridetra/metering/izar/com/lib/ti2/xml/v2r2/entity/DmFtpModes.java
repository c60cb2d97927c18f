/*
 * Lists DmFtpMode values as repeated inline mode elements, without a wrapper element, for Simple
 * XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFtpModes complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = "mode")
@Root(name = "DmFtpModes")
public class DmFtpModes {

	@ElementList(entry="mode", inline=true, name="mode",	required=false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFtpMode> mode;

    // Returns the live list, creating an empty one first if the field is null, so callers may
    // append modes without a null check.
    public List<DmFtpMode> getMode() {
        if (mode == null) {
            mode = new ArrayList<DmFtpMode>();
        }
        return this.mode;
    }

	public void setMode(List<DmFtpMode> mode) {
		this.mode = mode;
	}
}
