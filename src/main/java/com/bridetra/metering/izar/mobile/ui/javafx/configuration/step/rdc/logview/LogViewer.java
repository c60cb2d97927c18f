/*
 * Shows a remote log in its own window, adding each received line as a Text node to a VBox inside
 * a ScrollPane. Connection callbacks may arrive off the JavaFX thread, so every UI change is
 * posted through UiThreadUtil.runLater. openLogView builds and shows the window, then opens the
 * connection with this viewer as the receiver, and closing the window closes the connection.
 * Failed logins and the end of the stream change nothing on screen.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview;

import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogViewer implements ILogConnection.ILogViewer
{
	private static final Logger LOG = LoggerFactory.getLogger(LogViewer.class);
	private final VBox content  = new VBox();
	private final ScrollPane scrollContent = new ScrollPane();
	private final ILogConnection connection;

	public LogViewer(final ILogConnection connection)
	{
		this.connection = connection;
	}

	@Override
	public void onConnectionLost(final Exception e)
	{
		UiThreadUtil.INSTANCE.runLater(() -> {
			final Text value = new Text("Connection lost.");
			value.setFill(Color.RED);
			LogViewer.this.content.getChildren().add(value);
		});
	}

	@Override
	public void onLoginFailed()
	{

	}

	@Override
	public void onNewLine(final String line)
	{
		UiThreadUtil.INSTANCE.runLater(() -> {
            ScrollPane scroll = LogViewer.this.scrollContent;
            double curVmax = scroll.getVmax();
            double curV = scroll.getVvalue();
            double curVmin = scroll.getVmin();
            // hidden is how many pixels of content lie outside the viewport. Example with Vmin 0,
            // Vmax 1, Vvalue 0.99 and hidden 1000: (1 - 0.99) / 1 * 1000 = 10 pixels from the
            // bottom, so the view follows the new line.
            double hidden = Math.max(0, LogViewer.this.content.getHeight() - scroll.getViewportBounds().getHeight());
            LogViewer.this.content.getChildren().add(new Text(line));
            // Vmax and Vvalue are read before the line is added. The view jumps to the end only if
            // it was within 20 pixels of the bottom.
            if ((curVmax - curV) / (curVmax - curVmin) * hidden < 20)
            {
                scroll.setVvalue(Double.MAX_VALUE);
            }
        });
	}

	@Override
	public void onStreamEnd()
	{

	}

	public void openLogView()
	{
		final Stage stage = new Stage();
		// The title needs the connection's remote host description, so getRemoteHostDesc() must
		// not return null here.
		stage.setTitle("LogView " + this.connection.getRemoteHostDesc().getUid());
		this.scrollContent.setContent(this.content);

		final BorderPane pane = new BorderPane();
		pane.setCenter(this.scrollContent);
		// Fitting both ways stretches the VBox to the viewport, so short logs still fill the
		// window.
		this.scrollContent.setFitToHeight(true);
		this.scrollContent.setFitToWidth(true);
		final Scene myDialogScene = new Scene(pane, 800, 600);
		stage.setScene(myDialogScene);
		stage.setMinHeight(600);
		stage.setMinWidth(800);

		// Any failure while closing is only logged, and the window closes anyway.
		stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
			@Override
			public void handle(final WindowEvent event)
			{
				try
				{
					connection.close();
				}
				catch (final Exception ex)
				{
					LOG.warn("error in the stream", ex);
				}
			}
		});
		stage.show();
		try
		{
			// Opening after show() means the first lines land in a window that is already visible;
			// an IOException is only logged and leaves the window open and empty.
			this.connection.open(this);
		}
		catch (final IOException e)
		{
			LOG.error("Cannot load fxml.", e);
		}
	}
}
