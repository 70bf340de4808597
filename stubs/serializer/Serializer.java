// Stand-in for a text serializer: writes a data.Message tree as JSON text with the given indent, newline, key order and escaping.
package serializer;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import data.Message;

public class Serializer {

    public final Writer out;
    private final String indent;
    private final String newline;
    private final boolean sortKeys;
    private final boolean escape;

    public Serializer(Writer out, String indent, String newline, boolean sortKeys, boolean escape) {
        this.out = out;
        this.indent = indent == null ? "" : indent;
        this.newline = newline == null ? "" : newline;
        this.sortKeys = sortKeys;
        this.escape = escape;
    }

    public void write(Message message) throws IOException {
        writeValue(message, 0);
    }

    // Ends the document with one line break.
    public void finish() throws IOException {
        out.write(newline);
    }

    private void writeValue(Object value, int depth) throws IOException {
        if (value == null) {
            out.write("null");
        } else if (value instanceof Message) {
            writeMessage((Message) value, depth);
        } else if (value instanceof List) {
            writeList((List<?>) value, depth);
        } else if (value instanceof Number || value instanceof Boolean) {
            out.write(value.toString());
        } else {
            writeString(value.toString());
        }
    }

    private void writeMessage(Message message, int depth) throws IOException {
        List<String> keys = new ArrayList<>(message.fields.keySet());
        if (sortKeys) {
            Collections.sort(keys);
        }
        out.write('{');
        String separator = indent.isEmpty() ? ":" : ": ";
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                out.write(',');
            }
            breakLine(depth + 1);
            writeString(keys.get(i));
            out.write(separator);
            writeValue(message.fields.get(keys.get(i)), depth + 1);
        }
        if (!keys.isEmpty()) {
            breakLine(depth);
        }
        out.write('}');
    }

    private void writeList(List<?> list, int depth) throws IOException {
        out.write('[');
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                out.write(',');
            }
            breakLine(depth + 1);
            writeValue(list.get(i), depth + 1);
        }
        if (!list.isEmpty()) {
            breakLine(depth);
        }
        out.write(']');
    }

    private void breakLine(int depth) throws IOException {
        out.write(newline);
        for (int i = 0; i < depth; i++) {
            out.write(indent);
        }
    }

    private void writeString(String s) throws IOException {
        out.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.write("\\\"");
                    break;
                case '\\':
                    out.write("\\\\");
                    break;
                case '\n':
                    out.write("\\n");
                    break;
                case '\r':
                    out.write("\\r");
                    break;
                case '\t':
                    out.write("\\t");
                    break;
                default:
                    if (c < 0x20 || (escape && (c > 0x7E || "<>&='".indexOf(c) >= 0))) {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }
}
