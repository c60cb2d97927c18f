/*
 * Holds the address identifiers of one device interface as mutable string properties, plus one
 * nested IzarPairing object. IzarDeviceInterfaceType refers to an instance through its
 * interfaceAddress field.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field starts null
 * and is filled one at a time through its setter.
 */
public class IzarAddressType { private String eui64;
  private String shortAddr;
  private String ownershipNumber;
  private String imei;
  private String imsi;
  private String iPv4;
  private String iPv6;
  private String primAddr;
  /**
   * This is the only field that is not a string. The setter stores the given IzarPairing reference
   * itself, so later changes made through that reference show up here.
   */
  private IzarPairing pairedAddress;
  private String customizedSerialNumber;
  private String appEUI;
  private String devAddr;

  public String getEui64() {
    return eui64;
  }

  public void setEui64(String eui64) {
    this.eui64 = eui64;
  }

  public String getAppEUI() {
    return appEUI;
  }

  public void setAppEUI(String appEUI) {
    this.appEUI = appEUI;
  }

  public String getDevAddr() {
    return devAddr;
  }

  public void setDevAddr(String devAddr) {
    this.devAddr = devAddr;
  }

  public String getShortAddr() {
    return shortAddr;
  }

  public void setShortAddr(String shortAddr) {
    this.shortAddr = shortAddr;
  }

  public String getPrimAddr() {
    return primAddr;
  }

  public void setPrimAddr(String primAddr) {
    this.primAddr = primAddr;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getImsi() {
    return imsi;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public String getIPv4() {
    return iPv4;
  }

  public void setIPv4(String iPv4) {
    this.iPv4 = iPv4;
  }

  public String getIPv6() {
    return iPv6;
  }

  public void setIPv6(String iPv6) {
    this.iPv6 = iPv6;
  }

  public IzarPairing getPairedAddress() {
    return pairedAddress;
  }

  public void setPairedAddress(IzarPairing pairedAddress) {
    this.pairedAddress = pairedAddress;
  }

  public String getCustomizedSerialNumber() {
    return customizedSerialNumber;
  }

  public void setCustomizedSerialNumber(String customizedSerialNumber) {
    this.customizedSerialNumber = customizedSerialNumber;
  }

  public String getOwnershipNumber() {
    return ownershipNumber;
  }

  public void setOwnershipNumber(String ownershipNumber) {
    this.ownershipNumber = ownershipNumber;
  }
}
