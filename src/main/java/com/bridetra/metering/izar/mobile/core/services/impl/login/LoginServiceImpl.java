/*
 * Holds the single in-memory record of who is logged in and reads, writes and deletes login
 * records through LoginDao. Each persistence call opens its own connection from DatabaseManager
 * and commits and closes it in a finally block. login() checks a user name and password against
 * every stored record and, on a match, stores that record as the logged-in user, which
 * getLoggedInUser returns until it is replaced.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.login;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.LoginDao;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;

import izar.apache.commons.dbutils.DbUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginServiceImpl implements ILoginService {
		  
		   private static final Logger LOG = LoggerFactory.getLogger(LoginServiceImpl.class);
		
	   /**
	    * Shared instance; the private constructor keeps it the only one, so the logged-in user it
	    * holds is shared by all callers.
	    */
	   public static final LoginServiceImpl INSTANCE = new LoginServiceImpl();
	   
	   /**
	    * Null until a login succeeds or setLoggedInUser is called; a failed login leaves any
	    * previous value in place.
	    */
	   private Login loggedInUser;

	@Override
	public Login getLoggedInUser() {
		return this.loggedInUser;
	}

	@Override
	public void setLoggedInUser(Login property) {
		this.loggedInUser = property;
	}
   
    private LoginServiceImpl() {
       
    }
    
    
    @Override
	public void setLogin(final Login login) throws PersistencyException {
    Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			LoginDao.INSTANCE.save(conn, login);
		} catch (SQLException ex) {
			// SQL failures reach callers only as PersistencyException, while the finally block
			// still commits and closes the connection.
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	@Override
	public Login getLogin() throws PersistencyException {
    Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			// Always reads the record with the fixed primary key 1, whatever other records
			// getLogins returns.
			return LoginDao.INSTANCE.findByPrimaryKey(conn, 1L);
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	@Override
	public List<Login> getLogins() throws PersistencyException {
	Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			return LoginDao.INSTANCE.findAll(conn);
		} catch (SQLException ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	@Override
	public void removeLogin(final Login login) throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();

			// Only the id is used; a null login fails here and, since every Exception is caught,
			// reaches the caller as a PersistencyException.
			LoginDao.INSTANCE.delete(conn, login.getId());

		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.DB_NOT_INITIALIZE);
		} finally {

			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	@Override
	public int getInactivityTime() {
	// Stays 0 when the settings cannot be read, and that 0 is what callers get.
	int inactivityTimeOutInMin = 0;
	GeneralParameter param = new GeneralParameter();
		try {
			param = ServicesImpl.INSTANCE.getSettingsService().getConfig(param);
				inactivityTimeOutInMin = param.getInactivityTime();
		} catch (IOException e) {
		        LOG.error("Cannot load inactivity time from general parameter. Function is disabled.",e);
		}
		return inactivityTimeOutInMin;
	}

	@Override
	public boolean login(String userName, String passwordValue) {
	boolean loggedIn=false;
	try {
			// The password is checked first and the user name only when it matches; the loop stops
			// at the first record matching both, so with duplicates the earliest wins. Any
			// failure, including a failed read of the records, is logged and yields false.
			for(Login elt:INSTANCE.getLogins()) {
				loggedIn = elt.isPasswordCorrect(passwordValue);
				if(loggedIn) {
					loggedIn= elt.isUserCorrect(userName);
				}
				if(loggedIn) {
					this.loggedInUser=elt;
					break;
				}
			}
		} catch (Exception ex) {
			LOG.debug("Cannot Access Login Service",ex);
		}
	return loggedIn;
	}

}
