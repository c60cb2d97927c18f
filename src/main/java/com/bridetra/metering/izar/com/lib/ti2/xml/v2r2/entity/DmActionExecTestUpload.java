package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Klasse für anonymous complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten
 * ist.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.bridetra-metering.com/}ftpTestUpload" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}sftpTestUpload" minOccurs="0"/>
 *         &lt;element ref="{http://www.bridetra-metering.com/}mqttTestUpload" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Root(name = "DmActionExecTestUpload")
@Order(elements = {"ftpTestUpload", "sftpTestUpload", "mqttTestUpload"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmActionExecTestUpload {

  // All three upload targets are optional and independent, and nothing here enforces that exactly
  // one is set. They are written in the order ftp, sftp, mqtt as fixed by the Order annotation,
  // and any that is null is left out.
  @Element(name = "ftpTestUpload", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmFtpTestUpload ftpTestUpload;

  @Element(name = "sftpTestUpload", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmSftpTestUpload sftpTestUpload;

  @Element(name = "mqttTestUpload", required = false)
  @Namespace(reference = "http://www.bridetra-metering.com/")
  private DmMqttTestUpload mqttTestUpload;

  /**
   * Ruft den Wert der ftpTestUpload-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmFtpTestUpload }
   */
  public DmFtpTestUpload getFtpTestUpload() {
    return ftpTestUpload;
  }

  /**
   * Legt den Wert der ftpTestUpload-Eigenschaft fest.
   */
  public void setFtpTestUpload(DmFtpTestUpload value) {
    this.ftpTestUpload = value;
  }

  /**
   * Ruft den Wert der sftpTestUpload-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmSftpTestUpload }
   */
  public DmSftpTestUpload getSftpTestUpload() {
    return sftpTestUpload;
  }

  /**
   * Legt den Wert der sftpTestUpload-Eigenschaft fest.
   */
  public void setSftpTestUpload(DmSftpTestUpload value) {
    this.sftpTestUpload = value;
  }

  /**
   * Ruft den Wert der mqttTestUpload-Eigenschaft ab.
   *
   * @return possible object is
   * {@link DmMqttTestUpload }
   */
  public DmMqttTestUpload getMqttTestUpload() {
    return mqttTestUpload;
  }

  /**
   * Legt den Wert der mqttTestUpload-Eigenschaft fest.
   */
  public void setMqttTestUpload(DmMqttTestUpload value) {
    this.mqttTestUpload = value;
  }

}
