package com.bridetra.metering.izar.module.device.twoway.plugins.mbus.diehlmetering;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpBlockControlField;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.protocol.mbus.MBusLikeTelegramCreator;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.AflSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.EllSettings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSecurityMode7Settings;
import com.bridetra.metering.izar.module.internal.protocol.mbus.creator.TplSettings;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpException;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaMBus;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextMBus;

/**
 * Static helpers that build M-Bus command telegrams, optionally wrapping the payload in SITP
 * encryption first.
 */
public final class TaskHelperMBus {
    
    /**
     * Utility class.
     */
    private TaskHelperMBus() {
        super();
    }
    
    /**
     * Generate a complete M-Bus command according to given data.
     * 
     * @param deviceID
     *            Secondary address of the target device.
     * @param command
     *            Command to send to the device.
     * @param ciField
     *            CI field to use for employing the correct TPL header.
     * @param securityMode
     *            Security mode to set in the TPL header.
     * @param padding
     *            Set padding byte to use; {@code null} if no padding (at all).
     * @param keyType
     *            IZAR key type to use; {@code null} if no IZAR encryption.
     * @param securityContextMBus
     *            Security context for the M-Bus command generation.
     * @param protocolSpecificaMBus
     *            Protocol specifica for the M-Bus command generation.
     * @return The (full) command to send to the device.
     * @throws SitpException
     *             if applying SITP fails.
     */
    public static HexString generateCommand(final String deviceID, final HexString command, final byte ciField, final int securityMode, final Byte padding,
                                            final IzarKeyType keyType, final TwoWaySecurityContextMBus securityContextMBus, final TwoWayProtocolSpecificaMBus protocolSpecificaMBus)
                                                                                                                                                                                     throws SitpException {
        final MBusLikeTelegramCreator telegramCreator = new MBusLikeTelegramCreator();
        
        final TplSettings tplSettings = new TplSettings();
        // Access number and message counter come from the protocol specifica; the same counter is
        // used for the AFL and for the SITP container.
        tplSettings.setAccessNo(protocolSpecificaMBus.getAccessNo());
        tplSettings.setCiField(ciField);
        tplSettings.setSecurityMode(securityMode);
        tplSettings.setAddress(new MbusSecondaryAddress(deviceID));
        tplSettings.setAddCiField(true);
        // Padding is switched on only when a padding byte is given; otherwise the TPL settings
        // keep their defaults.
        if (padding != null) {
            tplSettings.setPadding(true);
            tplSettings.setPaddingByte(padding);
        }
        telegramCreator.set(tplSettings);
        
        final EllSettings ellSettings = new EllSettings();
        // ELL is disabled, and the telegram is later built without ELL and link layer by
        // createWithoutEllLl.
        ellSettings.setUse(false);
        telegramCreator.set(ellSettings);
        
        final TplSecurityMode7Settings securityMode7Settings = new TplSecurityMode7Settings();
        // The TPL AES key is set only when the context has one; otherwise the mode 7 settings keep
        // their default.
        if (securityContextMBus.getTplKey() != null) {
            securityMode7Settings.setAesKey(securityContextMBus.getTplKey());
        }
        // Padding mode 1 is set whether or not a TPL padding byte was given.
        securityMode7Settings.setPaddingMode(1);
        telegramCreator.set(securityMode7Settings);
        
        final AflSettings aflSettings = new AflSettings();
        aflSettings.setMessageCounter(protocolSpecificaMBus.getMessageCounter());
        telegramCreator.set(aflSettings);
        
        HexString hexStringResult;
        
        // SITP needs both a key type and a SITP key; if either is missing, the plain command
        // becomes the TPL payload.
        if (keyType != null && securityContextMBus.getSitpKey() != null) {
            final ConfigurationCommunicationSettings configurationCommunicationSettings = new ConfigurationCommunicationSettings();
            // Direction 1 and the AES-128-CCM data structure identifier match prepareCommand;
            // change both places together.
            configurationCommunicationSettings.setDirection((byte) 1);
            configurationCommunicationSettings.setSitpDeviceAddress(new MbusSecondaryAddress(deviceID));
            configurationCommunicationSettings.setSitpDataExchangeMode(EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC);
            
            final SitpKeyInformation sitpKey = new SitpKeyInformation(keyType.getKeyId(), new HexString(securityContextMBus.getSitpKey()));
            
            // The SITP request, not the raw command, is framed, so SITP sits inside the mode 7 TPL
            // layer.
            final HexString sitpRequest = SitpHandler.INSTANCE.createRequest(EnumSitpBlockControlField.DATA_SEND_ENCRYPTED,
                                                                            new SitpDataContainer(command, protocolSpecificaMBus.getMessageCounter()), sitpKey, configurationCommunicationSettings);
            
            byte[] bytes = telegramCreator.createWithoutEllLl(sitpRequest.getByteArray());
            hexStringResult = new HexString(bytes);
        } else {
            byte[] bytes = telegramCreator.createWithoutEllLl(command.getByteArray());
            hexStringResult = new HexString(bytes);
        }
        
        return hexStringResult;
    }
    
    /**
     * Apply SITP security to the given command.
     * 
     * @param deviceId
     *            The device identifier.
     * @param command
     *            The command to be applied with SITP, if needed.
     * @param keyType
     *            The IZAR Key Type to be used for SITP. {@code null} if no SITP is to be used.
     * @param key
     *            The key to be used for SITP, or {@code null} if no SITP is used.
     * @param messageCounter
     *            The message counter to be used for SITP.
     * @return The SITP request, or the given command if {@code keyType} or {@code key} is {@code null}.
     * @throws SitpException
     *             if something went wrong while applying SITP.
     */
    public static HexString prepareCommand(final String deviceId, final HexString command, final IzarKeyType keyType, final byte[] key, final long messageCounter)
                                                                                                                                                                      throws SitpException {
        // Returns the command unchanged when keyType or key is null; unlike generateCommand, it
        // adds no M-Bus framing.
        HexString hexStringResult = command;
        if (keyType != null && key != null) {
            final ConfigurationCommunicationSettings configurationCommunicationSettings = new ConfigurationCommunicationSettings();
            configurationCommunicationSettings.setDirection((byte) 1);
            configurationCommunicationSettings.setSitpDeviceAddress(new MbusSecondaryAddress(deviceId));
            configurationCommunicationSettings.setSitpDataExchangeMode(EnumSitpDataStructureIdentifier.DSI_36_AUTHENTICATED_ENCRYPTED_AES128CCM_8MAC);
            
            final SitpKeyInformation sitpKey = new SitpKeyInformation(keyType.getKeyId(), new HexString(key));
            
            hexStringResult = SitpHandler.INSTANCE.createRequest(EnumSitpBlockControlField.DATA_SEND_ENCRYPTED,
                                                                 new SitpDataContainer(command, messageCounter), sitpKey, configurationCommunicationSettings);
        }
        return hexStringResult;
    }
}
