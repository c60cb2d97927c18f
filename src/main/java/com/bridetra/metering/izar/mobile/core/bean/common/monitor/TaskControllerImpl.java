/*
 * Tracks progress, status, cancellation and error of a long task as a chain of nested controllers,
 * where each subtask maps its own 0..1 progress onto a slice of its parent's range. Setters update
 * the task, then climb through the parent links, and for cancel and error also descend into the
 * active subtask, notifying the listeners at each level. Only one subtask may be active at a time;
 * while it runs, the parent rejects status, progress and new subtasks with TaskException. An
 * optional daemon timer advances progress gradually, and almost every other setter stops it.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.monitor;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskChangeListener;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for calculating the progress
 */
public class TaskControllerImpl implements ITaskController
{
	private static final Logger LOG = LoggerFactory.getLogger(TaskControllerImpl.class);

	private double progress;
	private boolean done;
	private boolean cancelled;
	private IEnumErrorCode<?> errorMessage;
	private double startProgress;
	/**
	 * The default range 0..1 makes a root task report its progress unmapped; createSubTask gives
	 * each subtask its own slice.
	 */
	private double endProgress = 1;
	private TaskControllerImpl subTask;
	private TaskControllerImpl parentTask;
	private boolean cancelable = true;
	private String status = "";
	/**
	 * A plain list that getListeners hands out live; every notification loop iterates it directly
	 * on the calling thread.
	 */
	private final List<ITaskChangeListener> listeners = new ArrayList<ITaskChangeListener>();
	private final long uniqueId;
	private Timer progressTimer;

	{
		// Random 64 bits, used only to label tasks in the debug stack output.
		uniqueId = UUID.randomUUID().getMostSignificantBits();
	}

	public TaskControllerImpl()
	{
		super();
	}

	/**
	 * @param done
	 *            stored value
	 */
	public void setDone(final boolean done)
	{
		this.done = done;
	}

	private double getStartProgress()
	{
		return startProgress;
	}

	/**
	 * @param startProgress
	 *            stored value
	 */
	private void setStartProgress(final double startProgress)
	{
		this.startProgress = startProgress;
	}

	private double getEndProgress()
	{
		return endProgress;
	}

	/**
	 * @param endProgress
	 *            stored value
	 */
	private void setEndProgress(final double endProgress)
	{
		this.endProgress = endProgress;
	}

	@Override
	public double getProgress()
	{
		return progress;
	}

