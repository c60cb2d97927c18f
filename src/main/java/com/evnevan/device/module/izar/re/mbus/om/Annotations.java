/*
 * Defines the runtime annotations that mark injected fields and parameter, raw and RAM accessors
 * in this device module, and reports their types through IDeviceAnnotations. Each of the twelve
 * getters returns one nested annotation type, so callers of the interface can look up annotated
 * members without naming this package. Every annotation has RUNTIME retention, which is what lets
 * it be read by reflection.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

    public Annotations() {
        /* do nothing */
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        return ParameterGetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        return RamChange.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    /** {@inheritDoc} */
    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }

    /**
     * The parameter-level annotations take the EnumParameters constant they serve as their single
     * value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterGetter {

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterSetter {

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterDefaultGetter {

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawGetter {

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawSetter {

        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawValidator {

        EnumParameters value();
    }

    /**
     * RAM accessors are keyed by EnumRamVariables instead of EnumParameters.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamGetter {

        EnumRamVariables value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamSetter {

        EnumRamVariables value();
    }

    /**
     * Besides the parameter it belongs to, a change handler can list further parameters; the list
     * is empty when omitted.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterChange {

        EnumParameters value();
        EnumParameters[] parameters() default {};
    }

    /**
     * Same shape as ParameterChange, but the extra list names RAM variables.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamChange {

        EnumParameters value();
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * Carries no value; in SimpleRawValues and SimpleParameterValues it marks the fields that are
     * filled in from outside.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface DeviceInject {

    }

    /**
     * Unlike DeviceInject, it names an EnumParameters constant.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParamInject {

        EnumParameters value();
    }
}
