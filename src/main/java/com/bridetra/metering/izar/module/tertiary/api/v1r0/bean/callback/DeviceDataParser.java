package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarEventListPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarReceptionStatistics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarSystemDiagnostics;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDefaultKeys;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDeviceKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;

/**
 * Parser to handle data packages of type {@code EDN}.
 */
public interface DeviceDataParser<T extends IzarDataContext> extends Parser<T> {

    /**
     * Handler for {@code EDN} user keys.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param defaultKeys the keys the device offers, not {@code null}
     */
    void onHytertiaryDefaultKey(T context, IzarDataPackageInfo info,
            IzarDefaultKeys defaultKeys);

    /**
     * Handler for {@code EDN} user device keys.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param deviceKey key package which contains the device key, not {@code null}
     */
    void onHytertiaryDeviceKey(T context, IzarDataPackageInfo info, IzarDeviceKey deviceKey);

    /**
     * Handler for {@code EDN} device status events for mobile device.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param deviceStatus mobile device status package, not {@code null}
     * @deprecated use {@link #onHytertiarySystemDiagnostics(IzarDataContext, IzarDataPackageInfo, IzarSystemDiagnostics)}
     */
    @Deprecated
    void onHytertiaryDeviceStatus(T context, IzarDataPackageInfo info,
            IzarMobileDeviceStatus deviceStatus);

    /**
     * Handler for {@code EDN} event lists.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param eventList event data package, not {@code null}
     */
    void onHytertiaryEventList(T context, IzarDataPackageInfo info,
            IzarEventListPackage eventList);

    /**
     * Handler for {@code EDN} reception statistics.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param receptionStatistics the statistics data package, not {@code null}
     */
    void onHytertiaryReceptionStatistics(T context, IzarDataPackageInfo info,
            IzarReceptionStatistics receptionStatistics);

    /**
     * Handler for {@code EDN} system diagnostics.
     *
     * @param context the underlaying import control context, not {@code null}
     * @param info the basic data package information, not {@code null}
     * @param systemDiagnostics system event data package, not {@code null}
     */
    void onHytertiarySystemDiagnostics(T context, IzarDataPackageInfo info,
            IzarSystemDiagnostics systemDiagnostics);

}