	@Override
	public IEnumErrorCode<?> getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * @param cancelled
	 *            stored value
	 */
	private void setCancelled(final boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	@Override
	public boolean isCancelled()
	{
		return cancelled;
	}

	@Override
	public boolean isDone()
	{
		return done;
	}

	@Override
	public String getStatus()
	{
		return status;
	}

	/**
	 * @param subTask
	 *            stored value
	 */
	private void setSubTask(final TaskControllerImpl subTask)
	{
		this.subTask = subTask;
	}

	public TaskControllerImpl getSubTask()
	{
		return subTask;
	}

	/**
	 * @param subTaskController
	 *            stored value
	 */
	private void setParentTask(final TaskControllerImpl subTaskController)
	{
		this.parentTask = subTaskController;
	}

	public TaskControllerImpl getParentTask()
	{
		return parentTask;
	}

	private long getUniqueId()
	{
		return uniqueId;
	}

	public List<ITaskChangeListener> getListeners()
	{
		return listeners;
	}

	@Override
	public boolean isError()
	{
		return getErrorMessage() != null;
	}

	@Override
	public void setCancelled()
	{
		killProgressTimer();
		setCancelled(true);
		// The flag is set before descending and climbing, so when the parent checks this task it
		// already counts as cancelled and is not cancelled again; the whole chain ends up
		// cancelled.
		if (hasActiveSubTask())
		{
			getSubTask().setCancelled();
		}
		if (hasParentTask())
		{
			getParentTask().setCancelled();
		}
		for(final ITaskChangeListener listener : listeners)
		{
			listener.cancelledSet();
		}
	}

	@Override
	public void setDone()
	{
		killProgressTimer();
		// A subtask in error is left as it is; a healthy one is completed first, so that its
		// progress of 1 reaches this task as its end value.
		if (hasActiveSubTask())
		{
			if (!getSubTask().isError())
			{
				getSubTask().setDone();
			}
		}
		// A task in error never becomes done and never fires doneSet, but its stack is still
		// logged.
		if (!isError())
		{
			setDone(true);
			setProgress(1);
			for(final ITaskChangeListener listener : listeners)
			{
				listener.doneSet();
			}
		}
		printTaskStack();
	}

	private final boolean hasActiveSubTask()
	{
		// The task stays active until it is done, cancelled or in error; this is the condition
		// that blocks the parent's setters.
		return getSubTask() != null && !getSubTask().isDone() && !getSubTask().isCancelled() && !getSubTask().isError();
	}

	private final boolean hasParentTask()
	{
		return getParentTask() != null;
	}

	@Override
	public void setStatus(final String status)
	{
		if (hasActiveSubTask())
		{
			throw new TaskException("Progress setting failed. A subtask has already been created but not ended by either setting it to done, error or cancelled");
		}
		final String tempStatus = status == null
				? ""
				: status;
		setStatusRecursive(this, tempStatus);
	}

	private static void setStatusRecursive(final TaskControllerImpl task, final String status)
	{
		task.status = status;
		if (task.hasParentTask())
		{
			// Every ancestor takes the same text and notifies its own listeners, so a top-level
			// view shows the innermost message.
			setStatusRecursive(task.getParentTask(), status);
		}
		for(final ITaskChangeListener listener : task.listeners)
		{
			listener.statusChanged(status);
		}
	}

	@Override
	public void setProgress(final double progress)
	{
		killProgressTimer();
		if (hasActiveSubTask())
		{
			throw new TaskException("Progress setting failed. A subtask has already been created but not ended by either setting it to done, error or cancelled");
		}
		setProgressRecursive(this, progress);
	}

	private static void setProgressRecursive(final TaskControllerImpl task, final double progress)
	{
		task.progress = progress;
		if (task.hasParentTask())
		{
			double start = task.getStartProgress();
			double end = task.getEndProgress();
			// For example, a subtask with start 0.4 and end 0.8 at 0.5 gives the parent
			// 0.5*0.4+0.4 = 0.6, which is mapped again at each higher level; each level's
			// listeners receive that level's own value.
			final double parentProgress = progress * (end - start) + start;
			setProgressRecursive(task.getParentTask(), parentProgress);
		}
		for(final ITaskChangeListener listener : task.listeners)
		{
			listener.progressChanged(progress);
		}
	}

	@Override
	public TaskControllerImpl createSubTask(final double endprogress)
	{
		killProgressTimer();
		if (hasActiveSubTask())
		{
			throw new TaskException("Subtask creation failed. A subtask has already been created but not ended by either setting it to done, error or cancelled");
		}
		setSubTask(new TaskControllerImpl());
		getSubTask().setParentTask(this);
		// The slice starts at the parent's current progress, so the parent should already stand at
		// the intended start before the call.
		getSubTask().setStartProgress(getProgress());
		getSubTask().setEndProgress(endprogress);
		printTaskStack();
		return getSubTask();
	}

	@Override
	public void addListener(final ITaskChangeListener listener)
	{
		listeners.add(listener);
	}

	@Override
	public void removeListener(final ITaskChangeListener listener)
	{
		listeners.remove(listener);
	}
	
	@Override
	public void setProgress(final String message, final double progress)
	{
		killProgressTimer();
		// Progress is set before status, and each call throws if a subtask is still active.
		setProgress(progress);
		setStatus(message);
	}

	@Override
	public <T extends Enum<T>> void setStatus(final T message)
	{
		killProgressTimer();
		// The enum constant is turned into text through I18nManager, in its current locale.
		String msg = I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(message), message);
		setStatus(msg);
	}

