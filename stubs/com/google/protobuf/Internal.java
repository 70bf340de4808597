// Stand-in for protobuf Internal: holds the UTF-8 charset constant.
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Internal {

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Internal() {
    }
}
