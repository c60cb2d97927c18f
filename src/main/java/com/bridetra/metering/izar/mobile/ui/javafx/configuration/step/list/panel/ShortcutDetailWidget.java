/*
 * Builds and drives a detail pane for one device configuration shortcut. The top holds a name
 * field, a description area and a type icon, the center holds a type-specific settings panel, and
 * the bottom holds two buttons that add the CONFIG or EXPORT_ALL_LOGS action to the shortcut's
 * favorites. The constructor lays out the fixed nodes once. Each call to update turns a
 * DeviceConfigShortcutBean into a config bean through ConfigBeanFactory, and doVisite passes
 * control back to the matching visit overload, which swaps in the settings panel, sets the icon
 * and stored type, and decides whether the export button shows. The current bean and panel are
 * shared state read by the button handlers, isDirty and setuuid, so those only act after update
 * has produced a bean.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMdc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanNfc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanVisitor;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ConfigIconHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class ShortcutDetailWidget implements IConfigBeanVisitor {

	private static final Logger LOG = LoggerFactory.getLogger(ShortcutDetailWidget.class);

	private final BlockWidget mainPanel;
	/**
	 * Drives the export button's visibility through a binding made in update. It starts false and
	 * is set by each visit overload: true for the MBus point-to-point, optical, NFC and MDC
	 * panels, false for the others.
	 */
	private final BooleanProperty exportAllowedProperty = new SimpleBooleanProperty(false);
	/**
	 * View
	 */

	@FXML
	private final ScrollPane scrollPane;

	@FXML
	private final BorderPane borderPane;

	@FXML
	private final GridPane infoPanel;

	@FXML
	private final TouchTextField nameField;

	@FXML
	private final TextArea descArea;

	@FXML
	private final ImageView typeIcon;

	@FXML
	private final HBox actionPanel;
	/**
	 * Getter
	 */

	public BlockWidget getMainPanel() {
		return mainPanel;
	}

	public TouchTextField getNameField() {
		return nameField;
	}

	public TextArea getDescArea() {
		return descArea;
	}

	/**
	 * Variable
	 */

	private IConfigBean currentBean;
	/**
	 * Settings panel built by the most recent visit call; it is null until a shortcut with a
	 * supported type has been shown, and isDirty treats null as not dirty.
	 */
	private IConfigPanel currentPanel;
	private Button buttonSetAsTile;
	private Button buttonSetAsTileExportLog;

	public IConfigBean getCurrentBean() {
		return currentBean;
	}

	public IConfigPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Creates every fixed node once. The root has padding of 25 on each side and a preferred
	 * height of 5000, and the scroll pane holds an inner border pane whose top is the info grid
	 * and whose center later receives the type panel.
	 */
	public ShortcutDetailWidget() {
		super();

		BlockWidget tmpMainPanel = new BlockWidget();
		this.mainPanel = tmpMainPanel;
		tmpMainPanel.setId("root");
		tmpMainPanel.setPrefHeight(5000.);
		tmpMainPanel.setPadding(new Insets(25., 25., 25., 25.));

		this.scrollPane = new ScrollPane();
		this.scrollPane.setId("scrollPane");
		tmpMainPanel.setCenter(this.scrollPane);
		this.scrollPane.setPrefHeight(5000.);

		this.borderPane = new BorderPane();
		this.borderPane.setId("borderPane");
		this.scrollPane.setContent(this.borderPane);

		this.infoPanel = new GridPane();
		this.infoPanel.setId("infoPanel");
		this.borderPane.setTop(this.infoPanel);
		this.infoPanel.setAlignment(Pos.TOP_CENTER);
		this.infoPanel.setHgap(10.0);
		this.infoPanel.setVgap(10.0);
		this.infoPanel.setPadding(new Insets(10., 10., 10., 10.));

		Label nameLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumLangData.SHORTCUT_DETAIL_WIDGET_NAME));
		this.infoPanel.getChildren().add(nameLabel);
		GridPane.setColumnIndex(nameLabel, Integer.valueOf(0));
		GridPane.setRowIndex(nameLabel, Integer.valueOf(0));

		// Grid layout of the info panel: column 0 holds the labels, columns 1 and 2 hold the name
		// field in row 0 and the description in row 1, and the type icon sits in row 0 spanning
		// columns 3 and 4.
		this.nameField = new TouchTextField(true);
		this.nameField.setId("nameField");
		this.infoPanel.getChildren().add(this.nameField);
		GridPane.setColumnIndex(this.nameField, Integer.valueOf(1));
		GridPane.setRowIndex(this.nameField, Integer.valueOf(0));
		GridPane.setColumnSpan(this.nameField, 2);

		Label descriptionLabel = new Label(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumLangData.SHORTCUT_DETAIL_WIDGET_DESCRIPTION));
		this.infoPanel.getChildren().add(descriptionLabel);
		GridPane.setValignment(descriptionLabel, VPos.TOP);
		GridPane.setColumnIndex(descriptionLabel, Integer.valueOf(0));
		GridPane.setRowIndex(descriptionLabel, Integer.valueOf(1));
		GridPane.setMargin(descriptionLabel, new Insets(5., 0., 0., 0.));

		this.descArea = new TextArea();
		this.descArea.setId("descArea");
		this.infoPanel.getChildren().add(this.descArea);
		GridPane.setColumnIndex(this.descArea, Integer.valueOf(1));
		GridPane.setRowIndex(this.descArea, Integer.valueOf(1));
		GridPane.setColumnSpan(this.descArea, 2);

		this.typeIcon = new ImageView();
		this.typeIcon.setId("typeIcon");
		this.infoPanel.getChildren().add(this.typeIcon);
		GridPane.setColumnIndex(this.typeIcon, Integer.valueOf(3));
		GridPane.setRowIndex(this.typeIcon, Integer.valueOf(0));
		GridPane.setColumnSpan(this.typeIcon, 2);

		this.actionPanel = new HBox();
		this.actionPanel.setId("actionPanel");
		tmpMainPanel.setBottom(this.actionPanel);
		this.actionPanel.setSpacing(10.0);
		this.actionPanel.setAlignment(Pos.BOTTOM_LEFT);
		this.actionPanel.setPadding(new Insets(10., 10., 10., 10.));
		// Ties the inner pane's preferred width to the scroll pane's width minus 20, so a scroll
		// pane 800 wide gives a content pane 780 wide, and it follows every resize.
		this.borderPane.prefWidthProperty().bind(this.scrollPane.widthProperty().subtract(20));

		// Both calls configure nodes created above, so they must run after those fields are
		// assigned.
		this.populateActionPanel();
		this.populateInfoPanel();

		this.nameField.getStyleClass().add("parameter-field");
	}

	public boolean isDirty() {
		// Delegates to the active settings panel; with no panel loaded there is nothing to save,
		// so the answer is false.
		return this.currentPanel == null ? false : this.currentPanel.isDirty();
	}

	private void populateActionPanel() {

		final Image starImage = ImageLoader.getImage("icon/star_16.png");

		this.buttonSetAsTile = new TouchButton(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.TOUR_WGT_SET_AS_TILE));
		this.buttonSetAsTile.getStyleClass().add("button-std-light");
		this.buttonSetAsTile.setGraphic(new ImageView(starImage));
		this.buttonSetAsTile.setAlignment(Pos.BOTTOM_LEFT);
		// Copies the current favorites into a fresh list and appends CONFIG, then stores the whole
		// list under the shortcut's index. The bean's own favorites list object is not modified
		// here.
		this.buttonSetAsTile.setOnAction(event -> {
			if (this.currentBean != null) {
				try {
					DeviceConfigShortcutBean bean = this.currentBean.getDeviceBean();
					List<EnumShortcutAction> newList = new ArrayList<>();
					newList.addAll(this.currentBean.getDeviceBean().getFavoriteActions());
					newList.add(EnumShortcutAction.CONFIG);
					ServicesImpl.INSTANCE.getConfigService().setShortcutFav(bean.getIndex().get(), newList);
				} catch (final PersistencyException ex) {
					// A persistence failure is only logged; the click has no other effect here.
					LOG.error("Cannot get shortcut favorits.", ex);
				}
			}
		});
		this.actionPanel.getChildren().add(this.buttonSetAsTile);

		this.buttonSetAsTileExportLog = new TouchButton(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/common/common",
						com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_ADD_TILE_EXPORT_LOGS));
		this.buttonSetAsTileExportLog.getStyleClass().add("button-std-light");
		this.buttonSetAsTileExportLog.setGraphic(new ImageView(starImage));
		this.buttonSetAsTileExportLog.setAlignment(Pos.BOTTOM_LEFT);
		// Same flow as the tile button, but appends EXPORT_ALL_LOGS. This button is visible only
		// while exportAllowedProperty is true.
		this.buttonSetAsTileExportLog.setOnAction(event -> {
			if (this.currentBean != null) {
				try {
					DeviceConfigShortcutBean bean = this.currentBean.getDeviceBean();
					List<EnumShortcutAction> newList = new ArrayList<>();
					newList.addAll(this.currentBean.getDeviceBean().getFavoriteActions());
					newList.add(EnumShortcutAction.EXPORT_ALL_LOGS);
					ServicesImpl.INSTANCE.getConfigService().setShortcutFav(bean.getIndex().get(), newList);
				} catch (final PersistencyException ex) {
					LOG.error("Cannot get shortcut favorits.", ex);
				}
			}
		});
		this.actionPanel.getChildren().add(this.buttonSetAsTileExportLog);
	}

	private void populateInfoPanel() {

		this.typeIcon.setSmooth(true);
		this.typeIcon.setPreserveRatio(true);
		// The fixed height of 40 with the ratio preserved means, for example, that a 64 by 32
		// image is drawn at 80 by 40.
		this.typeIcon.setFitHeight(40.);

		this.descArea.setPrefHeight(80.);
	}

	public void setuuid(String uuid) {

		// Acts only for a non-null uuid when the shown bean is a ConfigBeanDc. It records the uuid
		// on the bean and then saves a new shortcut built from the uuid and the panel's
		// parameters.
		if (null != uuid && this.currentBean instanceof ConfigBeanDc) {
			((ConfigBeanDc) this.currentBean).setDeviceUUID(uuid);

			DeviceConfigShortcut shortcut = new DeviceConfigShortcut();
			// DeviceUID is set first and the panel's parameters are merged over it, so a panel
			// value stored under the same key replaces the uuid.
			shortcut.getParameters().setProperty("DeviceUID", uuid);

			try {

				// Any exception from collecting parameters or saving is caught, so the save either
				// completes and logs the new id or leaves the name field flagged.
				shortcut.getParameters().putAll(this.currentPanel.getParams());
				ServicesImpl.INSTANCE.getConfigService().saveShortcut(shortcut);
				LOG.info("Saved: {}", Long.valueOf(shortcut.getId()));

			} catch (final Exception ex) {
				// Marking the name field invalid is the only feedback given for a failed save;
				// update resets it to valid for the next shortcut.
				this.nameField.validProperty().set(false);
				LOG.warn("Cannot save shortcut to config service.", ex);
			}
		}

	}

	public void update(final DeviceConfigShortcutBean aDeviceShortcut) {

		DeviceConfigShortcutBean shortcut = aDeviceShortcut;

		// Unbinding must come first because a bound JavaFX property cannot be set directly. The
		// export button's visibility is bound whenever a bean was shown before, and the setVisible
		// call below would otherwise fail.
		if (this.currentBean != null) {
			this.buttonSetAsTile.disableProperty().unbind();
			this.buttonSetAsTileExportLog.visibleProperty().unbind();
		}

		this.nameField.validProperty().set(true);

		// The factory picks the config bean class for the shortcut. A null result means no
		// settings panel is available, so both buttons are hidden.
		this.currentBean = ConfigBeanFactory.INSTANCE.createConfigBean(shortcut);

		if (this.currentBean == null) {
			this.buttonSetAsTile.setVisible(false);
			this.buttonSetAsTileExportLog.setVisible(false);

		} else {
			this.buttonSetAsTile.setVisible(true);
			// Each button is disabled once its action is already among the favorites. For example,
			// a favorites list holding only CONFIG disables the tile button but leaves the export
			// button enabled.
			this.buttonSetAsTile.setDisable(shortcut.getFavoriteActions().contains(EnumShortcutAction.CONFIG));
			this.buttonSetAsTileExportLog.visibleProperty().bind(this.exportAllowedProperty);
			this.buttonSetAsTileExportLog.disableProperty()
					.set(shortcut.getFavoriteActions().contains(EnumShortcutAction.EXPORT_ALL_LOGS));

			// header title binding
			String title = StringUtils.trimToEmpty(
					I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_TITLE));
			// The header stays live: with a trimmed title T and a name field reading N it shows "T
			// N", and it changes as the user edits the name.
			this.mainPanel.bindHeaderText(new SimpleStringProperty(title + ' ').concat(this.nameField.textProperty()));

			this.nameField.setText(shortcut.getName().getValue());
			this.descArea.setText(shortcut.getDescription().getValue());

			// The bean calls back the visit overload for its own class. That overload installs the
			// panel and sets exportAllowedProperty, which in turn sets the export button's
			// visibility through the binding above.
			this.currentBean.doVisite(this);
		}
	}

	@Override
	public void visit(final ConfigBeanDc configBeanRDC) {
		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.DATA_CONCENTRATOR));
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.DATA_CONCENTRATOR);
		DcPanel rdcPanel = new DcPanel(configBeanRDC);
		this.currentPanel = rdcPanel;
		this.borderPane.setCenter(rdcPanel.getRootNode());
		this.exportAllowedProperty.set(false);
	}

	@Override
	public void visit(final ConfigBeanDcRemote configBeanRDC) {

		// Remote data concentrators are stamped with their own type and get their own panel, and
		// they do not offer log export either.
		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.DATA_CONCENTRATOR_REMOTE));
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.DATA_CONCENTRATOR_REMOTE);
		DcRemotePanel rdcPanel = new DcRemotePanel(configBeanRDC);
		this.currentPanel = rdcPanel;
		this.borderPane.setCenter(rdcPanel.getRootNode());
		this.exportAllowedProperty.set(false);
	}

	@Override
	public void visit(final ConfigBeanMBus configBeanMBus) {

		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.MBUS));
		// Plain MBus shortcuts do not offer log export.
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.MBUS);
		MBusPanel mbusPanel = new MBusPanel(configBeanMBus);
		this.currentPanel = mbusPanel;
		this.borderPane.setCenter(mbusPanel.getRootNode());
		this.exportAllowedProperty.set(false);
	}

	@Override
	public void visit(final ConfigBeanMBusP2P configBeanMBus) {
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.MBUS_POINT_TO_POINT);
		MbusPoinToPointPanel mbusPanel = new MbusPoinToPointPanel(configBeanMBus);
		this.currentPanel = mbusPanel;
		this.borderPane.setCenter(mbusPanel.getRootNode());

		// Point-to-point MBus shortcuts offer log export, unlike plain MBus shortcuts.
		this.exportAllowedProperty.set(true);
	}

	@Override
	public void visit(final ConfigBeanOptoHead configBeanOptoHead) {

		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.OPTICAL));
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.OPTICAL);
		OptoHeadPanel optoPanel = new OptoHeadPanel(configBeanOptoHead);
		this.currentPanel = optoPanel;
		this.borderPane.setCenter(optoPanel.getRootNode());
		// Optical head shortcuts offer log export.
		this.exportAllowedProperty.set(true);
	}

	@Override
	public void visit(final ConfigBeanNfc configBeanNfc) {

		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.NFC));
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.NFC);
		NfcPanel nfcPanel = new NfcPanel(configBeanNfc);
		this.currentPanel = nfcPanel;
		this.borderPane.setCenter(nfcPanel.getRootNode());
		// NFC shortcuts offer log export.
		this.exportAllowedProperty.set(true);
	}

	@Override
	public void visit(final ConfigBeanMdc configBeanMdc) {

		this.typeIcon.setImage(ConfigIconHelper.INSTANCE.getImage(EnumServiceConfigType.MDC));
		this.currentBean.getDeviceBean().getType().setValue(EnumServiceConfigType.MDC);
		MdcPanel mdcPanel = new MdcPanel(configBeanMdc);
		this.currentPanel = mdcPanel;
		this.borderPane.setCenter(mdcPanel.getRootNode());
		// MDC shortcuts offer log export.
		this.exportAllowedProperty.set(true);
	}
}
