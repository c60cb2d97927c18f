/*
 * Checked exception with no message or cause, signalled only by its type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.exception;

public class NoChangesDoneException extends Exception {

	private static final long serialVersionUID = 1563744989053626873L;

}
