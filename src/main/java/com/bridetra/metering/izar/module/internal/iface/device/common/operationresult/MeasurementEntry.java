package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IMeasurementEntry;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.measure.Unit;

/**
 * Entry with each measured values inside operation results.<br>
 * It defines a (current/historic or profile) date and the measured values.<br>
 *
 *
 */
public class MeasurementEntry implements IMeasurementEntry {

    // creation stuff:
    private final MeasurementDate<ISemanticValue> date;

    /**
     * Values keep insertion order. getValues hands out a read-only view of this list, and
     * getValuesModifiable hands out the list itself.
     */
    private final List<AbstractMeasurementData<ISemanticValue>> values;

    /**
     * The capacity of 30 only pre-sizes the list and does not limit how many values can be added.
     */
    public MeasurementEntry(MeasurementDate<ISemanticValue> date) {
        this.date = date;
        this.values = new ArrayList<>(30);
    }

    /**
     * Add value with the given function field (no tariff + no subunit, validity not set)
     */
    public void addValue(Number value, Unit<?> unit, EnumDescription field, EnumFunctionField fctField) {
    	// This overload sets no tariff and no subunit and never calls setValidValue, so validity
    	// stays at the measurement data's default.
    	SemanticValueMBus semanticValue = new SemanticValueMBus(field, fctField);
    	AbstractMeasurementData<ISemanticValue> val;
        // A null unit gives a plain number. Any other unit gives a quantity.
        if (unit == null) {
            // number (without unit):
            val = new MeasurementNumber<>(value);
        } else {
            // with unit:
            val = new MeasurementQuantity<>(value, 0, unit);
        }
        val.setSemantic(semanticValue);
        this.values.add(val);
    }

    /**
     * Delegates with validity true and the INSTANT function field.
     */
    public void addValue(Number value, Unit<?> unit, EnumDescription field, int tariff, int subunit, EnumDescriptionExt... descEx) {
    	addValue(value, true, unit, field, tariff, subunit, descEx);
    }
    
