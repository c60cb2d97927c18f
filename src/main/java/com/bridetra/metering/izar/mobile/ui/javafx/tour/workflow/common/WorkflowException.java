/*
 * Checked exception thrown by the workflow manager's leave and reset, either bare or wrapping a
 * cause.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common;

public final class WorkflowException extends Exception {

  private static final long serialVersionUID = 6398658267148948569L;

  public WorkflowException() {
    super();
  }

  public WorkflowException(Throwable cause) {
    super(cause);
  }
}
