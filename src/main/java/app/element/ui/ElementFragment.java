/*
 * Shows one band-coded component calculator as a tab strip of ranges, a grid of band columns with
 * selectable cells, and the computed value with an SVG picture. onCreateView binds the views,
 * reads the element type from the arguments and calls initElement. initElement makes a localized
 * context and a BandCalculator, then calls buildCells, which lays out the grid and calls
 * updateHeader. Cell clicks come back through onCellSelected, which records the band's selected
 * row. Tab clicks go through TabSelectListener, which sets the range and rebuilds the grid.
 * onResume rebuilds everything when DbManager.languageCode has changed.
 */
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
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import kotlin.jvm.internal.Intrinsics;
import widgets.BandLabelView;
import widgets.CellView;
import widgets.HeaderView;

/**
 * The fragment is itself the cell click listener, so every clickable cell made by buildCells
 * reports to onCellSelected.
 */
public final class ElementFragment extends Fragment implements CellView.OnCellClickListener {
    /**
     * Assigned in onCreateView. Methods that read it throw UninitializedPropertyAccessException
     * naming binding while it is still null, so none of them may run before the view exists.
     */
    public FragmentElementBinding binding;
    /**
     * Every CellView of the current grid, clickable or not, in band-major order. buildCells clears
     * and refills it, and onCellSelected filters it by column.
     */
    public final ArrayList<CellView> cells;
    /**
     * Context localized by initElement. Texts, labels, headers and cells are built with it, while
     * layout containers use the host getContext().
     */
    public Context context;
    /**
     * The current calculator. initElement replaces it with a new instance, so band selections and
     * range choices made on the old one are not carried over.
     */
    public BandCalculator element;
    /**
     * The argItemId argument, or empty when that is absent. initElement maps it to a calculator
     * class.
     */
    public String elementType;
    public String language;

