// Stands in for ThinDownloadManager's DefaultRetryPolicy: timeout and retries of a download.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
    final int timeoutMs = 5000;
    final int maxRetries = 1;
}
