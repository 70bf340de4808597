// Stand-in for a text serializer's settings: indent per level, line break, key order and escaping.
package serializer;

public class SerializerSettings {

    // Empty indent and newline give the compact form.
    public String indent = "  ";
    public String newline = "\n";
    // Write object keys in sorted order instead of insertion order.
    public boolean sortKeys;
    // Write non-ASCII and HTML-sensitive characters (< > & = ') as \\uXXXX escapes.
    public boolean escape;
}