    /**
     * elementType stays empty until onCreateView reads the arguments.
     */
    public ElementFragment() {
        this.elementType = "";
        // The language the current element was built for. onResume compares it with
        // DbManager.languageCode to decide whether to rebuild.
        this.language = DbManager.languageCode;
        this.cells = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, because the fragment framework adds the returned view to the
        // container itself.
        View rootView = layoutInflater.inflate(R.layout.fragment_element, viewGroup, false);
        // viewId always holds the id being looked up, so the exception at the end names the view that
        // was not found.
        int viewId = R.id.bandTable;
        // The required views are looked up in turn. The first missing one skips the rest and falls
        // through to the exception at the end.
        LinearLayout bandTable = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bandTable);
        if (bandTable != null) {
            viewId = R.id.elementImage;
            SVGImageView elementImage = (SVGImageView) ViewBindings.findChildViewById(rootView, R.id.elementImage);
            if (elementImage != null) {
                viewId = R.id.resultLayout;
                LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.resultLayout);
                if (resultLayout != null) {
                    viewId = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                    if (tabLayout != null) {
                        viewId = R.id.valueBottomTextView;
                        TextView valueBottomTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueBottomTextView);
                        if (valueBottomTextView != null) {
                            viewId = R.id.valueTopTextView;
                            TextView valueTopTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.valueTopTextView);
                            if (valueTopTextView != null) {
                                this.binding = new FragmentElementBinding((LinearLayout) rootView, bandTable, elementImage, tabLayout, valueBottomTextView, valueTopTextView);
                                // A missing argument bundle and a missing key both give an empty
                                // type. initElement turns that into ResistorColorCode, the same as
                                // "ResColor".
                                BaseBundle arguments = getArguments();
                                String itemId = null;
                                if (arguments != null) {
                                    itemId = arguments.getString("argItemId");
                                }
                                if (itemId == null) {
                                    itemId = "";
                                }
                                this.elementType = itemId;
                                // Runs only after binding is assigned, since initElement throws
                                // while binding is null. It also creates element, which the tab
                                // setup below reads.
                                initElement();
                                FragmentElementBinding binding = this.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Drops whatever tabs the layout had, the ones initElement just
                                // retitled among them, so from here the strip holds exactly one
                                // tab per range.
                                binding.tabLayout.removeAllTabs();
                                // This is the element initElement has just created.
                                BandCalculator element = this.element;
                                if (element == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("element");
                                    throw null;
                                } else if (element.ranges.length > 1) {
                                    int rangeCount = element.ranges.length;
                                    int range = 0;
                                    while (range < rangeCount) {
                                        Context localContext = this.context;
                                        if (localContext != null) {
                                            BandCalculator titleElement = this.element;
                                            if (titleElement != null) {
                                                // Titles come from the localized context, so they
                                                // follow DbManager.languageCode.
                                                CharSequence title = localContext.getText(titleElement.ranges[range].nameRes);
                                                Intrinsics.checkNotNullExpressionValue(title, "currContext.getText(element.ranges[i].name)");
                                                FragmentElementBinding newTabBinding = this.binding;
                                                if (newTabBinding != null) {
                                                    TabLayout.Tab tab = newTabBinding.tabLayout.newTab();
                                                    // The title also becomes the view's content
                                                    // description while the tab has none.
                                                    tab.setText(title);
                                                    FragmentElementBinding addTabBinding = this.binding;
                                                    if (addTabBinding != null) {
                                                        // The tab is appended, and the first tab added to
                                                        // an empty strip is selected, the same as the tab
                                                        // of selectedRange below.
                                                        addTabBinding.tabLayout.addTab(tab);
                                                        BandCalculator selectionElement = this.element;
                                                        if (selectionElement != null) {
                                                            // Fetches the tab back by its index, so the tab
                                                            // matching the element's selectedRange is selected.
                                                            if (range == selectionElement.selectedRange) {
                                                                FragmentElementBinding selectBinding = this.binding;
                                                                if (selectBinding != null) {
                                                                    TabLayout.Tab selectedTab = selectBinding.tabLayout.getTabAt(range);
                                                                    if (selectedTab != null) {
                                                                        selectedTab.select();
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                            FragmentElementBinding listenerBinding = this.binding;
                                                            if (listenerBinding != null) {
                                                                // Registered after the selection step of the same
                                                                // pass, so the automatic selection of tab 0 reaches
                                                                // no listener. A listener is added in every pass.
                                                                // With selectedRange 1, selecting tab 1 in the
                                                                // second pass reaches the listener added in the
                                                                // first pass, which calls setRange(1) and
                                                                // buildCells.
                                                                TabSelectListener tabSelectListener = new TabSelectListener(this);
                                                                listenerBinding.tabLayout.addOnTabSelectedListener(tabSelectListener);
                                                                range++;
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
                                    FragmentElementBinding hideBinding = this.binding;
                                    if (hideBinding != null) {
                                        // GONE, so the hidden strip takes no space.
                                        hideBinding.tabLayout.setVisibility(View.GONE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                                FragmentElementBinding rootBinding = this.binding;
                                if (rootBinding != null) {
                                    LinearLayout root = rootBinding.root;
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view lookup returned null. viewId still holds that view's id.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rebuilds when the language recorded for the element differs from DbManager.languageCode.
     * language is first set in the constructor, so a change between construction and view creation
     * still causes one rebuild here, even though onCreateView already built with the new code.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String builtLanguage = this.language;
        if (!Intrinsics.areEqual(builtLanguage, DbManager.languageCode)) {
            // initElement keeps the existing tabs and only retitles them before rebuilding the
            // grid.
            initElement();
            // Recorded only after initElement returns, so a rebuild that throws leaves the old
            // value and is tried again on the next resume.
            this.language = DbManager.languageCode;
        }
    }

    /**
     * Lays out an optional label column, then one column per band holding the band's label and
     * rowCount cells, and then refreshes the value through updateHeader. Needs binding, element
     * and context to be set.
     */
    public final void buildCells() {
        // Weight 1 shares the width equally. With a label column and 4 bands, each of the 5
        // columns gets a fifth.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        FragmentElementBinding binding = this.binding;
        if (binding != null) {
            // Emptying the table and the cell list first keeps repeated calls, after a tab or
            // language change, from stacking columns or leaving stale cells.
            binding.bandTable.removeAllViews();
            this.cells.clear();
            BandCalculator element = this.element;
            if (element != null) {
                // With hasHeader, a leading column holding a HeaderView and one color-name label
                // per row is added before the bands.
                if (element.hasHeader) {
                    // The container uses the host context. Only the views inside it use the
                    // localized one.
                    Context hostContext = getContext();
                    LinearLayout labelColumn = new LinearLayout(hostContext);
                    labelColumn.setOrientation(LinearLayout.VERTICAL);
                    labelColumn.setLayoutParams(layoutParams);
                    Context headerContext = this.context;
                    if (headerContext != null) {
                        labelColumn.addView(new HeaderView(headerContext));
                        BandCalculator rowsElement = this.element;
                        if (rowsElement != null) {
                            int rowCount = rowsElement.rowCount;
                            for (int row = 0; row < rowCount; row++) {
                                Context labelContext = this.context;
                                if (labelContext != null) {
                                    BandCalculator colorsElement = this.element;
                                    if (colorsElement != null) {
                                        // getColors() is indexed by row, so it must hold at least
                                        // rowCount entries.
                                        int colorNameRes = colorsElement.getColors()[row];
                                        BandCalculator bandsElement = this.element;
                                        if (bandsElement != null) {
                                            // The Boolean is true for an element with more than
                                            // four bands, for example five, and false for four or
                                            // fewer. Band labels get the same flag below.
                                            labelColumn.addView(new BandLabelView(labelContext, colorNameRes, Boolean.valueOf(bandsElement.bands.length > 4)));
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
                            FragmentElementBinding tableBinding = this.binding;
                            if (tableBinding != null) {
                                tableBinding.bandTable.addView(labelColumn);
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
                BandCalculator columnsElement = this.element;
                if (columnsElement != null) {
                    // One column per band, in band order, so a column's position after the label
                    // column equals its band index.
                    int bandCount = columnsElement.bands.length;
                    int band = 0;
                    while (band < bandCount) {
                        Context hostContext = getContext();
                        LinearLayout column = new LinearLayout(hostContext);
                        column.setOrientation(LinearLayout.VERTICAL);
                        column.setLayoutParams(layoutParams);
                        Context labelContext = this.context;
                        if (labelContext != null) {
                            BandCalculator bandElement = this.element;
                            if (bandElement != null) {
                                int bandNameRes = bandElement.bands[band].nameRes;
                                column.addView(new BandLabelView(labelContext, bandNameRes, Boolean.valueOf(bandElement.bands.length > 4)));
                                BandCalculator rowsElement = this.element;
                                if (rowsElement != null) {
                                    int rowCount = rowsElement.rowCount;
                                    for (int row = 0; row < rowCount; row++) {
                                        Context cellContext = this.context;
                                        if (cellContext != null) {
                                            BandCalculator cellElement = this.element;
                                            if (cellElement != null) {
                                                // Each cell holds its element, band and row.
                                                // onCellSelected later receives these band and row
                                                // values back.
                                                CellView cellView = new CellView(cellContext, cellElement, band, row);
                                                BandCalculator labelsElement = this.element;
                                                if (labelsElement != null) {
                                                    String[] labels = labelsElement.bands[band].labels;
                                                    // Only rows with a non-null label in this band
                                                    // become clickable and show a selection. Other rows
                                                    // still get a blank, unrefreshed cell, so every
                                                    // column holds rowCount cells and the rows line up.
                                                    // For example, a band with 10 labels in a 12-row
                                                    // table leaves rows 10 and 11 inert.
                                                    if (row < labels.length && labels[row] != null) {
                                                        cellView.setOnCellClickListener(this);
                                                        BandCalculator selectionElement = this.element;
                                                        if (selectionElement != null) {
                                                            // The highlighted cell mirrors bands[band].selected,
                                                            // the same field onCellSelected writes.
                                                            cellView.setSelected(row == selectionElement.bands[band].selected);
                                                            cellView.refresh();
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("element");
                                                            throw null;
                                                        }
                                                    }
                                                    column.addView(cellView);
                                                    // Inert cells are kept in the list too, so it ends
                                                    // with bandCount × rowCount entries.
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
                                    FragmentElementBinding tableBinding = this.binding;
                                    if (tableBinding != null) {
                                        tableBinding.bandTable.addView(column);
                                        band++;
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
                    // Runs after every column exists, so the value and picture match the
                    // selections the cells were just drawn with.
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
     * Shows the result of element.compute(): topText on the first line and bottomText on an
     * optional second line, then replaces the picture with the SVG from buildImage. It runs after
     * every grid rebuild and every cell selection.
     */
    public final void updateHeader() {
        BandCalculator element = this.element;
        if (element != null) {
            BandCalculator.Result result = element.compute();
            FragmentElementBinding binding = this.binding;
            if (binding != null) {
                binding.valueTopTextView.setText(result.topText);
                String bottomText = result.bottomText;
                // A null bottomText hides the second line with GONE so it takes no space.
                // Otherwise the line is made VISIBLE before its text is set.
                if (bottomText != null) {
                    FragmentElementBinding showBinding = this.binding;
                    if (showBinding != null) {
                        showBinding.valueBottomTextView.setVisibility(View.VISIBLE);
                        FragmentElementBinding textBinding = this.binding;
                        if (textBinding != null) {
                            textBinding.valueBottomTextView.setText(bottomText);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    FragmentElementBinding hideBinding = this.binding;
                    if (hideBinding != null) {
                        hideBinding.valueBottomTextView.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentElementBinding imageBinding = this.binding;
                if (imageBinding != null) {
                    BandCalculator imageElement = this.element;
                    if (imageElement != null) {
                        SVG image;
                        try {
                            // SVGParseException is a checked exception. It is rethrown as an
                            // unchecked IllegalStateException, so a picture that fails to parse
                            // ends the call before setSVG, after the text lines are already
                            // updated.
                            image = imageElement.buildImage();
                        } catch (SVGParseException e) {
                            throw new IllegalStateException(e);
                        }
                        imageBinding.elementImage.setSVG(image);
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
     * Makes a context for DbManager.languageCode and a fresh calculator for elementType, retitles
     * the existing tabs in that language, and rebuilds the grid. requireContext throws
     * IllegalStateException when the fragment is not attached, and binding must already be set.
     */
    public final void initElement() {
        Context localContext = ContextResources.localizedContext(requireContext(), DbManager.languageCode);
        // Stored before buildCells runs, since every label and cell is built with this context.
        this.context = localContext;
        String type = this.elementType;
        Intrinsics.checkNotNullParameter(type, "type");
        // Nine type strings map to calculators. Any other value, the empty default included, gets
        // ResistorColorCode. For example, "CapFilm" gives CapFilm, while an unknown string gives
        // the same calculator as "ResColor".
        BandCalculator element = Intrinsics.areEqual(type, "ResColor") ? new ResistorColorCode(localContext) : Intrinsics.areEqual(type, "ResSmd") ? new SmdResistorCalculator(localContext) : Intrinsics.areEqual(type, "IndColor") ? new IndColorCalculator(localContext) : Intrinsics.areEqual(type, "IndSmd") ? new SmdInductorCalculator(localContext) : Intrinsics.areEqual(type, "CapCeramic") ? new CeramicCapacitorCalculator(localContext) : Intrinsics.areEqual(type, "CapFilmColor") ? new FilmCapColor(localContext) : Intrinsics.areEqual(type, "CapFilm") ? new CapFilm(localContext) : Intrinsics.areEqual(type, "CapTantalColor") ? new TantalumCapColor(localContext) : Intrinsics.areEqual(type, "CapTantalSmd") ? new TantalSmdCalculator(localContext) : new ResistorColorCode(localContext);
        this.element = element;
        FragmentElementBinding binding = this.binding;
        if (binding != null) {
            // Tabs are not recreated here, only retitled by position, so element.ranges needs at
            // least as many entries as there are tabs.
            int tabCount = binding.tabLayout.getTabCount();
            for (int position = 0; position < tabCount; position++) {
                Context titleContext = this.context;
                if (titleContext != null) {
                    if (element != null) {
                        CharSequence title = titleContext.getText(element.ranges[position].nameRes);
                        Intrinsics.checkNotNullExpressionValue(title, "currContext.getText(element.ranges[i].name)");
                        FragmentElementBinding tabBinding = this.binding;
                        if (tabBinding != null) {
                            TabLayout.Tab tab = tabBinding.tabLayout.getTabAt(position);
                            if (tab != null) {
                                tab.setText(title);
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
            // Rebuilding the grid for the new element also refreshes the value text and the
            // picture.
            buildCells();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Keeps one selection per column. Cells of the column in other rows are deselected, and the row's
     * own cell is left as it is. The row is then recorded as the band's choice before the value is
     * recomputed.
     */
    @Override
    public final void onCellSelected(int column, int row) {
        // Collects this column's cells from the band-major cell list.
        ArrayList columnCells = new ArrayList();
        for (CellView cell : this.cells) {
            if (cell.getColumnIndex() == column) {
                columnCells.add(cell);
            }
        }
        Iterator columnIterator = columnCells.iterator();
        while (columnIterator.hasNext()) {
            CellView columnCell = (CellView) columnIterator.next();
            if (columnCell.getRowIndex() != row) {
                // Each deselected cell is refreshed on its own, and the rest of the grid is not
                // rebuilt.
                columnCell.setSelected(false);
                columnCell.refresh();
            }
        }
        BandCalculator element = this.element;
        if (element != null) {
            // column is a band index and row a row index, the same column and row each CellView got in
            // buildCells.
            element.bands[column].selected = row;
            // Only the value and the picture are recomputed, while the grid is kept.
            updateHeader();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("element");
        throw null;
    }
}
