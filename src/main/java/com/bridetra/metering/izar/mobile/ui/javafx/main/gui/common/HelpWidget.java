package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.common;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HelpFxService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Objects;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

/**
 * The HelpWidget - loads the help content in a background thread.
 *
 */
public final class HelpWidget extends BorderPane {

	// static fields-----------------------------------------------------------
	private static final Logger LOG = LoggerFactory.getLogger(HelpWidget.class);

	// block fields -----------------------------------------------------------
	private final Label header;
	private final ScrollPane scrollPane;
	/**
	 * The section currently shown. It is compared with the requested one below, and content is
	 * reloaded only when they differ.
	 */
	private EnumScreenUID currentScreenUid;
	private String currentSection;

	private EnumScreenUID reqScreenUid;
	private String reqSection;

	/**
	 * Construct the Help Widget.
	 */
	public HelpWidget() {

		this.header = new Label();
		this.scrollPane = new ScrollPane();
		getStyleClass().addAll("help-panel");
		setId("help-Widget");
		scrollPane.setId("ScrollPane");
		scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

		this.setCenter(this.scrollPane);

		header.getStyleClass().add("content");
		setTop(header);
		header.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.HELPVIEW_HEADER));
		this.setVisible(false);

		// Showing the widget triggers a load; hiding it does nothing.
		this.visibleProperty().addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
					if (newValue) {
						this.displayHelp();
					}
				});
	}

	/**
	 * Display missing Help section, should only be done from JFX thread and pooled thread.
	 */
	private void displayHelp() {
		// Load the help content off the JavaFX thread.
		final Thread thread = ThreadUtils.INSTANCE.createThread(this::displayHelpThread);
		// Every call starts a new thread.
		thread.start();
	}

	/**
	 * Display missing Help section, should be done from JFX thread and pooled thread.
	 */
	protected void displayHelpThread() {
		// The current values are set only on the FX thread after the content is applied. A load
		// that is still pending therefore does not count as displayed. If no context was ever set,
		// both pairs are null and nothing is loaded.
		if (currentScreenUid != reqScreenUid || !Objects.equals(currentSection, reqSection)) {
			// Serialises help loading across the background threads.
			synchronized (this) {
				final EnumScreenUID loadScreenUid = reqScreenUid;
				final String loadSection = reqSection;
				LOG.info("Loading {} : {}.", loadScreenUid.name(), loadSection);
				final Node result = HelpFxService.INSTANCE.getHelpContent(loadScreenUid, loadSection);
				// Node building and scroll pane changes must run on the JavaFX thread.
				Platform.runLater(() -> {
					refreshWidgetContent(result);
					currentScreenUid = loadScreenUid;
					currentSection = loadSection;
					if (this.isVisible()
							&& (currentScreenUid != reqScreenUid || !Objects.equals(currentSection, reqSection))) {
						this.displayHelp();
					}
				});
			}
		}
	}

	/**
	 * Update the scrolpane with node from the thread, should be done from JFX thread.
	 */
	private void refreshWidgetContent(Node nodeFromUpdateThread) {
		final ReadOnlyDoubleProperty widthProperty = NavigationBar.INSTANCE.widthProperty();

		Parent content;
		// A missing help node shows an empty panel.
		if (null == nodeFromUpdateThread) {
			content = new VBox();
		} else {
			// Content width is the navigation bar width minus 25; for example, 300 gives 275.
			content = HelpFxService.INSTANCE.buildChildNodes(nodeFromUpdateThread,
					widthProperty.get() - 25.0);
		}
		// A VBox follows the scroll pane width, which keeps content within the pane since the
		// horizontal bar is disabled.
		if (content instanceof VBox) {
			((VBox) content).prefWidthProperty().bind(this.scrollPane.widthProperty());
		}
		scrollPane.setContent(content);
		content.autosize();
		currentScreenUid = reqScreenUid;
		currentSection = reqSection;
	}

	/**
	 * Update the requested help section; the content is reloaded if the widget is visible.
	 */
	public void setHelpContext(EnumScreenUID screenUid, String section) {
		this.reqScreenUid = screenUid;
		this.reqSection = section;
		// While hidden, only the context is stored; it is loaded the next time the widget becomes
		// visible.
		if (this.isVisible()) {
			this.displayHelp();
		}
	}

}
