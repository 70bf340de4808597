// Stand-in for protobuf Schema: writeTo(message, writer) writes the message's fields through the writer.
package com.google.protobuf;

import java.io.IOException;

public interface Schema {

    void writeTo(Object message, Object writer) throws IOException;
}
