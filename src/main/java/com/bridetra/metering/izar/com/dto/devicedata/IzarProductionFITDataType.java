/*
 * A flat holder for fourteen FIT measurement values, grouped by name prefix: five fit, five hft
 * and four sht fields. Every field is a boxed Double, so it can hold null, which stays distinct
 * from 0.0. The no-argument constructor leaves all fourteen null, and the full constructor takes
 * them by position in declaration order. Apart from the constructors, the class has only plain
 * getters and setters, with no checks or derived values.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarProductionFITDataType {

private Double fitLPM4;
private Double fitActiveCurrent;
private Double fitENT;
private Double fitERecVoltage;
private Double fitNRecVoltage;
/**
 * The hft group starts here; it is filled by constructor arguments six to ten.
 */
private Double hftLPM4;
private Double hftActiveCurrent;
private Double hftCurrentCWO;
private Double hftR4R4FixedCWOPower;
private Double hftR4R4FixedStopHZ;
/**
 * The sht group, arguments eleven to fourteen, closes the field list.
 */
private Double shtUSERecVoltage;
private Double shtUSNRecVoltage;
private Double shtUSENTC;
private Double shtLPM4;

/**
 * The call to Object's constructor adds nothing, so every field stays null.
 */
public IzarProductionFITDataType() {
	super();
}


/**
 * The order is positional: five fit values, then five hft, then four sht. All parameters are
 * Double, so passing fitLPM4 and hftLPM4 the wrong way round still compiles and silently stores
 * each value in the other's field.
 */
public IzarProductionFITDataType(Double fitLPM4, Double fitActiveCurrent,
		Double fitENT, Double fitERecVoltage, Double fitNRecVoltage,
		Double hftLPM4, Double hftActiveCurrent, Double hftCurrentCWO,
		Double hftR4R4FixedCWOPower, Double hftR4R4FixedStopHZ,
		Double shtUSERecVoltage, Double shtUSNRecVoltage, Double shtUSENTC,
		Double shtLPM4) {
	super();
	this.fitLPM4 = fitLPM4;
	this.fitActiveCurrent = fitActiveCurrent;
	this.fitENT = fitENT;
	this.fitERecVoltage = fitERecVoltage;
	this.fitNRecVoltage = fitNRecVoltage;
	this.hftLPM4 = hftLPM4;
	this.hftActiveCurrent = hftActiveCurrent;
	this.hftCurrentCWO = hftCurrentCWO;
	this.hftR4R4FixedCWOPower = hftR4R4FixedCWOPower;
	this.hftR4R4FixedStopHZ = hftR4R4FixedStopHZ;
	this.shtUSERecVoltage = shtUSERecVoltage;
	this.shtUSNRecVoltage = shtUSNRecVoltage;
	this.shtUSENTC = shtUSENTC;
	this.shtLPM4 = shtLPM4;
}


/**
 * Returns the boxed value; assigning a null result to a primitive double throws
 * NullPointerException during unboxing.
 */
public Double getFitLPM4() {
	return fitLPM4;
}

/**
 * Accepts null, which clears the value; each setter in this class behaves the same way.
 */
public void setFitLPM4(Double fitLPM4) {
	this.fitLPM4 = fitLPM4;
}

public Double getFitActiveCurrent() {
	return fitActiveCurrent;
}

public void setFitActiveCurrent(Double fitActiveCurrent) {
	this.fitActiveCurrent = fitActiveCurrent;
}

public Double getFitENT() {
	return fitENT;
}

public void setFitENT(Double fitENT) {
	this.fitENT = fitENT;
}

public Double getFitERecVoltage() {
	return fitERecVoltage;
}

public void setFitERecVoltage(Double fitERecVoltage) {
	this.fitERecVoltage = fitERecVoltage;
}

public Double getFitNRecVoltage() {
	return fitNRecVoltage;
}

public void setFitNRecVoltage(Double fitNRecVoltage) {
	this.fitNRecVoltage = fitNRecVoltage;
}

public Double getHftLPM4() {
	return hftLPM4;
}

public void setHftLPM4(Double hftLPM4) {
	this.hftLPM4 = hftLPM4;
}

public Double getHftActiveCurrent() {
	return hftActiveCurrent;
}

public void setHftActiveCurrent(Double hftActiveCurrent) {
	this.hftActiveCurrent = hftActiveCurrent;
}

public Double getHftCurrentCWO() {
	return hftCurrentCWO;
}

public void setHftCurrentCWO(Double hftCurrentCWO) {
	this.hftCurrentCWO = hftCurrentCWO;
}

public Double getHftR4R4FixedCWOPower() {
	return hftR4R4FixedCWOPower;
}

public void setHftR4R4FixedCWOPower(Double hftR4R4FixedCWOPower) {
	this.hftR4R4FixedCWOPower = hftR4R4FixedCWOPower;
}

/**
 * The value is returned exactly as it was stored; this class never converts or scales it.
 */
public Double getHftR4R4FixedStopHZ() {
	return hftR4R4FixedStopHZ;
}

public void setHftR4R4FixedStopHZ(Double hftR4R4FixedStopHZ) {
	this.hftR4R4FixedStopHZ = hftR4R4FixedStopHZ;
}

public Double getShtUSERecVoltage() {
	return shtUSERecVoltage;
}

public void setShtUSERecVoltage(Double shtUSERecVoltage) {
	this.shtUSERecVoltage = shtUSERecVoltage;
}

public Double getShtUSNRecVoltage() {
	return shtUSNRecVoltage;
}

public void setShtUSNRecVoltage(Double shtUSNRecVoltage) {
	this.shtUSNRecVoltage = shtUSNRecVoltage;
}

public Double getShtUSENTC() {
	return shtUSENTC;
}

public void setShtUSENTC(Double shtUSENTC) {
	this.shtUSENTC = shtUSENTC;
}

/**
 * Like every other getter here, it may return null when neither the constructor nor the setter
 * supplied a value.
 */
public Double getShtLPM4() {
	return shtLPM4;
}

public void setShtLPM4(Double shtLPM4) {
	this.shtLPM4 = shtLPM4;
}



}
