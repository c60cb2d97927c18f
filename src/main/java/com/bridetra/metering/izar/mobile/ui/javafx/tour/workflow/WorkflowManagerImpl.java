/*
 * Runs the tour workflow described by an XML resource that the eager singleton parses at class
 * load into a map of steps keyed by step UID. leave() matches an action name on the current step
 * and either moves to that action's target step or ends the workflow. goToStep turns the step's
 * parameters into a map and passes it to enter(), which creates or reuses an AbstractStep by class
 * name, binds it to this manager and the shared Session, and updates the right menu and the help
 * section. The screen lifecycle order matters: init() builds the layout and navRight, onAfterEnter
 * starts currentStep, and reset() rewinds currentStep to the entry point without entering it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ITourEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.IWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.Session;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.ManualReadOut;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.ReadOutStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step.TakeAPhotoAction;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.schemas.services.workflow.v1r0.Action;
import com.bridetra.metering.izar.schemas.services.workflow.v1r0.Parameter;
import com.bridetra.metering.izar.schemas.services.workflow.v1r0.Step;
import com.bridetra.metering.izar.schemas.services.workflow.v1r0.Workflow;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class WorkflowManagerImpl implements IWorkflowManager, IWorkflowListener {

    private static final Logger LOG = LoggerFactory.getLogger(WorkflowManagerImpl.class);
    /**
     * Created eagerly, so the workflow XML is parsed when the class is first loaded, before any
     * screen uses it.
     */
    public static final WorkflowManagerImpl INSTANCE = new WorkflowManagerImpl();

    private IWorkflowListener listener;
    private AbstractStep currentAbstractStep;
    private BorderPane rootNode;
    private WorkflowManagerNavRight navRight;
    private BorderPane headerBorder;

    private ScrollPane scrollRightVBox;
    private final Session session = new Session();
    /**
     * Cache of step instances by class name; only ManualReadOut instances are stored, so every
     * other step class gets a fresh instance on each enter.
     */
    Map<String, AbstractStep> loadedSteps = new HashMap<>();
    /**
     * Filled once by the constructor and read by leave() and reset() to resolve step UIDs.
     */
    private final Map<String, Step> worflowElts = new ConcurrentHashMap<>();
    private ITourEventListener tourEventListener;
    /**
     * Names passed to leave() are appended here; onLeave treats a non-empty list as proof that
     * steps were visited and resets the workflow.
     */
    public List<String> lastSteps = new ArrayList<>();
    private String entryPoint;
    /**
     * Null when no step is active or after an exit action; leave() then does nothing.
     */
    private Step currentStep;

    /**
     * has to be private, because of singleton
     */
    private WorkflowManagerImpl() {
        // Only IOException is caught; if it occurs, entryPoint stays null and the step map stays
        // empty, so reset() sets currentStep to null and onAfterEnter starts nothing.
        try (InputStream inputStream = getClass().getResourceAsStream("/workflow/tour/tour-workflow.xml")) {
            Workflow workflow = DefaultSerializerDeserializer.getPojoFromXML(Workflow.class, inputStream);
            entryPoint = workflow.getEntryPoint().getStepUID();
            // A duplicate step UID overwrites the earlier entry, so the last definition wins.
            for (Step step : workflow.getStep()) {
                worflowElts.put(step.getStepUID(), step);
            }
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * return Session.
     * 
     * @return the session
     */
    public Session getSession() {
        return session;
    }

    /**
     * Returns the current step.
     * 
     * @return Step
     */
    public Step getCurrentStep() {
        return currentStep;
    }

    @Override
    public WorkflowManagerNavRight getNavRight() {
        return navRight;
    }

    @Override
    public List<String> getLastSteps() {
        return lastSteps;
    }

    /** {@inheritDoc} */
    @Override
    public BorderPane getHeaderBorder() {
        return headerBorder;
    }

    public ITourEventListener getTourEventListener() {
        return tourEventListener;
    }

    public void setTourEventListener(ITourEventListener tourEventListener) {
        this.tourEventListener = tourEventListener;
    }

    /** {@inheritDoc} */
    @Override
    public void changeViewParams(Map<String, Object> params) {
        // Nothing to do here.
    }

    /** {@inheritDoc} */
    @Override
    public void destroy() {
        listener = null;
        // A missing flag reads as null, which BooleanUtils.toBoolean turns into false.
        boolean isNewDeviceWorkflow = BooleanUtils.toBoolean(session.get("newDeviceWorkflow"));
        if (isNewDeviceWorkflow) {
            // Remove the temporary device created by the new-device workflow.
            String newDeviceUuid = session.get("newDeviceUuid");
            // The UUID must be read before the session is cleared below, or it would be lost.
            WorkflowUtils.INSTANCE.removeTempMeteringPoint(newDeviceUuid, null);
        }
        // Reset all session data
        session.clear();

        // Show a popup on battery critical state
        INativeService nativeService = ServicesImpl.INSTANCE.getNativeService();
        // Skipped entirely when no native service is available.
        if ((nativeService != null) && (nativeService.getBatteryFlag() == EnumBatteryFlag.CRITICAL)) {
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            // The controller is captured first, and the navigation and message box are posted
            // through runInUi so they run on the JavaFX thread.
            UiThreadUtil.INSTANCE.runInUi(() -> {
                mainController.goToScreen(EnumScreenUID.TOUR);
                mainController.showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_HEADER_TEXT),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_CRITICAL_NAVIGATION_DESC_TEXT), null);
            });
        }
    }

    /**
     * Enter a step.
     * 
     * @param clazzName
     *        class name of step.
     * @param params
     *        parameters if necessary
     * @throws WorkflowException
     *         WorkflowException
     */
    public void enter(String clazzName, Map<String, String> params) throws WorkflowException {
        try {
            // A cached instance is reused but still re-initialised below, so its state is rebound
            // to the current session.
            if (loadedSteps.containsKey(clazzName)) {
                currentAbstractStep = loadedSteps.get(clazzName);
            } else {
                // asSubclass throws ClassCastException for a class that is not an AbstractStep,
                // and newInstance needs a public no-arg constructor; both failures end up wrapped
                // in the catch below.
                Class<? extends AbstractStep> clazz = Class.forName(clazzName).asSubclass(AbstractStep.class);
                currentAbstractStep = clazz.newInstance();
                if (currentAbstractStep instanceof ManualReadOut) {
                    loadedSteps.put(clazzName, currentAbstractStep);
                }
            }
            // init must precede enter so the step has the manager and session before it reads
            // parameters.
            if (currentAbstractStep != null) {
                currentAbstractStep.init(this, session);
                currentAbstractStep.enter(params);
                LOG.info("Enter step {}.", currentAbstractStep.getClass().getSimpleName());

                // Update menu visibility
                navRight.setCurrentAbstractStep(currentAbstractStep);

                // Inject step context
                if (currentAbstractStep.getStepHelpSection() == null) {
                    LOG.error("No context available for step {}.", currentAbstractStep.getClass().getSimpleName());
                } else {
                    // The help section is pushed only when a main controller exists.
                    IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                    if (mainController != null) {
                        mainController.setHelpSection(currentAbstractStep.getStepHelpSection());
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null navRight before initialize() has run, is rethrown as a
            // WorkflowException.
            throw new WorkflowException(ex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getHelpSection() {
        // Returns the fixed key "WorkflowManager" before any step has been entered.
        return currentAbstractStep == null ? "WorkflowManager" : currentAbstractStep.getStepHelpSection();
    }

    /** {@inheritDoc} */
    @Override
    public BorderPane getNavigationMain() {
        return rootNode;
    }

    /** {@inheritDoc} */
    @Override
    public Node getNavigationHeader() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public EnumScreenUID getScreenUID() {
        return EnumScreenUID.WORKFLOW;
    }

    /**
     * Returns the live internal map, so callers can change the workflow definition.
     */
    @Deprecated
    public Map<String, Step> getWorflowElts() {
        return worflowElts;
    }

    /**
     * Go to step defined in Workflow.
     * 
     * @param step
     *        step
     * @throws WorkflowException
     */
    private void goToStep(Step step) throws WorkflowException {
        if (step != null) {
            currentStep = step;
            // ConcurrentHashMap rejects nulls, so a parameter with a null name or value throws
            // NullPointerException here, outside enter's exception wrapping.
            final Map<String, String> params = new ConcurrentHashMap<>();
            for (Parameter parameter : step.getParameters()) {
                params.put(parameter.getName(), parameter.getValue());
            }
            // currentStep is already updated at this point, so if enter fails the manager still
            // points at the new step.
            enter(step.getStepClass(), params);

            // Listeners hear about the change only after enter succeeded; with the default
            // self-listener this is a no-op.
            if (listener != null) {
                listener.notifyChangeStep(step.getStepUID());
            }
        }
    }

    /**
     * Init method.
     */
    public void initialize() {
        // The scroll pane fills the center and wraps an empty inner pane, while the header pane
        // sits on top with a separator at its bottom.
        final ScrollPane scrollPage = new ScrollPane();
        final BorderPane innerBorderPane = new BorderPane();
        scrollPage.setContent(innerBorderPane);

        rootNode = new BorderPane();
        rootNode.setPadding(new Insets(2, 5, 2, 5));
        rootNode.getStyleClass().add("main-container-widget");
        rootNode.setCenter(scrollPage);
        scrollPage.setFitToHeight(true);
        scrollPage.setFitToWidth(true);

        // HEADER
        headerBorder = new BorderPane();
        rootNode.setTop(headerBorder);

        Separator sp = new Separator(Orientation.HORIZONTAL);
        headerBorder.setBottom(sp);

        // RightMenu
        if (navRight == null) {
            // navRight is created once and reused on later initialize calls; on the first call
            // currentAbstractStep is usually still null until enter() sets it.
            navRight = new WorkflowManagerNavRight(currentAbstractStep);
        } else {
            navRight.setCurrentAbstractStep(currentAbstractStep);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void init() {
        // Layout and navRight must exist before the workflow starts, because enter() and
        // onBeforeEnter use navRight.
        initialize();
        startWorkflow(this);
    }

    /**
     * Leave action to an other step.
     * 
     * @param actionName
     *        action name
     * @param lastStepName
     *        previous step name
     * @throws WorkflowException
     *         WorkflowException
     */
    @Override
    public void leave(String actionName, String lastStepName) throws WorkflowException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Go to ({}) and set last step name to {}.", actionName, StringUtils.defaultString(lastStepName, "NULL"));
        }

        if (lastStepName != null) {
            // The name is recorded even when no action matches below, so the list grows on every
            // call with a non-null name.
            lastSteps.add(lastStepName);
        }

        if (currentStep != null) {
            // Search next step
            for (Action action : currentStep.getActions()) {
                // The match ignores case and the first matching action wins because of the breaks;
                // an unknown action name leaves the workflow where it is.
                if (StringUtils.equalsIgnoreCase(actionName, action.getName())) {
                    if (action.getExit() == null) {
                        Action.GoToStep targetStep = action.getGoToStep();
                        if (targetStep != null) {
                            // A target UID missing from the map yields null, which goToStep
                            // ignores, so the current step stays active.
                            Step step = worflowElts.get(targetStep.getStepUID());
                            goToStep(step);
                        }
                        break;
                    } else {
                        LOG.info("Worflow ends normaly...");
                        // Clearing currentStep makes later leave() calls no-ops until reset()
                        // restores the entry step.
                        currentStep = null;
                        if (listener != null) {
                            listener.notifyChangeStep(null);
                            listener.notifyWorklowEnd();
                        }
                        break;
                    }
                }
            }

        }

    }

    /**
     * The manager registers itself as listener in init(), so these callbacks are deliberately
     * empty.
     */
    @Override
    public void notifyChangeStep(String stepUid) {
        // do nothing
    }

    @Override
    public void notifyWorklowEnd() {
        // do nothing
    }

    @Override
    public void onAfterEnter(Map<String, Object> params) {
        // INSTANCE is this same object, so this re-enables the cancel button on this manager's own
        // menu.
        INSTANCE.getNavRight().getNavRightButtonCancel().setDisable(false);
        // Start the current step
        try {
            // currentStep must already be set by reset() or an earlier step; with null nothing
            // starts, and failures are logged rather than propagated.
            goToStep(currentStep);
        } catch (WorkflowException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    @Override
    public void onBeforeEnter(Map<String, Object> params) {
        navRight.initMenu(EnumScreenUID.WORKFLOW.name());
    }

    @Override
    public boolean onLeave(EnumScreenUID nextScreenUid, Map<String, Object> params) {

        // The instanceof test already excludes null, and resetting the photo action runs on every
        // leave regardless of visited steps.
        if (currentAbstractStep != null && currentAbstractStep instanceof TakeAPhotoAction) {
            ((TakeAPhotoAction) currentAbstractStep).reset();
        }
        // Reset the workflow if steps have been visited.
        if (!lastSteps.isEmpty()) {
            try {
                // A failed reset is only logged so the screen change still proceeds.
                reset();
            } catch (WorkflowException e) {
                WorkflowManagerImpl.LOG.error("Cannot reset workflow.", e);
            }
        }

        return false;
    }

    /** {@inheritDoc} */
    @Override
    public void refresh(Locale locale) {
        // Nothing to do here.
    }

    @Override
    public void reset() throws WorkflowException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Reset workflow...");
        }
        // An active readout is stopped before the step state is dropped.
        if (currentAbstractStep != null && currentAbstractStep instanceof ReadOutStep) {
            ((ReadOutStep) currentAbstractStep).stopReadout();
        }
        // Rewinds to the entry step without entering it; onAfterEnter performs the actual start.
        currentStep = worflowElts.get(entryPoint);
        if (headerBorder != null) {
            // Clearing the children removes the separator too, so a new one is put back at the
            // bottom.
            headerBorder.getChildren().clear();
            headerBorder.setBottom(new Separator(Orientation.HORIZONTAL));
        }
        lastSteps.clear();
        // Unlike destroy(), which calls session.clear(), this calls session.reset().
        session.reset();
    }

    /** {@inheritDoc} */
    @Override
    public void handleEscape() {
        // Nothing to do here.
    }

    /**
     * Set right menu visibility.
     * 
     * @param value
     *        true to show, false otherwise
     */
    @Override
    public void setRightBarVisible(boolean value) {
        // Has no effect while scrollRightVBox is null.
        if (scrollRightVBox != null) {
            scrollRightVBox.setVisible(value);
        }
    }

    /**
     * entry point, to start the workflow.
     * 
     * @param statusListener
     *        instance of IWorkflowListener
     */
    public void startWorkflow(IWorkflowListener statusListener) {
        // init() passes this manager itself, and destroy() sets the listener back to null.
        this.listener = statusListener;
    }
}
