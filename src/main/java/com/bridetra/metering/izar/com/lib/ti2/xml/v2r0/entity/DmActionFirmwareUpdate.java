package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * action container for firmware upgrade command
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={}, elements={"systemUpdate", "url", "image"})
@Root(name="DmActionFirmwareUpdate")
public class DmActionFirmwareUpdate {

	// Every element is optional, and null leaves it out of the XML. So a null systemUpdate differs
	// from an explicit false.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="systemUpdate", required=false)
	private Boolean systemUpdate;
	// url and image are independent strings. Nothing here requires either one to be set or checks
	// its format.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="url", required=false)
	private String url;
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="image", required=false)
	private String image;

	/**
     * get system update flag
     * @return system update set (if TRUE)
	 */
	public Boolean getSystemUpdate() {
		return systemUpdate;
	}

    /**
     * sets parameter
     * @param newValue new system update value
     */
	public void setSystemUpdate(Boolean newValue) {
		systemUpdate = newValue;
	}

    /**
     * get url
     * @return url
     */
	public String getUrl() {
		return url;
	}
	
	/**
     * sets url
     * @param newValue new url
     */
	public void setUrl(String newValue) {
		url = newValue;
	}
	
    /**
     * get image name
     * @return image name
     * 
     */
	public String getImage() {
		return image;
	}

    /**
     * sets image name
     * @param newValue image name
     */
	public void setImage(String newValue) {
		image = newValue;
	}

}
