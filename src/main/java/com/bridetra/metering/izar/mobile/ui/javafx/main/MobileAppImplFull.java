/*
 * Drives the tablet/desktop JavaFX start-up on a single stage (initStage), which shows the splash
 * screen, then the optional login form, then the main UI. start shows the splash and launches a
 * background thread. That thread runs the loader's preStart, loads optional status mappings and
 * tours, then either queues showLogin or marks login as done. It polls every 100 ms until login
 * succeeds or stop is called, then saves display settings and queues run() on the FX thread. run
 * scales the root pane, wires border styling and close handling, and starts a "Startup" thread
 * that sets the window geometry and starts the plugins. The splash widths measured during the
 * splash or login phase feed run's zoom maths, and the stopping flag ends both the wait loop and
 * plugin initialisation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.IFileUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoScreenSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoZoomSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.CliArgsUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.InactivityWatchDog;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumBootErrorMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.KeyboardFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.KeyboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.FXRobotHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.common.BootErrorPopup;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.MBusMaintenanceModeWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.PositioningNotifyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.PowerNotifyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.ThreadPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.UpdatePluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelLicenses;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AsynWaitPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.CommunicationPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.RdcMotionPowerNotifyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourLoadThread;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IOSHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
*
* Main class to start desktop mode.
*
*/
public final class MobileAppImplFull implements IMobileApp, Runnable
{
	/**
	 * Style class that manageFullScreenCss keeps on the root pane only while the window is neither
	 * full screen nor maximised.
	 */
	private static final String APP_BORDER = "app-border";
	/**
	 * Login Screen height.
	 */
	private static final double LOGIN_HEIGHT = 400.0;

	/**
	 * Login Screen widht.
	 */
	private static final double LOGIN_WIDTH = 500.0;

	/**
	 * PPI 1 (100).
	 */
	private static final double PPI_1 = 100.0;

	/**
	 * PPI 2 (140).
	 */
	private static final double PPI_2 = 140.0;

	/**
	 * PPI 3 (200).
	 */
	private static final double PPI_3 = 200.0;

	/**
	 * PPI 4 (280).
	 */
	private static final double PPI_4 = 280.0;

	/**
	 * Default PPI (96).
	 */
	private static final double PPI_DEFAULT = 96.0;

	/**
	 * Prefered screen height.
	 */
	private static final double PREFERED_HEIGHT = 768.0;

	/**
	 * Prefered screen widht.
	 */
	private static final double PREFERED_WIDTH = 1360.0;

	/**
	 * Rowspan.
	 */
	private static final int ROWSPAN = 3;

	/**
	 * Splash image.
	 */
	private static final String SPLASH_NAME = "splashscreen.png";

	/**
	 * Zoom 1 (100%).
	 */
	private static final double ZOOM_1 = 1.0;

	/**
	 * Zoom 2 (133%).
	 */
	private static final double ZOOM_2 = 1.3333333333333333;

	/**
	 * Zoom 3 (150%).
	 */
	private static final double ZOOM_3 = 1.5;

	/**
	 * Zoom 4 (167%).
	 */
	private static final double ZOOM_4 = 1.6666666666666667;

	/**
	 * Zoom 5 (200%).
	 */
	private static final double ZOOM_5 = 2.0;

	/**
	 * Logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(MobileAppImplFull.class);

	/**
	 * Init stage.
	 */
	private Stage initStage;

	/**
	 * Login stage.
	 */
	private Stage loginStage;

	/**
	 * Login flag. False until successfull.
	 */
	private boolean loginSucceeded;

	/**
	 * Splash pane.
	 */
	private StackPane splash;

	/**
	 * Splash image.
	 */
	private ImageView splashImg;

	/**
	 * Splash message label.
	 */
	private Label splashLabel;

	/**
	 * Stopping flag.
	 */
	private boolean stopping;

	/**
	 * User text field.
	 */
	private TouchTextField userTextField;

	/**
	 * Splash image width.
	 */
	private double splashImageWidth = -1;

	/**
	 * Splash screen width.
	 */
	private double splashScreenWidth = -1;

	/**
	 * List of closeable widgets.
	 */
	private final List<AbstractPluginWidget> closeableWidgets = new ArrayList<>();

	/**
	 * Reference to application loader.
	 */
	private final IMobileAppLoader applicationLoader;

	/**
	 * Screen size.
	 */
	private final double screenSize;

	/**
	 * Pixel per inch.
	 */
	private final int pixelPerInch;

	/**
	 * Checks is stopping.
	 *
	 * @return the stopping
	 */
	public boolean isStopping()
	{
		// Set by stop(); the launcher thread's wait loop and startPlugins read it to stop waiting
		// and to skip further plugin init calls.
		return stopping;
	}

	/**
	 * Constructor.
	 *
	 * @param applicationLoader
	 *            the application loadeder
	 * @param screenSize
	 *            the screen size
	 * @param pixelPerInch
	 *            the pixel per inch
	 * @param cliArgs
	 *            the cli args
	 */
	public MobileAppImplFull(final IMobileApp.IMobileAppLoader applicationLoader, final double screenSize, final int pixelPerInch,
	        final Map<String, String> cliArgs)
	{
		this.applicationLoader = applicationLoader;
		this.screenSize = screenSize;
		this.pixelPerInch = pixelPerInch;
		// The shared argument map is cleared before copying, so arguments from an earlier instance
		// do not remain; a null map leaves it empty.
		CliArgsUtils.INSTANCE.getArgs().clear();
		if (cliArgs != null)
		{
			CliArgsUtils.INSTANCE.getArgs().putAll(cliArgs);
		}
		// Registers the exit controller singleton under its interface, so code that looks up
		// IExitApplicationController through ControllerHelper gets this instance.
		ControllerHelper.INSTANCE.registerObject(IExitApplicationController.class, ExitApplicationController.INSTANCE);
		LOG.info("Starting tablet/ desktop modus application ({} inch, {} dpi)", screenSize, pixelPerInch);
	}

