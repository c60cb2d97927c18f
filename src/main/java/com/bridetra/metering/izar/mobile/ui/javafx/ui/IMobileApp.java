package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;

import java.io.IOException;
import java.util.Map;

import javafx.stage.Stage;

import javax.naming.NoInitialContextException;

/**
 * Contract following "inversion of control" (IoC) architecture pattern.
 * Used to get notification about handled lifecycle ({@link #start(Stage)} and {@link #stop()}) and split main behaviors.
 */
public interface IMobileApp {

    /**
     * Contract following "inversion of control" (IoC) architecture pattern.Used to get notification about handled
     * lifecycle ({@link #preStart(IMobileApp)} , {@link #postStart()}, {@link #postStop()}) and
     * split main behaviors.
     */
    public interface IMobileAppLoader extends IHostServices {

        /**
         * Initialize component before starting open display.
         *
         * @param app
         *            application instance
         *
         * @throws PersistencyException
         *             on database errors
         * @throws IOException
         *             on errors during properties loading
         * @throws AlreadyStartedException
         *             if any content is already instantiated
         */
        abstract public void preStart( IMobileApp app) throws PersistencyException, IOException, AlreadyStartedException,
                NoInitialContextException;

        /**
         * Launch after display creation
         */
        abstract public void postStart();

        /**
         * Method is called after all plugin are unloaded and before closing all services
         */
        abstract public void postStop();

        /**
         * Used to inject plugin support.
         */
        abstract public void pluginsInit() throws PersistencyException, IOException;


        /**
         * Get parsed CLI arguments provided by the host process.
         *
         * @return Arguments map. Cannot be null.
         */
        abstract Map<String, String> getCliArguments();

        /**
         * Returns true if the given user and password are accepted.
         */
        public abstract boolean isLoginSuccessfull( String user, String password);

        /**
         * Returns true if a login is required.
         */
        public abstract boolean isLoginNeeded();
    }

    /**
     * Contract following "inversion of control" (IoC) architecture pattern.
     * Used to get notification about host services for mobile user interface.
     */
    public interface IHostServices {

        /**
         * Is the main application auto opening the embedded keyboard?
         *
         * @return <code>true</code> if allowed, <code>false</code> if denied
         */
        boolean allowEmbeddedKeyboard();

        /**
         * Is the main application handling communication port selection?
         *
         * @return <code>true</code> if allowed, <code>false</code> if denied
         */
        boolean allowComPortHandling();

        /**
         * Force the main application in full screen mode?
         *
         * @return <code>true</code> if allowed, <code>false</code> if allowed to use standard stage dimensions
         */
        boolean forceFullScreen();

        /**
         * Is the version verification handled by the host application?
         *
         * @return <code>true</code> if allowed, <code>false</code> if not defined or host should handle it
         */
        boolean allowJavaVersionCheck();

        /**
         * Allow the user to be logged in?
         *
         * @return <code>true</code> if allowed,
         */
        boolean allowUserLogin();



    }

    /**
     * init display (UI....).
     *
     * @param primaryStage
     *            main stage used by application
     * @throws IOException
     *             on UI errors
     */
    void start( Stage primaryStage) throws IOException;

    /**
     * Call other module after close then close all service
     *
     * @return Returns exit code
     */
    int stop();

    /**
     * Shows the given text as the current label of the splash screen.
     */
    void showSplashScreenLabel(String label);
}
