package com.bridetra.metering.izar.module.internal.protocol.modem;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumStopOnSignalMode;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ICommunicationWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IModemPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IPhysicalWriterReader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ModemWriterReaderImpl implements ICommunicationWriterReader {

  private static final Logger LOG = LoggerFactory.getLogger(ModemWriterReaderImpl.class);

  private static final String DEBUG_START_RINGING = "start ringing";

  private static final String ERROR_PHONE_NUMBER_MISSING = "phone number missing";

  private static final String INFO_DCD_LINE_NOT_SET = "error: DCD line not set - disconnected";

  private static final String DEBUG_DCD_LINE_SET = "Dcd line set";

  private static final String CMD_REQ_MANU = "AT+CGMI";

  private static final String CMD_REQ_MANU_2 = "AT+GMI";

  private static final String CMD_REQ_MODEM_MODEL = "AT+CGMM";

  private static final String CMD_REQ_MODEM_MODEL_2 = "AT+GMM";

  private static final String CMD_REQ_MODEM_REV = "AT+CGMR";

  private static final String CMD_REQ_MODEM_REV_2 = "AT+GMR";
  
  private static final String CMD_REQ_QUALITY_OF_SERVICE = "AT+CSQ";

  private static final String BRAKETS_A = " (";

  private static final String BRAKETS_B = ")";

  private static final String CMD_CLOSE = "ATH0";

  private static final String MODEM_CALL_CMD = "ATX3DT";

  private static final String MODEM_CMD_END = "\r\n";

  private static final String MODEM_SET = "=\"";

  private static final String MODEM_SET_END = "\"";

  private static final String CMD_SET_PIN = "AT+CPIN";

  /**
   * The modem answer ok - all work well
   */
  private static final String MODEM_ANSWER_OK = "ok";

  /**
   * The modem answer error - means at least a command was not accepted
   */
  private static final String MODEM_ANSWER_ERROR = "error";

  /**
   * The modem answer connect - means modem take the phone and there is a audio link to the other
   * side.
   */
  private static final String MODEM_ANSWER_CONNECT = "connect";

  /**
   * The modem answer no dialtone - most times this means no phone was connected.
   */
  private static final String MODEM_ANSWER_NODIALTONE = "no dialtone";

  /**
   * The modem answer no answer - means we talk to the target side but nobody answer
   */
  private static final String MODEM_ANSWER_NO_ANSWER = "no answer";

  /**
   * The modem answer busy - means we dialed a connected phone and have no audio link
   */
  private static final String MODEM_ANSWER_BUSY = "busy";

  /**
   * Signal that disconnected target.
   */
  private static final String MODEM_ANSWER_NO_CARRIER = "no carrier";

  /**
   * If true, the module requests information about the modem while opening.
   */
  private final boolean requestModemInfo = true;

  private static final String EMPTY_STR = "";

  private static final String EXCEPTION_INTERRUPT_DTR_TOGGLE = "Sleep between reset and set of dtr interrupted";

  private static final String EXCEPTION_FAIL_REQUEST_EXT_ERROR = "Fail to request extended error report";

  private static final String CMD_GET_EXTENDED_ERROR_REPORT = "AT+CEER";

  private static final String EXCEPTION_FAIL_INIT_MODEM = "Fail to send manu-spec initialize modem cmd";

  private static final String EXCEPTION_FAIL_REQ_MODEM_INFO = "Fail to request modem information";

  private static final String EXCEPTION_FAIL_SEND_PIN = "Fail to send modem pin";

  private static final String EXCEPTION_FAIL_TO_CALL = "Fail to call";

  private static final String EXCEPTION_FAIL_SEND_HANGUP = "Fail to send the hang up command";

  private static final String EXCEPTION_FAIL_EMPTY_BUFFER = "Fail to empty buffer";

  /**
   * The max timeout waiting for data from the modem while send simply get modem commands.
   */
  private final int timeoutInternModemCmd = 200;

  /**
   * The retries doing a call to the modem before give up.
   */
  private final int retriesCall = 3;

  /**
   * The max timeout waiting for data from the modem while send simply get modem commands.
   */
  private final int maxTimeoutSimpleCmd = 3000;

  /**
   * The timeout waiting for respond a call from the modem while send call commands.
   */
  private final int timeoutSimpleCall = 60000;

  /**
   * The max timeout waiting for data from the modem while send the FON-init command.
   */
  private final int timeoutModemInit = 200;

  /**
   * The communication settings.
   */
  private ConfigurationCommunicationSettings communicationSettings = null;

  /**
   * The manufacturer from the modem
   */
  private String manufacturerIdentification = null;

  /**
   * The modem model
   */
  private String modemModel = null;

  /**
   * The modem revision.
   */
  private String modemRevision = null;
  
  /**
   * The quality of the telephone line
   */
  private String qualityOfService;

  /**
   * The interface to direct access.
   */
  private IModemPhysicalWriterReader myWriter = null;

  /**
   * The phone number to dial.
   */
  private String phoneNumber = null;

  /**
   * The flag from outside to stop the open command.
   */
  private boolean stopOpening = false;

  /**
   * Gets the quality of service reported by the modem.
   * 
   * @return The quality of service.
   */
  public String getQualityOfService() {
    return qualityOfService;
  }

  /**
   * On close must close the modem.
   */
  @Override
  public void close() throws IOException {
    // Only closes the writer; no hang-up is sent, unlike shutDown().
    if (null != myWriter) {
      myWriter.close();
    }
  }

  /**
   * Create a modem command as hex string.
   * 
   * @param modemCommand
   *          The modem command.
   * @return The modem command as hex string
   */
  HexString createModemCmd(final String modemCommand) {
    // The command goes out in ASCII followed by a line end: CR LF by default, or the configured
    // end if it is non-empty; e.g. "ATH0" becomes "ATH0" plus CR LF.
    final HexString hs = new HexString(modemCommand.getBytes(StandardCharsets.US_ASCII));
    String modemCmdEnd = ModemWriterReaderImpl.MODEM_CMD_END;
    if ((null != communicationSettings) && (null != communicationSettings.getModemCmdEnd())
        && (communicationSettings.getModemCmdEnd().length() > 0)) {
      modemCmdEnd = communicationSettings.getModemCmdEnd();
    }
    hs.append(new HexString(modemCmdEnd));
    return hs;
  }

  /**
   * Sends a init command to the modem first and reads the answer from the modem.
   * 
   * @throws IOException
   *           On io error.
   */
  private void doModemInit() throws IOException {
    // Without a configured init string, the hang-up command ATH0 is sent as the init command.
    String modemInit = ModemWriterReaderImpl.CMD_CLOSE;
    if ((null != communicationSettings) && (null != communicationSettings.getModemInit())
        && (communicationSettings.getModemInit().length() > 0)) {
      modemInit = communicationSettings.getModemInit();
    }
    doSimpleModemCommand(modemInit, timeoutModemInit);
  }

  /**
   * Reads and writes simple command to the modem using 3 seconds as max timeout. Reads until
   * timeout and return the result as string.
   * 
   * @param modemCmd
   *          The command to send.
   * @param maxTimeout
   *          The max timeout in milliseconds.
   * @return The result from read as string, may empty.
   * @throws IOException
   *           On any write or read error.
   */
  private String doSimpleModemCommand(final String modemCmd, final int maxTimeout) throws IOException {
    String ret = EMPTY_STR;
    // A null or empty command sends nothing and returns "".
    if (null == modemCmd) {
    } else if (modemCmd.length() < 1) {
    } else {
      HexString hsOut = null;
      final HexString hsIn = new HexString(new byte[0]);

      if (null != myWriter) {
        // Old input is dropped first so the returned answer holds only bytes that came after this
        // command.
        myWriter.emptyBuffer();
        hsOut = createModemCmd(modemCmd);
        myWriter.write(hsOut);
        // Reads until one read brings no bytes or until maxTimeoutSimpleCmd (3000 ms) has passed,
        // whichever comes first.
        long readDeadline = System.currentTimeMillis() + maxTimeoutSimpleCmd;
        do {
          final byte[] rec = myWriter.read();
          if ((null == rec) || (rec.length < 1)) {
            break;
          }
          hsIn.append(new HexString(rec));
        } while (readDeadline >= System.currentTimeMillis());
      }
      ret = hsIn.getASCIIString(false);
      if (hsIn.getByteCount() > 0) {
        LOG.debug(ret);
      }
    }
    return ret;
  }

  @Override
  public void emptyBuffer() {
    try {
      // Does one read and discards the result; an IOException is logged, not thrown.
      read();
    } catch (final IOException e) {
      LOG.error(EXCEPTION_FAIL_EMPTY_BUFFER, e);
    }
  }

  /**
   * Extract the string between two " char.
   * 
   * @param str
   *          The string to search
   * @return The string found in quotations or empty string.
   */
  private String extractData(final String str) {
    String ret = EMPTY_STR;
    if (StringUtils.isNotBlank(str)) {
      // Only the text between the first two double quotes is kept; e.g. a reply with abc in quotes
      // gives abc, while no quote or a single quote gives "".
      final int start = str.indexOf('\"');
      if (start > -1) {
        final int end = str.indexOf('\"', start + 1);
        if (end > -1) {
          ret = str.substring(start + 1, end);
        }
      }
    }
    return ret;
  }

  /**
   * {@inheritDoc}
   * 
   * @return ret The commanication setting.
   */
  @Override
  public ConfigurationCommunicationSettings getCommunicationSettings() {
    return communicationSettings;
  }

  /**
   * Request information from the modem. The information must be set in the global var of class
   * 
   * @throws IOException
   *           On any io error.
   */
  public void getModemInfo() throws IOException {
    String holder = doSimpleModemCommand(CMD_REQ_MANU, timeoutInternModemCmd);
    manufacturerIdentification = extractData(holder);
    modemModel = extractData(doSimpleModemCommand(CMD_REQ_MODEM_MODEL, timeoutInternModemCmd));
    modemRevision = extractData(doSimpleModemCommand(CMD_REQ_MODEM_REV, timeoutInternModemCmd));
    // second set
    manufacturerIdentification += BRAKETS_A + extractData(doSimpleModemCommand(CMD_REQ_MANU_2, timeoutInternModemCmd)) + BRAKETS_B;
    modemModel += BRAKETS_A + extractData(doSimpleModemCommand(CMD_REQ_MODEM_MODEL_2, timeoutInternModemCmd)) + BRAKETS_B;
    modemRevision += BRAKETS_A + extractData(doSimpleModemCommand(CMD_REQ_MODEM_REV_2, timeoutInternModemCmd)) + BRAKETS_B;
    // check quality of service
    qualityOfService = extractData(doSimpleModemCommand(CMD_REQ_QUALITY_OF_SERVICE, timeoutInternModemCmd));
  }

  /**
   * Finds out if the communication connection is reserved.
   * 
   * @return The status of the physical writer, NOT_RESERVED if there is none.
   */
  @Override
  public EnumConnectionServiceStatus getStatus() {
    return (myWriter != null) ? myWriter.getStatus() : EnumConnectionServiceStatus.NOT_RESERVED;
  }

  /**
   * Opens the modem, initializes it and dials the configured phone number.
   */
  @Override
  public boolean open() {
    // Clears a stop request left from an earlier open, so only a stopOpen() during this open has
    // effect.
    stopOpening = false;
    if (myWriter.getStatus() != EnumConnectionServiceStatus.RESERVED) {
      myWriter.open();
    }
    if (myWriter.getStatus() != EnumConnectionServiceStatus.RESERVED) {
      return false;
    } else {
      boolean ret = false;
      try {
        // Failures of init, modem info and PIN login are only logged; dialing still goes ahead.
        doModemInit();
      } catch (final IOException e) {
        LOG.error(EXCEPTION_FAIL_INIT_MODEM, e);
      }
      try {
        if (requestModemInfo) {
          getModemInfo();
        }
      } catch (final IOException e) {
        LOG.error(EXCEPTION_FAIL_REQ_MODEM_INFO, e);
      }
      try {
        pinLogin();
      } catch (final IOException e) {
        LOG.error(EXCEPTION_FAIL_SEND_PIN, e);
      }
      phoneNumber = communicationSettings.getModemPhoneNumber();
      if ((null == phoneNumber) || (phoneNumber.length() < 1)) {
        LOG.error(ERROR_PHONE_NUMBER_MISSING);
      } else {
        // first call plus retriesCall retries
        for (int i = 0; i <= retriesCall; ++i) {
          if (stopOpening) {
            break;
          }
          try {
            ret = singleCall(phoneNumber);
          } catch (final IOException e) {
            LOG.error(EXCEPTION_FAIL_TO_CALL, e);
          }
          if (ret) {
            break;
          }
        }
      }
      return ret;
    }
  }

  /**
   * Login to SIM card if need.
   * 
   * @throws IOException
   *           On any io error.
   */
  private void pinLogin() throws IOException {
    if (communicationSettings == null) {
      return;
    }
    final String pin = communicationSettings.getModemPin();
    if ((pin != null) && (pin.length() > 0)) {
      // Builds AT+CPIN="<pin>"; the modem answer is not checked here.
      final String cmd = CMD_SET_PIN + MODEM_SET + pin + MODEM_SET_END;
      doSimpleModemCommand(cmd, timeoutInternModemCmd);
    }

  }

  /**
   * {@inheritDoc}
   * 
   * @return The bytes read, empty if there is no writer.
   */
  @Override
  public byte[] read() throws IOException {
    byte[] ret = new byte[0];
    if (null != myWriter) {
      // A missing DCD is only logged; the read still takes place.
      if (!myWriter.isDcd()) {
        LOG.info(INFO_DCD_LINE_NOT_SET);
      }
      ret = myWriter.read();
    }
    return ret;
  }

  /**
   * {@inheritDoc}
   * 
   * @param newValue
   *          The communication setting.
   */
  @Override
  public void setCommunicationSettings(final ConfigurationCommunicationSettings newValue) {
    communicationSettings = newValue;
    // Settings are passed only to a writer that is already set; a writer set later does not get
    // them from this call.
    if (null != myWriter) {
      myWriter.setCommunicationSettings(communicationSettings);
    }
  }

  /**
   * Call the modem with a phone number.
   * 
   * @param currentPhoneNumber
   *          The phone number to dial.
   * @return True if the connection is made.
   * @throws IOException
   *           On any io error.
   */
  boolean singleCall(final String currentPhoneNumber) throws IOException {
    if (null != myWriter) {
      String number = ModemWriterReaderImpl.MODEM_CALL_CMD;
      boolean ret = false;
      boolean responseReceived = false;
      if ((null != communicationSettings) && (null != communicationSettings.getCallCmd())
          && (communicationSettings.getCallCmd().length() > 0)) {
        number = communicationSettings.getCallCmd();
      }

      number += currentPhoneNumber;

      final EnumStopOnSignalMode orgStopDcd = myWriter.getStopReadingOnDcd();
      final EnumStopOnSignalMode orgStopRi = myWriter.getStopReadingOnRi();

      final HexString hsOut = createModemCmd(number);
      emptyBuffer();
      myWriter.write(hsOut);

      long timeout = System.currentTimeMillis() + timeoutSimpleCall;
      // Reading is set to stop on DCD and RI while dialing; the modes saved above are always put
      // back before returning.
      try {
      myWriter.setStopReadingOnDcd(EnumStopOnSignalMode.STOP_ON_SET);
      myWriter.setStopReadingOnRi(EnumStopOnSignalMode.STOP_ON_SET);

      // The read loop ends at the earlier of two deadlines: this one from the configured call
      // timeout, and the 60000 ms one above, which is cut to 100 ms once a first answer arrives.
      final long maxTimeout = System.currentTimeMillis() + communicationSettings.getTimeoutCall();
      do {
        if (stopOpening) {
          break;
        }
        final byte[] bytesIn = myWriter.read();
        if ((bytesIn == null) || (bytesIn.length <= 0)) {
          if (myWriter.isDcd()) {
            if (!responseReceived) {
              // DCD set without a connect answer is taken as connected
              LOG.debug(DEBUG_DCD_LINE_SET);
              // Once DCD is seen, reading goes on for only 100 ms more to take in what the modem
              // still sends, and the call counts as made even without a connect line.
              timeout = System.currentTimeMillis() + 100;
              ret = true;
              responseReceived = true;
              // Stopping on DCD is only wanted until the first DCD; from here on it is ignored for
              // the rest of this loop.
              myWriter.setStopReadingOnDcd(EnumStopOnSignalMode.IGNORE);
            }
          }
          if (myWriter.isRi()) {
            LOG.debug(DEBUG_START_RINGING);
            // Stopping on RI is likewise dropped after the first ring is seen.
            myWriter.setStopReadingOnRi(EnumStopOnSignalMode.IGNORE);
          }
        } else {
          // Bytes are cut into lines at LF (10) or CR (13) and lowercased so they match the
          // lowercase answer constants, e.g. "CONNECT 9600" followed by CR matches "connect". Text
          // after the last CR or LF of one read is not checked, since the line is reset on the
          // next read.
          String line = "";
          for (int i = 0; i < bytesIn.length; ++i) {
            if ((bytesIn[i] == 10) || (bytesIn[i] == 13)) {
              if (line.startsWith(ModemWriterReaderImpl.MODEM_ANSWER_CONNECT)) {
                if (!responseReceived) {
                  timeout = System.currentTimeMillis() + 100;
                  ret = true;
                  responseReceived = true;
                  if (!myWriter.isDcd()) {
                    LOG.error(DEBUG_DCD_LINE_SET);
                  } else {
                    myWriter.setStopReadingOnDcd(EnumStopOnSignalMode.IGNORE);
                  }
                }
              } else if (!line.startsWith(ModemWriterReaderImpl.MODEM_ANSWER_OK)) {
                if (!responseReceived) {
                  if (checkModemError(line)) {
                    responseReceived = true;
                    if (myWriter.isDcd()) {
                      LOG.error(DEBUG_DCD_LINE_SET);
                    }
                    // An error answer ends the wait after 100 ms with false, so open() may dial
                    // again.
                    timeout = System.currentTimeMillis() + 100;
                  }
                }
              }
              line = "";
            } else {
              line += Character.toLowerCase((char) bytesIn[i]);
            }
          }
        }
        if (timeout < System.currentTimeMillis()) {
          break;
        }
        if (maxTimeout < System.currentTimeMillis()) {
          break;
        }
      } while (true);
      } finally {
      myWriter.setStopReadingOnDcd(orgStopDcd);
      myWriter.setStopReadingOnRi(orgStopRi);
      }
      return ret;
    }
    return false;
  }

  /**
   * Check the line from modem if the line contains an error.
   * 
   * @param line
   *          The line to check
   * @return True if a modem error found.
   */
  private boolean checkModemError(final String line) {
    boolean ret = false;
    if (line.startsWith(MODEM_ANSWER_NODIALTONE)) {
      ret = true;
    } else if (line.startsWith(MODEM_ANSWER_BUSY)) {
      ret = true;
    } else if (line.startsWith(MODEM_ANSWER_NO_CARRIER)) {
      ret = true;
    } else if (line.startsWith(MODEM_ANSWER_ERROR)) {
      ret = true;
    } else if (line.startsWith(MODEM_ANSWER_NO_ANSWER)) {
      ret = true;
    }
    return ret;
  }

  /**
   * Set stop opening - will stop in open after the next command try call.
   */
  @Override
  public void stopOpen() {
    // The flag is checked before each call attempt in open() and on each pass of the read loop in
    // singleCall.
    stopOpening = true;
  }

  /**
   * {@inheritDoc}
   * 
   * @param bytesToWrite
   *          The bytes to write.
   */
  @Override
  public void write(final HexString bytesToWrite) {
    if (null != myWriter) {
      // A missing DCD is only logged; the bytes are still written.
      if (!myWriter.isDcd()) {
        LOG.info(INFO_DCD_LINE_NOT_SET);
      }
      myWriter.write(bytesToWrite);
    }
  }

  /**
   * {@inheritDoc}
   * 
   * @param newValue
   *          The communication reader writer.
   */
  @Override
  public void setPhysicalWriterReader(final IPhysicalWriterReader newValue) {
    // A writer that is not an IModemPhysicalWriterReader throws ClassCastException here.
    myWriter = (IModemPhysicalWriterReader) newValue;
  }

  /**
   * Shuts down the modem connection. Sends the hang up command and toggles DTR.
   */
  @Override
  public void shutDown() {
    if (myWriter != null) {
      try {
        String hangUpCmd = ModemWriterReaderImpl.CMD_CLOSE;
        if ((null != communicationSettings) && (null != communicationSettings.getHangUpCmd())
            && (communicationSettings.getHangUpCmd().length() > 0)) {
          hangUpCmd = communicationSettings.getHangUpCmd();
        }
        doSimpleModemCommand(hangUpCmd, timeoutInternModemCmd);
      } catch (final IOException e) {
        LOG.error(EXCEPTION_FAIL_SEND_HANGUP, e);
      }
      // Order of shutdown: hang up, drop DTR, wait 200 ms, raise DTR, request the extended error
      // report, then shut the writer down.
      myWriter.setDtr(false);
      // toggle DTR line
      try {
        Thread.sleep(timeoutInternModemCmd);
      } catch (final InterruptedException e) {
        // Do not swallow InterruptedException: report and set the interrupted flag to the current thread
        LOG.error(EXCEPTION_INTERRUPT_DTR_TOGGLE, e);
        // The shutdown carries on after an interrupt, and the interrupted flag stays set for the
        // caller.
        Thread.currentThread().interrupt();
      }
      myWriter.setDtr(true);

      try {
        doSimpleModemCommand(CMD_GET_EXTENDED_ERROR_REPORT, timeoutInternModemCmd);
      } catch (final IOException e) {
        LOG.error(EXCEPTION_FAIL_REQUEST_EXT_ERROR, e);
      }
      myWriter.shutDown();
    }
  }

  /**
   * Read one byte from myWriter.
   * 
   * @return int
   * @throws IOException
   *           in case of error
   */
  @Override
  public int readOne() throws IOException {
    return (myWriter != null) ? myWriter.readOne() : -1;
  }

  /**
   * Reads content.
   * 
   * @param b
   *          byte array to read content to
   * @param off
   *          the start offset in array <tt>b</tt> at which the data is written
   * @param len
   *          the maximum number of bytes to read
   * @return int the actual number of bytes read, -1 is returned when the end of the stream is
   *         reached
   * @throws IOException
   *           in case of error
   */
  @Override
  public int read(final byte[] b, final int off, final int len) throws IOException {
    return myWriter != null ? myWriter.read(b, off, len) : -1;
  }

  /**
   * Gets own writer - used to be shared to others.
   * 
   * @return ret own writer
   */
  @Override
  public IPhysicalWriterReader getPhysicalWriterReader() {
    final IPhysicalWriterReader ret = myWriter;
    return ret;
  }

  /**
   * Close connection and swallow exceptions.
   */
  @Override
  public void closeQuietly() {
    try {
      close();
    } catch (final IOException ex) {
      LOG.info("Cannot close the connection", ex);
    }
  }

}
