/*
 * Maps exception classes to boot messages. AlreadyStartedException gets MSG_ALREADY_STARTED, and
 * any other class, or null, gets MSG_UNEXPECTED_ERROR.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.includes;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;

import org.junit.Test;

public class EnumBootErrorMessageTest {

    @Test
    public void secondStartHasItsOwnMessage() {
        assertEquals(EnumBootErrorMessage.MSG_ALREADY_STARTED,
                EnumBootErrorMessage.getFromExceptionClass(AlreadyStartedException.class));
    }

    @Test
    public void otherFailuresGetTheGeneralMessage() {
        assertEquals(EnumBootErrorMessage.MSG_UNEXPECTED_ERROR, EnumBootErrorMessage.getFromExceptionClass(IllegalStateException.class));
        // A null class must return the general message rather than throw.
        assertEquals(EnumBootErrorMessage.MSG_UNEXPECTED_ERROR, EnumBootErrorMessage.getFromExceptionClass(null));
    }
}
