/*
 * Estimates battery runtime from the battery capacity and the current drawn, and shows it with
 * Units format code 11.
 */
package app.circuit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.algosoftware.calculators.R;
import app.util.Units;
import app.ui2.CalcFragment;

public final class BatteryRuntimeFragment extends CalcFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first and its returned view is discarded; the root of
        // getBinding() is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        ScrollView root = this.getBinding().root;
        return root;
    }

    @Override
    public final void initInputs() {
        String capacityLabel = this.getLocalContext().getString(R.string.batteryCapacity);
        addInputView(this, capacityLabel, 9, 0.0, null, 124);
        String currentLabel = this.getLocalContext().getString(R.string.current);
        addInputView(this, currentLabel, 4, 0.0, null, 92);
    }

    /**
     * For example, 2000 and 500 give 2000 * 0.7 / 500 = 2.8, and a zero current gives Infinity or
     * NaN.
     */
    @Override
    public final void resetCalculation() {
        // Runtime: 70 % of the capacity divided by the current.
        this.showResult(Units.format(11, this.getInputValue(0) * 0.7D / this.getInputValue(1)));
    }
}
