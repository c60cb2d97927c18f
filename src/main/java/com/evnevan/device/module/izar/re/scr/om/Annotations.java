package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * Description: This class handles the annotations used for anonymously
 * instantiate getter and setter handlers.
 *
 * @see IDeviceAnnotations
 *
 */
public final class Annotations implements IDeviceAnnotations {

    /**
     * An annotation like this should be used to mark a getter of a normal model
     * parameter.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameters class)
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();
    }

    /**
     * An annotation like this should be used to mark a setter of a normal model
     * parameter.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameters class)
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();
    }

    /**
     * An annotation like this should be used to mark a getter of a model
     * parameter which returns the default value.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameters class)
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();
    }

    /**
     * An annotation like this should be used to mark getter a variable in the
     * remote system.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        /**
         * The id of the variable (according to the enumeration from the
         * {@link EnumRamVariables} class)
         *
         * @return variableId according to enumeration
         *         {@link EnumRamVariables}
         */
        EnumRamVariables value();
    }

    /**
     * An annotation like this should be used to mark a setter of a variable in
     * the remote system.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        /**
         * The id of the variable (according to the enumeration from the
         * {@link EnumRamVariables} class)
         *
         * @return variableId according to enumeration
         *         {@link EnumRamVariables}
         */
        EnumRamVariables value();
    }

    /**
     * An annotation like this should be used to inject dependent object for the
     * given method.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
    }

    /**
     * An annotation like this should be used to inject dependent object for the
     * given method.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameter class) that will be injected.
         *
         * @return parameter id according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();
    }

    /**
     * <p>
     * Description: This method must have exactly one parameter of the type
     * {@link IRawValidatorException} and performs some kind of validation.
     * </p>
     *
     * <p>
     * If the validation fails, an {@link RawValidationException} (which is a
     * subclass of {@link IRawValidatorException}) must be thrown.
     * <p>
     * <p>
     * The return type may be anything, it is safe to return null if the returned
     * value is not needed.
     * </p>
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        /**
         * The parameterId according to the enumeration from the
         * {@link EnumParameters} interface.
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();
    }

    /**
     * An annotation like this should be used to mark getter a parameter in the
     * remote system.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        /**
         * @see RawValidator#value()
         */
        EnumParameters value();
    }

    /**
     * An annotation like this should be used to mark a setter of a variable in
     * the remote system.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        /**
         * @see RawValidator#value()
         */
        EnumParameters value();
    }

    /**
     * An Annotation like this should be used to update model parameters by a
     * RAM change.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameters class)
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();

        /**
         * All ram variables to watch for change. If one of them changes, the
         * annotated method will be called. It is also possible to watch all
         * variables, then it must be used an empty set. That is also the default
         * value.
         *
         * @return The ram variables to watch (according to the enumeration
         *         {@link EnumRamVariables})
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * An Annotation like this should be used to update dependent model
     * parameters by a parameter change.
     *
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        /**
         * The id of the parameter (according to the enumeration from the
         * EnumParameters class)
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters value();

        /**
         * All parameters to watch for change. If one of them changes, the
         * annotated method will be called. It is also possible to watch all
         * parameters, then it must be used an empty set. That is also the default
         * value.
         *
         * @return ParameterId according to enumeration
         *         {@link EnumParameters}
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * Each accessor below hands the framework one of the nested annotation types. All of them keep
     * RUNTIME retention. With CLASS or SOURCE retention, reflection could not see them on methods
     * or fields.
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        return ParameterGetter.class;
    }

    /**
     * Returns the marker for setters of normal model parameters, which are distinct from the raw
     * setters below.
     */
    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    /**
     * Returns the marker for getters that supply a parameter's default value rather than its
     * current value.
     */
    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    /**
     * SimpleRawValues marks its RAM-backed getters with RawGetter. Each getter's EnumParameters
     * value names the parameter it serves, such as METER_COUNT or CURRENT_DATE.
     */
    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    /**
     * SimpleRawValues marks its setters with RawSetter, using the same EnumParameters ids as its
     * matching RawGetter methods.
     */
    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    /**
     * Returns the marker for validation methods. Each of these is tied to one parameter id, in the
     * same way as RawGetter and RawSetter.
     */
    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    /**
     * Returns the marker for getters of single RAM variables. These are keyed by EnumRamVariables,
     * not by EnumParameters.
     */
    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    /**
     * Returns the marker for setters of single RAM variables. These are keyed by EnumRamVariables,
     * not by EnumParameters.
     */
    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }

    /**
     * For RamChange, an empty ramVariables array, which is the default, means the method watches
     * all RAM variables rather than none.
     */
    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        return RamChange.class;
    }

    /**
     * For ParameterChange, an empty parameters array, which is the default, means the method
     * watches all parameters rather than none.
     */
    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

    /**
     * DeviceInject has no members, so it selects by field type. SimpleParameterValues marks its
     * VtCalculator field with it, and Bootstrap registers an instance under VtCalculator.class.
     */
    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    /**
     * Unlike DeviceInject, ParamInject carries a parameter id that selects what gets injected.
     */
    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }
}
