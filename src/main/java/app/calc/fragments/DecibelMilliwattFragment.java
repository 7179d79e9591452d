/*
 * Calculator screen that converts a power level in dBm to watts with P = 10^((dBm − 30)/10) and
 * presents itself inside a ScrollView.
 */
package app.calc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;

public final class DecibelMilliwattFragment extends CalcFragment {
    @Override
    public final void initInputs() {
        String label = getLocalContext().getString(R.string.decibelMW);
        addInputView(this, label, 20, 0.0d, null, 92);
    }

    @Override
    public final void resetCalculation() {
        // For example, 0 dBm gives 0.001 and 30 dBm gives 1.
        showResult("P = " + Units.format(7, Math.pow(10.0d, (getInputValue(0) - 30) / 10.0d)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The superclass's return value is discarded, and the binding's ScrollView root is
        // returned instead.
        super.onCreateView(inflater, group, bundle);
        ScrollView root = getBinding().root;
        return root;
    }
}
