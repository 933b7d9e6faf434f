/*
 * Closeable handle to a captured picture, exposing its length, a File that maps it, and its file
 * name.
 */
package com.teldatro.device.shared;

import java.io.Closeable;
import java.io.File;

public interface CapturePicture extends Closeable {

    long length();

    File mapFile();

    String fileName();
}
