/*
 * An immutable value that MainMenu passes, as one list, to both the dialog's adapter and its
 * selection listener.
 */
package app.ui;

/**
 * One row of the language dialog: the ISO 639 code, the name shown, and the flag drawable.
 */
public final class LanguageItem {
    public final String code;
    public final String title;
    public final int flagRes;

    public LanguageItem(String code, String title, int flagRes) {
        this.code = code;
        this.title = title;
        this.flagRes = flagRes;
    }
}
