/*
 * Runs a LoRa two-way exchange with a meter through the MDC application layer. It creates the
 * layer from the stored device security settings and attaches an MDC SSL context. It then
 * registers the metering point, asking for a password whenever a login fails, reserves the network
 * and waits for an uplink telegram. From that telegram it reads the protocol counters, and it
 * picks out and decrypts the port 2 or port 3 answer from a reply list. The class keeps no state
 * of its own: callers go through INSTANCE, and every settings read goes back to the settings
 * service, so a password saved during registration is seen by later steps.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.progress;

import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc.LoraMetaDataProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretLora;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.protocol.TwoWayProtocolSpecificaLora;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class MdcReadWriteUtils {
    /**
     * Only instance; the constructor is private and the class has no fields, so callers share
     * nothing through it.
     */
    public static final MdcReadWriteUtils INSTANCE = new MdcReadWriteUtils();
    private static final Logger LOG = LoggerFactory.getLogger(MdcReadWriteUtils.class);

    private MdcReadWriteUtils() {
    }

    /**
     * The layer gets its address and password from getConfig, then an SSL context of type MDC; a
     * failure reading the settings or building the context is thrown to the caller.
     */
    public IApplicationlayerMdc createMdcLayer() throws IOException, GeneralSecurityException {
        IApplicationlayerMdc applicationLayerMdc = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(IApplicationlayerMdc.class, null, getConfig());
        applicationLayerMdc.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService().getSslContext(ISslContextService.EnumSslContextType.MDC, null, null));
        return applicationLayerMdc;
    }

    /**
     * Registers the metering point, reserves the network and returns the first telegram the layer
     * delivers; throws IOException if none arrives within the wait.
     */
    public RawMessage getUplinkTelegram(IApplicationlayerMdc applicationLayerMdc, MeteringPoint mp) throws IOException {
        List<MdcRegisterInfo> registerInfos = new ArrayList<MdcRegisterInfo>();
        Pair<String, MdcRegisterInfo> mdcRegisterInfoPair = MeteringPointUtil.getMdcRegisterInfo(mp);
        // Only the second element of the pair returned for the metering point is registered.
        registerInfos.add(mdcRegisterInfoPair.getElt2());

        ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
        // Registration is retried after each entered password, so the loop ends only when
        // registration succeeds or the user dismisses the popup.
        while (true) {
            try {
                applicationLayerMdc.registerDevices(registerInfos);
                break; // => no passwort needed.
            } catch (LoginException e) {
                // enter Password
                ConfigurationGridPane gridPane = new ConfigurationGridPane();
                Label passwordLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NET_REGISTER_ENTER_PASSWORD));
                TouchPasswordField pwdField = new TouchPasswordField(false);
                gridPane.add(passwordLabel, 0, 0);
                gridPane.add(pwdField, 1, 0);
                boolean goOn = threadPopupHandler.showPopup(pwdField,
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_ENTER_MDC_PASSWORD), "", true, gridPane);
                // The password goes into both the saved settings, for later getConfig calls, and
                // the live layer params, so the next registration attempt uses it.
                if (goOn) {
                    try {
                        String password = pwdField.getText();
                        DeviceSecurityParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
                        config.setMdcPassword(password);
                        // This is set before setConfig, so if saving the settings throws, the
                        // retry still uses the new password and the error is only logged.
                        applicationLayerMdc.getParams().setPassword(password);
                        ServicesImpl.INSTANCE.getSettingsService().setConfig(config);
                    } catch (IOException e1) {
                        LOG.error(e1.getMessage(), e1);
                    }
                } else {
                    // On cancel the loop ends without a successful registration, and execution
                    // goes on to reserve the network.
                    break;
                }
            }
        }

        // getConfig is read again here, so it carries any password saved in the loop above.
        applicationLayerMdc.reserve(getConfig()); // Netzwerk reservieren
        List<RawMessage> telegrams = applicationLayerMdc.getTelegrams();
        long now = System.currentTimeMillis();
        // Polls getTelegrams repeatedly until it returns a non-empty list or 30000 ms have passed
        // since now; with now = 1000 the polling stops once the clock passes 31000.
        while ((telegrams == null || telegrams.isEmpty()) && ((now + 30000) > System.currentTimeMillis())) { // max 30s warten
            telegrams = applicationLayerMdc.getTelegrams();
        }
        if (telegrams == null || telegrams.isEmpty()) {
            throw new IOException();
        } else {
            return telegrams.get(0);
        }

    }

    /**
     * Finds the password entry whose ROLE field is the APP_SESSION_KEY2 name and hex-decodes its
     * PASSWORD. The list always holds exactly one element, and that element is null when no such
     * entry exists.
     */
    public List<byte[]> getRole2Keys(MeteringPoint mp) {
        MeterPasswordElt meterPasswortElt = mp.getMeterPasswords().findForField(MeterPasswordElt.FieldEltValue.ROLE, IzarKeyType.APP_SESSION_KEY2.name());
        byte[] roleKey2 = meterPasswortElt == null ? null : new HexString(meterPasswortElt.get(MeterPasswordElt.FieldEltValue.PASSWORD)).getByteArray();
        List<byte[]> appSessionKey2 = new ArrayList<byte[]>();
        appSessionKey2.add(roleKey2);
        return appSessionKey2;
    }

    /**
     * Builds the LoRa protocol data from the telegram's metadata entries downLinkCounter,
     * frameCounter and timestampMIU, plus its reception instant.
     */
    public TwoWayProtocolSpecificaLora getProtocolSpecifica(RawMessage rawMessage) throws IOException {
        String downlinkCounter, upLinkCounter, timeStampMiu;
        downlinkCounter = rawMessage.getMetaData("downLinkCounter");
        upLinkCounter = rawMessage.getMetaData("frameCounter");
        timeStampMiu = rawMessage.getMetaData("timestampMIU");
        // If any of the three entries is missing or empty, an IOException is thrown. A non-numeric
        // value throws NumberFormatException when it is parsed.
        if (StringUtils.isEmpty(downlinkCounter) || StringUtils.isEmpty(upLinkCounter) || StringUtils.isEmpty(timeStampMiu)) {
            throw new IOException();
        }
        // Example: downLinkCounter "5", frameCounter "12" and timestampMIU "1234" give the ints 5
        // and 12 and the long 1234.
        return new TwoWayProtocolSpecificaLora(Integer.parseInt(downlinkCounter), Integer.parseInt(upLinkCounter), Long.parseLong(timeStampMiu), rawMessage.getReceptionInstant());
    }


    /**
     * Reads DeviceSecurityParameter afresh on every call rather than caching it, so the MDC
     * address and password always come from the current settings.
     */
    private ConfigurationCommunicationSettings getConfig() throws IOException {
        DeviceSecurityParameter deviceSecurityParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DeviceSecurityParameter());
        ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
        communicationSettings.setIpAdress(deviceSecurityParameter.getMdcAddress());
        communicationSettings.setPassword(deviceSecurityParameter.getMdcPassword());
        return communicationSettings;
    }

    /**
     * Returns the first answer whose framePort metadata is "2", decoded with the radio keys passed
     * as both key lists, or null if no answer has port 2; any later port 2 answers are ignored.
     */
    @SuppressWarnings("unchecked")
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> getUplinkPort2(List<RawMessage> twoWayAnser, List<byte[]> radioKeys, MeteringPoint mp) {
        AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = null;
        for (RawMessage raw : twoWayAnser) {
            String framePort = raw.getMetaData("framePort");
            if ("2".equals(framePort)) {
                IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
                ReadoutDecryptImplV1R0 decrypt = new ReadoutDecryptImplV1R0(radioKeys, radioKeys);
                configUplink = interpretLora.interpretFull(raw, decrypt, new LoraMetaDataProvider(mp));
                break;
            }
        }
        return configUplink;
    }
    
    /**
     * Returns the first answer with framePort "3", decoded with a per-call key choice, or null if
     * no answer has port 3.
     */
    public AbstractReadingData<AbstractFrameDescLora, ISemanticValue> getUplinkPort3(List<RawMessage> twoWayAnser, List<byte[]> radioKeys, List<byte[]> appSessionKey2, MeteringPoint mp) {
        AbstractReadingData<AbstractFrameDescLora, ISemanticValue> configUplink = null;
        for (RawMessage raw : twoWayAnser) {
            String framePort = raw.getMetaData("framePort");
            if ("3".equals(framePort)) {
                // OMS master key frames use the radio keys, all others the application session key 2
                ReadoutDecryptImplV1R0 readoutDecryptImplV1R0 = new ReadoutDecryptImplV1R0(radioKeys, radioKeys) {
                    @Override
                    public byte[] decryptAes128CTR(byte[] input, Identifiable identifiable, byte[] initVector, IzarKeyType keyTypeParam) {
                        if (keyTypeParam == IzarKeyType.OMS_MASTER_KEY) {
                            return decryptAes128CTR(input, radioKeys, initVector);
                        } else {
                            return decryptAes128CTR(input, appSessionKey2, initVector);
                        }
                    }
                };
                IInterpretLora interpretLora = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretLora();
                configUplink = interpretLora.interpretFull(raw, readoutDecryptImplV1R0,new LoraMetaDataProvider(mp));
                break;
            }
        }
        return configUplink;
    }
}
