package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;

/**
 * Abstract Step in a workflow where single steps of a workflow are implemented.<br>
 * Extend this class to allow for different ui and behavior of each step. Gets a list of commands
 * (actions) available in this step. Commands defined here are displayed as buttons in differnet
 * modes, defined by navigation panel. Each step is responsible to display the related submodule to
 * be used. This gives full freedom on the component to be used.<br>
 * Furthermore, provide means to access the one or more modules (depending on their dependency)
 * which may pass data from one substep or step to the other.<br>
 * In this abstract step definition, only provide means to access "summarized" data from all
 * previously entered steps in this config phase.
 */
public abstract class AbstractStep extends AbstractScreenFull {

    /**
     * Font size.
     */
    protected static final int FONT_SIZE = 36;

    /**
     * Abstract workflow manager.
     */
    private AbstractWorkflowManager workflowManager;

    /**
     * Contains reference to step provided by workflow.
     */
    private Step step;

    /**
     * Map of available commands, keyed by action id. Allows the action to be triggered when clicking
     * on a button. The actions run their work asynchronously. Triggers the display of all buttons and
     * related routines to be executed.
     */
    private final Map<String, AbstractWorkflowAction> commands = new LinkedHashMap<>();

    /**
     * Gets the workflow manager.
     *
     * @return workflow manager
     */
    public AbstractWorkflowManager getWorkflowManager() {
        return workflowManager;
    }

    /**
     * Gets the currently handled step.
     *
     * @return step
     */
    public Step getStep() {
        return step;
    }

    /**
     * Gets the action identified by given action id.
     *
     * @param actionId id of the action.
     * @return action if one has this id.
     */
    public final AbstractWorkflowAction getAction(final String actionId) {
        return commands.get(actionId);
    }

    /**
     * Does a scroll container need to be used to layout content ? Default value is true. May be
     * overloaded in sub-class, which do not need a scroll pane. <br>
     * Return true by default, as it will be the most common case.
     *
     * @return true if scroll container is needed for this screen.
     */
    public boolean isScrollContainerNeeded() {
        return true;
    }

    /**
     * Gets the available commands in this step. When method is called the commands are considered
     * active/available in the context of this step and need to be taken into account when displaying
     * buttons on navigation panel.
     *
     * @return unmodifiable list of commands.
     */
    public final List<AbstractWorkflowAction> getCommands() {
        // Copies the values, so later map changes do not show in the returned list; order is the
        // insertion order from init.
        return Collections.unmodifiableList(new ArrayList<>(commands.values()));
    }

    /**
     * This method is called when entering a step.<br>
     * Implementations are responsible for initializing / reset data available in the related step.
     * Provide the param container and allows to access config params specified in the workflow
     * description.
     *
     * @param params parameters for the step, may be null if none are available.
     */
    public abstract void enter(Map<String, String> params);

    /**
     * This method is called when leaving a step.<br>
     * Implementations are responsible for storing data available in the step.
     */
    public void leave() {
        // Default, does not do anything.
    }

    /**
     * Returns the related section identifier to identify help docuemntation. May be null if not
     * specified in config.
     */
    public abstract String getStepHelpSection();

    /**
     * Returns the associated JAVAFX controls' container to be displayed in center.
     *
     * @return center item to be displayed in center.
     */
    public abstract Node getCenter();

    /**
     * Returns the header of this screen. May be null, if nothing is available. In this case,
     * nothing is displayed on the menu.
     *
     * @return header item which is displayed in the top menu. May be null.
     */
    public abstract Node getHeader();

    /**
     * Returns an optional panel. May be null if nothing is needed on left.
     *
     * @return left panel, may be null.
     */
    public abstract Node getLeftBar();

    /**
     * Gets step name.
     *
     * @return step name.
     */
    public final String getStepName() {
        // Requires init to have run; step is null before that.
        return step.getStepUID();
    }

    /**
     * Init method for physical step.
     *
     * @param manager  manager for workflow.
     * @param stepAr   current step to be handled by this implementation.
     * @param commands commands reserved/ handled to be injected on runtime.
     */
    public final void init(final AbstractWorkflowManager manager, final Step stepAr,
            final List<AbstractWorkflowAction> commands) {
        this.workflowManager = manager;
        this.step = stepAr;
        for (final AbstractWorkflowAction action : commands) {
            // Keyed by action id. A later action with an id already present replaces the earlier
            // one but keeps its button position, as LinkedHashMap keeps the first insertion order.
            this.commands.put(action.getActionId(), action);
        }
    }

    /**
     * Reads a merged view of this step's session and every session below it on the stack; upper
     * steps win on equal keys. The step must be on the stack, else getSession returns null.
     */
    public <T> T getSessionObject(String name, Class<T> clazz) {
        return workflowManager.getWorkflowBean().getStepStack().getSession(step).getObject(name, clazz);
    }

    /**
     * Same merged view. With a null default, only non-String objects are found (see Session).
     */
    public <T> T getSessionObjectOrDefault(String name, T defaultObject) {
        return workflowManager.getWorkflowBean().getStepStack().getSession(step).getObjectOrDefault(name, defaultObject);
    }

    /**
     * Removes the key only from this step's own session. A value under the same key in a lower
     * step stays visible to getSessionObject.
     */
    public void unsetSessionObject(String name) {
        workflowManager.getWorkflowBean().getStepStack().getSessionRaw(step).unSet(name);
    }

    /**
     * Writes into this step's own stored session, not into the merged copy the getters read.
     */
    public void setSessionObject(String name, Object value) {
        workflowManager.getWorkflowBean().getStepStack().getSessionRaw(step).setObject(name, value);
    }

    /**
     * Also true when only a lower step holds the key.
     */
    public boolean isSessionObjectSet(String name) {
        return workflowManager.getWorkflowBean().getStepStack().getSession(step).isSet(name);
    }

    /**
     * Internal interface for handling call backs.
     */
    public interface IButtonCallback {

        /**
         * Called when button has been clicked.
         */
        public void call();
    }

}
