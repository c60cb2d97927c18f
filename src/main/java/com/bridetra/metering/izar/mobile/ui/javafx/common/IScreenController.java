package com.bridetra.metering.izar.mobile.ui.javafx.common;

import java.io.IOException;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

/**
 * Controller associated with a screen of the application.
 */
public interface IScreenController extends IRefreshContainer {

	/**
	 * Initialize the controller.
	 * 
	 * @throws IOException
	 *             Signals a problem during processing of the input
	 */
	void init() throws IOException;

	/**
	 * Called before the view is entered.
	 * 
	 * @param params
	 *            A map containing the values pushed from the call site
	 */
	void onBeforeEnter(Map<String, Object> params);

	/**
	 * Called after the view has been entered.
	 * 
	 * @param params
	 *            A map containing the values pushed from the call site
	 */
	void onAfterEnter(Map<String, Object> params);

	/**
	 * Called when the user leaves the screen currently shown.
	 * 
	 * @param calledScreen
	 *            The interface ID of the next screen
	 * @param params
	 *            A map containing data to be passed to the target screen
	 * @return the result of leaving the screen
	 */
	boolean onLeave(EnumScreenUID calledScreen, Map<String, Object> params);

	/**
	 * Part of the per-screen contract alongside the enter and leave callbacks.
	 */
	void handleEscape();

	/**
	 * Takes the same kind of parameter map as onBeforeEnter and onAfterEnter.
	 */
	void changeViewParams(Map<String, Object> params);

	/**
	 * Should match the EnumScreenUID used to navigate to this screen.
	 */
	EnumScreenUID getScreenUID();

	/**
	 * Part of the controller lifecycle that starts with init().
	 */
	void destroy();

	/**
	 * Also inherits refresh(Locale) from IRefreshContainer.
	 */
	String getHelpSection();

	Node getNavigationHeader();

	BorderPane getNavigationMain();

}
