/*
 * Reads a device's stored log once over the REST communication layer and passes it to a viewer
 * line by line. The constructor copies the uid, credentials, interface and, for a ConfigBeanDc,
 * the address data into a NetDcDevice. open then starts a worker thread that opens a connection,
 * sends a single get-log request, parses the XML reply with SAX and reports each event element as
 * a formatted line. The worker always closes its connection at the end, so close has nothing to
 * stop. The viewer receives onNewLine for each event, then onStreamEnd on completion, or
 * onConnectionLost with the exception on failure.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.xml.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetLog;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * read RDS history log using REST implementation
 */
public final class LogConnectionRestHistory implements ILogConnection {

    /**
     * constant logger instance
     */
    private static final Logger LOG = LoggerFactory.getLogger(LogConnectionRestHistory.class);
    /**
     * the config bean
     */
    private final IConfigBeanDc remoteHostDesc;
    /**
     * the network device
     */
    private final NetDcDevice device;

    /**
     * Creates {@link LogConnectionRestHistory} with specified device.
     *
     * @param dc- device
     */
    public LogConnectionRestHistory(final IConfigBeanDc dc) {
        this.remoteHostDesc = dc;
        device = new NetDcDevice();
        device.setDeviceUid(dc.getUid());
        device.setLogin(dc.getUserName());
        device.setPassword(dc.getPassword());
        device.setConfigIface(dc.getConfigIface());
        // Address, port and REST URL are copied only when the bean is a ConfigBeanDc, so other
        // implementations leave them unset on the device.
        if (dc instanceof ConfigBeanDc beanDc) {
            String ipAddress = beanDc.getIpAddress();
            // The same address is added to the address list and also set as the primary IP.
            device.getIpAddresses().add(ipAddress);
            device.setIp(ipAddress);
            // The port string must parse as an integer, or the constructor throws
            // NumberFormatException.
            device.setTcpPort(Integer.parseInt(beanDc.getPort()));
            device.setRestUrl(beanDc.getUrl());
        }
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
    public void close() {
        // no ops
    }

    /** {@inheritDoc} */
    @Override
    public void open(final ILogConnection.ILogViewer logViewer) {
        // The work runs on a separate thread so open returns at once, and all viewer callbacks
        // therefore come from that thread rather than the caller's.
        ThreadUtils.INSTANCE.createThread(() -> {
            // The unchecked cast fixes both the request type and the response type of the layer to
            // HyTertiary.
            @SuppressWarnings("unchecked")
            IConnectionManager<HyTertiary, HyTertiary> connection = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService()
                    .createCommunicationLayer(device, new DummyTaskController());
            try {
                connection.open(-1);
                ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                // The request header combines the target device id from the settings service with
                // this device's uid, device type and credentials.
                String deviceId = settings.getTargetDevice().getDeviceId();
                HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId,
                        device.getDeviceUid(), settings.getDeviceType(), device.getLogin(), device.getPassword());
                DmDeviceAction readLog = new DmDeviceAction();
                readLog.setGetLog(new DmActionGetLog());
                request.getCdp().setDeviceAction(readLog);
                request.getCdp().getDeviceAction().getGetLog().setDataActuality("0000000000");

                // The reply is requested as raw bytes so the SAX parser can read it directly; a
                // null reply ends the stream without producing any lines.
                byte[] response = connection.sendRequestForBytes(request);
                if (response == null) {
                    logViewer.onStreamEnd();
                } else {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // block DTDs and external entities in the device response
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    SAXParser saxParser = factory.newSAXParser();
                    DefaultHandler handler = new DefaultHandler() {

                        // Elements are matched by qualified name, so only elements named event
                        // produce lines. evTime is multiplied by 1000 before it becomes a GMT time
                        // point, so an evTime of 5 gives 5000. A missing or non-numeric evTime
                        // throws NumberFormatException, which aborts the parse and is reported as
                        // a lost connection.
                        public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
                            if (qName.equals("event")) {
                                StringBuilder sbEventText = new StringBuilder();
                                String valueEventTime = atts.getValue("evTime");
                                String valueEventText = atts.getValue("evText");
                                sbEventText.append(new DateTimePoint(Long.parseLong(valueEventTime) * 1000, CustomTimeZone.GMT));
                                sbEventText.append(' ');
                                sbEventText.append(valueEventText);
                                logViewer.onNewLine(sbEventText.toString());
                            }
                        }

                        @Override
                        public void endDocument() {
                            // Fires only after the whole reply has parsed, so onStreamEnd follows
                            // the last line; a parse error skips it, and the catch reports the
                            // loss instead.
                            logViewer.onStreamEnd();
                        }

                    };

                    saxParser.parse(new ByteArrayInputStream(response), handler);
                }
            } catch (Exception ex) {
                LOG.error("Error on log readout", ex);
                logViewer.onConnectionLost(ex);
            } finally {
                try {
                    // Runs after both success and failure. A close error is only logged, at info
                    // level, so it cannot replace the result already sent to the viewer.
                    connection.close();
                } catch (Exception ex) {
                    LOG.info("Error on closing", ex);
                }
            }
        }).start();
    }

}