	/**
	 * Adds the meter table column properties.
	 *
	 * @param properties
	 *            the properties
	 */
	protected void addMeteringTableColumnProperties(final Properties properties)
	{
		// Each entry is the yes/no string for true, a position and 100, joined with no separator;
		// for example, the serial number becomes "yes,1,100". Type and key take positions 2 and 3.
		// Called from start only when the stored table settings are empty.
		properties.put(EnumDictionaryKey.DEVICE_SERIALNO.name(), StringUtils.join(BooleanUtils.toStringYesNo(true), ",1,", Integer.toString(100)));
		properties.put(EnumDictionaryKey.DEVICE_TYPE.name(), StringUtils.join(BooleanUtils.toStringYesNo(true), ",2,", Integer.toString(100)));
		properties.put(EnumDictionaryKey.DEVICE_DEVICEKEY.name(), StringUtils.join(BooleanUtils.toStringYesNo(true), ",3,", Integer.toString(100)));
	}

	/**
	 * Checks if fullscreen is enabled depending on config property.
	 *
	 * @param autoScreenSet
	 *            auto screen set property value
	 * @return true if screen is full screen, false otherwise
	 *
	 */
	private boolean checkFullScreenEnabled(final String autoScreenSet)
	{
		boolean result;
		// ON forces full screen and OFF forces a window. Any other value, null included, falls
		// back to the screen size: 10.1 inches gives full screen, 12 gives a window.
		if (EnumAutoScreenSet.GEN_AUTO_SCREEN_SET_ON.name().equals(autoScreenSet))
		{
			result = true;
		} else if (EnumAutoScreenSet.GEN_AUTO_SCREEN_SET_OFF.name().equals(autoScreenSet))
		{
			result = false;
		} else
		{
			result = screenSize < 11;
		}

		return result;
	}

	/**
	 * Deactivates fullscreen.
	 *
	 * @param stage
	 *            target stage
	 * @param generalParams
	 *            general params
	 *
	 */
	private void deactivateFullscreen(final Stage stage, final GeneralParameter generalParams)
	{
		// Full screen is left and resizing is allowed before the stored geometry is applied.
		stage.setFullScreen(false);
		stage.setResizable(true);
		final String sceneWidth = generalParams.getSceneWidth();
		final String sceneHeight = generalParams.getSceneHeight();
		double stageW;
		double stageH;
		// The stored size is used only when both values are digit strings, and it is raised to at
		// least 1100 x 680; for example, "900"/"700" gives 1100 x 700. Otherwise the size falls
		// back to 1360 x 768.
		if (StringUtils.isNumeric(sceneWidth) && StringUtils.isNumeric(sceneHeight))
		{
			stageW = Math.max(1100, Long.parseLong(sceneWidth));
			stageH = Math.max(680, Long.parseLong(sceneHeight));
		} else
		{
			stageW = PREFERED_WIDTH;
			stageH = PREFERED_HEIGHT;
		}
		final String sceneX = generalParams.getSceneX();
		final String sceneY = generalParams.getSceneY();
		double stageX;
		double stageY;
		// The stored position needs both values to be digit strings, otherwise the window starts
		// at 0,0.
		if (StringUtils.isNumeric(sceneX) && StringUtils.isNumeric(sceneY))
		{
			stageX = Long.parseLong(sceneX);
			stageY = Long.parseLong(sceneY);
		} else
		{
			stageX = 0;
			stageY = 0;
		}
		Rectangle2D screenBounds;
		final Rectangle2D windowRectangle = new Rectangle2D(stageX, stageY, stageW, stageH);
		// Takes the first screen that intersects the intended window rectangle, or the primary
		// screen if none does.
		final ObservableList<Screen> screens = Screen.getScreensForRectangle(windowRectangle);
		if (screens != null && !screens.isEmpty())
		{
			screenBounds = screens.get(0).getBounds();
		} else
		{
			screenBounds = Screen.getPrimary().getBounds();
		}
		final double screenW = screenBounds.getWidth();
		final double screenH = screenBounds.getHeight();
		// The size is clamped to the chosen screen, so a window saved on a larger monitor still
		// fits.
		stageW = Math.min(stageW, screenW);
		stageH = Math.min(stageH, screenH);
		// When the top-left corner lies off that screen, the window is centred on it; for example,
		// a 1360 x 768 window on a 1920 x 1080 screen at the origin goes to 280,156.
		if (!screenBounds.contains(stageX, stageY))
		{
			stageX = ((screenW - stageW) / 2) + screenBounds.getMinX();
			stageY = ((screenH - stageH) / 2) + screenBounds.getMinY();
		}
		stage.setWidth(stageW);
		stage.setHeight(stageH);
		stage.setX(stageX);
		stage.setY(stageY);
		// Restores the shared maximised flag, which manageFullScreenCss and the close handler in
		// run read.
		AppUiManager.INSTANCE.getMaximised().set(generalParams.isMaximised());
	}

