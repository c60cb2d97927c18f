/*
 * Wraps a raw scan result together with an EnumMatchState and forwards every IScanResult call
 * unchanged to the wrapped result, so the pair can be used wherever a scan result is expected.
 * Lombok generates the public constructor (raw result first, then match state), the two getters,
 * and equals, hashCode and toString over both fields.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.EnumOpticalHead;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * this class provides the candidate product, which is detected by the scan procedure of the IzarMobile.
 */
@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor(access = AccessLevel.PUBLIC)
public class ScanResultMatch<L extends IApplicationLayer> implements IScanResult<L> {

    // region private properties

    private final IScanResult<L> rawResult;

    /**
     * This is the only data added beyond the raw result; because equality covers it as well, the
     * same raw result paired with two different match states gives two unequal objects.
     */
    private final EnumMatchState matchState;

    // endregion private properties

    // region public methods of IScanResult


    @Override
    public void disconnect() {
        // Disconnecting acts on the wrapped result, so calling it here has the same effect as
        // calling it on the raw result directly.
        getRawResult().disconnect();
    }

    @Override
    public L getApplicationLayer() {
        // This getter and each one below read through getRawResult() on every call and keep
        // nothing themselves, so the values are whatever the wrapped result returns at that
        // moment.
        return getRawResult().getApplicationLayer();
    }

    @Override
    public String getDeviceStatus() {
        return getRawResult().getDeviceStatus();
    }

    @Override
    public String getFabricationNumber() {
        return getRawResult().getFabricationNumber();
    }

    @Override
    public String getGeneration() {
        return getRawResult().getGeneration();
    }

    @Override
    public String getGenerationOrRadioModuleType() {
        return getRawResult().getGenerationOrRadioModuleType();
    }

    @Override
    public String getMainVersion() {
        return getRawResult().getMainVersion();
    }

    @Override
    public String getManufacturer() {
        return getRawResult().getManufacturer();
    }

    @Override
    public String getMedium() {
        return getRawResult().getMedium();
    }

    @Override
    public EnumOpticalHead getOpticalHead() {
        return getRawResult().getOpticalHead();
    }

    @Override
    public String getPatchVersion() {
        return getRawResult().getPatchVersion();
    }

    @Override
    public EnumProtocolLayer getProtocolLayer() {
        return getRawResult().getProtocolLayer();
    }

    @Override
    public String getRadioModuleType() {
        return getRawResult().getRadioModuleType();
    }

    @Override
    public HexString getRawtelegram() {
        return getRawResult().getRawtelegram();
    }

    @Override
    public String getSerialNumber() {
        return getRawResult().getSerialNumber();
    }

    @Override
    public String getSubVersion() {
        return getRawResult().getSubVersion();
    }

    // endregion public methods of IScanResult

}
