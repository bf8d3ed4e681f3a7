package pl.droidsonroids.gif;

import java.io.File;
import java.io.FilenameFilter;

// Accepts file names that start with the given prefix.
final class n implements FilenameFilter {
    final String a;

    n(String prefix) {
        this.a = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith(this.a);
    }
}
