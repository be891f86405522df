/*
 * Replacement for a class of the AppBrain SDK, which can't be had here: reads what g wrote, and
 * throws o for data that is truncated or malformed.
 */
package com.appbrain.e;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class f {
    private final CodedInputStream in;

    private f(CodedInputStream in) {
        this.in = in;
    }

    public static f a(InputStream is) {
        return new f(CodedInputStream.newInstance(is));
    }

    public final String i() throws IOException {
        try {
            return in.readStringRequireUtf8();
        } catch (InvalidProtocolBufferException e) {
            throw new o(e);
        }
    }

    public final long d() throws IOException {
        try {
            return in.readInt64();
        } catch (InvalidProtocolBufferException e) {
            throw new o(e);
        }
    }
}
