/*
 * Groups DmNtpKey entries as repeated ntpKey elements directly under the root, with no list
 * wrapper, for Simple XML to read and write.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmNtpKeys")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "ntpKey" })
public class DmNtpKeys {
	
	@ElementList(name = "ntpKey", entry = "ntpKey", inline = true, required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmNtpKey> ntpKey;

	// Returns the stored list itself, creating an empty one if the field is null, so additions
	// made through it are serialized.
	public List<DmNtpKey> getNtpKey() {
		if (this.ntpKey == null) {
			this.ntpKey = new ArrayList<DmNtpKey>();
		}
		return this.ntpKey;
	}

	public void setNtpKey(List<DmNtpKey> ntpKey) {
		this.ntpKey = ntpKey;
	}


}
