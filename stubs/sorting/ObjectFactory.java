// Stand-in for Gson ObjectConstructor (EnumMap form): builds an empty instance of the asked type.
package sorting;

public interface ObjectFactory {

    Object createEnumMap();
}
