/*
 * Gives the device framework, through IDeviceAnnotations, the annotation types this module uses to
 * mark its accessor methods and fields, and declares those types. Most carry the EnumParameters or
 * EnumRamVariables entry they apply to. SimpleParameterValues, for example, marks a getter with
 * ParameterGetter(CONNECTEDDEVICE) and a field with DeviceInject.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each getter returns one fixed nested type, so changing a returned class changes which annotation
 * the framework looks for in that role.
 */
public final class Annotations implements IDeviceAnnotations {

    @Override
    public final Class< ? extends Annotation> getParameterGetterClass() {
        return ParameterGetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    @Override
    public final Class< ? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    @Override
    public final Class< ? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }
    
    @Override
    public final Class< ? extends Annotation> getRamChangeClass() {
        return RamChange.class;
    }

    @Override
    public final Class< ? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }
    
    @Override
    public final Class< ? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    @Override
    public final Class<? extends Annotation > getParamInjectClass() {
        return ParamInject.class;
    }
    
    /**
     * RUNTIME retention is needed for these to be visible through reflection; with the default
     * CLASS retention they would not be available at run time.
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

    /**
     * The RAM annotations take an EnumRamVariables entry in place of a parameter.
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
     * Ties a parameter to a list of RAM variables. The list defaults to empty, so only the
     * parameter must be given.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        EnumParameters value();
        EnumRamVariables[] ramVariables() default {};
    }
    
    /**
     * Same shape as RamChange, but the linked entries are other parameters.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        EnumParameters value();
        EnumParameters[] parameters() default {};
    }
    
    /**
     * Carries no value and only marks a field, as SimpleRawValues is marked in
     * SimpleParameterValues.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {

    }
    
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        EnumParameters value();
    }
    
}
