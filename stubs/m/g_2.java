// Stand-in for the AppCompat alert dialog (androidx.appcompat.app.AlertDialog, shortened to m.g_2 in the
// given code): a dialog that shows the view its builder was given.
package m;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class g_2 extends c0_2 {
    private final View view;

    public g_2(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) setContentView(view);
    }
}
