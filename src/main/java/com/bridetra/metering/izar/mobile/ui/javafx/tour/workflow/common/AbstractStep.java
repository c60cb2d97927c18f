package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common;

import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for a single step of the screen workflow.
 *
 */
public abstract class AbstractStep extends AbstractScreenFull {

  private IWorkflowManager workflowManager;

  private static final Logger LOG = LoggerFactory.getLogger(AbstractStep.class);

  /**
   * Common FONT_SIZE constant for all step screens.
   */
  protected static final int FONT_SIZE = 36;

  private Session session;

  public IWorkflowManager getWorkflowManager() {
    return workflowManager;
  }

  public Session getSession() {
    return session;
  }

  /**
   * It goes back to the previous Step.
   */
  public void goBackStep() {
    // Only steps after the first can go back; lastSteps is used as a stack whose last entry is the
    // most recent group id.
    if (!WorkflowUtils.INSTANCE.isFirstWorkflowStep(workflowManager)) {
      try {
        List<String> backSteps = WorkflowManagerImpl.INSTANCE.lastSteps;
        // The entry is removed before leave() is called, so each call walks back exactly one step.
        // On an exception it stays removed.
        String groupId = WorkflowManagerImpl.INSTANCE.lastSteps.remove(backSteps.size() - 1);

        if (LOG.isInfoEnabled()) {
          LOG.info("Go back to step {}. List of back steps: {}.", groupId, backSteps.size());
        }
        // The origin is passed as null when going back.
        WorkflowManagerImpl.INSTANCE.leave(groupId, null);
      } catch (WorkflowException e) {
        LOG.error(e.getMessage(), e);
      }

    } else {
      LOG.info("No step to go back!!!");
    }
  }

  /**
   * To be called immediately after the constructor.
   *
   * @param mparentWorkflowManager the WorkflowManager
   * @param bean                   the Session of the workflow
   */
  public final void init(final IWorkflowManager mparentWorkflowManager, Session bean) {
    this.workflowManager = mparentWorkflowManager;
    this.session = bean;
  }

  /**
   * Enters the step with the given parameters.
   */
  public abstract void enter(Map<String, String> bean);

  protected void setDisableBackButton(boolean disable) {
    // JavaFX controls must only be changed on the application thread, so the update is handed to
    // runInUi.
    UiThreadUtil.INSTANCE.runInUi(() -> {
      this.getWorkflowManager().getNavRight().getNavRightButtonBack().setDisable(disable);
    });
  }

  protected void setDisableNextButton(boolean disable) {
    UiThreadUtil.INSTANCE.runInUi(() -> {
      NavigationButton buttonNext = this.getWorkflowManager().getNavRight().getNavRightButtonNext();
      // A bound JavaFX property throws when set directly, so any binding is dropped first and not
      // restored.
      if (buttonNext.disableProperty().isBound()) {
        buttonNext.disableProperty().unbind();
      }
      buttonNext.setDisable(disable);
    });
  }

  public abstract String getStepHelpSection();

  public abstract String getStepName();

  /**
   * It will usually go to the next step similar to goBackStep().
   *
   * @see #goBackStep()
   */
  public abstract void goToNextStep();
}
