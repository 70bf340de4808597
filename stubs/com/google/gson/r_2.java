// Stand-in for Gson JsonIOException: thrown when an object constructor cannot build the asked type.
package com.google.gson;

public class r_2 extends RuntimeException {

    public r_2(String message) {
        super(message);
    }
}
