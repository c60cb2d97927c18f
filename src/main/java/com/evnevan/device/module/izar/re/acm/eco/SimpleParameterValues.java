/*
 * Fills caller-supplied parameter objects for the ACM ECO parameters and returns the same objects.
 * Each getter sets the object's selection, value, unit or activity. Decoded values and the valid
 * byte lengths of the due-date value and index come from the injected SimpleRawValues. The raw
 * bytes come from the injected IRamData. Each length bounds a slice of a RAM variable, which
 * calculateMbusValue interprets as an M-Bus data record. The due-date value is taken from the
 * record's history measurements, and the index from its current measurement.
 */
package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.DeviceInject;
import com.evnevan.device.module.izar.re.acm.eco.Annotations.ParameterGetter;
import com.evnevan.device.module.izar.re.acm.eco.util.UartScanPeriod;

import java.util.List;

import javax.measure.Quantity;

/**
 * Access to all parameters.
 */
public final class SimpleParameterValues {

	/**
	 * Set by injection, not by a constructor. Every getter below dereferences one of these fields,
	 * so none can run before injection.
	 */
	@DeviceInject
	private SimpleRawValues simplevalues;

	@DeviceInject
	private IRamData ramData;

	@ParameterGetter(EnumParameters.ECO_SCAN_PERIOD)
	public ISingleSelectionParameterValue<String> getECOScanPeriod(final ISingleSelectionParameterValue<String> scanperiod) {
		final ISingleSelectionParameterValue<String> value= scanperiod;
		final String curscanperiod = this.simplevalues.getECOScanPeriod();
		// The selection is the label that the raw accessor decodes from the RAM scan-period bytes.
		value.setSelection(curscanperiod);
		
		// The possible values are cleared and refilled with all scan-period labels on every call,
		// so reusing the object does not accumulate duplicates.
		value.getPossibleValues().clear();
		value.getPossibleValues().addAll(UartScanPeriod.getAllLabels());
		return value;
	}
	
	/**
	 * @param __valueIn Query destination
	 * @return result is valid number type
	 */
	@ParameterGetter(EnumParameters.NUMBERTYPE)
    public ISingleSelectionParameterValue<EnumOwnershipNumberType> getNumberType(ISingleSelectionParameterValue<EnumOwnershipNumberType> __valueIn) {
        final ISingleSelectionParameterValue<EnumOwnershipNumberType> errorVal = __valueIn;
        // The list is rebuilt on each call. UNDEFINED is offered only when the device currently
        // reports it, so an undefined device state still matches one of the choices.
        errorVal.getPossibleValues().clear();
        errorVal.getPossibleValues().add(EnumOwnershipNumberType.OWNERSHIP_NUMBER);
        errorVal.getPossibleValues().add(EnumOwnershipNumberType.METER_POINT_ID);
        errorVal.getPossibleValues().add(EnumOwnershipNumberType.FROM_METER); 
        final EnumOwnershipNumberType curnumbertype = this.simplevalues.getNumberType();
        if (curnumbertype==EnumOwnershipNumberType.UNDEFINED){
        	errorVal.getPossibleValues().add(EnumOwnershipNumberType.UNDEFINED);
        }
        errorVal.setSelection(curnumbertype);
        return errorVal;
    }

