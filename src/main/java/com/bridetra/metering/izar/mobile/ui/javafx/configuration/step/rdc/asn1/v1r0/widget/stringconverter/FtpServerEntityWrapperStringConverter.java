/*
 * Labels connector wrappers for a drop-down and hands the formatting of FTP, SFTP and MQTT entries
 * to FtpServerStringConverter.convert. It checks FTP, then SFTP, then MQTT, and shows only the
 * first entity that is set. Each found entity is put into a fresh wrapper holding just that entity
 * before delegating. A wrapper with none of the three shows the localized "no selection" text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public final class FtpServerEntityWrapperStringConverter extends StringConverter<ConnectorEntityWrapper> {

    @Override
    public ConnectorEntityWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(ConnectorEntityWrapper connectorEntityWrapper) {
        final String result;

        // A null wrapper gives null here, whereas FtpServerStringConverter.convert would give ""
        // for null.
        if (connectorEntityWrapper == null) {
            result = null;
        } else {
            final FtpServerEntity ftpServerEntity = connectorEntityWrapper.getFtpServerEntity();
            if (ftpServerEntity != null) {
                // convert checks the entities in the same FTP, SFTP, MQTT order, so the
                // single-entity wrapper always takes the matching branch there.
                result = FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity));
            } else {
                final SftpServerEntity sftpServerEntity = connectorEntityWrapper.getSftpServerEntity();
                if (sftpServerEntity != null) {
                    result = FtpServerStringConverter.convert(new ConnectorEntityWrapper(sftpServerEntity));
                } else {
                    final MqttServerEntity mqttServerEntity = connectorEntityWrapper.getMqttServerEntity();
                    if (mqttServerEntity != null) {
                        result = FtpServerStringConverter.convert(new ConnectorEntityWrapper(mqttServerEntity));
                    } else {
                        // An empty wrapper is the drop-down's "nothing chosen" entry, not a blank
                        // string.
                        result = I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/configuration/configuration",
                                EnumRdcLangData.DROP_DOWN_NON_SELECTION);
                    }
                }
            }
        }
        return result;
    }

}
