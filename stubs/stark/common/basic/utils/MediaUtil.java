// Stand-in for the maker's framework (not served): reads a media file's duration.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.io.RandomAccessFile;

public class MediaUtil {

    /**
     * Duration in milliseconds, 0 when unknown. Asks MediaMetadataRetriever first; when that knows
     * nothing (no codec service, as on a JVM host), reads the MP4 movie header (moov/mvhd) itself.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) return Long.parseLong(value);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long moov = findBox(file, 0, file.length(), "moov");
            if (moov < 0) return 0;
            file.seek(moov);
            long moovEnd = moov + file.readInt();
            long mvhd = findBox(file, moov + 8, moovEnd, "mvhd");
            if (mvhd < 0) return 0;
            file.seek(mvhd + 8);
            int version = file.readUnsignedByte();
            file.skipBytes(3 + (version == 1 ? 16 : 8));
            long timescale = file.readInt() & 0xffffffffL;
            long duration = version == 1 ? file.readLong() : file.readInt() & 0xffffffffL;
            return timescale == 0 ? 0 : duration * 1000 / timescale;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Offset of the first box of the given type between start and end, or -1. */
    private static long findBox(RandomAccessFile file, long start, long end, String type) throws IOException {
        long pos = start;
        byte[] name = new byte[4];
        while (pos + 8 <= end) {
            file.seek(pos);
            long size = file.readInt() & 0xffffffffL;
            file.readFully(name);
            if (size == 1) size = file.readLong();
            else if (size == 0) size = end - pos;
            if (type.equals(new String(name, "ISO-8859-1"))) return pos;
            if (size < 8) return -1;
            pos += size;
        }
        return -1;
    }
}
