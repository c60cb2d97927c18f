package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Every element is optional and boxed, so any of them may be null after reading; the order listed
 * here is the order written.
 */
@Order(elements={"hardwareVersion","softwareVersion","active","dataProcessing","transparentMode","transparentModePort"}, attributes={})
@Root(name="DmConfigModule")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigModule {

	/**
	 * Specifies the hardware version<br>
	 */
	@Element(required=false, name="hardwareVersion")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer hardwareVersion;

	/**
	 * Specifies the software version<br>
	 */
	@Element(required=false, name="softwareVersion")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer softwareVersion;

	/**
	 * Specifies if the module is enabled<br>
	 */
	@Element(required=false, name="active")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean active;

	/**
	 * States whether data processing is active<br>
	 */
	@Element(required=false, name="dataProcessing")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean dataProcessing;

	/**
	 * Specifies if the module is in transparent mode<br>
	 */
	@Element(required=false, name="transparentMode")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Boolean transparentMode;

	/**
	 * Specifies the port used in transparent mode<br>
	 */
	@Element(required=false, name="transparentModePort")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private Integer transparentModePort;

	/**
	 * Specifies the hardware version<br>
	 */
	/**
	 * Specifies the hardware version<br>
	 */
	public Integer getHardwareVersion() {
		// Versions are plain integers; their encoding is not interpreted here.
		return this.hardwareVersion;
	}

	/**
	 * Specifies the hardware version<br>
	 */
	public void setHardwareVersion(Integer value) { 
		this.hardwareVersion = value;
	}

	/**
	 * Specifies the software version<br>
	 */
	/**
	 * Specifies the software version<br>
	 */
	public Integer getSoftwareVersion() {
		return this.softwareVersion;
	}

	/**
	 * Specifies the software version<br>
	 */
	public void setSoftwareVersion(Integer value) { 
		this.softwareVersion = value;
	}

	/**
	 * Specifies if the module is enabled<br>
	 */
	/**
	 * Specifies if the module is enabled<br>
	 */
	public Boolean getActive() {
		// Returns the Boolean object. Null means the active element was absent, and unboxing it
		// without a check throws NullPointerException.
		return this.active;
	}

	/**
	 * Specifies if the module is enabled<br>
	 */
	public void setActive(Boolean value) { 
		this.active = value;
	}

	/**
	 * States whether data processing is active<br>
	 */
	/**
	 * States whether data processing is active<br>
	 */
	public Boolean getDataProcessing() {
		return this.dataProcessing;
	}

	/**
	 * States whether data processing is active<br>
	 */
	public void setDataProcessing(Boolean value) { 
		this.dataProcessing = value;
	}

	/**
	 * Specifies if the module is in transparent mode<br>
	 */
	/**
	 * Specifies if the module is in transparent mode<br>
	 */
	public Boolean getTransparentMode() {
		// Transparent mode and its port are separate optional elements. Nothing here ties them
		// together, so either can be set without the other.
		return this.transparentMode;
	}

	/**
	 * Specifies if the module is in transparent mode<br>
	 */
	public void setTransparentMode(Boolean value) { 
		this.transparentMode = value;
	}

	/**
	 * Specifies the port used in transparent mode<br>
	 */
	/**
	 * Specifies the port used in transparent mode<br>
	 */
	public Integer getTransparentModePort() {
		// The port is taken as any Integer; no range check against valid port numbers is done
		// here.
		return this.transparentModePort;
	}

	/**
	 * Specifies the port used in transparent mode<br>
	 */
	public void setTransparentModePort(Integer value) { 
		this.transparentModePort = value;
	}
}
