/*
 * Checks the game's MD5 and IDEA code against standard implementations: Java's MessageDigest for
 * MD5, and Bouncy Castle's IDEAEngine run block by block for IDEA.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.bouncycastle.crypto.engines.IDEAEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

/** The public calls Md5Hash.md5 and IdeaCipher.setKey/decrypt. */
public class CipherTest {
    @Test
    public void md5GivesTheStandardDigest() throws Exception {
        String text = "Chiến binh 2026, a string longer than one 64-byte block of MD5 input.";
        // The accented letter is replaced so that every character fits in one ISO-8859-1 byte, as
        // the reference digest requires.
        String ascii = text.replace("ế", "e");
        byte[] digest = MessageDigest.getInstance("MD5").digest(ascii.getBytes("ISO-8859-1"));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), new Md5Hash().md5(ascii));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", new Md5Hash().md5(""));
    }

    private static byte[] idea(byte[] key, byte[] data, boolean encrypt) {
        IDEAEngine engine = new IDEAEngine();
        engine.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[data.length];
        // Each 8-byte block is processed on its own with no chaining, so data.length must be a
        // multiple of 8.
        for (int i = 0; i < data.length; i += 8) {
            engine.processBlock(data, i, out, i);
        }
        return out;
    }

    @Test
    public void decryptGivesBackWhatWasEncryptedLessSixCharacters() throws Exception {
        IdeaCipher cipher = new IdeaCipher();
        byte[] key = cipher.setKey("khoa");
        // The key is padded with '0' characters to 16 bytes, IDEA's 128-bit key: 4 letters plus 12
        // zeros.
        assertEquals("khoa000000000000", new String(key));
        byte[] plain = "MUA GOI 10 XU|ma 0042".getBytes();
        // The 21 plain bytes are zero-padded to three 8-byte blocks, which encrypt to 24 bytes, or
        // 48 hex digits.
        byte[] padded = new byte[24];
        System.arraycopy(plain, 0, padded, 0, plain.length);
        String hex = String.format("%048x", new BigInteger(1, idea(key, padded, true)));
        // The cipher adds one block of 8s to the input, which decrypts to one more block.
        byte[] eights = {8, 8, 8, 8, 8, 8, 8, 8};
        byte[] all = new byte[32];
        System.arraycopy(padded, 0, all, 0, 24);
        System.arraycopy(idea(key, eights, false), 0, all, 24, 8);
        String whole = new String(all);
        // decrypt returns the 32 decrypted bytes as text, less their last six characters.
        assertEquals(whole.substring(0, whole.length() - 6), cipher.decrypt(hex));
        // Odd-length input such as "abc" and non-hex input such as "zz11" both give the empty
        // string.
        assertEquals("", cipher.decrypt("abc"));
        assertEquals("", cipher.decrypt("zz11"));
    }
}
