/*
 * Boots and hosts the touch-style JavaFX client. start() builds the stage and scene in one of
 * three layouts, shows a progress indicator, then asks the loader on a worker thread whether a
 * login is needed. Either the login screen is shown and a successful check in
 * handlePressedClickedActionInLogin() calls run() and continueLoadingApp(), or both are called at
 * once in one UI task. run() wires the tour listeners, the status mappings and the configuration,
 * then hands plugin startup to a "Startup" thread that calls startPlugins(). The shared stopping
 * flag is set by stop() and cleared before a post-login run(), and it lets startPlugins() skip
 * plugin inits once shutdown has begun.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FeatureToggleParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.InactivityWatchDog;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumBootErrorMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.PanelAbout;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourLoadThread;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.BoundingBox;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Popup;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Light version of the mobile application, implementing the
 * <code>IMobileApp</code> interface.
 *
 * The class implements <code>Runnable</code>; <code>run()</code> initializes
 * the application and starts the plugins in a separate thread after the main
 * stage is displayed.
 */
@SuppressWarnings("unused")
public final class MobileAppImplLight implements IMobileApp, Runnable {
    /**
     * Emulated device width.
     */
    private static final double PREFERED_WIDTH = 400;
    /**
     * Emulated device height.
     */
    private static final double PREFERED_HEIGHT = 640;

    /**
     * Emulated window width
     */
    private static final double EMU_PREFERED_WIDTH = 455;
    /**
     * Emulated window height
     */
    private static final double EMU_PREFERED_HEIGHT = 820;

    /**
     * Main Stage
     */
    private Stage mainStage;
    /**
     * Set by stop() and reset to false just before run() after a successful login. startPlugins()
     * reads it before each plugin init so that the remaining inits are skipped during shutdown.
     */
    private boolean stopping;
    public boolean isStopping() {
        return stopping;
    }

    /**
     * Title logo used by continueLoadingApp(), which places it on the left of the header pane and
     * loads a 180 x 64 SVG image into it.
     */
    private final ImageView iconLogo = new ImageView();
    /**
     * this class is used externally to the application to manage the location of
     * some resources.
     */
    private final IMobileAppLoader applicationLoader;

    /**
     * Starting the application in window mode.
     */
    private final boolean windowMode;

