/*
 * A single string check, used before relying on text content.
 */
package com.melvetix.utils;

public class TextUtil {
    /** null、空串或只有空白时为空 */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
