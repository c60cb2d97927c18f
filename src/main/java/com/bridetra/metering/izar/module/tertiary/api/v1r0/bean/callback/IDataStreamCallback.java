package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;

/**
 * Callback handler for receiving each known data type from hytertiary library.
 */
@Keep
public interface IDataStreamCallback<T extends IzarDataContext> {

    /**
     * Returns the data context for the whole filter process.
     *
     * @return the data context, not {@code null}
     */
    T getContext();

    /**
     * Returns an instance that is able to handle the received meter data packages for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received meter data packages or {@code null}.
     */
    MeterDataParser<T> getMeterDataParser(T context, IzarDataPackageInfo info);

    /**
     * Returns an instance that is able to handle the received device data packages for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received device data packages or {@code null}.
     */
    DeviceDataParser<T> getDeviceDataParser(T context, IzarDataPackageInfo info);

    /**
     * Returns an instance that is able to handle the received generic meter data for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received generic meter data packages or {@code null}.
     */
    TourParser<T> getTourParser(T context, IzarDataPackageInfo info);

    /**
     * Handler for receiving encrypted tertiary data.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param secLevel the security level, not {@code null}
     * @return an instance of IDataStreamCallback able to handle the encrypted data
     * within the library or {@code null}. If the instance is {@code null} the encrypted data inside
     * the package will not be processed furthermore.
     */
    IDataStreamCallback<T> onHytertiaryData(T context, IzarDataPackageInfo info,
            EnumDataSecurityLevel secLevel);

    /**
     * Returns an instance that is able to handle the received full data packages for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received full data packages or {@code null}.
     */
    FullPackageParser<T> getFullPackageParser(T context, IzarDataPackageInfo info);

    /**
     * Returns an instance that is able to handle the received two way radio data packages for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received two way data packages or {@code null}.
     */
    TwoWayDataParser<T> getTwoWayParser(T context, IzarDataPackageInfo info);

    /**
     * Returns an instance that is able to handle the received extra data packages for the given environment.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information for this packet, not {@code null}
     * @return an instance that is able to handle the received extra data packages or {@code null}.
     */
    ExtraDataParser<T> getExtraDataParser(T context, IzarDataPackageInfo info);

    /**
     * Handler for acknowledge packages sent to the hardware agent.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param acknowledge the acknowledge data, not {@code null}
     */
    void onHytertiaryAcknowledge(T context, IzarDataPackageInfo info,
            IzarActionAcknowledge acknowledge);

    /**
     * Called whenever the data stream is started. The counterpart is {@link #onHytertiaryStop(IzarDataContext, IzarDataPackageInfo)}.
     *
     * @param context the current data context, not {@code null}
     */
    void onHytertiaryStart(T context);

    /**
     * Called whenever the data stream is gracefully stopped. The counterpart is {@link #onHytertiaryStart(IzarDataContext)}.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information, not {@code null}
     */
    void onHytertiaryStop(T context, IzarDataPackageInfo info);

    /**
     * Called whenever an data stream error occurred.
     *
     * @param context the current data context, not {@code null}
     * @param exception the exception happened, not {@code null}
     */
    void onHytertiaryFatalError(T context, IOException exception);

    /**
     * Handler for physical packages containing unparseable payload.
     *
     * @param context the current data context, not {@code null}
     * @param info the basic data package information, not {@code null}
     */
    void onHytertiaryUnknownPayload(T context, IzarDataPackageInfo info);

}
