package widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** A name in the band table: a band's title above its column, or a colour's name beside its row. */
public final class BandLabelView extends AppCompatTextView {

    public BandLabelView(Context context, int textRes, Boolean small) {
        super(context);
        setText(context.getText(textRes));
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // More than four bands leave each column narrower, so the labels get smaller.
        setTextSize(small ? 11f : 14f);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight(context)));
    }

    /** The height of every row of the band table, so the columns line up. */
    static int rowHeight(Context context) {
        return Math.round(32 * context.getResources().getDisplayMetrics().density);
    }
}
