/* Replacement for a class of the AppBrain SDK, which can't be had here: data that does not decode. */
package com.appbrain.e;

import java.io.IOException;

public class o extends IOException {
    public o(Throwable cause) {
        super(cause);
    }
}
