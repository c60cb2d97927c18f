/*
 * Shows a device's log in its own window, fed by one of two ILogConnection sources: history or
 * live. The button handlers open a connection with this object as the listener, and the connection
 * then calls onNewLine, onStreamEnd, onConnectionLost or onLoginFailed. Incoming lines are
 * buffered in logContent and flushed as Text nodes into the content box, and all widget changes
 * are queued through UiThreadUtil.runLater. While a stream runs, start, history and export are
 * disabled and stop is enabled; handleStop reverses this. The constructor wires the buttons, and
 * openLogView must be called to build and show the stage.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview.ILogConnection;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A class to view device log's in a new window.
 */
public final class LogViewerRDC implements ILogConnection.ILogViewer {

    private static final String BUTTON_STYLE = "button-std-light";
    private static final Logger LOG = LoggerFactory.getLogger(LogViewerRDC.class);

    // Buttons, texts and containers
    private static final char LF = "\n".charAt(0);

    private final HBox buttonBar = new HBox();
    private final TouchButton clear = new TouchButton();
    private final TouchButton readHistoyLog = new TouchButton();
    private final TouchButton start = new TouchButton();
    private final TouchButton stop = new TouchButton();
    private final TouchButton writeToFile = new TouchButton();
    private final Label followTailLabel = new Label();
    private final ToggleWidget toggleFollowTail = new ToggleWidget();
    private final VBox content = new VBox();
    private final ScrollPane scrollContent = new ScrollPane();
    /**
     * Mirrors the toggle's left button; appendToLog only scrolls to the end while this is true.
     */
    private boolean followTail = true;
    /**
     * Time of the last flush to the view; starting at 0 makes the first incoming line flush at
     * once.
     */
    private long oldTimeStamp = 0L;
    /**
     * Lines received but not yet shown; swapped for a new builder after each flush.
     */
    private StringBuilder logContent = new StringBuilder();
    /**
     * Added to content when the history log starts and removed again by handleStop.
     */
    private final IzarProgressIndicator progress = new IzarProgressIndicator();

    // Necessary references
    private final IConfigBeanDc netDcDevice;
    private final ILogConnection historyLogConnection;
    private final ILogConnection liveLogConnection;

