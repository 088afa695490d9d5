// Stand-in for Luban's OnCompressListener (top.zibin.luban), written from the app's callers.
package top.zibin.luban;

import java.io.File;

/** Hears how a Luban compression goes; every call comes on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
