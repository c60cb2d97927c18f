/*
 * Type-level marker annotation with no elements; class-file retention keeps it for bytecode tools
 * but hides it from reflection.
 */
package com.bridetra.metering.izar.obfuscation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface KeepImplementations {
}
