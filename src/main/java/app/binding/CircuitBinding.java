/*
 * Holds the nine views of the logic-gate layout, root first, as final fields set once. It finds no
 * views itself, so the caller must look each one up and pass it in.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of layout/fragment_logic.xml, as CircuitFragment looks them up. */
public final class CircuitBinding {
    public final LinearLayout root;
    public final ImageView elementImage;
    public final TextView inputATextView;
    public final TextView inputBTextView;
    /**
     * CircuitClickHandler with kind 1 toggles this label and then has the fragment recompute the
     * output.
     */
    public final TextView inputCTextView;
    public final TextView interDescTextView;
    public final TextView interHeaderTextView;
    public final TextView outputTextView;
    public final WebView webView;

    /**
     * Seven parameters share the TextView type, so passing two of them in the wrong order still
     * compiles but binds the wrong views; the order must match the field order.
     */
    public CircuitBinding(LinearLayout root, ImageView elementImage, TextView inputATextView, TextView inputBTextView,
                          TextView inputCTextView, TextView interDescTextView, TextView interHeaderTextView,
                          TextView outputTextView, WebView webView) {
        this.root = root;
        this.elementImage = elementImage;
        this.inputATextView = inputATextView;
        this.inputBTextView = inputBTextView;
        this.inputCTextView = inputCTextView;
        this.interDescTextView = interDescTextView;
        this.interHeaderTextView = interHeaderTextView;
        this.outputTextView = outputTextView;
        this.webView = webView;
    }
}
