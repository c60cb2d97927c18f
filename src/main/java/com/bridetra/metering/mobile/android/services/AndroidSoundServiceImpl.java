/*
 * Plays short audio resources and steps the music stream volume up, down or to zero through the
 * AudioManager. A sound is read from the classpath, copied to a temporary file and given to a
 * MediaPlayer by file descriptor. The player is cached under its path and restarted on later
 * requests until stop() releases every player. init() must run while the activity exists, because
 * the volume methods use the AudioManager and the maximum it stores.
 */
package com.bridetra.metering.mobile.android.services;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ISoundService;
import com.bridetra.metering.mobile.android.BridetraFXActivity;

import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AndroidSoundServiceImpl implements ISoundService {

    private static final Logger LOG = LoggerFactory.getLogger(AndroidSoundServiceImpl.class);

    private static final String TEMPFILE_NAME = "temp";
    private static final String TEMPFILE_EXTENSION = ".tmp";

    /**
     * Keyed by the exact soundUrl string and only touched while synchronized on itself.
     */
    private final Map<String, MediaPlayer> cache = new HashMap<>();
    public static final AndroidSoundServiceImpl INSTANCE = new AndroidSoundServiceImpl();
    /**
     * Android AudioManager
     */
    private AudioManager audioManager;

    /**
     * max volume
     */
    private int maxVolume;
    /**
     * volume before muting
     */
    private int preMuteVolume = 0;
    /**
     * current volume
     */
    private int currentVolume = 0;

    /**
     * Leaves audioManager null and maxVolume 0 when no activity exists yet; calling it again later
     * fills them in.
     */
    public void init(){
        if (BridetraFXActivity.getInstance() != null) {
            this.audioManager = (AudioManager) BridetraFXActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void playSound(String soundUrl) {
        synchronized (cache) {
            MediaPlayer mediaPlayer = cache.get(soundUrl);
            if (mediaPlayer == null) {
                try {
                    // Errors inside startSound are logged there and the player is still cached.
                    // Only an exception that reaches this block keeps the path uncached so the
                    // next call retries; closing the null stream left by a failed prepareSound is
                    // one such case.
                    mediaPlayer = new MediaPlayer();
                    FileInputStream fileInputStream = prepareSound(soundUrl);
                    startSound(mediaPlayer, fileInputStream);
                    fileInputStream.close();
                    cache.put(soundUrl, mediaPlayer);
                } catch (Exception e) {
                    LOG.error("Unable to play sound", e);
                }
            } else {
                try {
                    replaySound(mediaPlayer);
                } catch (Exception e) {
                    LOG.error("Unable to replay sound", e);
                }
            }
        }
    }

    private void startSound(MediaPlayer mediaPlayer, FileInputStream fileInputStream) {
        try {
            mediaPlayer.setDataSource(fileInputStream.getFD());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LOG.error("Unable to start sound", e);
        }
    }

    private void replaySound(MediaPlayer mediaPlayer) {
        try {
            // A stopped MediaPlayer must be prepared again before start, so a replay begins from
            // the beginning.
            mediaPlayer.stop();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LOG.error("Unable to replay sound", e);
        }
    }

    /**
     * Returns null if the resource is missing or copying fails. The temporary file is only marked
     * for deletion when the VM exits, because the player reads from it.
     */
    private FileInputStream prepareSound(String soundUrl){
        FileInputStream fileInputStream = null;
        try {
            InputStream inputStream = getClass().getResourceAsStream(soundUrl);
            File file = inputStreamToFile(inputStream);
            file.deleteOnExit();
            inputStream.close();
            fileInputStream = new FileInputStream(file);
        } catch (Exception e) {
            LOG.error("Unable to prepare sound", e);
        }
        return fileInputStream;
    }

    public void stop() {
        synchronized (cache) {
            // After release a player cannot be reused, so the map is cleared and a later playSound
            // builds new ones.
            for (Map.Entry<String, MediaPlayer> e : cache.entrySet()) {
                MediaPlayer mediaPlayer = e.getValue();
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            cache.clear();
        }
    }

    /**
     * An IOException while writing is logged and the possibly partial file is still returned; one
     * thrown by createTempFile reaches the caller.
     */
    private static File inputStreamToFile(InputStream ips) throws IOException {
        final File tempFile = File.createTempFile(TEMPFILE_NAME, TEMPFILE_EXTENSION);
        tempFile.deleteOnExit();
        try {
            final OutputStream outputStream = AndroidFileUtil.INSTANCE.getOutputStream(tempFile, null);
            IOUtils.copy(ips, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            LOG.error("Unable to convert InputStream to File", e);
        }
        return tempFile;
    }

    @Override
    public void increaseSound() {
        LOG.info("volume up event");
        dispatchEvent(true, false);
    }

    @Override
    public void decreaseSound() {
        LOG.info("dispatch volume down event");
        dispatchEvent(false, false);
    }

    @Override
    public void mute() {
        LOG.info("dispatch volume mute event");
        dispatchEvent(false, true);
    }

    /**
     * dispatch events (volume + | - and mute)
     *
     * @param up   if true event is vol up
     * @param mute if true event is mute
     */
    private void dispatchEvent(final boolean up, final boolean mute) {
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (mute) {
            // From a nonzero level, that level is saved in preMuteVolume and the stream is set to
            // 0 with the panel shown and FLAG_REMOVE_SOUND_AND_VIBRATE. At level 0,
            // adjustStreamVolume gets direction 0, which keeps the level and only shows the panel.
            if (currentVolume > 0) {
                preMuteVolume = currentVolume;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            } else {
                preMuteVolume = 0;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, preMuteVolume, AudioManager.FLAG_SHOW_UI);
            }
        } else {
            if (up) {
                // With maxVolume 15, level 14 gives ADJUST_RAISE and level 15 gives ADJUST_SAME;
                // likewise level 0 in the branch below gives ADJUST_SAME instead of ADJUST_LOWER.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, (currentVolume + 1 <= maxVolume ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_SAME),
                        AudioManager.FLAG_SHOW_UI);
            } else if (!up) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, (currentVolume - 1 >= 0 ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_SAME),
                        AudioManager.FLAG_SHOW_UI);
            }
        }
    }
}
