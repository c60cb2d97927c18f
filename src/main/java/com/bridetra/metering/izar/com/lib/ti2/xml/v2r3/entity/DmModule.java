package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All data is carried as attributes, written in this order. There are no child elements.
 */
@Order(attributes = { "type", "rssiAvg", "ts", "totalRecCnt", "snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg" }, elements = {})
@Namespace(reference = "http://www.vendor.example/")
@Root(name = "DmModule")
public class DmModule {
	// type and ts are the only required attributes. Every statistic below is optional and reads as
	// null when absent.
	@Attribute(name = "type", required = true)
	private DmRawDataType type;

	// The averages are Double, while the RSSI and SNR minimum and maximum are Integer. A
	// fractional value in a min or max attribute therefore fails reading.
	@Attribute(name = "rssiAvg", required = false)
	private Double rssiAvg;

	// ts is kept as the raw attribute text. No time parsing happens here.
	@Attribute(name = "ts", required = true)
	private String ts;

	// Both record counters are Long, so counts beyond the int range are accepted.
	@Attribute(name = "totalRecCnt", required = false)
	private Long totalRecCnt;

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
	private Double snrAvg;

	/**
	 * @return the type
	 */
	public DmRawDataType getType() {
		return type;
	}

	/**
	 * @param newValue
	 *            the type to set
	 */
	public void setType(DmRawDataType newValue) {
		type = newValue;
	}

	/**
	 * @return the rssiAvg
	 */
	public Double getRssiAvg() {
		return rssiAvg;
	}

	/**
	 * @param newValue
	 *            the rssiAvg to set
	 */
	public void setRssiAvg(Double newValue) {
		rssiAvg = newValue;
	}

	/**
	 * @return the ts
	 */
	public String getTs() {
		return ts;
	}

	/**
	 * @param newValue
	 *            the ts to set
	 */
	public void setTs(String newValue) {
		ts = newValue;
	}

	/**
	 * @return the totalRecCnt
	 */
	public Long getTotalRecCnt() {
		return totalRecCnt;
	}

	/**
	 * @param newValue
	 *            the totalRecCnt to set
	 */
	public void setTotalRecCnt(Long newValue) {
		totalRecCnt = newValue;
	}

	/**
	 * @return the snrMin
	 */
	public Integer getSnrMin() {
		return snrMin;
	}

	/**
	 * @param newValue
	 *            the snrMin to set
	 */
	public void setSnrMin(Integer newValue) {
		snrMin = newValue;
	}

	/**
	 * @return the rssiMax
	 */
	public Integer getRssiMax() {
		return rssiMax;
	}

	/**
	 * @param newValue
	 *            the rssiMax to set
	 */
	public void setRssiMax(Integer newValue) {
		rssiMax = newValue;
	}

	/**
	 * @return the snrMax
	 */
	public Integer getSnrMax() {
		return snrMax;
	}

	/**
	 * @param newValue
	 *            the snrMax to set
	 */
	public void setSnrMax(Integer newValue) {
		snrMax = newValue;
	}

	/**
	 * @return the uploadRecCnt
	 */
	public Long getUploadRecCnt() {
		return uploadRecCnt;
	}

	/**
	 * @param newValue
	 *            the uploadRecCnt to set
	 */
	public void setUploadRecCnt(Long newValue) {
		uploadRecCnt = newValue;
	}

	/**
	 * @return the rssiMin
	 */
	public Integer getRssiMin() {
		return rssiMin;
	}

	/**
	 * @param newValue
	 *            the rssiMin to set
	 */
	public void setRssiMin(Integer newValue) {
		rssiMin = newValue;
	}

	/**
	 * @return the snrAvg
	 */
	public Double getSnrAvg() {
		return snrAvg;
	}

	/**
	 * @param newValue
	 *            the snrAvg to set
	 */
	public void setSnrAvg(Double newValue) {
		snrAvg = newValue;
	}
}