    public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int tariff, int subunit, EnumDescriptionExt... descEx) {
    	addValue(value, isValid, unit, field, tariff, subunit, EnumFunctionField.INSTANT, descEx);
    }
    
    public void addValue(Number value, boolean isValid, Unit<?> unit, EnumDescription field, int tariff, int subunit, EnumFunctionField fctField, EnumDescriptionExt... descEx) {
    	SemanticValueMBus semanticValue = new SemanticValueMBus(field, fctField, subunit, tariff, descEx);
    	AbstractMeasurementData<ISemanticValue> val;
        if (unit == null) {
            // number (without unit):
            val = new MeasurementNumber<>(value);
        } else {
            // with unit:
            val = new MeasurementQuantity<>(value, 0, unit);
        }
        val.setSemantic(semanticValue);
        val.setValidValue(isValid);
        this.values.add(val);
    }
    
    /**
     * Date values never carry a unit, so they are always stored as MeasurementDate.
     */
    public void addValue(DateTimePoint value, boolean isValid, EnumDescription field, int tariff, int subunit, EnumFunctionField fctField, EnumDescriptionExt... descEx) {
    	SemanticValueMBus semanticValue = new SemanticValueMBus(field, fctField, subunit, tariff, descEx);
		AbstractMeasurementData<ISemanticValue> val = new MeasurementDate<>(value);
        val.setSemantic(semanticValue);
        val.setValidValue(isValid);
        this.values.add(val);
	}

    /**
     * Add <i>INSTANT</i> value without unit
     */
    public void addValue(Number value, EnumDescription field, EnumDescriptionExt... descEx) {
        // The unit is null, so this always adds a plain number with tariff 0 and subunit 0.
        addValue(value, null, field, 0, 0, descEx);
    }

    /**
     * Add <i>INSTANT</i> value with unit: possible a quantity with unit
     */
    public void addValue(Number value, Unit<?> unit, EnumDescription field, EnumDescriptionExt... descEx) {
        addValue(value, unit, field, 0, 0, descEx);
    }

    /**
     * add info code and mask values to this data object.
     *
     * @param infoCodeBytes info codes; the first byte becomes the most significant one.
     *        max. four bytes are allowed. If more bytes provided, the info flags will be ignored!
     */
    public void addInfoCode(int[] infoCodeBytes) {
        addInfoCode(infoCodeBytes, null, false);
    }

    /**
     * add info code and mask values to this data object.
     *
     * @param infoCodeBytes info codes; the first byte becomes the most significant one.
     *        max. four bytes are allowed. If more bytes provided, the info flags will be ignored!
     * @param infoCodeMasks masks for all info code bytes. If mask are {@code null}, masks are set to 0xFF.
     */
    public void addInfoCode(int[] infoCodeBytes, int[] infoCodeMasks) {
        addInfoCode(infoCodeBytes, infoCodeMasks, false);
    }

    /**
     * add info code and mask values to this data object.
     *
     * @param infoCodeBytes
     *        info codes; the first byte becomes the most significant one.
     *        max. four bytes are allowed. If more bytes provided, the info flags will be ignored!
     * @param infoCodeMasks
     *        masks for all info code bytes. If masks are {@code null}, masks are set to 0xFF.
     * @param isManufacturerSpecific
     *        set {@code true}, if the info code is known to be specific for a manufacturer
     */
    public void addInfoCode(int[] infoCodeBytes, int[] infoCodeMasks, boolean isManufacturerSpecific) {

        // More than four bytes cannot be packed into one int. In that case, or when the mask count
        // differs from the byte count, nothing is added at all. A null infoCodeBytes throws. An
        // empty array adds flags 0 and mask 0.
        if ((infoCodeBytes.length > 4) || ((infoCodeMasks != null) && (infoCodeBytes.length != infoCodeMasks.length))) {
            return;
        }

        // info flags:
        int iErrorBytes = 0;
        for (int i = 0; i < infoCodeBytes.length; i++) {
            // The first byte is shifted highest, e.g. {0x12, 0x34} gives 0x1234. With four bytes
            // and a first byte of 0x80 or more, the int is negative.
            iErrorBytes |= infoCodeBytes[i] << ((infoCodeBytes.length - 1 - i) * 8);
        }
        SemanticValueMBus semanticValue = new SemanticValueMBus(EnumDescription.ERRORFLAGS);
        if (isManufacturerSpecific) {
        	// Only the flags entry is marked as manufacturer specific, via MAX. The mask entry
        	// added below is not marked.
        	semanticValue.setFunctionField(EnumFunctionField.MAX);
        }
        MeasurementNumber<ISemanticValue> val = new MeasurementNumber<>(iErrorBytes);
        val.setSemantic(semanticValue);
        (this.values).add(val);

        // error masks:
        iErrorBytes = 0;
        for (int i = 0; i < infoCodeBytes.length; i++) {
            // Without masks each byte gets 0xFF, e.g. two bytes give 0xFFFF.
            iErrorBytes |= ((infoCodeMasks != null) ? infoCodeMasks[i] : 0xFF) << ((infoCodeBytes.length - 1 - i) * 8);
        }
        semanticValue = new SemanticValueMBus(EnumDescription.ERROR_MASK);
        val = new MeasurementNumber<>(iErrorBytes);
        val.setSemantic(semanticValue);
        (this.values).add(val);
    }

    public void addCustom(String uidOfValue, int value) {
        // The uid is passed as both arguments.
        final ISemanticValue sem = new SemanticStrImpl(uidOfValue, uidOfValue);
        final MeasurementNumber<ISemanticValue> val = new MeasurementNumber<>(value);
        val.setSemantic(sem);
        (this.values).add(val);
    }

    public void addCustom(String uidOfValue, String value) {
        final ISemanticValue sem = new SemanticStrImpl(uidOfValue, uidOfValue);
        final MeasurementString<ISemanticValue> val = new MeasurementString<>(value);
        val.setSemantic(sem);
        (this.values).add(val);
    }

    public void addCustom(String uidOfValue, DateTimePoint value) {
        final ISemanticValue sem = new SemanticStrImpl(uidOfValue, uidOfValue);
        final MeasurementDate<ISemanticValue> val = new MeasurementDate<>(value);
        val.setSemantic(sem);
        (this.values).add(val);
    }

    // public access
    @Override
    public MeasurementDate<ISemanticValue> getDate() {
        return this.date;
    }

    @Override
    public List<AbstractMeasurementData<ISemanticValue>> getValues() {
        // This is a read-only view, not a copy, so later adds show through it.
        return Collections.unmodifiableList(this.values);
    }
    
    // package wide access
    List<AbstractMeasurementData<ISemanticValue>> getValuesModifiable() {
        // Returns the live list, so package callers can change the entry's values directly.
        return this.values;
    }
}
