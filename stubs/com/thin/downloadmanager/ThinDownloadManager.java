// Stands in for ThinDownloadManager: runs each added request on its own worker thread.
package com.thin.downloadmanager;

import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    private static final AtomicInteger ids = new AtomicInteger();

    public int add(DownloadRequest request) {
        new Thread(request::download, "ThinDownloadManager").start();
        return ids.incrementAndGet();
    }
}
