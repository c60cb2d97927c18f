package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "module")
@Order(elements = {  }, attributes = { "moduleId", "rssiAvg", "totalRecCnt",
		"snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg" })
public class Module {

	// Required: a module without moduleId fails to read and must be set before writing.
	@Attribute(name = "moduleId", required = true)
	private Long moduleId;
	// The rssi and snr statistics are Integer, while the two record counters are Long. Counts
	// beyond the int range therefore read fine, but signal values must fit an int.
	@Attribute(name = "rssiAvg", required = false)
	private Integer rssiAvg;
	// totalRecCnt and uploadRecCnt are read independently. Their relation to each other is not
	// enforced here.
	@Attribute(name = "totalRecCnt", required = false)
	private Long totalRecCnt;
	// The min, avg and max values are separate attributes and are not checked against each other,
	// so a document may carry min greater than max.
	@Attribute(name = "snrMin", required = false)
	private Integer snrMin;
	@Attribute(name = "rssiMax", required = false)
	private Integer rssiMax;
	@Attribute(name = "snrMax", required = false)
	private Integer snrMax;
	@Attribute(name = "uploadRecCnt", required = false)
	private Long uploadRecCnt;
	@Attribute(name = "rssiMin", required = false)
	private Integer rssiMin;
	@Attribute(name = "snrAvg", required = false)
	private Integer snrAvg;

	/**
	 * Gets the value of the moduleId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getModuleId() {
		return moduleId;
	}

	/**
	 * Sets the value of the moduleId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setModuleId(Long value) {
		this.moduleId = value;
	}

	/**
	 * Gets the value of the rssiAvg property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRssiAvg() {
		return rssiAvg;
	}

	/**
	 * Sets the value of the rssiAvg property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRssiAvg(Integer value) {
		this.rssiAvg = value;
	}

	/**
	 * Gets the value of the totalRecCnt property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getTotalRecCnt() {
		return totalRecCnt;
	}

	/**
	 * Sets the value of the totalRecCnt property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setTotalRecCnt(Long value) {
		this.totalRecCnt = value;
	}

	/**
	 * Gets the value of the snrMin property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSnrMin() {
		return snrMin;
	}

	/**
	 * Sets the value of the snrMin property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSnrMin(Integer value) {
		this.snrMin = value;
	}

	/**
	 * Gets the value of the rssiMax property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRssiMax() {
		return rssiMax;
	}

	/**
	 * Sets the value of the rssiMax property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRssiMax(Integer value) {
		this.rssiMax = value;
	}

	/**
	 * Gets the value of the snrMax property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSnrMax() {
		return snrMax;
	}

	/**
	 * Sets the value of the snrMax property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSnrMax(Integer value) {
		this.snrMax = value;
	}

	/**
	 * Gets the value of the uploadRecCnt property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUploadRecCnt() {
		return uploadRecCnt;
	}

	/**
	 * Sets the value of the uploadRecCnt property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setUploadRecCnt(Long value) {
		this.uploadRecCnt = value;
	}

	/**
	 * Gets the value of the rssiMin property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRssiMin() {
		return rssiMin;
	}

	/**
	 * Sets the value of the rssiMin property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRssiMin(Integer value) {
		this.rssiMin = value;
	}

	/**
	 * Gets the value of the snrAvg property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSnrAvg() {
		return snrAvg;
	}

	/**
	 * Sets the value of the snrAvg property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSnrAvg(Integer value) {
		this.snrAvg = value;
	}

}
