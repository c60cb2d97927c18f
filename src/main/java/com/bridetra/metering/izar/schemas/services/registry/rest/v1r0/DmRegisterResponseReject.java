package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmEnumStatus;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmRegisterResponseReject complex type.
 */
@Root(name = "DmRegisterResponseReject")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(
    attributes = {},
    elements = {
      "status",
      "logs",
      "cause",
    })
public class DmRegisterResponseReject {

  /**
   * <p>Status code
   */
  @Element(name = "status", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private DmEnumStatus status;

  /**
   * <p>Collection of associated Log messages
   */
  @ElementList(entry = "logs", inline = true, name = "logs", required = false)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private List<String> logs;

  /**
   * <p>Error cause.
   */
  @Element(name = "cause", required = true)
  @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
  private String cause;

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link DmEnumStatus }
   */
  public DmEnumStatus getStatus() {
    // status is required, as in the OK response; leaving it null fails the write.
    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link DmEnumStatus }
   */
  public void setStatus(DmEnumStatus value) {
    this.status = value;
  }

  /**
   * Gets the value of the logs property.
   *
   * <p>This accessor method returns a reference to the live collection, not a snapshot. Therefore
   * any modification you make to the returned collection will be present inside this object.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getLogs().add(newItem);
   *
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   *
   * @return list of log messages
   */
  public List<String> getLogs() {
    // Lazily creates and stores an empty list, so this never returns null; an empty inline list
    // writes no logs elements.
    if (this.logs == null) {
      this.logs = new ArrayList<>();
    }
    return this.logs;
  }

  /**
   * Sets the value of the logs property.
   *
   * @param logs list of strings
   */
  public void setLogs(List<String> logs) {
    // Keeps the caller's reference; null is replaced by an empty list on the next getLogs call.
    this.logs = logs;
  }

  /**
   * Gets the value of the cause property.
   *
   * @return possible object is {@link String }
   */
  public String getCause() {
    // cause is required and is written last, after status and logs.
    return cause;
  }

  /**
   * Sets the value of the cause property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCause(String value) {
    this.cause = value;
  }
}
