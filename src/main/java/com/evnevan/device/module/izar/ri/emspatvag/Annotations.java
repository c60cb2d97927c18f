package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 *         <pre>
 * This class defines all annotations used in the device model.
 * 
 *         </pre>
 * 
 */
public final class Annotations implements IDeviceAnnotations {

  /**
   *
   * This annotation marks a ram value setter.
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamSetter {

    /**
     * reference to the ram variable
     */
    EnumRamVariables value();

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getParameterGetterClass() {
    // The generic device model finds annotated methods through these class getters. Each must
    // return a type with RUNTIME retention, or reflection would never see it.
    return ParameterGetter.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getParameterSetterClass() {
    // Methods marked with ParameterSetter are found through this class. Returning another type
    // would leave them unbound.
    return ParameterSetter.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getParameterDefaultGetterClass() {
    // This is a separate type from ParameterGetter, so a method marked with one is not found under
    // the other.
    return ParameterDefaultGetter.class;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRawGetterClass() {
    // Raw getters such as those in SimpleRawValues are found through RawGetter. The parameter
    // getters in SimpleParameterValues build on their results.
    return RawGetter.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRawSetterClass() {
    return RawSetter.class;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRawValidatorClass() {
    return RawValidator.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRamGetterClass() {
    // The qualified and unqualified names refer to the same nested type. RamGetter and RamSetter
    // tie IRamData methods to EnumRamVariables entries.
    return Annotations.RamGetter.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRamSetterClass() {
    return Annotations.RamSetter.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getRamChangeClass() {
    // RamChange handlers list the affected ram variables, and that list defaults to an empty
    // array.
    return RamChange.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getParameterChangeClass() {
    // ParameterChange lists the affected parameters in parameters(), which is empty when there are
    // none.
    return ParameterChange.class;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Class<? extends Annotation> getDeviceInjectClass() {
    // DeviceInject has no elements. Fields carrying it, such as ramData, are filled by the device
    // model.
    return DeviceInject.class;
  }


  /**
   * Unlike DeviceInject, ParamInject names the EnumParameters entry to inject.
   */
  @Override
  public final Class<? extends Annotation> getParamInjectClass() {
    return ParamInject.class;
  }

  /**
   * <pre>
   * Marks a getter of a ram value. This getter is used by the generic ram implementation of the
   * device model.
   * 
   * </pre>
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamGetter {
    // reference to the ram variable
    EnumRamVariables value();
  }

  /**
   * Marks a handler for changes of a parameter.
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamChange {

    // the affected ram sources. If no ram source is affected, an empty array must be used!
    EnumRamVariables[] ramVariables() default {};

    // reference to the parameter
    EnumParameters value();

  }

  /**
   *
   * This annotation marks a parameter getter.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterGetter {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }

  /**
   * 
   *         This annotation marks a parameter getter that returns a
   *         default value.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterDefaultGetter {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }


  /**
   * 
   *         This annotation marks a parameter setter.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterSetter {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }

  /**
   *
   * This annotation marks a handler for a parameter change.
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterChange {

    /**
     * reference to the parameter
     */
    EnumParameters value();

    /**
     * references to the affected parameters
     */
    EnumParameters[] parameters() default {};

  }


  /**
   * 
   *         This annotation marks a raw getter.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawGetter {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }

  /**
   * 
   *         This annotation marks a raw setter.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawSetter {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }


  /**
   * 
   *         This annotation marks a raw validator.
   * 
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawValidator {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }


  /**
   *
   *         This annotation marks a field to be injected by the device model.
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface DeviceInject {

  }

  /**
   *
   *         This annotation marks a param inject.
   *
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParamInject {

    /**
     * reference to the parameter
     */
    EnumParameters value();

  }


}
