/*
 * Declares the marker annotations this device module uses to tag raw and parameter accessors, RAM
 * accessors, change listeners and injection points, each keyed by an EnumParameters or
 * EnumRamVariables constant. The getters hand these annotation types to the IDeviceAnnotations
 * caller, so that code can look them up on the module's classes. SimpleRawValues and
 * SimpleParameterValues use them on their methods and injected fields.
 */
package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterGetter {
    EnumParameters value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterSetter {
    EnumParameters value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterDefaultGetter {
    EnumParameters value();
  };

  /**
   * Applied in SimpleRawValues to methods that return device-level values such as Long, DatePoint
   * or TimePoint.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawGetter {
    EnumParameters value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawSetter {
    EnumParameters value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawValidator {
    EnumParameters value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamGetter {
    EnumRamVariables value();
  };

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamSetter {
    EnumRamVariables value();
  };

  // Listener for a parameter value change
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterChange {
    /**
     * The parameter this listener belongs to; parameters lists further ones and defaults to empty.
     */
    EnumParameters value();

    EnumParameters[] parameters() default {};
  };

  // Listener for a parameter value change
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamChange {
    /**
     * Keyed by a parameter like ParameterChange, while ramVariables names the RAM variables, empty
     * by default.
     */
    EnumParameters value();

    EnumRamVariables[] ramVariables() default {};
  };

  /**
   * Has no members and is applied to fields; in this module it marks the ramData and simplevalues
   * fields.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface DeviceInject {};

  /**
   * Carries a single parameter key, unlike DeviceInject, which has none.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParamInject {
    EnumParameters value();
  };

  /**
   * Each getter returns one nested type, so swapping two return values would make the caller treat
   * one role as another.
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
  };

  @Override
  public final Class<? extends Annotation> getParameterChangeClass() {
    return ParameterChange.class;
  };

  @Override
  public final Class<? extends Annotation> getDeviceInjectClass() {
    return DeviceInject.class;
  };

  @Override
  public final Class<? extends Annotation> getParamInjectClass() {
    return ParamInject.class;
  };
}
