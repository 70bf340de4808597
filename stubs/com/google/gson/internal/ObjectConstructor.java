// Stand-in for Gson ObjectConstructor: builds an empty instance of the asked type.
package com.google.gson.internal;

public interface ObjectConstructor {

    Object construct();
}
