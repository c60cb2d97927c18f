/*
 * Resolves a wireless M-Bus CI field value to the header type that follows it by indexing a fixed
 * 256-entry table. The static initializer fills every index from 0 to 255 with one of NONE, SHRT,
 * LONG or RSVD, so any in-range lookup yields a non-null constant. getMBusHeaderType is the only
 * public entry point and reads the table with no range check or masking, so callers must pass an
 * unsigned byte value. The table is private and is written only in the static block, and the
 * private constructor keeps the class a static-only helper.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Maps wireless M-Bus CI field values to the header type that follows them.
 */
@Keep
public final class HeadInterpreterHelper {

    /** Header type for each possible CI field value (0..255). */
    private static final EnumMBusHeaderType[] WIRELESS_HEADER_TYPE;
    static {
        // The length of 256 covers exactly the values an unsigned byte can take, so the CI value
        // itself is the index and no search or map is needed. The JVM finishes this static block
        // during class initialization, before any thread can call getMBusHeaderType, so every
        // reader sees the fully filled table without locking.
        WIRELESS_HEADER_TYPE = new EnumMBusHeaderType[256];
        // Indices 0 through 31 (0x00 to 0x1F) all map to NONE. Any CI value in this block is
        // reported as having no header, with no distinction between individual values.
        WIRELESS_HEADER_TYPE[0] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[1] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[2] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[3] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[4] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[5] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[6] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[7] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[8] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[9] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[10] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[11] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[12] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[13] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[14] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[15] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[16] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[17] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[18] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[19] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[20] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[21] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[22] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[23] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[24] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[25] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[26] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[27] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[28] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[29] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[30] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[31] = EnumMBusHeaderType.NONE;
        // Indices 32 through 79 (0x20 to 0x4F) form one unbroken run of RSVD. Because the lookup
        // never throws for these values, callers have to test for RSVD themselves if they want to
        // reject them.
        WIRELESS_HEADER_TYPE[32] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[33] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[34] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[35] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[36] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[37] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[38] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[39] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[40] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[41] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[42] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[43] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[44] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[45] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[46] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[47] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[48] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[49] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[50] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[51] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[52] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[53] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[54] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[55] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[56] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[57] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[58] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[59] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[60] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[61] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[62] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[63] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[64] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[65] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[66] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[67] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[68] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[69] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[70] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[71] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[72] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[73] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[74] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[75] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[76] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[77] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[78] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[79] = EnumMBusHeaderType.RSVD;
        // From index 80 (0x50) up to 159 (0x9F) the entries are assigned one by one with mixed
        // results, so no rule based on ranges or bit patterns reproduces this part of the table.
        // Changing a single value here means editing the matching line directly.
        WIRELESS_HEADER_TYPE[80] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[81] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[82] = EnumMBusHeaderType.NONE;
        // Index 83 is 0x53 in hex. A call such as getMBusHeaderType(0x53) returns LONG, while its
        // neighbours 82 and 84 both return NONE.
        WIRELESS_HEADER_TYPE[83] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[84] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[85] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[86] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[87] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[88] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[89] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[90] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[91] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[92] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[93] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[94] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[95] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[96] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[97] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[98] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[99] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[100] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[101] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[102] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[103] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[104] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[105] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[106] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[107] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[108] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[109] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[110] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[111] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[112] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[113] = EnumMBusHeaderType.NONE;
        // Traced example: getMBusHeaderType(0x72) computes index 114 and returns LONG from this
        // line.
        WIRELESS_HEADER_TYPE[114] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[115] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[116] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[117] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[118] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[119] = EnumMBusHeaderType.RSVD;
        // Traced example: getMBusHeaderType(0x78) computes index 120 and returns NONE, and index
        // 121 directly after it gives the same result.
        WIRELESS_HEADER_TYPE[120] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[121] = EnumMBusHeaderType.NONE;
        // Traced example: getMBusHeaderType(0x7A) computes index 122 and returns SHRT. This is the
        // first of two consecutive SHRT entries, 122 and 123.
        WIRELESS_HEADER_TYPE[122] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[123] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[124] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[125] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[126] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[127] = EnumMBusHeaderType.SHRT;
        // Index 128 (0x80) is the first value a signed Java byte cannot hold. A caller that widens
        // (byte) 0x80 straight to int passes -128, and that value hits no entry in this table. It
        // has to be masked with 0xFF first, which yields 128 and reads this line.
        WIRELESS_HEADER_TYPE[128] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[129] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[130] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[131] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[132] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[133] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[134] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[135] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[136] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[137] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[138] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[139] = EnumMBusHeaderType.LONG;
        // Indices 140 through 157 (0x8C to 0x9D) are a run of RSVD. Only 158 and 159 below break
        // the run before the next reserved block begins.
        WIRELESS_HEADER_TYPE[140] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[141] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[142] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[143] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[144] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[145] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[146] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[147] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[148] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[149] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[150] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[151] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[152] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[153] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[154] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[155] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[156] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[157] = EnumMBusHeaderType.RSVD;
        // Index 158 (0x9E) returns SHRT and index 159 (0x9F) returns LONG. They are the last
        // non-reserved entries before the long RSVD run that starts at 160.
        WIRELESS_HEADER_TYPE[158] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[159] = EnumMBusHeaderType.LONG;
        // Indices 160 through 183 (0xA0 to 0xB7) are all RSVD.
        WIRELESS_HEADER_TYPE[160] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[161] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[162] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[163] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[164] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[165] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[166] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[167] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[168] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[169] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[170] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[171] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[172] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[173] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[174] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[175] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[176] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[177] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[178] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[179] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[180] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[181] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[182] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[183] = EnumMBusHeaderType.RSVD;
        // Indices 184 through 191 (0xB8 to 0xBF) form a closed block of eight NONE entries. It
        // sits between two reserved runs.
        WIRELESS_HEADER_TYPE[184] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[185] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[186] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[187] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[188] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[189] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[190] = EnumMBusHeaderType.NONE;
        WIRELESS_HEADER_TYPE[191] = EnumMBusHeaderType.NONE;
        // Indices 192 and 193 (0xC0, 0xC1) are RSVD. Directly after them comes the last short
        // group of values with a header.
        WIRELESS_HEADER_TYPE[192] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[193] = EnumMBusHeaderType.RSVD;
        // Indices 194 to 197 (0xC2 to 0xC5) map to LONG, LONG, SHRT and LONG. Past index 197, no
        // entry up to the end of the table returns anything other than RSVD.
        WIRELESS_HEADER_TYPE[194] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[195] = EnumMBusHeaderType.LONG;
        WIRELESS_HEADER_TYPE[196] = EnumMBusHeaderType.SHRT;
        WIRELESS_HEADER_TYPE[197] = EnumMBusHeaderType.LONG;
        // Indices 198 through 255 (0xC6 to 0xFF) are all RSVD. The range runs up to the largest
        // value an unsigned byte can take.
        WIRELESS_HEADER_TYPE[198] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[199] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[200] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[201] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[202] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[203] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[204] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[205] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[206] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[207] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[208] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[209] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[210] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[211] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[212] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[213] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[214] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[215] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[216] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[217] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[218] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[219] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[220] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[221] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[222] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[223] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[224] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[225] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[226] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[227] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[228] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[229] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[230] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[231] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[232] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[233] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[234] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[235] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[236] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[237] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[238] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[239] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[240] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[241] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[242] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[243] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[244] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[245] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[246] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[247] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[248] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[249] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[250] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[251] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[252] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[253] = EnumMBusHeaderType.RSVD;
        WIRELESS_HEADER_TYPE[254] = EnumMBusHeaderType.RSVD;
        // This line fills the last slot. Together with the lines above, it assigns each of the 256
        // indices exactly once, so no slot is left null and getMBusHeaderType never returns null
        // for an argument in the range 0 to 255.
        WIRELESS_HEADER_TYPE[255] = EnumMBusHeaderType.RSVD;
    }    
 
    /**
     * The constructor is private and empty because the class holds only static state and one
     * static lookup. There is no per-instance data, so an instance would have nothing to work
     * with.
     */
    private HeadInterpreterHelper() {
        // Make that constructor unavailable
    }
    
    /**
     * Retrieve a M-Bus header type from a field
     * 
     * @param ciField the CI field
     * @return the value
     */
    public static EnumMBusHeaderType getMBusHeaderType(final int ciField) {
        // The lookup is a plain array access, so an argument outside 0 to 255 makes Java throw
        // ArrayIndexOutOfBoundsException and no fallback value is returned. For example, 256 or -1
        // both throw, while 255 returns RSVD. Callers that read the CI field as a Java byte must
        // mask it with 0xFF first. Otherwise every value from 0x80 upward arrives negative and
        // throws.
        return WIRELESS_HEADER_TYPE[ciField];
    }
}
