/*
 * Robolectric tests that open each logic-gate screen through openItem and drive it by clicking its
 * input views. They check the output text and which drawable the gate image was loaded from.
 * Two-input gates are walked through all four input pairs. The NOT gate uses its own single input
 * view, and input A is hidden.
 */
package app.circuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.algosoftware.calculators.R;

import org.junit.Test;

import static com.algosoftware.calculators.ui.activities.StartMainActivityTest.openItem;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogicGateTest {

    private static CircuitFragment show(String gate) {
        return openItem(gate);
    }

    private static String out(View root) {
        return ((TextView) root.findViewById(R.id.outputTextView)).getText().toString();
    }

    private static int image(View root) {
        // getCreatedFromResId from the drawable's shadow gives the resource it was loaded from, so
        // gates are compared by resource id, not by pixels.
        return shadowOf(((ImageView) root.findViewById(R.id.elementImage)).getDrawable()).getCreatedFromResId();
    }

    /** Outputs at (A,B) = (0,1) as the screen starts, then (0,0), (1,0) and (1,1), reached by tapping B, A, B. */
    @Test
    public void twoInputGatesFollowTheirTruthTables() {
        // Each row holds a gate name, the four outputs in tap order and the drawable. For XOR,
        // "1010" reads (0,1)→1, (0,0)→0, (1,0)→1 and (1,1)→0.
        Object[][] table = {{"AND", "0001", R.drawable.log_and}, {"OR", "1011", R.drawable.log_or},
                {"NAND", "1110", R.drawable.log_nand}, {"NOR", "0100", R.drawable.log_nor},
                {"XOR", "1010", R.drawable.log_xor}, {"XNOR", "0101", R.drawable.log_xnor}};
        for (Object[] row : table) {
            View root = show((String) row[0]).requireView();
            // The output is recorded once before any tap, which gives the first of the four
            // characters.
            StringBuilder seen = new StringBuilder(out(root));
            for (int id : new int[]{R.id.inputBTextView, R.id.inputATextView, R.id.inputBTextView}) {
                root.findViewById(id).performClick();
                seen.append(out(root));
            }
            // The gate name is the assertion message, so a failure names the row that broke.
            assertEquals((String) row[0], row[1], seen.toString());
            assertEquals((String) row[0], row[2], image(root));
        }
    }

    @Test
    public void notGateInvertsItsSingleInput() {
        CircuitFragment fragment = show("NOT");
        View root = fragment.requireView();
        TextView c = root.findViewById(R.id.inputCTextView);
        assertEquals(View.VISIBLE, c.getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.inputATextView).getVisibility());
        // C starts at 0 with output 1, and one click flips both.
        assertEquals("0", c.getText().toString());
        assertEquals("1", out(root));
        c.performClick();
        assertEquals("1", c.getText().toString());
        assertEquals("0", out(root));
        assertEquals("Interactive circuit", ((TextView) root.findViewById(R.id.interHeaderTextView)).getText().toString());
        assertEquals(R.drawable.log_not, image(root));
    }
}
