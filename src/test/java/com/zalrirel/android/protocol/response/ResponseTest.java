/*
 * Builds reply frames by hand to check which ones each response parser accepts or refuses, and
 * fixes the bytes that requests end with for both checksum types.
 */
package com.zalrirel.android.protocol.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResponseTest {

    /**
     * The frame layout the parsers expect: 1, the status, the data length as a low byte with a
     * zero high byte at index 3, the data from index 4, two checksum bytes left zero, then 0x17
     * last; three data bytes give a ten-byte frame with 0x17 at index 9.
     */
    private static byte[] packet(int status, int... data) {
        byte[] packet = new byte[data.length + 7];
        packet[0] = 1;
        packet[1] = (byte) status;
        packet[2] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            packet[i + 4] = (byte) data[i];
        }
        packet[data.length + 6] = 0x17;
        return packet;
    }

    @Test
    public void repliesNeedTheirFrameAStatusOfZeroAndValidData() {
        ResponseHeader header = ResponseHeader.parse(packet(0, 0x11, 2, 0x9A, 0x1E, 0), 0);
        assertEquals("11029A1E", header.getCode());
        assertEquals("00", header.getVersion());
        // Four data bytes instead of the five above give null, and so does a nonzero status with
        // the right data.
        assertNull(ResponseHeader.parse(packet(0, 0x11, 2, 0x9A, 0x1E), 0));
        assertNull(ResponseHeader.parse(packet(3, 0x11, 2, 0x9A, 0x1E, 0), 0));
        // Start and end are little-endian pairs, so 00 01 is 0x100 and 03 01 is 0x103; a start
        // equal to its end, 3 and 3, gives null.
        SizeRange range = SizeRange.parse(packet(0, 0, 1, 3, 1), 0);
        assertEquals(0x100, range.getStart());
        assertEquals(0x103, range.getEnd());
        assertNull(SizeRange.parse(packet(0, 3, 0, 3, 0), 0));
        assertNotNull(FlagResponse.parse(packet(0, 1), 0));
        assertNull(FlagResponse.parse(packet(0, 0), 0));
        // Clearing only the 0x17 end byte is enough for AckResponse to refuse a frame it otherwise
        // accepts.
        byte[] unended = packet(0);
        unended[6] = 0;
        assertNotNull(AckResponse.parse(packet(0), 0));
        assertNull(AckResponse.parse(unended, 0));
    }

    @Test
    public void requestsEndInTheChecksumOfTheirType() {
        // Type 0 and type 1 differ only in the checksum kind; the length goes in as a low byte 5
        // with a zero high byte, and the second assertion compares just the last three bytes of
        // the type 1 request: its two checksum bytes and 0x17.
        byte[] sum = new TaskRequest(0x31, 0, "12345".getBytes()).getBytes();
        byte[] crc = new TaskRequest(0x31, 1, "12345".getBytes()).getBytes();
        assertArrayEquals(new byte[] {1, 0x31, 5, 0, '1', '2', '3', '4', '5', (byte) 0xCA, (byte) 0xFE, 0x17}, sum);
        assertArrayEquals(new byte[] {(byte) 0xB9, 0x14, 0x17}, java.util.Arrays.copyOfRange(crc, 9, 12));
    }
}
