package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;

import java.util.List;

/**
 * Service providing login operations
 */
public interface ILoginService {

    /**
     * Gets the login.
     *
     * @return the login
     * @throws PersistencyException the persistency exception
     */
    public Login getLogin() throws PersistencyException;

    /**
     * Returns all logins.
     *
     * @return the list of logins
     */
    public List<Login> getLogins() throws PersistencyException;

    /**
     * Sets the login
     */
    public void setLogin(Login pLogin) throws PersistencyException;

    /**
     * Removes the login
     */
    public void removeLogin(Login pLogin) throws PersistencyException;

    /**
     * Sets the logged in user
     */
    public void setLoggedInUser(Login user);

    /**
     * Gets the logged in user
     */
    public Login getLoggedInUser();

    /**
     * Logs in with the given credentials
     */
    public boolean login(String username, String password);

    /**
     * Gets the Inactivity time
     */
    public int getInactivityTime();
}
