/*
 * Groups a meter's production results: six check and calibration values kept as strings, one FIT
 * record and a growing list of US records. The US list is final and is created in each
 * constructor, so it is never null and cannot be swapped out. Entries are appended one at a time
 * through addProductionUS and read back through getProductionUS. Neither constructor sets the FIT
 * record, so it stays null until setProductionFIT is called.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

import java.util.ArrayList;
import java.util.List;

public class IzarProductionData {

	private String productionCheckQ1;
	private String productionCheckQ2;
	private String productionCheckQ3;
	private String productionCheckDate; //Datum und Uhrzeit der Produktionseinstellung der Zähler und Adjustierung
	private String productionCalibrationOffset;
	private String productionAdjustment;
	private IzarProductionFITDataType productionFIT; //FIT-Daten
	/**
	 * Being final, this field must be assigned in every constructor, which is why both
	 * constructors create the list themselves.
	 */
	private final List<IzarProductionUSDataType> productionUS; //US-Daten
	
	
	public IzarProductionData () {
		this.productionUS = new ArrayList<IzarProductionUSDataType>();
	}
	
	/**
	 * Takes the six string values in field order, all of type String, so two swapped arguments
	 * still compile; the FIT record stays null and the US list starts empty.
	 */
	public IzarProductionData (String productionCheckQ1, String productionCheckQ2, String productionCheckQ3, String productionCheckDate, String productionCalibrationOffset, String productionAdjustment ) {
		this.productionUS = new ArrayList<IzarProductionUSDataType>();
		this.productionCheckQ1=productionCheckQ1;
		this.productionCheckQ2=productionCheckQ2;
		this.productionCheckQ3=productionCheckQ3;
		this.productionCheckDate=productionCheckDate;
		this.productionCalibrationOffset=productionCalibrationOffset;
		this.productionAdjustment=productionAdjustment;
	}

	public String getProductionCheckQ1() {
		return productionCheckQ1;
	}

	public void setProductionCheckQ1(String productionCheckQ1) {
		this.productionCheckQ1 = productionCheckQ1;
	}

	public String getProductionCheckQ2() {
		return productionCheckQ2;
	}

	public void setProductionCheckQ2(String productionCheckQ2) {
		this.productionCheckQ2 = productionCheckQ2;
	}

	public String getProductionCheckQ3() {
		return productionCheckQ3;
	}

	public void setProductionCheckQ3(String productionCheckQ3) {
		this.productionCheckQ3 = productionCheckQ3;
	}

	public String getProductionCheckDate() {
		return productionCheckDate;
	}

	public void setProductionCheckDate(String productionCheckDate) {
		this.productionCheckDate = productionCheckDate;
	}

	public String getProductionCalibrationOffset() {
		return productionCalibrationOffset;
	}

	public void setProductionCalibrationOffset(String productionCalibrationOffset) {
		this.productionCalibrationOffset = productionCalibrationOffset;
	}

	public String getProductionAdjustment() {
		return productionAdjustment;
	}

	public void setProductionAdjustment(String productionAdjustment) {
		this.productionAdjustment = productionAdjustment;
	}

	/**
	 * Returns the live list, not a copy, so a caller that adds or removes entries changes this
	 * object's contents.
	 */
	public List<IzarProductionUSDataType> getProductionUS() {
		return productionUS;
	}
	
	/**
	 * Appends in call order; ArrayList also accepts null and repeated entries, and nothing here
	 * filters them out.
	 */
	public void addProductionUS(IzarProductionUSDataType productionUS) {
		this.productionUS.add(productionUS);
	}


	/**
	 * Returns null until setProductionFIT has been called, since no constructor sets it.
	 */
	public IzarProductionFITDataType getProductionFIT() {
		return productionFIT;
	}


	public void setProductionFIT(IzarProductionFITDataType productionFIT) {
		this.productionFIT = productionFIT;
	}
	
	
	
}
