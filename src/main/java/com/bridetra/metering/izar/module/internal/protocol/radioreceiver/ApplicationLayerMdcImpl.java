/*
 * Drives an MDC gateway over its HTTPS JSON interface. It covers a status ping, a readout session
 * whose new telegrams are polled, batched device registration, two-way LoRa commands sent with
 * encryption and frame-counter handling, and admin settings such as passwords, Bluetooth PIN, WiFi
 * password, SSH and firmware upgrade. Most requests go through shared connection builders, which
 * need the communication settings and the SSL context set beforehand. The fields sessionId,
 * sessionId2way, mdcToken and shutDown are shared state: reserve opens the readout session, while
 * sendMessage releases it, runs each command through its own command session, and then reserves
 * again when asked.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITask;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWayProtocolSpecifica;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ITwoWaySecurityContext;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayerStatusListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.btr.IApplicationLayerBtr;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IMdcListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.MdcRegisterInfo;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.protocol.utils.MdcJsonUtils;
import com.bridetra.metering.izar.module.internal.utils.LoraAppLayerUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.security.TwoWaySecurityContextLora;

import izar.apache.commons.io.IOUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Client for an MDC reached over HTTPS on port 443 at the address of its communication settings (the
 * fixed base URL below while none is set). Every request uses HTTP Basic
 * authentication, either as "user" with the configured password or as "admin" with a password
 * passed in. The readout session lives under /dataflow/logdata and two-way commands under
 * /dataflow/command. The stream-style operations of the interface throw
 * UnsupportedOperationException.
 */
public class ApplicationLayerMdcImpl implements IApplicationlayerMdc {

  private static final String   URL = "https://192.168.3.1:443"; //$NON-NLS-N$

  private static final Logger   LOG = LoggerFactory.getLogger(ApplicationLayerMdcImpl.class);

  private ConfigurationCommunicationSettings communicationSettings;
  /**
   * Token sent with the last readout reservation or command attempt and passed to the JSON parsers
   * with every reply; reserve sets it only on a 202 reply, and sendMessage replaces it before each
   * command attempt.
   */
  private int                                mdcToken;
  /**
   * Source of the random tokens used by reserve and sendMessage.
   */
  private final SecureRandom                 random           = new SecureRandom();
  /**
   * Id of the readout session under /dataflow/logdata; while it is null or empty, getTelegrams
   * sends no request and returns an empty list.
   */
  private String                             sessionId;
  /**
   * Id of the command session taken from the reply to the command POST; the reply polling loop
   * runs only while it is non-null, and release clears it.
   */
  private String                             sessionId2way;
  /**
   * Must be set through setSslContecxt before any request, because every builder and fwUpgrade
   * call getSocketFactory on it and would throw NullPointerException otherwise.
   */
  private SSLContext                         sslContext       = null;
  private IMdcListener                       listener         = null;
  /**
   * Only ever set to true, never reset here; registerDevices, sendMessage and
   * sendSingleCommandToMdc check it to stop early.
   */
  private boolean                            shutDown         = false;

  @Override
  public ConfigurationCommunicationSettings getParams() {
    return this.communicationSettings;
  }

  /** The base URL: the settings' IP address on port 443, or URL while the settings hold none. */
  private String url() {
    final InetAddress address = this.communicationSettings == null ? null : this.communicationSettings.getIpAdress();
    return address == null ? URL : "https://" + address.getHostAddress() + ":443"; //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public EnumConnectionServiceStatus getStatus() {
    HttpsURLConnection conn = null;
    LOG.info("Getting status of the MDC."); //$NON-NLS-N$
    try {
      // Authenticates as "user", so the settings must be set first; the builder's 10-second
      // timeouts bound the ping.
      conn = createHttpRequest("/ping", "GET", false); //$NON-NLS-N$
      conn.connect();
      int statusCode = conn.getResponseCode();
      // A 200 maps to RESERVED; any other status is logged and falls through to UNKNOWN, and an
      // IOException such as a refused connection or a timeout maps to ERROR.
      if (statusCode == 200) {
        return EnumConnectionServiceStatus.RESERVED;
      } else {
        LOG.info("Get status of MDC failed with status code: {}", statusCode); //$NON-NLS-N$
      }
    } catch (IOException ex) {
      LOG.error(ex.getMessage());
      return EnumConnectionServiceStatus.ERROR;
    } finally {
      if (conn != null) {
        conn.disconnect();
      }

    }
    return EnumConnectionServiceStatus.UNKNOWN;
  }

  @Override
  public Object read() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void release() {
    // Sends a DELETE for a freshly generated random UUID under the logdata path; a 400 reply is
    // read for the id of a session still open, which is then closed through releaseWithSessionId.
    LOG.info("Release mdc app layer."); //$NON-NLS-N$
    // Dataflow data
    releaseWithSessionId(UUID.randomUUID().toString(), "/dataflow/logdata/"); //$NON-NLS-N$
    // Both ids are cleared locally whatever the MDC answered, because releaseWithSessionId
    // swallows every IOException and never throws.
    this.sessionId = null;
    this.sessionId2way = null;
  }

