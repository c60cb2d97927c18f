/*
 * Maps an element that holds zero or more repeated device children. Each child's text is read into
 * a String, and DmDataSource uses this class for its deviceList element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataNodeList")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "device"
    }
)
public class DmDataNodeList {

	@ElementList(name = "device", entry = "device", inline = true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
	private List<String> device;

    // Never returns null. A missing list, including one cleared with setDevice(null), is replaced
    // by a new empty list that stays in the field, so entries added to it are serialized.
    public List<String> getDevice() {
        if (device == null) {
            device = new ArrayList<String>();
        }
        return this.device;
    }
    
    public void setDevice(List<String> device) {
		this.device = device;
	}

}
