package com.teldavo.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves an expression: a plain key gives that key's value; a text with {key} tokens gives the
 * text with each token replaced by its key's value ("" when the key has none).
 */
public class ExpressionHandler {
    private static final Pattern TOKEN = Pattern.compile("\\{([^{}]*)\\}");

    public interface IExpressionValue {
        Object getValueForKey(String key);
    }

    public static Object getExpressionValue(Context context, String expression, IExpressionValue valueProvider) {
        if (expression == null) {
            return "";
        }
        Matcher matcher = TOKEN.matcher(expression);
        if (!matcher.find()) {
            return valueProvider.getValueForKey(expression);
        }
        StringBuffer result = new StringBuffer();
        do {
            Object value = matcher.group(1).isEmpty() ? null : valueProvider.getValueForKey(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        } while (matcher.find());
        matcher.appendTail(result);
        return result.toString();
    }
}
