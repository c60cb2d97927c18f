package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskChangeListener;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of change listener for the specific use in {@link WorkerTask}.
 */
public final class WorkerTaskChangeListenerImpl implements ITaskChangeListener
{
	private final WorkerTask workerTask;

	public WorkerTaskChangeListenerImpl( WorkerTask task )
	{
		workerTask = task;
	}

	@Override
	public void cancelledSet()
	{
		// Passing false means the worker thread is not interrupted. The cancel callback still
		// waits for the task to end.
		workerTask.cancel( false );
		executeAfterWorkerThread( ( ) -> workerTask.getRunner().callbackCancelled( workerTask.getProperties(), workerTask.getTaskStatus() ) );
	}

	@Override
	public void doneSet()
	{
		executeAfterWorkerThread( ( ) -> workerTask.getRunner().callbackDone( workerTask.getProperties(), workerTask.getTaskStatus() ) );
	}

	@Override
	public void errorSet( final IEnumErrorCode<?> code )
	{
		// This assumes every error code is an enum constant; any other implementation throws
		// ClassCastException here.
		final Enum<?> error = ( Enum<?> ) code;
		String i18nMessage = I18nManager.INSTANCE.getMessage( I18nManager.INSTANCE.getPath( error ), error );
		// If no translation is found, the enum constant name is shown instead.
		if( StringUtils.isBlank( i18nMessage ) )
		{
			i18nMessage = code.name();
		}

		// Effectively final copy so the lambda can capture the resolved message.
		final String message = i18nMessage;
		workerTask.updateMessage( message );
		executeAfterWorkerThread( ( ) ->
		{
			workerTask.getErrorsProperty().set( true );
			workerTask.getRunner().callbackError( workerTask.getProperties(), workerTask.getTaskStatus() );
		} );
	}

	@Override
	public void progressChanged( final double progress )
	{
		workerTask.updateProgress( progress, 1 );
	}

	@Override
	public void statusChanged( final String status )
	{
		workerTask.updateMessage( status );
	}

	/**
	 * Execute the input runnable in the ui thread (using
	 * {@link Platform#runLater(Runnable)}) but after the worker task's thread has finished (to allow external task
	 * monitor to reach all dialog controls of the {@link AbstractModalProgressDialog}).
	 * 
	 * @param runnable
	 *            the runnable.
	 */
	private void executeAfterWorkerThread( final Runnable runnable )
	{
		// A separate thread waits for the task to end, so the caller is not blocked. Callbacks
		// then run on the FX thread once the task has finished.
		final Thread waitThread = new Thread( ( ) ->
		{
			// wait command task end
			workerTask.waitForEnd();
			// execute after monitor treatment
			Platform.runLater( runnable );
		} );
		waitThread.start();
	}

	@Override
	public void cancelableChanged( final boolean cancelable )
	{
		// Blocks the calling thread until the UI thread has applied the change.
		ServicesImpl.INSTANCE.getUiThreadService().runInUiAndWait( ( ) ->
		{
			final AbstractModalProgressDialogProperties properties = workerTask.getProperties();
			final BooleanProperty cancelButtonActive = properties.getCancelButtonActive();
			if( cancelButtonActive.get() != cancelable )
			{
				cancelButtonActive.set( cancelable );
			}
		} );
	}
}
