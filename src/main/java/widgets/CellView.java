/*
 * Builds one coloured cell of the band table from a BandCalculator. The label comes from the
 * band's labels at the row index, and the text colour and background come from the calculator's
 * colour and icon arrays at the same row. refresh draws the row background, adding a stroke frame
 * while the cell is selected. A click selects the cell, redraws it and then reports its column and
 * row.
 */
package widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.algosoftware.calculators.R;

import app.capacitor.BandCalculator;

/** One cell of the band table: a band's label for one row, on that row's colour. */
public final class CellView extends AppCompatTextView {

    /** Told the column (band) and row of a clicked cell. */
    public interface OnCellClickListener {
        void onCellSelected(int column, int row);
    }

    private final BandCalculator element;
    private final int columnIndex;
    private final int rowIndex;

    /**
     * element.bands must have an entry at columnIndex, or the label lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public CellView(Context context, BandCalculator element, int columnIndex, int rowIndex) {
        super(context);
        this.element = element;
        this.columnIndex = columnIndex;
        this.rowIndex = rowIndex;
        String[] labels = element.bands[columnIndex].labels;
        // A row past the end of the labels, or a null label, shows empty text; with ten labels,
        // row 11 is blank.
        setText(rowIndex < labels.length && labels[rowIndex] != null ? labels[rowIndex] : "");
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BandLabelView.rowHeight(context)));
        Integer[] textColors = element.getColorResIds();
        // Rows past the colour array keep the default text colour.
        if (rowIndex < textColors.length) setTextColor(ContextCompat.getColor(context, textColors[rowIndex]));
        // A new cell is not selected, so this first draw sets just the row background.
        refresh();
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    /** A click selects this cell, then tells the listener. */
    public void setOnCellClickListener(OnCellClickListener listener) {
        // Only selection is set here; clearing the frame needs setSelected(false) and then
        // refresh() from outside.
        setOnClickListener(v -> {
            // Selection is set before refresh so the frame is drawn, and the listener runs last so
            // it sees the cell already framed.
            setSelected(true);
            refresh();
            listener.onCellSelected(columnIndex, rowIndex);
        });
    }

    /** Draws the row's colour, framed while the cell is selected. */
    public void refresh() {
        Integer[] backgrounds = element.getIconResIds();
        // A row past the icon array gets no background, or only the frame while it is selected.
        Drawable row = rowIndex < backgrounds.length ? ContextCompat.getDrawable(getContext(), backgrounds[rowIndex]) : null;
        if (!isSelected()) {
            setBackground(row);
            return;
        }
        GradientDrawable frame = new GradientDrawable();
        // A 3 dp stroke is scaled by screen density; at density 2 it is 6 pixels.
        frame.setStroke(Math.round(3 * getResources().getDisplayMetrics().density), ContextCompat.getColor(getContext(), R.color.cellSelected));
        // The frame is layered over the row colour so both show.
        setBackground(row == null ? frame : new LayerDrawable(new Drawable[] {row, frame}));
    }
}
