/* Stand-in for the Tapsell Plus ad SDK (see TapsellPlus): the answer to a request. */
package ir.tapsell.plus;

public interface AdRequestCallback {
    void response();

    void error(String message);
}
