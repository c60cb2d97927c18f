package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.HomeController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

/**
 * Class of the widget that implements all functions of the process "Date".
 */
public final class WidgetDate extends AbstractWidget implements Runnable
{
    /**
     * Fixed time just for the tests.
     */
    private static final long FIXEDTESTDATE = 1439559954826L;

    /**
     * Sleep time in ms between two refreshes
     */
    private static final long SLEEP = 1000;

    /**
     * Label of the date
     */
    private final Label date = new Label();

    /**
     * Label of the time
     */
    private final Label time = new Label();

    /**
     * Formatter of the date
     */
    private final DateFormat formatterDate = DateFormat.getDateInstance(DateFormat.LONG,
            I18nManager.INSTANCE.getLocale());

    /**
     * Formatter of the time
     */
    private final DateFormat formatterTime = DateFormat.getTimeInstance(DateFormat.MEDIUM,
            I18nManager.INSTANCE.getLocale());

    /**
     * Indicate if the date must be modified in the UI
     */
    private boolean dateChanged;

    /**
     * String of the date
     */
    private String dateStr;

    /**
     * Running state
     */
    private boolean running;

    /**
     * String of the time
     */
    private String timeStr;

    /**
     * Constructor of the WidgetDate.
     */
    public WidgetDate()
    {
        super(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_DATE_TITLE),
                "/images/home/clock");

        final VBox content = getUiComponent().getContent();
        content.setPrefWidth(290);
        content.setAlignment(Pos.CENTER);
        content.getChildren().addAll(date, time);

        WidgetUtils.INSTANCE.setCloseButtonEvent(getUiComponent(), EnumDashboardWidget.CLOCK);
    }

    /**
     * Return the running state.
     * 
     * @return the running
     */
    public boolean isRunning()
    {
        return running;
    }

    @Override
    protected void onClick()
    {
        // Nothing to do
    }

    @Override
    public void onEnter()
    {
        // In test mode a fixed instant is shown once and no clock thread starts, so the output is
        // repeatable and running stays false. Otherwise every call starts a new clock thread.
        if (HomeController.INSTANCE.isTest()) // No thread if the Test mode is activated
        {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(FIXEDTESTDATE));
            final Date dateTime = calendar.getTime();
            date.setText(this.formatterDate.format(dateTime));
            time.setText(this.formatterTime.format(dateTime));
        }
        else
        {
            // Thread to update the clock
            ThreadUtils.INSTANCE.createThread(this).start();
        }
    }

    @Override
    public void onLeave()
    {
        // Only clears the flag; the clock thread leaves its loop after the current sleep, up to
        // SLEEP ms later.
        this.running = false;
    }

    @SuppressWarnings("boxing")
    @Override
    protected void refreshUi()
    {
        // dateStr is applied only when run has flagged a new day; the time label is rewritten on
        // every refresh.
        if (dateChanged)
        {
            date.setText(dateStr);
            dateChanged = false;
        }
        time.setText(timeStr);
    }

    @Override
    public void run()
    {
        running = true;
        // DAY_OF_YEAR is never 0, so the first pass always formats the date.
        int dateDayOfYear = 0;
        while (running)
        {

            final Calendar calendar = Calendar.getInstance();
            final int day = calendar.get(Calendar.DAY_OF_YEAR);
            if (dateDayOfYear != day) // we update the date only when it is necessary
            {
                dateDayOfYear = day;
                dateStr = this.formatterDate.format(calendar.getTime());
                dateChanged = true;
            }
            // Date and time come from the same Calendar snapshot, so they agree within one pass.
            timeStr = this.formatterTime.format(calendar.getTime());
            // run executes on its own thread, so label updates are handed to the JavaFX thread.
            refreshUiJfxThread();
            try
            {
                // One pass per SLEEP (1000 ms), so the clock updates about once a second.
                Thread.sleep(SLEEP);
            }
            catch (Exception ex)
            {
                Thread.currentThread().interrupt();
            }
        }
    }
}
