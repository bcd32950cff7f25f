/*
 * Two static Base64 helpers that give back exactly the bytes they were given; encode returns a
 * char array and decode takes a String, so the caller converts between them.
 */
package com.ixvadex.mobilerisecommonlibrary;

import java.util.Base64;

/**
 * Turns serialised bytes into text that fits a preferences string, and back (Base64).
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static char[] encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes).toCharArray();
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
