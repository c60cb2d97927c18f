/*
 * Defines the annotations that bind device methods and fields to EnumParameters or
 * EnumRamVariables keys. It also hands each annotation's Class out through the IDeviceAnnotations
 * accessors, so code that only knows that interface can find these types by reflection. In this
 * document, DeviceInject marks an injected field, ParameterGetter marks parameter getter methods,
 * and RamGetter and RamSetter mark the IRamData accessors.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

	/**
	 * Every annotation here uses RUNTIME retention. With the default CLASS retention they would be
	 * dropped at run time, and reflective lookups of the types returned below would find nothing.
	 * DeviceInject has no elements, so it works as a plain marker.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject {

	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter {
		public EnumRamVariables value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter {
		public EnumRamVariables value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter {
		public EnumParameters value();
	}

	/**
	 * The value element names the parameter. ramVariables defaults to an empty array, so the
	 * annotation can be written with value alone.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamChange {
		public EnumParameters value();

		public EnumRamVariables[] ramVariables() default {};
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter {
		public EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator {
		public EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamInject {
		public EnumParameters value();
	}

	/**
	 * parameters defaults to an empty array, so ParameterChange can be written with just the
	 * parameter in value.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange {
		public EnumParameters value();

		public EnumParameters[] parameters() default {};
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter {
		public EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter {
		public EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter {
		public EnumParameters value();
	}

	/**
	 * Each accessor returns the nested annotation whose name matches its own, one to one. These
	 * accessors are the only place in this class that links an interface role to an annotation
	 * type.
	 */
	public final Class<? extends Annotation> getParameterGetterClass() {
		return ParameterGetter.class;
	}

	public final Class<? extends Annotation> getParameterSetterClass() {
		return ParameterSetter.class;
	}

	public final Class<? extends Annotation> getParameterDefaultGetterClass() {
		return ParameterDefaultGetter.class;
	}

	public final Class<? extends Annotation> getRawGetterClass() {
		return RawGetter.class;
	}

	public final Class<? extends Annotation> getRawSetterClass() {
		return RawSetter.class;
	}

	public final Class<? extends Annotation> getRawValidatorClass() {
		return RawValidator.class;
	}

	public final Class<? extends Annotation> getRamGetterClass() {
		return RamGetter.class;
	}

	public final Class<? extends Annotation> getRamSetterClass() {
		return RamSetter.class;
	}

	public final Class<? extends Annotation> getRamChangeClass() {
		return RamChange.class;
	}

	public final Class<? extends Annotation> getParameterChangeClass() {
		return ParameterChange.class;
	}

	public final Class<? extends Annotation> getDeviceInjectClass() {
		return DeviceInject.class;
	}

	public final Class<? extends Annotation> getParamInjectClass() {
		return ParamInject.class;
	}

}
