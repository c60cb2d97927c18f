/*
 * Gives the three kinds of custom replacement step: free text, selection and question.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Kinds of custom step of the replacement workflow.
 */
public enum EnumReplacementCustomTypes {

	TEXT,
	SELECTION,
	QUESTION
}
