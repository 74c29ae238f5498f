/*
 * Caches the three row views LanguageAdapter looks up once per inflated row.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder для адаптера языков.
 */
public final class LanguageViewHolder {
    public ImageView flagIcon;
    public TextView languageName;
    public ImageView selectedIcon;
}
