/*
 * Unchecked exception that TaskControllerImpl throws when status, progress or a new subtask is
 * requested while an earlier subtask is still active.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.monitor;

/**
 * Exception thrown when a problem occurs during a long task that is monitored by the {@linkplain TaskControllerImpl} class.
 * 
 */
public class TaskException
  extends RuntimeException {

  private static final long serialVersionUID = 577916723770886114L;

  /**
   * Creates a new TaskException with a message.
   * 
   * @param message
   * @see Exception#Exception(String)
   */
  public TaskException(final String message) {
    super(message);
  }
}
