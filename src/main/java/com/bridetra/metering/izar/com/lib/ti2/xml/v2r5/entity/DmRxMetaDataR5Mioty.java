/*
 * Binds an XML element with eleven attributes, all marked required, to a bean that has one field
 * per attribute. The Simple XML Persister fills the fields on read, and the getters and setters
 * only pass values through. The @Order list fixes the sequence in which the attributes are
 * written, so a new attribute must be added there as well as on a field.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRxMetaDataR5Mioty")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "mode", "hcrc", "ulRN", "pcrc", "dataRate", "ulPN", "macMode", "ulPG",  "frequency", "rssi", "snr" }, elements = {  })
public class DmRxMetaDataR5Mioty {

	// None of the attributes has its own @Namespace, so unlike the root element they are written
	// without a namespace prefix.
	@Attribute(name = "mode", required = true)
	private DmRadioMode mode;

	@Attribute(name = "hcrc", required = true)
	private Integer hcrc;  

	@Attribute(name = "ulRN", required = true)
	private Integer ulRN;  

	@Attribute(name = "pcrc", required = true)
	private Integer pcrc;  

	@Attribute(name = "dataRate", required = true)
	private Integer dataRate;  

	@Attribute(name = "ulPN", required = true)
	private Integer ulPN;  

	@Attribute(name = "macMode", required = true)
	private Integer macMode;  

	@Attribute(name = "ulPG", required = true)
	private Integer ulPG;  

	@Attribute(name = "frequency", required = true)
	private Integer frequency;  

	// rssi and snr are parsed as Double while the other numeric attributes are Integer, so a
	// fractional value in, for example, dataRate fails to read.
	@Attribute(name = "rssi", required = true)
	private Double rssi;  

	@Attribute(name = "snr", required = true)
	private Double snr;  


	// The accessors use boxed types, so a field left unset returns null, and unboxing it into an
	// int or double throws.
	public DmRadioMode getMode() {
		return mode;
	}
	public void setMode(DmRadioMode value) {
		this.mode = value;
	}
	public Integer getHcrc() {
		return hcrc;
	}
	public void setHcrc(Integer value) {
		this.hcrc = value;
	}
	public Integer getUlRN() {
		return ulRN;
	}
	public void setUlRN(Integer value) {
		this.ulRN = value;
	}
	public Integer getPcrc() {
		return pcrc;
	}
	public void setPcrc(Integer value) {
		this.pcrc = value;
	}
	public Integer getDataRate() {
		return dataRate;
	}
	public void setDataRate(Integer value) {
		this.dataRate = value;
	}
	public Integer getUlPN() {
		return ulPN;
	}
	public void setUlPN(Integer value) {
		this.ulPN = value;
	}
	public Integer getMacMode() {
		return macMode;
	}
	public void setMacMode(Integer value) {
		this.macMode = value;
	}
	public Integer getUlPG() {
		return ulPG;
	}
	public void setUlPG(Integer value) {
		this.ulPG = value;
	}
	public Integer getFrequency() {
		return frequency;
	}
	public void setFrequency(Integer value) {
		this.frequency = value;
	}
	public Double getRssi() {
		return rssi;
	}
	public void setRssi(Double value) {
		this.rssi = value;
	}
	public Double getSnr() {
		return snr;
	}
	public void setSnr(Double value) {
		this.snr = value;
	}
}
