/*
 * Decrypts hex-encoded text with the IDEA block cipher in ECB mode. setKey must run first; it
 * stores a 16-character key. decrypt turns the hex into bytes and passes them to cipher, which
 * expands the key into 52 subkeys, inverts that schedule and runs each 8-byte block through eight
 * rounds and an output step. Any exception on the way, including a missing key, makes decrypt
 * return an empty string.
 */
package unnamed;

public final class IdeaCipher {
    /**
     * Null until setKey runs; decrypt then fails inside its try block and returns an empty string.
     */
    private byte[] keyBytes = null;

    public IdeaCipher() {
    }

    // Pads the key with '0' characters or cuts it to 16 characters.
    public final byte[] setKey(String key_string)
    {
        byte[] key;
        StringBuffer pass;
        int key_array_length = 16;
        int i;

        pass = new StringBuffer(key_string);

        if((key_array_length = pass.length()) < 16) {
            for(i = 0;i < 16-key_array_length; i++){
                pass.append("0");
            }
        }
        else {
            pass.delete(16, key_array_length);
        }

        // The default charset encodes the key, so non-ASCII characters can give more than 16
        // bytes; the key schedule reads only the first 16.
        key = pass.toString().getBytes();

        keyBytes = key;
        return key;
    }

    // Decrypts a hex string and drops the last six characters of the result.
    public final String decrypt(String str)
    {
        byte[] data;

        try {
            data = hexToBytes(str.getBytes());
            String plain = new String(cipher(keyBytes, data, false));
            // A decrypted text shorter than six characters also throws here, so decrypt returns an
            // empty string.
            return plain.substring(0, plain.length() - 6);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads a big-endian unsigned 16-bit word; the masks undo sign extension, so bytes 0xFF 0x01
     * give 65281.
     */
    private static int readWord(byte[] abyte0, int i)
    {
        int h1 = abyte0[i];
        int h2 = abyte0[i + 1];
        h1 = h1<<8 & 65280;
        h2 = h2 & 255;
        return h1 + h2;
    }

    private static void writeWord(int i, byte[] abyte0, int j)
    {
        abyte0[j] = (byte)(i >>> 8);
        abyte0[j + 1] = (byte)i;
    }

    // Multiplication modulo 65537, where 0 stands for 65536.
    private static int mulMod(int i, int j)
    {
        // With a zero factor the product is -j mod 65537, which is 65537 - j; if both factors are
        // zero the result is 65537 & 65535 = 1.
        if(i == 0)
            return 65537 - j & 65535;
        if(j == 0)
            return 65537 - i & 65535;
        // The product can pass Integer.MAX_VALUE, but the unsigned shift and the mask read it as
        // 32 unsigned bits. Because 65536 is -1 mod 65537, hi*65536+lo reduces to lo-hi, plus
        // 65537 when that is negative. For example 256*256 gives lo 0 and hi 1, so the result is
        // 0, meaning 65536.
        int k = i * j;
        j = k & 65535;
        i = k >>> 16;
        k = j - i + (j < i?1:0);
        return k & 65535;
    }

    private int[] expandKey(byte[] abyte0)
    {
        int ai[] = new int[52];
        // A shorter key is right-aligned in a zeroed 16-byte array; cipher always passes exactly
        // 16 bytes.
        if(abyte0.length < 16)
        {
            byte[] abyte1 = new byte[16];
            System.arraycopy(abyte0, 0, abyte1, abyte1.length - abyte0.length, abyte0.length);
            abyte0 = abyte1;
        }
        for(int i = 0; i < 8; i++)
            ai[i] = readWord(abyte0, i << 1);

        // Each group of eight subkeys is the previous group's 128 bits rotated left by 25; the
        // three index patterns pick the two source words for positions 0-5, 6 and 7 of a group.
        for(int j = 8; j < 52; j++)
            if((j & 7) < 6)
                ai[j] = ((ai[j - 7] & 127) << 9 | ai[j - 6] >> 7) & 65535;
            else
            if((j & 7) == 6)
                ai[j] = ((ai[j - 7] & 127) << 9 | ai[j - 14] >> 7) & 65535;
            else
                ai[j] = ((ai[j - 15] & 127) << 9 | ai[j - 14] >> 7) & 65535;

        return ai;
    }

    // Multiplicative inverse modulo 65537.
    private static int invMod(int i)
    {
        // 0 and 1 are their own inverses. Other values go through extended Euclid on 65537 and i:
        // invMod(2) skips the loop and returns 1-32768 & 65535 = 32769, and 2*32769 = 65538, which
        // is 1 mod 65537.
        if(i < 2)
            return i;
        int j = 1;
        int k = 65537 / i;
        int i1 = 65537 % i;
        while(i1 != 1)
        {
            int l = i / i1;
            i %= i1;
            j = j + k * l & 65535;
            if(i == 1)
                return j;
            l = i1 / i;
            i1 %= i;
            k = k + j * l & 65535;
        }

        return 1 - k & 65535;
    }

    // Pads to a multiple of i; each pad byte holds the pad length.
    private static byte[] pad(byte[] abyte0, int i)
    {
        // At least one byte is always added: 8 bytes become 16, and 5 bytes become 8 with three
        // bytes of value 3.
        int j = abyte0.length;
        int i1 = i - j % i;
        int j1 = j + i1;
        byte[] abyte1 = new byte[j1];
        System.arraycopy(abyte0, 0, abyte1, 0, j);
        byte byte0 = (byte)i1;
        for(int k = j; k < j1; k++)
            abyte1[k] = byte0;

        return abyte1;
    }

    // IDEA in ECB mode; the key schedule is always inverted, so the blocks are decrypted.
    private byte[] cipher(byte[] abyte0, byte[] abyte1, boolean flag)
    {
        // The input is padded too, so a 16-byte ciphertext becomes 24 bytes and decrypts as three
        // blocks, the last of them padding.
        byte[] abyte2 = pad(abyte0, 16);
        abyte1 = pad(abyte1, 8);
        int i = abyte1.length;
        int j = i / 8;
        byte[] abyte3 = new byte[i];
        for(int k = 0; k < j; k++)
        {
            byte[] abyte4 = new byte[16];
            byte[] abyte6 = new byte[8];
            System.arraycopy(abyte2, 0, abyte4, 0, 16);
            System.arraycopy(abyte1, k << 3, abyte6, 0, 8);
            byte[] abyte7;
            int l1;
            int[] ai2;
            if(0 == 0)
            {
                // The decryption schedule is filled from index 51 downward. Each group gets the
                // multiplicative inverses of its first and fourth keys, the negations of its
                // second and third keys, and its two multiply-add keys unchanged. The negated pair
                // is swapped for the middle rounds.
                int[] ai1 = expandKey(abyte4);
                ai2 = new int[ai1.length];
                byte byte1 = 52;
                l1 = 0;
                int t1 = invMod(ai1[l1++]);
                int t2 = 0 - ai1[l1++] & 65535;
                int t3 = 0 - ai1[l1++] & 65535;
                ai2[--byte1] = invMod(ai1[l1++]);
                ai2[--byte1] = t3;
                ai2[--byte1] = t2;
                ai2[--byte1] = t1;
                for(int l2 = 1; l2 < 8; l2++)
                {
                    t1 = ai1[l1++];
                    ai2[--byte1] = ai1[l1++];
                    ai2[--byte1] = t1;
                    t1 = invMod(ai1[l1++]);
                    t2 = 0 - ai1[l1++] & 65535;
                    t3 = 0 - ai1[l1++] & 65535;
                    ai2[--byte1] = invMod(ai1[l1++]);
                    ai2[--byte1] = t2;
                    ai2[--byte1] = t3;
                    ai2[--byte1] = t1;
                }

                t1 = ai1[l1++];
                ai2[--byte1] = ai1[l1++];
                ai2[--byte1] = t1;
                t1 = invMod(ai1[l1++]);
                t2 = 0 - ai1[l1++] & 65535;
                t3 = 0 - ai1[l1++] & 65535;
                ai2[--byte1] = invMod(ai1[l1++]);
                ai2[--byte1] = t3;
                ai2[--byte1] = t2;
                ai2[--byte1] = t1;
            } else
            {
                ai2 = expandKey(abyte4);
            }
            abyte7 = new byte[8];
            l1 = 0;
            int i1 = readWord(abyte6, 0);
            int j1 = readWord(abyte6, 2);
            int k1 = readWord(abyte6, 4);
            int l = readWord(abyte6, 6);
            for(int j2 = 0; j2 < 8; j2++)
            {
                int i3 = mulMod(i1, ai2[l1++]);
                j1 = j1 + ai2[l1++];
                j1 &= 65535;
                int j3 = j1;
                k1 = k1 + ai2[l1++];
                k1 &= 65535;
                int k3 = k1;
                l = mulMod(l, ai2[l1++]);
                int l3 = k3 ^ i3;
                int i4 = j3 ^ l;
                l3 = mulMod(l3, ai2[l1++]);
                i4 = i4 + l3;
                i4 &= 65535;
                i4 = mulMod(i4, ai2[l1++]);
                l3 = l3 + i4;
                l3 &= 65535;
                i1 = i3 ^ i4;
                l = l ^ l3;
                j1 = i4 ^ k3;
                k1 = l3 ^ j3;
            }

            i1 = mulMod(i1, ai2[l1++]);
            k1 = k1 + ai2[l1++];
            k1 &= 65535;
            j1 = j1 + ai2[l1++];
            j1 &= 65535;
            l = mulMod(l, ai2[l1++]);
            writeWord(i1, abyte7, 0);
            writeWord(k1, abyte7, 2);
            writeWord(j1, abyte7, 4);
            writeWord(l, abyte7, 6);
            System.arraycopy(abyte7, 0, abyte3, k << 3, 8);
        }

        return abyte3;
    }

    private static byte[] hexToBytes(byte[] abyte0) {
        byte[] abyte1;

        int hex;

        String s;

        // An odd length throws here, and a non-hex pair makes Integer.parseInt throw; decrypt
        // catches both and returns an empty string.
        if((abyte0.length % 2) == 0)
            abyte1 = new byte[abyte0.length/2];
        else
            throw new IllegalArgumentException("Length Not Double Num");

        for(int i = 0; i < abyte0.length; i += 2) {
            s = new String(abyte0, i, 2);
            hex = Integer.parseInt(s, 16);
            abyte1[i/2] = (byte)hex;
        }

        return abyte1;
    }
}
