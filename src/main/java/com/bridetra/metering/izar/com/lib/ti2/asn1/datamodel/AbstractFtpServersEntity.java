package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Object representation for IZAR FTP servers attributes.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractFtpServersEntity extends AbstractArrayEntityImpl<AbstractFtpServerEntity, ITertiaryTelegram> {

    /**
     * support of FTP verbose mode.
     */
    protected boolean supportsFtpVerboseMode = false;

    /**
     * support of FTP server connection via a generic proxy server.
     */
    protected boolean supportsFtpGenericProxy = true;

    /**
     * The feature flags are protected fields without setters, so subclasses assign them directly.
     * Verbose mode defaults to off and the generic proxy to on.
     */
    protected AbstractFtpServersEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

}
