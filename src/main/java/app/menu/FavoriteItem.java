package app.menu;

/**
 * Converter menu entry. External entries open activityClass directly. favorite starts false, and
 * id is what the saved favorites set holds.
 */
public final class FavoriteItem {
    public final Class<?> activityClass;
    public final boolean external;
    public final int id;
    public final int position;
    public final String subtitle;
    public final String title;
    public boolean favorite = false;

    public FavoriteItem(int i, String str, String str2, int i2, Class<?> cls, boolean z) {
        this.id = i;
        this.title = str;
        this.subtitle = str2;
        this.position = i2;
        this.activityClass = cls;
        this.external = z;
    }
}
