/*
 * Follows a device's log live by polling over the REST communication layer until stopped. open
 * sets a running flag and starts a worker thread. The worker first asks the device for its system
 * time to work out the clock offset. It then keeps sending get-log requests for events since the
 * previous poll, in device time, parses each XML reply with SAX and passes every event to the
 * viewer as a line. close only clears the flag; the loop checks it before each request, and the
 * worker then closes its connection. A missing time reply is reported as a failed login, and any
 * exception as a lost connection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetLog;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetSystemTime;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * read RDS live log using REST implementation
 */
public class LogConnectionRestLive implements ILogConnection {

    /**
     * constant logger instance
     */
    private static final Logger LOG = LoggerFactory.getLogger(LogConnectionRestLive.class);
    /**
     * the config bean
     */
    private final IConfigBeanDc remoteHostDesc;
    /**
     * the network device
     */
    private final NetDcDevice device;
    /**
     * current state
     */
    private boolean running;

    /**
     * Creates {@link LogConnectionRestLive} with specified device.
     *
     * @param dc- device
     */
    public LogConnectionRestLive(final IConfigBeanDc dc) {
        this.remoteHostDesc = dc;
        device = remoteHostDesc.toNetDcDevice();
    }

    /**
     * @return the configuration of existing rdc;.
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection#getRemoteHostDesc()
     */
    @Override
    public IConfigBeanDc getRemoteHostDesc() {
        return remoteHostDesc;
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws Exception {
        // Only clears the flag. A request already in progress still completes and its lines are
        // still delivered; the loop stops before the next poll.
        running = false;
    }

    /** {@inheritDoc} */
    @Override
    public void open(final ILogViewer logViewer) throws IOException {
        // Set on the caller's thread before the worker starts, so the loop runs from the first
        // check, and a later close is not overwritten by the worker.
        running = true;
        ThreadUtils.INSTANCE.createThread(() -> {
            @SuppressWarnings("unchecked")
            IConnectionManager<HyTertiary, HyTertiary> connection = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
                    .createCommunicationLayer(device, new DummyTaskController());
            try {
                connection.open(-1);
                ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                String deviceId = settings.getTargetDevice().getDeviceId();
                HyTertiary requestTimeSync = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId,
                        device.getDeviceUid(), settings.getDeviceType(), device.getLogin(), device.getPassword());
                DmDeviceAction timeSync = new DmDeviceAction();
                DmActionGetSystemTime dmActionTime = new DmActionGetSystemTime();
                timeSync.setGetSystemTime(dmActionTime);
                requestTimeSync.getCdp().setDeviceAction(timeSync);
                HyTertiary timeSyncResp = connection.send(requestTimeSync);
                // Any missing part of the time reply counts as a failed login, and the worker
                // returns without reading the log; the finally block still closes the connection.
                if (timeSyncResp == null || timeSyncResp.getCpp() == null || timeSyncResp.getCpp().getActionResult() == null) {
                    logViewer.onLoginFailed();
                    return;
                }
                // The device time is taken as seconds and scaled to milliseconds, and the offset
                // is positive when the local clock is ahead. For example, local 1 000 500 000 ms
                // and device 1 000 000 s give an offset of 500 000 ms.
                long rdcTimeDiff = System.currentTimeMillis()
                        - Long.parseLong(timeSyncResp.getCpp().getActionResult().getGetSystemTime().getTime()) * 1000;

                LOG.info("Time diff between software time and rdc is: {}", rdcTimeDiff);

                HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId,
                        device.getDeviceUid(), settings.getDeviceType(), device.getLogin(), device.getPassword());
                DmDeviceAction readLog = new DmDeviceAction();
                readLog.setGetLog(new DmActionGetLog());
                request.getCdp().setDeviceAction(readLog);
                // Holds the current time as the device sees it, in milliseconds, and marks the
                // start of the first request window.
                long last = System.currentTimeMillis() - rdcTimeDiff;
                while (running) {
                    // Each request carries the previous mark in device seconds, then the mark
                    // moves to now. For example, a loop that starts at device time 100 500 ms
                    // sends 100, and the next request, issued at 102 300 ms, sends 102.
                    request.getCdp().getDeviceAction().getGetLog().setDataActuality(String.valueOf(last / 1000));
                    last = System.currentTimeMillis() - rdcTimeDiff;
                    // A null reply skips parsing, and the loop goes straight on to the next poll.
                    byte[] response = connection.sendRequestForBytes(request);
                    if (response != null) {
                        SAXParserFactory factory = SAXParserFactory.newInstance();
                        // Features must be set on the factory before newSAXParser, because they
                        // apply only to parsers created afterwards.
                        setSaxParserFeatures(factory);
                        SAXParser saxParser = factory.newSAXParser();
                        DefaultHandler handler = new DefaultHandler() {

                            public void startElement(final String uri, final String localName, final String qName,
                                    final Attributes atts) {
                                // Each event is formatted as evTime times 1000 as a GMT time
                                // point, then a space, then evText. No end-of-stream call is made
                                // here, because the loop keeps polling.
                                if ("event".equals(qName)) {
                                    StringBuilder sbEventText = new StringBuilder();
                                    String valueEventTime = atts.getValue("evTime");
                                    String valueEventText = atts.getValue("evText");
                                    sbEventText
                                            .append(new DateTimePoint(Long.parseLong(valueEventTime) * 1000, CustomTimeZone.GMT));
                                    sbEventText.append(' ');
                                    sbEventText.append(valueEventText);
                                    logViewer.onNewLine(sbEventText.toString());
                                }
                            }
                        };

                        saxParser.parse(new ByteArrayInputStream(response), handler);
                    }
                }
            } catch (Exception ex) {
                // Any exception, including a parse error or a bad evTime, ends polling and is
                // passed to the viewer.
                logViewer.onConnectionLost(ex);
                LOG.error("Error on log readout", ex);
            } finally {
                try {
                    // Runs on a normal stop, on a failed login and on an error; a close error is
                    // only logged.
                    connection.close();
                } catch (Exception ex) {
                    LOG.info("Error on closing", ex);
                }
            }
        }).start();
    }

    /**
     * sets features sax prodocol
     *
     * @param factory- {@link SAXParserFactory}.
     *
     * @throws SAXNotRecognizedException
     * @throws SAXNotSupportedException
     */
    private static void setSaxParserFeatures(final SAXParserFactory factory)
            throws SAXNotRecognizedException, SAXNotSupportedException {
        // A ParserConfigurationException from any call is logged and the features after it are not
        // set. An unrecognized or unsupported feature propagates instead, which ends the polling
        // thread through the catch in open.
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // or if external DTDs are permitted
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Secure processing also turns on the processing limits defined by JAXP.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        } catch (ParserConfigurationException ex) {
            LOG.error("Cannot set security features to xml parser.", ex);
        }
    }

}
