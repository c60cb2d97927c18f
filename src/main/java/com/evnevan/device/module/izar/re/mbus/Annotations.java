/*
 * Defines the annotations the device framework uses to find the methods and fields of this
 * module's context classes, and gives each annotation type to the framework through the
 * IDeviceAnnotations getters. Most of them tie a member to one EnumParameters or EnumRamVariables
 * value. RamChange and ParameterChange add optional arrays of further entries, and DeviceInject
 * carries no value.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

    /**
     * RUNTIME retention keeps each annotation readable through reflection; with the default CLASS
     * retention it would not be visible at run time.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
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

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        EnumRamVariables value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        EnumRamVariables value();
    }

    /**
     * ramVariables defaults to an empty array, so only value has to be given; value is a
     * parameter, not a RAM variable.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        EnumRamVariables[] ramVariables() default { };

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        /**
         * parameters defaults to an empty array, so only value has to be given.
         */
        EnumParameters[] parameters() default { };

        EnumParameters value();
    }

    /**
     * It has no members, so it marks a field without naming any parameter or RAM variable.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        EnumParameters value();
    }

    /**
     * Each override below maps one framework role to its nested annotation type; if a pair were
     * swapped, the framework would look for the wrong annotation.
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        return ParameterGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        return RamChange.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }

}
