/*
 * Maps DmActionExecTestUpload, which holds up to three optional child elements: an FTP, an SFTP
 * and an MQTT test upload. Each field is null when its element is absent from the XML that was
 * read. @Order writes them as ftp, then sftp, then mqtt. Nothing in the class limits how many are
 * set at once, so a caller may fill one, several or none.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionExecTestUpload")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "ftpTestUpload", "sftpTestUpload", "mqttTestUpload" }, attributes = {})
public class DmActionExecTestUpload {

    public DmFtpTestUpload getFtpTestUpload() {
        return ftpTestUpload;
    }

    public void setFtpTestUpload(DmFtpTestUpload ftpTestUpload) {
        this.ftpTestUpload = ftpTestUpload;
    }

    public DmSftpTestUpload getSftpTestUpload() {
        return sftpTestUpload;
    }

    public void setSftpTestUpload(DmSftpTestUpload sftpTestUpload) {
        this.sftpTestUpload = sftpTestUpload;
    }

    public DmMqttTestUpload getMqttTestUpload() {
        return mqttTestUpload;
    }

    public void setMqttTestUpload(DmMqttTestUpload mqttTestUpload) {
        this.mqttTestUpload = mqttTestUpload;
    }

    // Optional, so reading a document without this element leaves the field null rather than
    // failing.
    @Element(name = "ftpTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFtpTestUpload ftpTestUpload;

    @Element(name = "sftpTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSftpTestUpload sftpTestUpload;

    @Element(name = "mqttTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMqttTestUpload mqttTestUpload;

}
