/*
 * Solves the single-stage RC relation f = 1/(2πRC) for frequency, capacitance or resistance, as
 * picked by the radio group. initInputs sets the starting mode, attaches SingleRcListener and
 * builds two inputs; the listener then writes mode and rebuilds them. resetCalculation and
 * rebuildFields switch on the same ordinal, so inputs 0 and 1 in each case are the fields added
 * for that case. SingleRcFactory creates the fragment with a given arguments Bundle.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.algosoftware.calculators.R;
import app.util.Units;

import app.ui2.CalcFragment;
import app.util.UnboxedEnum;

public final class SingleRcFragment extends CalcFragment {

   @Override
   public void initInputs() {
      mode = 8;
      // Set the labels
      setRadioOption(0, R.string.frequency, true);
      setRadioOption(1, R.string.capacitance, false);
      setRadioOption(2, R.string.resistance, false);
      var binding = this.getBinding();

      binding.radioGroup.setOnCheckedChangeListener(new SingleRcListener(this));
      rebuildFields();
   }

   @Override
   public void resetCalculation() {
      var modeIndex = UnboxedEnum.ordinal(mode);

      StringBuilder msg = new StringBuilder();
      switch (modeIndex) {
         // Reads frequency and then resistance. f = 159.15 and R = 1000 give about 1 µF. A zero
         // input makes the double division return Infinity.
         case 4: {
            // solve for the capacitance
            double frequency = getInputValue(0);
            msg.append("C<sub>1</sub> = ").append(Units.format(5, 1 /
                  (getInputValue(1) * 6.283185307179586 * frequency)));
            break;
         }

         // Reads resistance and then capacitance. R = 10000 and C = 1e-8 give about 1591.5 Hz.
         case 7:
            // solve for the cutoff frequency
            msg.append("f<sub>c</sub> = ").append(Units.format(8, 1 /
                  (getInputValue(0) * 6.283185307179586 * getInputValue(1))));
            break;

         // Reads frequency and then capacitance, and uses the same reciprocal form to solve for R.
         default: {
            // solve for the resistance
            double frequency = getInputValue(0);
            msg.append("R<sub>1</sub> = ").append(Units.format(3, 1 /
                  (getInputValue(1) * 6.283185307179586 * frequency)));
         }
      }
      showResult(msg.toString());
   }

   public void rebuildFields() {
      int modeIndex;
      // Clears the fields first so that only the current mode's two inputs remain.
      this.getBinding().contentLayout.removeAllViews();

      modeIndex = UnboxedEnum.ordinal(this.mode);

      // The cases are listed in a different order than in resetCalculation, which has no effect on
      // which case runs.
      switch (modeIndex) {
         case 7:
            CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0, null, 92);
            break;

         case 4:
            CalcFragment.addInputView(this, "f<sub>c</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "R<sub>1</sub>", 3, 0.0, null, 92);
            break;

         default:
            CalcFragment.addInputView(this, "f<sub>c</sub>", 8, 0.0, null, 124);
            CalcFragment.addInputView(this, "C<sub>1</sub>", 5, 0.0, null, 92);
      }
   }

   @Override
   public final View onCreateView(
         LayoutInflater inflater,
         ViewGroup container,
         Bundle savedInstanceState
   ) {
      super.onCreateView(inflater, container, savedInstanceState);
      return getBinding().root;
   }

   public static final class SingleRcFactory {
      public static SingleRcFragment newInstance(Bundle bundle) {
         var fragment = new SingleRcFragment();
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
