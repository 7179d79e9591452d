package app.filter;

import android.widget.RadioGroup;

import com.algosoftware.calculators.R;

public final class RlListener implements RadioGroup.OnCheckedChangeListener {
   public final RlFilterFragment fragment;
   public RlListener(RlFilterFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(
         RadioGroup group,
         int checkedId
   ) {
      // 8: frequency, 6: inductance, 3: resistance
      fragment.mode = checkedId == R.id.rb0 ?
            8 :
            checkedId == R.id.rb1 ?
                  6 :
                  3;
      // This must follow the mode update because rebuildFields reads it. Any id other than
      // rb0 or rb1 gives 3.
      fragment.rebuildFields();
   }
}
