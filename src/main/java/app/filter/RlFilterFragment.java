/*
 * Solves the single-inductor RL relation f = R/(2πL) for frequency, inductance or resistance, as
 * chosen by the radio group. initInputs sets the starting mode, attaches RlListener and builds two
 * inputs; the listener then writes mode and calls rebuildFields. resetCalculation and
 * rebuildFields both switch on the ordinal of mode, so inputs 0 and 1 in each case are the two
 * fields that rebuildFields added for that case. RlFactory creates the fragment with a given
 * arguments Bundle.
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

public final class RlFilterFragment extends CalcFragment {

   @Override
   public void initInputs() {
      mode = 8;
      // Set the labels
      setRadioOption(0, R.string.frequency, true);
      setRadioOption(1, R.string.inductance, false);
      setRadioOption(2, R.string.resistance, false);
      var binding = this.getBinding();

      binding.radioGroup.setOnCheckedChangeListener(new RlListener(this));
      rebuildFields();
   }

   @Override
   public void resetCalculation() {
      var modeIndex = UnboxedEnum.ordinal(mode);

      StringBuilder msg = new StringBuilder();
      switch (modeIndex) {
         // Reads frequency and then resistance, and gives L = R/(2πf). R = 100 and f = 1591.5 give
         // about 0.01 H. A zero frequency gives Infinity, not an exception.
         case 5: {
            // solve for the inductance
            double frequency = getInputValue(0);
            msg.append("L<sub>1</sub> = ").append(Units.format(6, getInputValue(
                  1) / (frequency * 6.283185307179586)));
            break;
         }

         // Reads resistance and then inductance. R = 100 and L = 0.01 give about 1591.5 Hz. If
         // both inputs are zero the result is NaN.
         case 7:
            // solve for the cutoff frequency
            msg.append("f<sub>c</sub> = ").append(Units.format(8, getInputValue(
                  0) / (getInputValue(1) * 6.283185307179586)));
            break;

         // Reads frequency and then inductance, and returns the product R = 2πfL, so a zero input
         // gives 0.
         default: {
            // solve for the resistance
            double frequency = getInputValue(0);
            msg.append("R<sub>1</sub> = ").append(Units.format(3, getInputValue(1) *
                  6.283185307179586 * frequency));
         }
      }
      showResult(msg.toString());
   }

   public void rebuildFields() {
      int modeIndex;
      // Clears the fields first so that switching modes replaces the two fields rather than adding
      // to them.
      this.getBinding().contentLayout.removeAllViews();

      modeIndex = UnboxedEnum.ordinal(this.mode);

      switch (modeIndex) {
         case 5:
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.frequency), 8, 0.0, null, 124);
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.resistance), 3, 0.0, null, 92);
            break;

         case 7:
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.resistance), 3, 0.0, null, 124);
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.inductance), 6, 0.0, null, 92);
            break;

         default:
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.frequency), 8, 0.0, null, 124);
            CalcFragment.addInputView(this, getLocalContext().getString(R.string.inductance), 6, 0.0, null, 92);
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

   public static final class RlFactory {
      /**
       * Returns a new fragment whose arguments are the given bundle.
       */
      public static RlFilterFragment newInstance(Bundle bundle) {
         var fragment = new RlFilterFragment();
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