  /**
   * Deletes the session at url + sessionId. On a 400 it takes the session id from the error body
   * and calls itself again on the logdata or command path, so the recursion stops on a null or
   * empty id, a 404, or any status other than 400.
   */
  private void releaseWithSessionId(String sessionId, String url) {
    // With a single argument isNoneEmpty is true only for a non-null, non-empty id, so a null or
    // empty id sends nothing.
    if (StringUtils.isNoneEmpty(sessionId)) {
      HttpsURLConnection conn = null;
      try {
        conn = createHttpRequest(url + sessionId, "DELETE", false); //$NON-NLS-N$
        conn.connect();
        final int statusCode = conn.getResponseCode();
        // Only 400 and 404 are handled; any other status, including success, ends the call without
        // further action.
        if (statusCode == 400) {
          try (InputStream inputStream = conn.getErrorStream()) {
            String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            if (result != null) {
              String newSessionId = MdcJsonUtils.INSTANCE.getSessionId(result);
              LOG.info("Found open session with id: {}. Closing now.", newSessionId); //$NON-NLS-N$
              // A body containing GET_LOG marks a readout session, which is deleted under
              // /dataflow/logdata/; any other open session is deleted under /dataflow/command/.
              if (result.contains("GET_LOG")) { //$NON-NLS-N$
                // this is log data session
                LOG.info("Closing log data session with session id {}.", newSessionId); //$NON-NLS-N$
                releaseWithSessionId(newSessionId, "/dataflow/logdata/"); //$NON-NLS-N$
              } else {
                LOG.info("Closing data flow session with session id {}.", newSessionId); //$NON-NLS-N$
                releaseWithSessionId(newSessionId, "/dataflow/command/"); //$NON-NLS-N$
              }
            }
          }
        } else if (statusCode == 404) {
          LOG.info("Could not find any session id with {}", sessionId); //$NON-NLS-N$
        }
      } catch (IOException e) {
        LOG.info("Could not find any session id with {}", sessionId); //$NON-NLS-N$
      } finally {
        if (conn != null) {
          conn.disconnect();
        }

      }
    }
  }

  /**
   * Creates a JSON request to the MDC, authenticated as "user" with the configured password.
   */
  private HttpsURLConnection createHttpRequest(String subUrl, String requestMethod, boolean readFromStream) throws IOException {
    // Reads the password from the settings, so calling this before setParams or reserve throws
    // NullPointerException.
    String password = this.communicationSettings.getPassword();
    return createHttpRequest(subUrl, requestMethod, readFromStream, "user", password);
  }

