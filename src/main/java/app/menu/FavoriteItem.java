/*
 * Describes one converter list entry: its id, titles, icon, activity class and an external flag.
 * Only favorite can change after construction; it starts as false and ConverterMenuItemClick
 * toggles it.
 */
package app.menu;

public final class FavoriteItem {
    public final Class<?> activityClass;
    public final boolean external;
    public final int id;
    public final int iconRes;
    public final String subtitle;
    public final String title;
    public boolean favorite = false;

    public FavoriteItem(int id, String title, String subtitle, int iconRes, Class<?> activityClass, boolean external) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.activityClass = activityClass;
        this.external = external;
    }
}
