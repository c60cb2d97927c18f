package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Class Annotations.
 */
public final class Annotations implements IDeviceAnnotations
{

    /**
     * Each getter maps one role to a nested annotation type. All nested types are retained at
     * RUNTIME, because with the default CLASS retention reflection could not read them and
     * getAnnotation would return null.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getParameterGetterClass()
    {
        return ParameterGetter.class;
    }


    @Override
    public final Class<? extends java.lang.annotation.Annotation> getParameterSetterClass()
    {
        return ParameterSetter.class;
    }


    @Override
    public final Class<? extends java.lang.annotation.Annotation> getParameterDefaultGetterClass()
    {
        return ParameterDefaultGetter.class;
    }


    /**
     * RawGetter, RawSetter and RawValidator each need exactly one EnumParameters value, since
     * value() has no default.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRawGetterClass()
    {
        return RawGetter.class;
    }


    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRawSetterClass()
    {
        return RawSetter.class;
    }


    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRawValidatorClass()
    {
        return RawValidator.class;
    }


    /**
     * RamGetter and RamSetter are keyed by EnumRamVariables. Every other annotation here that
     * takes a value is keyed by EnumParameters.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRamGetterClass()
    {
        return RamGetter.class;
    }


    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRamSetterClass()
    {
        return RamSetter.class;
    }


    /**
     * RamChange is keyed by an EnumParameters value. Its ramVariables list defaults to empty, so a
     * use may name no RAM variable at all.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getRamChangeClass()
    {
        return RamChange.class;
    }


    /**
     * ParameterChange needs one EnumParameters value. Its parameters list defaults to empty, so
     * naming further parameters is optional.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getParameterChangeClass()
    {
        return ParameterChange.class;
    }


    /**
     * DeviceInject has no elements, so only its presence on a field counts. SimpleParameterValues
     * places it on its SimpleRawValues field.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getDeviceInjectClass()
    {
        return DeviceInject.class;
    }


    /**
     * ParamInject, unlike DeviceInject, must name one EnumParameters value.
     */
    @Override
    public final Class<? extends java.lang.annotation.Annotation> getParamInjectClass()
    {
        return ParamInject.class;
    }

    // ***** < Raw annotations from here on > *************************************************
    /**
     * The Interface RawGetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawGetter
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    /**
     * The Interface RawSetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawSetter
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    /**
     * The Interface RawValidator.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RawValidator
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    // ***** </ Raw annotations from here on > ******************************************************

    // ***** < Ram annotations from here on > **************************************************

    /**
     * The Interface RamGetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamGetter
    {

        /**
         * Value.
         *
         * @return the enum ram variables
         */
        EnumRamVariables value();
    }

    /**
     * The Interface RamSetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamSetter
    {

        /**
         * Value.
         *
         * @return the enum ram variables
         */
        EnumRamVariables value();
    }

    /**
     * The Interface RamChange.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface RamChange
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();


        /**
         * Ram variables.
         *
         * @return the enum ram variables[]
         */
        EnumRamVariables[] ramVariables() default {};
    }

    // /***** </ Ram annotations from here on > ******************************************************

    // /***** < Parameter annotations from here on > ******************************************************
    /**
     * The Interface ParameterSetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterSetter
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    /**
     * The Interface ParameterGetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterGetter
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    /**
     * The Interface ParameterDefaultGetter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterDefaultGetter
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }

    /**
     * The Interface ParameterChange.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParameterChange
    {

        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();


        /**
         * Parameters.
         *
         * @return the enum parameters[]
         */
        EnumParameters[] parameters() default {};
    }

    // /***** </ Parameter annotations from here on > ******************************************************

    // /***** < Change listener annotations from here on > ******************************************************

    /**
     * The Interface DeviceInject.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface DeviceInject
    {
        // nothing here
    }

    /**
     * The Interface ParamInject.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface ParamInject
    {
        /**
         * Value.
         *
         * @return the enum parameters
         */
        EnumParameters value();
    }
// /***** </ Change listener annotations from here on > ******************************************************

}
