/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, whose archive would clash with this
 * project's own androidx.appcompat R classes: the framework's Activity, as the app uses it.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity, not FragmentActivity as in AndroidX.
 */
public class AppCompatActivity extends Activity {
}
