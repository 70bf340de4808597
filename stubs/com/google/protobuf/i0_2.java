// Stand-in for protobuf Internal: holds the UTF-8 charset constant.
package com.google.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class i0_2 {

    public static final Charset a = StandardCharsets.UTF_8;

    private i0_2() {
    }
}
