/*
 * Computes the MD5 digest of a string and returns it as 32 lower-case hex digits. md5 packs each
 * character as one byte into 32-bit little-endian words and appends the 0x80 marker and the bit
 * length. It then runs each 16-word block through four rounds of 16 steps built from funcF, funcG,
 * funcH and funcI, which all go through rotateAndAdd. toHex then prints the four state words byte
 * by byte.
 */
package unnamed;

public final class Md5Hash {

    private String hexDigits = "0123456789abcdef";

    /**
     * Prints the word's bytes lowest first, each as two digits with the high nibble first, so
     * 0x01234567 becomes "67452301".
     */
    private String toHex(int i) {
        int j;
        String s = "";
        for(j = 0; j <= 3; j++)
            s = (new StringBuffer(String.valueOf(s))).append(hexDigits.charAt(i >> j * 8 + 4 & 15)).append(hexDigits.charAt(i >> j * 8 & 15)).toString();

        return s;
    }

    /**
     * Equals ordinary wrapping int addition: the low 31 bits are summed, and their carry into bit
     * 31 is XOR-ed with both top bits.
     */
    private static int addUnsigned(int i, int j) {
        int k = i & 0x7fffffff;
        int l = j & 0x7fffffff;
        int i1 = i & 0x80000000;
        int j1 = j & 0x80000000;
        int k1 = k + l;
        return k1 ^ i1 ^ j1;
    }

    /**
     * Returns b + rotl(a + q + x + t, s), with the rotation count between 1 and 31.
     */
    private int rotateAndAdd(int q, int a, int b, int x, int s, int t) {
        int sum = addUnsigned(addUnsigned(a, q), addUnsigned(x, t));
        return addUnsigned(sum << s | sum >>> 32 - s, b);
    }

    /**
     * Round-one choice function: each bit comes from c where b is 1, and from d elsewhere.
     */
    private int funcF (int a, int b, int c, int d, int x, int s, int t) {
        return rotateAndAdd((b&c)|((~b)&d), a, b, x, s, t);
    }

    /**
     * Round two takes each bit from b where d is 1, and from c elsewhere.
     */
    private int funcG(int a, int b, int c, int d, int x, int s, int t) {
        return rotateAndAdd((b&d)|(c&(~d)), a, b, x, s, t);
    }

    /**
     * Round three is the bitwise parity of b, c and d.
     */
    private int funcH(int a, int b, int c, int d, int x, int s, int t) {
        return rotateAndAdd(b ^ c ^ d, a, b, x, s, t);
    }

    /**
     * Round four is c XOR (b OR NOT d).
     */
    private int funcI (int a, int b, int c, int d, int x, int s, int t) {
        return rotateAndAdd(c^(b|(~d)), a, b, x, s, t);
    }

    public Md5Hash() {
    }

