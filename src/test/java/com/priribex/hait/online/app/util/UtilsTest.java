/*
 * Unit tests for the RsaUtil, Base64Codec, Md5Util and DateUtil helpers. RSA output is checked by
 * decrypting it with the matching private key through the JDK's Cipher. Base64 output is compared
 * with java.util.Base64 and round-tripped, and malformed inputs must decode to null. MD5 is
 * compared with a known digest. The time helpers are checked for their string form and for where a
 * 60-second window ends.
 */
package com.priribex.hait.online.app.util;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    /**
     * Splits the ciphertext into 128-byte pieces, the block size of a 1024-bit key, decrypts each
     * on its own, and concatenates the results as UTF-8. This assumes each block was encrypted
     * separately and holds whole characters, which the ASCII inputs here satisfy.
     */
    private static String decrypt(KeyPair pair, String encrypted) throws Exception {
        byte[] data = Base64Codec.decode(encrypted);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        StringBuilder out = new StringBuilder();
        for (int off = 0; off < data.length; off += 128) {
            out.append(new String(cipher.doFinal(data, off, 128), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    @Test
    public void rsaEncryptDecryptsBackAlsoPastOneBlock() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The public key is passed as Base64 of its X.509 encoding, the form RsaUtil.encrypt takes
        // here.
        String key = Base64Codec.encode(pair.getPublic().getEncoded());
        assertEquals("{\"user\":\"2019001\"}", decrypt(pair, RsaUtil.encrypt(key, "{\"user\":\"2019001\"}")));
        StringBuilder longText = new StringBuilder();
        // 300 ASCII bytes exceed what one PKCS#1-padded block of a 1024-bit key holds (117 bytes),
        // so the output must span at least three blocks.
        for (int i = 0; i < 30; i++) longText.append("0123456789");
        assertEquals(longText.toString(), decrypt(pair, RsaUtil.encrypt(key, longText.toString())));
    }

    @Test
    public void base64RoundTripAndBadInput() {
        // Includes 0, -1, -128 and 127, so bytes above 127 as unsigned values and both signed
        // extremes are covered.
        byte[] data = {0, -1, 65, 66, 67, -128, 127};
        // n runs from 0 to 7, covering empty input and each length modulo 3, so that zero, two and
        // one '=' pads all occur.
        for (int n = 0; n <= data.length; n++) {
            byte[] part = java.util.Arrays.copyOf(data, n);
            assertEquals(java.util.Base64.getEncoder().encodeToString(part), Base64Codec.encode(part));
            assertArrayEquals(part, Base64Codec.decode(Base64Codec.encode(part)));
        }
        // Each input is malformed in one way: a length not a multiple of 4, a character outside
        // the alphabet, a pad before the end, and a non-ASCII character.
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab*d"));
        assertNull(Base64Codec.decode("a=bc"));
        assertNull(Base64Codec.decode("ab\u00e9="));
    }

    @Test
    public void md5KnownDigest() {
        // The MD5 digest of "abc" is well known, so the helper must return it as 32 lowercase hex
        // digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }

    @Test
    public void currentTimeFormatAndWindow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern pins zero-padded fields and a space between date and time.
        assertTrue(DateUtil.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        long now = System.currentTimeMillis();
        // Timestamps 50 and 59 seconds in the past fall on opposite sides of the boundary that
        // isWithinSeconds draws for 60. An unreadable string gives false rather than throwing.
        assertTrue(DateUtil.isWithinSeconds(format.format(new Date(now - 50_000)), 60));
        assertFalse(DateUtil.isWithinSeconds(format.format(new Date(now - 59_000)), 60));
        assertFalse(DateUtil.isWithinSeconds("not a time", 60));
    }
}
