package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Pairs each role of IDeviceAnnotations with one nested annotation type of this module. Each
 * getter must return the type for its own role; swapping two would give methods tagged with one
 * annotation the other's role.
 */
public final class Annotations implements IDeviceAnnotations {

    // +++++ Implementation of annotations of interface

    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        // Parameter getters, setters and default getters are separate annotation types. One method
        // can only be found under the role whose type is returned here.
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

    // +++++ Implementation of annotations of class

    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {

    }

    /**
     * RUNTIME retention keeps these annotations readable by reflection while the program runs.
     * With CLASS or SOURCE retention they would not be visible then.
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
     * value names the parameter that changes. ramVariables lists further RAM variables that change
     * with it and is empty when not given.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();

        /**
         * Either other ram variables that change also.
         */
        EnumRamVariables[] ramVariables() default {};
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }
    
    /**
     * Marks a validator for the raw value of the one parameter given in value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        /**
         * Permitted parameter types.
         */
        EnumParameters value();
    }

    /**
     * value names the parameter that changes. parameters lists further parameters that change with
     * it and defaults to none.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();

        /**
         * Either other parameters that change also.
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * Marks a field that receives the parameter named in value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        /**
         * Must have parameter containing the parameter to change.
         */
        EnumParameters value();
    }
}
