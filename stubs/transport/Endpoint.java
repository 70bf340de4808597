// Stand-in for an HTTP endpoint of a networking library: its scheme is kept as the enum's ordinal (0 HTTPS, 1 HTTP).
package transport;

public class Endpoint {

    public static final int HTTPS = 0;
    public static final int HTTP = 1;

    public int scheme;

    public Endpoint(int scheme) {
        this.scheme = scheme;
    }
}
