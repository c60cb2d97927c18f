/*
 * Formats connector wrappers as one-line labels: a localized title, a space, the index, a colon
 * and a space, then an address of protocol prefix, host, colon and port. FTP and SFTP labels also
 * append a directory. The static convert does the work so other converters can reuse it without an
 * instance, and toString only delegates. The wrapper is checked for FTP, then SFTP, then MQTT, and
 * the first entity that is set wins. A null wrapper, or one holding none of the three, gives "".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public final class FtpServerStringConverter extends StringConverter<ConnectorEntityWrapper> {

    /**
     * These prefixes are for display only; fromString does not parse labels back.
     */
    private static final String PROTOCOL_HEAD_FTP = "ftp://";
    private static final String PROTOCOL_HEAD_SFTP = "sftp://";
    private static final String PROTOCOL_HEAD_MQTT = "mqtt://";

    /**
     * Used twice per label: after the index and between host and port.
     */
    private static final String SEPARATOR = ":";

    @Override
    public ConnectorEntityWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(final ConnectorEntityWrapper ftpServerEntity) {
        return convert(ftpServerEntity);
    }

    public static String convert(final ConnectorEntityWrapper connectorWrapper) {
        final String result;
        if (connectorWrapper == null) {
            result = "";
        } else if (connectorWrapper.getFtpServerEntity() != null) {
            final FtpServerEntity ftpServerEntity = connectorWrapper.getFtpServerEntity();
            final StringBuilder sb;
            sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_TITLE));
            sb.append(' ').append(ftpServerEntity.getIndex()).append(SEPARATOR).append(' ');
            // The directory follows the port with no separator, so it must carry its own leading
            // slash to read as a path.
            sb.append(PROTOCOL_HEAD_FTP).append(ftpServerEntity.getUrl()).append(SEPARATOR).append(ftpServerEntity.getPort()).append(ftpServerEntity.getDir());
            result = sb.toString();
        } else if (connectorWrapper.getSftpServerEntity() != null) {
            final SftpServerEntity sftpServerEntity = connectorWrapper.getSftpServerEntity();
            final StringBuilder sb;
            sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SFTP_TITLE));
            sb.append(' ').append(sftpServerEntity.getIndex()).append(SEPARATOR).append(' ');
            sb.append(PROTOCOL_HEAD_SFTP).append(sftpServerEntity.getUrl()).append(SEPARATOR).append(sftpServerEntity.getPort()).append(sftpServerEntity.getDir());
            result = sb.toString();
        } else if (connectorWrapper.getMqttServerEntity() != null) {
            final MqttServerEntity mqttServerEntity = connectorWrapper.getMqttServerEntity();
            final StringBuilder sb;
            sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.MQTT_TITLE));
            sb.append(' ').append(mqttServerEntity.getIndex()).append(SEPARATOR).append(' ');
            sb.append(PROTOCOL_HEAD_MQTT).append(mqttServerEntity.getHostname()).append(SEPARATOR).append(mqttServerEntity.getPort());
            result = sb.toString();
        } else {
            // An empty wrapper gets the same "" as a null one.
            result = "";
        }
        return result;
    }
}
