/*
 * Runs one CRC-32 over the UTF-8 bytes of both strings back to back, so ("ab", "c") and ("a",
 * "bc") give the same result.
 */
package com.pelrolix.netherlands_free;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class Checksum {

    // CRC-32 of both strings in turn, as a signed decimal int
    public static String compute(String first, String second) {
        CRC32 crc = new CRC32();
        crc.update(first.getBytes(StandardCharsets.UTF_8));
        crc.update(second.getBytes(StandardCharsets.UTF_8));
        return String.valueOf((int) crc.getValue());
    }

}