	/**
	 * Gets the effective zoom.
	 *
	 * @param zoom
	 *            the zoom
	 * @return the effective zoom
	 */
	private double getEffectiveZoom(final double zoom)
	{
		// Rounds to the nearest half step with a floor of 1.0. A fraction below 0.25 rounds down,
		// below 0.75 goes to .5, and higher rounds up: 1.2 gives 1.0, 1.4 gives 1.5, 1.8 gives
		// 2.0, and 0.6 gives 0.5, which is lifted to 1.0.
		final double intPart = Math.floor(zoom);
		final double floatPart = zoom - intPart;
		double result;
		if (floatPart < 0.25)
		{
			result = Math.max(ZOOM_1, intPart);
		} else if (floatPart < 0.75)
		{
			result = intPart + 0.5;
		} else
		{
			result = intPart + 1.0;
		}
		// Keeps the result at 1.0 or more, so the UI is never scaled below its natural size.
		return Math.max(ZOOM_1, result);
	}

	/**
	 * Gets the zoom factor for screen resolution.
	 *
	 * @return the zoom factor
	 */
	private double getZoomFactor()
	{
		double zoom;
		// Thresholds are checked from the highest down, so the first one reached wins; for
		// example, 160 ppi gives 1.5, 250 gives about 1.67 and 96 gives 1.0.
		if (pixelPerInch >= PPI_4)
		{
			zoom = ZOOM_5;
		} else if (pixelPerInch >= PPI_3)
		{
			zoom = ZOOM_4;
		} else if (pixelPerInch >= PPI_2)
		{
			zoom = ZOOM_3;
		} else if (pixelPerInch >= PPI_1)
		{
			zoom = ZOOM_2;
		} else
		{
			zoom = ZOOM_1;
		}
		return zoom;
	}

	/**
	 * Handle pressed or OK button click in Login screen.
	 *
	 * @param passwordTextField
	 *            input field for password
	 * @param nodeToSetInvisible
	 *            invalid bix set to invisible if valid password is given
	 */
	private void handlePressedClickedActionInLogin(final TouchPasswordField passwordTextField, final Node nodeToSetInvisible)
	{
		boolean succeded;
		// The loader decides the result; both fields show valid or invalid, and the error box
		// appears only on failure.
		succeded = applicationLoader.isLoginSuccessfull(userTextField.getText(), passwordTextField.getText());
		userTextField.validProperty().set(succeded);
		passwordTextField.validProperty().set(succeded);
		nodeToSetInvisible.setVisible(!succeded);
		// The launcher thread in start polls this flag; setting it to true releases the wait loop
		// and leads to run().
		loginSucceeded = succeded;
	}

	protected void manageFullScreenCss()
	{
		// Needs the root pane prepared by run and initStage set. The border is removed if any of
		// the three maximised or full-screen states holds, and it is added only when absent, so it
		// is never duplicated.
		final ObservableList<String> styleClass = MainController.INSTANCE.getRootPane().getStyleClass();
		if (initStage.isFullScreen() || initStage.isMaximized() || AppUiManager.INSTANCE.getMaximised().get())
		{
			styleClass.remove(APP_BORDER);
		} else if (!styleClass.contains(APP_BORDER))
		{
			styleClass.add(APP_BORDER);
		}
	}

