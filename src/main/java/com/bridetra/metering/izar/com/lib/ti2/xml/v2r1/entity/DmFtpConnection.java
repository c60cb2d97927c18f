/*
 * Holds the settings of an FTP connection as twelve child elements with no attributes, written in
 * the fixed order the Order annotation lists. Only name and activeMode are required when reading;
 * every other element may be absent and then reads as null. Security options appear as zero or
 * more repeated elements, which getSecurityOptions exposes as a list created on first use. Flags
 * and numbers use wrapper types, so an absent value stays distinct from false or zero.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFtpConnection")
@Order(attributes = {}, elements = {"name", "activeMode", "url", "directory", "securityOptions", "useProxy", "useCompression", "cipherKey", "retries", "delay", "status", "import"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFtpConnection {

	@Element(required = true, name = "name")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String name;
	@Element(required = true, name = "activeMode")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean activeMode;
	@Element(required = false, name = "url")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String url;
	@Element(required = false, name = "directory")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String directory;
	// Inline and optional. Each DmOption is its own securityOptions element among the siblings,
	// with no wrapper, and none need appear.
	@ElementList(entry = "securityOptions", inline = true, required = false, name = "securityOptions")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmOption> securityOptions;
	@Element(required = false, name = "useProxy")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useProxy;
	@Element(required = false, name = "useCompression")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean useCompression;
	@Element(required = false, name = "cipherKey")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String cipherKey;
	// retries and delay are plain Integer values. This class checks no range or unit for either.
	@Element(required = false, name = "retries")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer retries;
	@Element(required = false, name = "delay")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer delay;
	@Element(required = false, name = "status")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmStatusMessage status;
	// Prefixed with an underscore because import is a Java keyword. The name attribute still binds
	// it to the XML element import, and getImport and setImport expose it.
	@Element(required = false, name = "import")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String _import;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public Boolean getActiveMode() {
		return activeMode;
	}

	public void setActiveMode(Boolean value) {
		this.activeMode = value;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String value) {
		this.directory = value;
	}

	// Never returns null. A missing list is replaced by an empty ArrayList stored in the field, so
	// items added to the returned list are written on the next serialization.
	public List<DmOption> getSecurityOptions() {
		if (securityOptions == null) {
			securityOptions = new ArrayList<DmOption>();
		}
		return securityOptions;
	}

	public void setSecurityOptions(List<DmOption> value) {
		this.securityOptions = value;
	}

	public Boolean getUseProxy() {
		return useProxy;
	}

	public void setUseProxy(Boolean value) {
		this.useProxy = value;
	}

	public Boolean getUseCompression() {
		return useCompression;
	}

	public void setUseCompression(Boolean value) {
		this.useCompression = value;
	}

	public String getCipherKey() {
		return cipherKey;
	}

	public void setCipherKey(String value) {
		this.cipherKey = value;
	}

	public Integer getRetries() {
		return retries;
	}

	public void setRetries(Integer value) {
		this.retries = value;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer value) {
		this.delay = value;
	}

	public DmStatusMessage getStatus() {
		return status;
	}

	public void setStatus(DmStatusMessage value) {
		this.status = value;
	}

	public String getImport() {
		return _import;
	}

	public void setImport(String value) {
		this._import = value;
	}

}
