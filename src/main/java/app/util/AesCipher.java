/*
 * Encrypts strings with AES in CBC mode with PKCS7 padding and returns Base64 text. The key is the
 * SHA-256 hash of a passphrase given once to the constructor. The single Cipher field is
 * re-initialised on every encrypt call, so one instance must not be used by several threads at
 * once.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public final Cipher cipher;
    public final SecretKeySpec key;
    public AlgorithmParameterSpec iv;

    
    public AesCipher(String keyString) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {


        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(keyString.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];

        // SHA-256 produces exactly 32 bytes, so the copy takes the whole digest and gives a
        // 256-bit AES key.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");



        key = new SecretKeySpec(keyBytes, "AES");
        // The IV is 16 bytes, which matches the AES block size that CBC requires.
        iv = new IvParameterSpec(new byte[16]);
    }


    public String encrypt(String value) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Re-initialising resets the cipher state, so each call encrypts from the start with the
        // same key and IV.
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);

        byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
        // Flag 0 is Base64.DEFAULT, which adds line breaks to longer output and ends it with a
        // newline.
        return new String(Base64.encode(encrypted, 0), "UTF-8");
    }


}
