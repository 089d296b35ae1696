/*
 * Computes MD5 digests as hex strings for text and for files. md5Hex hashes a string's bytes and
 * emits two hex digits per byte, and md5Short16 takes the middle sixteen characters of that
 * result. md5File feeds a file into the digest in chunks and left-pads the hex to 32 characters,
 * and md5FilePath passes a path to it. The file methods return an empty string, not an exception,
 * for a null or missing file and for read errors.
 */
package app.util2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Short16(String content, boolean upperCase) throws Exception {
        String md5 = md5Hex(content, upperCase);
        if (md5.length() == 32) {
            // Returns characters 8 to 23 of the 32-digit hex, the middle 16. A null content makes
            // md5Hex return an empty string, so the length check yields an empty result.
            return md5.substring(8, 24);
        }
        return "";
    }

    public static String md5Hex(String content, boolean upperCase) throws Exception {
        StringBuilder builder = new StringBuilder("");
        if (content != null) {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text is hashed in that
            // encoding.
            byte[] digest = messageDigest.digest(content.getBytes());
            for (byte b : digest) {
                // Masking with 255 turns a signed byte such as -1 into 255, giving "ff" instead of
                // the sign-extended "ffffffff".
                String hex = Integer.toHexString(b & 255);
                // single-digit values get a leading "0"
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
        }
        // With null content the builder is empty, so either case returns an empty string.
        return upperCase ? builder.toString().toUpperCase() : builder.toString().toLowerCase();
    }

    public static String md5File(File file) {
        RandomAccessFile randomAccessFile = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                return "";
            }
            randomAccessFile = new RandomAccessFile(file, "r");
            // Reads the file in 10 MiB chunks (10 × 1024 × 1024). read returns -1 at end of file,
            // and passing the returned count to update hashes only the filled bytes.
            byte[] buffer = new byte[10485760];
            while (true) {
                int read = randomAccessFile.read(buffer);
                if (read == -1) {
                    break;
                }
                messageDigest.update(buffer, 0, read);
            }
            // Signum 1 makes BigInteger treat the digest as positive, but toString(16) drops
            // leading zeros. A digest whose first byte is 0x0f therefore gives 31 digits until the
            // loop pads it.
            String hex = new BigInteger(1, messageDigest.digest()).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
            return "";
        } catch (IOException e3) {
            e3.printStackTrace();
            return "";
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public static String md5FilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        return md5File(new File(filePath));
    }
}
