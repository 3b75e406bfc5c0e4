/*
 * Compares BaseCodec.encode with the JDK's Base64 encoder on seeded random bytes, and checks
 * Base64Codec.getEncodedLength with and without line wrapping.
 */
package app.codec.base;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import org.junit.Test;

public class BaseCodecTest {

    @Test
    public void encodeEqualsStandardBase64() {
        byte[] data = new byte[10000];
        new Random(7).nextBytes(data);
        // Lengths 0 to 5 give remainders 0, 1 and 2 of a three-byte block twice each, covering
        // every padding case as well as empty input.
        for (int n = 0; n <= 5; n++) {
            byte[] part = Arrays.copyOf(data, n);
            assertEquals(Base64.getEncoder().encodeToString(part), BaseCodec.encode(part));
        }
        // Longer than the first buffer, so the buffer grows.
        assertEquals(Base64.getEncoder().encodeToString(data), BaseCodec.encode(data));
    }

    @Test
    public void encodedLengthCountsBlocksAndLineSeparators() {
        byte[] crlf = "\r\n".getBytes(StandardCharsets.US_ASCII);
        assertEquals(16, new Base64Codec(0, crlf).getEncodedLength(new byte[10]));
        // Ten bytes make 4 blocks of 4 characters, 16; with 76-character lines one CRLF follows
        // the single short line, so 18.
        assertEquals(18, new Base64Codec(76, crlf).getEncodedLength(new byte[10]));
        // 78 is rounded down to 76: 114 bytes make 152 characters on two lines.
        assertEquals(156, new Base64Codec(78, crlf).getEncodedLength(new byte[114]));
    }
}
