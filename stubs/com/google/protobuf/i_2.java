// Stand-in for protobuf ByteString: an immutable byte sequence.
package com.google.protobuf;

public class i_2 {

    private final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
