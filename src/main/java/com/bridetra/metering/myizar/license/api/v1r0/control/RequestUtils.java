package com.bridetra.metering.myizar.license.api.v1r0.control;

import com.bridetra.metering.myizar.license.api.v1r0.entity.DeviceDetail;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseRequest;

/**
 * The Class RequestUtils.
 */
public final class RequestUtils {

	/** The Constant INSTANCE. */
	public static final RequestUtils INSTANCE = new RequestUtils();

	/**
	 * Instantiates a new request utils.
	 */
	private RequestUtils() {
		//only callable from inside RequestUtils
	}

	/**
	 * Creates the request.
	 *
	 * @param uid the uid
	 * @param ticketNumber the ticket number
	 * @param time the time
	 * @return the license request
	 */
	public LicenseRequest createRequest(final String uid, final String ticketNumber, final String time) {
		// A new request is built on each call, and nothing is cached in the shared INSTANCE.
		final LicenseRequest result = new LicenseRequest();
		result.setVersion("1.0");
		result.setTime(time);
		result.setUid(uid);
		// The attached DeviceDetail is empty, and its type, curVer and hwDesc are required
		// elements, so the caller must fill them before the request is serialized.
		result.setDevice(new DeviceDetail());
		result.setTicketNumber(ticketNumber);

		return result;
	}
}
