/*
 * Carries one approval record as six plain properties. IzarDeviceData keeps a list of these
 * records, each with its own approvalIndex.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarApprovalDataType { private String approvalType;
  private String approvalClass;
  private String approvalInspectionAuthority;
  /**
   * The date is kept as text, and nothing here parses it or checks its format.
   */
  private String approvalDate;
  private String approvalRemark;
  /**
   * This is a boxed Long, so it can be null; unboxing it to a primitive long without a null check
   * throws NullPointerException.
   */
  private Long approvalIndex;

  /**
   * Leaves every field null, for callers that fill the record through setters.
   */
  public IzarApprovalDataType() {
    super();
  }

  /**
   * Assigns each argument to the field of the same name, in parameter order and without checks, so
   * null arguments pass through unchanged.
   */
  public IzarApprovalDataType(String approvalType, String approvalClass,
      String approvalInspectionAuthority, String approvalDate, String approvalRemark,
      Long approvalIndex) {
    this.approvalType = approvalType;
    this.approvalClass = approvalClass;
    this.approvalInspectionAuthority = approvalInspectionAuthority;
    this.approvalDate = approvalDate;
    this.approvalRemark = approvalRemark;
    this.approvalIndex = approvalIndex;
  }

  public String getApprovalType() {
    return approvalType;
  }

  public void setApprovalType(String approvalType) {
    this.approvalType = approvalType;
  }

  public String getApprovalClass() {
    return approvalClass;
  }

  public void setApprovalClass(String approvalClass) {
    this.approvalClass = approvalClass;
  }

  public String getApprovalInspectionAuthority() {
    return approvalInspectionAuthority;
  }

  public void setApprovalInspectionAuthority(String approvalInspectionAuthority) {
    this.approvalInspectionAuthority = approvalInspectionAuthority;
  }

  public String getApprovalDate() {
    return approvalDate;
  }

  public void setApprovalDate(String approvalDate) {
    this.approvalDate = approvalDate;
  }

  public String getApprovalRemark() {
    return approvalRemark;
  }

  public void setApprovalRemark(String approvalRemark) {
    this.approvalRemark = approvalRemark;
  }

  public Long getApprovalIndex() {
    return approvalIndex;
  }

  public void setApprovalIndex(Long approvalIndex) {
    this.approvalIndex = approvalIndex;
  }
}
