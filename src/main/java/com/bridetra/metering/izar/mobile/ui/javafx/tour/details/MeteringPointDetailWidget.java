/*
 * Builds the detail view for one metering point: a master-data header block, left out in compact
 * view, above a container of tabs, plus menu buttons to go back and, when the point belongs to a
 * named tour, to import or take photos. The constructor picks a list container for compact view or
 * a horizontal tab widget otherwise, and fills tabs and menu only when a bean is given. Taking a
 * photo either hands off to the Android webcam service or opens a CameraPanel modal, which reports
 * back through takeAPhotoAction and backAction. In full UI the current navigation buttons are
 * stashed in menuItems while the camera's buttons are shown, and put back on return.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.AdditionalFieldsUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.AdditionalFieldsTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.ContactTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.DeviceLocationTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.HistoricDataTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.ImagesTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.MasterDataGroup;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.NotesTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.ReadLogTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.ReadOutDataTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.ReplacementTab;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs.TwoWayDataTab;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.CameraPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.IMultiContentWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Circle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The class {@link MeteringPointDetailWidget} represents the layout container for the metering point detail screen.
 */
public final class MeteringPointDetailWidget extends BorderPane implements CameraPanel.IActionCallback {
	/** This helps slf4j to print logs for this class. */
	private static final Logger LOG = LoggerFactory.getLogger(MeteringPointDetailWidget.class);
	/**
	 * Created anew on each non-Android photo request; addDetailActionBar reads it, so it must be
	 * set before that call.
	 */
	private CameraPanel cameraPanel;
	/**
	 * Set only when the location tab is actually shown, so it stays null otherwise and destroy
	 * checks for that.
	 */
	private DeviceLocationTab deviceLocationTab;
	/**
	 * Set in addTabs, so it is null when the widget was built with a null bean; takeAPhotoAction
	 * and the Android picture callback dereference it.
	 */
	ImagesTab imagesTab;
	/**
	 * Buttons saved by addDetailActionBar so resetNavigationBar can restore them; cleared after
	 * restoring so repeated camera sessions do not pile up duplicates.
	 */
	private final List<NavigationButton> menuItems = new LinkedList<>();
	final MeteringPointBean meteringPointBean;
	/**
	 * Screen whose menu container is cleared and reused by the compact camera modal and by the
	 * photo thumbnail in takeAPhotoAction.
	 */
	private final AbstractScreen currentScreen;
	/**
	 * Either a MultiListWidget in compact view or a MultiTabWidget otherwise; every tab is added
	 * through this interface, so the order of addTabElement calls is the display order.
	 */
	private IMultiContentWidget detailTabs;

	/**
	 * Returns null until addTabs has run, which never happens for a null bean.
	 */
	public ImagesTab getImagesTab() {
		return imagesTab;
	}

