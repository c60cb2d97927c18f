package com.bridetra.metering.izar.com.lib.ti2.asn1.session;

import java.util.UUID;

/**
 * The {@code Ti2SessionManager} manages the sessions.
 */
@SuppressWarnings("java:S6548")
public final class Ti2SessionManager {

	public static final Ti2SessionManager INSTANCE = new Ti2SessionManager();

	private Ti2SessionManager() {
		// Nothing to do.
	}

	/**
	 * This method create a new session.
	 *
	 * @return The created session.
	 */
	public Ti2Session createSession() {
		Ti2Session session = new Ti2Session();

		session.setSessionUuid(UUID.randomUUID().toString());

		return session;
	}

	/**
	 * Takes the uuid as given, null included. As with the other overload, the counter starts at 0,
	 * so the first transaction id is 1.
	 */
	public Ti2Session createSession(final String uuid) {
		Ti2Session session = new Ti2Session();

		session.setSessionUuid(uuid);

		return session;
	}

}
