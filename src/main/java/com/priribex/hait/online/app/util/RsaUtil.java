/*
 * Encrypts text with an RSA public key given as Base64 X.509 key bytes. parsePublicKey turns the
 * string into a key through Base64Codec and KeyFactory. encrypt splits the text's bytes into
 * chunks, encrypts each chunk with PKCS#1 v1.5 padding, joins the blocks and Base64-encodes the
 * result with Base64Codec. Failures surface as plain Exceptions carrying Chinese messages.
 */
package com.priribex.hait.online.app.util;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {
    /**
     * Base64Codec.decode returns null for malformed or null text, and X509EncodedKeySpec then
     * throws NullPointerException, so both cases surface as the "公钥数据为空" exception.
     */
    private static RSAPublicKey parsePublicKey(String publicKey) throws Exception {
        try {
            byte[] buffer = Base64Codec.decode(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    public static String encrypt(final String publicKeyStr, String content) throws Exception {
        RSAPublicKey publicKey = parsePublicKey(publicKeyStr);
        if (publicKey == null) {
            throw new Exception("加密公钥为空, 请设置");
        }
        // getBytes() uses the platform default charset. Empty content skips the loop, so the empty
        // output encodes to "".
        byte[] data = content.getBytes();
        try {
            int inputLen = (data.length);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // PKCS#1 v1.5 padding takes 11 bytes of each block, so 117 is the plaintext limit for
            // a 1024-bit (128-byte) key. Example: 300 bytes are encrypted as chunks of 117, 117
            // and 66, giving three key-sized ciphertext blocks joined in order.
            int MAX_ENCRYPT_BLOCK = 117;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // doFinal resets the cipher after each chunk, so each chunk is encrypted on its
                // own with the same key.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }

            byte[] encryptedData = out.toByteArray();
            out.close();
            return Base64Codec.encode(encryptedData);

        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此加密算法");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new Exception("加密公钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new Exception("明文长度非法");
        } catch (BadPaddingException e) {
            throw new Exception("明文数据已损坏");
        }

        return null;
    }
}