	/**
	 * @param duedate get Current Due Date
	 * @return the current due date
	 */
	@ParameterGetter(EnumParameters.CURDUEDATE)
	public IPrimitiveParameterValue getCurDueDate(final IPrimitiveParameterValue duedate) {
	    final IPrimitiveParameterValue value = duedate;
	    final DatePoint date = this.simplevalues.getCurDueDate();
	    // The raw accessor flags 1 January 2000 as invalid. Such a date deactivates the parameter
	    // and leaves its value unset.
	    if (date.isInvalid() ){
	    	value.setActive(false);
	    } else {
	    	value.setValue(date);
	    }
	    return value;
	}
	/**
     * @param duedate get the Date Value
     * @return the Date Value
     */
    @ParameterGetter(EnumParameters.DUEDATEVALUE)
    public IPrimitiveParameterValue getDueDateValue(final IPrimitiveParameterValue duedate) {
        final IPrimitiveParameterValue value = duedate;
        int length = this.simplevalues.getDueDateValueLength();
        // The raw accessor starts this length at 0. A length below 1 therefore means no usable
        // due-date record, and the parameter is deactivated.
        if (length<1){
            value.setActive(false);
        } else {
            // Only the slice starting at offset 0 and bounded by length is decoded, flagged as
            // history data.
            HexString due = this.ramData.getDueDateValue().getSlice(0, length);
            @SuppressWarnings("rawtypes")
            MeasurementQuantity measurement = calculateMbusValue(due, true);
            if (null!=measurement){ // we prevent activation if value is invalid
                @SuppressWarnings("rawtypes")
                Quantity quantity = measurement.getValue();
                // If the measurement or its quantity is null, setActive is not called, so the
                // parameter keeps the activity state it arrived with.
                if (null!=quantity){
                    value.setValue(quantity.getValue());
                    value.setUnit(quantity.getUnit());
                    value.setActive(true);
                }
            }
        }
        return value;
    }
    
    /**
     * @param duedate get the Index
     * @return the Index
     */
    @ParameterGetter(EnumParameters.INDEX)
    public IPrimitiveParameterValue getIndex(final IPrimitiveParameterValue duedate) {
        final IPrimitiveParameterValue value = duedate;
        int length = this.simplevalues.getCurIndexLength();
        // Same scheme as the due-date value, but with the index length and RAM variable.
        if (length<1){
            value.setActive(false);
        } else {
            HexString due = this.ramData.getIndex().getSlice(0, length);
            @SuppressWarnings("rawtypes")
            MeasurementQuantity measurement = calculateMbusValue(due, false);
            if (null!=measurement){ // we prevent activation if value is invalid
                @SuppressWarnings("rawtypes")
                Quantity quantity = measurement.getValue();
                if (null!=quantity){
                    value.setValue(quantity.getValue());
                    value.setUnit(quantity.getUnit());
                    value.setActive(true);
                }
            }
        }
        return value;
    }

    /**
     * Interprets an M-Bus data record.
     * @return the first historic or current measurement of the record
     */
    @SuppressWarnings("unchecked")
    protected <Q extends Quantity<Q>, S extends ISemanticValue> MeasurementQuantity<Q, S>
    calculateMbusValue(HexString mbusDataRecord, boolean isHistoryData) {
        // The result stays null on the history branch when that list is empty.
        MeasurementQuantity<Q, S> result = null;
        ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> dataRecord = new ReadingData<AbstractFrameDescMBusRadio, ISemanticValue>();
        // The record is interpreted into a fresh ReadingData with a radio frame description, over
        // the full length of the byte array.
        dataRecord.setFrameDescription(new FrameDescMBusRadio());
        byte[] recorddata = mbusDataRecord.getByteArray();
        MBusDataHelper.INSTANCE.interpret(recorddata, dataRecord, recorddata.length);
        // Only the first measurement source produced by the interpreter is examined.
        MeasurementSource source = dataRecord.getMeasurementSources().get(0);
        if (isHistoryData) {
            List<Measurement<ISemanticValue>> hist = dataRecord.getMeasurementsHistory(source);
            if (!hist.isEmpty()) {
                Measurement<ISemanticValue> firstMeasurement = hist.get(0);
                // Only the first id returned by the measurement's id iterator picks the value.
                // When there are several ids, which one is used follows that collection's order.
                String key = firstMeasurement.getMeasurementIds().iterator().next();
                result = (MeasurementQuantity<Q, S>) firstMeasurement.getMeasurement(key);
            }
        } else {
            Measurement<ISemanticValue> current = dataRecord.getMeasurementsCurrent(source);
            String key = current.getMeasurementIds().iterator().next();
            result = (MeasurementQuantity<Q, S>) current.getMeasurement(key);
        }
        return result;
    }
    
}
