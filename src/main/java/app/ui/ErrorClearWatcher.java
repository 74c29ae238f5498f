/*
 * A TextWatcher that hides a given error view whenever the watched field changes; only
 * onTextChanged does anything.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Hides an error message as soon as the user edits the field it is about. 0 is the promo code error.
 */
public final class ErrorClearWatcher implements TextWatcher {
    public final TextView errorView;
    public final int kind;

    public ErrorClearWatcher(TextView errorView, int kind) {
        this.errorView = errorView;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE also removes the view's space from the layout, and hiding a view that is already
        // hidden changes nothing.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
