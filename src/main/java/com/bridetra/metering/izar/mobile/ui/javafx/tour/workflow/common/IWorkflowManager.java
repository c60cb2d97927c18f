package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;

import java.util.List;

import javafx.scene.layout.BorderPane;

/**
 * Controller shared by all steps: navigation between steps, the header and the right bar.
 */
public interface IWorkflowManager extends IScreenController {
  /***
   * Returns the header border of the workflow.
   *
   * @return the header BorderPane
   */
  public BorderPane getHeaderBorder();

  /***
   * Returns the names of the previously visited steps.
   */
  public List<String> getLastSteps();

  /***
   * Returns the right navigation bar.
   *
   * @return the NavRight Element
   */
  public WorkflowManagerNavRight getNavRight();

  /**
   * Leaves the current step and switches to the given one.
   *
   * @param forward the step to go to
   * @param origin  the origin step
   * @throws WorkflowException if something bad happens.
   */
  public void leave(String forward, String origin) throws WorkflowException;

  /**
   * Reset the manager to the configuration before using the specific module
   */
  public void reset() throws WorkflowException;

  /**
   * Set the visibility of the right bar
   *
   * @param visible whether the right bar is shown
   */
  public void setRightBarVisible(boolean visible);
}
