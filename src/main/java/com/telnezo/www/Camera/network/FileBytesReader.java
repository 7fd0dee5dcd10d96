/*
 * Loads a file or an open stream fully into a byte array; HttpFormPoster also uses readAll for
 * response bodies.
 */
package com.telnezo.www.Camera.network;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole file into memory.
 */
public class FileBytesReader {

    /**
     * A missing or unreadable file throws IOException.
     */
    public static byte[] readFileBytes(String path) throws IOException {
        InputStream input = new FileInputStream(path);
        try {
            return readAll(input);
        } finally {
            input.close();
        }
    }

    /**
     * Reads input to its end; the caller closes it.
     */
    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads 8192 bytes at a time into a growing buffer until read returns -1, so the whole
        // content is held in memory at once.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }
}
