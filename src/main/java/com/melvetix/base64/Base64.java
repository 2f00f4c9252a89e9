/*
 * Delegates to android.util.Base64 and returns ASCII-encoded bytes rather than a String, so
 * callers convert if they need text.
 */
package com.melvetix.base64;

public class Base64 {
    /** 不换行的 Base64 编码 */
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
