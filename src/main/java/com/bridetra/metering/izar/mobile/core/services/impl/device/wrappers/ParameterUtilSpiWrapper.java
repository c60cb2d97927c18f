/*
 * Wraps another IParameterUtilSPI and passes each call straight to it, except that the two setter
 * methods first write a readable line to ActivityLogger describing the change. The single-value
 * setter logs only for VALUE_PRIMITIVE and VALUE_SINGLE_SELECTION, and the list setter only for
 * VALUE_MULTI_SELECTION; other attributes pass through silently. Logging always runs before the
 * delegate call, so a change the delegate later rejects is still logged. If formatting the value
 * fails, the delegate is never reached. Parameter names are looked up in English through
 * I18nManager, and values are rendered by type-specific formatters; the only state is the delegate
 * and a SelectionKeyParser.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.wrappers;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.config.SelectionKeyParser;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ParameterUtilSpiWrapper implements IParameterUtilSPI{
    private interface IParameterUtilOverrides{
        void setParameterAttributeValue(IDeviceHandle _deviceHandle, IParameter _parameter, ParameterAttribute<AttributeValue> _attribute, EnumParameterType _type, Object _newValue);
        void setParameterAttributeListValue(IDeviceHandle _deviceHandle, IParameter _parameter, ParameterAttribute<AttributeListValue> _attribute, EnumParameterType _type, List<?> _newValue);
    }
    
    /**
     * Receives every call; the constructor does not check it, so a null delegate only fails, with
     * a NullPointerException, on the first forwarded call.
     */
    private final IParameterUtilSPI delegateService;
    
    /**
     * Instance field rather than static because translateParameterValue is an instance method; it
     * turns ISelectionKey values into text for the log only.
     */
    private final SelectionKeyParser selectionKeyParser = new SelectionKeyParser();
    
    public ParameterUtilSpiWrapper(IParameterUtilSPI _delegate){
        delegateService = _delegate;
        
    }
    
    
    /**
     * Listener registration and all read methods below add no logging and return the delegate's
     * result unchanged.
     */
    @Override
    public void addParameterListener(IParameterListener listener, IDeviceHandle _deviceHandle, IParameter _parameter,
            ParameterAttribute<?>... _attributes) {
        delegateService.addParameterListener(listener, _deviceHandle, _parameter, _attributes);
    }

    @Override
    public void addParameterListener(IParameterListener listener, IDeviceHandle _deviceHandle,
            ParameterAttribute<?>... _attributes) {
        delegateService.addParameterListener(listener, _deviceHandle, _attributes);
    }

    @Override
    public <T> T getParameterAttributeValue(IDeviceHandle _deviceHandle, IParameter _parameter,
            ParameterAttribute<T> _attribute) {
        return delegateService.getParameterAttributeValue(_deviceHandle, _parameter, _attribute);
    }

    @Override
    public List<ParameterAttribute<?>> getParameterAttributes(IDeviceHandle _deviceHandle, IParameter _parameter) {
        return delegateService.getParameterAttributes(_deviceHandle, _parameter);
    }

    @Override
    public List<IParameter> getParameters(IDeviceHandle _deviceHandle) {
        return delegateService.getParameters(_deviceHandle);
    }

    @Override
    public List<IParameter> getParametersInvalid(IDeviceHandle _deviceHandle) {
        return delegateService.getParametersInvalid(_deviceHandle);
    }

    @Override
    public boolean isParameterAttributeSupported(IDeviceHandle _deviceHandle, IParameter _parameter,
            ParameterAttribute<?> _attribute) {
        return delegateService.isParameterAttributeSupported(_deviceHandle, _parameter, _attribute);
    }

    @Override
    public boolean isParameterSupported(IDeviceHandle _deviceHandle, IParameter _parameter) {
        return delegateService.isParameterSupported(_deviceHandle, _parameter);
    }

    @Override
    public boolean removeParameterListener(IDeviceHandle _deviceHandle, IParameterListener _listener) {
        return delegateService.removeParameterListener(_deviceHandle, _listener);
    }

    @Override
    public void setParameterAttributeValue(IDeviceHandle _deviceHandle, IParameter _parameter,
            ParameterAttribute<AttributeValue> _attribute, EnumParameterType _type, Object _newValue)
            throws ParameterRuntimeException {
        
        // Attributes are compared by reference against the constants. Translation runs before the
        // delegate, so a value whose class does not match _type (for example DATE with a
        // non-DatePoint) throws ClassCastException and the change is not applied.
        if(_attribute == ParameterAttribute.VALUE_PRIMITIVE ||
            _attribute == ParameterAttribute.VALUE_SINGLE_SELECTION){
            
            ActivityLogger.INSTANCE.message("Change parameter \"{}\" to value \"{}\"", 
                   translateParameterName(_deviceHandle, _parameter), translateParameterValue(_type, _newValue));
        }
        
        delegateService.setParameterAttributeValue(_deviceHandle, _parameter, _attribute, _type, _newValue);
    }

    @Override
    public void setParameterAttributeListValue(IDeviceHandle _deviceHandle, IParameter _parameter,
            ParameterAttribute<AttributeListValue> _attribute, EnumParameterType _type, List<?> _newValue) {

        // Each element is formatted with the same _type as a single value; the delegate still
        // receives the original list.
        if(_attribute == ParameterAttribute.VALUE_MULTI_SELECTION){
            StringBuilder bld = new StringBuilder();
            // A null or empty list skips the loop and logs "[]"; skipping it also keeps the
            // trailing-separator delete from running on an empty builder.
            if(_newValue != null && !_newValue.isEmpty()){
                for (Object value: _newValue) {
                    bld.append(translateParameterValue(_type, value));
                    bld.append(", ");
                }
                // For values A and B the loop builds "A, B, ", and removing the last two
                // characters leaves "A, B".
                bld.delete(bld.length()-2, bld.length()); // delete last ", "
            }
            
            ActivityLogger.INSTANCE.message("Change parameter \"{}\" to values [{}]", 
               translateParameterName(_deviceHandle, _parameter), bld);
        }
            
        delegateService.setParameterAttributeListValue(_deviceHandle, _parameter, _attribute, _type, _newValue);
    }
        
    /**
     * The message is keyed by the parameter and the device type taken from the handle's
     * identification. A null or empty translation falls back to "group.name"; for example, group
     * Radio and name Mode log as "Radio.Mode".
     */
    private static String translateParameterName(IDeviceHandle deviceHandle, IParameter parameter){
        String deviceName = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY);
        String unmappedParameterID = new StringBuilder().append(parameter.getGroupName()) .append('.') .append(parameter.getName()).toString();
        String value = I18nManager.INSTANCE.getMessage(Locale.ENGLISH, parameter, deviceName);
        return StringUtils.defaultIfEmpty(value, unmappedParameterID);
    }
    
    /**
     * Dispatches on the declared type and casts the value accordingly. Types not listed, such as
     * plain numbers or strings, fall to translateDefault. A null type makes the switch throw
     * NullPointerException.
     */
    private String translateParameterValue(EnumParameterType type, Object value){
        String rc;

        switch(type){
            case DATE:
                rc = translateDate((DatePoint) value);
                break;
            case BOOL:
                rc = translateBoolean((Boolean) value);
                break;
            case SELECTION:
                rc = selectionKeyParser.getString((ISelectionKey) value);
                break;
            case FIXED_COMMA_NUMBER:
                rc = translateFixCommaNumber((DmNumber)value);
                break;
            case TIME:
                rc = translateTime((TimePoint)value);
                break;
            default:
                rc = translateDefault(value);
        }

        return rc;
    }
    
    /**
     * A null number is still rendered, as a DmNumber built from NaN, so the log always shows a
     * number text rather than an empty string.
     */
    private static String translateFixCommaNumber(DmNumber value){
        String result;
        if(value == null){
            result = new DmNumber(Double.NaN, 0).toString(Locale.ENGLISH);
        } else {
            result = value.toString(Locale.ENGLISH);
        }
        
        return result;
    }
    
    /**
     * Null or invalid dates give "", so the log shows an empty value.
     */
    private static String translateDate(DatePoint dateValue){
        String result = "";
        
        if(dateValue != null && !dateValue.isInvalid()){
            Calendar cal = Calendar.getInstance();
            // DatePoint months run from 1 and Calendar months from 0, so month 1 maps to January.
            // The time fields keep the current clock time, but only the date is formatted below.
            cal.set(dateValue.getYear(), dateValue.getMonth() - 1 /*calendarmonth*/ + 0 /*offset*/, dateValue.getDay());
            // The SHORT English style prints month/day/two-digit-year regardless of the device's
            // locale.
            DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
            result = format.format(cal.getTime());
        }
        
        return result;
    }
    
    /**
     * Builds "HH:mm" with two-digit zero padding, so hour 7 and minute 5 give "07:05" and hour 14
     * minute 30 gives "14:30". Seconds are not shown, and null or invalid times give "".
     */
    private static String translateTime(TimePoint timeValue){
        String result = "";
        
        if(timeValue != null && !timeValue.isInvalid()){
            StringBuilder bld = new StringBuilder();
            
            if(timeValue.getHour() < 10){
                bld.append('0');
            }
            
            bld.append(timeValue.getHour()).append(':');
            
            if(timeValue.getMinute() < 10){
                bld.append('0');
            }
            
            bld.append(timeValue.getMinute());
            
            result = bld.toString();
        }
        
        return result;
    }
    
    private static String translateBoolean(Boolean value){
        // A null Boolean is logged as OFF, the same as false.
        return value != null && value.booleanValue() ? "ON" : "OFF";
    }
    
    /**
     * Null becomes "" and anything else its toString(). The parameter is reassigned as a String,
     * which makes the cast on return always succeed.
     */
    private static String translateDefault(Object value){
        if(value == null){
            value = "";
        } else {
            value = value.toString();
        }
        return (String) value;
    }

}
