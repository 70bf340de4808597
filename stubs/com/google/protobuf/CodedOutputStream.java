// Stand-in for protobuf-javalite CodedOutputStream: encodes tags, varints, fixed-width values, bytes and nested messages into the bytes of an OutputStream.
package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CodedOutputStream {

    // Wire types of a tag's low three bits.
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    // Where the bytes go; writeMessage swaps in a buffer while it writes a nested message.
    public OutputStream out;
    // The writer that schemas are handed (MultiCallback sets itself here).
    public Object wrapper;

    public CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    // Tag: field number and wire type.
    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    // int32: a negative value is sign-extended to ten varint bytes.
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    // uint32 (and enums): the 32 bits as an unsigned varint.
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint32(value);
    }

    // uint64 / int64: the 64 bits as an unsigned varint.
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        out.write(value ? 1 : 0);
    }

    // fixed32: four bytes, little-endian.
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED32);
        for (int i = 0; i < 4; i++) {
            out.write((value >>> (8 * i)) & 0xFF);
        }
    }

    // fixed64: eight bytes, little-endian.
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    // bytes: length then the bytes.
    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        byte[] bytes = value.toByteArray();
        writeRawVarint32(bytes.length);
        out.write(bytes);
    }

    // Nested message: the schema writes the body through the writer wrapper into a buffer, whose length
    // is written before it.
    public final void writeMessage(int fieldNumber, AbstractMessageLite message, Schema schema) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        OutputStream outer = out;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out = body;
        try {
            schema.writeTo(message, wrapper);
        } finally {
            out = outer;
        }
        writeRawVarint32(body.size());
        body.writeTo(out);
    }

    private void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
