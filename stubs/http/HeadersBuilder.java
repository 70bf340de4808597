// Stand-in for OkHttp Headers.Builder: holds header names and values, alternating, in namesAndValues.
package http;

import java.util.ArrayList;

public class HeadersBuilder {

    public final ArrayList<String> namesAndValues = new ArrayList<>();

    public HeadersBuilder add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }
}
