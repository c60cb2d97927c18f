/*
 * Drives the configuration screen as one workflow manager built from the configuration workflow
 * XML resource: init seeds a test-mode session flag, and entering the screen starts the workflow.
 * The current step is then treated as a list view that can receive a shortcut preselection and run
 * named actions requested through session parameters. Other code uses the file-chooser helpers,
 * which hand a dialog runnable to the UI thread and block the calling thread on a latch until a
 * result or IOException is available. One header pane, shared by init, exit and the licence
 * methods, shows licence details or stays hidden.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.FileDialogRunnableSaveFile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.FileDialogRunnableSelectDirectory;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.FileDialogRunnableSelectFile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.IWorkflowListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.WorkflowException;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.SubViewList;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigurationController extends AbstractWorkflowManager implements IWorkflowListener {

    /**
     * Keys read by onAfterEnter; the three open flags must map to Boolean values and the
     * preselection key to a Long, or the casts there throw ClassCastException.
     */
    public static final String PARAM_OPENCONFIG = "OpenConfig";
    public static final String PARAM_OPENHIGHRESOLUTION_TESTMODE = "OpenHighresolutionTestmode";
    public static final String PARAM_OPEN_EXPORT_ALL_LOGS = "OpenExportAllLogs";
    public static final String PARAM_PRESELECTION = "shortcutID";

    private static final Logger LOG = LoggerFactory.getLogger(ConfigurationController.class);

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final ConfigurationController INSTANCE = new ConfigurationController();

    /**
     * Copied into the session as testMode only when init builds its parameter map, so a change
     * reaches the workflow at the next init.
     */
    private boolean testUiEnabled;

    /**
     * Returned by getNavigationHeader and toggled by showLicenseDetails, clearTopNavigation, init
     * and exit.
     */
    private final BorderPane header = new BorderPane();

    private ConfigurationController() {
        super("/workflow/configuration/config-workflow.xml");
    }

    public boolean isTestUiEnabled() {
        return testUiEnabled;
    }

    public void setTestUiEnabled(boolean testUiEnabled) {
        this.testUiEnabled = testUiEnabled;
    }
    
    @Override
    public EnumScreenUID getScreenUID() {
        return EnumScreenUID.CONFIGURATION;
    }

    @Override
    public void init() {
        final Map<String, Object> initialSessionParameters = new ConcurrentHashMap<>();
        // Session parameters are in place before initWorkflow runs, and the base init follows only
        // after the workflow is initialised.
        initialSessionParameters.put("testMode", isTestUiEnabled());

        // Every init hides the header, so licence details from an earlier visit are not shown
        // again until showLicenseDetails runs.
        header.setVisible(false);

        super.initWorkflow(initialSessionParameters);
        super.init();
    }
    
    @Override
    public void notifyChangeStep(String stepName) {
        LOG.info("notifyChangeStep");
    }

    @Override
    public void notifyWorklowEnd() {
        LOG.info("notifyWorklowEnd");
    }

    @Override
    public void onAfterEnter(final Map<String, Object> sessionParameters) {
        try {
            super.startWorkflow(this);
        }
        catch (final WorkflowException e) {
            // A start failure is only logged; the code below still reads the current step.
            LOG.error("Cannot start workflow.", e);
        }
        // The current step is cast to SubViewList, so any other step type here throws
        // ClassCastException.
        final SubViewList listView = (SubViewList) getCurrentAbstractStep();

        // preselection through shortcut
        if ((sessionParameters != null) && sessionParameters.containsKey(PARAM_PRESELECTION)) {
            // Requires a Long value; an Integer stored under this key fails the cast.
            final long index = ((Long) sessionParameters.get(PARAM_PRESELECTION)).longValue();
            listView.applyPreselection(index);
        }
        // trigger requested actions
        if (sessionParameters != null) {
            final boolean openHighresolutionTestmode = sessionParameters.containsKey(PARAM_OPENHIGHRESOLUTION_TESTMODE)
                    && (boolean) sessionParameters.get(PARAM_OPENHIGHRESOLUTION_TESTMODE);
            final boolean openExportAllLogs = sessionParameters.containsKey(PARAM_OPEN_EXPORT_ALL_LOGS)
                    && (boolean) sessionParameters.get(PARAM_OPEN_EXPORT_ALL_LOGS);
            // High-resolution test mode takes precedence over opening the configuration: with both
            // flags true only highResolutionTestsAction runs, while the log export flag is
            // independent and can run alongside either.
            final boolean openConfig = !openHighresolutionTestmode && sessionParameters.containsKey(PARAM_OPENCONFIG)
                    && (boolean) sessionParameters.get(PARAM_OPENCONFIG);
            if (openHighresolutionTestmode) {
                // Each requested action is looked up by name on the current step and executed
                // immediately.
                @SuppressWarnings("rawtypes")
                final AbstractWorkflowAction configureAction = getCurrentAbstractStep().getAction("highResolutionTestsAction");
                configureAction.execute();
            }
            if (openExportAllLogs) {
                @SuppressWarnings("rawtypes")
                final AbstractWorkflowAction configureAction = getCurrentAbstractStep().getAction("exportAllLogMemoryAction");
                configureAction.execute();
            }
            if (openConfig) {
                @SuppressWarnings("rawtypes")
                final AbstractWorkflowAction configureAction = getCurrentAbstractStep().getAction("configureAction");
                configureAction.execute();
            }
        }
    }

    @Override
    public void onBeforeEnter(final Map<String, Object> sessionParameters) {
        // Sets the breadcrumb title and icon path before the screen is shown.
        CrumbsBar.INSTANCE.setLocation(EnumI18nHome.CONFIG_TITLE, "/images/menu/home/config");
    }

    public File openDirectoryChooser(final String dialogTitle) throws IOException {
        // The calling thread waits until the latch handed to the runnable reaches zero.
        final CountDownLatch latch = new CountDownLatch(1);
        final FileDialogRunnableSelectDirectory runnable = new FileDialogRunnableSelectDirectory(latch, dialogTitle, ControllerHelper.INSTANCE.getMainController().getWindow());
        UiThreadUtil.INSTANCE.runLater(runnable);

        try {
            // If interrupted, the flag is restored and the method goes on to return whatever
            // result the runnable holds at that moment.
            latch.await();
        }
        catch (final InterruptedException e) {
            LOG.info(e.getMessage());
            Thread.currentThread().interrupt();
        }

        // An IOException captured by the runnable while showing the dialog is rethrown on the
        // caller's thread.
        if (runnable.getException() != null) {
            throw runnable.getException();
        }
        return runnable.getResult();
    }

    public File openFileChooserSave(final String dialogTitle, final String defaultFileName, final String filterDesc, final String... statements) throws IOException {
        // Same latch handshake as openDirectoryChooser, with the default file name and the filter
        // description and patterns passed to the save dialog.
        final CountDownLatch latch = new CountDownLatch(1);
        final FileDialogRunnableSaveFile runnable = new FileDialogRunnableSaveFile(
                latch,
                dialogTitle,
                defaultFileName,
                filterDesc,
                statements,
                ControllerHelper.INSTANCE.getMainController().getWindow());
        UiThreadUtil.INSTANCE.runLater(runnable);

        try {
            latch.await();
        }
        catch (final InterruptedException e) {
            LOG.info(e.getMessage());
            Thread.currentThread().interrupt();
        }

        if (runnable.getException() != null) {
            throw runnable.getException();
        }
        return runnable.getResult();
    }

    public File openFileChooserSelect(final String dialogTitle, final String filterDesc, final String... statements) throws IOException {
        // Same latch handshake for selecting an existing file matching the given filter.
        final CountDownLatch latch = new CountDownLatch(1);
        final FileDialogRunnableSelectFile runnable = new FileDialogRunnableSelectFile(
                latch,
                dialogTitle,
                filterDesc,
                statements,
                ControllerHelper.INSTANCE.getMainController().getWindow());
        UiThreadUtil.INSTANCE.runLater(runnable);

        try {
            latch.await();
        }
        catch (final InterruptedException e) {
            LOG.info(e.getMessage());
            Thread.currentThread().interrupt();
        }

        if (runnable.getException() != null) {
            throw runnable.getException();
        }
        return runnable.getResult();
    }

    @Override
    public void refresh(final Locale locale) {

    }

    @Override
    public void handleEscape() {

    }

    @Override
    public Node getNavigationHeader() {
        return header;
    }

    @Override
    public void exit() {
        // Hides the header before switching to the home screen through the UI thread helper.
        header.setVisible(false);
        UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME));
    }

    public void showLicenseDetails(final String details) {
        boolean licenceVisibility = true;
        final HBox controlPane = new HBox();
        controlPane.setSpacing(10d);
        controlPane.setPadding(new Insets(2));
        controlPane.setAlignment(Pos.CENTER_LEFT);
        final List<Node> children = controlPane.getChildren();
        // Null details only hide the header and leave its previous centre in place.
        if (details == null) {
            licenceVisibility = false;
            header.setVisible(licenceVisibility);
        }
        else {
            // Otherwise a new row holding the details label replaces the header centre and the
            // header becomes visible.
            final Label licenseDetailsLbl = new Label(details.toString());
            children.add(licenseDetailsLbl);
            header.setCenter(controlPane);
            header.setVisible(licenceVisibility);
        }
    }

    public void clearTopNavigation() {
        header.setVisible(false);
    }
}
