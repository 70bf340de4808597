// Stand-in for a message/document tree: named fields in insertion order; a value is a String, Number, Boolean, null, a nested Message or a List of values.
package data;

import java.util.LinkedHashMap;

public class Message {

    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public Message put(String name, Object value) {
        fields.put(name, value);
        return this;
    }
}
