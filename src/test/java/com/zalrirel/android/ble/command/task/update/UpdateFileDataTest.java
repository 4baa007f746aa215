/*
 * Parses a two-line update file from memory and checks every header and first-row field that
 * UpdateFileData.parse derives from the hex text.
 */
package com.zalrirel.android.ble.command.task.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class UpdateFileDataTest {

    @Test
    public void headerAndRowParse() throws Exception {
        // The header's first four bytes come back reversed as the name (1E 9A 02 11 gives
        // 11029A1E), then 00 is the model and 01 the version; after the colon the row reads 01
        // index, 1234 address, 0004 length, four data bytes, AB checksum.
        UpdateFileData file = UpdateFileData.parse(new ByteArrayInputStream("1E9A02110001\n:011234000401020304AB\n".getBytes()));
        assertEquals("11029A1E", file.getHeader().getName());
        assertEquals("00", file.getHeader().getModel());
        assertEquals(1, file.getHeader().getVersion());
        UpdateFileData.UpdateRow row = file.getRows().get(0);
        assertEquals(1, row.getIndex());
        assertEquals(0x1234, row.getAddress());
        assertEquals(4, row.getLength());
        assertEquals(0xAB, row.getChecksum());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, row.getData());
    }
}
