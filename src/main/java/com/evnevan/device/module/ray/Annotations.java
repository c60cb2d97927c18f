package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Some annotation interfaces to make your source code more clear and compile to IzarWs specific
 * annotations.
 *
 */
public final class Annotations implements IDeviceAnnotations {
    /**
     * DeviceInject annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }

    /**
     * ParamInject annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        /**
         * ParamInject annotation element.
         *
         * @return the injected parameter Enum
         */
        EnumParameters value();
    }

    /**
     * ParameterGetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        /**
         * ParameterGetter annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * ParameterDefaultGetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        /**
         * ParameterDefaultGetter annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * ParameterSetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        /**
         * ParameterSetter annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * RawGetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        /**
         * RawGetter annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * RawSetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        /**
         * RawSetter annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * RawValidator annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        /**
         * RawValidator annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();
    }

    /**
     * RamGetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        /**
         * RamGetter annotation element.
         *
         * @return the RamVariable Enum
         */
        EnumRamVariables value();
    }

    /**
     * RamSetter annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        /**
         * RamSetter annotation element.
         *
         * @return the RamVariable Enum
         */
        EnumRamVariables value();
    }

    /**
     * RamChange annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        /**
         * RamChange annotation element.
         *
         * @return the parameter Enum
         */
        EnumParameters value();

        /**
         * RamChange annotation element.
         *
         * @return all RamVariables which has influence to the result of the parameter
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * ParameterChange annotation class.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        /**
         * ParameterChange annotation element.
         *
         * @return the parameter Enum which has influence to the result of the parameter
         */
        EnumParameters value();

        /**
         * ParameterChange annotation element.
         *
         * @return all parameters which has influence to the result of the parameter
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * Get the implementation in specific IzarWS notations for Ram getter (rg).
     */
    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        // Each getter hands the framework the annotation type for one role; all of them keep
        // RUNTIME retention, which reflection needs to find them on device classes.
        return Annotations.RamGetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Ram setter (rs).
     */
    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        // Pairs with RamGetter; both are keyed by EnumRamVariables rather than EnumParameters.
        return Annotations.RamSetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Ram change (rc).
     */
    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        // RamChange links a parameter to the RAM variables in ramVariables, which defaults to an
        // empty list.
        return Annotations.RamChange.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Parameter Change (pc).
     */
    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        // ParameterChange links a parameter to the other parameters it depends on; the list
        // defaults to empty.
        return Annotations.ParameterChange.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for device model injection.
     */
    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        // DeviceInject has no element; it marks fields such as ramData and simpleRawValues.
        return Annotations.DeviceInject.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for param injection.
     */
    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        // Unlike DeviceInject, ParamInject names the parameter it injects.
        return Annotations.ParamInject.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Parameter getter (pg).
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        // Getters receive the parameter value and return it filled, as getHistory does.
        return Annotations.ParameterGetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Parameter default getter (pdg).
     */
    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        // Keyed by EnumParameters like the ParameterGetter.
        return Annotations.ParameterDefaultGetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Parameter setter (ps).
     */
    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return Annotations.ParameterSetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Raw validator (rv).
     */
    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        // Validators work on raw values, before any RawSetter is called.
        return Annotations.RawValidator.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Raw getter (rg).
     */
    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        // Raw getter and setter for a parameter work on the unconverted device value.
        return Annotations.RawGetter.class;
    }

    /**
     * Get the implementation in specific IzarWS notations for Raw setter (rs).
     */
    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return Annotations.RawSetter.class;
    }
}
