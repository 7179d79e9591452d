/*
 * Makes the bold, centred title that stands over the band table's colour-name column. It uses
 * BandLabelView's row height so it lines up with the rows beside it.
 */
package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.algosoftware.calculators.R;

/** The title atop the band table's colour-name column. */
public final class HeaderView extends AppCompatTextView {

    public HeaderView(Context context) {
        super(context);
        setText(context.getText(R.string.color));
        setGravity(Gravity.CENTER);
        setTypeface(getTypeface(), Typeface.BOLD);
        // Full width and the shared row height keep this title the same height as every table row.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BandLabelView.rowHeight(context)));
    }
}
