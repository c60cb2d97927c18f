package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractNavigationCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract class which provides base definition for a single user action. An optional handle
 * method on the step is called before the action itself and may abort it.
 */
public abstract class AbstractWorkflowAction extends AbstractNavigationCommand {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractWorkflowAction.class);

    /**
     * Portable action id for action. Action is represented by a enumeration entry in workflow
     * definition.
     */
    private final String actionId;

    /**
     * Gets the current step, needed to handle navigation.
     */
    private final AbstractStep step;

    /**
     * Gets a dedicate handler method executed before main execute method.
     */
    private final Method handleMethod;

    /**
     * Defines the path to SVG to be used to render the button label.
     */
    private final String svgIconName;

    /**
     * Defines if this action was aborted.
     */
    private boolean aborted;

    /**
     * Gets the action id.
     *
     * @return action id.
     */
    public String getActionId() {
        return actionId;
    }

    /**
     * Provides access to related step.
     *
     * @return related step.
     */
    public AbstractStep getStep() {
        return step;
    }

    /**
     * Defines if is aborted.
     *
     * @return true if the action was aborted.
     */
    public boolean isAborted() {
        return aborted;
    }

    /**
     * default value, but may be enabled by any dependant handle methods.
     */
    public void setAborted(final boolean aborted) {
        // Handle methods set this to true to suppress doExecute.
        this.aborted = aborted;
    }

    /**
     * Gets svg icon.
     *
     * @return svg name to find the related CSS.
     */
    public String getSvgIconName() {
        return svgIconName;
    }

    /**
     * Default constructor.
     *
     * @param nameParam     action id
     * @param actionIdParam translation of the command
     * @param paramStep     step
     * @param handleMethod  method called on the step before execution, may be null
     * @param mode          related button class in navigation bar.
     * @param svgIconName   name of SVG icon
     */
    public AbstractWorkflowAction(final String nameParam, final Enum<?> actionIdParam, final AbstractStep paramStep,
                                  final Method handleMethod, final EnumNavigationButtonClass mode, final String svgIconName) {
        // nameParam becomes the action id that keys this action in the step's command map; the
        // enum goes to the parent as first argument.
        super(actionIdParam, nameParam, mode);
        this.actionId = nameParam;
        this.step = paramStep;
        this.handleMethod = handleMethod;
        this.svgIconName = svgIconName;
    }

    /**
     * When this action is triggered, the following runs asynchronously:
     * <ol>
     * <li>Call the dedicate handle method on the step, if any.
     * <li>Unless aborted, call the inner execute method.
     * </ol>
     */
    @Override
    public final void execute() {
        // The handle method and doExecute both run, in that order, inside the task given to
        // runAsync.
        UiThreadUtil.INSTANCE.runAsync(() -> {
            aborted = false;
            if (handleMethod != null) {
                try {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Call handle method {} on step {}. ", handleMethod.getName(), this.getStep().getStepName());
                    }

                    // Invoked reflectively on the step with this action as its only argument, so
                    // the method must take exactly one parameter this action can be passed to; a
                    // mismatch raises IllegalArgumentException. The handle method may call
                    // setAborted(true) to stop doExecute.
                    handleMethod.invoke(getStep(), this);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    // Any failure, including an exception thrown by the handle method and wrapped
                    // in InvocationTargetException, skips doExecute.
                    LOG.error("Execution of method {} failed on step {}", handleMethod.getName(), this.getStep().getStepName(), ex);
                    // Just log it and do not execute statement after...
                    return;
                }
            }

            // no handle method OR handle method did not abort , so call execute on (derived)
            // instance.
            if (isAborted()) {
                // The flag is cleared at the start of each execution, so only this execution of
                // this action is skipped.
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Aborted execution of action {} by handle method", actionId);
                }
            } else {
                doExecute();
            }
        });
    }

    /**
     * Executes the action itself.
     */
    protected abstract void doExecute();

    /**
     * Call back to force continuation or abort of action asap.
     */
    public interface IContiuneCallBack {

        /**
         * Forces continue of call back in current thread.
         */
        public abstract void forceContinue();
    }
}
