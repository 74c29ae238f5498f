// Stand-in for Firebase AppCheck's token provider: holds its storage helper.
package appcheck;

public class AppCheckProvider {
    public Object storageHelper;
}
