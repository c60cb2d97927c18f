/*
 * Gathers one device's data into a single object: manufacturer, customer, delivery, hardware,
 * metrological, system and production parts, a list of approval records, and a free-form string
 * map. It only holds references; it does not validate, merge or copy any of its parts.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

import com.bridetra.metering.izar.com.dto.IzarDeliveryDataType;

import java.util.List;
import java.util.Map;

/**
 * Each part is a separate object held by reference. A caller that keeps a part and changes it
 * afterwards also changes what this object returns.
 */
public class IzarDeviceData { private IzarManufacturerDataType manufacturerData;
  private IzarCustomerDataType customerData;
  private IzarDeliveryDataType deliveryData;
  private IzarHardwareDataType hardwareData;
  private IzarMetrologicalDataType metrologicalData;
  /**
   * The list holds every approval record of the device; no null or empty check is made, so it can
   * be null when a caller passes null.
   */
  private List<IzarApprovalDataType> approvalData;
  private IzarSystemData systemData;
  private IzarProductionData productionData;
  /**
   * Holds extra string pairs alongside the typed parts; nothing here restricts which keys are
   * allowed.
   */
  private Map<String, String> keyValues;

  /**
   * This is the only constructor, so every part must be passed at creation, even if null.
   * Arguments are stored exactly as given, so the list and map stay shared with the caller.
   */
  public IzarDeviceData(IzarManufacturerDataType manufacturerData, IzarCustomerDataType customerData,
      IzarDeliveryDataType deliveryData, IzarHardwareDataType hardwareData,
      IzarMetrologicalDataType metrologicalData, List<IzarApprovalDataType> approvalData,
      IzarSystemData systemData, IzarProductionData productionData,
      Map<String, String> keyValues) {
    this.manufacturerData = manufacturerData;
    this.customerData = customerData;
    this.deliveryData = deliveryData;
    this.hardwareData = hardwareData;
    this.metrologicalData = metrologicalData;
    this.approvalData = approvalData;
    this.systemData = systemData;
    this.productionData = productionData;
    this.keyValues = keyValues;
  }

  public IzarManufacturerDataType getManufacturerData() {
    return manufacturerData;
  }

  public void setManufacturerData(IzarManufacturerDataType manufacturerData) {
    this.manufacturerData = manufacturerData;
  }

  public IzarCustomerDataType getCustomerData() {
    return customerData;
  }

  public void setCustomerData(IzarCustomerDataType customerData) {
    this.customerData = customerData;
  }

  public IzarDeliveryDataType getDeliveryData() {
    return deliveryData;
  }

  public void setDeliveryData(IzarDeliveryDataType deliveryData) {
    this.deliveryData = deliveryData;
  }

  public IzarHardwareDataType getHardwareData() {
    return hardwareData;
  }

  public void setHardwareData(IzarHardwareDataType hardwareData) {
    this.hardwareData = hardwareData;
  }

  public IzarMetrologicalDataType getMetrologicalData() {
    return metrologicalData;
  }

  public void setMetrologicalData(IzarMetrologicalDataType metrologicalData) {
    this.metrologicalData = metrologicalData;
  }

  /**
   * Unlike IzarDeviceInterfaceType.getMetaData, this getter never creates an empty list, so it
   * returns null if null was stored.
   */
  public List<IzarApprovalDataType> getApprovalData() {
    return approvalData;
  }

  public void setApprovalData(List<IzarApprovalDataType> approvalData) {
    this.approvalData = approvalData;
  }

  public IzarSystemData getSystemData() {
    return systemData;
  }

  public void setSystemData(IzarSystemData systemData) {
    this.systemData = systemData;
  }

  public IzarProductionData getProductionData() {
    return productionData;
  }

  public void setProductionData(IzarProductionData productionData) {
    this.productionData = productionData;
  }

  /**
   * Returns the stored map itself, so a caller's puts and removes change this object's state.
   */
  public Map<String, String> getKeyValues() {
    return keyValues;
  }

  public void setKeyValues(Map<String, String> keyValues) {
    this.keyValues = keyValues;
  }
}
