/*
 * Replacement for a class of the AppBrain SDK, which can't be had here: writes strings and longs
 * in protobuf's encoding, for f to read back.
 */
package com.appbrain.e;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public final class g {
    private final CodedOutputStream out;

    private g(CodedOutputStream out) {
        this.out = out;
    }

    public static g a(OutputStream os, int bufferSize) {
        return new g(CodedOutputStream.newInstance(os, bufferSize));
    }

    public final void a(String value) throws IOException {
        out.writeStringNoTag(value);
    }

    public final void a(long value) throws IOException {
        out.writeInt64NoTag(value);
    }

    public final void a() throws IOException {
        out.flush();
    }
}
