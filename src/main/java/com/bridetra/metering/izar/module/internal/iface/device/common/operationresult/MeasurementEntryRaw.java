/*
 * Collects readout values into one ReadingData by turning each value, info code or string into an
 * MBusDataBlock and passing it to MBusDataHelper through addToData. The many addValue overloads
 * only fill in defaults (validity true, tariff and subunit 0, function field INSTANT) and funnel
 * into fillInternal followed by addToData. Overloads that take a storage date add a second block
 * for that date right after the value block. Interpretation failures from the helper reach callers
 * as DeviceException with COMMUNICATION_DATA_ERROR, and getReadingData hands out the accumulated
 * result.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;

import java.util.Arrays;

import javax.measure.Unit;

public class MeasurementEntryRaw {

	/**
	 * Created once in the constructor and written to by every addToData call, so all blocks of one
	 * instance land in the same reading data.
	 */
	private final ReadingData<AbstractFrameDescMBus, ISemanticValue> readingData;

	/**
	 * Only DATE and DATE_TIME precision create a time point for the storage number; any other
	 * precision, null included, adds nothing, and dateTP is only dereferenced inside those two
	 * branches.
	 */
	public MeasurementEntryRaw(DateTimePoint dateTP, EnumTsPrecision tsPrecision, int storageNumber) {
		this.readingData = new ReadingData<>();
		// The DATE branch keeps only the calendar part via getDate(), while the DATE_TIME branch
		// stores the full point with its precision.
		if (tsPrecision == EnumTsPrecision.DATE) {
			final Measurement<ISemanticValue> measurement = this.readingData.getOrCreateTimePoint(storageNumber, 0);
			measurement.setTimePoint(dateTP.getDate());
			measurement.increaseDateCounter();
			measurement.setTsPrecision(EnumTsPrecision.DATE);
		} else if (tsPrecision == EnumTsPrecision.DATE_TIME) {
			final Measurement<ISemanticValue> measurement = this.readingData.getOrCreateTimePoint(storageNumber, 0);
			measurement.setTimePoint(dateTP, EnumTsPrecision.DATE_TIME);
			measurement.increaseDateCounter();
			measurement.setTsPrecision(EnumTsPrecision.DATE_TIME);
		}
	}
	
	/**
	 * Returns the same instance that later add calls keep writing into, so a caller holding it
	 * sees values added afterwards.
	 */
	public ReadingData<AbstractFrameDescMBus, ISemanticValue> getReadingData() {
		return readingData;
	}
	
	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit, EnumFunctionField fctField) throws DeviceException {
		// Holding null in a DatePoint-typed local selects the DatePoint overload; a bare null
		// would be ambiguous with the DateTimePoint overload. With null, fillInternalDate adds no
		// date block.
		DatePoint dp = null;
		addValue(value, isValid, unit, field, storage, tariff, subunit, dp, fctField);
	}
	
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit, EnumFunctionField fctField) throws DeviceException {
		DatePoint dp = null;
		addValue(value, unit, field, storage, tariff, subunit, dp, fctField);
	}

	/**
	 * Validity defaults to true and the function field to INSTANT.
	 */
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit,
			EnumDescriptionExt... descEx) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, true, unit, field, storage, tariff, subunit, EnumFunctionField.INSTANT, descEx);
		this.addToData(dataBlock);
	}

	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit, EnumDescriptionExt... descEx) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, isValid, unit, field, storage, tariff, subunit, EnumFunctionField.INSTANT, descEx);
		this.addToData(dataBlock);
	}
	
	/**
	 * The value block is added first and the date block second, both with the same storage, tariff
	 * and subunit.
	 */
	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit,
			DatePoint storageDate, EnumDescriptionExt... descEx) throws DeviceException {
		this.addValue(value, isValid, unit, field, storage, tariff, subunit, descEx);
		this.fillInternalDate(storage, tariff, subunit, storageDate);
	}
	
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit,
			DatePoint storageDate, EnumDescriptionExt... descEx) throws DeviceException {
		this.addValue(value, unit, field, storage, tariff, subunit, descEx);
		this.fillInternalDate(storage, tariff, subunit, storageDate);
	}

	/**
	 * These overloads take a function field but no description extensions, so fillInternal
	 * receives an empty varargs array and the description gets an empty extension list.
	 */
	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit,
			DatePoint storageDate, EnumFunctionField fctField) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, isValid, unit, field, storage, tariff, subunit, fctField);
		this.addToData(dataBlock);
		this.fillInternalDate(storage, tariff, subunit, storageDate);
	}
	
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, int tariff, int subunit,
			DatePoint storageDate, EnumFunctionField fctField) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, true, unit, field, storage, tariff, subunit, fctField);
		this.addToData(dataBlock);
		this.fillInternalDate(storage, tariff, subunit, storageDate);
	}
	
	/**
	 * Unlike the DatePoint variants, the date block here reuses the value's description and
	 * function field and is marked with the DATE_TIME extension instead of being described as
	 * TIME_POINT.
	 */
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, 
			int tariff, int subunit, DateTimePoint storageDate, EnumFunctionField fctField) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, true, unit, field, storage, tariff, subunit, fctField);
		this.addToData(dataBlock);
		this.fillInternalDateTime(storage, tariff, subunit, storageDate, field, fctField);
	}
	
	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, 
			int tariff, int subunit, DateTimePoint storageDate, EnumFunctionField fctField) throws DeviceException {
		MBusDataBlock dataBlock = this.fillInternal(value, isValid, unit, field, storage, tariff, subunit, fctField);
		this.addToData(dataBlock);
		this.fillInternalDateTime(storage, tariff, subunit, storageDate, field, fctField);
	}
	
	/**
	 * Shortcut for a value with only a storage number: tariff and subunit are 0.
	 */
	public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage, EnumDescriptionExt... descEx) throws DeviceException {
		this.addValue(value, isValid, unit, field, storage, 0, 0, descEx);
	}
	
	public void addValue(Number value, Unit<?> unit, EnumDescription field, int storage, EnumDescriptionExt... descEx) throws DeviceException {
		this.addValue(value, unit, field, storage, 0, 0, descEx);
	}
	
	/**
	 * Builds the block without adding it; callers must pass the result to addToData or the value
	 * is lost.
	 */
	private MBusDataBlock fillInternal(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int storage,
			int tariff, int subunit, EnumFunctionField fctField, EnumDescriptionExt... descEx) {
		MBusDataBlock dataBlock = new MBusDataBlock();
		dataBlock.setValue(value);
		dataBlock.setUnit(unit);
		dataBlock.setStorageNumber(storage);
		dataBlock.setTariff(tariff);
		dataBlock.setSubunit(subunit);
		dataBlock.setFunctionField(fctField);
		dataBlock.setDescription(field, Arrays.asList(descEx));
		dataBlock.setValidValue(isValid);
		return dataBlock;
	}

	/**
	 * A null date adds nothing. The date block copies storage, subunit and tariff from the value
	 * it follows but sets no function field.
	 */
	private void fillInternalDate(int storage,
			int tariff, int subunit, DatePoint storageDate) throws DeviceException {
		if (storageDate != null) {
			MBusDataBlock dateBlock = new MBusDataBlock();
			dateBlock.setDescription(EnumDescription.TIME_POINT);
			dateBlock.setValue(storageDate);
			dateBlock.setStorageNumber(storage);
			dateBlock.setSubunit(subunit);
			dateBlock.setTariff(tariff);
			this.addToData(dateBlock);
		}
	}
	
	private void fillInternalDateTime(int storage, int tariff, int subunit, DateTimePoint storageDate, 
			EnumDescription field, EnumFunctionField functionField) throws DeviceException {
		if (storageDate != null) {
			MBusDataBlock dateBlock = new MBusDataBlock();
			dateBlock.setDescription(field);
			dateBlock.setValue(storageDate);
			dateBlock.setStorageNumber(storage);
			dateBlock.setSubunit(subunit);
			dateBlock.setTariff(tariff);
			dateBlock.setFunctionField(functionField);
			dateBlock.addDescriptionExtensions(EnumDescriptionExt.DATE_TIME);
			this.addToData(dateBlock);
		}
	}

	/**
	 * Without masks every info code byte gets the mask 0xFF.
	 */
	public void addInfoCode(int[] infoCodeBytes, int storage) throws DeviceException {
		addInfoCode(infoCodeBytes, null, storage);
	}
	
	public void addInfoCode(int[] infoCodeBytes, int[] infoCodeMasks, int storage) throws DeviceException {
		
		// More than four bytes, or a mask array whose length differs from the byte array, is
		// dropped silently and neither block is added; four bytes is what an int holds after
		// packing.
		if ((infoCodeBytes.length > 4) || ((infoCodeMasks != null) && (infoCodeBytes.length != infoCodeMasks.length)))
		{
			return;
		}

		// info flags:
		int iErrorBytes = 0;
		// The first byte becomes the most significant: bytes {0x12, 0x34} give (0x12 << 8) | 0x34
		// = 0x1234.
		for ( int i = 0; i < infoCodeBytes.length; i ++ ) {
			iErrorBytes |= (infoCodeBytes[i] << ((infoCodeBytes.length - 1 - i) * 8));
		}
		MBusDataBlock dataBlockInfoCode = new MBusDataBlock();
		dataBlockInfoCode.setDescription(EnumDescription.ERRORFLAGS);
		dataBlockInfoCode.setValue(iErrorBytes);
		// The flag block only carries the storage number; tariff and subunit are left unset.
		dataBlockInfoCode.setStorageNumber(storage);
		this.addToData(dataBlockInfoCode);
		
		// error masks:
		iErrorBytes = 0;
		// Masks are packed the same way, so the two bytes above with null masks give (0xFF << 8) |
		// 0xFF = 0xFFFF.
		for ( int i = 0; i < infoCodeBytes.length; i ++ ) {
			iErrorBytes |= (((infoCodeMasks != null) ? infoCodeMasks[i] : 0xFF) << ((infoCodeBytes.length - 1 - i) * 8));
		}
		MBusDataBlock dataBlockMask = new MBusDataBlock();
		dataBlockMask.setDescription(EnumDescription.ERROR_MASK);
		dataBlockMask.setValue(iErrorBytes);
		dataBlockMask.setStorageNumber(storage);
		this.addToData(dataBlockMask);
	}

	/**
	 * The block carries only the string, with no description, storage number, tariff or unit.
	 */
	public void addValue(String value) throws DeviceException {
		MBusDataBlock dataBlock = new MBusDataBlock();
		dataBlock.setValue(value);
		this.addToData(dataBlock);
	}

	/**
	 * Single entry point into the reading data for every block built in this class.
	 */
	private void addToData(MBusDataBlock dataBlock) throws DeviceException {
		try {
			MBusDataHelper.INSTANCE.generateDataObject(this.readingData, dataBlock);
		} catch (InterpretationException ie) {
			throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, ie);
		}
	}
}
