package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.algosoftware.calculators.R;

import k3.f0;
import l5.l_2;
import o5.c_2;
import styleable.MaterialStyleables;

/** This class is used to create radio buttons that support Material theming. */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Each row is one enabled/checked combination, and a negative id means that state must be
   * absent. So every button state matches exactly one row.
   */
  public static final int[][] STATE_LIST = new int[][] {
    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, // 0
    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked}, // 1
    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked}, // 2
    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked} // 3
  };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(z5.a_2.a(context, attrs, R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);

    // Read the context back from the view so the attributes below resolve against the context
    // given to the superclass, not the caller's.
    context = getContext();

    TypedArray a =
        l_2.d(
            context,
            attrs,
            MaterialStyleables.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Always use the given button tint list, if it's set
    if (a.hasValue(0)) {
      p0.c_2.a_2.c(this, c_2.a(context, a, 0));
    }

    // An absent attribute means false, so theme colors stay off unless XML or the setter turns
    // them on.
    useMaterialThemeColors = a.getBoolean(1, false);

    // Both values must be read before this line, because the array cannot be used after recycling.
    a.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This is skipped when p0.c_2.a_2.a(this) is non-null, so a tint from the XML attribute keeps
    // priority.
    if (useMaterialThemeColors && p0.c_2.a_2.a(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Whether to set a tint list using the Material theme colors. The default value is
   * {@code false}.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false sends null here, not the tint read in the constructor.
    p0.c_2.a_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  /** Returns a tint list using the Material theme colors */
  private ColorStateList getMaterialThemeColorsTintList() {
    // The list is built once, cached in tintList and reused on later calls.
    if (tintList == null) {
      int colorControlActivated = f0.b(this, R.attr.colorControlActivated);
      int colorOnSurface = f0.b(this, R.attr.colorOnSurface);
      int colorSurface = f0.b(this, R.attr.colorSurface);
      // colors[i] pairs with STATE_LIST[i]. Rows 2 and 3 use the same arguments, so a disabled
      // button looks the same checked or unchecked.
      int[] colors = new int[STATE_LIST.length];
      colors[0] = f0.d(1f, colorSurface, colorControlActivated);
      colors[1] = f0.d(0.54f, colorSurface, colorOnSurface);
      colors[2] = f0.d(0.38f, colorSurface, colorOnSurface);
      colors[3] = f0.d(0.38f, colorSurface, colorOnSurface);
      tintList = new ColorStateList(STATE_LIST, colors);
    }
    return tintList;
  }
}
