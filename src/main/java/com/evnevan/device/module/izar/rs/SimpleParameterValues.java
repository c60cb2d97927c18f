/*
 * Fills framework parameter objects for display. Each @ParameterGetter method takes the parameter
 * it is given, sets its value, visibility, editability or selectable choices from the injected
 * SimpleRawValues, and returns that same object. SimpleRawValues and this class are injected into
 * each other, so the raw layer can reach back here through retrieveDevice. The isSappel check on
 * the device runtime data decides whether medium and serial number are shown at all.
 */
package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.rs.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rs.Annotations.ParameterGetter;
import com.evnevan.device.module.izar.rs.util.HelperUtil;

import tec.uom.se.unit.Units;

public final class SimpleParameterValues {

	// Selection values for drop downs
	   public static final SelectableDeviceType MEDIUM_WATER_WARM = SelectableDeviceType.create(0x06);

	    /**
	     * SimpleRawValues.getMedium returns these two constants for the matching codes, so a
	     * selection read back from the device is the same instance as the entry offered in the
	     * list.
	     */
	    public static final SelectableDeviceType MEDIUM_WATER_COLD = SelectableDeviceType.create(0x07);

    @DeviceInject
    private SimpleRawValues simplevalues;

    @DeviceInject
	private IDeviceModel deviceModel;
    
    @ParameterGetter(EnumParameters.CURRENT_VALUE)
    public IPrimitiveParameterValue getCurrentValue(final IPrimitiveParameterValue parameter){
        parameter.setValue(simplevalues.getCurrentValue());
        // The raw volume is passed through unchanged and labelled in litres, with no scaling
        // applied here.
        parameter.setUnit(Units.LITRE);
        return parameter;
    }

    @ParameterGetter(EnumParameters.MEDIUM)
    public ISingleSelectionParameterValue<SelectableDeviceType> getMedium(final ISingleSelectionParameterValue<SelectableDeviceType> parameter) {
    	boolean manufsappel = HelperUtil.INSTANCE.isSappel(
        		this.deviceModel.getDeviceRuntimeData());
        if (manufsappel) {
            /*
             * Medium is not shown for this manufacturer
             */
            parameter.setVisible(false);
       } else {
            parameter.setVisible(true);
            // The list is cleared before it is refilled, so repeated calls on the same parameter
            // object do not pile up duplicate entries.
            parameter.getPossibleValues().clear();
            parameter.getPossibleValues().add(MEDIUM_WATER_WARM);
            parameter.getPossibleValues().add(MEDIUM_WATER_COLD);
            parameter.setSelection(simplevalues.getMedium());
        }
        return parameter;
    }

    @ParameterGetter(EnumParameters.SERIAL_NUMBER)
    public IPrimitiveParameterValue getSerialNumber(final IPrimitiveParameterValue parameter){
    	boolean manufsappel = HelperUtil.INSTANCE.isSappel(
        		this.deviceModel.getDeviceRuntimeData());
        // initial settings
        parameter.setValid(true);
        // In the hidden branch the value is blanked and the field locked, and the raw serial
        // number is not read at all.
        if (manufsappel) {
            parameter.setVisible(false);
            parameter.setActive(false);
            parameter.setReadOnly(true);
            parameter.setValue("");
        } else {
            parameter.setVisible(true);
            parameter.setActive(true);
            parameter.setReadOnly(false);
            parameter.setValid(true);
            parameter.setValue(simplevalues.getSerialNumber());
        }
        return parameter;
    }
    
    @ParameterGetter(EnumParameters.RADIO_PROTOCOL)
    public ISingleSelectionParameterValue<EnumRadioProtocol> getRadioProtocol(final ISingleSelectionParameterValue<EnumRadioProtocol> parameter){
        // initial settings
        parameter.setActive(true);
        parameter.setReadOnly(true);
        parameter.getPossibleValues().clear();
        parameter.getPossibleValues().add(EnumRadioProtocol.PRIOS);
        parameter.getPossibleValues().add(EnumRadioProtocol.REAL_DATA);
        parameter.getPossibleValues().add(EnumRadioProtocol.OPEN_METERING);
        // The selection is null when the raw protocol code is none of 1, 2 or 4, because
        // getRadioProtocol maps every other code to null.
        parameter.setSelection(simplevalues.getRadioProtocol());
        return parameter;
    }

}
