/*
 * Turns text into a stable MD5 name-based UUID string, using the default charset.
 */
package cn.com.calneren.utils;

import java.util.UUID;

public class SecretUtils {
    public static String uuid(String str) {
        return UUID.nameUUIDFromBytes(str.getBytes()).toString();
    }
}
