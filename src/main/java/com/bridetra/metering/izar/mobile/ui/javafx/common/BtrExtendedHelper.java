/*
 * Switches off or resets a BTR receiver on a background thread so callers return at once and get
 * no result. The thread reads CommunicationParameter and builds connection settings: serial
 * address at 57600 baud, or an upper-cased Bluetooth MAC, with the BTR protocol, no communication
 * layer and a 2048 buffer. It reserves the device, waits, sends switch-off or reset, waits again
 * and releases it. Nothing is sent when MDC TW or RDC motion is configured or no BTR MAC is
 * stored; failures are logged.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;

import izar.apache.commons.lang3.StringUtils;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Switch off or reset BTR.
 */
public final class BtrExtendedHelper {

    private static final Logger LOG = LoggerFactory.getLogger(BtrExtendedHelper.class);

    /**
     * BtrExtendedHelper.
     */
    private BtrExtendedHelper() {
        super();
    }

    /**
     * Switch off the BTR.
     */
    public static void switchOffBtr() {
        // Switch-off is skipped while the feature toggle is active; reset has no such check.
        if (!EnumFeatureToggle.AST_DO_NOT_SHUTDOWN_RECEIVER.isActive()) {
            startThread(true);
        }
    }

    /**
     * Reset the BTR.
     */
    public static void resetBtr() {
        startThread(false);
    }

    /**
     * Start the new thread that reset or shutdown the BTR.
     *
     * @param switchoff
     *            true to switch off the BTR, false to reset it.
     */
    private static void startThread(final boolean switchoff) {
        // The task runs on a thread from ThreadUtils that is started immediately, so both public
        // methods return before the device is reached.
        ThreadUtils.INSTANCE.createThread(() -> {
            try {
                // load the configuration settings.
                final CommunicationParameter communicationParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new CommunicationParameter());

                // A non-empty BTR MAC is required even when the address type is SERIAL, where only
                // the serial address is then used.
                if (!communicationParameter.isMdcTW() && !communicationParameter.isRdcMotion() && StringUtils
                        .isNotEmpty(communicationParameter.getAddrBtrMac())) {

                    final ConfigurationCommunicationSettings comset = new ConfigurationCommunicationSettings();

                    if (communicationParameter.getAddrBtrType() == EnumPhysicalLayer.SERIAL) {
                        final String serialAdress = communicationParameter.getAddrBtrSerial();
                        comset.setPhysicalAddress(serialAdress);
                        comset.setSerialBaudRate(57600);
                        comset.setSerialComPort(serialAdress);
                        comset.setPhysicalLayer(EnumPhysicalLayer.SERIAL);
                    } else {
                        // The MAC is trimmed and upper-cased with an English locale, e.g. " ab:cd
                        // " becomes "AB:CD".
                        final String btAddr = StringUtils.trimToEmpty(communicationParameter.getAddrBtrMac())
                                .toUpperCase(Locale.ENGLISH);
                        comset.setPhysicalAddress(btAddr);
                        comset.setPhysicalLayer(EnumPhysicalLayer.BLUETOOTH);
                    }
                    comset.setProtocolLayer(EnumProtocolLayer.BTR);
                    comset.setCommunicationLayer(EnumCommunicationLayer.NONE);

                    // Get read sleep time time from settings.
                    comset.setSleepTime(communicationParameter.getSleepTimeRead());

                    comset.setBufferSize(2048);

                    // create new connection
                    final IConnectionFactoryService connectionFactory = PrimaryModuleService.INSTANCE
                            .getConnectionFactoryService();
                    // The application layer is built from the settings above; reserve is called
                    // with the same settings object.
                    final IApplicationLayerBtr applicationLayer = connectionFactory
                            .createAppLayer(IApplicationLayerBtr.class, null, comset);
                    // 1. reserve the BTR.
                    applicationLayer.reserve(comset);

                    // allow enough time to start before reset.
                    Thread.sleep(150);

                    // The flag passed in picks the command; reserve, the 150 ms waits and release
                    // happen in both cases.
                    if (switchoff) {
                        // 2. switch off receiver.
                        applicationLayer.switchOff();

                    } else {
                        // 2. reset receiver.
                        applicationLayer.reset();
                    }

                    // allow enough time to shutdown before release.
                    Thread.sleep(150);

                    // 3. release the BTR.
                    applicationLayer.release();
                }
            } catch (final InterruptedException ex) {
                // Restores the interrupt flag so the thread's owner can still see the
                // interruption; the device step in progress is abandoned.
                Thread.currentThread().interrupt();
            } catch (final Exception ex) {
                // Catches every other failure, including connection and device errors, not only
                // the settings read named in the message.
                LOG.error("Cannot read communication parameter settings.", ex);
            }
        }).start();
    }

}
