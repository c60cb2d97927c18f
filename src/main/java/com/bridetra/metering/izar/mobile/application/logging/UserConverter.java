/*
 * Renders the logged-in user's name into each log line as a pipe-delimited field, or a bare pipe
 * when no user is known.
 */
package com.bridetra.metering.izar.mobile.application.logging;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.obfuscation.Keep;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Custom log message converter for user information.
 *
 */
@Keep
public class UserConverter extends ClassicConverter {

    /**
     * {@inheritDoc}
     */
    @Override
    public String convert(final ILoggingEvent loggingEvent) {
        // Default kept in every case below where no name is found, so the column still appears.
        String userString = "|";

        // A null login service or user, or an empty name, leaves the bare-pipe default.
        if (ServicesImpl.INSTANCE.getLoginService() != null) {
            Login loggedInUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
            if (loggedInUser != null) {
                String user = loggedInUser.getUser();
                if (StringUtils.isNotEmpty(user)) {
                    userString = "| " + user + " |";
                }
            }
        }

        return userString;
    }

}
