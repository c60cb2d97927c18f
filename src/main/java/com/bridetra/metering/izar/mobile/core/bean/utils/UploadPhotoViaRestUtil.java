package com.bridetra.metering.izar.mobile.core.bean.utils;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.io.IOUtils;
import izar.apache.http.Header;
import izar.apache.http.StatusLine;
import izar.apache.http.client.ClientProtocolException;
import izar.apache.http.client.methods.CloseableHttpResponse;
import izar.apache.http.client.methods.HttpGet;
import izar.apache.http.client.methods.HttpPost;
import izar.apache.http.client.methods.HttpPut;
import izar.apache.http.entity.ByteArrayEntity;
import izar.apache.http.entity.ContentType;
import izar.apache.http.entity.StringEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Uploads meter photos over REST. Every request sends the credentials in the X-Username and
 * X-Password headers and opens a fresh HttpClientUtil that may retry without the proxy.
 */
public class UploadPhotoViaRestUtil {

	private static final Logger LOG = LoggerFactory.getLogger(UploadPhotoViaRestUtil.class);
	protected static final String LOCATION_KEY = "Location";

	private static final String SEARCH_METER_SERIAL = "/api/meters?serialNo=";
	private static final String CHECK_LOGIN = "/api/meters";
	private static final String ADDITIONAL_INFO = "/additionalInfo";
	private static final String UPLOAD_FILE = "/file?fileName=";

	private static final String USER_NAME_KEY = "X-Username";
	private static final String PASSWORD_KEY = "X-Password";
	
	private static final String JSON_REPLACE = "[]\"";

	private final String izarNetHost;
	private final String user;
	private final String password;

	public UploadPhotoViaRestUtil(String host, String pUser, String pPassword) {
		izarNetHost = host;
		user = pUser;
		password = pPassword;
	}

	/**
	 * The file name is used both to check for duplicates and as the upload name. Failures from the
	 * lookup or the upload are passed on to the caller.
	 */
	public void uploadPhoto(String storageId, String serialNumber, File file) throws Exception {
		LOG.info("Upload picture: {} with serialNumber: {} to URL: {}", file.getName(), serialNumber, izarNetHost);

		String url;
		
		// An empty storage id or "0" means the meter is not known yet, so it is looked up by
		// serial number.
		if (StringUtils.isEmpty(storageId) || StringUtils.equals(storageId,"0")) {
			url = sendGetPerSerialNumber(serialNumber);
		} else {
			url = izarNetHost + CHECK_LOGIN + "/" + storageId;
		}
		
		// A serial number search can return several meter links joined by commas, and the photo is
		// uploaded to each one.
		if (StringUtils.contains(url, ',')) {
			// multiple search result of serial number for identification required -> upload for all results
			String[] faUrlMulti = url.split(",");
			
			for (String muitlUrl : faUrlMulti) {
				upload(muitlUrl, file);
			}
		} else {
			upload(url, file);
		}

	}
	
	private void upload(String inputUrl, File file) throws Exception {
		// Any quotes left from the JSON response would make the request URL invalid.
		String url = StringUtils.removeAll(inputUrl, "\"");

		boolean exists = checkPresenceOfPicture(url, file.getName());

		if (exists) {
			LOG.info("Picture {} already exists, skip upload for url: {}", file.getName(), url);
		} else {
			// A new additional-info entry is created first, and the file is then uploaded to the
			// link it returns. Without a Location header the result is null and addPhoto skips the
			// upload.
			url = addAdditionalInfo(url, file.getName());
			if (!addPhoto(url, file)) {
				throw new IOException("Upload of picture " + file.getName() + " failed for url: " + url);
			}
		}
	}

