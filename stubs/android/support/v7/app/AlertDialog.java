// Stand-in: no registry serves the support library.
package android.support.v7.app;

import android.content.Context;

/**
 * Extends the platform dialog; the support library's version extends AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }
}
