// Stand-in for RxActivityResult (rx_activity_result2), which no registry that this build reaches serves.
// on(activity).startIntent(intent) starts the intent for result through a headless fragment added to the
// activity, and emits the Result once, then completes.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxActivityResult {
    private static final String TAG = "rx_activity_result2.holder";
    private static final int REQUEST_CODE = 0x7A11;

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.defer(() -> {
                FragmentActivity host = (FragmentActivity) activity;
                HolderFragment holder = new HolderFragment();
                holder.intent = intent;
                host.getSupportFragmentManager().beginTransaction().add(holder, TAG).commitNowAllowingStateLoss();
                return holder.results.take(1).map(r -> new Result<>(activity, r.requestCode(), r.resultCode(), r.data()));
            }).subscribeOn(AndroidSchedulers.mainThread()); // fragment transactions run on the main thread
        }
    }

    public static class HolderFragment extends Fragment {
        final PublishSubject<Result<Object>> results = PublishSubject.create();
        Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null && savedInstanceState == null) {
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            results.onNext(new Result<>(null, requestCode, resultCode, data));
            results.onComplete();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
