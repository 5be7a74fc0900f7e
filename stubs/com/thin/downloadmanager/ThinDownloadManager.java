// Stands in for ThinDownloadManager: runs each added request on its own worker thread.
package com.thin.downloadmanager;

public class ThinDownloadManager {

    public void add(DownloadRequest request) {
        new Thread(request::download, "ThinDownloadManager").start();
    }
}