    /**
     * Creates a log view window.
     * @param historyLogConnection The log stream function for the history log button.
     * @param liveLogConnection The log stream function for the live log button.
     * @param netDcDevice The device descriptor.
     */
    public LogViewerRDC(final ILogConnection historyLogConnection, final ILogConnection  liveLogConnection,
            final IConfigBeanDc netDcDevice) {
        this.netDcDevice = netDcDevice;
        this.historyLogConnection = historyLogConnection;
        this.liveLogConnection = liveLogConnection;
        this.clear.getStyleClass().add(BUTTON_STYLE);
        this.clear.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.TOUR_WGT_CLEAR));
        // Removes only the shown nodes and disables export; text still waiting in logContent is
        // kept and can appear on the next flush.
        this.clear.setOnAction(event -> {
            disableButton(true, writeToFile);
            content.getChildren().clear();
        });
        this.readHistoyLog.getStyleClass().add(BUTTON_STYLE);
        this.readHistoyLog.setText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumRdcLangData.LOG_START_HISTORY));
        // The view is emptied first so history output is not appended after earlier lines.
        this.readHistoyLog.setOnAction(event -> {
            content.getChildren().clear();
            disableButton(true, start, readHistoyLog, writeToFile);
            disableButton(false, stop);
            runHistoryLog();
        });
        this.start.getStyleClass().add(BUTTON_STYLE);
        this.start.setText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common", EnumLangData.READOUT_START_BUTTON));
        this.start.setOnAction(event -> {
            disableButton(true, readHistoyLog, start, writeToFile);
            disableButton(false, stop);
            startLiveLog();
        });
        this.stop.getStyleClass().add(BUTTON_STYLE);
        this.stop.setText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common", EnumLangData.READOUT_STOP_BUTTON));
        this.stop.setOnAction(event -> handleStop());
        // No stream is open yet, so stop starts out disabled.
        this.stop.setDisable(true);
        this.writeToFile.getStyleClass().add(BUTTON_STYLE);
        this.writeToFile.setText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumRdcLangData.LOG_WRITE_TO_FILE));
        // Every button, clear included, is disabled so the shown nodes stay unchanged while the
        // export thread reads them.
        this.writeToFile.setOnAction((event) -> {
            disableButton(true, clear, start, stop, readHistoyLog, writeToFile);
            exportToFile();
        });
        this.followTailLabel.setText(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumRdcLangData.FOLLOW_TAIL_LABEL));

        toggleFollowTail.addDefaultButtons("followTail");
        // Keeps followTail in step with the toggle; setting the left button on the next statement
        // matches the field's default of true.
        toggleFollowTail.selectedLeftButtonProperty().addListener((value, oldValue, newValue) -> {
            this.followTail = newValue;
        });
        toggleFollowTail.selectedLeftButtonProperty().set(true);
    }

    /**
     * Queues the change on the UI thread, so it can be called from connection or export threads;
     * the varargs let a handler switch a group of buttons in one call.
     */
    private void disableButton(final boolean disable, final Button... buttons) {
        UiThreadUtil.INSTANCE.runLater(() -> {
            for (final Button button : buttons) {
                button.setDisable(disable);
            }
        });
    }

    private void exportToFile() {
        ThreadUtils.INSTANCE.createThread(
                () -> {
                    // A null uid becomes empty, giving a default name such as "log__<millis>.log".
                    String macAddress = netDcDevice.getUid();
                    if (macAddress == null) {
                        macAddress = "";
                    }
                    final String defaultFileName = "log_" + macAddress  + "_" + System.currentTimeMillis() + ".log";
                    try {
                        final File destination = ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService()
                                .showFileSelectionDialog("Export", defaultFileName, "xlsx");
                        // A null file means the dialog returned no choice; nothing is written, but
                        // finally still re-enables the buttons.
                        if (destination != null) {
                            // If the file cannot be created, only a warning is logged and the
                            // write is still attempted.
                            if (!destination.exists() && !ServicesImpl.INSTANCE.getFileUtils()
                                    .createFile(destination)) {
                                LOG.warn("Could not create new file {}.", destination.getAbsolutePath());
                            }
                            final StringBuilder buffer = new StringBuilder();
                            // Each node's text gets one LF, so a node holding a batch of several
                            // lines is written as those lines with a single trailing LF.
                            for (final Node node : content.getChildren()) {
                                buffer.append(((Text) node).getText()).append(LF);
                            }
                            FileUtils.write(destination, buffer.toString(), StandardCharsets.UTF_8);
                        }
                    } catch (IOException e) {
                        LOG.error(e.getMessage());
                    } finally {
                        // Runs on success, cancel or error, and leaves stop disabled since no
                        // stream is running.
                        disableButton(false, clear, start, readHistoyLog, writeToFile);
                    }
                }
        ).start();


    }

    /**
     * Shared end-of-stream path for the stop button and the connection callbacks: it removes the
     * progress indicator, closes both connections and restores the idle button states.
     */
    private void handleStop() {
        UiThreadUtil.INSTANCE.runLater(() -> content.getChildren().remove(progress));
        stopHistoryLog();
        disableButton(false, start, readHistoyLog, writeToFile);
        disableButton(true, stop);
    }

    @Override
    public void onConnectionLost(final Exception e) {
        // The red message and handleStop run in one UI task, so the message is added before the
        // buttons reset.
        UiThreadUtil.INSTANCE.runLater(() -> {
            final Text errorMessage = new Text("Connection was closed.");
            errorMessage.setFill(Color.RED);
            content.getChildren().add(errorMessage);
            handleStop();
        });
    }

    @Override
    public void onLoginFailed() {
        // Same pattern as onConnectionLost, with a login message instead.
        UiThreadUtil.INSTANCE.runLater(() -> {
            final Text errorMessage = new Text("Login failed");
            errorMessage.setFill(Color.RED);
            content.getChildren().add(errorMessage);
            handleStop();
        });
    }

    @Override
    public void onNewLine(final String newLine) {
        final String clearLine;
        // Strips one trailing newline so every buffered line ends in exactly one '\n'; "abc\n" and
        // "abc" both become "abc\n", while "abc\n\n" keeps one blank line.
        if (newLine.endsWith("\n")) {
            clearLine = newLine.substring(0, newLine.length() - 1);
        } else {
            clearLine = newLine;
        }
        logContent.append(clearLine).append('\n');
        // Throttles UI updates: lines arriving within 100 ms of the last flush stay buffered. For
        // example, with flushes at t, lines at t+50 and t+120 are shown together by the second
        // call, and anything after that waits for a later line or onStreamEnd.
        if ((System.currentTimeMillis() - oldTimeStamp) > 100) {
            oldTimeStamp = System.currentTimeMillis();
            final String clearContent = logContent.toString();
            logContent = new StringBuilder();
            appendToLog(clearContent);
        }
    }

    private void appendToLog(final String clearContent) {
        UiThreadUtil.INSTANCE.runLater(() -> {
            // The scroll position is read before the new node is added, so "at the bottom" is
            // judged on the old layout; a gap under 20 to Vmax counts as at the bottom.
            final double curVmax = scrollContent.getVmax();
            final double curV = scrollContent.getVvalue();
            final Text text = new Text(clearContent);
            content.getChildren().add(text);
            LOG.debug("Content size {}", content.getChildren().size());
            if (Math.abs(curVmax - curV) < 20d && followTail) {
                // Queued as a separate UI task so the scroll runs after the task that added the
                // node.
                UiThreadUtil.INSTANCE.runLater(() -> scrollContent.setVvalue(1d));
            }
        });
    }

    @Override
    public void onStreamEnd() {
        // Flushes whatever the 100 ms throttle held back before the closing message, which itself
        // goes through onNewLine and its throttle.
        appendToLog(logContent.toString());
        logContent = new StringBuilder();
        onNewLine("Connection shut down.");
        handleStop();
        scrollContent.setVvalue(1d);
    }

    /**
     * Opens the window and starts the history log file on button press.
     */
    public void openLogView() {
        // The window title uses the uid of the history connection's remote host, not the
        // constructor's device.
        final IConfigBeanDc remoteHostDesc = historyLogConnection.getRemoteHostDesc();
        final Stage stage = new Stage();
        stage.setTitle(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumRdcLangData.LOG_VIEW_TITLE) + " " + remoteHostDesc.getUid());
        GridPane gridPane = new GridPane();
        gridPane.setPadding(new Insets(15, 15, 15, 15));
        gridPane.setHgap(10);
        gridPane.setVgap(10);

        gridPane.add(clear, 0, 0);
        gridPane.add(readHistoyLog, 1, 0);
        gridPane.add(start, 2, 0);
        gridPane.add(stop, 3, 0);
        gridPane.add(writeToFile, 4, 0);
        gridPane.add(followTailLabel, 5, 0);
        gridPane.add(toggleFollowTail, 6, 0);

        // A JavaFX node has one parent, so setTop later moves buttonBar out of container into the
        // border pane's top, keeping it fixed above the scrolling text.
        buttonBar.getChildren().addAll(gridPane);
        final VBox container = new VBox();
        container.getChildren().addAll(buttonBar, content);
        scrollContent.setContent(container);
        final BorderPane pane = new BorderPane();
        pane.setCenter(scrollContent);
        pane.setTop(buttonBar);
        // Fitting to the viewport makes the text box span the window width instead of its own
        // preferred width.
        scrollContent.setFitToHeight(true);
        scrollContent.setFitToWidth(true);

        // The 800 by 600 start size is also the stage's minimum size.
        final Scene myDialogScene = new Scene(pane, 800, 600);
        ThemeManager.INSTANCE.init(myDialogScene);
        stage.setScene(myDialogScene);
        stage.setMinHeight(600);
        stage.setMinWidth(800);
        // Closing the window closes both connections; any failure is only logged and the window
        // still closes.
        stage.setOnCloseRequest(event -> {
            try {
                historyLogConnection.close();
                liveLogConnection.close();
            } catch (final Exception ex) {
                LOG.warn("error in the stream", ex);
            }
        });
        stage.show();
    }

    private void runHistoryLog() {
        try {
            // The indicator is shown first so it is visible while the history streams; handleStop
            // removes it.
            content.getChildren().add(progress);
            // An open failure is only logged, and the buttons stay in the streaming state until
            // stop is pressed.
            historyLogConnection.open(this);
        } catch (IOException e) {
            LOG.error("Cannot open history log connection.", e);
        }
    }

    private void startLiveLog() {
        try {
            // Unlike the history path, no progress indicator is shown for the live stream.
            liveLogConnection.open(this);
        } catch (IOException e) {
            LOG.error("Cannot open live log connection.", e);
        }
    }

    private void stopHistoryLog() {
        try {
            // Both closes share one try, so an exception from the live close skips the history
            // close and is only logged.
            liveLogConnection.close();
            historyLogConnection.close();
        } catch (final Exception ex) {
            LOG.warn("Error in the stream", ex);
        }
    }
}
