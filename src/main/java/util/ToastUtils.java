package util;

import helpers.Helpers;

/**
 * The helpers of helpers.Helpers, under the names some callers use.
 */
public class ToastUtils extends Helpers {

    public static void reportError(Object result) {
        checkResult(result);
    }
}
