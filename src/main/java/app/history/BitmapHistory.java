/*
 * Keeps up to ten bitmaps for undo and redo, with cursor marking the one shown and -1 meaning
 * empty. A push drops and recycles entries after the cursor, moves an already stored bitmap to the
 * end or appends a new one, and recycles the oldest past capacity. It then sets the cursor to the
 * last entry and notifies listeners. Code that moves the cursor directly locks on this object to
 * stay in step with push.
 */
package app.history;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 支持redo和undo的Bitmap历史记录
 */
public class BitmapHistory {

    public LinkedList<Bitmap> history = new LinkedList<>();
    public int cursor = -1;

    public final int capacity = 10; // max number of bitmaps stored in memory

    public List<Listener> listeners = new ArrayList<>(2);

    public interface Listener {
        void onChanged(BitmapHistory history);
    }

    /**
     * Push bitmap to the records, so it's possible to redo or undo later.
     */
    public boolean push(Bitmap bitmap) {
        synchronized (this) {
            if (bitmap == null || bitmap.isRecycled())
                return false;
            // Entries past the cursor are redo states. They are polled and recycled until the
            // cursor is the last index, and an empty history with cursor -1 stops at once.
            while (true) {
                boolean isLast;
                synchronized (this) {
                    isLast = cursor == history.size() - 1;
                }
                if (isLast) break;
                recycleBitmap(history.pollLast());
            }
            Bitmap result = null;
            for (Bitmap item : history) {
                if (bitmap == item && !bitmap.isRecycled()) {
                    result = bitmap;
                    break;
                }
            }
            if (result != null) {
                history.remove(result);
                history.addLast(result);
            } else {
                history.addLast(bitmap);
            }

            // With ten entries and the cursor at 9, a push makes eleven, trimming recycles the
            // first, and the cursor ends at 9 again.
            trimToCapacity();
            cursor = history.size() - 1;

            notifyListeners();
            return true;
        }
    }

    public final synchronized void trimToCapacity() {
        while (history.size() > capacity) {
            recycleBitmap(history.pollFirst());
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    /**
     * Returns the current bitmap, or null if no bitmap is present.
     */
    public Bitmap current() {
        Bitmap bitmap = null;
        if (cursor >= 0 && cursor < history.size()) {
            bitmap = history.get(cursor);
            if (bitmap != null && bitmap.isRecycled())
                bitmap = null;
        }
        return bitmap;
    }

    public void notifyListeners() {
        for (Listener listener : listeners)
            listener.onChanged(this);
    }

}