	private void printTaskStack()
	{
		if (LOG.isDebugEnabled())
		{
			List<TaskControllerImpl> taskStack = new LinkedList<TaskControllerImpl>();
			TaskControllerImpl parent = getParentTask();
			while (parent != null)
			{
				// Ancestors are inserted at the front, so the list runs from the root through this
				// task to the deepest subtask, and each line is indented two more spaces.
				taskStack.add(0, parent);
				parent = parent.getParentTask();
			}
			taskStack.add(this);

			TaskControllerImpl subTask = getSubTask();
			while (subTask != null)
			{
				taskStack.add(subTask);
				subTask = subTask.getSubTask();
			}
			LOG.debug("Task stack");
			StringBuilder buf = new StringBuilder();
			for(final TaskControllerImpl task : taskStack)
			{
				LOG.debug("{}|->{} - {} {}", buf, task.getUniqueId(), task.getStatus(), task.getProgress());
				buf.append("  ");
			}
		}
	}

	@Override
	public void setErrorMessage(final IEnumErrorCode<?> message)
	{
		// The identity check makes a repeated call with the same code do nothing; it also ends the
		// mutual calls between parent and subtask once both hold the code.
		if(message != errorMessage)
		{
			killProgressTimer();
			errorMessage = message;
			if (hasActiveSubTask())
			{
				getSubTask().setErrorMessage(errorMessage);
			}
			if (hasParentTask())
			{
				getParentTask().setErrorMessage(errorMessage);
			}
	    for(final ITaskChangeListener listener : listeners)
	    {
	    	LOG.info("Change error to {}", errorMessage);
	      listener.errorSet(errorMessage);
	    }
		}
	}

	@Override
	public boolean isCancelable()
	{
		return cancelable;
	}

	@Override
	public void setCancelable(final boolean cancelable)
	{
		// Only this task's field is stored; the recursion notifies the listeners of this task and
		// of every ancestor.
		this.cancelable = cancelable;
		// start from the toplevel
		setCancelableRecursive(this, cancelable);
	}

	private void setCancelableRecursive(final TaskControllerImpl task, final boolean cancelable)
	{
		if (task.hasParentTask())
		{
			setCancelableRecursive(task.getParentTask(), cancelable);
		}
		for(final ITaskChangeListener listener : task.getListeners())
		{
			listener.cancelableChanged(cancelable);
		}
	}

	@Override
	public void setProgressTimer(final double progress, final double seconds)
	{
		killProgressTimer();
		final double progressDelta = progress - this.progress;
		// No timer starts when the target is not above the current progress.
		if (progressDelta <= 0)
		{
			return;
		}
		// the timer ticks five times per second
		final double deltaPerSecond = (progressDelta / seconds) / 5;
		// For example, going from 0.2 to 0.7 over 5 seconds gives a delta of 0.5, so 0.02 per tick
		// and 0.1 per second, reaching 0.7 after 25 ticks of 200 ms.
		final TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				final double currentProgress = getProgress();
				if (currentProgress < progress)
				{
					// Calls setProgressRecursive rather than setProgress, because setProgress
					// would kill this timer and throw while a subtask is active; the last tick may
					// step slightly past the target before the check stops the timer.
					setProgressRecursive(TaskControllerImpl.this, currentProgress + deltaPerSecond);
				}
				else
				{
					killProgressTimer();
				}
			}
		};
		synchronized (this)
		{
			// A daemon timer never keeps the JVM alive; the first tick runs immediately and then
			// every 200 ms.
			progressTimer = new Timer("Progress monitor timer", true);
			progressTimer.scheduleAtFixedRate(task, 0, 200);
		}
	}

	@Override
	public void setProgressTimer(final String message, final double progress, final double seconds)
	{
		setStatus(message);
		setProgressTimer(progress, seconds);
	}

	private void killProgressTimer()
	{
		// Synchronized because timer ticks run on the timer thread while the setters run on the
		// caller's thread.
		synchronized (this)
		{
			if (progressTimer != null)
			{
				progressTimer.cancel();
				progressTimer = null;
			}
		}
	}

	@Override
	public boolean isInterrupted()
	{
		return isCancelled() || isError();
	}

	@Override
	public <T extends Enum<T>> void setProgress(final T message, final double progress)
	{
		setProgress(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(message), message), progress);		
	}

}
