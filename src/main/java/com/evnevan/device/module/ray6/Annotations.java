/*
 * Declares twelve runtime-visible annotation types that mark fields and methods of this device
 * module, each keyed by an EnumParameters or EnumRamVariables constant except DeviceInject, and
 * hands their class objects to the framework through the IDeviceAnnotations getters, one getter
 * per annotation. Within the module, the operations and SimpleRawValues mark injected fields with
 * DeviceInject, SimpleRawValues marks its calibration date accessors with RawGetter, RawSetter and
 * RawValidator, and IRamData marks its RAM accessors with RamGetter and RamSetter.
 */
package com.evnevan.device.module.ray6;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Annotations class contains all the necessary annotations.
 */
public final class Annotations implements IDeviceAnnotations {

    /**
     * Every annotation here uses RUNTIME retention because only such annotations are visible
     * through reflection while the program runs; with the default CLASS retention, getAnnotation
     * would return null for them. None declares a Target, so the compiler accepts them on any
     * element.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {

        /**
         * The single element is named value, so usages can give the constant alone, as in
         * RawGetter(EnumParameters.CALIBRATION_DATE).
         */
        EnumParameters value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {

        EnumParameters value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {

        EnumParameters value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {

        EnumParameters value();

        /**
         * An annotation element can never be null, so when parameters is omitted a reader gets
         * this empty array and can loop over it without a null check; RamChange.ramVariables
         * behaves the same way.
         */
        EnumParameters[] parameters() default {
            // None Change
        };
    }


    /**
     * SimpleRawValues puts RawGetter, RawSetter and RawValidator on three methods with the same
     * constant, CALIBRATION_DATE, so one constant links a getter returning Long, a setter taking
     * Long and a validator taking Long.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {

        EnumParameters value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {

        EnumParameters value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {

        EnumParameters value();
    }


    /**
     * RamGetter and RamSetter take an EnumRamVariables constant rather than an EnumParameters one;
     * IRamData uses them on getters returning HexString and setters taking HexString.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {

        EnumRamVariables value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {

        EnumRamVariables value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {

        EnumParameters value();

        EnumRamVariables[] ramVariables() default {
            // None Change
        };
    }


    /**
     * DeviceInject has no elements, so a marked field carries nothing beyond its declared type,
     * such as IDeviceModel, TelegramParser or IRamData in the operation classes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
        // None
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {

        EnumParameters value();
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.
     * device.annotations.IDeviceAnnotations#getParameterGetterClass()
     */
    @Override
    public Class<? extends Annotation> getParameterGetterClass() {
        // Each getter returns the class literal of the nested annotation of matching name, and
        // such literals are what reflective lookups like getAnnotation take as their argument.
        return Annotations.ParameterGetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations
     * #getDeviceInjectClass()
     */
    @Override
    public Class<? extends Annotation> getDeviceInjectClass() {
        return Annotations.DeviceInject.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterSetterClass()
     */
    @Override
    public Class<? extends Annotation> getParameterSetterClass() {
        return Annotations.ParameterSetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParamInjectClass()
     */
    @Override
    public Class<? extends Annotation> getParamInjectClass() {
        return Annotations.ParamInject.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRawGetterClass()
     */
    @Override
    public Class<? extends Annotation> getRawGetterClass() {
        return Annotations.RawGetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRawSetterClass()
     */
    @Override
    public Class<? extends Annotation> getRawSetterClass() {
        return Annotations.RawSetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.
     * annotations.IDeviceAnnotations#getRawValidatorClass()
     */
    @Override
    public Class<? extends Annotation> getRawValidatorClass() {
        return Annotations.RawValidator.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamChangeClass()
     */
    @Override
    public Class<? extends Annotation> getRamChangeClass() {
        return Annotations.RamChange.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterChangeClass()
     */
    @Override
    public Class<? extends Annotation> getParameterChangeClass() {
        return Annotations.ParameterChange.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.
     * IDeviceAnnotations#getParameterDefaultGetterClass()
     */
    @Override
    public Class<? extends Annotation> getParameterDefaultGetterClass() {
        return Annotations.ParameterDefaultGetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamGetterClass()
     */
    @Override
    public Class<? extends Annotation> getRamGetterClass() {
        return Annotations.RamGetter.class;
    }


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamSetterClass()
     */
    @Override
    public Class<? extends Annotation> getRamSetterClass() {
        return Annotations.RamSetter.class;
    }
}
