// Stand-in for the me.xiaopan java utils library (StringUtils).
package me.xiaopan.java.lang;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String[] split(String string, char separator) {
        if (string == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == separator) {
                parts.add(string.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(string.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
