/*
 * A radio button that applies a Material theme overlay to its context, reads its tint attributes
 * and can tint itself from theme colors. The constructor applies any explicit buttonTint and
 * stores useMaterialThemeColors. onAttachedToWindow turns on theme colors only when that flag is
 * set and no tint is already in place. getMaterialThemeColorsTintList builds the tint once from
 * STATE_LIST and caches it in tintList for later calls.
 */
package app.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.algosoftware.calculators.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** This class is used to create radio buttons that support Material theming. */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * ColorStateList takes the first row that matches, and a negative attribute means that state
   * must be absent. Each enabled/checked combination therefore hits exactly one row, and the row
   * indices line up with the colors array built below.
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
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);

    // Re-reads the context so that attributes resolve against the overlay-wrapped context passed
    // to super, not the caller's.
    context = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Always use the given button tint list, if it's set
    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this,
          MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // Recycled after the last read, so the TypedArray must not be used afterwards.
    attributes.recycle();
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // This is skipped when getButtonTintList(this) is non-null, so a tint from the XML attribute keeps
    // priority.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Whether to set a tint list using the Material theme colors. The default value is
   * {@code false}.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing null removes the tint rather than restoring the XML value.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  /** Returns a tint list using the Material theme colors */
  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on first use only, so later theme changes do not refresh the cached list.
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int[] colors = new int[STATE_LIST.length];
      // Checked and enabled uses the activated color at full opacity over the surface. Unchecked
      // and enabled uses on-surface at 54%, and both disabled states use 38%.
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      tintList = new ColorStateList(STATE_LIST, colors);
    }
    return tintList;
  }
}
