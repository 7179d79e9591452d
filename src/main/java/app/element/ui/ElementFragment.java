package app.element.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.algosoftware.calculators.R;
import com.caverock.androidsvg.SVGImageView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;

import databinding.FragmentElementBinding;
import app.data.DbManager;
import app.capacitor.BandCalculator;
import app.capacitor.CapFilm;
import app.capacitor.FilmCapColor;
import app.capacitor.TantalumCapColor;
import app.capacitor.CeramicCapacitorCalculator;
import app.capacitor.IndColorCalculator;
import app.capacitor.ResistorColorCode;
import app.capacitor.SmdInductorCalculator;
import app.capacitor.SmdResistorCalculator;
import app.capacitor.TantalSmdCalculator;
import app.util.ContextResources;
import model.Group;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import kotlin.jvm.internal.Intrinsics;
import widgets.BandLabelView;
import widgets.CellView;
import widgets.HeaderView;

/**
 * Screen for one component calculator, picked by the "argItemId" argument. It shows range tabs
 * when there is more than one range, a table with one column per band and one selectable cell per
 * row, the computed value text and an SVG drawing. Cell clicks come back through onCellSelected.
 */
public final class ElementFragment extends Fragment implements CellView.OnCellClickListener {
    public static final int DEFAULT_POSITION = 0;
    public FragmentElementBinding binding;
    public final ArrayList<CellView> cells;
    public Context context;
    public BandCalculator element;
    public String elementType;
    public String language;

    public ElementFragment() {
        ArrayList<Group> arrayList = DbManager.groups;
        // Starts empty. An empty or unknown type later falls back to the resistor colour code
        // calculator.
        this.elementType = "";
        // The language the current element was built for. H compares it with
        // DbManager.languageCode to decide whether to rebuild.
        this.language = DbManager.languageCode;
        this.cells = new ArrayList<>();
    }

