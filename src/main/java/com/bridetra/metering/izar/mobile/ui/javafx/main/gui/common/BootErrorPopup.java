/*
 * Shows a fixed-size standalone window with a warning icon, a localized boot error message and an
 * exit button. The constructor only builds the node tree. display() creates the Scene and Stage,
 * applies the theme and fills in the message text. The exit button calls exitHandler, which closes
 * that stage and shuts down the JavaFX platform. So display must run before exitHandler can work.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.common;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumBootErrorMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BootErrorPopup {
	/**
	 * Used together with the width for both the scene and the stage size.
	 */
	private static final double PREFERED_HEIGHT = 200;
	private static final double PREFERED_WIDTH = 400;
	
	private static final Logger LOG = LoggerFactory.getLogger(BootErrorPopup.class);
	private final BorderPane rootNode;
	private final Label label;
	private final EnumBootErrorMessage errMsg;

	/**
	 * Set only by display(), so getStage returns null before then.
	 */
	private Stage stage;

	public Stage getStage() {
		return stage;
	}

	public BootErrorPopup(EnumBootErrorMessage errMsg) {
		this.errMsg = errMsg;
		rootNode = new BorderPane();
		
		VBox vb = new VBox();
		rootNode.setLeft(vb);
		vb.setAlignment(Pos.CENTER);
		ImageView imv = new ImageView();
		Image img = ImageLoader.getImage("/status/status-warning-big.png");
		imv.setImage(img);
		// Scales the icon to 128 pixels high and keeps its aspect ratio.
		imv.setFitHeight(128);
		imv.setSmooth(true);
		imv.setPreserveRatio(true);
		vb.getChildren().add(imv);
		
		// The center pane holds the centered message, with the button row along its bottom.
		BorderPane test = new BorderPane();
		rootNode.setCenter(test);
		HBox hb = new HBox();
		test.setCenter(hb);
		hb.setAlignment(Pos.CENTER);
		hb.setPadding(new Insets(5, 10, 5, 10));
		// Stays empty until display() puts in the text for errMsg.
		label = new Label("");
		hb.getChildren().add(label);
		label.setWrapText(true);

		HBox hb2 = new HBox();
		hb2.setAlignment(Pos.CENTER_RIGHT);
		hb2.setPadding(new Insets(10, 10, 10, 10));
		TouchButton tb = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.EXIT));
		hb2.getChildren().add(tb);
		tb.getStyleClass().add("button-started");
		tb.setPrefHeight(20);
		tb.setPrefWidth(100);
		test.setBottom(hb2);
		
		// Pressing the button closes the window and ends the application.
		tb.setOnAction((event) -> exitHandler());
	}

	public void display() {
		LOG.debug("Showing JFX scene");
		Scene scene = new Scene(rootNode, PREFERED_WIDTH, PREFERED_HEIGHT);
		
        // The theme is applied to the scene before the stage shows it.
        ThemeManager.INSTANCE.init(scene);
        
        label.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", errMsg));
        
		// Stage must be created on the JavaFX application thread, so display has to be called
		// there.
		stage = new Stage(StageStyle.DECORATED);
		stage.getIcons().add(ImageLoader.getImage("IZAR@Mobile.png"));
		stage.setResizable(false);
		stage.setWidth(PREFERED_WIDTH);
		stage.setHeight(PREFERED_HEIGHT);
		
        final java.lang.String title = "IZAR@MOBILE 2";
		stage.setTitle(title);

		stage.setScene(scene);
		stage.show();
	}

	/**
	 * Relies on display() having set stage.
	 */
	public void exitHandler() {
		stage.close();
		// Platform.exit shuts down the JavaFX runtime, not just this window.
		Platform.exit();
	}

}
