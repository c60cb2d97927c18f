/*
 * Android implementation of the native-device service. The three battery queries return null.
 * Keep-awake is handled through one lazily created, non-reference-counted wake lock, and text can
 * be copied to and pasted from the system clipboard. appendDeviceInfo builds a diagnostic report
 * with system, memory and power sections, using formatBytes to render byte counts in binary units.
 */
package com.bridetra.metering.mobile.android.services;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.os.PowerManager;

import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumAcLineStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.mobile.android.BridetraFXActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidNativeServiceImpl implements INativeService
{

    private static final Logger LOG = LoggerFactory.getLogger(AndroidNativeServiceImpl.class);

    public static final AndroidNativeServiceImpl INSTANCE = new AndroidNativeServiceImpl();

    /**
     * Binary unit sizes, each 1024 times the previous: KIBI is 2^10 and MEBI 2^20, through GIBI
     * 2^30, TEBI 2^40 and PEBI 2^50, up to EXBI 2^60. formatBytes uses them as thresholds and
     * divisors.
     */
    private static final long TEBI = 0x10000000000L;
    private static final long PEBI = 0x4000000000000L;
    private static final long MEBI = 0x100000;
    private static final long GIBI = 0x40000000;
    private static final long KIBI = 0x400;
    private static final long EXBI = 0x1000000000000000L;

    private AndroidNativeServiceImpl()
    {
    }

    @Override
    public String getBatteryLifePercent()
    {
        // No battery data is reported here; callers receive null from this and the two methods
        // below.
        return null;
    }

    @Override
    public EnumAcLineStatus getACLineStatus()
    {
        return null;
    }

    @Override
    public EnumBatteryFlag getBatteryFlag()
    {
        return null;
    }

    /**
     * Created on the first setWorkingState call and reused after that; null until then, or if
     * creation failed.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public void setWorkingState()
    {
        LOG.info("Try to keep cpu on.");
        // If creation throws before the field is assigned, it stays null and the next call tries
        // again. If only acquire throws, the next call reuses the lock and acquires it again.
        if (wakeLock == null)
        {
            try
            {
                final PowerManager powerManager = (PowerManager) BridetraFXActivity.getInstance().getSystemService(Context.POWER_SERVICE);
                // FULL_WAKE_LOCK keeps the screen and keyboard backlight on as well as the CPU.
                wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "IzarWakeLock");
                // Not reference-counted, so repeated acquire calls are undone by a single release.
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
            catch (Exception e)
            {
                LOG.error("Could set wake lock.", e);
            }
        }
        else
        {
            wakeLock.acquire();
        }

    }

    @Override
    public void resetWorkingState()
    {
        // Checking isHeld makes a reset without a prior set, or a second reset, a no-op.
        if (wakeLock != null)
        {
            if (wakeLock.isHeld())
            {
                LOG.info("Release cpu lock.");
                wakeLock.release();
            }
        }
    }

    @Override
    public void appendDeviceInfo(StringBuilder builder)
    {
        // Sections are appended in this order, each starting with a blank line and a "## ... ##"
        // heading.
        printComputerSystem(builder);
        printMemory(builder);
        printPowerSources(builder);
    }

    @Override
    public String pasteFromClipboard()
    {
        ClipboardManager clipboard = (ClipboardManager) BridetraFXActivity.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null)
        {
            return null;
        }
        // clip items holding only an intent or URI carry no text
        CharSequence text = clip.getItemAt(0).getText();
        return text != null ? text.toString() : null;
    }

    @Override
    public void copyToClipboard(String copiedText)
    {
        ClipboardManager clipboard = (ClipboardManager) BridetraFXActivity.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text doubles as the clip's user-visible label.
        ClipData clip = ClipData.newPlainText(copiedText, copiedText);
        clipboard.setPrimaryClip(clip);
    }

    private void printComputerSystem(StringBuilder builder)
    {
        builder.append(System.lineSeparator());
        builder.append("## Computer System ## ");
        builder.append(System.lineSeparator());
        ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
        builder.append("mobile version: ");
        builder.append(settingsService.getVersionFullString());
        builder.append(System.lineSeparator());
        builder.append("mobile device uid: ");
        builder.append(settingsService.getTargetDevice().getDeviceIdHumanReadable());
        builder.append(System.lineSeparator());
        builder.append("mobile install directory: ");
        builder.append(settingsService.getInstallPath());
        builder.append(System.lineSeparator());
        builder.append("java version: ");
        builder.append(System.getProperty("java.version"));
        builder.append(' ');
        builder.append(System.getProperty("java.vendor"));
        builder.append(System.lineSeparator());
        builder.append("android version: ");
        builder.append(Build.VERSION.CODENAME);
        builder.append(" v").append(Build.VERSION.RELEASE).append(" API Level: ").append(Build.VERSION.SDK_INT);
        builder.append(System.lineSeparator());
        builder.append("user:");
        builder.append(System.getProperty("user.name"));
        builder.append(" country:");
        builder.append(System.getProperty("user.country"));
        builder.append(" language:");
        builder.append(System.getProperty("user.language"));
        builder.append(" timezone:");
        builder.append(System.getProperty("user.timezone"));
        builder.append(System.lineSeparator());
        builder.append("manufacturer: ");
        builder.append(Build.MANUFACTURER);
        builder.append(System.lineSeparator());
        builder.append("model: ");
        builder.append(Build.MODEL);
        builder.append(System.lineSeparator());
        builder.append(System.lineSeparator());
        builder.append("hardware: ");
        builder.append(Build.HARDWARE);
        builder.append(System.lineSeparator());
        builder.append("radio version: ");
        // Build.getRadioVersion can return null, which StringBuilder appends as the text "null".
        builder.append(Build.getRadioVersion());
        builder.append(System.lineSeparator());
    }

    private void printMemory(StringBuilder builder)
    {
        builder.append(System.lineSeparator());
        builder.append("## Memory ##");
        builder.append(System.lineSeparator());
        builder.append("Memory: ");
        // Native heap allocated over total. For example, 3145728 and 4194304 bytes print as "3
        // MiB/4 MiB".
        builder.append(formatBytes(Debug.getNativeHeapAllocatedSize()));
        builder.append('/');
        builder.append(formatBytes(Debug.getNativeHeapSize()));
        builder.append(System.lineSeparator());
    }

    private void printPowerSources(StringBuilder builder)
    {
        builder.append(System.lineSeparator());
        builder.append("## Power ##");
        builder.append(System.lineSeparator());
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver nothing is registered; the call just returns the last sticky
        // battery intent.
        Intent batteryStatus = BridetraFXActivity.getInstance().registerReceiver(null, ifilter);

        // Missing extras default to -1, which falls to the "Unknown" and empty-suffix cases below.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        String chargePlugString;
        switch (chargePlug)
        {
        case BatteryManager.BATTERY_PLUGGED_AC:
            chargePlugString = " (ac)";
            break;
        case BatteryManager.BATTERY_PLUGGED_USB:
            chargePlugString = " (usb)";
            break;
        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
            chargePlugString = " (wireless)";
            break;
        default:
            chargePlugString = "";
            break;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // A fraction, not a percentage: level 45 on scale 100 prints 0.45. If both level and scale
        // are missing, -1/-1 gives 1.0.
        double batteryPct = level / (double) scale;

        switch (status)
        {
        // The plug suffix is added only for the charging and full states.
        case BatteryManager.BATTERY_STATUS_CHARGING:
            builder.append("Charging").append(chargePlugString);
            break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
            builder.append("Discharging");
            break;
        case BatteryManager.BATTERY_STATUS_FULL:
            builder.append("Full loaded").append(chargePlugString);
            break;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            builder.append("Not charging");
            break;
        default:
            builder.append("Unknown");
            break;
        }

        builder.append(System.lineSeparator());
        builder.append("System battery ").append(batteryPct);
        builder.append(System.lineSeparator());
    }

    /**
     * Picks the largest unit the value reaches. Exactly 1 gives "1 byte", and anything below 1024,
     * including 0 and negative values, gives "n bytes". Values from 2^60 up to Long.MAX_VALUE all
     * use EiB, reaching about 8.0 EiB.
     */
    public static String formatBytes(long bytes)
    {

        String s;

        if (bytes == 1)
        {
            s = String.format("%d byte", bytes);
        }
        else if (bytes < KIBI)
        {
            s = String.format("%d bytes", bytes);
        }
        else if (bytes < MEBI)
        {
            s = formatUnits(bytes, KIBI, "KiB");
        }
        else if (bytes < GIBI)
        {
            s = formatUnits(bytes, MEBI, "MiB");
        }
        else if (bytes < TEBI)
        {
            s = formatUnits(bytes, GIBI, "GiB");
        }
        else if (bytes < PEBI)
        {
            s = formatUnits(bytes, TEBI, "TiB");
        }
        else if (bytes < EXBI)
        {
            s = formatUnits(bytes, PEBI, "PiB");
        }
        else
        {
            s = formatUnits(bytes, EXBI, "EiB");
        }

        return s;
    }

    /**
     * Whole multiples print without decimals, so 2048 with KIBI gives "2 KiB". Other values get
     * one decimal, so 1536 gives "1.5 KiB". String.format uses the default locale, so the decimal
     * separator can be a comma.
     */
    private static String formatUnits(final long value, final long prefix,
            final String unit)
    {

        final String s;

        if (value % prefix == 0)
        {
            s = String.format("%d %s", value / prefix, unit);
        }
        else
        {
            s = String.format("%.1f %s", (double) value / prefix, unit);
        }

        return s;
    }
}
