/*
 * Declares how work is scheduled relative to the UI thread: later, on the UI thread, on it while
 * waiting, or off it. Each call takes optional callbacks that learn of success, an Exception, or
 * any other Throwable for the given Runnable.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

public interface IUiThreadService {

	void runLater(Runnable backAction, IUiThreadCallback ... callbacks);

	void runInUi(Runnable onUiAction, IUiThreadCallback ... callbacks);

	void runInUiAndWait(Runnable onUiAction, IUiThreadCallback ... callbacks);

	void runAsync(Runnable noUiAction, IUiThreadCallback ... callbacks);

	boolean isUiThread();
	
	interface IUiThreadCallback {

		void onSuccess(Runnable action);

		void onException(Runnable action, Exception e);

		void onError(Runnable action, Throwable e);
	}
}