  /**
   * Builds the same "user" request as createHttpRequest but with 30-second connect and read
   * timeouts; only the device list and device batch calls in registerDevices use it.
   */
  private HttpsURLConnection createHttpRequestLongWait(String subUrl, String requestMethod, boolean readFromStream) throws IOException {

    final String password = this.communicationSettings.getPassword();
    String urlString = url() + subUrl;
    URL url = new URL(urlString);
    HttpsURLConnection conn = null;
    conn = (HttpsURLConnection) url.openConnection();
    // The flag turns on the request body, and callers pass true only when they write JSON to the
    // output stream afterwards.
    conn.setDoOutput(readFromStream);
    conn.setRequestMethod(requestMethod);
    conn.setRequestProperty("Content-Type", "application/json"); //$NON-NLS-N$
    conn.setRequestProperty("Accept", "*/*"); //$NON-NLS-N$ //$NON-NLS-N$
    String pwd = "user:" + password; //$NON-NLS-1$
    pwd = "Basic " + Base64.encode(pwd.getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
    conn.setRequestProperty("Authorization", pwd); //$NON-NLS-N$
    conn.setSSLSocketFactory(this.sslContext.getSocketFactory());
    conn.setHostnameVerifier((hostname, session) -> true);
    conn.setConnectTimeout(30000);
    conn.setReadTimeout(30000);
    return conn;
  }

  /**
   * Shared builder that joins url() with subUrl, sets JSON headers and sends the given user and
   * password as an HTTP Basic header, so a user "user" with password "pw" sends the Base64 form of
   * "user:pw".
   */
  private HttpsURLConnection createHttpRequest(String subUrl, String requestMethod, boolean readFromStream, String user, String password) throws IOException {

    String urlString = url() + subUrl;
    URL url = new URL(urlString);
    HttpsURLConnection conn = null;
    conn = (HttpsURLConnection) url.openConnection();
    conn.setDoOutput(readFromStream);
    conn.setRequestMethod(requestMethod);
    conn.setRequestProperty("Content-Type", "application/json"); //$NON-NLS-N$
    conn.setRequestProperty("Accept", "*/*"); //$NON-NLS-N$ //$NON-NLS-N$
    String pwd = user + ":" + password; //$NON-NLS-1$
    pwd = "Basic " + Base64.encode(pwd.getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
    conn.setRequestProperty("Authorization", pwd); //$NON-NLS-N$
    // Needs sslContext to be set; the MDC's key is checked only by the trust managers of that
    // context.
    conn.setSSLSocketFactory(this.sslContext.getSocketFactory());
    // any host name: the MDC is reached by address, its key is checked by the trust manager of its context
    conn.setHostnameVerifier((hostname, session) -> true);
    // Ten seconds each for connecting and for reading; an expired timer surfaces as an IOException
    // at connect or getResponseCode.
    conn.setConnectTimeout(10000);
    conn.setReadTimeout(10000);
    return conn;
  }

  @Override
  public void reserve(ConfigurationCommunicationSettings params) throws IOException {
    // The settings are stored first because release and every request after it read the address
    // and password from them.
    this.communicationSettings = params;
    // Closes any readout or command session still open on the MDC before opening a new one.
    release();
    LOG.info("Reserve mdc app layer."); //$NON-NLS-N$
    // Clears the data buffered under /dataflow/data; a failure is only logged, so reservation goes
    // on.
    deleteAllData();
    // nextInt(16777215 - 1048576) returns 0 to 15728638, so the token lies between 1048576 and
    // 16777214 and always fits into the three bytes of the HexString below.
    int temporaryMdcToken = random.nextInt(16777215 - 1048576) + 1048576;
    // The token is written into a three-byte HexString, and that string form is sent as the token
    // value of the JSON body.
    HexString sessionIdHex = new HexString("00 00 00"); //$NON-NLS-N$
    sessionIdHex.setTypeC(Long.valueOf(temporaryMdcToken), false);
    StringBuilder sb = new StringBuilder();
    sb.append("{ \"token\": \"").append(sessionIdHex).append("\"}"); //$NON-NLS-1$ //$NON-NLS-2$
    HttpsURLConnection conn = null;
    try {
      // Opening the readout session is a POST with the token body; the body is written after
      // connect and before the response code is read.
      conn = createHttpRequest("/dataflow/logdata", "POST", true); //$NON-NLS-N$
      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        os.flush();
      }
      final int respCode = conn.getResponseCode();
      // A 202 reply opens a new session: its id comes from the body when one is present, and only
      // this branch adopts the new token.
      if (HttpsURLConnection.HTTP_ACCEPTED == respCode) {
        try (InputStream inputStream = conn.getInputStream()) {
          String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          if (StringUtils.isNotEmpty(result)) {
            this.sessionId = MdcJsonUtils.INSTANCE.getSessionId(result);
          }
          this.mdcToken = temporaryMdcToken;
          LOG.info("Started session with ID: {}", this.sessionId); //$NON-NLS-N$
        }
      } else if (HttpsURLConnection.HTTP_BAD_REQUEST == respCode) {
        try (InputStream inputStream = conn.getErrorStream()) {
          String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          String foundSessionId = MdcJsonUtils.INSTANCE.getSessionId(result);
          LOG.warn("Session id already open! Session id: {}", foundSessionId); //$NON-NLS-N$
          this.sessionId = foundSessionId;
        }
      } else {
        // For any other status the id in the error body, if any, is kept; only when no session id
        // results does reserve fail with an IOException.
        try (InputStream inputStream = conn.getErrorStream()) {
          String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          if (StringUtils.isNotEmpty(result)) {
            this.sessionId = MdcJsonUtils.INSTANCE.getSessionId(result);
          }
          LOG.error("Not expected http response {} and its json:  {}", respCode, result); //$NON-NLS-N$
          if (StringUtils.isEmpty(this.sessionId)) {
            throw new IOException("No open session found."); //$NON-NLS-1$
          }
        }
      }
      LOG.info("Using token {}", this.mdcToken); //$NON-NLS-N$
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  @Override
  public void setParams(ConfigurationCommunicationSettings params) {
    this.communicationSettings = params;
  }

  @Override
  public void write(byte[] msg, Integer... repeats) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void writeWithoutRetries(byte[] msg, Integer... repeats) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void shutDown() {
    // Asks long-running loops to stop at their next check; the flag is never cleared, so the
    // instance stays shut down.
    this.shutDown = true;
  }

  @Override
  public void setPhysicalWriterReader(IPhysicalWriterReader physicalWriterReader) {

  }

  @Override
  public void setCommunicationWriterReader(ICommunicationWriterReader communicationWriterReader) {

  }

  @Override
  public ICommunicationWriterReader getCommunicationWriterReader() {
    // No communication writer/reader is kept by this class, so this is always null.
    return null;
  }

  @Override
  public void stopOpen() {
    throw new UnsupportedOperationException();
  }

  @Override
  public List<RawMessage> getTelegrams() throws IOException {
    // The returned list stays empty when no session is open or the reply is anything but 200, so
    // callers can't tell "no data" from an error status.
    final List<RawMessage> resultList = new ArrayList<>();
    // sendMessage and sendSingleCommandToMdc call release, which clears sessionId, so while
    // commands run the polling here is skipped.
    if (StringUtils.isEmpty(this.sessionId)) {
      LOG.debug("Currently bidi session running."); //$NON-NLS-N$
    } else {
      LOG.debug("Get telegrams from mdc applayer."); //$NON-NLS-N$

      HttpsURLConnection conn = null;
      try {
        // The readout session is polled with onlyNew=true, while the command session poll in
        // sendSingleCommandToMdc uses onlyNew=false.
        conn = createHttpRequest("/dataflow/logdata/" + this.sessionId + "/response?onlyNew=true", "GET", false); //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$

        conn.connect();
        final int statusCode = conn.getResponseCode();
        switch (statusCode) {
          case HttpsURLConnection.HTTP_OK: {
            String result;
            try (InputStream inputStream = conn.getInputStream()) {
              result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            }
            // The current readout token is handed to the parser along with the reply body.
            resultList.addAll(MdcJsonUtils.INSTANCE.getTelegramsFromResponse(result, this.mdcToken));
            break;
          }
          // A 400, a 204 and any other status are only logged; no exception leaves this method for
          // an HTTP status.
          case HttpsURLConnection.HTTP_BAD_REQUEST:
            LOG.info("Bad request status code 400."); //$NON-NLS-N$
            break;
          case HttpsURLConnection.HTTP_NO_CONTENT:
            LOG.debug("No data available"); //$NON-NLS-N$
            break;
          default:
            LOG.error("Could not get data {}", statusCode); //$NON-NLS-N$
        }
      } finally {
        if (conn != null) {
          conn.disconnect();
        }

      }
    }
    return resultList;
  }

  @Override
  public RawMessage getSingleTelegram() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void stopOpenBtr() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void switchOff() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public IApplicationLayerBtr.EnumReceiverType getDeviceType() {
    return IApplicationLayerBtr.EnumReceiverType.TW_MDC;
  }

  /**
   * Replaces the MDC's device list in three steps: it reads the active devices, deletes them in
   * batches of 100, then adds the given devices in batches of 100. A 401 in any step throws
   * LoginException, and other statuses are only logged.
   */
  @Override
  public void registerDevices(List<MdcRegisterInfo> mdcRegisterInfos) throws IOException, LoginException {
    LOG.info("Registering devices."); //$NON-NLS-N$
    // A null or empty list leaves the MDC untouched, so its existing devices are not deleted
    // either.
    if ((mdcRegisterInfos == null) || mdcRegisterInfos.isEmpty()) {
      LOG.warn("No devices available."); //$NON-NLS-N$
    } else {

      // After shutDown nothing is requested at all.
      if (!this.shutDown) {
        // Get active devices
        List<String> devices = new ArrayList<>();
        HttpsURLConnection conn = null;
        try {
          // The list of active devices feeds the delete step; a 204 or an unexpected status leaves
          // that list empty, so no deletes are sent.
          conn = createHttpRequestLongWait("/loraserver/device", "GET", false);
          conn.connect();
          final int respCode = conn.getResponseCode();
          switch (respCode) {
            case HttpsURLConnection.HTTP_OK: {
              LOG.info("Requested all devices"); //$NON-NLS-N$
              try (InputStream inputStream = conn.getInputStream()) {
                String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
                devices.addAll(MdcJsonUtils.INSTANCE.getDevciesFromResponse(result));
              }
              break;
            }
            case HttpsURLConnection.HTTP_NO_CONTENT:
              LOG.info("No devices to delete."); //$NON-NLS-N$
              break;
            case HttpsURLConnection.HTTP_UNAUTHORIZED:
              throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
            default:
              LOG.info("Could not request devices. Status code: {}", respCode); //$NON-NLS-N$
              break;
          }
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }

        // Delete devices
        try {
          // Each batch below goes out as one DELETE with a JSON body built from that batch's
          // device ids.
          List<List<String>> deviceBatches = createBatches(devices);
          for (List<String> deviceBatch : deviceBatches) {
            // The flag is checked before each batch, so a shutdown between batches returns at once
            // and skips both the remaining deletes and all additions.
            if (this.shutDown) {
              return;
            }
            conn = createHttpRequestLongWait("/loraserver/device/batch", "DELETE", true);
            conn.connect();
            try (OutputStream os = conn.getOutputStream()) {
              os.write(MdcJsonUtils.INSTANCE.getBatches(deviceBatch).getBytes(StandardCharsets.UTF_8));
              os.flush();
            }
            final int respCode = conn.getResponseCode();
            if (respCode == 200) {
              LOG.info("Deleted device batch"); //$NON-NLS-N$
            } else if (respCode == 401) {
              throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
            } else {
              LOG.info("Could not delete all devices status code: {}", respCode);
            }
          }
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }

        // Add devices
        try {
          // Each batch is posted as one JSON register list; the 30-second timeouts of
          // createHttpRequestLongWait apply to each batch.
          List<List<MdcRegisterInfo>> registerBatches = createBatchesRegister(mdcRegisterInfos);
          for (List<MdcRegisterInfo> batch : registerBatches) {
            if (this.shutDown) {
              return;
            }
            conn = createHttpRequestLongWait("/loraserver/device/batch", "POST", true);
            conn.connect();
            try (OutputStream os = conn.getOutputStream()) {
              String json = MdcJsonUtils.INSTANCE.getRegisterList(batch);
              os.write(json.getBytes(StandardCharsets.UTF_8));
              os.flush();
            }
            final int respCode = conn.getResponseCode();
            switch (respCode) {
              case HttpsURLConnection.HTTP_OK:
                break;
              // A 500 is logged and the next batch follows, since it is taken to mean the device
              // already exists.
              case HttpsURLConnection.HTTP_INTERNAL_ERROR:
                LOG.info("Probably device already exists"); //$NON-NLS-N$
                break;
              case HttpsURLConnection.HTTP_UNAUTHORIZED:
                throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
              default:
                LOG.warn("Could not add devices and status code {}", respCode); //$NON-NLS-N$
                break;
            }
          }
        } finally {
          if (conn != null) {
            conn.disconnect();
          }
        }
      }
    }
  }

  /**
   * Splits the ids into lists of at most 100 in their original order: 250 ids give 100, 100 and
   * 50; 200 give two full lists and no empty third; an empty input gives no batches at all.
   */
  private List<List<String>> createBatches(List<String> devices) {
    List<List<String>> deviceBatches = new ArrayList<>();
    List<String> tmpList = new ArrayList<>();
    int counter = 0;
    for (String device : devices) {
      tmpList.add(device);
      counter++;
      if ((counter % 100) == 0) {
        deviceBatches.add(tmpList);
        tmpList = new ArrayList<>();
      }
    }
    if ((counter % 100) != 0) {
      deviceBatches.add(tmpList);
    }
    return deviceBatches;
  }

  /**
   * Same batching rule as createBatches, applied to the registration entries: 250 entries give
   * lists of 100, 100 and 50.
   */
  private List<List<MdcRegisterInfo>> createBatchesRegister(List<MdcRegisterInfo> devices) {
    List<List<MdcRegisterInfo>> deviceBatches = new ArrayList<>();
    List<MdcRegisterInfo> tmpList = new ArrayList<>();
    int counter = 0;
    for (MdcRegisterInfo device : devices) {
      tmpList.add(device);
      counter++;
      if ((counter % 100) == 0) {
        deviceBatches.add(tmpList);
        tmpList = new ArrayList<>();
      }
    }
    if ((counter % 100) != 0) {
      deviceBatches.add(tmpList);
    }
    return deviceBatches;
  }

  /**
   * Deletes all buffered dataflow data as "user"; the status is only logged and an IOException is
   * caught, so reserve goes on either way.
   */
  private void deleteAllData() {
    // Dataflow data
    HttpsURLConnection conn = null;
    try {
      conn = createHttpRequest("/dataflow/data", "DELETE", false); //$NON-NLS-N$
      conn.connect();
      int responseCode = conn.getResponseCode();
      LOG.info("Deleting all data responeded with: {}", responseCode); //$NON-NLS-N$
    } catch (IOException e) {
      LOG.error(e.getMessage(), e);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  @Override
  public void addListener(IApplicationLayerStatusListener listener) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean removeListener(IApplicationLayerStatusListener listener) {
    return false;
  }

  @Override
  public void setSslContecxt(SSLContext sslContext) {
    // Must be called before any request, since every builder reads the socket factory from this
    // context.
    this.sslContext = sslContext;
  }

  @Override
  public void setAdminPassword(String newAdminPwd, String adminPassword) throws LoginException, IOException {
    HttpsURLConnection conn = null;
    try {
      conn = createHttpRequest("/usermanagement/admin", "PUT", true, "admin", adminPassword);
      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(MdcJsonUtils.INSTANCE.getNewPassword(newAdminPwd).getBytes(StandardCharsets.UTF_8));
        os.flush();
      }
      // HttpURLConnection caches the response, so the second getResponseCode call does not repeat
      // the request.
      if (conn.getResponseCode() == 401) {
        throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
      } else if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not get bt password."); //$NON-NLS-1$
        throw new IOException();
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

  }

  @Override
  public void setUserPassword(String newUserPwd, String currentUserPwd) throws LoginException, IOException {
    HttpsURLConnection conn = null;
    try {
      // The request to change the user password authenticates as "admin", using the password
      // passed in as currentUserPwd.
      conn = createHttpRequest("/usermanagement/user", "PUT", true, "admin", currentUserPwd);
      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(MdcJsonUtils.INSTANCE.getNewPassword(newUserPwd).getBytes(StandardCharsets.UTF_8));
        os.flush();
      }
      if (conn.getResponseCode() == 401) {
        throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
      } else if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not get bt password."); //$NON-NLS-1$
        throw new IOException();
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

  }

  @Override
  public void setBtPin(String pin, String adminPassword) throws LoginException, IOException {
    HttpsURLConnection conn = null;
    try {
      conn = createHttpRequest("/communication/bluetooth", "GET", false, "admin", adminPassword);
      conn.connect();
      // A 401 throws LoginException, any other non-200 status throws IOException, and an empty
      // body is also an IOException.
      if (conn.getResponseCode() == 401) {
        throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
      } else if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not get bt password."); //$NON-NLS-1$
        throw new IOException();
      }
      String currentBtSettings;
      try (InputStream inputStream = conn.getInputStream()) {
        currentBtSettings = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        if (StringUtils.isEmpty(currentBtSettings)) {
          throw new IOException();
        }
      }
      conn.disconnect();
      // Takes the text between the first friendlyName":" and the next quote, so
      // {"friendlyName":"X1","on":true} gives X1; a body without that key makes the index 1 access
      // throw ArrayIndexOutOfBoundsException.
      String friendlyName = currentBtSettings.split("friendlyName\":\"")[1].split("\"")[0];
      // Set BT password.
      conn = createHttpRequest("/communication/bluetooth", "PUT", true, "admin", adminPassword);
      // The second request reuses conn, and the finally block disconnects whichever connection is
      // current.
      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(MdcJsonUtils.INSTANCE.getBtPassword(pin, friendlyName).getBytes(StandardCharsets.UTF_8));
        os.flush();
      }
      int responseCode = conn.getResponseCode();
      // Any non-200 reply to the PUT, including a 401, throws a plain IOException here.
      if (responseCode != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not bt pin {}", responseCode); //$NON-NLS-1$
        throw new IOException();
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  @Override
  public void setWifiPwd(String wifiPwd, String adminPassword) throws LoginException, IOException {
    HttpsURLConnection conn = null;
    try {
      conn = createHttpRequest("/communication/wifi", "GET", false, "admin", adminPassword);
      conn.connect();
      if (conn.getResponseCode() == 401) {
        throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
      } else if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not get wifi password."); //$NON-NLS-1$
        throw new IOException();
      }
      String currentWiFiSettings;
      try (InputStream inputStream = conn.getInputStream()) {
        currentWiFiSettings = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
        if (StringUtils.isEmpty(currentWiFiSettings)) {
          throw new IOException();
        }
      }
      conn.disconnect();
      // The SSID is cut out by splitting on ssid":", so {"ssid":"net1","band":2} gives net1; a
      // body without that key throws ArrayIndexOutOfBoundsException.
      String ssid = currentWiFiSettings.split("ssid\":\"")[1].split("\"")[0];
      // Set WiFi pwd
      conn = createHttpRequest("/communication/wifi", "PUT", true, "admin", adminPassword);
      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(MdcJsonUtils.INSTANCE.getWifiPassword(wifiPwd, ssid).getBytes(StandardCharsets.UTF_8));
        os.flush();
      }
      int responseCode = conn.getResponseCode();
      if (responseCode != HttpsURLConnection.HTTP_OK) {
        LOG.warn("Could not set wifi password {}", responseCode); //$NON-NLS-1$
        throw new IOException();
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

  }

  @Override
  public void fwUpgrade(File fwUpgradeImageFile, String adminPassword) throws LoginException, IOException {
    // Upload FW
    HttpsURLConnection conn = null;
    String fileName = null;
    try {
      // Convert fw file to byte array.
      byte[] fwUpgradeImage = IOUtils.toByteArray(new FileInputStream(fwUpgradeImageFile));
      String twoHyphens = "--";
      // The boundary must match between the Content-Type header and the delimiters written in the
      // body below.
      String boundary = "----WebKitFormBoundaryy7SAuYxk7AN6zZa0";
      String lineEnd = "\r\n";
      // The file name goes into the part header exactly as returned by getName.
      String contentDispString = ("Content-Disposition: form-data; name=\"file\"; filename=\"" + fwUpgradeImageFile.getName() + "\"");
      String subUrl = "/app/build/upload";
      String urlString = url() + subUrl;
      URL url = new URL(urlString);
      conn = (HttpsURLConnection) url.openConnection();
      conn.setDoOutput(true);
      conn.setDoInput(true);
      conn.setRequestMethod("POST"); //$NON-NLS-N$
      conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + boundary); //$NON-NLS-N$
      conn.setRequestProperty("Accept-Encoding", "gzip, deflate"); //$NON-NLS-N$
      conn.setRequestProperty("Accept", "*/*"); //$NON-NLS-N$ //$NON-NLS-N$
      // Adds up the length of every piece written below, in the same order; writeBytes writes one
      // byte per char, so the char counts equal the byte counts.
      int totalContentLength = (twoHyphens.length() + boundary.length() + lineEnd.length() + contentDispString.length() + lineEnd.length() + "Content-Type: application/x-compressed".length() + lineEnd.length()
                                + lineEnd.length() + fwUpgradeImage.length + lineEnd.length() + twoHyphens.length() + boundary.length() + twoHyphens.length() + lineEnd.length());
      // The chunk size equals the full body length, so the body is streamed as a single chunk.
      conn.setChunkedStreamingMode(totalContentLength);
      String pwd = "admin:" + adminPassword; //$NON-NLS-1$
      pwd = "Basic " + Base64.encode(pwd.getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
      conn.setRequestProperty("Authorization", pwd); //$NON-NLS-N$
      conn.setSSLSocketFactory(this.sslContext.getSocketFactory());
      // The upload builds its own connection, so it sets the socket factory, host name handling
      // and "admin" Basic header itself; no timeouts are set on it.
      conn.setHostnameVerifier((hostname, session) -> true);
      conn.connect();
      // Writes one multipart part, opening delimiter, part headers, a blank line and the image,
      // followed by the closing delimiter that ends in two hyphens.
      try (DataOutputStream outputStream = new DataOutputStream(conn.getOutputStream())) {
        outputStream.writeBytes(twoHyphens);
        outputStream.writeBytes(boundary);
        outputStream.writeBytes(lineEnd);
        outputStream.writeBytes(contentDispString);
        outputStream.writeBytes(lineEnd);
        outputStream.writeBytes("Content-Type: application/x-compressed");
        outputStream.writeBytes(lineEnd);
        outputStream.writeBytes(lineEnd);
        outputStream.write(fwUpgradeImage);
        outputStream.writeBytes(lineEnd);
        outputStream.writeBytes(twoHyphens);
        outputStream.writeBytes(boundary);
        outputStream.writeBytes(twoHyphens);
        outputStream.writeBytes(lineEnd);
        outputStream.flush();
      }
      int statusCode = conn.getResponseCode();
      LOG.info("Uploaded FW image with status code {}", statusCode); //$NON-NLS-1$
      // Only a 201 reply yields a file name; any other status leaves fileName null, so the update
      // step is skipped and the method returns without an exception.
      if (statusCode == 201) {
        String res;
        try (InputStream inputStream = conn.getInputStream()) {
          res = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          if (StringUtils.isEmpty(res)) {
            throw new IOException();
          }
        }
        fileName = MdcJsonUtils.INSTANCE.getFileName(res);
      }
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    // The second request tells the MDC to install the uploaded file named in the upload reply.
    if (StringUtils.isNotEmpty(fileName)) {
      // Update MDC firmware
      try {
        conn = createHttpRequest("/app/update", "POST", true, "admin", adminPassword);
        conn.connect();
        try (OutputStream os = conn.getOutputStream()) {
          String json = "{\"name\": \"" + fileName + "\"}";
          os.write(json.getBytes(StandardCharsets.UTF_8));
          os.flush();
        }
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpsURLConnection.HTTP_OK) {
          // A non-200 reply is logged with the error body and then turned into an IOException.
          LOG.error("Update failed with error {} and message {}", responseCode, IOUtils.toString(conn.getErrorStream(), StandardCharsets.UTF_8)); //$NON-NLS-N$
          throw new IOException();
        } else {
          LOG.info("MDC was firmware update was started."); //$NON-NLS-N$ //$NON-NLS-N$
        }
      } finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
    }

  }

  @Override
  public void setSshStatus(boolean active, String adminPassword) throws LoginException, IOException {
    HttpsURLConnection conn = null;
    try {
      // Enabling posts a JSON body, while disabling posts with no body; both accept only 200.
      if (active) {
        // Enable SSH.
        conn = createHttpRequest("/access/ssh/enable", "POST", true, "admin", adminPassword);
        conn.connect();
        try (OutputStream os = conn.getOutputStream()) {
          os.write(MdcJsonUtils.INSTANCE.getEnableSshAccess().getBytes(StandardCharsets.UTF_8));
          os.flush();
        }
        int responseCode = conn.getResponseCode();
        // Any non-200 reply, including 401, throws a plain IOException rather than LoginException.
        if (responseCode != HttpsURLConnection.HTTP_OK) {
          LOG.warn("Could enable ss {}", responseCode); //$NON-NLS-1$
          throw new IOException();
        }
      } else {
        // Disable SSH.
        conn = createHttpRequest("/access/ssh/disable", "POST", true, "admin", adminPassword);
        // The disable request sends no body even though the builder enabled output.
        conn.connect();
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpsURLConnection.HTTP_OK) {
          LOG.warn("Could not disable ssh {}", responseCode); //$NON-NLS-1$
          throw new IOException();
        }
      }
    } finally {
      if (conn != null) {
        LOG.info("Connection is shut down now.");
        conn.disconnect();
      }
    }
  }

  /**
   * Sends each command to the device through the MDC as an encrypted downlink and collects the
   * parsed answers. Each command gets up to three attempts counted over timeouts and NACKs, and
   * frame counters are moved forward on each attempt and pushed to the MDC. The readout session is
   * closed first and reopened at the end only when openBtrSession is set.
   */
  @Override
  public List<RawMessage> sendMessage(List<byte[]> commands, RawMessage answerMessage, String deviceEui, boolean openBtrSession, boolean checkAck,
                                      ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task) throws IOException {
    // The readout session is closed first, so getTelegrams returns nothing while commands run.
    release();
    try {
      // The frame counters come from the answer message's metadata; a missing or non-numeric value
      // throws NumberFormatException before anything is sent.
      int dlFrameCounter = Integer.parseInt(answerMessage.getMetaData("downLinkCounter"));
      int ulFrameCounter = Integer.parseInt(answerMessage.getMetaData("frameCounter"));
      // activate frame counters
      activateFrameCounter(ulFrameCounter, dlFrameCounter, deviceEui);
      // Execute task
      int commandNumber;
      // Collects the parsed answers of every command that got through without needing a retry.
      List<RawMessage> bidiResults = new ArrayList<>();

      if (this.listener != null) {
        // Reports progress as "(done/total)", starting at "(0/n)" and updated after each accepted
        // answer.
        this.listener.changedTwoWayProgress(deviceEui, task, "(0/" + commands.size() + ")");
      }

      commandNumber = 0;
      for (byte[] command : commands) {
        // The retry flag and both counters are reset for each command, so the limit of three
        // attempts applies per command.
        boolean retry = false;
        int timeoutCounter = 0;
        int nackCounter = 0;
        commandNumber++;
        // The cast assumes the task carries a LoRa security context; any other type throws
        // ClassCastException.
        TwoWaySecurityContextLora securityContext = (TwoWaySecurityContextLora) task.getSecurityContext();
        do {
          LOG.info("Sending {}. command out of {}.", commandNumber, commands.size()); //$NON-NLS-N$ //$NON-NLS-N$
          if (retry) {
            LOG.info("Failed to receive answer. Performing retry number {}", timeoutCounter + nackCounter); //$NON-NLS-N$
          }

          HexString hexCommand = new HexString(command);
          // Encrypt command

          dlFrameCounter = (dlFrameCounter + 1) % 65535;
          // Both counters move forward before every attempt, retries included, and wrap at 65535,
          // so 65534 becomes 0.
          ulFrameCounter = (ulFrameCounter + 1) % 65535;
          // For APP_SESSION_KEY2 the command is encrypted twice, first with role key 2 and then
          // with role key 1; otherwise only role key 1 is used, and both passes use the downlink
          // counter.
          if (IzarKeyType.APP_SESSION_KEY2.name().equals(task.getRequiredKeyType())) {
            HexString helpHex = new HexString(LoraAppLayerUtils.encrypt(securityContext.getRoleKey2(), hexCommand.getByteArray(), dlFrameCounter, new EUI64(deviceEui)));
            hexCommand = helpHex;
          }

          HexString helpHex = new HexString(LoraAppLayerUtils.encrypt(securityContext.getRoleKey1(), hexCommand.getByteArray(), dlFrameCounter, new EUI64(deviceEui)));
          hexCommand = helpHex;

          // Reinitialize the token sent with the command.
          retry = false;
          // A fresh token in the same three-byte range as in reserve is used for each attempt, and
          // the reply parser below gets the same token.
          this.mdcToken = random.nextInt(16777215 - 1048576) + 1048576;
          String downlinkJson = MdcJsonUtils.INSTANCE.getDownlinkCommandJson(hexCommand.getByteArray(), deviceEui, this.mdcToken,
                                                                             IzarKeyType.APP_SESSION_KEY2.name().equals(task.getRequiredKeyType()));
          LOG.info(downlinkJson);
          // Send command
          String bidiAnswer;
          try {
            bidiAnswer = sendSingleCommandToMdc(downlinkJson, task, commandNumber);
          } catch (SessionException e) {
            // Problem with session reservation
            // Reset counter
            dlFrameCounter--;
            ulFrameCounter--;
            // Release session
            release();
            // The counter decrements undo this attempt's increments; continue jumps to the loop
            // condition, and since retry was reset to false above, the loop ends and the next
            // command follows.
            continue;
          }
          // A null answer, returned on shutdown, is handed to the parser like any other.
          final List<RawMessage> telegramsFromBidiResponse = MdcJsonUtils.INSTANCE.getTelegramsFromBidiResponse(bidiAnswer, this.mdcToken);
          if (checkAck) {
            // With no answer the counters are pushed to the MDC again before the next attempt, so
            // the device and the MDC stay on the same values.
            if (StringUtils.isEmpty(bidiAnswer) || bidiAnswer.contains("responses\":[]")) { //$NON-NLS-N$
              LOG.info("Received no answer. Doing retry and set counters again."); //$NON-NLS-N$
              timeoutCounter++;
              retry = true;
              activateFrameCounter(ulFrameCounter, dlFrameCounter, deviceEui);
            } else {
              for (RawMessage telegram : telegramsFromBidiResponse) {
                // On frame port "2" a frame shorter than 14 bytes counts as a NACK and triggers
                // another attempt.
                if ("2".equals(telegram.getMetaData("framePort"))) {
                  int length = telegram.getRawFrame().length;
                  if (length < 14) {
                    LOG.info("Received NACK for command {}.", commandNumber);
                    nackCounter++;
                    retry = true;
                  }
                }
              }
            }
          }
          // Answers from an attempt that asks for a retry are dropped, and only the final accepted
          // attempt's telegrams are kept.
          if (!retry && !telegramsFromBidiResponse.isEmpty()) {
            bidiResults.addAll(telegramsFromBidiResponse);
            if (this.listener != null) {
              this.listener.changedTwoWayProgress(deviceEui, task, "(" + commandNumber + "/" + commands.size() + ")");
            }
          }
        } while (retry && ((timeoutCounter + nackCounter) < 3) && !this.shutDown);

        // Only three timeouts abort all remaining commands; with two timeouts and one NACK, for
        // example, the loop ends, timeoutCounter is 2, and the next command is still sent.
        if ((timeoutCounter >= 3) && retry) {
          // Three timeouts are collected, so breaking here
          LOG.info("Three timeouts occured breaking now the readout."); //$NON-NLS-N$
          break;
        }
        // On shutdown the remaining commands are skipped and the answers gathered so far are
        // returned.
        if (this.shutDown) {
          LOG.info("Shutdown detected.");
          break;
        }
      }
      return bidiResults;
    } finally {
      // Runs even when an exception leaves the method; reserve opens a new readout session with a
      // new token, and a failure there is only logged.
      if (openBtrSession && !this.shutDown) {
        // reopen the session again.
        LOG.info("Reopenenig readout session again"); //$NON-NLS-N$
        try {
          reserve(getParams());
        } catch (IOException e) {
          LOG.error("Failed to reopen session.");
        }
      }
    }
  }

  /**
   * Pushes both frame counters for the device to the MDC as JSON; a non-200 reply or an
   * IOException is only logged, so callers go on either way.
   */
  private void activateFrameCounter(int ulFrameCounter, int dlFrameCounter, String deviceEui) {
    HttpsURLConnection conn = null;
    try {
      // The EUI is lower-cased for the path, so "ABCD" and "abcd" address the same device.
      conn = createHttpRequest("/loraserver/device/" + deviceEui.toLowerCase() + "/activate", "POST", true); //$NON-NLS-N$ //$NON-NLS-N$

      // set counters

      conn.connect();
      String counterUpdateJson = MdcJsonUtils.INSTANCE.getCounterUpdateJson(ulFrameCounter, dlFrameCounter);
      try (OutputStream os = conn.getOutputStream()) {
        os.write(counterUpdateJson.getBytes(StandardCharsets.UTF_8));
        os.flush();
      }

      if (conn.getResponseCode() != HttpsURLConnection.HTTP_OK) {
        LOG.error("Could not set counters."); //$NON-NLS-N$
      }
    } catch (IOException ex) {
      LOG.error(ex.getMessage(), ex);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

  /**
   * Thrown by sendSingleCommandToMdc when the command POST fails, so that sendMessage can undo the
   * counter step and release the sessions.
   */
  private static final class SessionException extends Exception {
    private static final long serialVersionUID = 1L;

    public SessionException(IOException e) {
      super(e);
    }

    public SessionException() {
      super();
    }
  }

  /**
   * Posts one downlink command, keeps the returned command session id, and polls that session's
   * response for up to 30 seconds. It always releases the sessions afterwards and returns the last
   * answer read, which may be null or an empty responses list.
   */
  private String sendSingleCommandToMdc(String downLinkJson, ITask<? extends ITwoWaySecurityContext, ? extends ITwoWayProtocolSpecifica> task, int commandNumber)
      throws SessionException {
    // Returns null without sending, which sendMessage then treats as a missing answer.
    if (this.shutDown) {
      LOG.info("Shutdown detected."); //$NON-NLS-N$
      return null;
    }
    HttpsURLConnection conn = null;
    String bidiAnswer = null;
    try {
      conn = createHttpRequest("/dataflow/command", "POST", true); //$NON-NLS-N$

      conn.connect();
      try (OutputStream os = conn.getOutputStream()) {
        os.write(downLinkJson.getBytes(StandardCharsets.UTF_8));
        os.flush();

      }
      int responseCode = conn.getResponseCode();
      // Any status other than 202 throws SessionException after logging the error body, which is
      // skipped when it is null.
      if (responseCode != HttpsURLConnection.HTTP_ACCEPTED) {
        LOG.warn("Could not create two way session for task {} response code is: {}", task == null ? "" : task.getTaskUid(), responseCode); //$NON-NLS-N$ //$NON-NLS-N$
        InputStream errorStream = conn.getErrorStream();
        if (errorStream != null) {
          LOG.info(IOUtils.toString(errorStream, StandardCharsets.UTF_8));
        }
        throw new SessionException();
      } else {
        try (InputStream inputStream = conn.getInputStream()) {
          String res = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          if (StringUtils.isNotEmpty(res)) {
            // The polling below needs this id; when the reply body is empty the id stays as it
            // was, and after release that is null, so no polling happens.
            this.sessionId2way = MdcJsonUtils.INSTANCE.getSessionId(res);
            LOG.info("Session id is: {}", this.sessionId2way); //$NON-NLS-N$
          }
        }
      }
    } catch (IOException ex) {
      // Transport failures of the POST also become SessionException, so sendMessage rolls back the
      // counters for them too.
      LOG.error(ex.getMessage(), ex);
      throw new SessionException(ex);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
    // Polls about once per second until a non-empty answer arrives or 30 seconds have passed since
    // the POST, which gives at most about 30 GET requests.
    long timeStart = System.currentTimeMillis();
    while ((StringUtils.isEmpty(bidiAnswer) || bidiAnswer.contains("responses\":[]")) && (System.currentTimeMillis() < (timeStart + 30000L)) //$NON-NLS-N$
           && (this.sessionId2way != null)) {
      try {
        // onlyNew=false returns the session's full response each time, so the last read holds
        // everything answered so far.
        conn = createHttpRequest("/dataflow/command/" + this.sessionId2way + "/response?onlyNew=false", "GET", false); //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$

        conn.connect();
        try (InputStream inputStream = conn.getInputStream()) {
          bidiAnswer = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
          if (StringUtils.isEmpty(bidiAnswer) || bidiAnswer.contains("responses\":[]")) { //$NON-NLS-N$
            try {
              Thread.sleep(1000);
            } catch (InterruptedException ex) {
              LOG.warn(ex.getMessage(), ex);
              Thread.currentThread().interrupt();
            }
          } else {
            LOG.info("Received bidi answer: {}", bidiAnswer); //$NON-NLS-N$
            break;
          }
        }
      } catch (IOException ex) {
        // A failing poll is only logged, and the loop keeps going until the deadline.
        LOG.error(ex.getMessage(), ex);
      } finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
    }
    // Closing the sessions here clears sessionId2way and sessionId, so the next command starts
    // without a session.
    release();
    // A missing answer is only logged; the caller decides about a retry from the returned value.
    if (StringUtils.isEmpty(bidiAnswer)) {
      LOG.info("Missed bidi answer for command {} and command number {}.", task.getTaskUid(), commandNumber); //$NON-NLS-N$
    }
    return bidiAnswer;
  }

  @Override
  public void registerBidiListener(IMdcListener bidiListener) {
    // Only one listener is kept; a new registration replaces the previous one, and sendMessage
    // reports progress to it.
    this.listener = bidiListener;
  }

  @Override
  public void removeBidiListener() {
    this.listener = null;

  }

  @Override
  public String getFirmwareVersion() throws IOException, LoginException {
    HttpsURLConnection conn = null;
    try {
      conn = createHttpRequest("/app/info", "GET", false); //$NON-NLS-N$
      conn.connect();
      if (conn.getResponseCode() == 401) {
        throw new LoginException(EnumDeviceErrorMessage.LOGIN_PASSWORD_INVALID);
      }
      String fwJson = IOUtils.toString(conn.getInputStream(), StandardCharsets.UTF_8);
      return MdcJsonUtils.INSTANCE.getFirmwareVersion(fwJson);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }
  }

}
