package com.bridetra.metering.izar.module.internal.protocol.mbus.icsettings;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;

import javax.measure.Unit;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

/**
 * The class FtpUploadCycleSetting contains all data necessary to manage
 * settings regarding the upload period.
 * <p>
 * The upload period is the time interval between two exports of data to the
 * associated FTP server.
 */
public class FtpUploadCycleSetting
{
    /**
     * Upload interval units.
     */
    private int uploadIntervalUnits = 0;

    /**
     * Connection type.
     */
    private int uploadInterface = 0;

    /**
     * Maximum number of bytes per upload.
     */
    private int maxNumberBytesPerUpload = 0;

    /**
     * Maximum number of telegrams per upload.
     */
    private int maxNumberTelegramsPerUpload = 0;

    /**
     * Upload interval unit type: please use conversion method
     * {@link #setUploadIntervalUnitType(int)} so that this variable always
     * references one of the CONSTANTS from the class <code>Units</code> or
     * <code>null</code> for an unknown time interval.
     */
    private Unit<Time> uploadIntervalUnitType = null;

    /**
     * Raw data.
     */
    private RawMessage rawMessage = null;


    /**
     * Standard constructor for class FtpUploadCycleSetting.
     */
    public FtpUploadCycleSetting()
    {
        // do nothing
    }


    /**
     * Copy constructor for class FtpUploadCycleSetting. The unit type and the
     * raw message are not copied.
     *
     * @param org Object to be copied - optional
     */
    public FtpUploadCycleSetting(final FtpUploadCycleSetting org)
    {
        // Only the four int fields carry over; uploadIntervalUnitType and rawMessage stay null. A
        // copy of a 15-minute cycle therefore holds 15 units with a null unit type, which reads as
        // a calendar-based upload until setUploadIntervalUnitType is called on the copy.
        if (null != org) {
            // The interval is uploadIntervalUnits times the unit type: 15 with code 0x01 gives 15
            // minutes, and 2 with code 0x02 gives 2 hours.
            uploadIntervalUnits = org.uploadIntervalUnits;
            // Documented as 1, 2 and 3 for Ethernet, TCP/IP and GPRS. No value is checked, so 0
            // (the default) or any other number is kept as given.
            uploadInterface = org.uploadInterface;
            // Both limits default to zero, and the class places no bound on either.
            maxNumberBytesPerUpload = org.maxNumberBytesPerUpload;
            maxNumberTelegramsPerUpload = org.maxNumberTelegramsPerUpload;
        }
    }



    /**
     * Sets the upload interval (time interval between exports of data to the
     * server) as a number of units.
     * <p>
     * The upload interval is the internal 'uploadIntervalUnits' times the
     * internal 'uploadIntervalUnitType'.
     *
     * @param uploadIntervalUnits Upload interval units
     */
    public void setUploadIntervalUnits(final int uploadIntervalUnits)
    {this.uploadIntervalUnits = uploadIntervalUnits;}


    /**
     * Sets the type of the associated interface for uploading the data.
     *
     * @param uploadInterface Type of the upload interface as a byte constant:
     *            <ul>
     *            <li>1 (0x01): Ethernet,</li>
     *            <li>2 (0x02): TCP/IP, and</li>
     *            <li>3 (0x03): GPRS.</li>
     *            </ul>
     */
    public void setUploadInterface(final int uploadInterface)
    {this.uploadInterface = uploadInterface;}


    /**
     * Sets the maximum number of bytes uploaded per (forced or cyclic) upload.
     *
     * @param maxNumberBytesPerUpload Maximum number of bytes uploaded per upload
     */
    public void setMaxNumberBytesPerUpload(final int maxNumberBytesPerUpload)
    {this.maxNumberBytesPerUpload = maxNumberBytesPerUpload;}


    /**
     * Sets the maximum number of telegrams stored per upload.
     *
     * @param maxNumberTelegramsPerUpload Maximum number of telegrams stored per
     *            upload
     */
    public void setMaxNumberTelegramsPerUpload(final int maxNumberTelegramsPerUpload)
    {this.maxNumberTelegramsPerUpload = maxNumberTelegramsPerUpload;}


    /**
     * Sets the upload interval (time interval between data transfers) as a unit
     * type.
     * <p>
     * The upload interval is the internal 'uploadIntervalUnits' times the
     * internal 'uploadIntervalUnitType'.
     *
     * @param uploadIntervalUnitType Unit type for the upload interval defined as
     *            a byte constant: <table
     *            style="border-collapse:collapse;border-spacing:0" class="tg">
     *            <tr>
     *            <th class="tg-vymw" colspan="5">Constant</th>
     *            <th class="tg-031e" rowspan="2">Hex code<br>
     *            {@code byte}</th>
     *            </tr>
     *            <tr>
     *            <th class="tg-pb8z" colspan="5">Calender-based upload
     *            cycle</th>
     *            </tr>
     *
     *            <tr>
     *            <td class="tg-yw4l">0</td>
     *            <td class="tg-yw4l">1</td>
     *            <td class="tg-yw4l">2</td>
     *            <td class="tg-yw4l">3</td>
     *            <td class="tg-yw4l">4</td>
     *            <td class="tg-yw4l">5</td>
     *            </tr>
     *            <tr>
     *            <td class="tg-yw4l">0x00</td>
     *            <td class="tg-yw4l">0x01</td>
     *            <td class="tg-yw4l">0x02</td>
     *            <td class="tg-yw4l">0x03</td>
     *            <td class="tg-yw4l">0x04</td>
     *            <td class="tg-yw4l">0x05</td>
     *            </tr>
     *            <tr>
     *            <td class="tg-yw4l">any</td>
     *            <td class="tg-yw4l">Minute</td>
     *            <td class="tg-yw4l">Hour</td>
     *            <td class="tg-yw4l">Day</td>
     *            <td class="tg-yw4l">---</td>
     *            <td class="tg-yw4l">---</td>
     *            </tr>
     *            <tr>
     *            <td class="tg-yw4l"></td>
     *            <td class="tg-yw4l"></td>
     *            <td class="tg-yw4l"></td>
     *            <td class="tg-yw4l"></td>
     *            <td class="tg-yw4l"></td>
     *            <td class="tg-yw4l"></td>
     *            </tr>
     *            </table> - optional
     */
    public void setUploadIntervalUnitType(final int uploadIntervalUnitType)
    {
        // The int code is converted and not kept. After this call there is no way to tell which
        // code produced a null unit type.
        switch (uploadIntervalUnitType) {
            case 0x01:
            {
                // The Units constants are stored directly, so the getter returns the very same
                // instance that Units.MINUTE, Units.HOUR or Units.DAY refer to.
                this.uploadIntervalUnitType = Units.MINUTE;
                break;
            }
            case 0x02:
            {
                this.uploadIntervalUnitType = Units.HOUR;
                break;
            }
            case 0x03:
            {
                this.uploadIntervalUnitType = Units.DAY;
                break;
            }
            // 0x00 (calendar-based), 0x04, 0x05, negative values and anything above 0x05 all set
            // the unit to null. This overwrites any unit set before, so a later unknown code
            // erases a valid one.
            case 0x00:
            case 0x04:
            case 0x05:
            default:
            {
                this.uploadIntervalUnitType = null;
                break;
            }
        }
    }


