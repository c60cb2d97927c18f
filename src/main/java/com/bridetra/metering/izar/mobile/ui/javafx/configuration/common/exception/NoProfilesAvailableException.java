/*
 * Checked exception with no message or cause, signalled only by its type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.exception;

public class NoProfilesAvailableException extends Exception{

	private static final long serialVersionUID = 2368466295546957113L;

}
