/*
 * Compares files by lastModified with the arguments swapped, so larger times come first and equal
 * times give 0.
 */
package record;

import java.io.File;
import java.util.Comparator;

/**
 * Newest first, by last-modified time.
 */
public class FileComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        return Long.compare(f2.lastModified(), f1.lastModified());
    }
}