	/**
	 * Runs.
	 *
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// Runs on the FX thread, queued by the launcher thread in start once login has succeeded.
		if (HostServicesUtils.INSTANCE.isWasUpdated())
		{
			ActivityLogger.INSTANCE.message("IZAR@MOBILE updated to {}.", ServicesImpl.INSTANCE.getSettingsService().getVersionFullString());
		}
		DmNumber.setLocale(I18nManager.INSTANCE.getLocale());
		try
		{
			SeverityHelper.INSTANCE.initSettingsService();
			// The root pane must be prepared before it is fetched and placed into the scene below.
			MainController.INSTANCE.prepareRootPane();
			final StackPane rNode = MainController.INSTANCE.getRootPane();

			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());
			final String autoScreenSet = generalParams.getAutoScreenSet();
			final Stage stage = initStage;
			stage.setFullScreenExitHint("");
			InactivityWatchDog.INSTANCE.start(stage);
			AppUiManager.INSTANCE.setPrimaryStage(stage);
			CrumbsBar.INSTANCE.setStage(stage, AppUiManager.INSTANCE.getMaximised());
			// The widths are measured only once. showLogin sets splashImageWidth first, so when
			// login was shown this block is skipped and its values are reused.
			if (splashImageWidth < 0)
			{
				splashImageWidth = splashImg.getFitWidth();
				splashScreenWidth = splash.localToScreen(splash.getBoundsInLocal()).getWidth();
			}
			// osZoom1 is the splash's on-screen width divided by its image fit width, reflecting
			// scaling applied outside the app. osZoom2 is the screen density relative to 96.
			final double osZoom1 = splashScreenWidth / splashImageWidth;
			final double scrDpi = pixelPerInch;
			final double osZoom2 = scrDpi / PPI_DEFAULT;
			if (LOG.isInfoEnabled())
			{
				LOG.info("DPI {} - {}.", Integer.toString(pixelPerInch), Double.toString(scrDpi));
				LOG.info("OS zoom level {} - {}.", Double.toString(osZoom1), Double.toString(osZoom2));
			}
			final IOSHelper osHelperSPI = PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI();
			final boolean isNotAndroid = osHelperSPI == null || !osHelperSPI.isAndroid();
			final Scene scene = stage.getScene();
			ThemeManager.INSTANCE.init(scene);
			// On desktop, the density zoom is divided by both OS factors and then rounded: at 144
			// ppi with osZoom1 of 1 this is 1.5 / 1 / 1.5, giving 1.0. On Android, the zoom is 6
			// divided by the diagonal, so a 4-inch screen gives 1.5.
			if (EnumAutoZoomSet.GEN_AUTO_ZOOM_SET_ON.name().equals(generalParams.getAutoZoomSet()))
			{
				final double effectiveZoom;
				if (isNotAndroid)
				{
					final double zoom = getZoomFactor();
					effectiveZoom = getEffectiveZoom(zoom / osZoom1 / osZoom2);
				} else
				{
					LOG.info("on android, fix the zoom level according to the screen size !");
					effectiveZoom = 6 / screenSize;
				}
				// The root is wrapped in a new pane. Its min, pref and max sizes are bound to the
				// scene size divided by the zoom, and then it is scaled by the zoom. For example,
				// a 1920-wide scene at zoom 1.5 lays out at 1280 and is drawn back at 1920.
				final StackPane pane = new StackPane();
				pane.getChildren().add(rNode);
				StackPane.setAlignment(rNode, Pos.CENTER);
				scene.setRoot(pane);
				final DoubleBinding bindWidth = scene.widthProperty().divide(effectiveZoom);
				final DoubleBinding bindHeight = scene.heightProperty().divide(effectiveZoom);
				rNode.prefWidthProperty().bind(bindWidth);
				rNode.prefHeightProperty().bind(bindHeight);
				rNode.maxWidthProperty().bind(bindWidth);
				rNode.maxHeightProperty().bind(bindHeight);
				rNode.minWidthProperty().bind(bindWidth);
				rNode.minHeightProperty().bind(bindHeight);
				rNode.setScaleX(effectiveZoom);
				rNode.setScaleY(effectiveZoom);
				// Any positive layout Y is reset, together with the translations of the root and
				// its wrapper, so the scaled content stays pinned to the top.
				rNode.layoutYProperty().addListener((final ObservableValue<? extends Number> ov, final Number oldValue,
				        final Number newValue) -> {
					if (newValue.intValue() > 0)
					{
						rNode.setTranslateY(0);
						pane.setTranslateY(0);
						rNode.setLayoutY(0);
						pane.setLayoutY(0);
					}
				});
				LOG.info("Effective zoom {}", effectiveZoom);
				LOG.info("Node size {} x {}.", bindWidth.doubleValue(), bindHeight.doubleValue());
				LOG.info("Effective size {} x {}.", scene.widthProperty().doubleValue(), scene.heightProperty().doubleValue());
			} else
			{
				LOG.debug("Do not zoom application!");
				scene.setRoot(rNode);
			}
			// One listener on the shared maximised flag and on the stage's full-screen and
			// maximised properties keeps the border style current; the direct call applies the
			// state at start.
			final ChangeListener<Boolean> changeListener = (final ObservableValue<? extends Boolean> ov, final Boolean oldValue,
			        final Boolean newValue) -> {
				manageFullScreenCss();
			};
			AppUiManager.INSTANCE.getMaximised().addListener(changeListener);
			stage.fullScreenProperty().addListener(changeListener);
			stage.maximizedProperty().addListener(changeListener);
			manageFullScreenCss();
			// Saves size, position, full-screen and maximised state and the screen index into the
			// general settings, which deactivateFullscreen reads on the next start. Write errors
			// are only logged.
			stage.setOnCloseRequest((final WindowEvent event) -> {
				try
				{
					final GeneralParameter general = configService.getConfig(new GeneralParameter());
					general.setSceneHeight(Long.toString(Math.round(stage.getHeight())));
					general.setSceneWidth(Long.toString(Math.round(stage.getWidth())));
					general.setSceneX(Long.toString(Math.round(stage.getX())));
					general.setSceneY(Long.toString(Math.round(stage.getY())));
					general.setFullScreen(stage.isFullScreen());
					general.setMaximised(AppUiManager.INSTANCE.getMaximised().get());
					final ObservableList<Screen> screensForRectangle = Screen.getScreensForRectangle(stage.getX(), stage.getY(), stage.getWidth(),
					        stage.getHeight());
					// The index of the first screen under the window within the full screen list
					// is stored as the screen number.
					final Screen screen = screensForRectangle.get(0);
					if (screen != null)
					{
						final int indexOf = javafx.stage.Screen.getScreens().indexOf(screen);
						general.setScreenNo(Integer.toString(indexOf));
					}
					configService.setConfig(general);
				} catch (final Exception ex)
				{
					LOG.error("unable to write pref...", ex);
				}
				// The close event is consumed on every path, so the window never closes directly;
				// exit goes through the confirm popup unless an exit is already in progress.
				event.consume();
				if (!ExitApplicationController.INSTANCE.isStopping())
				{
					ExitApplicationController.INSTANCE.performExitOnConfirmPopup();
				}
			});
			ExitApplicationController.INSTANCE.setMainStage(stage);
			ThemeManager.INSTANCE.addListener(MainController.INSTANCE);
			ThemeManager.INSTANCE.notifyChanges(MainController.INSTANCE);
			MainController.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
			// The splash image is released, and the root stays hidden until the Startup thread has
			// set the window geometry.
			splashImg.setImage(null);
			rNode.setVisible(false);
			// Only on Android are the Control and Data directories created below the root path.
			if (!isNotAndroid)
			{
				createDirectory("Control");
				createDirectory("Data");
			}
			// The geometry and home screen are queued on the FX thread. Sound, the loader's
			// postStart and the plugins start on this thread, so the FX thread is not blocked by
			// them.
			ThreadUtils.INSTANCE.createThread(() ->
			{
				Platform.runLater(() ->
				{
					// Full screen is used if settings or screen size ask for it, or if it is
					// forced. Otherwise the saved geometry is restored, and a window whose top
					// lies above the screen is reset to 1360 x 768 and centred.
					if (checkFullScreenEnabled(autoScreenSet) || HostServicesUtils.INSTANCE.forceFullScreen())
					{
						stage.setFullScreen(true);
						stage.setResizable(false);
					} else
					{
						deactivateFullscreen(stage, generalParams);
						if (stage.getY() < 0)
						{
							stage.setHeight(PREFERED_HEIGHT);
							stage.setWidth(PREFERED_WIDTH);
							stage.centerOnScreen();
						}
					}
					rNode.setVisible(true);
					MainController.INSTANCE.goHome();
				});
				NotificationSoundHandler.INSTANCE.init();
				applicationLoader.postStart();
				startPlugins();
				// A released Escape key on the main stage is forwarded to the main controller.
				stage.addEventHandler(KeyEvent.KEY_RELEASED, (final KeyEvent t) ->
				{
					if (KeyCode.ESCAPE == t.getCode())
					{
						MainController.INSTANCE.handleEscape();
					}
				});
			}, "Startup").start();
		} catch (final Exception ex)
		{
			// Any failure while building the main UI is logged and the JavaFX platform exits.
			LoggerFactory.getLogger(MobileAppImplFull.class).error(ex.getMessage(), ex);
			Platform.exit();
		}
	}

	/**
	 * Shows login screen.
	 */
	protected void showLogin()
	{
		// Runs on the FX thread. The splash widths are recorded before the login layout replaces
		// the splash, because run needs them for osZoom1; a null screen position leaves the width
		// at -1.
		splashImageWidth = splashImg.getFitWidth();
		final Bounds boundsInLocal = splash.getBoundsInLocal();
		final Bounds localToScreen = splash.localToScreen(boundsInLocal);
		if (localToScreen != null)
		{
			splashScreenWidth = localToScreen.getWidth();
		}
		final GridPane grid = new GridPane();
		// The login form reuses the same stage and scene as the splash and main UI.
		loginStage = initStage;
		final Scene loginScene = loginStage.getScene();
		ThemeManager.INSTANCE.init(loginScene);
		grid.getStyleClass().add("gridlogin");
		grid.setAlignment(Pos.CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(25, 25, 25, 25));
		// Row 0 holds the header and image, row 1 the user field, row 2 the password, row 3 Cancel
		// and OK, row 4 the error box, and row 5 the support and legal line.
		int row = 1;
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_USER_NAME);
		final Label userNameLbl = new Label(message);
		grid.add(userNameLbl, 0, row);
		userTextField = new TouchTextField(true);
		userTextField.setId("userText");
		grid.add(userTextField, 1, row);
		final String message1 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_PASSWORD);
		final Label passwordLbl = new Label(message1);
		row++;
		grid.add(passwordLbl, 0, row);
		final TouchPasswordField passwordTextField = new TouchPasswordField(true);
		passwordTextField.setId("passwordText");
		grid.add(passwordTextField, 1, row);
		final String message2 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_INVALID);
		final Label invalidLogin = new Label(message2);
		invalidLogin.setId("invalidLogin");
		HBox.setHgrow(invalidLogin, Priority.ALWAYS);
		final HBox invalidBox = new HBox();
		invalidBox.getChildren().add(invalidLogin);
		invalidBox.getStyleClass().add("invalidLogin");
		invalidBox.setAlignment(Pos.CENTER);
		final String message3 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_OK);
		final Button okBtn = new TouchButton(message3);
		okBtn.setId("BUTTON_OK");

		// The OK button and the Enter key call the same check; Enter is consumed so it is not
		// handled again.
		okBtn.setOnAction((final ActionEvent event) -> handlePressedClickedActionInLogin(passwordTextField, invalidBox));

		loginScene.setOnKeyPressed((final KeyEvent event) ->
		{
			if (event.getCode() == KeyCode.ENTER)
			{
				handlePressedClickedActionInLogin(passwordTextField, invalidBox);
				event.consume();
			}
		});

		final String message4 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_CANCEL);
		final Button cancelBtn = new TouchButton(message4);
		cancelBtn.setId("BUTTON_CANCEL");
		// Cancel exits the JavaFX platform.
		cancelBtn.setOnAction((final ActionEvent actionEvent) -> Platform.exit());
		row++;
		grid.add(okBtn, 1, row);
		GridPane.setHalignment(okBtn, HPos.RIGHT);
		grid.add(cancelBtn, 0, row);
		GridPane.setHalignment(cancelBtn, HPos.LEFT);
		row++;
		grid.add(invalidBox, 0, row);
		// ROWSPAN is used as a column span, so the error box stretches across three columns.
		GridPane.setColumnSpan(invalidBox, ROWSPAN);
		invalidBox.setVisible(false);
		cancelBtn.getStyleClass().addAll("button-cancel", "clickable");
		okBtn.getStyleClass().addAll("button-ok", "clickable");

		final BorderPane supportImpressumBox = new BorderPane();
		supportImpressumBox.getStyleClass().add("supportImpressumBox");

		final Label support = new Label();
		support.setAlignment(Pos.CENTER_LEFT);
		supportImpressumBox.setLeft(support);

		try
		{
			// The support text comes from the GENERAL config properties; if reading them fails, a
			// fixed fallback text is shown.
			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			final Properties generalParams = configService.getConfig(EnumConfigPart.GENERAL);
			support.setText(generalParams.getProperty("support"));
		} catch (final IOException e)
		{
			LOG.error("Can not set support.", e);
			support.setText("support@vendor.example");
		}

		final String message5 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_IMPRESSUM);
		final Label impressum = new Label(message5);
		impressum.setAlignment(Pos.CENTER_RIGHT);
		supportImpressumBox.setRight(impressum);
		row++;
		grid.add(supportImpressumBox, 0, row);
		GridPane.setColumnSpan(supportImpressumBox, ROWSPAN);

		// Clicking the legal label opens a popup with the legal notice in a read-only, wrapping
		// text area, closed by the group widget's close button.
		impressum.setOnMouseClicked((final MouseEvent event) -> {
			final Popup popup = new Popup();
			final GroupWidget groupWidget = new GroupWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
			        EnumLoginScreenMessage.LOGIN_IMPRESSUM), true);
			groupWidget.getCloseWidgetButton().setOnMouseClicked((final MouseEvent closeEvent) -> popup.hide());

			groupWidget.setPrefWidth(700.0f);
			groupWidget.setPrefHeight(500.0f);
			final TextArea legalTextArea = new TextArea();
			legalTextArea.prefHeightProperty().bind(groupWidget.heightProperty());
			legalTextArea.setWrapText(true);
			legalTextArea.setPrefWidth(Integer.MAX_VALUE);
			legalTextArea.setEditable(false);
			legalTextArea.setText(PanelLicenses.loadLegalNotice());
			groupWidget.setCenter(legalTextArea);
			popup.getContent().add(groupWidget);
			popup.show(loginStage);
		});

		final String message6 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLoginScreenMessage.LOGIN_HEADER_TEXT);
		final Label loginHeaderLabel = new Label(message6);
		grid.add(loginHeaderLabel, 0, 0);
		final Image image = ImageLoader.getImage("login_moebius.png");
		final ImageView imgViewMoebius = new ImageView(image);
		grid.add(imgViewMoebius, 1, 0);
		GridPane.setHalignment(imgViewMoebius, HPos.RIGHT);
		boolean fullscreenEnabled;
		boolean needKeyboad = true;
		try
		{
			final ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
			final GeneralParameter generalParams = settingsService.getConfig(new GeneralParameter());
			final String autoScreenSet = generalParams.getAutoScreenSet();
			fullscreenEnabled = checkFullScreenEnabled(autoScreenSet);
			needKeyboad = generalParams.isAutoVirtualKeyboard();
		} catch (final IOException e)
		{
			LOG.error(e.getMessage(), e);
			fullscreenEnabled = true;
		}

		final ImageView imgViewLogo = new ImageView();
		final BorderPane mainBorder = new BorderPane();
		// Full-screen layout: the grid is centred, and the final centre is loginScreen. The
		// optional virtual keyboard at the bottom sends keys into the login scene through the
		// robot handler. On Android without that keyboard, a negative top padding lifts the form.
		if (fullscreenEnabled)
		{
			final HBox hBox = new HBox();
			hBox.getChildren().add(imgViewLogo);
			hBox.getStyleClass().add("title");
			hBox.setMinHeight(64.0);
			hBox.setMaxHeight(64.0);
			mainBorder.setTop(hBox);

			final VBox vstack = new VBox(grid);
			vstack.setAlignment(Pos.CENTER);
			final HBox hstack = new HBox(vstack);
			hstack.setAlignment(Pos.CENTER);
			mainBorder.setCenter(hstack);
			mainBorder.getStyleClass().add("mainLogin");

			final BorderPane loginScreen = new BorderPane();
			loginScreen.setCenter(hstack);
			if (needKeyboad)
			{
				final KeyboardWidget keyboard = KeyboardFactory.INSTANCE.createKeyboard(I18nManager.INSTANCE.getLocale(), EnumKeyboardFormat.NORMAL);
				keyboard.setRobotHandler(new FXRobotHandler(loginScene));
				final HBox keyboardPanel = new HBox(keyboard);
				keyboardPanel.setAlignment(Pos.CENTER);
				keyboardPanel.getStyleClass().add("keyboard-panel");
				loginScreen.setBottom(keyboardPanel);
			} else if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid())
			{
				//shift the login form up on Android
				vstack.setPadding(new Insets(-300D, 0D, 0D, 0D));
			}
			mainBorder.setCenter(loginScreen);
			loginScene.setRoot(mainBorder);
			loginStage.setFullScreen(true);
			loginStage.setResizable(false);
		} else
		{
			// Windowed layout: at least 500 x 400 and centred on the primary screen; a 1920 x 1080
			// screen at the origin gives 710,340.
			loginStage.setMinWidth(LOGIN_WIDTH);
			loginStage.setMinHeight(LOGIN_HEIGHT);
			final Rectangle2D bounds = Screen.getPrimary().getBounds();
			loginStage.setX(bounds.getMinX() + (bounds.getWidth() / 2) - (LOGIN_WIDTH / 2));
			loginStage.setY(bounds.getMinY() + (bounds.getHeight() / 2) - (LOGIN_HEIGHT / 2));
			final HBox hBox = new HBox();
			hBox.getChildren().add(imgViewLogo);
			hBox.getStyleClass().add("title");
			hBox.setMinHeight(64.0);
			hBox.setMaxHeight(64.0);
			mainBorder.setTop(hBox);
			mainBorder.getStyleClass().add("mainLogin");
			mainBorder.setCenter(grid);
			loginScene.setRoot(mainBorder);
		}
		// The user field is focused after the stage is shown. The logo is loaded last, with
		// mainBorder set as ImageLoader's default container.
		loginStage.show();
		userTextField.requestFocus();
		ImageLoader.setDefaultContainer(mainBorder);
		imgViewLogo.setImage(ImageLoader.getSvgImage("/images/title/logo", new BoundingBox(0, 0, 180, 64)));
	}

	/**
	 * Shows splash screen.
	 *
	 * @param image
	 *            the image
	 */
	private void showSplash(final Image image)
	{
		// The fit width is set to the image's own width, and run divides the on-screen width by it
		// to compute osZoom1.
		splashImg = new ImageView(image);
		final double imgWidth = image.getWidth();
		splashImg.setFitWidth(imgWidth);
		splashLabel = new Label();
		// The label is visible and takes space only while it has text, so an empty message leaves
		// just the image.
		final BooleanBinding labelNotEmpty = splashLabel.textProperty().isNotEmpty();
		splashLabel.visibleProperty().bind(labelNotEmpty);
		splashLabel.managedProperty().bind(labelNotEmpty);
		final VBox splashContainer = new VBox(splashImg, splashLabel);
		splashContainer.setMaxWidth(imgWidth);
		// The container's maximum height follows the image height plus the current label height.
		splashContainer.maxHeightProperty().bind(image.heightProperty().add(splashLabel.heightProperty()));
		splash = new StackPane(splashContainer);
		StackPane.setAlignment(splashContainer, Pos.CENTER);
		splash.setStyle("-fx-background-color: #FFFFFF;");
		final Scene splashScene;
		// When full screen is forced, the scene gets the primary screen's visual bounds; otherwise
		// it is sized from its content.
		if (HostServicesUtils.INSTANCE.forceFullScreen())
		{
			final Rectangle2D bounds = Screen.getPrimary().getVisualBounds();
			splashScene = new Scene(splash, bounds.getWidth(), bounds.getHeight());
		} else
		{
			splashScene = new Scene(splash);
		}
		// A stage style can be set only before the stage has been shown, hence the check; a
		// failure is logged and start-up continues.
		if (!initStage.isShowing())
		{
			try
			{
				initStage.initStyle(StageStyle.UNDECORATED);
			} catch (final Exception e)
			{
				LOG.error("Cannot set undecorated style but keep on starting.", e);
			}
		}
		initStage.setResizable(true);
		initStage.setScene(splashScene);
		initStage.show();
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp#showSplashScreenLabel(java.lang.String)
	 */
	@Override
	public void showSplashScreenLabel(final String text)
	{
		// Does nothing before the splash exists. The text is set on the FX thread, so other
		// threads such as the launcher thread may call it.
		if (splashLabel != null)
		{
			Platform.runLater(() -> splashLabel.setText(text));
		}
	}

	/**
	 * Starts stage.
	 *
	 * @param stage
	 *            the stage
	 */
	@Override
	public void start(final Stage stage)
	{
		// Runs on the FX thread; the slower start-up work is moved to the launcher thread below,
		// so the splash stays responsive.
		initStage = stage;
		initStage.setTitle("IZAR@MOBILE 2");
		initStage.getIcons().add(ImageLoader.getImage("IZAR@Mobile.png"));

		showSplash(ImageLoader.getImage(SPLASH_NAME));
		ThreadUtils.INSTANCE.createThread(() ->
		{
			final Logger logger = LoggerFactory.getLogger(MobileAppImplFull.class);
			try
			{
				// The loader receives this app, so it can report progress through
				// showSplashScreenLabel.
				applicationLoader.preStart(this);
				// An optional status_mapping.xml below the root path's configuration folder
				// replaces the readout status mappings; errors are logged and start-up continues.
				final File customMapping = new File(PathManager.INSTANCE.getRootPath(),
				        "configuration/".concat("status_mapping.xml"));
				if (customMapping.exists())
				{
					try (final InputStream is = FileUtils.openInputStream(customMapping))
					{
						IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().refreshStatusMappings(is);
					} catch (final Exception e)
					{
						LOG.error("Cannot load custom status_mappings.xml", e);
					}
				}
				// load the tours in background, when we need them later on it will be faster!
				try
				{
					// Each tour gets its own TourLoadThread, started at once; a failure to list
					// tours is only logged.
					final List<Tour> allTours = ServicesImpl.INSTANCE.getTourService().getAllTours(false, false);
					for (final Tour tour : allTours)
					{
						final TourLoadThread tourLoadThread = new TourLoadThread(tour);
						tourLoadThread.start();
					}
				} catch (final Exception e)
				{
					LOG.error(e.getMessage(), e);
				}
				//get login setting.
				if (applicationLoader.isLoginNeeded())
				{
					Platform.runLater(this::showLogin);
				} else
				{
					loginSucceeded = true;
				}
				// Polls every 100 ms until login succeeds or stop sets stopping. An interrupt ends
				// the wait and restores the thread's interrupt status.
				boolean run = true;
				while (run && !stopping && !loginSucceeded)
				{
					try
					{
						Thread.sleep(100L);
					} catch (final InterruptedException e1)
					{
						run = false;
						Thread.currentThread().interrupt();
					}
				}
				// With empty table settings, the defaults plus the three column entries are
				// loaded; the default measuring unit is filled if needed and saved before run is
				// queued.
				if (loginSucceeded)
				{
					final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
					final DisplaySettingsParameter displaySettingsParameter = settings.getConfig(new DisplaySettingsParameter());
					if (displaySettingsParameter.isTableSettingsEmpty())
					{
						final Properties defaultProperties = displaySettingsParameter.getDefaultProperties();
						addMeteringTableColumnProperties(defaultProperties);
						displaySettingsParameter.load(defaultProperties);
					}
					displaySettingsParameter.setDefaultMeasUnitIfNeeded();
					settings.setConfig(displaySettingsParameter);
					Platform.runLater(this);
				}
				else
				{
					// Reached after stop or an interrupt without login, and it shuts down through
					// stop.
					stop();
				}
			} catch (final Exception ex)
			{
				// Any start-up failure closes the stage and shows a boot error popup whose message
				// is chosen from the exception's class.
				logger.error("Show startup error...", ex);
				Platform.runLater(() -> {
					final BootErrorPopup popup = new BootErrorPopup(EnumBootErrorMessage.getFromExceptionClass(ex.getClass()));
					stage.close();
					popup.display();
				});
			}
		}, "Mobile App Launcher").start();
	}

	/**
	 * Starts plugins.
	 */
	protected void startPlugins()
	{
		try
		{
			// Runs on the Startup thread. The status widgets are collected first and added to the
			// crumbs bar in one FX-thread batch; the plugins are initialised afterwards on this
			// thread.
			applicationLoader.pluginsInit();
			final PluginTooltipWidget tooltip = MainController.INSTANCE.getPluginTooltip();
			final List<Node> nodes = new ArrayList<>();
			nodes.add(AsynWaitPluginWidget.INSTANCE.getRootNode());
			for (final IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins())
			{
				// Thread plugins that also implement IUpdatePlugin get the update widget; all
				// others get the generic thread widget.
				if (plugin instanceof IUpdatePlugin)
				{
					final UpdatePluginWidget widget = new UpdatePluginWidget(tooltip, (IUpdatePlugin) plugin);
					nodes.add(widget.getRootNode());
				} else
				{
					final ThreadPluginWidget widget = new ThreadPluginWidget(tooltip, plugin);
					nodes.add(widget.getRootNode());
				}
			}
			for (final ICommunicationPlugin plugin : ServicesImpl.INSTANCE.getCommunicationPlugins())
			{
				final CommunicationPluginWidget widget = new CommunicationPluginWidget(tooltip, plugin);
				// The communication plugin with this exact name is stacked with an extra power
				// notification widget in one VBox; the continue skips the default add.
				if ("IZAR BTR".equals(widget.getPlugin().getName()))
				{
					final VBox vb = new VBox();
					vb.getChildren().addAll(widget.getRootNode(), new RdcMotionPowerNotifyWidget(tooltip).getRootNode());
					nodes.add(vb);
					continue;
				}
				nodes.add(widget.getRootNode());
			}
			nodes.add(new PositioningNotifyWidget(tooltip).getRootNode());
			nodes.add(new MBusMaintenanceModeWidget(tooltip).getRootNode());
			final INativeService nativeService = ServicesImpl.INSTANCE.getNativeService();
			// The power widget is created only on Windows with a native service, and it is the
			// only widget placed in closeableWidgets for stopPlugins.
			if (nativeService != null && PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows())
			{
				final AbstractPluginWidget widget = new PowerNotifyWidget(nativeService, tooltip, initStage);
				nodes.add(widget.getRootNode());
				closeableWidgets.add(widget);
			}
			Platform.runLater(() -> CrumbsBar.INSTANCE.getStatus().getChildren().addAll(nodes));
			// Plugins are initialised one by one, and once stopping is set the remaining ones are
			// skipped; any exception is logged and ends plugin start-up.
			for (final IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins())
			{
				if (!stopping)
				{
					plugin.init();
				}
			}
			for (final ICommunicationPlugin plugin : ServicesImpl.INSTANCE.getCommunicationPlugins())
			{
				if (!stopping)
				{
					plugin.init();
				}
			}
		} catch (final Exception ex)
		{
			LOG.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Creates a directory below the root path; a temporary file is written and
	 * registered in the media store, then deleted again.
	 *
	 * @param directoryName
	 *            the directory name
	 */
	private void createDirectory(final String directoryName)
	{
		// mkdir creates only the last path level. A placeholder file is written, registered with
		// the media store and deleted only when the directory is newly created; an existing
		// directory is left as is.
		final File rootPath = PathManager.INSTANCE.getRootPath();
		final File dir = new File(rootPath, directoryName);
		if (dir.mkdir())
		{
			// The random UUID keeps the placeholder name unique within the directory.
			final File noDataFile = new File(dir, directoryName + "_nodata" + "_" + UUID.randomUUID() + ".xml");
			final IFileUtils fileUtils = ServicesImpl.INSTANCE.getFileUtils();
			fileUtils.createFile(noDataFile);
			fileUtils.refreshMediaStore(noDataFile.getAbsolutePath());
			try (final OutputStream fileOutputStream = fileUtils.getOutputStream(noDataFile, null))
			{
				fileOutputStream.write("delete me".getBytes(StandardCharsets.UTF_8));
				fileOutputStream.flush();
			} catch (final Exception e1)
			{
				LOG.error("Cannot write nodata file.", e1);
			}
			FileUtils.deleteQuietly(noDataFile);
		}
		// The error is logged only if the directory is still absent after the attempt.
		if (!dir.exists())
		{
			LOG.error("Could not create {} directory.", directoryName);
		}
	}

	
	/**
	 * Stops plugins.
	 */
	protected void stopPlugins()
	{
		// Only widgets registered in closeableWidgets, on Windows the power widget, are told to
		// stop running.
		for (final AbstractPluginWidget widget : closeableWidgets)
		{
			widget.setRunning(false);
		}
	}

	/**
	 * Stops application.
	 *
	 * @return the int
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.IMobileApp#stop()
	 */
	@Override
	public int stop()
	{
		// Setting stopping ends the launcher's wait loop and skips remaining plugin init calls.
		// The result is 1 when the main controller reports a restart and 0 otherwise.
		stopPlugins();
		stopping = true;
		MainController.INSTANCE.exit();
		return MainController.INSTANCE.isRestart() ? 1 : 0;
	}
}
