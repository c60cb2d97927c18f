package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.GroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class WidgetUtils.
 */
public final class WidgetUtils {
	// constants
	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(WidgetUtils.class);

	/** The Constant WIDGET_HEIGHT. */
	public static final int WIDGET_HEIGHT = 90;

	/** The Constant INSTANCE. */
	public static final WidgetUtils INSTANCE = new WidgetUtils();

	/**
	 * Instantiates a new widget utils.
	 */
	private WidgetUtils() {
		// nothing
	}

	/**
	 * Disable widget.
	 *
	 * @param dashboardWidget
	 *            the dashboard widget
	 */
	protected void disableWidget(EnumDashboardWidget dashboardWidget) {
		// Runs on a worker thread started by the close handler. The current general config is
		// loaded, one flag is cleared and the config is saved back, so other settings keep their
		// values.
		ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

		try {
			// load config
			GeneralParameter config = settingsService.getConfig(new GeneralParameter());

			// get widget config property
			switch (dashboardWidget) {
			case CONFIG_WARN:
				config.setDashboardDisplayConfWarn(false);
				break;
			case SECURITY_WARN:
				config.setDashboardDisplaySecurityInfo(false);
				break;
			case UPDATE_INFO:
				config.setDashboardDisplayUpdateInfo(false);
				break;
			case CLOCK:
				config.setDashboardDisplayClock(false);
				break;
			// Widgets without a display flag fall through, and the config is saved unchanged.
			default:
				break;
			}

			// set config
			settingsService.setConfig(config);

		} catch (IOException e) {
			// A failed load or save is only logged. The widget is still removed from the view, but
			// the stored flag stays as it was.
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Gen close handler.
	 *
	 * @param widget
	 *            the widget
	 * @param dashboardWidget
	 *            the dashboard widget
	 * @return the event handler
	 */
	private EventHandler<ActionEvent> genCloseHandler(Node widget, EnumDashboardWidget dashboardWidget) {
		// The widget is removed at once and the choice is saved in the background, so the UI
		// thread does not wait for the settings write.
		return new EventHandler<ActionEvent>() {
			/**
			 * Handle the close action.
			 *
			 * @param event
			 *            the event
			 */
			@Override
			public void handle(ActionEvent event) {
				// create thread to save config
				ThreadUtils.INSTANCE.createThread(new Runnable() {

					@Override
					public void run() {
						// Nothing orders this with the removal below; the save may finish after
						// the widget is gone.
						disableWidget(dashboardWidget);
					}
				}).start();

				// hide panel
				if (widget.getParent() instanceof Pane) {
					Pane paneParent = (Pane) widget.getParent();
					paneParent.getChildren().remove(widget);

				} else {
					// Only a Pane parent can drop the child. Otherwise the widget stays shown and
					// an error is logged.
					LOG.error("Wrong instance of group widget parent. Expected was HBox but was " + widget.getParent().toString(),
							new ClassCastException());
				}
			}
		};
	}

	/**
	 * Sets the close button event.
	 *
	 * @param widget
	 *            the widget
	 * @param dashboardWidget
	 *            the dashboard widget
	 */
	public void setCloseButtonEvent(GroupWidget widget, EnumDashboardWidget dashboardWidget) {
		// setOnAction replaces any handler already set on this button.
		widget.getCloseWidgetButton().setOnAction(genCloseHandler(widget, dashboardWidget));
	}

	/**
	 * Sets the close button event.
	 *
	 * @param widget
	 *            the widget
	 * @param dashboardWidget
	 *            the dashboard widget
	 */
	public void setCloseButtonEvent(SimpleGroupWidget widget, EnumDashboardWidget dashboardWidget) {
		widget.addCloseAction(genCloseHandler(widget, dashboardWidget));
	}
}
