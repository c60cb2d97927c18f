package com.bridetra.metering.izar.mobile.core.bean.plugin;

import java.util.Locale;
import java.util.Set;

/**
 * Update Plugin
 */
public interface IUpdatePlugin extends IThreadPlugin {

    /**
     * Update callback
     */
    interface IUpdateCallback {

        /**
         * Called when an update is finished
         * 
         * @param success Success
         */
        void onFinished(boolean success);
    }

    /**
     * Performs an update of the application
     */
    void doUpdate();

    /**
     * Changes the language of the application.
     * 
     * @param newLocale New Locale for the application.
     * @param callback Iface to be called upon completion
     */
    void doLangUpdate(Locale newLocale, IUpdateCallback callback);

    /**
     * @return Gets all Locales, for which an Update is available
     */
    Set<Locale> getLangUpdates();

    /**
     * @return Current version of the application
     */
    String getCurUpVers();

    /**
     * @return True if an update is available
     */
    boolean isUpdateAvailable();
}
