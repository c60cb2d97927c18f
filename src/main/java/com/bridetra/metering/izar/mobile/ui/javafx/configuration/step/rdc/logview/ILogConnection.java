/*
 * Defines a closeable source of remote log lines and the callback interface through which it
 * reports lines, a lost connection, a failed login and the end of the stream.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.logview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanDc;

import java.io.IOException;

public interface ILogConnection extends AutoCloseable
{
	interface ILogViewer
	{
		void onNewLine(final String line);

		void onConnectionLost(final Exception e);

		void onLoginFailed();

		void onStreamEnd();
	}

	IConfigBeanDc getRemoteHostDesc();

	/**
	 * LogViewer calls this once its window is shown, passing itself, and closes the connection
	 * when that window closes.
	 */
	void open(ILogViewer logViewer) throws IOException;
}
