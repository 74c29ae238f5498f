// Stand-in for AppCompat's AlertDialog and its Builder (androidx.appcompat.app), which no reachable
// registry serves: a dialog that shows the view its builder was given.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class AlertDialog extends AppCompatDialog {
    private final View view;

    public AlertDialog(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view becomes the whole content; AppCompat nests it in a panel below the title.
        if (view != null) setContentView(view);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(context, view);
        }
    }
}
