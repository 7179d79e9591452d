package binding;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_web_content: a WebView in a frame. */
public final class WebViewBinding implements ViewBinding {

    public final FrameLayout root;
    public final WebView webView;

    public WebViewBinding(FrameLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