    /**
     * Inflates the layout, binds the six required views, reads the element type, and builds the
     * element and its cells. It then adds one tab per range. Throws NullPointerException naming
     * the first required view that is missing.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_element, viewGroup, false);
        // i always holds the id being looked up, so the exception at the end names the view that
        // was not found.
        int i = R.id.bandTable;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bandTable);
        if (linearLayout != null) {
            i = R.id.elementImage;
            SVGImageView svgImageView = (SVGImageView) ViewBindings.findChildViewById(inflate, R.id.elementImage);
            if (svgImageView != null) {
                i = R.id.resultLayout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.resultLayout);
                if (linearLayout2 != null) {
                    i = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                    if (tabLayout != null) {
                        i = R.id.valueBottomTextView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.valueBottomTextView);
                        if (textView != null) {
                            i = R.id.valueTopTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.valueTopTextView);
                            if (textView2 != null) {
                                this.binding = new FragmentElementBinding((LinearLayout) inflate, linearLayout, svgImageView, tabLayout, textView, textView2);
                                BaseBundle bundle2 = getArguments();
                                String str = null;
                                if (bundle2 != null) {
                                    str = bundle2.getString("argItemId");
                                }
                                // A missing bundle and a missing "argItemId" both leave the type
                                // empty rather than null.
                                if (str == null) {
                                    str = "";
                                }
                                this.elementType = str;
                                // binding must be assigned first, because initElement ends in
                                // buildCells and both throw when binding is null.
                                initElement();
                                FragmentElementBinding fragmentElementBinding = this.binding;
                                if (fragmentElementBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                fragmentElementBinding.tabLayout.removeAllTabs();
                                BandCalculator bandCalculator = this.element;
                                if (bandCalculator == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("element");
                                    throw null;
                                } else if (bandCalculator.ranges.length > 1) {
                                    int length = bandCalculator.ranges.length;
                                    int i2 = 0;
                                    while (i2 < length) {
                                        Context context2 = this.context;
                                        if (context2 != null) {
                                            BandCalculator bandCalculator3 = this.element;
                                            if (bandCalculator3 != null) {
                                                // Titles come from the localized context, so they
                                                // follow DbManager.languageCode.
                                                CharSequence text = context2.getText(bandCalculator3.ranges[i2].nameRes);
                                                Intrinsics.checkNotNullExpressionValue(text, "currContext.getText(element.ranges[i].name)");
                                                FragmentElementBinding fragmentElementBinding2 = this.binding;
                                                if (fragmentElementBinding2 != null) {
                                                    TabLayout.Tab tab = fragmentElementBinding2.tabLayout.newTab();
                                                    // The title also becomes the view's content
                                                    // description while the tab has none.
                                                    tab.setText(text);
                                                    FragmentElementBinding fragmentElementBinding3 = this.binding;
                                                    if (fragmentElementBinding3 != null) {
                                                        // The tab is appended, and the first tab added to
                                                        // an empty strip is selected, the same as the tab
                                                        // of selectedRange below.
                                                        fragmentElementBinding3.tabLayout.addTab(tab);
                                                        BandCalculator bandCalculator4 = this.element;
                                                        if (bandCalculator4 != null) {
                                                            // Fetches the tab back by index i2, so the tab
                                                            // matching the element's selectedRange is selected.
                                                            if (i2 == bandCalculator4.selectedRange) {
                                                                FragmentElementBinding fragmentElementBinding4 = this.binding;
                                                                if (fragmentElementBinding4 != null) {
                                                                    TabLayout.Tab selectedTab = fragmentElementBinding4.tabLayout.getTabAt(i2);
                                                                    if (selectedTab != null) {
                                                                        selectedTab.select();
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                            FragmentElementBinding fragmentElementBinding5 = this.binding;
                                                            if (fragmentElementBinding5 != null) {
                                                                TabSelectListener tabSelectListener = new TabSelectListener(this);
                                                                fragmentElementBinding5.tabLayout.addOnTabSelectedListener(tabSelectListener);
                                                                i2++;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("element");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("element");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("currContext");
                                            throw null;
                                        }
                                    }
                                } else {
                                    FragmentElementBinding fragmentElementBinding6 = this.binding;
                                    if (fragmentElementBinding6 != null) {
                                        // 8 is View.GONE, so the hidden strip takes no space.
                                        fragmentElementBinding6.tabLayout.setVisibility(8);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                FragmentElementBinding fragmentElementBinding7 = this.binding;
                                if (fragmentElementBinding7 != null) {
                                    LinearLayout linearLayout3 = fragmentElementBinding7.root;
                                    Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.root");
                                    return linearLayout3;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view lookup returned null. i still holds that view's id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = this.language;
        ArrayList<Group> arrayList = DbManager.groups;
        // Rebuilding creates a new calculator, so band selections are reset on a language change.
        // With the same language they are kept.
        if (!Intrinsics.areEqual(str, DbManager.languageCode)) {
            initElement();
            this.language = DbManager.languageCode;
        }
    }

    /**
     * Rebuilds the band table from scratch. It first adds an optional label column (a header plus
     * one label per row), then one column per band holding a label and rowCount cells. It ends
     * with updateHeader so the value text and image match the selections.
     */
    public final void buildCells() {
        // -1 is MATCH_PARENT, and weight 1 shares the width equally. With a label column and 4
        // bands, each of the 5 columns gets a fifth.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        FragmentElementBinding fragmentElementBinding = this.binding;
        if (fragmentElementBinding != null) {
            fragmentElementBinding.bandTable.removeAllViews();
            // onCellSelected searches this list, so it must hold only the cells currently shown.
            this.cells.clear();
            BandCalculator bandCalculator = this.element;
            if (bandCalculator != null) {
                if (bandCalculator.hasHeader) {
                    Context hostContext = getContext();
                    LinearLayout linearLayout2 = new LinearLayout(hostContext);
                    linearLayout2.setOrientation(1);
                    linearLayout2.setLayoutParams(layoutParams);
                    Context context2 = this.context;
                    if (context2 != null) {
                        linearLayout2.addView(new HeaderView(context2));
                        BandCalculator bandCalculator2 = this.element;
                        if (bandCalculator2 != null) {
                            int i = bandCalculator2.rowCount;
                            for (int i2 = 0; i2 < i; i2++) {
                                Context context3 = this.context;
                                if (context3 != null) {
                                    BandCalculator bandCalculator3 = this.element;
                                    if (bandCalculator3 != null) {
                                        // getColors() must have at least rowCount entries, one per
                                        // row.
                                        int i3 = bandCalculator3.getColors()[i2];
                                        BandCalculator bandCalculator4 = this.element;
                                        if (bandCalculator4 != null) {
                                            // The flag is true for more than 4 bands, and every
                                            // label in the table gets the same value.
                                            linearLayout2.addView(new BandLabelView(context3, i3, Boolean.valueOf(bandCalculator4.bands.length > 4)));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("element");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("element");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("currContext");
                                    throw null;
                                }
                            }
                            FragmentElementBinding fragmentElementBinding2 = this.binding;
                            if (fragmentElementBinding2 != null) {
                                fragmentElementBinding2.bandTable.addView(linearLayout2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("element");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("currContext");
                        throw null;
                    }
                }
                BandCalculator bandCalculator5 = this.element;
                if (bandCalculator5 != null) {
                    int length = bandCalculator5.bands.length;
                    int i4 = 0;
                    while (i4 < length) {
                        Context hostContext2 = getContext();
                        LinearLayout linearLayout3 = new LinearLayout(hostContext2);
                        linearLayout3.setOrientation(1);
                        linearLayout3.setLayoutParams(layoutParams);
                        Context context4 = this.context;
                        if (context4 != null) {
                            BandCalculator bandCalculator6 = this.element;
                            if (bandCalculator6 != null) {
                                int i5 = bandCalculator6.bands[i4].nameRes;
                                linearLayout3.addView(new BandLabelView(context4, i5, Boolean.valueOf(bandCalculator6.bands.length > 4)));
                                BandCalculator bandCalculator8 = this.element;
                                if (bandCalculator8 != null) {
                                    int i6 = bandCalculator8.rowCount;
                                    for (int i7 = 0; i7 < i6; i7++) {
                                        Context context5 = this.context;
                                        if (context5 != null) {
                                            BandCalculator bandCalculator9 = this.element;
                                            if (bandCalculator9 != null) {
                                                // Every row gets a cell so all columns line up, even
                                                // where the band has nothing for that row.
                                                CellView cellView = new CellView(context5, bandCalculator9, i4, i7);
                                                BandCalculator bandCalculator10 = this.element;
                                                if (bandCalculator10 != null) {
                                                    String[] labels = bandCalculator10.bands[i4].labels;
                                                    // Rows past the end of labels, or with a null label,
                                                    // get no click listener and no selection state.
                                                    // Example: 10 labels with rowCount 12 leaves rows 10
                                                    // and 11 inert.
                                                    if (i7 < labels.length && labels[i7] != null) {
                                                        cellView.setOnCellClickListener(this);
                                                        BandCalculator bandCalculator11 = this.element;
                                                        if (bandCalculator11 != null) {
                                                            // The highlighted cell mirrors bands[i4].selected,
                                                            // the same field onCellSelected writes.
                                                            cellView.setSelected(i7 == bandCalculator11.bands[i4].selected);
                                                            cellView.refresh();
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("element");
                                                            throw null;
                                                        }
                                                    }
                                                    linearLayout3.addView(cellView);
                                                    this.cells.add(cellView);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("element");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("element");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("currContext");
                                            throw null;
                                        }
                                    }
                                    FragmentElementBinding fragmentElementBinding3 = this.binding;
                                    if (fragmentElementBinding3 != null) {
                                        fragmentElementBinding3.bandTable.addView(linearLayout3);
                                        i4++;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("element");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("element");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currContext");
                            throw null;
                        }
                    }
                    // Called after the table is complete, so the computed value and drawing match
                    // the selections shown.
                    updateHeader();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("element");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("element");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows the element's computed value. The top text is always set, and the bottom text only
     * when compute returns one. The SVG image is then redrawn.
     */
    public final void updateHeader() {
        BandCalculator bandCalculator = this.element;
        if (bandCalculator != null) {
            BandCalculator.Result result = bandCalculator.compute();
            FragmentElementBinding fragmentElementBinding = this.binding;
            if (fragmentElementBinding != null) {
                fragmentElementBinding.valueTopTextView.setText(result.topText);
                String str = result.bottomText;
                // A null bottomText hides the second line with GONE (8) so it takes no space.
                // Otherwise the line is made VISIBLE (0) before its text is set.
                if (str != null) {
                    FragmentElementBinding fragmentElementBinding2 = this.binding;
                    if (fragmentElementBinding2 != null) {
                        fragmentElementBinding2.valueBottomTextView.setVisibility(0);
                        FragmentElementBinding fragmentElementBinding3 = this.binding;
                        if (fragmentElementBinding3 != null) {
                            fragmentElementBinding3.valueBottomTextView.setText(str);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    FragmentElementBinding fragmentElementBinding4 = this.binding;
                    if (fragmentElementBinding4 != null) {
                        fragmentElementBinding4.valueBottomTextView.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentElementBinding fragmentElementBinding5 = this.binding;
                if (fragmentElementBinding5 != null) {
                    BandCalculator bandCalculator2 = this.element;
                    if (bandCalculator2 != null) {
                        SVG buildImage;
                        try {
                            buildImage = bandCalculator2.buildImage();
                        } catch (SVGParseException e) {
                            throw new IllegalStateException(e);
                        }
                        fragmentElementBinding5.elementImage.setSVG(buildImage);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("element");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("element");
        throw null;
    }

    /**
     * Creates the calculator for elementType with strings localized to DbManager.languageCode. It
     * then relabels any existing tabs in place and rebuilds the cells. Any earlier calculator and
     * its selections are replaced.
     */
    public final void initElement() {
        Context localContext = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        this.context = localContext;
        String str = this.elementType;
        Intrinsics.checkNotNullParameter(str, "type");
        // Keys must match the "argItemId" values exactly. Any other value gets ResistorColorCode.
        BandCalculator bandCalculator = Intrinsics.areEqual(str, "ResColor") ? new ResistorColorCode(localContext) : Intrinsics.areEqual(str, "ResSmd") ? new SmdResistorCalculator(localContext) : Intrinsics.areEqual(str, "IndColor") ? new IndColorCalculator(localContext) : Intrinsics.areEqual(str, "IndSmd") ? new SmdInductorCalculator(localContext) : Intrinsics.areEqual(str, "CapCeramic") ? new CeramicCapacitorCalculator(localContext) : Intrinsics.areEqual(str, "CapFilmColor") ? new FilmCapColor(localContext) : Intrinsics.areEqual(str, "CapFilm") ? new CapFilm(localContext) : Intrinsics.areEqual(str, "CapTantalColor") ? new TantalumCapColor(localContext) : Intrinsics.areEqual(str, "CapTantalSmd") ? new TantalSmdCalculator(localContext) : new ResistorColorCode(localContext);
        this.element = bandCalculator;
        FragmentElementBinding fragmentElementBinding = this.binding;
        if (fragmentElementBinding != null) {
            // Existing tabs keep their position and only get new titles, so ranges must have at
            // least as many entries as there are tabs.
            int tabCount = fragmentElementBinding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                Context context2 = this.context;
                if (context2 != null) {
                    if (bandCalculator != null) {
                        CharSequence text = context2.getText(bandCalculator.ranges[i].nameRes);
                        Intrinsics.checkNotNullExpressionValue(text, "currContext.getText(element.ranges[i].name)");
                        FragmentElementBinding fragmentElementBinding2 = this.binding;
                        if (fragmentElementBinding2 != null) {
                            TabLayout.Tab tab = fragmentElementBinding2.tabLayout.getTabAt(i);
                            // A null tab at this index is skipped.
                            if (tab != null) {
                                tab.setText(text);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("element");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currContext");
                    throw null;
                }
            }
            // Needs binding, so this method can only run once the view has been created.
            buildCells();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Keeps one selection per column. Cells of column i in other rows are deselected, and the row
     * i2 cell is left as it is. Row i2 is then recorded as the band's choice before the value is
     * recomputed.
     */
    @Override
    public final void onCellSelected(int i, int i2) {
        ArrayList arrayList = new ArrayList();
        for (Object next : this.cells) {
            if (((CellView) next).getColumnIndex() == i) {
                arrayList.add(next);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CellView cellView = (CellView) it.next();
            if (cellView.getRowIndex() != i2) {
                cellView.setSelected(false);
                cellView.refresh();
            }
        }
        BandCalculator bandCalculator = this.element;
        if (bandCalculator != null) {
            // i is a band index and i2 a row index, the same column and row each CellView got in
            // buildCells.
            bandCalculator.bands[i].selected = i2;
            updateHeader();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("element");
        throw null;
    }
}
