// Stand-in for the AppCompat alert dialog builder (androidx.appcompat.app.AlertDialog.Builder, named
// app.alert.AlertDialogBuilder in the given code): builds an m.g_2 around the view it is given.
package app.alert;

import android.content.Context;
import android.view.View;

import m.g_2;

public class AlertDialogBuilder {
    private final Context context;
    private View view;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public g_2 create() {
        return new g_2(context, view);
    }
}
