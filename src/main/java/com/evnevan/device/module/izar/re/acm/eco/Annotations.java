package com.evnevan.device.module.izar.re.acm.eco;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Each getter below returns one of the nested annotation types, so the device framework can find
 * annotated methods and fields in this module. All of them keep RUNTIME retention because
 * annotations with any other retention cannot be read by reflection while the program runs.
 */
public final class Annotations implements IDeviceAnnotations {

	/** definition of annotation 'ParameterGetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter {
	    /**
	     * The parameter whose value the annotated method supplies.
	     */
	    EnumParameters value();
	}
	
	/** definition of annotation 'ParameterSetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter {
 	    /**
 	     * The parameter whose value the annotated method writes.
 	     */
 	    EnumParameters value();
	}

	/** definition of annotation 'ParameterDefaultGetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter {
	    EnumParameters value();
	}

	/** definition of annotation 'RawGetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter {
	    EnumParameters value();
	}

	/** definition of annotation 'RawSetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter {
 	    EnumParameters value();
	}

	/** definition of annotation 'RawValidator'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator {
	    /**
	     * The parameter whose raw value the annotated method checks.
	     */
	    EnumParameters value();
	}

	/** definition of annotation 'RamGetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter {
	       /**
	        * The RAM variable the annotated getter reads.
	        */
	       EnumRamVariables value();
	}

	/** definition of annotation 'RamSetter'. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter {
	       /**
	        * The RAM variable the annotated setter writes.
	        */
	       EnumRamVariables value();
	}

    /** Use this on an function to get notified if the related Ram was changed. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        EnumParameters value();

        /**
         * Empty by default, so the annotation may be written with only a value.
         */
        EnumRamVariables[] ramVariables() default {};
    }
    
	/** Use this on an function to get notified if the related Parameter was changed. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange {
	    EnumParameters value();
	    /**
	     * Empty by default, so the annotation may be written with only a value.
	     */
	    EnumParameters[] parameters() default {};
	}

	/** Use this on an field to get the device injected. */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject {}

    /** Use this on an field with a param-type and annotation to get the parameter injected. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        /**
         * The parameter injected into the annotated field.
         */
        EnumParameters value();
    }

	@Override
	public Class<? extends Annotation> getParameterGetterClass() {
		return ParameterGetter.class;
	}

	@Override
	public Class<? extends Annotation> getParameterSetterClass() {
		return ParameterSetter.class;
	}

	@Override
	public Class<? extends Annotation> getParameterDefaultGetterClass() {
		return ParameterDefaultGetter.class;
	}

	@Override
	public Class<? extends Annotation> getRawGetterClass() {
		return RawGetter.class;
	}

	@Override
	public Class<? extends Annotation> getRawSetterClass() {
		return RawSetter.class;
	}

	@Override
	public Class<? extends Annotation> getRawValidatorClass() {
		return RawValidator.class;
	}

	@Override
	public Class<? extends Annotation> getRamGetterClass() {
		return RamGetter.class;
	}

	@Override
	public Class<? extends Annotation> getRamSetterClass() {
		return RamSetter.class;
	}

	@Override
	public Class<? extends Annotation> getRamChangeClass() {
		return RamChange.class;
	}

    @Override
    public Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

	@Override
	public Class<? extends Annotation> getDeviceInjectClass() {
		return DeviceInject.class;
	}
	
    @Override
    public Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }
}
