package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Maps each role of IDeviceAnnotations to its own nested annotation type. All of them keep RUNTIME
 * retention, because with CLASS or SOURCE retention reflection cannot see them and lookups by the
 * returned Class objects would find nothing.
 */
public final class Annotations implements IDeviceAnnotations {

    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        return Annotations.ParameterGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return Annotations.ParameterSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        return Annotations.ParameterDefaultGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        return Annotations.RawGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return Annotations.RawSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        return Annotations.RawValidator.class;
    }

    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        return Annotations.RamGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        return Annotations.RamSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        return Annotations.RamChange.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        return Annotations.ParameterChange.class;
    }

    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        return Annotations.DeviceInject.class;
    }

    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        return Annotations.ParamInject.class;
    }

    /**
     * Annotation to mark a function as parameter getter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        EnumParameters value();
    }


    /**
     * Annotation to mark a function as parameter setter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        EnumParameters value();
    }

    /**
     * Annotation to mark a function as parameter default getter for getting the
     * default or reset value of a parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        EnumParameters value();
    }

    /**
     * Annotation to mark a function as raw parameter getter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        EnumParameters value();
    }


    /**
     * Annotation to mark a function as raw parameter setter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        EnumParameters value();
    }

    /**
     * Annotation to mark a raw validation.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        EnumParameters value();
    }

    /**
     * Unlike the parameter annotations above, this one is keyed by EnumRamVariables rather than
     * EnumParameters.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        EnumRamVariables value();
    }


    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        EnumRamVariables value();
    }


    /**
     * Annotation to mark a method to be called after some ramVariables have been changed.
     * It takes the ramVariables that have been changed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        EnumRamVariables value();

        /**
         * Optional and empty by default, while value() has no default and must always be given.
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * Annotation to mark a method to be called after some parameters have been
     * changed. It takes the enum parameters that have been changed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        EnumParameters value();

        /**
         * Optional and empty by default, like RamChange.ramVariables(); value() must always be
         * set.
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * Annotation to mark some methods to be the creators of the injection
     * objects.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }


    /**
     * Annotation to mark members to be injected with a parameter-based object.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {

        /**
         * Unlike DeviceInject, which has no elements, this annotation must name a parameter.
         */
        EnumParameters value();
    }

}
