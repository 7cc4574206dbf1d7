// Stand-in for the rewarded-video ad network: no ads are fetched; a shown ad reports its reward at once
package adstub;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A rewarded video ad. {@link #load} hands out a ready ad; {@link #show} reports the reward once the
 * activity is resumed, on the main thread. An activity destroyed first gets no reward.
 */
public final class RewardedAds {

    /** Told on the main thread when an ad is ready to show. */
    public interface LoadCallback {
        void onLoaded(RewardedAds ad);
    }

    /** Told on the main thread when the ad is closed, and whether the reward was earned. */
    public interface ShowCallback {
        void onClosed(boolean rewarded);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RewardedAds() {
    }

    public static void load(Context context, final LoadCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(new RewardedAds());
            }
        });
    }

    public void show(final Activity activity, final ShowCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!(activity instanceof LifecycleOwner)) {
                    callback.onClosed(!activity.isFinishing());
                    return;
                }
                final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
                // An observer added to a resumed activity is told ON_RESUME at once.
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME || event == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this);
                            callback.onClosed(event == Lifecycle.Event.ON_RESUME);
                        }
                    }
                });
            }
        });
    }
}
