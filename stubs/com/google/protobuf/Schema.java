// Stand-in for protobuf Schema: a(message, writer) writes the message's fields through the writer.
package com.google.protobuf;

import java.io.IOException;

public interface Schema {

    void a(Object message, Object writer) throws IOException;
}