    /**
     * Sets the raw data.
     *
     * @param rawMessage Data byte string
     */
    public void setRawMessage(final RawMessage rawMessage) {this.rawMessage = rawMessage;}


    /**
     * Gets the upload interval (time interval between exports of data to the
     * server) as a number of units.
     * <p>
     * The upload interval is the internal 'uploadIntervalUnits' times the
     * internal 'uploadIntervalUnitType'.
     *
     * @return Upload units
     */
    public int getUploadIntervalUnits() {return uploadIntervalUnits;}


    /**
     * Gets the type of the associated interface for uploading the data.
     *
     * @return Type of upload interface as a byte constant:
     *         <table style="border-collapse:collapse;border-spacing:0"
     *         class="tg">
     *         <tr>
     *         <th class="tg-vymw" colspan="4">Constant</th>
     *         <th class="tg-031e" rowspan="2">Hex code<br>
     *         {@code byte}</th>
     *         </tr>
     *         <tr>
     *         <th class="tg-pb8z" colspan="4">Type of upload interface</th>
     *         </tr>
     *
     *         <tr>
     *         <td class="tg-yw4l">0</td>
     *         <td class="tg-yw4l">1</td>
     *         <td class="tg-yw4l">2</td>
     *         <td class="tg-yw4l">3</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l">0x00</td>
     *         <td class="tg-yw4l">0x01</td>
     *         <td class="tg-yw4l">0x02</td>
     *         <td class="tg-yw4l">0x03</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l">---&nbsp;</td>
     *         <td class="tg-yw4l">Ethernet</td>
     *         <td class="tg-yw4l">TCP/IP</td>
     *         <td class="tg-yw4l">GPRS</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         </tr>
     *         </table>
     */
    public int getUploadInterface() {return uploadInterface;}


    /**
     * Gets the maximum number of bytes uploaded per (forced or cyclic) upload.
     *
     * @return Maximum number of bytes uploaded per upload
     */
    public int getMaxNumberBytesPerUpload() {return maxNumberBytesPerUpload;}


    /**
     * Gets the maximum number of telegrams stored per upload.
     *
     * @return Maximum number of telegrams stored per upload
     */
    public int getMaxNumberTelegramsPerUpload() {return maxNumberTelegramsPerUpload;}


    /**
     * Gets the upload interval (time interval between data transfers) as a unit
     * type.
     * <p>
     * The return value is always one of the CONSTANTS from the class
     * {@link Units} or <code>null</code> for a 'calendar' upload
     * (number of seconds dependent on the calendar).
     * <p>
     * The upload interval for the FTP server is the internal
     * 'uploadIntervalUnits' times the internal 'uploadIntervalUnitType'.
     *
     * @return Unit type for the upload interval: <table
     *         style="border-collapse:collapse;border-spacing:0" class="tg">
     *         <tr>
     *         <th class="tg-vymw" colspan="5">Constant</th>
     *         </tr>
     *         <tr>
     *         <th class="tg-pb8z" colspan="5">Calender-based upload cycle</th>
     *         </tr>
     *
     *         <tr>
     *         <td class="tg-yw4l">0</td>
     *         <td class="tg-yw4l">1</td>
     *         <td class="tg-yw4l">2</td>
     *         <td class="tg-yw4l">3</td>
     *         <td class="tg-yw4l">4</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l">0x00</td>
     *         <td class="tg-yw4l">0x01</td>
     *         <td class="tg-yw4l">0x02</td>
     *         <td class="tg-yw4l">0x03</td>
     *         <td class="tg-yw4l">0x04</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l">any</td>
     *         <td class="tg-yw4l">Minute</td>
     *         <td class="tg-yw4l">Hour</td>
     *         <td class="tg-yw4l">Day</td>
     *         <td class="tg-yw4l">---</td>
     *         </tr>
     *         <tr>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         <td class="tg-yw4l"></td>
     *         </tr>
     *         </table>
     */
    public Unit<Time> getUploadIntervalUnitType() {return uploadIntervalUnitType;}


    /**
     * Gets the raw data.
     *
     * @return Data byte string
     */
    public RawMessage getRawMessage() {return rawMessage;}

}
