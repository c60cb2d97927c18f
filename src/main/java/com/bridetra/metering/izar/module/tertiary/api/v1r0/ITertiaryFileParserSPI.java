package com.bridetra.metering.izar.module.tertiary.api.v1r0;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.IStreamReadService;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.iface.ISynchroneReadService;
import com.bridetra.metering.izar.obfuscation.KeepImplementations;

/**
 * SPI interface for obtaining the tertiary file parser services.
 */
@KeepImplementations
public interface ITertiaryFileParserSPI {

    /**
     * Returns the stream based service for parsing tertiary binary legacy data.
     *
     * @return the stream based service for parsing tertiary binary data
     */
    IStreamReadService getLegacyBinaryStreamReadService();

    /**
     * <strong>Deprecated:</strong> Returns the synchrone based service for parsing tertiary binary legacy data.
     *
     * @return the synchrone based service for parsing tertiary binary data
     */
    @Deprecated
    ISynchroneReadService getLegacyBinarySynchroneReadService();

    /**
     * Returns the stream based service for parsing tertiary xml legacy data.
     *
     * @return the stream based service for parsing tertiary xml data
     */
    IStreamReadService getLegacyXmlStreamReadService();

    /**
     * Returns the stream based service for parsing tertiary xml data.
     *
     * @return the stream based service for parsing tertiary xml data
     */
    IStreamReadService getXmlStreamReadService();

    /**
     * <strong>Deprecated:</strong> Returns the synchrone based service for parsing tertiary xml data.
     *
     * @return the synchrone based service for parsing tertiary xml data
     */
    @Deprecated
    ISynchroneReadService getXmlSynchroneReadService();

}
