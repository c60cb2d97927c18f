/*
 * Plays notification sounds for tour data updates, metering points and two-way task statuses,
 * using the sound choices stored in the notification settings. init registers for NOTIFICATION
 * config changes, loads the sound codes and, when sound notification is enabled, subscribes to
 * TourBeanUpdater. onChangeConfig reloads the same fields and adds or removes that subscription.
 * Each sound request maps an EnumSounds value to a resource path in audioUrl and hands it to the
 * current ISoundService, which by default only logs an error.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNotificationType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumTwoWayTaskStatus;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumSounds;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ChangeTourDataEvent;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.events.ITourEventListener;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.NotificationDescription;
import com.bridetra.metering.izar.mobile.ui.javafx.common.type.notification.SeverityNotificationDescription;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NotificationSoundHandler implements ITourEventListener, ISettingsService.IChangeConfigListener {
  private static final Logger LOG = LoggerFactory.getLogger(NotificationSoundHandler.class);
  /**
   * Single shared instance; the constructor is private.
   */
  public static final NotificationSoundHandler INSTANCE = new NotificationSoundHandler();

  /**
   * Gates playSound for metering points, playSound for two-way statuses and refreshData;
   * playSound(EnumSounds) plays whatever this flag says.
   */
  private boolean enableNotification;
  /**
   * Never null, because setSoundService swaps a null argument for a NullSoundService.
   */
  private ISoundService soundService = new NullSoundService();

  /**
   * Fixed table for SOUND_1 to SOUND_16. Any EnumSounds without an entry, such as NONE, makes
   * playSound(EnumSounds) do nothing.
   */
  private final Map<EnumSounds, String> audioUrl = new EnumMap<>(EnumSounds.class);
  private EnumSounds soundTeleg;
  private EnumSounds soundAlarm;
  private EnumSounds soundError;
  private EnumSounds soundInfo;
  private EnumSounds soundValue;
  private EnumSounds twoWayStartSound;
  private EnumSounds twoWayStopSound;

  /**
   * Default constructor.
   */
  private NotificationSoundHandler() {
    this.audioUrl.put(EnumSounds.SOUND_1, "/sound/Sound_01.mp3");
    this.audioUrl.put(EnumSounds.SOUND_2, "/sound/Sound_02.mp3");
    this.audioUrl.put(EnumSounds.SOUND_3, "/sound/Sound_03.mp3");
    this.audioUrl.put(EnumSounds.SOUND_4, "/sound/Sound_04.mp3");
    this.audioUrl.put(EnumSounds.SOUND_5, "/sound/Sound_05.mp3");
    this.audioUrl.put(EnumSounds.SOUND_6, "/sound/Sound_06.mp3");
    this.audioUrl.put(EnumSounds.SOUND_7, "/sound/Sound_07.mp3");
    this.audioUrl.put(EnumSounds.SOUND_8, "/sound/Sound_08.mp3");
    this.audioUrl.put(EnumSounds.SOUND_9, "/sound/Sound_09.mp3");
    this.audioUrl.put(EnumSounds.SOUND_10, "/sound/Sound_10.mp3");
    this.audioUrl.put(EnumSounds.SOUND_11, "/sound/Sound_11.mp3");
    this.audioUrl.put(EnumSounds.SOUND_12, "/sound/Sound_12.mp3");
    this.audioUrl.put(EnumSounds.SOUND_13, "/sound/Sound_13.mp3");
    this.audioUrl.put(EnumSounds.SOUND_14, "/sound/Sound_14.mp3");
    this.audioUrl.put(EnumSounds.SOUND_15, "/sound/Sound_15.mp3");
    this.audioUrl.put(EnumSounds.SOUND_16, "/sound/Sound_16.mp3");
  }

  /**
   * Returns the live map rather than a copy, so a caller's changes alter later lookups.
   */
  public Map<EnumSounds, String> getAudioUrl() {
    return this.audioUrl;
  }

  /**
   * Initialize this handler.
   */
  public void init() {
    final ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
    // The listener is registered before loading and stays registered even if loading fails, so a
    // later settings change can still enable sounds.
    settings.addChangeConfigListener(EnumConfigPart.NOTIFICATION, this);

    try {
      final NotificationParameter parameter = settings.getConfig(new NotificationParameter());
      this.enableNotification = parameter.isSoundNotification();
      this.soundAlarm = EnumSounds.getFromCode(parameter.getAlarm());
      this.soundError = EnumSounds.getFromCode(parameter.getError());
      this.soundInfo = EnumSounds.getFromCode(parameter.getInfo());
      this.soundValue = EnumSounds.getFromCode(parameter.getValue());
      this.soundTeleg = EnumSounds.getFromCode(parameter.getTelegram());
      this.twoWayStartSound = EnumSounds.getFromCode(parameter.getTwoWayStart());
      this.twoWayStopSound = EnumSounds.getFromCode(parameter.getTwoWayStop());
    } catch (final IOException e) {
      // On failure the fields keep their previous values, which on a first call are false and
      // null, so sound stays disabled and no tour listener is added.
      LOG.error("Cannot load notification parameter.", e);
    }
    // If sound is disabled here, onChangeConfig adds the listener once the setting is turned on.
    if (this.enableNotification) {
      TourBeanUpdater.INSTANCE.addListener(this);
    }
  }

  /**
   * Only one sound is played per call. For example, if isError and isValue are both true but
   * soundError is NONE, the value sound plays.
   */
  private void playSounds(final boolean isAlarm, final boolean isError, final boolean isInfo,
      final boolean isValue, final boolean isTeleg) {
    // only one sound is played, the first matching one in order of priority
    if (isAlarm && this.soundAlarm != EnumSounds.NONE) {
      this.playSound(this.soundAlarm);
    } else if (isError && this.soundError != EnumSounds.NONE) {
      this.playSound(this.soundError);
    } else if (isInfo && this.soundInfo != EnumSounds.NONE) {
      this.playSound(this.soundInfo);
    } else if (isValue && this.soundValue != EnumSounds.NONE) {
      this.playSound(this.soundValue);
    } else if (isTeleg && this.soundTeleg != EnumSounds.NONE) {
      this.playSound(this.soundTeleg);
    }
  }

  public void playSound(final EnumSounds sounds) {
    if (sounds != null) {
      // Null when the sound has no mapping; in that case nothing is played.
      final String soundUrl = this.audioUrl.get(sounds);
      if (soundUrl != null) {
        try {
          this.soundService.playSound(soundUrl);
        } catch (final Exception e) {
          LOG.error("Cannot play sounds.", e);
        }
      }
    }
  }

  public void playSound(final MeteringPointBean mPoint) {
    if (this.enableNotification) {
      final MeteringPointSeverities severities = mPoint.getSeverities();
      final boolean isAlarm = severities.hasHighProperty.get();
      final boolean isError = severities.hasMediumProperty.get();
      final boolean isInfo = severities.hasLowProperty.get();
      final boolean isValue = !mPoint.getValues().isEmpty();
      // Always true, so the telegram sound is the fallback when no higher-priority flag has a
      // sound other than NONE.
      final boolean isTeleg = true;
      this.playSounds(isAlarm, isError, isInfo, isValue, isTeleg);
    }
  }

  /**
   * Plays the two-way start or stop sound for the given task status.
   *
   * @param twoWayTaskStatus
   *          the status of the two-way task.
   */
  public void playSound(EnumTwoWayTaskStatus twoWayTaskStatus) {
    if (this.enableNotification) {
      // A status waiting for an MDC response plays the start sound. WAITING_FOR_MIU_IN_RANGE plays
      // nothing, and every other status plays the stop sound.
      if (twoWayTaskStatus == EnumTwoWayTaskStatus.SEND_COMMAND_TO_MDC_WAITING_RESPONSE) {
        playSound(this.twoWayStartSound);
      } else if (twoWayTaskStatus != EnumTwoWayTaskStatus.WAITING_FOR_MIU_IN_RANGE) {
        playSound(this.twoWayStopSound);
      }
    }
  }

  @Override
  public void onChangeConfig(final EnumConfigPart part, final Properties properties) {
    if (part == EnumConfigPart.NOTIFICATION) {
      final NotificationParameter parameter = new NotificationParameter(properties);
      this.enableNotification = parameter.isSoundNotification();
      this.soundAlarm = EnumSounds.getFromCode(parameter.getAlarm());
      this.soundError = EnumSounds.getFromCode(parameter.getError());
      this.soundInfo = EnumSounds.getFromCode(parameter.getInfo());
      this.soundValue = EnumSounds.getFromCode(parameter.getValue());
      this.soundTeleg = EnumSounds.getFromCode(parameter.getTelegram());
      this.twoWayStartSound = EnumSounds.getFromCode(parameter.getTwoWayStart());
      this.twoWayStopSound = EnumSounds.getFromCode(parameter.getTwoWayStop());
      // The subscription follows the new setting, so TourBeanUpdater only calls refreshData while
      // sound is enabled.
      if (this.enableNotification) {
        TourBeanUpdater.INSTANCE.addListener(this);
      } else {
        TourBeanUpdater.INSTANCE.removeListener(this);
      }
    }
  }

  public ISoundService getSoundService() {
    return this.soundService;
  }

  public void setSoundService(final ISoundService soundService) {
    // Resetting on null keeps playSound free of null checks on the service.
    if (soundService == null) {
      this.soundService = new NullSoundService();
    } else {
      this.soundService = soundService;
    }
  }

  @Override
  public void refreshData(final Set<ChangeTourDataEvent> changeTourEvents, final Set<Long> changeBadgeEvents,
      final Set<Long> archiveTour, final Set<Tour> updateDeletedTours,
      final Set<NotificationDescription> notificationEvents) {
    if (this.enableNotification) {
      boolean isAlarm = false;
      boolean isError = false;
      boolean isInfo = false;
      boolean isValue = false;
      // Any tour data change counts as a received telegram.
      final boolean isTeleg = !changeTourEvents.isEmpty();
      for (final NotificationDescription notification : notificationEvents) {
        if (notification.getEventType() == EnumNotificationType.SEVERITY_ON_DEVICE) {
          // The cast relies on SEVERITY_ON_DEVICE events always being
          // SeverityNotificationDescription instances.
          final SeverityNotificationDescription severityDescription = (SeverityNotificationDescription) notification;
          final Severity severity = severityDescription.getSeverity();
          // The OR collects flags over all notifications. For example, one HIGH and one LOW event
          // set both isAlarm and isInfo, and playSounds then plays only the alarm sound.
          isAlarm |= severity == Severity.HIGH;
          isError |= severity == Severity.MEDIUM;
          isInfo |= severity == Severity.LOW;
        } else if (notification.getEventType() == EnumNotificationType.VALUE_ON_DEVICE) {
          isValue = true;
        }
      }
      this.playSounds(isAlarm, isError, isInfo, isValue, isTeleg);
    }
  }

  @Override
  public void stopTour(long tourId) {
    // nothing to do
  }

  /**
   * Used until a real service is set. playSound only logs an error, and the volume and mute
   * methods do nothing.
   */
  private static class NullSoundService implements ISoundService {

    @Override
    public void playSound(final String audioUrl) {
      LOG.error("No sound service available");
    }

    @Override
    public void increaseSound() {
      // nothing to increase
    }

    @Override
    public void decreaseSound() {
      // nothing to decrease
    }

    @Override
    public void mute() {
      // nothing to mute
    }
  }
}
