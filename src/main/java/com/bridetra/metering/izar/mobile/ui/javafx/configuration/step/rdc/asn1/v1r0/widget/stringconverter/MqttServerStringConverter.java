/*
 * Labels an MQTT server entity as a localized title, a space, a colon and the hostname. The static
 * convert lets other code format an entity without an instance, and a null entity gives "".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public class MqttServerStringConverter extends StringConverter<MqttServerEntity> {

    /**
     * As a char, this adds exactly one character to the builder.
     */
    private static char SEPARATOR = ':';

    @Override
    public MqttServerEntity fromString(String s) {
        return null;
    }

    @Override
    public String toString(MqttServerEntity mqttServerEntity) {
        return convert(mqttServerEntity);
    }

    public static String convert(final  MqttServerEntity mqttServerEntity) {
        final String result;

        if(mqttServerEntity == null) {
            result = "";
        }
        else {
            final StringBuilder sb;

            sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.MQTT_TITLE));
            // Example: hostname "broker" gives "<MQTT title> :broker". Unlike
            // FtpServerStringConverter, neither index nor port appears.
            sb.append(' ').append(SEPARATOR).append(mqttServerEntity.getHostname());

            result = sb.toString();
        }
        return result;
    }
}
