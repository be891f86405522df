/* Stand-in for the Tapsell Plus ad SDK (see TapsellPlus): a class, as its users call super. */
package ir.tapsell.plus;

public class AdShowListener {
    public void onClosed() {
    }

    public void onError(String message) {
    }
}
