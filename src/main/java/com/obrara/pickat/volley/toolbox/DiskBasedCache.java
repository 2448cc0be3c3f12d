package com.obrara.pickat.volley.toolbox;

import java.io.File;

/**
 * Volley's disk cache (served by com.android.volley) under the app's package, for the image caches
 * that extend it.
 */
public class DiskBasedCache extends com.android.volley.toolbox.DiskBasedCache {

    public DiskBasedCache(File rootDirectory) {
        super(rootDirectory);
    }

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
