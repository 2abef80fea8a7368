package it.jalbedex.app.common.base;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import it.jalbedex.app.entity.deeplink.DeepLink;

/**
 * The app's activities: each tells the deep link it was opened with, and can start over.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Nullable
    public abstract DeepLink getDeepLink();

    /**
     * Starts this activity again as a new task, as after a change of subscription.
     */
    public void restart() {
        startActivity(Intent.makeRestartActivityTask(getComponentName()));
        finish();
    }
}
