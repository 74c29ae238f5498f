/*
 * Passes each edit of a search field to an ArrayAdapter's filter so the list shows only matching
 * items. onTextChanged hands the whole current text to notifyTextChange, which calls the adapter's
 * filter. Both mode branches do the same thing, and the before and after handlers do nothing.
 */
package app.calc.circle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

// Filters the adapter items by the typed text
public final class FilterTextWatcher implements TextWatcher {
    /**
     * Only selects a switch branch; every branch in this class behaves the same whatever the
     * value.
     */
    public final int mode;
    public final ArrayAdapter adapter;

    public FilterTextWatcher(ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    private final void notifyAfterText(final Editable editable) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
            }
        }
    }

    private final void notifyEditableChanged(final Editable editable) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
            }
        }
    }

    private final void notifyBeforeText(final int start, final int before, final int count, final CharSequence text) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
            }
        }
    }

    private final void notifyTextChange(final int start, final int before, final int count, final CharSequence text) {
        switch (this.mode) {
            // Filter.filter works asynchronously, so the list updates after the call returns
            // rather than inside this text callback.
            case 0 -> adapter.getFilter().filter(text.toString());
            default -> adapter.getFilter().filter(text.toString());
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (this.mode) {
            case 0 -> this.notifyAfterText(editable);
            // Both branches reach notifyAfterText, which has no work in either mode.
            default -> this.notifyAfterText(editable);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        // The full current text is passed, not just the changed range, so the filter always sees
        // the whole query.
        switch (this.mode) {
            case 0 -> this.notifyTextChange(start, before, count, text);
            default-> this.notifyTextChange(start, before, count, text);
        }
    }
}
