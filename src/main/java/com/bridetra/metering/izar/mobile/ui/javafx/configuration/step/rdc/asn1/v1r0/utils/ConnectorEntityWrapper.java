/*
 * Holds one connector server entity of FTP, SFTP or MQTT kind, chosen by which constructor is
 * used, and sets the other two fields to null. The fields are final, so the kind is fixed once the
 * wrapper is built. The kind can be told by which getter returns a non-null value, unless a null
 * entity was passed in.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;

public class ConnectorEntityWrapper {
    private final FtpServerEntity ftpServerEntity;

    private final SftpServerEntity sftpServerEntity;

    private final MqttServerEntity mqttServerEntity;

    /**
     * Builds an empty wrapper, so all three getters return null. This looks the same as wrapping a
     * null entity with any other constructor.
     */
    public ConnectorEntityWrapper() {
        this.ftpServerEntity = null;
        this.sftpServerEntity = null;
        this.mqttServerEntity = null;
    }

    public ConnectorEntityWrapper(final FtpServerEntity entity) {
        this.ftpServerEntity = entity;
        this.sftpServerEntity = null;
        this.mqttServerEntity = null;
    }

    public ConnectorEntityWrapper(final SftpServerEntity entity) {
        this.sftpServerEntity = entity;
        this.ftpServerEntity = null;
        this.mqttServerEntity = null;
    }

    public ConnectorEntityWrapper(final MqttServerEntity entity) {
        this.mqttServerEntity = entity;
        this.ftpServerEntity = null;
        this.sftpServerEntity = null;
    }

    public FtpServerEntity getFtpServerEntity() {
        return ftpServerEntity;
    }

    public SftpServerEntity getSftpServerEntity() {
        return sftpServerEntity;
    }

    public MqttServerEntity getMqttServerEntity() {
        return mqttServerEntity;
    }
}
