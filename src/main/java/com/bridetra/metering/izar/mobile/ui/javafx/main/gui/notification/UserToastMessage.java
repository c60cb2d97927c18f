/*
 * Shows queued toast notifications one at a time in a fixed 500x40 HBox. addNotification offers
 * each message to a bounded queue, and a background thread started by the constructor takes
 * messages from it. For each message, that thread shows it on the JavaFX thread, sleeps for its
 * timeout and then posts a hide. Messages added while one is on screen wait their turn, and a full
 * queue drops new ones with a warning.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UserToastMessage extends HBox implements Runnable
{
    private static final Logger LOG = LoggerFactory.getLogger(UserToastMessage.class);

    private static final int PREF_HEIGHT = 40;

    private static final int PREF_WIDTH = 500;

    /**
     * Display time of each message in milliseconds, stored in every Message and used as the
     * worker's sleep length.
     */
    private static final long MSG_TIMEOUT = 5000;

    /**
     * Set true when run starts; setting it false ends the loop after the current poll (at most one
     * second) or the current message's display time.
     */
    private boolean running;

    /**
     * Holds at most 32 waiting messages; the one on screen is already removed and does not count.
     */
    private final BlockingQueue<Message> pendings = new ArrayBlockingQueue<>(32);

    private final ImageView icon = new ImageView();

    private final Label label = new Label();

    public UserToastMessage()
    {
        super.getChildren().addAll(icon, label);
        super.setVisible(false);
        super.setMinWidth(PREF_WIDTH);
        super.setMaxWidth(PREF_WIDTH);
        super.setMinHeight(PREF_HEIGHT);
        super.setMaxHeight(PREF_HEIGHT);
        super.getStyleClass().add("userToastMessage");

        // The worker thread is started last, after children, sizes and style are in place.
        label.setAlignment(Pos.CENTER_LEFT);

        // start thread
        ThreadUtils.INSTANCE.createThread(this).start();
    }

    /**
     * @return the running
     */
    public boolean isRunning()
    {
        return running;
    }

    /**
     * @param running
     *        the running to set
     */
    public void setRunning(boolean running)
    {
        this.running = running;
    }

    public void addNotification(Image image, String message)
    {
        // offer never blocks: it returns false at capacity, so the calling thread, possibly the
        // JavaFX thread, never waits and the message is only logged.
        if (!pendings.offer(new Message(image, message, MSG_TIMEOUT)))
        {
            LOG.warn("Message could not append: {}.", message);
        }
    }

    @Override
    public void run()
    {
        // A setRunning(false) made before the thread begins is overwritten here.
        running = true;
        try
        {
            while (running)
            {
                // The timed poll lets the loop re-check running at least once a second while the
                // queue is empty.
                Message message = pendings.poll(1, TimeUnit.SECONDS);

                if (message != null)
                {
                    // The show is only queued on the JavaFX thread, so the timeout starts counting
                    // from roughly when it is posted, not when it appears.
                    Platform.runLater(() -> showMessage(message));

                    // force wait
                    Thread.sleep(message.getTimeout());

                    // The hide is posted after the sleep; a following message is shown on the next
                    // loop pass, so the box briefly hides and reappears between messages.
                    Platform.runLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // hide
                            UserToastMessage.this.setVisible(false);
                        }
                    });
                }
            }
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag and lets the thread end; if the interrupt came during
            // the sleep, no hide is posted and the box stays visible.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs on the JavaFX thread through runLater from the worker.
     */
    protected void showMessage(Message message)
    {
        icon.setImage(message.getIcon());
        label.setText(message.getMessage());
        this.setVisible(true);
    }

    /**
     * Immutable holder for one toast's icon, text and display time in milliseconds.
     */
    final static class Message
    {
        private final Image icon;

        private final String message;

        private final long timeout;

        public Message(Image icon, String message, long timeout)
        {
            super();
            this.icon = icon;
            this.message = message;
            this.timeout = timeout;
        }

        /**
         * @return the icon
         */
        public Image getIcon()
        {
            return icon;
        }

        /**
         * @return the message
         */
        public String getMessage()
        {
            return message;
        }

        /**
         * @return the timeout
         */
        public long getTimeout()
        {
            return timeout;
        }
    }
}
