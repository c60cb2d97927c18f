/*
 * Runs a step-by-step configuration workflow whose steps and actions are held in a
 * WorkflowManagerBean built from an XML path. reset clears the step stack, seeds the entry step's
 * session with the initial parameters and enters it through goToStep. enterStep loads the step
 * class by reflection, turns each XML action into a command, pushes and initialises the new step,
 * leaves the old one, then on the UI thread fills the navigation bar and lays the step's nodes
 * into rootNode. The goToStep overloads turn an action into a target step and enter it either
 * directly or through a runner class shown in a modal progress dialog. init must run before a step
 * is entered, because the layout setters dereference rootNode and innerBorderPane, and
 * initWorkflow must run before reset, which iterates initialSessionParameters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.BackStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.ExitStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.InStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.ResetStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Action;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Parameter;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Base class for workflow screens; a subclass supplies the XML path, and the panes built in init
 * are reused for every step rather than rebuilt.
 */
public abstract class AbstractWorkflowManager implements IWorkflowManager {

    /**
     * Horizontal padding of rootNode while the scrolling center is shown; the top/bottom value
     * below is also reused as the right padding of the left bar.
     */
    private static final int INSET_LEFT_RIGHT = 5;
    private static final int INSET_TOP_BOTTOM = 2;

