// Stand-in for ExoPlayer's AtomicFile: a base file and a backup; startWrite() backs up the base and opens it.
package storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SafeFile {
    public final Object baseFile;
    public final Object backupFile;

    public SafeFile(File baseFile) {
        this.baseFile = baseFile;
        this.backupFile = new File(baseFile.getPath() + ".bak");
    }

    public OutputStream startWrite() throws IOException {
        File base = (File) baseFile;
        File backup = (File) backupFile;
        if (base.exists() && !backup.exists()) base.renameTo(backup);
        // Unlike AtomicFile, this stub does not create a missing parent folder, so opening throws.
        return new FileOutputStream(base);
    }
}
