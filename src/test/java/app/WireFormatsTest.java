/*
 * Plain JUnit tests of three roles the code gives MultiCallback and ActionCallback. The first
 * writes protobuf fields into a CodedOutputStream, checked against exact hex bytes. The second
 * constructs EnumSet and EnumMap from generic field types. The third writes a Message as JSON
 * following a SerializerSettings.
 */
package app;

import static org.junit.Assert.*;

import app.handler.MultiCallback;
import app.landalia.callback.ActionCallback;
import com.google.gson.JsonIOException;
import com.google.protobuf.*;
import data.Message;
import java.io.*;
import java.lang.reflect.Type;
import java.util.*;
import org.junit.Test;
import serializer.SerializerSettings;

public class WireFormatsTest {
    /**
     * These fields exist only so g() can read their generic types: a typed EnumSet, a typed
     * EnumMap and a wildcard EnumSet.
     */
    enum E { A }
    EnumSet<E> set;
    EnumMap<E, Integer> map;
    EnumSet<?> wild;

    @Test
    public void writersEncodeEachFieldKind() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        MultiCallback w = new MultiCallback(new CodedOutputStream(b));
        Schema s = (m, x) -> ((MultiCallback) x).writeInt32(1, 5);
        AbstractMessageLite msg = new AbstractMessageLite() {};
        // Each write is a tag byte (field number shifted left 3, plus the wire type) and a value.
        // Int32 -1 gives tag 08 and ten bytes, ff nine times then 01. SInt32 -1 zigzags to 1,
        // giving 1001. UInt32 300 gives 18ac02.
        w.writeInt32(1, -1); w.writeSInt32(2, -1); w.writeUInt32(3, 300); w.writeInt64(4, 1); w.writeSInt64(5, -2);
        w.writeUInt64(6, -1); w.writeFixed32(7, 1); w.writeFixed64(8, 1); w.writeSFixed32(9, -1); w.writeSFixed64(10, -1);
        // writeFloat takes the value first and the field number second; the bytes give tag 5d,
        // field 11 with wire type 5, and 0000803f, which is 1.0f.
        w.writeFloat(1f, 11); w.writeDouble(12, 1.0); w.writeBool(13, true); w.writeEnum(14, 2);
        // The message on field 16 is written as 8201, its length 02, then 0805 from the schema.
        // The group on field 17 wraps the same 0805 between a start tag 8b01 and an end tag 8c01.
        w.writeBytes(15, new ByteString(new byte[] {7})); w.writeMessage(16, s, msg); w.writeGroup(17, s, msg);
        String f = "ff".repeat(8);
        assertEquals("08" + f + "ff01" + "1001" + "18ac02" + "2001" + "2803" + "30" + f + "ff01" + "3d01000000"
                + "410100000000000000" + "4dffffffff" + "51" + f + "5d0000803f" + "61000000000000f03f" + "6801"
                + "7002" + "7a0107" + "8201020805" + "8b0108058c01", HexFormat.of().formatHex(b.toByteArray()));
        // A null output stream is refused at once with a NullPointerException whose message is
        // "output".
        assertEquals("output", assertThrows(NullPointerException.class,
                () -> new MultiCallback((CodedOutputStream) null)).getMessage());
    }

    Type g(String n) throws Exception {
        return getClass().getDeclaredField(n).getGenericType();
    }

    /**
     * A typed EnumSet is constructed empty, so its complement is all of E. The EnumMap is empty
     * and takes E keys. A raw EnumSet or a wildcard type has no enum argument, so each construct
     * throws a JsonIOException naming the type.
     */
    @Test
    public void enumContainersNeedAnEnumTypeArgument() throws Exception {
        assertEquals(EnumSet.allOf(E.class), EnumSet.complementOf((EnumSet) new MultiCallback(g("set"), 0).construct()));
        EnumMap m = (EnumMap) new ActionCallback(g("map"), 0).construct();
        assertTrue(m.isEmpty());
        m.put(E.A, 1);
        for (Type t : new Type[] {EnumSet.class, g("wild")}) {
            assertEquals("Invalid EnumSet type: " + t,
                    assertThrows(JsonIOException.class, () -> new MultiCallback(t, 0).construct()).getMessage());
            assertEquals("Invalid EnumMap type: " + t,
                    assertThrows(JsonIOException.class, () -> new ActionCallback(t, 0).construct()).getMessage());
        }
    }

    @Test
    public void writeMessageFollowsTheSettingsAndKeepsTheWriterOpen() throws Exception {
        SerializerSettings st = new SerializerSettings();
        st.indent = ".";
        st.newline = "|";
        st.sortKeys = true;
        st.escape = true;
        StringWriter out = new StringWriter();
        BufferedWriter bw = new BufferedWriter(out);
        new MultiCallback(st, 0).writeMessage(new Message().put("b", "<").put("a", 1), bw);
        assertEquals("{|.\"a\": 1,|.\"b\": \"\\u003c\"|}|", out.toString());
        bw.write("x");
        bw.flush();
    }
}