    // MD5 of the string's characters, as lower-case hex.
    public final String md5(String s) {
        int M[] = null;
        int j;
        int k;
        int l;
        int i1;
        // 64-byte blocks must hold the text, the 0x80 marker and an 8-byte length, so "abc" needs
        // one block and a 56-character string needs two: (56+8>>6)+1 = 2.
        int N = (s.length() + 8>>6) + 1;
        M = new int[N<<4];
        int j1 = 0;
        for(j1 = 0; j1 < N<<4; j1++)
            M[j1] = 0;

        for(j1 = 0; j1 < s.length(); j1++) {
            int i = s.charAt(j1);
            // Characters go four to a word with the first in the lowest byte; index 5 lands in
            // word 1 at bits 8-15.
            M[j1>>2] |= i << (j1%4<<3);
        }

        // After the loop j1 equals the length, so the marker lands in the byte right after the
        // last character.
        M[j1>>2] |= 128 << (j1 % 4<<3);
        // The bit length goes in the second-to-last word; the last word, which would hold the
        // length's high half, stays zero.
        M[(N<<4) - 2] = s.length() << 3;
        // MD5's standard initial state.
        int a = 1732584193;
        int b = -271733879;
        int c = -1732584194;
        int d = 271733878;
        for(int k1 = 0; k1 < M.length; k1 += 16) {
            // The state before this block is saved here and added back after the 64 steps.
            j = a;
            k = b;
            l = c;
            i1 = d;
            // The steps follow MD5's fixed order of message words, shift counts and per-step
            // constants; each step replaces one state word, rotating which word is written.
            a = funcF(a, b, c, d, M[k1 + 0], 7, -680876936);
            d = funcF(d, a, b, c, M[k1 + 1], 12, -389564586);
            c = funcF(c, d, a, b, M[k1 + 2], 17, 606105819);
            b = funcF(b, c, d, a, M[k1 + 3], 22, -1044525330);
            a = funcF(a, b, c, d, M[k1 + 4], 7, -176418897);
            d = funcF(d, a, b, c, M[k1 + 5], 12, 1200080426);
            c = funcF(c, d, a, b, M[k1 + 6], 17, -1473231341);
            b = funcF(b, c, d, a, M[k1 + 7], 22, -45705983);
            a = funcF(a, b, c, d, M[k1 + 8], 7, 1770035416);
            d = funcF(d, a, b, c, M[k1 + 9], 12, -1958414417);
            c = funcF(c, d, a, b, M[k1 + 10], 17, -42063);
            b = funcF(b, c, d, a, M[k1 + 11], 22, -1990404162);
            a = funcF(a, b, c, d, M[k1 + 12], 7, 1804603682);
            d = funcF(d, a, b, c, M[k1 + 13], 12, -40341101);
            c = funcF(c, d, a, b, M[k1 + 14], 17, -1502002290);
            b = funcF(b, c, d, a, M[k1 + 15], 22, 1236535329);
            a = funcG(a, b, c, d, M[k1 + 1], 5, -165796510);
            d = funcG(d, a, b, c, M[k1 + 6], 9, -1069501632);
            c = funcG(c, d, a, b, M[k1 + 11], 14, 643717713);
            b = funcG(b, c, d, a, M[k1 + 0], 20, -373897302);
            a = funcG(a, b, c, d, M[k1 + 5], 5, -701558691);
            d = funcG(d, a, b, c, M[k1 + 10], 9, 38016083);
            c = funcG(c, d, a, b, M[k1 + 15], 14, -660478335);
            b = funcG(b, c, d, a, M[k1 + 4], 20, -405537848);
            a = funcG(a, b, c, d, M[k1 + 9], 5, 568446438);
            d = funcG(d, a, b, c, M[k1 + 14], 9, -1019803690);
            c = funcG(c, d, a, b, M[k1 + 3], 14, -187363961);
            b = funcG(b, c, d, a, M[k1 + 8], 20, 1163531501);
            a = funcG(a, b, c, d, M[k1 + 13], 5, -1444681467);
            d = funcG(d, a, b, c, M[k1 + 2], 9, -51403784);
            c = funcG(c, d, a, b, M[k1 + 7], 14, 1735328473);
            b = funcG(b, c, d, a, M[k1 + 12], 20, -1926607734);
            a = funcH(a, b, c, d, M[k1 + 5], 4, -378558);
            d = funcH(d, a, b, c, M[k1 + 8], 11, -2022574463);
            c = funcH(c, d, a, b, M[k1 + 11], 16, 1839030562);
            b = funcH(b, c, d, a, M[k1 + 14], 23, -35309556);
            a = funcH(a, b, c, d, M[k1 + 1], 4, -1530992060);
            d = funcH(d, a, b, c, M[k1 + 4], 11, 1272893353);
            c = funcH(c, d, a, b, M[k1 + 7], 16, -155497632);
            b = funcH(b, c, d, a, M[k1 + 10], 23, -1094730640);
            a = funcH(a, b, c, d, M[k1 + 13], 4, 681279174);
            d = funcH(d, a, b, c, M[k1 + 0], 11, -358537222);
            c = funcH(c, d, a, b, M[k1 + 3], 16, -722521979);
            b = funcH(b, c, d, a, M[k1 + 6], 23, 76029189);
            a = funcH(a, b, c, d, M[k1 + 9], 4, -640364487);
            d = funcH(d, a, b, c, M[k1 + 12], 11, -421815835);
            c = funcH(c, d, a, b, M[k1 + 15], 16, 530742520);
            b = funcH(b, c, d, a, M[k1 + 2], 23, -995338651);
            a = funcI(a, b, c, d, M[k1 + 0], 6, -198630844);
            d = funcI(d, a, b, c, M[k1 + 7], 10, 1126891415);
            c = funcI(c, d, a, b, M[k1 + 14], 15, -1416354905);
            b = funcI(b, c, d, a, M[k1 + 5], 21, -57434055);
            a = funcI(a, b, c, d, M[k1 + 12], 6, 1700485571);
            d = funcI(d, a, b, c, M[k1 + 3], 10, -1894986606);
            c = funcI(c, d, a, b, M[k1 + 10], 15, -1051523);
            b = funcI(b, c, d, a, M[k1 + 1], 21, -2054922799);
            a = funcI(a, b, c, d, M[k1 + 8], 6, 1873313359);
            d = funcI(d, a, b, c, M[k1 + 15], 10, -30611744);
            c = funcI(c, d, a, b, M[k1 + 6], 15, -1560198380);
            b = funcI(b, c, d, a, M[k1 + 13], 21, 1309151649);
            a = funcI(a, b, c, d, M[k1 + 4], 6, -145523070);
            d = funcI(d, a, b, c, M[k1 + 11], 10, -1120210379);
            c = funcI(c, d, a, b, M[k1 + 2], 15, 718787259);
            b = funcI(b, c, d, a, M[k1 + 9], 21, -343485551);
            a = addUnsigned(a, j);
            b = addUnsigned(b, k);
            c = addUnsigned(c, l);
            d = addUnsigned(d, i1);
        }

        // The output order is a, b, c, d, each in toHex's byte order, which gives the conventional
        // MD5 hex string.
        return (new StringBuffer(String.valueOf(toHex(a)))).append(toHex(b)).append(toHex(c)).append(toHex(d)).toString();
    }
}
