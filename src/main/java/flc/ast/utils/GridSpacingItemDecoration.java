/*
 * Spreads the column gap over the cells of each row so every cell gives up the same width, and
 * puts the row gap above every row but the first.
 */
package flc.ast.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Gaps between the cells of a grid, in dp: columnSpacing between columns, rowSpacing between
 * rows, none at the outer edges. Every column keeps the same width.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, spacing);
    }

    public GridSpacingItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        // Both spacings are converted from dp to pixels once, here.
        this.columnSpacing = SizeUtils.dp2px(columnSpacing);
        this.rowSpacing = SizeUtils.dp2px(rowSpacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Assumes each item fills one cell, so the column comes straight from the adapter
        // position.
        int column = position % spanCount;
        // Example with 3 columns and 30px: column 0 gets left 0 and right 20, column 1 left 10 and
        // right 10, column 2 left 20 and right 0. Each cell loses 20px and each gap sums to 30px.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
