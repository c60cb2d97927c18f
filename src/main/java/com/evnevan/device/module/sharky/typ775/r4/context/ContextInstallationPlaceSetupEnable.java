/*
 * Works out whether installation place setup may be enabled from several RAM data flags and the
 * legal log state, and writes the user's choice back into two RAM flags. The first computed value
 * is kept as the initial state, while the current state is refreshed on each raw read or write.
 * Writing true while the legal log is full first asks the user to confirm that values and log will
 * be deleted, and on confirmation records a reset-on-write request.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.SimpleParameterValues;

public final class ContextInstallationPlaceSetupEnable {
    private boolean isInstallationPlaceSetupEnabled;
    /**
     * Null until the first getRawValue call, after which it keeps that first result for the life
     * of this object.
     */
    private Boolean isInstallationPlaceSetupEnabledInitially;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;
    
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService popupService;

    @Annotations.RawGetter( EnumParameters.INSTALLATION_PLACE_SETUP_ENABLE )
    public Boolean getRawValue() {
        // Starts true and is cleared by any failing condition: the legal log must not be full,
        // EBORTFIX type D must be clear and LAGMEN type D must be set.
        boolean enabled = true;

        enabled &= !simpleParameterValues.isLegalLogFull();
        enabled &= !ramData.getEBORTFIX().getTypeD();
        enabled &= ramData.getLAGMEN().getTypeD();
        // Equivalent to EBORTFIXDISLGM clear or LGRMNOTDSBLDYET set, so EBORTFIXDISLGM set with
        // LGRMNOTDSBLDYET clear gives false.
        enabled &= !ramData.getEBORTFIXDISLGM().getTypeD() || ( ramData.getEBORTFIXDISLGM().getTypeD() && ramData.getLGRMNOTDSBLDYET().getTypeD() );

        if ( isInstallationPlaceSetupEnabledInitially == null ) {
            isInstallationPlaceSetupEnabledInitially = Boolean.valueOf( enabled );
        }
        isInstallationPlaceSetupEnabled = enabled;

        return isInstallationPlaceSetupEnabled;
    }

    @Annotations.ParameterGetter( EnumParameters.INSTALLATION_PLACE_SETUP_ENABLE )
    public IPrimitiveParameterValue getValue( IPrimitiveParameterValue value ) {

        value.setValue( getRawValue() );

        // The value is computed and shown in both branches; only whether it can be edited depends
        // on PLEV or EBORTFIX.
        if ( ramData.getPLEV().getTypeD() || ramData.getEBORTFIX().getTypeD() ) {
            value.setReadOnly( true );
        }
        else {
            value.setReadOnly( false );
        }

        return value;
    }

    @Annotations.RawSetter( EnumParameters.INSTALLATION_PLACE_SETUP_ENABLE )
    public void setRawValue( final Boolean value ) {

        // value is unboxed here, so it must not be null; when a reset-on-write is already stored
        // the user is not asked again.
        if ( value && !simpleParameterValues.retrieveResetMeterOnWrite() ) {
            if ( simpleParameterValues.isLegalLogFull() ) {
                final boolean doit = popupService.showUserConfirmationPopUp( I18nManager.INSTANCE.getMessage( "/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_DELETE_VALUES_AND_LOG));
                // Declining leaves RAM data and both state fields unchanged.
                if (!doit) {
                    return;
                }
                simpleParameterValues.storeResetMeterOnWrite(true);
            }
        }

        // One single-element HexString carries the flag in its type D bit and is passed to both
        // setters, so LAGMEN and LGRMNOTDSBLDYET receive the same value.
        final HexString valueType = new HexString( new int[] { 0 } );
        valueType.setTypeD( value );

        ramData.setLAGMEN( valueType );
        ramData.setLGRMNOTDSBLDYET( valueType );

        isInstallationPlaceSetupEnabled = value;
    }

    /**
     * @return isInstallationPlaceSetupEnabledInitially
     */
    public Boolean isInstallationPlaceSetupEnabledInitially() {
        return isInstallationPlaceSetupEnabledInitially;
    }

    /**
     * @return isInstallationPlaceSetupEnabled
     */
    public boolean isInstallationPlaceSetupEnabled() {
        return isInstallationPlaceSetupEnabled;
    }

    /**
     * @param isEnabled
     *            isInstallationPlaceSetupEnabled to set
     */
    public void setInstallationPlaceSetupEnabled( final boolean isEnabled ) {
        isInstallationPlaceSetupEnabled = isEnabled;
    }

}
