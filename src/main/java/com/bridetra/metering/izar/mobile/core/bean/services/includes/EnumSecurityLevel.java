/*
 * Key storage security levels; AVERAGE is the only one defined.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

/**
 * Security level of the key storage.
 */
public enum EnumSecurityLevel {

	AVERAGE
}
