// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2; not served by any registry here).
// request(...) asks Android for the permissions that are not granted yet, through a headless
// androidx Fragment that receives onRequestPermissionsResult, and emits once whether all of them
// are granted, then completes. When all are granted already it emits true without asking.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    static final String TAG = "RxPermissionsRequester";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The request is made when the Observable is subscribed, on the subscribing (main) thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With no permissions passed, this emits true. The library's request throws
                // IllegalArgumentException instead.
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requesterFragment().ask(missing.toArray(new String[0]), emitter);
            }
        });
    }

    private RequesterFragment requesterFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RequesterFragment fragment = (RequesterFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequesterFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment: asks for permissions and hands each answer to the emitter of its request.
     */
    public static class RequesterFragment extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public RequesterFragment() {
        }

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Fragment request codes must fit in the lower 16 bits.
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xff + 1;
            pending.put(requestCode, emitter);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            // An interrupted request comes back with empty arrays; that counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
