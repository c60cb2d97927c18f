package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is a special java annotations to mark which function is responsible for which parameter.
 */
public final class Annotations implements IDeviceAnnotations {

    /**
     * Returns the annotation type that marks a parameter getter.
     *
     * @return the annotation type that marks a parameter getter (e.g. "{@link ParameterGetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        // The type returned here must keep RUNTIME retention. Annotations with CLASS or SOURCE
        // retention cannot be seen through reflection at run time.
        return ParameterGetter.class;
    }

    /**
     * Returns the annotation type that marks a parameter setter.
     *
     * @return the annotation type that marks a parameter setter (e.g. "{@link ParameterSetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        // Each method pairs one role with its own nested annotation. Returning another role's type
        // would put the marked methods under the wrong role.
        return ParameterSetter.class;
    }

    /**
     * Returns the annotation type that marks a parameter default getter.
     *
     * @return the annotation type that marks a parameter default getter (e.g. "{@link ParameterDefaultGetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        // A default getter is keyed by a single EnumParameters id, like the plain getter.
        return ParameterDefaultGetter.class;
    }

    /**
     * Returns the annotation type that marks a raw getter.
     *
     * @return the annotation type that marks a raw getter (e.g. "{@link RawGetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        // A raw getter names the parameter whose raw value it supplies, not a ram variable.
        return RawGetter.class;
    }

    /**
     * Returns the annotation type that marks a raw setter.
     *
     * @return the annotation type that marks a raw setter (e.g. "{@link RawSetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        // A raw setter takes the same EnumParameters key as the matching raw getter.
        return RawSetter.class;
    }

    /**
     * Returns the annotation type that marks a raw validator.
     *
     * @return the annotation type that marks a raw validator (e.g. "{@link RawValidator}.class")
     */
    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        // A raw validator is keyed by parameter, so there is one id per annotated method.
        return RawValidator.class;
    }

    /**
     * Returns the annotation type that marks a ram getter.
     *
     * @return the annotation type that marks a ram getter (e.g. "{@link RamGetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        // RamGetter and RamSetter take EnumRamVariables ids rather than EnumParameters, so they
        // bind to a ram variable.
        return RamGetter.class;
    }

    /**
     * Returns the annotation type that marks a ram setter.
     *
     * @return the annotation type that marks a ram setter (e.g. "{@link RamSetter}.class")
     */
    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        // The ram setter is keyed by ram variable, like the ram getter.
        return RamSetter.class;
    }

    /**
     * Returns the annotation type that marks a ram value change.
     *
     * @return the annotation type that marks a ram value change (e.g. "{@link RamChange}.class")
     */
    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        // RamChange lists its monitored ram variables. The list defaults to empty, so a handler
        // watches none unless they are given.
        return RamChange.class;
    }

    /**
     * Returns the annotation type that marks a parameter value change.
     *
     * @return the annotation type that marks a parameter value change (e.g. "{@link ParameterChange}.class")
     */
    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        // ParameterChange takes one monitored parameter in value plus an optional array that
        // defaults to empty.
        return ParameterChange.class;
    }

    /**
     * Returns the annotation type that marks a device field to be injected.
     *
     * @return the annotation type that marks a device field to be injected (e.g. "{@link DeviceInject}.class")
     */
    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        // DeviceInject has no members, so the annotation itself names nothing to inject; only the
        // marked field identifies it.
        return DeviceInject.class;
    }

    /**
     * Returns the annotation type that marks a parameter field to be injected.
     *
     * @return the annotation type that marks a parameter field to be injected (e.g. "{@link ParamInject}.class")
     */
    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        // ParamInject names the parameter to inject through its single EnumParameters value.
        return ParamInject.class;
    }

    /**
     * This is an annotation to mark a method as a parameter getter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {

        /**
         * The parameter id from {@link EnumParameters} which this getter is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a parameter default getter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {

        /**
         * The parameter id from {@link EnumParameters} which this default getter is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a parameter setter of a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {

        /**
         * The parameter id from {@link EnumParameters} which this setter is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a raw getter of a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {

        /**
         * The parameter id from {@link EnumParameters} whichs raw value this getter is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a raw setter of a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {

        /**
         * The parameter id from {@link EnumParameters} which raw value this setter is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a raw value validator of a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {

        /**
         * The parameter id from {@link EnumParameters} which raw value this validator is responsible for.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

    }

    /**
     * This is an annotation to mark a method as a ram getter for a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {

        /**
         * The ram variable id from {@link EnumRamVariables} which this getter is responsible for.
         *
         * @return the ram variable id from {@link EnumRamVariables}
         */
        EnumRamVariables value();
    }

    /**
     * This is an annotation to mark a method as a ram setter for a specified parameter.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {

        /**
         * The ram variable id from {@link EnumRamVariables} which this setter is responsible for.
         *
         * @return the ram variable id from {@link EnumRamVariables}
         */
        EnumRamVariables value();
    }

    /**
     * This is an annotation to mark a function which is executed when the value from the specified ram variable
     * changes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {

        /**
         * The parameter whose value should get updated if the value from one of the specified ram variables changed.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

        /**
         * All monitored ram variables using the specified parameter.
         *
         * @return the array of the ram variable id's from {@link EnumRamVariables}
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * This is an annotation to mark a function which is executed when the value from the specified parameter
     * changes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {

        /**
         * One of the monitored parameters using the specified parameter.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();

        /**
         * All monitored parameters using the specified parameter.
         *
         * @return the array of the parameter id's from {@link EnumParameters}
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * This is an annotation to inject certain objects into fields.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }

    /**
     * This is an annotation to inject parameters into fields.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {

        /**
         * The parameter id from {@link EnumParameters} to inject.
         *
         * @return the parameter id from {@link EnumParameters}
         */
        EnumParameters value();
    }
}
