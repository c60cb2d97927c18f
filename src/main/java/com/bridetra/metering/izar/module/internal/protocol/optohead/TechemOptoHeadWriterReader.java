package com.bridetra.metering.izar.module.internal.protocol.optohead;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.protocol.radioreceiver.EmptyWriterReader;

import java.io.IOException;

public class TechemOptoHeadWriterReader extends EmptyWriterReader {

    private static final byte TCH_BOCF = (byte) 0xBC;
    private static final byte TCH_BODF = (byte) 0xBD;
    private static final byte TCH_EOF = (byte) 0xEF;
    private static final byte TCH_ESC = (byte) 0xEC;
    private static final byte TCH_ESCXOR = (byte) 0xFF;

    private HexString buffer;

    /**
     * Translate byte array to hexstandard and make escapements
     */
    private HexString addEscapeCharacters(final HexString hexIn) {
        final HexString ret = new HexString(new byte[0]);
        final byte[] byteIn = hexIn.getByteArray();
        for (int i = 0; i < byteIn.length; i++) {
            switch (byteIn[i]) {
            default:
                ret.append(new HexString(new byte[] { byteIn[i] }));
                break;
            case TCH_ESC:
            case TCH_BOCF:
            case TCH_BODF:
            case TCH_EOF:
                ret.append(new HexString(new byte[] { TCH_ESC, (byte) ~byteIn[i] }));
                break;
            }
        }
        return ret;
    }

    @Override
    public void close() throws IOException {
        if (this.writerReader != null) {
            // set greenled off - communication ready
            internalWrite(this.getModifyCmd(this.getGreenLedOff()));
            this.writerReader.close();
        }
    }

    /**
     * Green LED off command
     */
    private HexString getGreenLedOff() {
        // '0x70','p'
        return new HexString(new int[] { 0x70 });
    }

    /**
     * Green LED on command
     */
    private HexString getGreenLedOn() {
        // '0x73','s'
        return new HexString(new int[] { 0x73 });
    }

    /**
     * Identcmd
     */
    public HexString getIdentCmd() {
        return new HexString(TCH_BOCF, 0x61, 0x00, TCH_EOF);
    }

    /**
     * Initcmd
     */
    private HexString getInitCmd() {
        return new HexString(new int[] { 0x68, 0x00, 0x00, 0x00, 0x00, 0x3F, 0x00, 0x0A, 0x00 });
    }

    /**
     * Initirda
     */
    private HexString getInitIrda() {
        // '0x06'
        return new HexString(new int[] { 0x06 });
    }

    /**
     * Modify technical header - add BODF (0xBD) or BOCF (0xBC) depending on getcmd/request.
     */
    private HexString getModify(final byte head, final HexString hsData) {
        final HexString ret = new HexString(new byte[0]);
        ret.append(new HexString(new byte[] { head }));
        ret.append(this.addEscapeCharacters(hsData));
        ret.append(new HexString(new byte[] { TCH_EOF }));
        return ret;
    }

    /**
     * Modify header: BOCF - command
     */
    private HexString getModifyCmd(final HexString hsData) {
        return this.getModify(TCH_BOCF, hsData);
    }

    /**
     * Modify header: BODF - data
     */
    private HexString getModifyData(final HexString hsData) {
        return this.getModify(TCH_BODF, hsData);
    }

    public void internalWrite(final HexString bytesToWrite) {
        if (this.writerReader != null) {
            this.writerReader.write(bytesToWrite);
        }
    }