    /**
     * Height of the empty HBox that init places at the top of innerBorderPane until a step header
     * replaces it.
     */
    private static final int PREF_HEIGHT = 50;
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AbstractWorkflowManager.class);
    /**
     * Padding pair chosen by setCenter: 2 top/bottom and 5 left/right with the scroll container, 0
     * on every side without it.
     */
    private static final Insets INSETS_SCROLL = new Insets(INSET_TOP_BOTTOM, INSET_LEFT_RIGHT, INSET_TOP_BOTTOM, INSET_LEFT_RIGHT);
    private static final Insets INSETS_RAW = new Insets(0);
    /**
     * Scroll pane wrapping innerBorderPane; setCenter puts it back into rootNode whenever a step
     * asks for scrolling.
     */
    private ScrollPane centerScrollPane;
    /**
     * Unmodifiable copy made by initWorkflow; reset copies every entry into the first step's
     * session on each run.
     */
    private Map<String, Object> initialSessionParameters;
    /**
     * Holds the step header on top and the step center; it is only visible while centerScrollPane
     * is rootNode's center.
     */
    private BorderPane innerBorderPane;
    /**
     * Root returned by getNavigationMain; navigation buttons move focus to it before running their
     * action.
     */
    private BorderPane rootNode;

    /**
     * Workflow bean.
     */
    private final WorkflowManagerBean workflowBean;

    /**
     * @return the workflowBean
     */
    public WorkflowManagerBean getWorkflowBean() {
        return workflowBean;
    }

    public AbstractWorkflowManager(final String xmlInputPath) {
        workflowBean = new WorkflowManagerBean(xmlInputPath);
    }

    @Override
    public void changeViewParams(final Map<String, Object> params) {
        // no change param required for workflow
    }

    /**
     * Cleanup after workflow.
     */
    @Override
    public void destroy() {
        // Dropping the listener stops goToStep and the exit path from sending step-change or end
        // notifications.
        getWorkflowBean().setListener(null);
    }

    /**
     * Builds and enters a step: load its class, build one command per XML action, push it, init
     * it, leave the previous step, then update the UI. A WorkflowException from class loading
     * propagates before the stack is touched.
     */
    private void enterStep(final Step stepArg, final Map<String, String> paramsArg) throws WorkflowException {
        final Step step = stepArg;
        final Map<String, String> params = paramsArg;

        final WorkflowManagerBean bean = getWorkflowBean();
        // Plain concatenation with no separator added, so a root of "a.b." and a step class "Foo"
        // give "a.b.Foo".
        final String clazzName = bean.getRootPackage() + step.getStepClass();
        // Captured before loadStepClass replaces the bean's current step, so the old instance can
        // still be left after the new one is initialised.
        final AbstractStep oldStep = bean.getCurrentAbstractStep();

        // From here on, bean.getCurrentAbstractStep() returns the new instance, which is the step
        // the handle methods are searched on and the commands are bound to.
        loadStepClass(clazzName);

        final List<AbstractWorkflowAction> actions = new LinkedList<>();

        for (final Action action : step.getActions()) {

            // Exit, back and reset actions get a default name and translation only where the XML
            // leaves them blank; every other action starts with an empty name and no translation.
            String actionName = "";
            Enum<?> translation = null;

            if (action.getExit() != null) {
                if (StringUtils.isBlank(action.getName())) {
                    actionName = "exit";
                }
                if (StringUtils.isBlank(action.getTranslation())) {
                    translation = EnumLangData.BUTTON_CANCEL;
                }
            } else if (action.getBack() != null) {
                if (StringUtils.isBlank(action.getName())) {
                    actionName = "back";
                }
                if (StringUtils.isBlank(action.getTranslation())) {
                    translation = EnumLangData.BUTTON_BACK;
                }
            } else if (action.getReset() != null) {
                if (StringUtils.isBlank(action.getName())) {
                    actionName = "reset";
                }
                if (StringUtils.isBlank(action.getTranslation())) {
                    translation = EnumLangData.BUTTON_BACK;
                }
            }

            // Runs when no default name or translation was set, either because the action names
            // itself or because it is a navigation action. The name then comes from the action if it
            // has one, and a translation, if given, must match an EnumLangData constant.
            if (StringUtils.isBlank(actionName) || translation == null) {
                // Example: an exit action named "quit" with no translation keeps BUTTON_CANCEL but
                // takes the name "quit"; the blank translation is logged, yet the default stays
                // because the assignment in the else branch is skipped.
                actionName = StringUtils.isBlank(action.getName()) ? actionName : action.getName();
                if (StringUtils.isBlank(action.getTranslation())) {
                    LOG.error("Cannot get enum value of action. {}", action);
                } else {
                    try {
                        // valueOf needs the exact constant name; on a mismatch the error is logged
                        // and the translation stays at its default or null.
                        translation = EnumLangData.valueOf(action.getTranslation());
                    } catch (final IllegalArgumentException e) {
                        LOG.error("Cannot get enum value of action. {}", action.getTranslation(), e);
                    }
                }
            }

            // Example: "back" gives "handleBack". actionName must be non-empty here, since
            // substring(0, 1) on an empty string throws StringIndexOutOfBoundsException.
            final String handleName = "handle" + actionName.substring(0, 1).toUpperCase(Locale.ENGLISH) + actionName.substring(1);
            Method handleMethod;
            if (!StringUtils.isBlank(handleName)) {
                Method foundMethod = null;
                // Only methods declared directly on the concrete step class are searched, not
                // inherited ones; the first with one parameter assignable to
                // AbstractWorkflowAction and the matching name wins.
                for (final Method method : bean.getCurrentAbstractStep().getClass().getDeclaredMethods()) {
                    final Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length == 1) {
                        if (StringUtils.equals(method.getName(), handleName) && AbstractWorkflowAction.class.isAssignableFrom(parameterTypes[0])) {
                            foundMethod = method;
                            break;
                        }
                    }
                }

                // A missing handler is only logged; the command is still built with a null method.
                if (foundMethod == null) {
                    LOG.info("No handle method found for action {} in step {}. Expected method signature: public void {} ( ? extends {}).", actionName,
                            step.getStepUID(), handleName, AbstractWorkflowAction.class.getSimpleName());
                } else {
                    // Lets a private or package-private handler be invoked reflectively.
                    foundMethod.setAccessible(true);
                }
                handleMethod = foundMethod;
            } else {
                handleMethod = null;
            }

            final String svgIconPath = action.getIcon();

            AbstractWorkflowAction nextAction;

            // Back, exit and reset are checked before the goTo list. After them, zero targets give
            // an in-step command, one target a single-step command, and several targets a
            // multi-step command holding the resolved Step objects in XML order.
            if (action.getBack() != null) {
                nextAction = new BackStepCommand(bean.getCurrentAbstractStep(), actionName, handleMethod, svgIconPath);
            } else if (action.getExit() != null) {
                nextAction = new ExitStepCommand(bean.getCurrentAbstractStep(), actionName, translation, handleMethod, svgIconPath);
            } else if (action.getReset() != null) {
                nextAction = new ResetStepCommand(bean.getCurrentAbstractStep(), actionName, handleMethod, svgIconPath);
            } else if (action.getGoToStep() == null || action.getGoToStep().isEmpty()) {
                nextAction = new InStepCommand(bean.getCurrentAbstractStep(), actionName, translation, handleMethod,
                        getNavigationStyle(action.getEnumNavigationButtonClass()), svgIconPath);
            } else if (action.getGoToStep().size() == 1) {
                nextAction = new GoToNextStepCommand(bean.getCurrentAbstractStep(), actionName, translation, handleMethod, svgIconPath);
            } else if (action.getGoToStep().size() > 1) {
                final List<Step> steps = new ArrayList<>();
                for (final Action.GoToStep goToStep : action.getGoToStep()) {
                    // Targets are looked up by step UID in the bean's workflow elements.
                    steps.add(bean.getWorkflowElts().get(goToStep.getStepUID()));
                }
                nextAction = new GoToNextMultiStepCommand(bean.getCurrentAbstractStep(), actionName, translation, handleMethod,
                        getNavigationStyle(action.getEnumNavigationButtonClass()), svgIconPath, steps.toArray(new Step[steps.size()]));
            } else {
                nextAction = null;
            }

            if (nextAction != null) {
                actions.add(nextAction);
            }
        }
        // The push happens before init so the stack top already matches the step being
        // initialised.
        bean.getStepStack().push(step);
        bean.getCurrentAbstractStep().init(this, step, actions);

        if (oldStep != null) {
            // The previous step is left only after the new one is initialised, and before the UI
            // switches over.
            oldStep.leave();
        }
        // Order inside the UI block: buttons first, then the locale refresh and enter(params), and
        // only then the step's center, left bar and header are read, so a step may build them
        // during enter.
        UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
            fillNavigationBar(bean, actions);
            bean.getCurrentAbstractStep().refresh(I18nManager.INSTANCE.getLocale());
            bean.getCurrentAbstractStep().enter(params);
            setCenter(bean.getCurrentAbstractStep().getCenter(), bean.getCurrentAbstractStep().isScrollContainerNeeded());
            setLeft(bean.getCurrentAbstractStep().getLeftBar());
            setHeader(bean.getCurrentAbstractStep().getHeader());
            LOG.info("Enter step {}.", bean.getCurrentAbstractStep().getClass().getSimpleName());
            // A step without a help section keeps the previous help section in the main
            // controller; only an error is logged.
            if (bean.getCurrentAbstractStep().getStepHelpSection() == null) {
                LOG.error("No context available for step {}.", bean.getCurrentAbstractStep().getClass().getSimpleName());
            } else {
                ControllerHelper.INSTANCE.getMainController().setHelpSection(bean.getCurrentAbstractStep().getStepHelpSection());
            }
        });
    }

    /**
     * Adds one navigation button per command, in list order, after clearMenu is called on the
     * current step.
     */
    private void fillNavigationBar(final WorkflowManagerBean beanArg, final List<AbstractWorkflowAction> actionsArg) {
        final WorkflowManagerBean bean = beanArg;
        final List<AbstractWorkflowAction> actions = actionsArg;
        // add action list
        bean.getCurrentAbstractStep().clearMenu();
        for (final AbstractWorkflowAction action : actions) {
            final String id = action.getId();
            // The click first moves focus to rootNode; execute then runs in a later UI pulse
            // through Platform.runLater, and the event is consumed only inside that deferred call.
            final EventHandler<MouseEvent> handler = event -> {
                rootNode.requestFocus();
                Platform.runLater(() -> {
                    action.execute();
                    event.consume();
                });
            };

            final NavigationButton actionButton;
            String svgIconPath;
            final String svgIconName = action.getSvgIconName();

            if (StringUtils.isBlank(svgIconName)) {
                svgIconPath = "";
                LOG.warn("No svg icon for action {}", action.getActionId());
            } else {
                // Example: icon name "save" gives "/images/config-workflow/save_inv"; a blank name
                // gives an empty path and a warning.
                svgIconPath = "/images/config-workflow/".concat(svgIconName).concat("_inv");
                LOG.debug("Load svg icon {}", svgIconPath);
            }
            // Example: a step named "Start" gives the key "WORKFLOW_config_Start", since
            // Enum.name() returns the constant name.
            final StringBuilder key = new StringBuilder(EnumScreenUID.WORKFLOW.name()).append("_config_").append(action.getStep().getStepName());
            // Localised text is preferred when the command has one; otherwise the plain text is
            // used.
            if (action.getI18nText() == null) {
                actionButton = NavigationBar.INSTANCE.addToMenu(key.toString(), action.getText(), svgIconPath, action.getNavigationEnum(), handler);
            } else {
                actionButton = NavigationBar.INSTANCE.addToMenu(key.toString(), action.getI18nText(), svgIconPath, action.getNavigationEnum(), handler);
            }
            actionButton.setId("commandbar-button-" + id);
            // The command's properties drive enablement and visibility from now on; while bound,
            // setting these button properties directly throws.
            actionButton.disableProperty().bind(action.getDisableProperty());
            actionButton.visibleProperty().bind(action.getVisibleProperty());

            actionButton.getLabel().setWrapText(true);
        }
    }

    /**
     * Replaces the bean's current step with a fresh instance of the named class, which needs an
     * accessible no-argument constructor. Every failure is logged and rethrown as
     * WorkflowException, and the current step is left unchanged in that case.
     */
    @SuppressWarnings("unchecked")
    private void loadStepClass(final String stepClassName) throws WorkflowException {
        final String clazzName = stepClassName;

        try {
            // asSubclass throws ClassCastException when the loaded class does not extend
            // AbstractStep, which the second catch handles.
            final Class<? extends AbstractStep> clazz = (Class<? extends AbstractStep>) Class.forName(clazzName).asSubclass(AbstractStep.class);
            getWorkflowBean().setCurrentAbstractStep(clazz.newInstance());
        } catch (final ClassNotFoundException e) {
            LOG.error("Class {} was not found.", clazzName, e);
            throw new WorkflowException(e);
        } catch (final ClassCastException e) {
            LOG.error("Class {} was loaded but is not a subclass of AbstractStep.", clazzName, e);
            throw new WorkflowException(e);
        } catch (InstantiationException | IllegalAccessException reflectiveException) {
            LOG.error("Class {} was loaded, but instance creation failed.", clazzName, reflectiveException);
            throw new WorkflowException(reflectiveException);
        }
    }

    /**
     * Null or empty gives DEFAULT. Any other value must match a constant name exactly, because
     * valueOf throws IllegalArgumentException for an unknown name, and that exception leaves
     * enterStep.
     */
    private static EnumNavigationButtonClass getNavigationStyle(final String navigationButtonClass) {
        EnumNavigationButtonClass navigationStyle;
        if (StringUtils.isNotEmpty(navigationButtonClass)) {
            navigationStyle = EnumNavigationButtonClass.valueOf(navigationButtonClass);
            if (navigationStyle != null) {
                return navigationStyle;
            }
        }
        navigationStyle = EnumNavigationButtonClass.DEFAULT;
        return navigationStyle;
    }

    /**
     * @return the currentAbstractStep
     */
    protected final AbstractStep getCurrentAbstractStep() {
        return getWorkflowBean().getCurrentAbstractStep();
    }

    @Override
    public String getHelpSection() {
        // Before any step is loaded this returns "WorkflowManager"; afterwards it returns the
        // step's own section, which may be null.
        return getWorkflowBean().getCurrentAbstractStep() == null ? "WorkflowManager" : getWorkflowBean().getCurrentAbstractStep().getStepHelpSection();
    }

    @Override
    public BorderPane getNavigationMain() {
        // Null until init has run.
        return rootNode;
    }

    @Override
    @Deprecated
    public EnumScreenUID getScreenUID() {
        return EnumScreenUID.WORKFLOW;
    }

    public Step getStepFromId(final String stepIdArg) {
        final String stepId = stepIdArg;
        return getWorkflowBean().getWorkflowElts().get(stepId);
    }

    /**
     * Pops the current entry and keeps its session, then targets the new top of the stack. With a
     * runner class the transition is handed to a modal progress dialog; without one the target is
     * entered synchronously.
     */
    private void goBackStep(final Step stepArg, final Action.Back backArg) {
        final Step fromStep = stepArg;
        final Action.Back back = backArg;

        final StepStack stepStack = getWorkflowBean().getStepStack();
        // An empty stack only logs; nothing is popped and no listener is told.
        if (stepStack.isEmpty()) {
            LOG.error("Could not go back");
        } else {
            final Session oldSession = stepStack.pop().getElt2();
            final Step toStep = stepStack.getTopStep();

            try {
                if (StringUtils.isNotBlank(back.getRunnerClass())) {
                    // Asynchronous behaviour defined
                    final AbstractWorkflowModalProgressDialogRunner runner = createRunner(back.getRunnerClass());

                    // If the runner cannot be created, createRunner has already logged it and the
                    // back action does nothing further, although the stack has already been
                    // popped.
                    if (runner != null) {
                        runner.init(fromStep, toStep, oldSession, this);
                        UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner).execute());
                    }
                } else {
                    // Synchronous behaviour
                    goToStep(toStep);
                }
            } catch (final WorkflowException e) {
                LOG.error("Cannot enter step {}", toStep.getStepUID(), e);
            }
        }
    }

    /**
     * Enters a step with its XML parameters; a null step is ignored. A later parameter with a
     * repeated name overwrites the earlier one, and ConcurrentHashMap throws NullPointerException
     * for a null name or value.
     */
    public void goToStep(final Step stepArg) throws WorkflowException {
        final Step step = stepArg;
        if (step != null) {
            final Map<String, String> params = new ConcurrentHashMap<>();
            for (final Parameter param : step.getParameters()) {
                params.put(param.getName(), param.getValue());
            }
            enterStep(step, params);

            // Update listener
            if (getWorkflowBean().hasListener()) {
                getWorkflowBean().getListener().notifyChangeStep(step.getStepUID());
            }
        }
    }

    /**
     * Resolves one XML action. Exit clears the stack and sends a null step change followed by
     * workflow end. Back goes through goBackStep. An empty goTo list only logs. One target is
     * entered directly or through its runner. For several targets the explicit toStep wins;
     * otherwise the choice comes from the current step's multi-step command.
     */
    private void goToStep(final Step stepArg, final Action actionArg, final Action.GoToStep toStepArg) {
        final Step fromStep = stepArg;
        final Action toAction = actionArg;
        final Action.GoToStep toStep = toStepArg;

        try {
            if (toAction.getExit() != null) {
                LOG.info("Worflow ends normaly...");
                // After the stack is cleared, nothing is re-entered here; a new run needs reset.
                getWorkflowBean().getStepStack().clear();

                if (getWorkflowBean().hasListener()) {
                    getWorkflowBean().getListener().notifyChangeStep(null);
                    getWorkflowBean().getListener().notifyWorklowEnd();
                }
            } else if (toAction.getBack() != null) {
                goBackStep(fromStep, toAction.getBack());
            } else if (toAction.getGoToStep() == null || toAction.getGoToStep().isEmpty()) {
                LOG.error("Cannot go to Step because action does not define any next step");
            } else if (toAction.getGoToStep().size() == 1) {
                final Action.GoToStep nextStep = toAction.getGoToStep().get(0);
                if (nextStep != null) {
                    final Step next = getWorkflowBean().getWorkflowElts().get(nextStep.getStepUID());
                    if (StringUtils.isNotBlank(nextStep.getRunnerClass())) {
                        goToStepAsync(fromStep, next, nextStep.getRunnerClass());
                    } else {
                        goToStep(next);
                    }
                }
            } else if (toAction.getGoToStep().size() > 1) {
                Step nextStep = null;
                Action.GoToStep nextGoToStep = toStep;
                if (toStep == null) {
                    final AbstractWorkflowAction abstractAction = getWorkflowBean().getCurrentAbstractStep().getAction(toAction.getName());
                    if (abstractAction == null) {
                        LOG.error("Action {} not found.", toAction.getName());
                    } else if (abstractAction instanceof GoToNextMultiStepCommand) {
                        nextStep = ((GoToNextMultiStepCommand) abstractAction).getNextStep();
                    }
                } else {
                    nextStep = getWorkflowBean().getWorkflowElts().get(toStep.getStepUID());
                }

                // When the target came from the command, the matching GoToStep entry is found by
                // UID so its runner class can be read. Example: next step "B" among targets "A",
                // "B" selects the second entry.
                if (nextStep != null && nextGoToStep == null) {
                    for (final Action.GoToStep goToStep : toAction.getGoToStep()) {
                        if (StringUtils.equals(goToStep.getStepUID(), nextStep.getStepUID())) {
                            nextGoToStep = goToStep;
                            break;
                        }
                    }
                }

                if (nextStep != null && nextGoToStep != null) {
                    if (StringUtils.isNotBlank(nextGoToStep.getRunnerClass())) {
                        goToStepAsync(fromStep, nextStep, nextGoToStep.getRunnerClass());
                    } else {
                        goToStep(nextStep);
                    }
                }
            }
        } catch (final WorkflowException e) {
            LOG.error("Cannot go to next step.", e);
        }
    }

    /**
     * Finds, in fromStep, the first action with the given name whose goTo list contains toStep's
     * UID, then dispatches it with that entry. If none matches, it only logs.
     */
    public void goToStep(final Step stepArg, final Step toStepArg, final String fromActionNameArg) {
        final Step fromStep = stepArg;
        final Step toStep = toStepArg;
        final String fromActionName = fromActionNameArg;

        Action toAction = null;
        Action.GoToStep toGoToStep = null;

        boolean found = false;
        for (final Action action : fromStep.getActions()) {
            if (StringUtils.equals(action.getName(), fromActionName) && action.getGoToStep() != null) {
                for (final Action.GoToStep goToStep : action.getGoToStep()) {
                    if (!found && StringUtils.equals(goToStep.getStepUID(), toStep.getStepUID())) {
                        toAction = action;
                        toGoToStep = goToStep;
                        found = true;
                    }
                }
            }
            if (found) {
                break;
            }
        }
        if (toAction == null) {
            LOG.error("No action found to go from step {} to step {}", fromStep.getStepUID(), toStep.getStepUID());
        } else {
            goToStep(fromStep, toAction, toGoToStep);
        }
    }

    /**
     * The action is searched on the step at the top of the stack, not on fromStep. The loop does
     * not stop at the first match, so every action with that name is dispatched with no explicit
     * target.
     */
    public void goToStep(final Step stepArg, final String toActionNameArg) {
        final Step fromStep = stepArg;
        final String toActionName = toActionNameArg;

        final Step currentStep = getWorkflowBean().getStepStack().getTopStep();
        if (currentStep != null) {
            for (final Action toAction : currentStep.getActions()) {
                if (StringUtils.equals(toActionName, toAction.getName())) {
                    goToStep(fromStep, toAction, null);
                }
            }
        }
    }

    /**
     * Starts a runner-driven transition; if the runner class cannot be created, nothing happens at
     * all. The stack handling depends on where the target already sits.
     */
    private void goToStepAsync(final Step stepArg, final Step toStepArg, final String runnerClassArg) {
        final Step fromStep = stepArg;
        final Step toStep = toStepArg;
        final String runnerClass = runnerClassArg;

        final AbstractWorkflowModalProgressDialogRunner runner = createRunner(runnerClass);

        if (runner != null) {

            final StepStack stepStack = getWorkflowBean().getStepStack();
            // Looping onto the step already on top: the runner is initialised without a session
            // and nothing is pushed.
            if (StringUtils.equals(stepStack.getTopStep().getStepUID(), toStep.getStepUID())) {
                // looping
                runner.init(fromStep, toStep, this);
            } else if (stepStack.indexOf(toStep) == -1) {
                // A step not yet on the stack is pushed before the runner is initialised without a
                // previous session.
                stepStack.push(toStep);
                runner.init(fromStep, toStep, this);
            } else {
                // For a step already deeper in the stack, the top session is read before the push
                // so the runner receives the session of the step being left.
                final ISession oldSession = stepStack.getTopSession();
                runner.init(fromStep, toStep, oldSession, this);
                stepStack.push(toStep);
            }

            // The dialog is created and executed later on the UI thread, so this method returns
            // before the runner runs.
            UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner).execute());
        }
    }

    /**
     * The runner class name is prefixed with the bean's root package, just like step classes.
     * Every failure is logged and null is returned, and callers treat null as "do nothing".
     */
    @SuppressWarnings("unchecked")
    private final AbstractWorkflowModalProgressDialogRunner createRunner(final String runnerClassNameArg) {
        final String runnerClassName = runnerClassNameArg;
        try {
            // Try to load
            final Class<? extends AbstractWorkflowModalProgressDialogRunner> runnerClazz =
                    (Class<? extends AbstractWorkflowModalProgressDialogRunner>) Class.forName(getWorkflowBean().getRootPackage() + runnerClassName)
                            .asSubclass(AbstractWorkflowModalProgressDialogRunner.class);
            return runnerClazz.newInstance();
        } catch (final ClassNotFoundException e) {
            LOG.error("Requested runner class {} was not found.", runnerClassName, e);
        } catch (final ClassCastException e) {
            LOG.error("Requested runner class {} is not a subclass of {}", runnerClassName, AbstractInitializeConfigurationUiRunner.class.getSimpleName(), e);
        } catch (InstantiationException | IllegalAccessException e) {
            LOG.error("Cannot create new instance of runner clazz.", e);
        }
        return null;
    }

    /**
     * @return the hasListener
     */
    protected final boolean hasListener() {
        return getWorkflowBean().hasListener();
    }

    @Override
    public void init() {
        // init builds the layout: rootNode centers the scroll pane, the scroll pane wraps
        // innerBorderPane, and a fixed-height HBox fills the header slot.
        innerBorderPane = new BorderPane();

        centerScrollPane = new ScrollPane();
        centerScrollPane.setFitToHeight(true);
        centerScrollPane.setFitToWidth(true);
        centerScrollPane.setContent(innerBorderPane);

        rootNode = new BorderPane();
        rootNode.setPadding(INSETS_SCROLL);
        rootNode.getStyleClass().add("main-container-widget");
        rootNode.setCenter(centerScrollPane);
        rootNode.setLeft(null);

        final HBox hBox = new HBox();
        hBox.setPrefHeight(PREF_HEIGHT);
        innerBorderPane.setTop(hBox);
    }

    /**
     * Copies the argument, so later changes to the caller's map are not seen; a null argument
     * makes putAll throw NullPointerException.
     */
    protected void initWorkflow(final Map<String, Object> initialSessionParametersArg) {
        final Map<String, Object> temp = new HashMap<>();
        temp.putAll(initialSessionParametersArg);

        this.initialSessionParameters = Collections.unmodifiableMap(temp);
    }

    @Override
    public boolean onLeave(final EnumScreenUID uid, final Map<String, Object> params) {
        return false;
    }

    /**
     * Open first workflow step.
     *
     * @throws WorkflowException
     */
    @Override
    public void reset() throws WorkflowException {
        // The stack is cleared and the entry step pushed first, so the initial parameters land in
        // that step's writable session before the step is entered.
        getWorkflowBean().getStepStack().clear();
        final Step firstStep = getWorkflowBean().getWorkflowElts().get(getWorkflowBean().getEntryPoint());
        final ISessionWritable firstSession = getWorkflowBean().getStepStack().push(firstStep);
        for (final Map.Entry<String, Object> entry : initialSessionParameters.entrySet()) {
            firstSession.setObject(entry.getKey(), entry.getValue());
        }

        // The previous step's left bar, center and header are removed before the first step is
        // entered; setCenter with true restores the scroll container.
        setLeft(null);
        setCenter(null, true);
        setHeader(null);

        goToStep(firstStep);
    }

    public void restartWorkflow() throws WorkflowException {
        // The current listener is kept; reset then restarts from the entry point.
        getWorkflowBean().setListener(getWorkflowBean().getListener());
        reset();
    }

    /**
     * With scrolling, the node goes into innerBorderPane under the header and the scroll pane
     * becomes rootNode's center. Without scrolling, the node replaces the scroll pane directly, so
     * the header held in innerBorderPane is not shown.
     */
    private void setCenter(final Node centerNode, final boolean scrollContainerNeeded) {
        final Node center = centerNode;

        if (scrollContainerNeeded) {
            rootNode.setPadding(INSETS_SCROLL);
            rootNode.setCenter(centerScrollPane);
            innerBorderPane.setCenter(center);
        } else {
            rootNode.setPadding(INSETS_RAW);
            rootNode.setCenter(center);
        }
    }

    private void setHeader(final Node headerNode) {
        final Node header = headerNode;
        // This replaces the top slot, including the placeholder HBox from init; null leaves the
        // slot empty.
        innerBorderPane.setTop(header);
    }

    /**
     * Each non-null left node gets a new scroll pane and VBox, 265 wide with 2 of right padding;
     * null removes the left bar.
     */
    private void setLeft(final Node leftNode) {
        final Node left = leftNode;
        if (left == null) {
            rootNode.setLeft(null);
        } else {
            final ScrollPane leftScrollPane = new ScrollPane();
            leftScrollPane.fitToHeightProperty().set(true);

            final VBox leftVBox = new VBox();
            leftScrollPane.setContent(leftVBox);
            leftVBox.setPadding(new Insets(0, INSET_TOP_BOTTOM, 0, 0));
            leftVBox.setPrefWidth(265);
            leftVBox.getChildren().clear();
            leftVBox.getChildren().add(left);

            rootNode.setLeft(leftScrollPane);
        }
    }

    /**
     * The listener is set before reset so it hears the first step change; init and initWorkflow
     * must already have run.
     */
    public void startWorkflow(final IWorkflowListener listenerArg) throws WorkflowException {
        final IWorkflowListener lsnr = listenerArg;
        getWorkflowBean().setListener(lsnr);
        reset();
    }
}
