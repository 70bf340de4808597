// Stand-in for Gson JsonIOException: thrown when an object constructor cannot build the asked type.
package com.google.gson;

public class JsonIOException extends RuntimeException {

    public JsonIOException(String message) {
        super(message);
    }
}