    /**
     * Open TechemOptoHead, initialize the device and set the green led on (switch on the IRDA)
     *
     * @return true if the connection could be opened
     */
    @Override
    public boolean open() {
        if ((this.writerReader != null) && this.writerReader.open()) {
            // gl, must be on to read data
            this.internalWrite(this.getModifyCmd(this.getGreenLedOn()));

            this.internalWrite(this.getModifyCmd(this.getInitCmd()));
            this.internalWrite(this.getModifyCmd(this.getInitIrda()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Raw Read
     */
    public void rawRead() throws IOException {
        if (this.writerReader != null) {
            final byte[] received = this.writerReader.read();
            if (this.buffer == null) {
                this.buffer = new HexString(new byte[0]);
            } else {
                this.buffer.append(new HexString(received));
            }
        }
    }

    /**
     * Processbuffer: - Parse received buffer - If completely encapsulated message received in buffer -> return message - housekeeping
     * Buffer.
     */
    public byte[] processBuffer() throws IOException {
        // byte counter
        final int byteCount = 0;
        // buffer initialized?
        if (this.buffer == null) {
            this.buffer = new HexString(new byte[0]);
        }
        // Search for BOCF or BODF
        int start = -1;
        // End of frame
        int end = -1;
        final byte[] arr = this.buffer.getByteArray();
        for (int k = byteCount; k < arr.length; k++) {
            if ((arr[k] == TCH_BODF) || (arr[k] == TCH_BOCF)) {
                start = k;
            } else if (arr[k] == TCH_EOF) {
                end = k;
                break;
            }
        }
        if (start == -1) {
            // No start found. Drop everything
            this.buffer = new HexString(new byte[0]);
            return new byte[0];
        } else {
            if (end == -1) {
                // start, but no end found, just ignore
                return new byte[0];
            } else {
                // Start & end found
                final HexString ret = new HexString(arr, start, end - start + 1);
                this.buffer = new HexString(arr, end + 1, arr.length - end - 1);
                return ret.getByteArray();
            }
        }
    }

    @Override
    public byte[] read() throws IOException {
        // try read ten times, if enough data -> break
        for (int i = 0; i < 10; i++) {
            // smallest message: bocf, eof
            final byte[] message = this.processBuffer();
            if (0 < message.length) {
                // Hexstring, remove the first and the last byte
                final HexString unescapedMessage = this.removeEscapeCharacters(new HexString(message), 1, message.length - 2);
                return unescapedMessage.getByteArray();
            }

            this.rawRead();
        }

        // no data available
        return new byte[0];
    }

    /**
     * Remove escape characters and calculate char needed for escapement
     * 
     * @param start
     *            -Index of first payload byte, Start = 0
     * @param count
     *            - Number of bytes without control bytes
     */
    private HexString removeEscapeCharacters(final HexString hexIn, final int start, final int count) {

        final HexString ret = new HexString(new byte[0]);
        final byte[] byteIn = hexIn.getByteArray();

        for (int i = start; i < (start + count); i++) {
            // suche escape-Zeichen
            if (byteIn[i] == TCH_ESC) {
                // nächsten Wert
                i++;
                ret.append(new HexString(new int[] { (~byteIn[i]) }));

            } else {
                ret.append(new HexString(new byte[] { byteIn[i] }));
            }

        }

        return ret;
    }

    @Override
    public void write(final HexString bytesToWrite) {
        this.internalWrite(this.getModifyData(bytesToWrite));
    }

    /**
     * Translate EBZ TechemOptoHead Reader
     */
    @Override
    public int readOne() throws IOException {
        final int currentInt = this.writerReader.readOne();

        final byte current = (byte) currentInt;
        switch (current) {
        case TCH_BOCF:
            return this.readOne();
        case TCH_BODF:
            return this.readOne();
        case TCH_EOF:
            return -1;
        case TCH_ESC:
            final byte next = (byte) (~this.writerReader.readOne());
            return next & 0xFF;
        default:
            return currentInt;
        }
    }

    /**
     * Read length bytes into the buffer beginning at offset.
     * 
     * @return the number of bytes placed into the buffer
     */
    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        final byte[] tmpBuf = new byte[length];
        final int count = this.writerReader.read(tmpBuf, 0, length);
        final HexString hsTmpBuf = new HexString(tmpBuf, 0, Math.max(count, 0));
        int i = 0, j = 0;

        for (i = 0; (i < hsTmpBuf.getByteCount()) && ((offset + j) < buffer.length); i++) {
            byte nextByte = hsTmpBuf.getByteArray()[i];

            switch (nextByte) {
            case TCH_BOCF:
                hsTmpBuf.append(new HexString(new int[] { this.writerReader.readOne() }));
                continue;
            case TCH_BODF:
                hsTmpBuf.append(new HexString(new int[] { this.writerReader.readOne() }));
                continue;
            case TCH_EOF:
                hsTmpBuf.append(new HexString(new int[] { this.writerReader.readOne() }));
                continue;
            case TCH_ESC:
                hsTmpBuf.append(new HexString(new int[] { this.writerReader.readOne() }));
                i++;
                nextByte = (byte) (~hsTmpBuf.getByteArray()[i]);
                break;
            default:
                break;
            }
            buffer[offset + j++] = nextByte;
        }
        return j;
    }
}
