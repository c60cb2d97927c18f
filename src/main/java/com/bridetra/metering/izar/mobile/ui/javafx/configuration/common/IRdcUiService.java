/*
 * Service that loads a configuration, reporting success, and closes its connection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import java.io.IOException;

public abstract interface IRdcUiService {

	public abstract boolean loadConfig();

	public abstract void closeConnection() throws IOException;

}
