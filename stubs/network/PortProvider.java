// Stand-in for a networking library's scheme-to-port lookup.
package network;

public interface PortProvider {

    int getDefaultPort();
}
