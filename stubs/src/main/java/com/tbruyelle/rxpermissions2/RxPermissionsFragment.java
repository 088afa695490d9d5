// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2) RxPermissionsFragment: the headless fragment
// that checks permissions (ContextCompat.checkSelfPermission), asks for the missing ones
// (requestPermissions, i.e. ActivityCompat.requestPermissions) and receives the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<PublishSubject<Boolean>> mPending = new SparseArray<>();
    private int mLastRequestCode;

    Observable<Boolean> request(String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(requireContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Request codes run 1 to 255 and then wrap to 0; RxPermissions uses one fixed request code
        // and keeps a subject per permission.
        mLastRequestCode = (mLastRequestCode + 1) & 0xff;
        mPending.put(mLastRequestCode, subject);
        requestPermissions(permissions, mLastRequestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PublishSubject<Boolean> subject = mPending.get(requestCode);
        if (subject == null) {
            return;
        }
        mPending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
