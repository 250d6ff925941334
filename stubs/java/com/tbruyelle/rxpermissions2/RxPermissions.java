// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), which no registry serves.
// Asks Android for runtime permissions from an Rx chain, through the activity's own result registry.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final FragmentActivity activity;
    private int requests;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** For each upstream item: true when all permissions are granted, asking the user for the missing ones first. */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.flatMap(item -> request(permissions));
    }

    private Observable<Boolean> request(String[] permissions) {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return Observable.create(emitter -> {
            // Registered without a lifecycle owner, so it may happen after onStart; dropped once answered.
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(activity.getActivityResultRegistry().register(
                    "RxPermissions#" + requests++,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    answer -> {
                        launcher.get(0).unregister();
                        emitter.onNext(missing(permissions).isEmpty());
                        emitter.onComplete();
                    }));
            launcher.get(0).launch(missing.toArray(new String[0]));
        });
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
