// Stand-in for Gson ObjectConstructor (EnumSet form): builds an empty instance of the asked type.
package interfaces;

public interface ObjectConstructor {

    Object newEnumSet();
}
