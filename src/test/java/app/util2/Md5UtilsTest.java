/*
 * Checks Md5Utils' hex digests: lower and upper case, the 16-character short form, empty results
 * for null input or an unusable path, and file hashing that keeps leading zeros.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilsTest {
    // "abc" has byte 0x01, "" bytes 0x00, 0x04, 0x09: each needs a leading "0".
    private static final String ABC = "900150983cd24fb0d6963f7d28e17f72";
    /**
     * Digest of zero bytes, expected both for the empty string and for an empty file.
     */
    private static final String EMPTY = "d41d8cd98f00b204e9800998ecf8427e";
    // Starts with byte 0x00, which BigInteger.toString drops.
    private static final String MD5_168 = "006f52e9102a8d3be2fe5614f42ba989";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void md5HexPadsSmallBytes() throws Exception {
        assertEquals(ABC, Md5Utils.md5Hex("abc", false));
        assertEquals(EMPTY, Md5Utils.md5Hex("", false));
        assertEquals(ABC.toUpperCase(), Md5Utils.md5Hex("abc", true));
        // The short form is the middle of the full digest: characters 8 to 23 of ABC, leaving out
        // the first eight, "90015098", and the last eight.
        assertEquals("3cd24fb0d6963f7d", Md5Utils.md5Short16("abc", false));
        assertEquals("", Md5Utils.md5Hex(null, false));
        assertEquals("", Md5Utils.md5Short16(null, true));
    }

    @Test
    public void md5FileHashesContentsWithLeadingZeros() throws Exception {
        File file = tmp.newFile();
        // US-ASCII makes the file exactly the three bytes of "168", whose digest begins with a
        // zero byte.
        Files.write(file.toPath(), "168".getBytes(StandardCharsets.US_ASCII));
        assertEquals(MD5_168, Md5Utils.md5FilePath(file.getPath()));
        assertEquals(EMPTY, Md5Utils.md5File(tmp.newFile()));
    }

    @Test
    public void md5FileGivesEmptyForNoFile() {
        assertEquals("", Md5Utils.md5FilePath(null));
        assertEquals("", Md5Utils.md5FilePath(""));
        assertEquals("", Md5Utils.md5FilePath(new File(tmp.getRoot(), "missing").getPath()));
        assertEquals("", Md5Utils.md5File(null));
    }
}
