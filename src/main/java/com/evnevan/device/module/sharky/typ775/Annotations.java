package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotations for Sharky Device models
 */
public final class Annotations implements IDeviceAnnotations {

    /**
     * Annotation for getter for EEPROM parameters
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterGetter {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for getter for default EEPROM parameter values
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterDefaultGetter {

        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for setter for EEPROM parameters
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterSetter {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for getter for raw data values
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawGetter {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for setter for raw data values
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawSetter {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for validator for raw data values
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawValidator {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Annotation for getter for RAM parameters
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamGetter {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumRamVariables value();
    }

    /**
     * Annotation for setter for RAM parameters
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamSetter {
        /**
         * Parameter-value
         * 
         * @return value
         */
        EnumRamVariables value();
    }

    /**
     * Annotation for RAM parameter Change
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamChange {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();

        /**
         * Observed parameters
         * 
         * @return parameters
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * Annotation for parameter Change
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterChange {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();

        /**
         * Observed parameters
         * 
         * @return parameters
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * Annotation to inject the device model into the class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface DeviceInject {
    }

    /**
     * Annotation to inject the parameters into the class.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParamInject {
        /**
         * parameter value
         * 
         * @return parameter
         */
        EnumParameters value();
    }

    /**
     * Each getter below hands the framework one of the nested annotation types. All of them have
     * runtime retention, because without it they could not be found by reflection on the model
     * classes.
     */
    @Override
    public Class<? extends Annotation> getParameterGetterClass() {
        return ParameterGetter.class;
    }

    /**
     * Setter counterpart of ParameterGetter, keyed by the same EnumParameters value.
     */
    @Override
    public Class<? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    @Override
    public Class<? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    /**
     * The raw getter, setter and validator annotations take an EnumParameters value, not an
     * EnumRamVariables value.
     */
    @Override
    public Class<? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    @Override
    public Class<? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    @Override
    public Class<? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    /**
     * RAM getter and setter are keyed by EnumRamVariables, unlike the parameter and raw
     * annotations above.
     */
    @Override
    public Class<? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    @Override
    public Class<? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }

    /**
     * RamChange is keyed by a parameter but lists observed RAM variables, and that list defaults
     * to empty.
     */
    @Override
    public Class<? extends Annotation> getRamChangeClass() {
        return RamChange.class;
    }

    /**
     * ParameterChange lists observed parameters, also empty by default.
     */
    @Override
    public Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

    /**
     * DeviceInject carries no value; the operations in this module put it on fields of many types,
     * such as the device model, RAM data and helper services.
     */
    @Override
    public Class<? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    /**
     * Unlike DeviceInject, ParamInject names the EnumParameters entry to inject.
     */
    @Override
    public Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }

}
