// Stand-in for the HTTP client type (short name); only named by the request handler interface.
package okhttp3;

public class b0_2 {
}
