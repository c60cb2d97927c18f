/*
 * Declares the annotation types used to tag this module's members and exposes each one through
 * IDeviceAnnotations. Each getter returns the class of one nested annotation, so code that works
 * against the interface can find the annotated getters, setters, validators, change handlers and
 * injection points by reflection without naming these types. Most of the annotations carry a
 * single EnumParameters or EnumRamVariables key. The two change annotations add optional lists of
 * further keys, and DeviceInject carries none.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

    /**
     * Every getter returns one fixed nested annotation type, so swapping a type here changes which
     * annotation the interface's users look for on this module's classes.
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

    /**
     * RUNTIME retention keeps these annotations readable through reflection; under the default
     * CLASS retention they would be absent at run time and the classes returned above would match
     * nothing.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        EnumRamVariables value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        EnumRamVariables value();
    }

    /**
     * The parameter key in value is required, while ramVariables defaults to an empty array, so a
     * use may name just the parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        EnumRamVariables[] ramVariables() default {};

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        EnumParameters value();
    }

    /**
     * Same shape as RamChange, but the optional extra keys are parameters rather than RAM
     * variables.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        EnumParameters[] parameters() default {};

        EnumParameters value();
    }

    /**
     * Marker with no elements: it tags an injection point without naming any parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }
}
