/*
 * Wraps application data in protocol layers from the inside out. SITP comes first, then TPL
 * configuration data, the configuration field with encryption and the TPL header, then AFL;
 * createWithLl adds ELL and LL around that. Each step takes the previous step's output, so the
 * call order fixes the nesting of the bytes. The settings fields configure the steps and can be
 * replaced through the chained set methods. A null TPL, ELL, LL or AFL setting skips that layer,
 * while SITP always runs.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.AflSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.EllSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.LlSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.SitpSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSecurityMode;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSecurityMode7Settings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSettings;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;

public class MBusLikeTelegramCreator {
    private       TplSettings tplSettings = new TplSettings();
    private       LlSettings llSettings = new LlSettings();
    private       EllSettings ellSettings = new EllSettings();
    private       AflSettings aflSettings = new AflSettings();
    private final SitpSettings sitpSettings = new SitpSettings();
    /**
     * Security settings indexed by mode number. Only slot 7 is filled, and the TPL and AFL steps
     * receive the whole array.
     */
    private final TplSecurityMode[] tplSecurityMode = new TplSecurityMode[] {
        null, null, null, null, null, null, null, new TplSecurityMode7Settings()
    };
    /**
     * Fixed values: telegramType goes to the LL layer and headerType to the TPL header step.
     */
    private final EnumTelegramType telegramType = EnumTelegramType.SECURITY_INFORMATION_TRANSFER;
    

    
    private final EnumHeaderType headerType = EnumHeaderType.LONG;
    

    public byte[] createWithLl ( final byte[] aplData ) {
        byte[] localAplData = aplData;
        
        localAplData = createWithoutEllLl(localAplData);
        // ELL wraps the finished inner layers and also reads tplSettings.
        localAplData = ellSettings == null ? localAplData : ellSettings.create(localAplData, tplSettings);
        localAplData = llSettings == null  ? localAplData : 
                llSettings.create(telegramType, localAplData);
        return localAplData;
    }
    
    /**
     * On SitpException an IllegalStateException is thrown, carrying the SitpException as cause.
     */
    public byte[] createWithoutEllLl(final byte[] aplData) {
        byte[] localAplData = aplData;
        try {
            localAplData = createWithoutEllLl_inter(localAplData);
        } catch (SitpException e1) {
            throw new IllegalStateException("SITP layer creation failed", e1);
        }
        return localAplData;
    }
    
    private byte[] createWithoutEllLl_inter( final byte[] aplData ) throws SitpException {
        byte[] localAplData = aplData;
        
        localAplData = sitpSettings.create(localAplData);
        // Measured right after SITP and before TPL adds bytes, because padding is judged on the
        // SITP output.
        final int sitpLength = localAplData.length;
        localAplData = tplSettings == null                     ? 
                localAplData :
                tplSettings.createConfigData(localAplData, tplSettings.getPaddingByte(), tplSecurityMode);
        
        // For example, sitpLength 14 gives 16, so no padding is needed; 15 gives 17, so padding is
        // required.
        final boolean paddingRequired = (sitpLength + 2) % 16 != 0; // + 2 for cfg

        localAplData = tplSettings == null ? 
            localAplData : 
            tplSettings.createConfigurationFieldAndCrypt(localAplData, aflSettings, tplSecurityMode, paddingRequired );
                                                                                                       
        localAplData = tplSettings == null ? 
            localAplData : 
            tplSettings.create(headerType, localAplData);
        // AFL is added last, outside the TPL header, and reads both tplSettings and the mode
        // array.
        localAplData = aflSettings == null ? 
                localAplData : aflSettings.create(localAplData, tplSettings, tplSecurityMode);

        return localAplData;
    }

    /**
     * @return the tplSettings
     */
    public TplSettings getTplSettings() {
        return tplSettings;
    }


    /**
     * @param tplSettings the tplSettings to set
     */
    public MBusLikeTelegramCreator set(TplSettings tplSettings) {
        this.tplSettings = tplSettings;
        return this;
    }

    /**
     * @param llSettings the llSettings to set
     */
    public MBusLikeTelegramCreator set(LlSettings llSettings) {
        this.llSettings = llSettings;
        return this;
    }

    /**
     * @param ellSettings the ellSettings to set
     */
    public MBusLikeTelegramCreator set(EllSettings ellSettings) {
        this.ellSettings = ellSettings;
        return this;
    }

    /**
     * @param aflSettings the aflSettings to set
     */
    public MBusLikeTelegramCreator set(AflSettings aflSettings) {
        this.aflSettings = aflSettings;
        return this;
    }

    /**
     * Stores only a TplSecurityMode7Settings, in slot 7. Any other mode, including null, leaves
     * the array as it is, and the method still returns this for chaining.
     */
    public MBusLikeTelegramCreator set( TplSecurityMode securityMode ) {
        if ( securityMode instanceof TplSecurityMode7Settings ) {
            tplSecurityMode[7] = securityMode;
        }
        return this;
    }
    
}
