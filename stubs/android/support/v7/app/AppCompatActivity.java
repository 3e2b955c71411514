// Stand-in: no registry serves the support library.
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends Activity directly; the real class extends FragmentActivity with AppCompat theming.
 */
public class AppCompatActivity extends Activity {
}
