/*
 * Builds a message-box-shaped panel whose bottom holds a vertical stack of navigation buttons and
 * whose center shows whatever node is set as content. setButtons replaces both the visible
 * children and a private copy of the button list. refresh walks that copy to redraw each button in
 * normal action mode for the handheld UI. Text content is ignored.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;

import java.util.ArrayList;
import java.util.Collection;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Action bar to render buttons on the bottom border.
 */
public final class ActionBar extends AbstractMessageBox {

	private final BorderPane node;
	private final VBox buttonContainer;
	/**
	 * Starts null and is only assigned by setButtons, so refresh requires setButtons to have been
	 * called first.
	 */
	private Collection<NavigationButton> buttons;

	public ActionBar() {
		this.node = new BorderPane();
		this.buttonContainer = new VBox();

		// Empty placeholder center until setContent replaces it.
		this.node.setCenter(new HBox());
		this.node.getStyleClass().add("light-popup-action-bar");
		this.buttonContainer.getStyleClass().addAll("navigationBar_content", "navigationBar_default");
		this.buttonContainer.setPadding(new Insets(10));
		this.buttonContainer.setSpacing(10);
		this.node.setBottom(this.buttonContainer);
	}

	@Override
	public BorderPane getNode() {
		return this.node;
	}

	@Override
	public VBox getContentVBox() {
		return this.buttonContainer;
	}

	public void setButtons(final Collection<NavigationButton> buttons) {
		final ObservableList<Node> children = this.buttonContainer.getChildren();
		children.clear();
		children.addAll(buttons);
		// The copy lets refresh iterate the buttons as they were at this call, even if the caller
		// later changes its collection.
		this.buttons = new ArrayList<>(buttons);
	}

	@Override
	public void setContent(Node node) {
		this.node.setCenter(node);
	}

	@Override
	public void setContentText(String s) {
		// NOP
	}
	
	public void refresh() {
		for (NavigationButton navigationButton : buttons) {
			navigationButton.refresh(EnumActionMode.NORMAL, EnumUiMode.HANDHELD);
		}
	}
}
