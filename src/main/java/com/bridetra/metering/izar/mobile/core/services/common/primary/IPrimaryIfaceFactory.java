package com.bridetra.metering.izar.mobile.core.services.common.primary;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ServiceNotReadyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.internal.readout.utils.AbstractReadoutDecryptImplV1R0;

import java.util.List;

/**
 * Interface to be implemented for primary interface factories.
 */
public interface IPrimaryIfaceFactory {

    /**
     * Create a {@link ITelegramReaderThread}.
     *
     * @param valueListener Listener to listen GW telegram values directly after telegram parsing.
     * @param exceptionListener Listener to listen tour exceptions.
     * @param notificationListener Listener for Bi-di notifications.
     * @param mdcRegisterList List of MDC register infos.
     * @param decrypt Interface for decryption.
     * @return New telegram reader thread.
     * @throws ServiceNotReadyException If a required service is not ready.
     */
    ITelegramReaderThread create( final ITelegramValueListener valueListener,
                                  final ITourService.ITourExceptionListener exceptionListener,
                                  final ITourService.IBidiNotificationListener notificationListener,
                                  final List<MdcRegisterInfo> mdcRegisterList,
                                  final AbstractReadoutDecryptImplV1R0 decrypt )
        throws ServiceNotReadyException;
}
