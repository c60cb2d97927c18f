package com.bridetra.metering.izar.obfuscation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker for any declaration; keeps the name of the annotated element; kept in class files but not visible to reflection at run time.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