	/**
	 * The id is set first because loadNavigationButtons passes getId() as the first argument of
	 * every addToMenu call.
	 */
	public MeteringPointDetailWidget(AbstractScreen screen, MeteringPointBean meteringPointBean, boolean useCompactView) {
		setId("reading-detail-widget");
		this.meteringPointBean = meteringPointBean;
		currentScreen = screen;
		// The header block is built in both modes but attached as the top only outside compact
		// view.
		BlockWidget groupWidget = new BlockWidget(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.GROUPWIDGET_MASTERDATA_HEADERTEXT)
		);
		if (!useCompactView) {
			setTop(groupWidget);
		}
		GridPane gridPaneGroupWidget = new GridPane();
		groupWidget.setLeft(gridPaneGroupWidget);
		gridPaneGroupWidget.setPadding(new Insets(5));
		gridPaneGroupWidget.setHgap(10);
		ColumnConstraints column1 = new ColumnConstraints();
		column1.setPercentWidth(40);
		column1.setHgrow(Priority.ALWAYS);
		ColumnConstraints column2 = new ColumnConstraints();
		column2.setPercentWidth(60);
		column2.setHgrow(Priority.ALWAYS);
		if (useCompactView) {
			// In compact view the master data becomes the first list element instead of a header
			// above the tabs.
			detailTabs = new MultiListWidget(true);
			detailTabs.addTabElement(screen, new MasterDataGroup(meteringPointBean));
		} else {
			detailTabs = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL, true, true);
			// The device picture is scaled to a height of 125 while keeping its aspect ratio;
			// DetailHelper then fills the text grid, the image and the action grid.
			ImageView deviceImage = new ImageView();
			deviceImage.setSmooth(true);
			deviceImage.setPreserveRatio(true);
			deviceImage.setFitHeight(125);
			GridPane actionGridPaneGroupWidget = new GridPane();
			groupWidget.setCenter(deviceImage);
			groupWidget.setRight(actionGridPaneGroupWidget);
			actionGridPaneGroupWidget.setPadding(new Insets(10));
			actionGridPaneGroupWidget.setHgap(10);
			DetailHelper.INSTANCE.addMasterDataGroup(useCompactView, gridPaneGroupWidget, this.meteringPointBean, deviceImage, actionGridPaneGroupWidget);
		}
		setCenter(detailTabs.getNode());
		// With a null bean the widget keeps only its header and an empty container, and the screen
		// menu is left unchanged.
		if (this.meteringPointBean != null) {
			loadNavigationButtons(screen, useCompactView);
		}
	}

	/**
	 * Loads the navigation buttons into the navigation bar.
	 *
	 * @param screen The screen of the detail page.
	 * @param useCompactView This flag states whether a compact view is used or not.
	 */
	private void loadNavigationButtons(AbstractScreen screen, boolean useCompactView) {
		// Tabs are added first; then the screen's menu is cleared and rebuilt, so any buttons it
		// held before are replaced.
		addTabs(screen, useCompactView);
		screen.clearMenu();
		// The back button closes the whole detail view through the main controller rather than
		// changing tabs.
		NavigationButton cancel = screen.addToMenu(getId(), EnumTourLangData.BUTTON_BACK, "/images/menu/back",
				EnumNavigationButtonClass.DEFAULT, event -> ControllerHelper.INSTANCE.getMainController().closeDetailView()
		);
		cancel.setId("close_detail");
		// add import and take-a-photo buttons only if the detail view is displayed inside a screen which has a tour name assigned
		if (StringUtils.isNotEmpty(meteringPointBean.getTourName().get())) {
			// Consuming the event keeps the click from being handled further up.
			NavigationButton importPhoto = screen.addToMenu(getId(), EnumTourLangData.BUTTON_IMPORT, "/images/menu/tour/import-photo", event -> {
				MeteringPointImagesHelper.INSTANCE.showPhotoImportDialog(meteringPointBean);
				event.consume();
			});
			importPhoto.setId("importPhoto");
			NavigationButton takePhoto = screen.addToMenu(getId(), EnumLangData.TAKE_A_PHOTO_BUTTON, "/images/menu/tour/take-photo", event -> {
				// The dialog picks a sub-device; its key goes to showTakePhotoView, while
				// cancelling leaves everything as it is.
				MeteringPointImagesHelper.INSTANCE.showTakePhotoDialog(meteringPointBean, new MeteringPointImagesHelper.ImageIdListener() {

					@Override public void result(String selectedItem) {
						showTakePhotoView(meteringPointBean, selectedItem);
					}

					@Override public void cancel() {
						// nothing todo
					}
				});
				event.consume();
			});
			takePhoto.setId("takePhoto");
		}
		// Compact view refreshes the screen after the menu rebuild so the new buttons appear with
		// labels in the current locale.
		if (useCompactView) {
			screen.refresh(I18nManager.INSTANCE.getLocale());
		}
	}

	/**
	 * Determines whether to display the device camera or display the camera panel for pc.
	 *
	 * @param currentMeteringPointBean The current metering point.
	 * @param selectedItem The selected sub-device.
	 */
	public void showTakePhotoView(MeteringPointBean currentMeteringPointBean, String selectedItem) {
		// A null bean makes this a no-op.
		if (currentMeteringPointBean != null) {
			IWebCamServiceFactory.IWebCamService webcamService = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
			// On Android the native camera writes to a device image file built from the bean and
			// sub-device with a "_temp" suffix; the callback refreshes the images tab through
			// runInUi because JavaFX nodes must be changed on the UI thread.
			if (webcamService != null && webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID) {
				webcamService.init(MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(currentMeteringPointBean, selectedItem,
						"_temp"), new IWebCamServiceFactory.IPictureCallback() {
					@Override public void onNewPicture() {
						UiThreadUtil.INSTANCE.runInUi(() -> imagesTab.refreshImageViews());
					}

					@Override public void cancel() {
						// NOP
					}
				});
			} else {
				// Any other platform, or no webcam service, gets a fresh CameraPanel that reports
				// back to this widget.
				cameraPanel = new CameraPanel(currentMeteringPointBean, this, currentScreen);
				cameraPanel.setSelectedSubdeviceKey(selectedItem);
				IMainController mainController = ControllerHelper.INSTANCE.getMainController();
				// In this branch isFullUI() is true, so the third showModal argument is always
				// false; addDetailActionBar then swaps the navigation bar to the camera's buttons.
				if (mainController.isFullUI()) {
					mainController.showModal(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.CAMERA),
							cameraPanel, !mainController.isFullUI()
					);
					addDetailActionBar();
				} else {
					// Without full UI the camera panel and the screen's own menu container are
					// packed into one modal pane, and that menu is cleared and filled with the
					// camera's buttons.
					BorderPane modalPane = new BorderPane();
					modalPane.setCenter(cameraPanel);
					currentScreen.clearMenu();
					cameraPanel.addButtonsToNavigationBar(true);
					modalPane.setBottom(currentScreen.getMenuContainer());
					mainController.showModal(
							I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.CAMERA),
							modalPane, false
					);
				}
				// Only when the navigation bar sits in a BorderPane does the camera get an
				// animation node and a minimum size tied to this widget's size.
				Parent parent = NavigationBar.INSTANCE.getParent();
				if (parent instanceof BorderPane) {
					BorderPane borderPaneParent = (BorderPane) parent;
					cameraPanel.setAnimationNode(borderPaneParent);
					cameraPanel.minWidthProperty().bind(this.widthProperty());
					cameraPanel.minHeightProperty().bind(this.heightProperty());
				}
			}
		}
	}

	/**
	 * Read-out data, images and the first-tab selection happen every time; each other tab depends
	 * on data or settings, and a failure while checking one of them is logged and skips only that
	 * tab.
	 */
	protected void addTabs(AbstractScreen screen, boolean useCompactView) {
		detailTabs.addTabElement(screen, new ReadOutDataTab(meteringPointBean, useCompactView));
		Contacts contacts = meteringPointBean.getContacts().getValue();
		if (ContactTab.toBeDisplayed(contacts))
			detailTabs.addTabElement(screen, new ContactTab(contacts, useCompactView));
		if (DeviceLocationTab.toBeDisplayed(meteringPointBean)) {
			deviceLocationTab = new DeviceLocationTab(meteringPointBean, useCompactView);
			detailTabs.addTabElement(screen, deviceLocationTab);
		}
		String deviceId = meteringPointBean.getMeterDeviceId().get();
		String meterNumberOrOsn = meteringPointBean.getMeterSerialNumberOrOsn().get();
		String spdeNumber = meteringPointBean.getMeterSPDENumber().get();
		// The location id comes from the point's POI map under STORAGE_ID and is handed to the
		// images tab with the device and meter identifiers.
		String locationID = meteringPointBean.getLocation().get().get(PoiInfo.Field.STORAGE_ID);
		imagesTab = new ImagesTab(useCompactView, deviceId, locationID, meterNumberOrOsn, spdeNumber);
		detailTabs.addTabElement(screen, imagesTab);
		// If the display settings cannot be read, the history tab is skipped and the remaining
		// tabs are still added.
		try {
			DisplaySettingsParameter displaySettings = ServicesImpl.INSTANCE.getSettingsService()
					.getConfig(new DisplaySettingsParameter());
			if (displaySettings.isHistoryTab()) {
				HistoricDataTab historicDataTab = new HistoricDataTab(meteringPointBean, useCompactView);
				detailTabs.addTabElement(screen, historicDataTab);
			}
		} catch (IOException e) {
			LOG.error("Can not load displaySettings.", e);
		}
		try {
			ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
			CommunicationParameter communicationParameter = settingsService.getConfig(new CommunicationParameter());
			if (communicationParameter.isMdcTW()) {
				detailTabs.addTabElement(screen, new TwoWayDataTab(meteringPointBean, useCompactView));
			}
		} catch (IOException e) {
			LOG.error("Could not load communication parameter.", e);
		}
		try {
			// Example: with empty additional info and one action whose failure reason is set,
			// anyMatch is true and the notes tab is shown.
			List<MeteringPointAction> actionsAll = ServicesImpl.INSTANCE.getTourService().getDeviceActions(meteringPointBean.getIndex().get());
			String addInfo = meteringPointBean.getMeterAdditionalInfo().get();
			// show the notes tab if there is an additional info or any action has a failure reason or further info
			if (StringUtils.isNotEmpty(addInfo) || actionsAll.stream().anyMatch(
					meteringPointAction -> !StringUtils.isAllEmpty(meteringPointAction.getFailureReason(),
							meteringPointAction.getFurtherInfo()))) {
				detailTabs.addTabElement(screen, new NotesTab(addInfo, actionsAll, useCompactView));
			}
		} catch (PersistencyException e) {
			LOG.error("Cannot add additional info tabs.", e);
		}
		if (meteringPointBean.getDone().get().isDone()) {
			if (meteringPointBean.getAction().getValue() == EnumMeteringPointAction.I) {
				for (Map.Entry<EnumMeteringPointAction, MeteringPointAction> action : meteringPointBean.getDeviceAction().entrySet()) {
					if (action.getValue().getActionType() == EnumMeteringPointAction.X && action.getValue().isSucceed()) {
						detailTabs.addTabElement(screen, new ReplacementTab(meteringPointBean));
						break;
					}
				}
			} else if (meteringPointBean.getAction().getValue() == EnumMeteringPointAction.X) {
				detailTabs.addTabElement(screen, new ReplacementTab(meteringPointBean));
			}
		}
		MeteringPoint meteringPoint = this.meteringPointBean.getMeteringPoint();
		AdditionalFields additionalFields = meteringPoint.getAdditionalFields();
		// One additional-fields tab is added as soon as an entry has a non-empty key and value and
		// its key is not in AdditionalFieldsUtils.fieldKeys; the break prevents duplicate tabs.
		if (!additionalFields.isEmpty()) {
			for (Map.Entry<String, String> entry : additionalFields.getAllValues().entrySet()) {
				String key = entry.getKey();
				if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(entry.getValue()) && !AdditionalFieldsUtils.fieldKeys.contains(key)) {
					detailTabs.addTabElement(screen, new AdditionalFieldsTab(meteringPoint));
					break;
				}
			}
		}
		// Any exception while loading attachments skips only the read-log tab, and a null result
		// is treated like an empty list.
		try {
			List<MetaDataAttachment> attachments = ServicesImpl.INSTANCE.getMetaDataAttachmentStorageService().getAttachments(
					meteringPointBean.getMeteringPoint()
					);
			if (attachments != null && !attachments.isEmpty()) {
				detailTabs.addTabElement(screen, new ReadLogTab(useCompactView, attachments));
			}
		} catch (Exception e) {
			LOG.error("Could not load MetaDataAttachments!", e);
		}
		// Selects the first tab, which is always the read-out data tab added at the top of this
		// method.
		detailTabs.goToTabIndex(screen, 0);
	}

	/**
	 * Should be called to notify this detail widget when it is no longer in use.
	 * Should be used to release resources, if there are any.
	 */
	public void destroy() {
		// The null checks cover a widget built without a bean and a location tab that was never
		// shown.
		if ( imagesTab != null ) imagesTab.onLeave();
		if ( deviceLocationTab != null ) deviceLocationTab.destroy();
	}

	/**
	 * Activates the tab which is associated with the given tab item
	 * @param item The tab element.
	 */
	public void selectTabElement(AbstractScreen screen, ITabElement item) {
		// indexOf returns a negative index for an item not in the container; the selection then
		// stays as it is, but the navigation bar is still refreshed.
		int index = detailTabs.indexOf(item);
		if (index >= 0)
			detailTabs.goToTabIndex(screen, index);
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	/**
	 * add the detail action bar
	 */
	private void addDetailActionBar() {
		// The current buttons are copied before the bar is cleared; cameraPanel must already exist
		// because its buttons fill the bar.
		menuItems.addAll(NavigationBar.INSTANCE.getMenuItems());
		NavigationBar.INSTANCE.clearMenu();
		NavigationBar.INSTANCE.setVisible(true);
		CrumbsBar.INSTANCE.setVisible(false);
		cameraPanel.addButtonsToNavigationBar(true);
	}

	/**
	 * In full UI the crumbs and the saved buttons come back; otherwise the main controller gets
	 * showDetailView(null).
	 */
	private void resetNavigationBar() {
		if (ControllerHelper.INSTANCE.getMainController().isFullUI()) {
			CrumbsBar.INSTANCE.setVisible(true);
			NavigationBar.INSTANCE.clearMenu();
			NavigationBar.INSTANCE.addMenuItems(menuItems);
			menuItems.clear();
			NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
		} else {
			ControllerHelper.INSTANCE.getMainController().showDetailView(null);
		}
	}

	@Override
	public void takeAPhotoAction(File file) {
		File photo = file;
		IMainController mainController = ControllerHelper.INSTANCE.getMainController();
		// The thumbnail is drawn only without full UI, where the camera's buttons sit in the
		// screen's menu container.
		if ( mainController.isFullUI() == false ) {
			try  (FileInputStream fis = new FileInputStream(photo)) {
				ObservableList<Node> children = currentScreen.getMenuContainer().getChildren();
				Circle Circle;
				// A circle that is already the last child is reused; otherwise an invisible spacer
				// with the first child's width and a new circle are appended, for example a
				// container 60 high gives radius 30, so the circle fills its height. The first
				// child is expected to be a Pane.
				if (!children.isEmpty() && children.get(children.size() - 1) instanceof Circle) {
					Circle = (Circle) children.get(children.size() - 1);
				} else {
					double radius = currentScreen.getMenuContainer().getHeight() / 2;
					Circle = new Circle(radius);
					Pane pane = new Pane();
					pane.setPrefWidth(((Pane) children.get(0)).getWidth());
					pane.setVisible(false);
					children.add(pane);
					children.add(Circle);
				}
				double height = currentScreen.getMenuContainer().getHeight();
				// A requested width of 0 with preserveRatio lets the width follow the photo's
				// aspect ratio at the container's height, with smooth scaling.
				Image image = new Image(fis, 0, height, true, true);
				Circle.setFill(new ImagePattern(image));
			} catch (FileNotFoundException e) {
				LOG.error("Cannot find file.", e);
			} catch (IOException e) {
				LOG.error("Cannot load file.", e);
			}
		}
		// The images tab is refreshed in both UI modes so the new photo shows up in its list.
		imagesTab.refreshImageViews();
	}

	@Override
	public void backAction() {
		resetNavigationBar();
	}
}
