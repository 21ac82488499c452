/*
 * Adds one pixel of padding on the inner edges of each 3x3 box of a 9x9 Sudoku grid. The cell's
 * column comes from its adapter position % 9 and its row from position / 9.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends DividerItemDecoration {
    public GridSpacingDecoration(Context context) {
        super(context, HORIZONTAL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        // Keeps the offsets that the horizontal DividerItemDecoration writes into outRect; the box
        // padding is added inside the view itself.
        super.getItemOffsets(outRect, view, parent, state);

        final int position = parent.getChildAdapterPosition(view);

        // One unit of padding along the inner borders of the 3x3 boxes of the 9x9 grid:
        // -setPadding(LeftPadding, TopPadding, RightPadding, BottomPadding).
        int leftPadding = 0;
        int rightPadding = 0;
        int topPadding = 0;
        int bottomPadding = 0;

        // Columns 3 and 6 start a box, while column 0 is the grid's outer edge; e.g. position 30
        // is row 3, column 3, so it gets left and top padding.
        if (position % 3 == 0 && position % 9 != 0) {
            leftPadding = 1;
        }

        if (position % 3 == 2 && position % 9 != 8) {
            rightPadding = 1;
        }

        // Rows 2 and 5 get bottom padding, rows 3 and 6 top. A position of -1 gives row 0 and no
        // padding at all.
        if (position / 9 != 8) {
            if ((position / 9) % 3 == 2) {
                bottomPadding = 1;
            }
        }

        if (position / 9 != 0) {
            if ((position / 9) % 3 == 0) {
                topPadding = 1;
            }
        }

        view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }
}
