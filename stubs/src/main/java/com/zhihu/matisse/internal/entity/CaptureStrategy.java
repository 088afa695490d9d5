// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity), written from the app's callers.
package com.zhihu.matisse.internal.entity;

/** Where a camera picture goes: the public Pictures directory or the app's own, shared through the FileProvider of authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