    /**
     * Construct the main container
     * 
     * @param applicationLoader
     *            Object that manage logic out of the class
     * @param windowMode
     *            start in window mode ?
     */
    public MobileAppImplLight(IMobileAppLoader applicationLoader, boolean windowMode) {
        // The loader supplies the login, lifecycle and plugin callbacks used later (preStart,
        // isLoginNeeded, isLoginSuccessfull, postStart, pluginsInit), and it is also handed to
        // HostServicesUtils.
        this.applicationLoader = applicationLoader;
        this.windowMode = windowMode;
        HostServicesUtils.INSTANCE.setAppLoader(applicationLoader);
        // Registers ExitApplicationController.INSTANCE under the IExitApplicationController type
        // in ControllerHelper before any screen is built. continueLoadingApp() calls the same
        // instance directly for the close-request confirmation.
        ControllerHelper.INSTANCE.registerObject(IExitApplicationController.class, ExitApplicationController.INSTANCE);
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Logs the full version string only when HostServicesUtils reports an update. The
        // number-formatting locale is then aligned with the UI locale before any screen is built.
        if (HostServicesUtils.INSTANCE.isWasUpdated()) {
            ActivityLogger.INSTANCE.message("IZAR@MOBILE updated to {}.",
                    ServicesImpl.INSTANCE.getSettingsService().getVersionFullString());
        }
        /*
         * sync numeric locale ........................
         */
        DmNumber.setLocale(I18nManager.INSTANCE.getLocale());

        // run() is entered either from the login OK/Enter handler or through UiThreadUtil.runInUi
        // in start(). Any exception from the steps below is logged, and Platform.exit() is
        // requested instead of rethrowing.
        try {
            /*
             * initialize the application: ................
             */
            SeverityHelper.INSTANCE.initSettingsService();

            /*
             * show the application: ......................
             */
            ViewManager.INSTANCE.initPopup();
            // The main container still holds whatever start() or showLogin() put there, either the
            // progress indicator or the login screen. It is therefore cleared before
            // SeverityHelper installs its root content.
            StackPane mainContainer = ViewManager.INSTANCE.getMainContainer();
            mainContainer.getChildren().clear();
            SeverityHelper.INSTANCE.initRootNode(mainContainer);

            /*
             * Register and start the tour bean updater: ......................
             */
            ServicesImpl.INSTANCE.getTourService().addTourReadingListener(TourBeanUpdater.INSTANCE);
            // TourBeanUpdater is added as both the reading listener and the data-modification
            // listener before start() is called on it.
            ServicesImpl.INSTANCE.getTourService().addTourDataModificationListener(TourBeanUpdater.INSTANCE);
            TourBeanUpdater.INSTANCE.start();

            // This is an optional override. Only if configuration/status_mapping.xml exists below
            // the root path is it streamed into the default readout interpreter's
            // refreshStatusMappings. Try-with-resources closes the stream, and any failure is
            // logged without stopping startup.
            File customMapping = new File(PathManager.INSTANCE.getRootPath(), "configuration/" + "status_mapping.xml");
            if (customMapping.exists()) {
                try (InputStream mappingstream = FileUtils.openInputStream(customMapping)) {
                    //load
                    IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().refreshStatusMappings(mappingstream);
                } catch (Exception ex) {
                    LoggerFactory.getLogger(MobileAppImplLight.class).error("Cannot load custom status_mappings.xml", ex);
                }
            }

            // The tour list is fetched here on the calling thread and passed to the load thread.
            // The thread is started and not joined, so the remaining steps go on while it works.
            TourLoadThread tourLoadThread = new TourLoadThread(ServicesImpl.INSTANCE.getTourService().getAllTours(true, true));
            tourLoadThread.start();

            /*
             * Re-save the feature toggle configuration ......................
             */
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            // Reads the feature toggle configuration, passing a new default
            // FeatureToggleParameter, and writes the returned object straight back through
            // setConfig without changing it.
            FeatureToggleParameter featureToggleConfig = configService.getConfig(new FeatureToggleParameter());
            configService.setConfig(featureToggleConfig);

            /* start the plugins in a separate thread ................*/
            ThreadUtils.INSTANCE.createThread(() -> {
                // Runs on the thread named "Startup" in this order: sound handler init, then
                // loader postStart, then startPlugins(). These steps run concurrently with the
                // rest of run(), including the Android directory creation below.
                NotificationSoundHandler.INSTANCE.init();
                applicationLoader.postStart();
                startPlugins();
            }, "Startup").start();

            /* ****** create the data directories on Android ....... *************************** */
            if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
                // Only on Android: creates Control and Data directly below the root path.
                // createDirectory logs its own failures rather than throwing.
                createDirectory("Control");
                createDirectory("Data");
            }
        } catch (Exception ex) {
            // Logs the exception's message together with its stack trace, then asks JavaFX to
            // exit.
            LoggerFactory.getLogger(MobileAppImplLight.class).error(ex.getMessage(), ex);
            Platform.exit();
        }
    }

    /**
     * Create directory below the root path and, if it was newly created,
     * write and delete a temporary file in it to check it is writable.
     * 
     * @param dirName name of the directory to create
     */
    private void createDirectory(String dirName) {
        // The directory is a single level below the root path. File.mkdir creates no missing
        // parents and returns true only when it made the directory just now, so an existing
        // directory skips the write probe.
        File dir = new File(PathManager.INSTANCE.getRootPath(), dirName);
        Logger logger = LoggerFactory.getLogger(MobileAppImplLight.class);
        if (dir.mkdir()) {
            // The random UUID keeps the probe file from clashing with an existing file, giving for
            // example "Data_nodata_<uuid>.xml".
            String name = dirName + "_nodata_" + UUID.randomUUID() + ".xml";
            File file = new File(dir, name);

            IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
            // The probe file is created and opened through the IFileUtils service, with null
            // passed as the second argument to getOutputStream. A write failure is only logged.
            fileUtils.createFile(file);
            // check if File System writable
            try (OutputStream fileOutputStream = fileUtils.getOutputStream(file, null)) {
                fileOutputStream.write("delete me".getBytes(StandardCharsets.UTF_8));
                fileOutputStream.flush();
            } catch (Exception ex) {
                logger.error("Cannot write nodata file.", ex);
            }
            // deleteQuietly removes the probe whether or not the write succeeded, and it swallows
            // any delete error.
            FileUtils.deleteQuietly(file);
        }
        // Checked whatever mkdir returned, so it reports a failed creation. A directory that
        // already existed passes silently.
        if (!dir.exists()) {
            logger.error("Could not create {} directory.", dirName);
        }
    }

    /**
     * No-op in this implementation of IMobileApp.
     */
    @Override
    public void showSplashScreenLabel(String msg) {
        //not used in light version
    }

     /**
      * Everything up to stage.show() runs on the calling thread. The loader work is moved to a
      * separate thread at the end of the method.
      */
     @Override
     public void start(Stage stage) throws IOException {

        // The stage is stored for continueLoadingApp(), showLogin() and the login handler, all of
        // which use its scene. The image added next becomes the stage's window icon.
        this.mainStage = stage;
        //init the icon to be used in all stage parent
        stage.getIcons().add(ImageLoader.getImage("IZAR@Mobile.png"));

         // The shared main container is the content root in all three layouts. It is registered as
         // ImageLoader's default container and shows a progress indicator until run() or
         // showLogin() clears it.
         StackPane rootNode = ViewManager.INSTANCE.getMainContainer();
         ImageLoader.setDefaultContainer(rootNode);
         // show a progress indicator until the login or home screen is ready
         rootNode.getChildren().add(new IzarProgressIndicator());
         rootNode.getStyleClass().add("container-cover0");

        Scene scene;
        // Window mode emulates a handheld: a transparent, undecorated, non-resizable 455 x 820
        // window shows a device frame image with the 400 x 640 content centred on it.
        if (windowMode){
            Pane pane = new Pane();
            pane.setStyle("-fx-background-color:transparent;");
            scene = new Scene(pane, Color.TRANSPARENT);
            stage.setFullScreen(false);
            stage.setResizable(false);
            stage.initStyle(StageStyle.UNDECORATED);
            stage.initStyle(StageStyle.TRANSPARENT);

            stage.setWidth(EMU_PREFERED_WIDTH);
            stage.setHeight(EMU_PREFERED_HEIGHT);

            ImageView handheld = new ImageView(ImageLoader.getImage("5inch.png"));
            pane.getChildren().add(handheld);
            handheld.setFitWidth(EMU_PREFERED_WIDTH);
            handheld.setFitHeight(EMU_PREFERED_HEIGHT);

            handheld.translateXProperty().bind(scene.widthProperty().subtract(handheld.getFitWidth()).divide(2));
            handheld.translateYProperty().bind(scene.heightProperty().subtract(handheld.getFitHeight()).divide(2));

            pane.getChildren().add(rootNode);

            rootNode.setPrefWidth(PREFERED_WIDTH);
            rootNode.setPrefHeight(PREFERED_HEIGHT);

            // These are centring bindings. With a 455 x 820 scene, the frame's translate is
            // (455-455)/2 = 0, and the 400 x 640 content gets (455-400)/2 = 27.5 and (820-640)/2 =
            // 90. The bindings recompute whenever the scene or content size changes.
            rootNode.translateXProperty().bind(scene.widthProperty().subtract(rootNode.widthProperty()).divide(2));
            rootNode.translateYProperty().bind(scene.heightProperty().subtract(rootNode.heightProperty()).divide(2));
            // The frame image serves as the drag handle that moves the undecorated window.
            EffectUtilities.INSTANCE.makeDraggable(stage, handheld);
        } else {
            // Forced full screen uses the primary screen's visual bounds as the scene size, with
            // the main container as the scene root directly. It applies no scaling and no stage
            // full-screen mode.
            if (HostServicesUtils.INSTANCE.forceFullScreen()) {
                // create scene
                Rectangle2D screenBounds = Screen.getPrimary().getVisualBounds();
                scene = new Scene(rootNode, screenBounds.getWidth(), screenBounds.getHeight());
            } else {
                // Default layout: a full-screen, resizable stage with the 400-unit-wide emulated
                // device scaled to fill the width of the first screen.
                Pane pane = new Pane();
                pane.setStyle("-fx-background-color:transparent;");
                scene = new Scene(pane);

                stage.setFullScreenExitHint("");//Do not show "press escape to exit full screen" message
                stage.setFullScreen(true);
                stage.setResizable(true);

                //scale the emulated device width to the first screen's width
                Screen priScreen = Screen.getScreens().get(0);
                Rectangle2D bounds = priScreen.getBounds();
                // Zoom example: a first screen 1920 pixels wide gives 1920 / 400 = 4.8.
                double zoom = bounds.getWidth() / PREFERED_WIDTH;

                pane.getChildren().add(rootNode);
                //keep rootNode as a height / width of the scene
                rootNode.prefWidthProperty().bind(scene.widthProperty().divide(zoom));
                // The pref size is the scene size divided by the zoom, so after scaling by the
                // zoom the container covers the scene. For example, a 1920 x 1080 scene gives 400
                // x 225 before the 4.8 scale.
                rootNode.prefHeightProperty().bind(scene.heightProperty().divide(zoom));

                //center rootNode
                rootNode.translateXProperty().bind(scene.widthProperty().subtract(rootNode.widthProperty()).divide(2));
                // JavaFX scales around the node's centre. Centring the unscaled bounds first, for
                // example (1920-400)/2 = 760, therefore places the scaled container exactly over
                // the scene.
                rootNode.translateYProperty().bind(scene.heightProperty().subtract(rootNode.heightProperty()).divide(2));

                //Zoom rootNode
                rootNode.setScaleX(zoom);
                rootNode.setScaleY(zoom);
            }
        }

        // ThemeManager receives whichever scene the branch above created; every branch assigns
        // one.
        ThemeManager.INSTANCE.init(scene);

        stage.setTitle("IZAR@MOBILE 2");

         stage.setScene(scene);

         // The stage is shown before the worker thread starts, so the progress indicator is
         // visible while the loader's preStart runs.
         stage.show();

         // preStart, the font stylesheet update and the login decision run off the calling thread.
         // Every UI change is pushed back through Platform.runLater or UiThreadUtil.runInUi.
         ThreadUtils.INSTANCE.createThread(() -> {
             try {
                 applicationLoader.preStart(this);

                 ThemeManager.INSTANCE.updateFontCss();
                 // If a login is needed, only the login screen is built and the rest of startup
                 // waits for handlePressedClickedActionInLogin. Otherwise run() and
                 // continueLoadingApp() run in that order within one UI task, so services are
                 // wired before the home screen is requested.
                 boolean needLogin = applicationLoader.isLoginNeeded();
                 if (needLogin){
                     Platform.runLater(() -> {
                         showLogin(rootNode);
                     });

                 }else {

                     UiThreadUtil.INSTANCE.runInUi(() -> {
                         run();
                         continueLoadingApp();
                     });
                 }

             } catch (Exception ex){
                 // for example if the application is already starting
                 Logger logger = LoggerFactory.getLogger(MobileAppImplLight.class);
                 // Any exception from preStart or the steps after it is logged and answered with a
                 // message box showing the already-started boot error text. OK exits JavaFX, while
                 // Cancel does nothing.
                 logger.error("Show startup error...", ex);
                 Platform.runLater(() -> {
                     ViewManager.INSTANCE.showOKMessageBox("IZAR@MOBILE 2",
                             I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumBootErrorMessage.MSG_ALREADY_STARTED),
                             new IMessageBoxCallBack() {
                                 @Override
                                 public void clickOnCancel() {
                                     //nothing to do here
                                 }

                                 @Override
                                 public void clickOnOK() {
                                     Platform.exit();
                                 }
                             });
                 });
             }
         }).start();
    }

    /**
     * Continue loading the app, once the login screen is done.
     */
    private void continueLoadingApp(){
        // Consuming the close request keeps the window open; the exit controller's confirmation
        // popup decides instead.
        mainStage.setOnCloseRequest((value) ->{
            //disable the default close and ask for confirmation instead
            value.consume();
            ExitApplicationController.INSTANCE.performExitOnConfirmPopup();
        });
        // The home screen is requested before the inactivity watchdog starts and before
        // AppUiManager receives the stage.
        ViewManager.INSTANCE.goToScreen(EnumScreenUID.HOME);
        InactivityWatchDog.INSTANCE.start(mainStage);
        AppUiManager.INSTANCE.setPrimaryStage(mainStage);
        // A BorderPane with id rootNode is assembled below. It has a header holding iconLogo with
        // a 180 x 64 SVG logo, and a centred progress indicator built with the argument -1.
        BorderPane load = new BorderPane();
        load.setId("rootNode");

        //add the top node
        BorderPane top = new BorderPane();
        top.getStyleClass().add("lightHomeTitle");
        top.setLeft(iconLogo);
        iconLogo.setImage(ImageLoader.getSvgImage("/images/title/logo", new BoundingBox(0, 0, 180, 64)));
        load.setTop(top);

        //add a simple center node
        VBox center = new VBox();
        center.getStyleClass().add("container-cover0");
        center.setPadding(new Insets(30));
        IzarProgressIndicator progress = new IzarProgressIndicator(-1);
        center.getChildren().add(progress);

        center.setAlignment(Pos.CENTER);

        load.setCenter(center);

        Scene scene = mainStage.getScene();

        // Added with addEventHandler, so it runs alongside any other key-released handlers on the
        // scene, including after the login handler is cleared.
        scene.addEventHandler(KeyEvent.KEY_RELEASED, (event) -> {
            if (KeyCode.ESCAPE.equals(event.getCode())){
                BorderPane detailViewContainer = ViewManager.INSTANCE.getDetailViewContainer();
                // Escape closes the innermost overlay first. While the detail view container is in
                // the main container, an open action node is removed and cleared; otherwise the
                // detail view itself is closed. Only when no detail view is shown does the current
                // view receive handleEscape.
                if (detailViewContainer != null && ViewManager.INSTANCE.getMainContainer().getChildren().contains(detailViewContainer)) {
                    BorderPane actionNode = ViewManager.INSTANCE.getActionNode();
                    if (actionNode == null){
                        ViewManager.INSTANCE.closeDetailView();
                    } else {
                        ViewManager.INSTANCE.getMainContainer().getChildren().remove(actionNode);
                        ViewManager.INSTANCE.setActionNode(null);
                    }

                } else {
                    ILightView currentController = ViewManager.INSTANCE.getCurrentView();
                    if (currentController != null) {
                        currentController.handleEscape();
                    }
                }
            }
        });
    }

    /**
     * Show the login screen.
     *
     * @param pane container in which the login screen is shown
     */
    protected void showLogin(StackPane pane) {

        // Clears the progress indicator that start() added before the login layout is built.
        pane.getChildren().clear();
        GridPane grid = new GridPane();
        grid.getStyleClass().add("gridlogin");
        grid.setAlignment(Pos.CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(25, 25, 25, 25));
        // Grid rows: 0 holds the header text and image, 1 the user name, 2 the password, 3 Cancel
        // on the left and OK on the right. Row 4 holds the invalid-login message and row 5 the
        // support and impressum box, both spanning two columns.
        int row = 1;
        Label userNameLbl = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_USER_NAME));
        grid.add(userNameLbl, 0, row);
        final TouchTextField userTextField = new TouchTextField(true);
        userTextField.setId("userText");
        grid.add(userTextField, 1, row);

        Label passwordLbl = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_PASSWORD));
        row += 1;
        grid.add(passwordLbl, 0, row);
        final TouchPasswordField passwordTextField = new TouchPasswordField(true);
        passwordTextField.setId("passwordText");
        grid.add(passwordTextField, 1, row);

        Label invalidLogin = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_INVALID));
        invalidLogin.setId("invalidLogin");

        HBox.setHgrow(invalidLogin, Priority.ALWAYS);

        //To enable styling
        HBox invalidBox = new HBox();
        invalidBox.getChildren().add(invalidLogin);
        invalidBox.getStyleClass().add("invalidLogin");
        invalidBox.setAlignment(Pos.CENTER);

        BorderPane mainBorder = new BorderPane();
        Button okBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_OK));
        okBtn.setId("BUTTON_OK");
        // The OK button and the Enter key both go through handlePressedClickedActionInLogin with
        // the same fields and error box.
        okBtn.setOnAction(event -> handlePressedClickedActionInLogin(userTextField, passwordTextField, invalidBox));

        // setOnKeyPressed replaces any earlier key-pressed handler on the scene. The login handler
        // sets it back to null after a successful login, so Enter stops triggering logins.
        mainStage.getScene().setOnKeyPressed(keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                handlePressedClickedActionInLogin(userTextField, passwordTextField, invalidBox);
                keyEvent.consume();
            }
        });
        Button cancelBtn = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_CANCEL));
        cancelBtn.setId("BUTTON_CANCEL");
        // Cancel exits JavaFX without calling stop().
        cancelBtn.setOnAction(event -> Platform.exit());

        row += 1;
        grid.add(okBtn, 1, row);
        GridPane.setHalignment(okBtn, HPos.RIGHT);
        grid.add(cancelBtn, 0, row);
        GridPane.setHalignment(cancelBtn, HPos.LEFT);

        row += 1;
        grid.add(invalidBox, 0, row);
        GridPane.setColumnSpan(invalidBox, 2);
        // Hidden until a failed check; the login handler sets its visibility again on every
        // attempt.
        invalidBox.setVisible(false);

        cancelBtn.getStyleClass().addAll("button-cancel", "clickable");
        okBtn.getStyleClass().addAll("button-ok", "clickable");

        //add support & impressumBox
        final VBox supportImpressumBox = new VBox();
        supportImpressumBox.setAlignment(Pos.CENTER);
        supportImpressumBox.getStyleClass().add("supportImpressumBox");

        final Label support = new Label();
        support.setAlignment(Pos.CENTER);
        supportImpressumBox.getChildren().add(support);

        // The support text comes from the support property of the GENERAL configuration. An
        // IOException falls back to a fixed text, while a missing property makes getProperty
        // return null.
        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            Properties generalParams = configService.getConfig(EnumConfigPart.GENERAL);
            support.setText(generalParams.getProperty("support"));
        } catch (IOException e) {
            support.setText("support@vendor.example");
        }

        final Label impressum = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_IMPRESSUM));
        impressum.setAlignment(Pos.CENTER);
        supportImpressumBox.getChildren().add(impressum);
        row += 1;
        grid.add(supportImpressumBox, 0, row);

        GridPane.setColumnSpan(supportImpressumBox, 2);

        // Every click on the impressum creates a new popup holding a 700 x 500 group widget with
        // the read-only, wrapped legal notice. Its close button hides only that popup.
        impressum.setOnMouseClicked((event) -> {
            Popup popup = new Popup();

            GroupWidget groupWidget = new GroupWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumLoginScreenMessage.LOGIN_IMPRESSUM),true);
            groupWidget.getCloseWidgetButton().setOnMouseClicked(value-> popup.hide());
            groupWidget.setPrefWidth(700);
            groupWidget.setPrefHeight(500);

            final TextArea legalTextArea = new TextArea();
            legalTextArea.prefHeightProperty().bind(groupWidget.heightProperty());
            legalTextArea.setWrapText(true);
            // A preferred width of Integer.MAX_VALUE lets the text area take all the width the
            // widget gives it.
            legalTextArea.setPrefWidth(Integer.MAX_VALUE);
            legalTextArea.setEditable(false);
            legalTextArea.setText(PanelAbout.loadLegalNotice());

            groupWidget.setCenter(legalTextArea);

            popup.getContent().add(groupWidget);
            popup.show(mainStage);
        });

        grid.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLoginScreenMessage.LOGIN_HEADER_TEXT)), 0, 0);

        ImageView imageView = new ImageView(ImageLoader.getImage("login_moebius.png"));
        grid.add(imageView, 1, 0);

        GridPane.setHalignment(imageView, HPos.RIGHT);

        ImageView imgViewLogo = new ImageView();
        HBox hBox = new HBox();
        hBox.getChildren().add(imgViewLogo);
        hBox.getStyleClass().add("title");
        hBox.setMinHeight(64);
        hBox.setMaxHeight(64);

        mainBorder.setTop(hBox);

        VBox vstack = new VBox(grid);
        vstack.setAlignment(Pos.CENTER);
        HBox hstack = new HBox(vstack);
        hstack.setAlignment(Pos.CENTER);
        mainBorder.getStyleClass().add("mainLogin");
        final BorderPane loginScreen = new BorderPane();
        loginScreen.setCenter(hstack);

        // The keyboard panel at the bottom of the login screen is filled and toggled by the two
        // focus listeners below.
        final VBox keyBoard = new VBox();
        keyBoard.getStyleClass().add("keyboard-panel");
        loginScreen.setBottom(keyBoard);

        // Each field shows the compact on-screen keyboard when it gains focus and hides it when it
        // loses focus. Setting managed to false keeps the hidden panel from taking layout space.
        userTextField.focusedProperty().addListener((value, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                keyBoard.setVisible(true);
                keyBoard.setManaged(true);
                KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);
            } else {
                keyBoard.setVisible(false);
                keyBoard.setManaged(false);
            }
        });
        passwordTextField.focusedProperty().addListener((value, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                keyBoard.setVisible(true);
                keyBoard.setManaged(true);
                KeyBoardUtils.INSTANCE.showKeyboard(keyBoard, EnumKeyboardFormat.COMPACT);
            } else {
                keyBoard.setVisible(false);
                keyBoard.setManaged(false);
            }
        });

        mainBorder.setCenter(loginScreen);
        // The default container is switched to the login border pane before the SVG logo is
        // loaded.
        ImageLoader.setDefaultContainer(mainBorder);
        imgViewLogo.setImage(ImageLoader.getSvgImage("/images/title/logo", new BoundingBox(0, 0, 180, 64)));

        //now add the mainBorder
        pane.getChildren().add(mainBorder);

         // Requesting focus on the user field lets its focus listener open the keyboard once focus
         // is granted.
         userTextField.requestFocus();
         pane.requestLayout();

    }

    /**
     * Check the entered credentials, then continue loading the app or stop it.
     *
     * @param userTextField     user Name Text Field
     * @param passwordTextField password Field
     * @param invalidBox        error box
     */
    private void handlePressedClickedActionInLogin(final TouchTextField userTextField, final TouchPasswordField passwordTextField, final Node invalidBox) {
        // The loader checks the credentials. The result marks both fields valid or invalid
        // together and shows the error box only on failure.
        final boolean succeded = applicationLoader.isLoginSuccessfull(userTextField.getText(), passwordTextField.getText());
        userTextField.validProperty().set(succeded);
        passwordTextField.validProperty().set(succeded);
        invalidBox.setVisible(!succeded);
        loginSucceeded = succeded;
        if (loginSucceeded) {
            mainStage.getScene().setOnKeyPressed(null);
            // A failed attempt calls stop(), which sets stopping to true, so the flag must be
            // reset here before run() starts the plugins; otherwise startPlugins() would skip
            // every plugin init.
            stopping = false;
            this.run();
            continueLoadingApp();
        } else {
            // Each failed attempt calls stop(), which stops the tour bean updater, closes the
            // configuration view if one exists and returns a code that is ignored here. The login
            // screen stays up for another try.
            this.stop();
        }

    }
    /**
     * true if login succeeded, false otherwise.
     */
    private boolean loginSucceeded;

    /**
     * launch plugins
     */
    protected void startPlugins() {
        // Runs on the "Startup" thread in this order: loader plugin init, a notification bar reset
        // when the HOME controller is a HomeController, then thread plugins before communication
        // plugins.
        try {
            applicationLoader.pluginsInit();
            ILightView controller = ViewManager.INSTANCE.getController(EnumScreenUID.HOME, null);
            if (controller instanceof HomeController) {
                ((HomeController) controller).resetNotificationBar();
            }
            //refresh threads but stop if exit the application
            for (final IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins()) {
                //check before launch one
                if (!stopping) {
                    // stopping is read before each init, so a stop() in the middle of a loop skips
                    // the remaining plugins. An exception from any init aborts all later inits in
                    // both loops.
                    plugin.init();
                }
            }

            //refresh system but stop if exit the application
            for (final ICommunicationPlugin plugin : ServicesImpl.INSTANCE.getCommunicationPlugins()) {
                //check before launch one
                if (!stopping) {
                    plugin.init();
                }
            }
        } catch (Exception ex) {
            // Failures are logged and not rethrown, so the Startup thread simply ends.
            LoggerFactory.getLogger(MobileAppImplLight.class).error(ex.getMessage(), ex);
        }
    }

    @Override
    public int stop() {
        // The flag is set first so that a concurrent startPlugins() loop skips its remaining inits
        // while the shutdown steps below run.
        stopping = true;
        int ret = 0;
        TourBeanUpdater.INSTANCE.stop();
        try {
            // onClose is called only on a configuration view already present in the controllers
            // map. Errors from it are logged at debug level and do not end the method.
            final ILightView controller = ViewManager.INSTANCE.getControllers().get(EnumScreenUID.CONFIGURATION);
            if (controller != null) {
                controller.onClose();
            }
        } catch (Exception ex) {
            Logger logger = LoggerFactory.getLogger(MobileAppImplLight.class);
            logger.debug(ex.getMessage(), ex);
        }

        // Returns 1 when the main controller reports a restart and 0 otherwise. The login handler
        // in this class ignores the value.
        if (ControllerHelper.INSTANCE.getMainController().isRestart()) {
            ret = 1;
        }
        return ret;
    }
}
