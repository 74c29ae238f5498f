// Stand-in for Firebase AppCheck's StorageHelper: the shared preferences it reads and its log tag.
package appcheck;

public class StorageHelper {
    public static final Logger logger = new Logger("FirebaseAppCheck");

    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }
    }

    public inject.LazyProvider sharedPreferences;
}
