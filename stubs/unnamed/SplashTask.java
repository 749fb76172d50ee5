// Stand-in for the reactive runtime-permission library that the code names SplashTask (not
// served): requestEach asks for the permissions not yet granted through a headless fragment and
// emits one PermissionResult per permission, in the order given.
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SplashTask {
    private static final String FRAGMENT_TAG = "SplashTask";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public SplashTask(Activity activity) {
        this.activity = activity;
    }

    public Observable<PermissionResult> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitAll(emitter, permissions);
                return;
            }
            FragmentManager manager = activity.getFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.missing = missing.toArray(new String[0]);
            fragment.emitter = emitter;
            // The library reuses one tagged fragment, but here every request adds another.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        });
    }

    private void emitAll(ObservableEmitter<PermissionResult> emitter, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(new PermissionResult(permission, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        emitter.onComplete();
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        ObservableEmitter<PermissionResult> emitter;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Unlike the library's fragment, this one is not retained, so after recreation its
            // fields are null, it requests nothing and the subscriber never gets a result.
            if (missing != null) {
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            new SplashTask(getActivity()).emitAll(emitter, permissions);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
