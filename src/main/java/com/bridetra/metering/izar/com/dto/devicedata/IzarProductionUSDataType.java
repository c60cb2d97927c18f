/*
 * Holds one US record: a voltage, three numbered imp pairs named by OHM and HZ, and a Long index.
 * Records of this kind are gathered in IzarProductionData's US list. usIndex is a field of its
 * own, and nothing here ties it to the record's position in that list. All fields are boxed and
 * stay null until set.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarProductionUSDataType {

	private Double usVoltage;
	private Double imp1HRRMINOHM;
	private Double imp1HRRMINHZ;
	private Double imp2HRRMINOHM;
	private Double imp2HRRMINHZ;
	private Double imp3HRRMINOHM;
	private Double imp3HRRMINHZ;
	private Long usIndex;

	/**
	 * Leaves all eight fields null.
	 */
	public IzarProductionUSDataType() {
		super();
	}
	
	/**
	 * The order is the voltage, then ohm before hz for imp1, imp2 and imp3, with the index last.
	 * Since the first seven parameters are all Double, swapping an ohm and an hz argument still
	 * compiles.
	 */
	public IzarProductionUSDataType(Double usVoltage, Double imp1hrrminohm,
			Double imp1hrrminhz, Double imp2hrrminohm, Double imp2hrrminhz,
			Double imp3hrrminohm, Double imp3hrrminhz, Long usIndex) {
		super();
		this.usVoltage = usVoltage;
		this.imp1HRRMINOHM = imp1hrrminohm;
		this.imp1HRRMINHZ = imp1hrrminhz;
		this.imp2HRRMINOHM = imp2hrrminohm;
		this.imp2HRRMINHZ = imp2hrrminhz;
		this.imp3HRRMINOHM = imp3hrrminohm;
		this.imp3HRRMINHZ = imp3hrrminhz;
		this.usIndex = usIndex;
	}

	public Double getUsVoltage() {
		return usVoltage;
	}

	public void setUsVoltage(Double usVoltage) {
		this.usVoltage = usVoltage;
	}

	public Double getImp1HRRMINOHM() {
		return imp1HRRMINOHM;
	}

	/**
	 * No this. prefix is needed because Java is case-sensitive: the lower-case parameter is a
	 * different name from the field and does not hide it.
	 */
	public void setImp1HRRMINOHM(Double imp1hrrminohm) {
		imp1HRRMINOHM = imp1hrrminohm;
	}

	public Double getImp1HRRMINHZ() {
		return imp1HRRMINHZ;
	}

	public void setImp1HRRMINHZ(Double imp1hrrminhz) {
		imp1HRRMINHZ = imp1hrrminhz;
	}

	public Double getImp2HRRMINOHM() {
		return imp2HRRMINOHM;
	}

	public void setImp2HRRMINOHM(Double imp2hrrminohm) {
		imp2HRRMINOHM = imp2hrrminohm;
	}

	public Double getImp2HRRMINHZ() {
		return imp2HRRMINHZ;
	}

	public void setImp2HRRMINHZ(Double imp2hrrminhz) {
		imp2HRRMINHZ = imp2hrrminhz;
	}

	public Double getImp3HRRMINOHM() {
		return imp3HRRMINOHM;
	}

	public void setImp3HRRMINOHM(Double imp3hrrminohm) {
		imp3HRRMINOHM = imp3hrrminohm;
	}

	public Double getImp3HRRMINHZ() {
		return imp3HRRMINHZ;
	}

	public void setImp3HRRMINHZ(Double imp3hrrminhz) {
		imp3HRRMINHZ = imp3hrrminhz;
	}

	/**
	 * A null index unboxed to a primitive long throws NullPointerException.
	 */
	public Long getUsIndex() {
		return usIndex;
	}

	public void setUsIndex(Long usIndex) {
		this.usIndex = usIndex;
	}


	
	
	
}
