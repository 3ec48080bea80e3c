package com.telvinor.android.deprecateddata;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Escapes text for the places the legacy requests put it: JSON string values and URL parameters.
 */
public final class EscapeChars {

    private EscapeChars() {
    }

    public static String forJSON(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': result.append("\\\""); break;
                case '\\': result.append("\\\\"); break;
                case '/': result.append("\\/"); break;
                case '\b': result.append("\\b"); break;
                case '\f': result.append("\\f"); break;
                case '\n': result.append("\\n"); break;
                case '\r': result.append("\\r"); break;
                case '\t': result.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        result.append(String.format("\\u%04x", (int) c));
                    } else {
                        result.append(c);
                    }
            }
        }
        return result.toString();
    }

    /** A missing value is sent empty, as the requests send their unescaped values. */
    public static String forURL(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
