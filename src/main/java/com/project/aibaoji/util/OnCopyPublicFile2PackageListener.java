/*
 * Single-method callback that hands over a file, typed only as Object.
 */
package com.project.aibaoji.util;

public interface OnCopyPublicFile2PackageListener {
    public void onCopyPublicFile2Package(Object file);
}
