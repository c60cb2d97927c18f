/*
 * Contract a tour sub-view uses to reach its host: navigation home or to a sub-view, a progress
 * flag, the start button state, the top pane and the shared TourViewContext.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;

import javafx.beans.property.BooleanProperty;
import javafx.scene.layout.BorderPane;

public interface ITourController extends ILightView {

	BooleanProperty getProgressProperty();

	void goHome();

	void goSubView(final EnumTourSubView subView);

	void setStartButtonDisabled(boolean b);

	javafx.scene.layout.BorderPane getTop();

	TourViewContext getContext();
}
