/*
 * Wires undo and redo buttons to a BitmapHistory for the image editor. Each click moves the cursor
 * under the history's lock, reads the bitmap there and hands it to the activity. The registered
 * listener then refreshes the buttons, showing undo only when an earlier entry exists and redo
 * only when a later one does.
 */
package app.history;

import android.graphics.Bitmap;
import android.view.View;

import com.stark.imgedit.ImgEditActivity;

import xhwl.andr.zhkeo.R;

public class UndoRedoController implements View.OnClickListener {

    public View undoButton;
    public View redoButton;
    public ImgEditActivity activity;
    public View rootView;

    public BitmapHistory history = new BitmapHistory();

    public UndoRedoController(ImgEditActivity activity, View view) {
        this.activity = activity;
        rootView = view;

        undoButton = rootView.findViewById(R.id.undo);
        redoButton = rootView.findViewById(R.id.redo);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        updateButtons();

        // Field initializers run before this body, so listener is already set; contains keeps it
        // from being added twice.
        if (listener != null && !history.listeners.contains(listener)) {
            history.listeners.add(listener);
        }
    }

    public BitmapHistory.Listener listener = new BitmapHistory.Listener() {
        @Override
        public void onChanged(BitmapHistory h) {
            updateButtons();
        }
    };

    public void updateButtons() {
        // With three entries and the cursor at 2, undo is shown and redo hidden; after one undo,
        // both are shown.
        int previousIndex = history.cursor - 1;
        undoButton.setVisibility(previousIndex >= 0 && previousIndex < history.history.size() ? View.VISIBLE : View.GONE);
        int nextIndex = history.cursor + 1;
        redoButton.setVisibility(nextIndex >= 0 && nextIndex < history.history.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == undoButton) {
            Bitmap previous;
            synchronized (history) {
                history.cursor--;
                previous = history.current();
                history.notifyListeners();
            }
            // A null or recycled bitmap, as when the cursor is out of range, leaves the main image
            // unchanged.
            if (previous != null && !previous.isRecycled())
                activity.changeMainBitmap(previous, false);
        } else if (v == redoButton) {
            Bitmap next;
            synchronized (history) {
                history.cursor++;
                next = history.current();
                history.notifyListeners();
            }
            if (next != null && !next.isRecycled())
                activity.changeMainBitmap(next, false);
        }
    }
}
