// Stand-in for MVPArms (com.jess.arms) PermissionUtil: asks for a permission through RxPermissions and
// reports the answer to a RequestPermission.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** Asks for WRITE_EXTERNAL_STORAGE; a refusal goes to onRequestPermissionFailure. */
    public static void externalStorage(RequestPermission requestPermission, RxPermissions rxPermissions,
                                       RxErrorHandler errorHandler) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            requestPermission.onRequestPermissionSuccess();
                        } else {
                            // Every refusal lands here; MVPArms sends a refusal marked never ask
                            // again to onRequestPermissionFailureWithAskNeverAgain, which this
                            // stub never calls.
                            requestPermission.onRequestPermissionFailure(
                                    Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE));
                        }
                    }
                });
    }
}