	protected boolean checkPresenceOfPicture(String url, String picName)
			throws GeneralSecurityException, IOException {
		String addInfoLink = url + ADDITIONAL_INFO;

		final HttpGet getRequest = new HttpGet(addInfoLink);

		getRequest.addHeader("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
		getRequest.addHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
		getRequest.addHeader(USER_NAME_KEY, user);
		getRequest.addHeader(PASSWORD_KEY, password);

    	// Try With Resources to avoid resource leaks
    	try(HttpClientUtil client = new HttpClientUtil()){
    		
	    	boolean alreadyexists = false;
	    	client.setDoRetryWithoutProxy(true);
	    	// Try With Resources to avoid resource leaks
	    	try(CloseableHttpResponse res = client.execute(getRequest)){
				StatusLine status = res.getStatusLine();
				int statusCode = res.getStatusLine().getStatusCode();
				// Any status of 300 or above, or an empty body, leaves the result false, so the
				// picture is treated as absent and the upload goes ahead.
				if ((status != null) && (statusCode < 300)) {
					if (res.getEntity() != null) {
						// Try With Resources to avoid resource leaks
				    	try(InputStream is = res.getEntity().getContent()){
							// Get response as string
							String result = IOUtils.toString(is, StandardCharsets.UTF_8);
							
							// Strips every '[', ']' and '"' so a JSON array of links becomes a
							// comma-separated list, e.g. ["h/a","h/b"] becomes h/a,h/b, which is
							// then split on commas.
							result = StringUtils.replaceChars(result, JSON_REPLACE, StringUtils.EMPTY);
							String[] arrInfoUrl = StringUtils.split(result, ",");
							
							for (String infoUrl : arrInfoUrl) {
								// The loop stops at the first entry that mentions the picture, and
								// the remaining entries are not fetched.
								alreadyexists = checkAdditionalInfo(infoUrl, picName);
								
								if (alreadyexists)
								{
									break;
								}
				            }
						}
					}
				}
	    	}
	    	return alreadyexists;
    	}
	}
	
	protected boolean checkAdditionalInfo(String additionalInfo, String picName) throws GeneralSecurityException, IOException
	{
		final HttpGet getRequestInfo = new HttpGet(additionalInfo);

		getRequestInfo.addHeader("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
		getRequestInfo.addHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
		getRequestInfo.addHeader(USER_NAME_KEY, user);
		getRequestInfo.addHeader(PASSWORD_KEY, password);
		
    	// Try With Resources to avoid resource leaks
    	try(HttpClientUtil client = new HttpClientUtil()){
			client.setDoRetryWithoutProxy(true);
	    	// Try With Resources to avoid resource leaks
	    	try(CloseableHttpResponse r = client.execute(getRequestInfo)){
	    		
				// Get response as string
				InputStream is = r.getEntity().getContent();

				// Try With Resources to avoid resource leaks
		    	try(InputStream close = is) {
					String result = IOUtils.toString(close, StandardCharsets.UTF_8);

					// This is a plain substring match of the picture name against the whole
					// response body.
					if ((result != null) && (result.contains(picName))) {
						return true;
					}
		    	}
	    	}
		}
		
		return false;
	}

	public String sendGetPerSerialNumber(String serialNumber) throws GeneralSecurityException, IOException {
		String sendLink = izarNetHost + SEARCH_METER_SERIAL + serialNumber;
		return sendGetWithParameter(sendLink);
	}

	/**
	 * Any exception, including a status of 300 or above, counts as no connection and is logged
	 * only at debug level.
	 */
	public boolean checkIzarConnection() {
		boolean sendPerSerial = true;
		
		try {
			String sendLink = izarNetHost + CHECK_LOGIN;
			sendGetWithParameter(sendLink);
		} catch (Exception ex) {
			sendPerSerial = false;
			LOG.debug(ex.getMessage(), ex);
		}
		
		return sendPerSerial;
	}

	/**
	 * Sends a GET request and returns the response body without JSON brackets and quotes.
	 * 
	 * @param inputUrl request url
	 * @return cleaned response. More urls represents as comma separated list.
	 * @throws GeneralSecurityException
	 * @throws IOException on connection errors, or a ClientProtocolException on status code 300 or above
	 */
	private String sendGetWithParameter(String inputUrl) throws GeneralSecurityException, IOException {
		final HttpGet getRequest = new HttpGet(inputUrl);

		getRequest.addHeader("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
		getRequest.addHeader("Accept", ContentType.APPLICATION_JSON.getMimeType());
		getRequest.addHeader(USER_NAME_KEY, user);
		getRequest.addHeader(PASSWORD_KEY, password);

	   	// Try With Resources to avoid resource leaks
    	try(HttpClientUtil client = new HttpClientUtil()){
    		
    		client.setDoRetryWithoutProxy(true);
	    	// Try With Resources to avoid resource leaks
	    	try(CloseableHttpResponse r = client.execute(getRequest)){
				StatusLine status = r.getStatusLine();
				int statusCode = r.getStatusLine().getStatusCode();
				if (status != null) {
					// A 401 gets its own message so that bad credentials can be told apart from
					// other HTTP errors.
					if (statusCode == 401) {
						throw new ClientProtocolException("Unauthorized: Returned with error code " + statusCode);
					} else if (statusCode >= 300) {
						throw new ClientProtocolException("HTTP error: Returned with error code " + statusCode);
					}
				}
				
				// Get response as string
				InputStream is = r.getEntity().getContent();

				// Try With Resources to avoid resource leaks
		    	try(InputStream close = is) {
					String result = IOUtils.toString(close, StandardCharsets.UTF_8);
					LOG.debug("Upload photo: sendGetWithParamter result = {}", result);
					
					// Strips every '[', ']' and '"', so a one-element array ["h/m/7"] comes back
					// as h/m/7 and several results come back comma-separated.
					result = StringUtils.replaceChars(result, JSON_REPLACE, StringUtils.EMPTY);
					return result;
		    	}
	    	}
	    }
	}

	protected String addAdditionalInfo(String url, String picName) throws GeneralSecurityException, IOException {
		// Try With Resources to avoid resource leaks
    	try(HttpClientUtil client = new HttpClientUtil()){
    		client.setDoRetryWithoutProxy(true);

    		String addInfoUrl = url + ADDITIONAL_INFO;
	    	
	    	HttpPost httpPost = new HttpPost(addInfoUrl);
	    	httpPost.addHeader("Content-Type", ContentType.APPLICATION_JSON.getMimeType());
	    	httpPost.addHeader(USER_NAME_KEY, user);
	    	httpPost.addHeader(PASSWORD_KEY, password);
			
	    	// escape the name so it stays a single JSON string value
	    	String escapedName = picName == null ? null : picName.replace("\\", "\\\\").replace("\"", "\\\"");
	    	String json = " { \"comment\": \"" + escapedName + "\" } ";
	    	StringEntity entity = new StringEntity(json, ContentType.APPLICATION_JSON);
	    	httpPost.setEntity(entity);
	    	
	    	// Try With Resources to avoid resource leaks
	    	try(CloseableHttpResponse r = client.execute(httpPost)){

		    	Header[] newAdditionalInfo = r.getHeaders(LOCATION_KEY);

				if ((newAdditionalInfo != null) && (newAdditionalInfo.length != 0)) {
					// Only the first Location header is used.
					url = newAdditionalInfo[0].getValue();
					return url;
				}
	    	}
    	}
		
		return null;
	}


    protected boolean addPhoto(String url, File pictureToAdd) throws GeneralSecurityException, IOException {
    	// Returns false without any request when there is no target link or no file.
    	if (StringUtils.isEmpty(url) || (pictureToAdd == null)) {
    		return false;
    	}

    	byte[] picByte = FileUtils.readFileToByteArray(pictureToAdd);

    	// Try With Resources to avoid resource leaks
    	try(HttpClientUtil client = new HttpClientUtil()){
    		client.setDoRetryWithoutProxy(true);

    		String uploadLink = url + UPLOAD_FILE + pictureToAdd.getName();
	    	
	    	HttpPut httpPut = new HttpPut(uploadLink);
	    	httpPut.addHeader("Content-Type", ContentType.APPLICATION_OCTET_STREAM.getMimeType());
	    	httpPut.addHeader(USER_NAME_KEY, user);
	    	httpPut.addHeader(PASSWORD_KEY, password);

	    	ByteArrayEntity byteArrayEntity = new ByteArrayEntity(picByte);

	    	httpPut.setEntity(byteArrayEntity);

	    	// Try With Resources to avoid resource leaks
	    	try(CloseableHttpResponse r = client.execute(httpPut)){

	    		int statusCode = r.getStatusLine().getStatusCode();
		    	// Only a 2xx status counts as a successful upload.
		    	return (statusCode >= 200) && (statusCode < 300);
	    	}
    	}
    }

}
