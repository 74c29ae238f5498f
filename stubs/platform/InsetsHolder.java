// Stand-in for Compose's WindowInsetsHolder.
package platform;

public class InsetsHolder {
    public int accessCount;
}
