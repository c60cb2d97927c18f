package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Supplies the framework with this module's annotation types, one getter per role. Returning the
 * wrong class from a getter would bind annotated methods to the wrong role.
 */
public final class Annotations implements IDeviceAnnotations {

	/**
	 * Every annotation here needs RUNTIME retention, or reflection could not see it when fields
	 * and methods are bound.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject {
		// getter for device global objects, which are "share" between calls on the device, could be used also for adapter class
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamInject {
		// getter for device values
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange {
		// called on change of defined parameters
		EnumParameters value();
		/**
		 * Defaults to empty, so only the value parameter is declared unless more are listed.
		 */
		EnumParameters[] parameters() default {};
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter {
		// methods returning the user values of parameters
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter {
		// methods returning the default values of parameters
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter {
		// method validating and/or storing the user value of a parameter
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter {
		// methods returning the raw values (hexstrings) of parameters
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter {
		// method validating and/or storing the raw value (hexstring) of a parameter
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator {
		// method validating the raw value (hexstring) of a parameter
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter {
		// methods returning the device values (from ram data)
		EnumRamVariables value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter {
		// method storing the device value (to ram data)
		EnumRamVariables value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamChange {
		// called on change of defined raw parameters or ram data
		EnumParameters value();
		/**
		 * Defaults to empty, so no RAM variables are listed unless given.
		 */
		EnumRamVariables[] ramVariables() default {};
	}

	@Override
	public final Class<? extends Annotation> getDeviceInjectClass() {
		return DeviceInject.class;
	}

	@Override
	public final Class<? extends Annotation> getParamInjectClass() {
		return ParamInject.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterChangeClass() {
		return ParameterChange.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterGetterClass() {
		return ParameterGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterDefaultGetterClass() {
		return ParameterDefaultGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterSetterClass() {
		return ParameterSetter.class;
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

}
