/*
 * Stand-in for the app's backend: the handler of one endpoint of the stub server.
 */
package stubserver;

/** Computes the answer to one request from the request and the Store. */
@FunctionalInterface
public interface Handler {
    Reply handle(StubRequest request, Store store) throws Exception;
}
