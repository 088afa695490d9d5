package com.priribex.hait.online.app.util;

/**
 * Converts bytes to and from Base64 text using the A–Z, a–z, 0–9, '+' and '/' alphabet with '='
 * padding, held in two lookup tables built by the static initializer. encode turns each 3 bytes
 * into 4 characters and pads a short tail. decode first squeezes out spaces, tabs, CR and LF, then
 * reads 4-character groups and accepts padding only in the last group. decode signals any
 * malformed input by returning null rather than throwing.
 */
public class Base64Codec {
    /**
     * Maps ASCII codes 0–127 to 6-bit values, with -1 for every character outside the alphabet,
     * including '='.
     */
    private static final byte[] decodeTable;
    private static final char[] encodeTable;

    /**
     * Rejects code points of 128 and above before indexing, since decodeTable has only 128
     * entries.
     */
    private static boolean isValidChar(char c) {
        if (c >= 128) {
            return false;
        }
        return decodeTable[c] != -1;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Example: 5 bytes give 40 bits, so groups is 1 and remainder is 16, and out holds 2 * 4 =
        // 8 characters.
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        int remainder = bitCount % 24;
        int groups = bitCount / 24;
        char[] out = new char[(remainder != 0 ? groups + 1 : groups) * 4];
        int dataIndex = 0;
        int outIndex = 0;
        for (int group = 0; group < groups; group++) {
            byte b1 = data[dataIndex++];
            byte b2 = data[dataIndex++];
            byte b3 = data[dataIndex++];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            // right shifts with the sign-extended bits cleared
            byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            byte val2 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
            byte val3 = (byte) ((b3 & -128) == 0 ? b3 >> 6 : (b3 >> 6) ^ 0xfc);
            // With b1 = (byte) 0xFF, b1 >> 2 is -1, and XOR with 0xc0 leaves 0x3f after the byte
            // cast, so val1 is 63 ('/') rather than a negative index.
            out[outIndex++] = encodeTable[val1];
            // The low 2 bits of b1 become bits 4–5 and the high 4 bits of b2 fill bits 0–3.
            out[outIndex++] = encodeTable[(low1 << 4) | val2];
            out[outIndex++] = encodeTable[(low2 << 2) | val3];
            out[outIndex++] = encodeTable[b3 & 0x3f];
        }
        // One leftover byte gives two characters plus "==". For example "M" (77) gives 77 >> 2 =
        // 19 ('T') and (77 & 3) << 4 = 16 ('Q'), so "TQ==". Two leftover bytes give three
        // characters plus one "=".
        if (remainder == 8) {
            byte b1 = data[dataIndex];
            byte low1 = (byte) (b1 & 3);
            byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            out[outIndex++] = encodeTable[val1];
            out[outIndex++] = encodeTable[low1 << 4];
            out[outIndex++] = '=';
            out[outIndex] = '=';
        } else if (remainder == 16) {
            byte b1 = data[dataIndex];
            byte b2 = data[dataIndex + 1];
            byte low2 = (byte) (b2 & 0xf);
            byte low1 = (byte) (b1 & 3);
            byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
            byte val2 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
            out[outIndex++] = encodeTable[val1];
            out[outIndex++] = encodeTable[val2 | (low1 << 4)];
            out[outIndex++] = encodeTable[low2 << 2];
            out[outIndex] = '=';
        }
        return new String(out);
    }

    public static byte[] decode(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        // Works on the array from toCharArray, so the caller's string is untouched; only the first
        // length entries are meaningful afterwards.
        int length = stripWhitespace(chars);
        // Empty or whitespace-only input passes this check with zero groups and yields an empty
        // array.
        if (length % 4 != 0) {
            return null;
        }
        int groups = length / 4;
        if (groups == 0) {
            return new byte[0];
        }
        // Sized for unpadded input; the padded branches below copy into a shorter array.
        byte[] decoded = new byte[groups * 3];
        int group = 0;
        int charIndex = 0;
        int outIndex = 0;
        // Every group but the last must be four alphabet characters; a '=' here fails isValidChar
        // because its table entry is -1.
        for (; group < groups - 1; group++) {
            char c1 = chars[charIndex++];
            if (!isValidChar(c1)) {
                return null;
            }
            char c2 = chars[charIndex++];
            if (!isValidChar(c2)) {
                return null;
            }
            char c3 = chars[charIndex++];
            if (!isValidChar(c3)) {
                return null;
            }
            char c4 = chars[charIndex++];
            if (!isValidChar(c4)) {
                return null;
            }
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            decoded[outIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[outIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[outIndex++] = (byte) ((b3 << 6) | b4);
        }
        // the last group may end with padding
        char c1 = chars[charIndex++];
        if (!isValidChar(c1)) {
            return null;
        }
        char c2 = chars[charIndex++];
        if (!isValidChar(c2)) {
            return null;
        }
        byte b1 = decodeTable[c1];
        byte b2 = decodeTable[c2];
        char c3 = chars[charIndex];
        char c4 = chars[charIndex + 1];
        if (isValidChar(c3) && isValidChar(c4)) {
            byte b3 = decodeTable[c3];
            byte b4 = decodeTable[c4];
            decoded[outIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            decoded[outIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decoded[outIndex] = (byte) (b4 | (b3 << 6));
            return decoded;
        }
        // With "==" only one byte is produced, and the low 4 bits of the second character must be
        // zero because they carry no data, so "TR==" is rejected while "TQ==" gives the single
        // byte 77.
        if (isPadding(c3) && isPadding(c4)) {
            if ((b2 & 0xf) != 0) {
                return null;
            }
            // Here group equals groups - 1 and outIndex equals group * 3, so the copied prefix is
            // exactly the fully decoded groups.
            byte[] result = new byte[group * 3 + 1];
            System.arraycopy(decoded, 0, result, 0, group * 3);
            result[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            return result;
        }
        // With a single '=' two bytes are produced, and the low 2 bits of the third character must
        // be zero.
        if (isValidChar(c3) && isPadding(c4)) {
            byte b3 = decodeTable[c3];
            if ((b3 & 3) != 0) {
                return null;
            }
            byte[] result = new byte[group * 3 + 2];
            System.arraycopy(decoded, 0, result, 0, group * 3);
            result[outIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            result[outIndex + 1] = (byte) (((b3 >> 2) & 0xf) | ((b2 & 0xf) << 4));
            return result;
        }
        // Any other ending, such as '=' followed by a data character, is malformed.
        return null;
    }

    /**
     * Moves non-whitespace characters to the front of the array in place and returns their count;
     * entries past that count keep their old values.
     */
    private static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int length = chars.length;
        int i = 0;
        int count = 0;
        while (i < length) {
            if (!isWhitespace(chars[i])) {
                chars[count] = chars[i];
                count++;
            }
            i++;
        }
        return count;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    static {
        int i;
        // Codes 65–90, 97–122 and 48–57 map to 0–25, 26–51 and 52–61, and codes 43 and 47 map to
        // 62 and 63.
        decodeTable = new byte[128];
        encodeTable = new char[64];
        for (i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (i = 65; i <= 90; i++) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (i = 97; i <= 122; i++) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (i = 48; i <= 57; i++) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        // encodeTable is filled as the inverse of decodeTable over those 64 values.
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 65);
        }
        i = 26;
        int offset = 0;
        while (i <= 51) {
            encodeTable[i] = (char) (offset + 97);
            i++;
            offset++;
        }
        i = 52;
        offset = 0;
        while (i <= 61) {
            encodeTable[i] = (char) (offset + 48);
            i++;
            offset++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
