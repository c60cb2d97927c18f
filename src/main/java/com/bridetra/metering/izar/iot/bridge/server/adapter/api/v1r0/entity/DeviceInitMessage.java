/*
 * Maps a single named message entry to a Java object through Simple XML annotations: a required
 * name string and a required request string, in that order. Both values are plain text elements,
 * so any structure inside request is carried as text.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* class for "DeviceInitMessage" element of the bridge adapter API
*
*/

@Root(name = "DeviceInitMessage")
@Order
(attributes =
{ }, elements =
{ "name", "request" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DeviceInitMessage 
{
	// Getters/setters for "name" attribute
	public String getName() {
		return name;
	}
	public void setName(String value) {
		name = value;
	}
	@Element(name = "name", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;
	
	// Getters/setters for "request" attribute
	public String getRequest() {
		return request;
	}
	public void setRequest(String value) {
		request = value;
	}
	@Element(name = "request", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String request;
	
	
}
