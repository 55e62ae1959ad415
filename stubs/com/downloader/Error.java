// Stand-in for PRDownloader's Error (not served here): a failed download.
package com.downloader;

/**
 * Empty in this stub; PRDownloader's Error tells server from connection failures.
 */
public class Error {
}
