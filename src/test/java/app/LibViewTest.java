/*
 * Robolectric tests for three view-layer helpers, run in an AppTheme context so theme attributes
 * resolve. A commit helper turns input-method content into a ContentInfoCompat and delivers it to
 * the view's receive-content listener, reporting whether the view consumed it. A Material radio
 * button takes its button tint from theme colours unless a buttonTint attribute is given. A
 * factory builds a Handler on a given Looper that sends its messages as asynchronous.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.algosoftware.calculators.R;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ixvenix.ContentCommitHelper;
import app.material.MaterialRadioButton;
import app.util.thread.MainThreadHandler;

@RunWith(RobolectricTestRunner.class)
public class LibViewTest {
    /**
     * MaterialColors.getColor and the radio button's theme colours look up attributes such as
     * colorControlActivated through this AppTheme wrapper.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void committedContentReachesViewAsReceivedContent() {
        View view = new View(context);
        // A one-element array lets the lambda store the last payload it received.
        ContentInfoCompat[] received = new ContentInfoCompat[1];
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (v, payload) -> {
            received[0] = payload;
            // Under the receive-content contract, returning null means consumed and returning the
            // payload means left unconsumed. Only image/png is consumed here, so the png commit
            // reports true and the gif commit reports false.
            return "image/png".equals(payload.getClip().getDescription().getMimeType(0)) ? null : payload;
        });
        Uri content = Uri.parse("content://x/1");
        Uri link = Uri.parse("https://x/1");
        Bundle opts = new Bundle();
        opts.putString("k", "v");
        ContentCommitHelper helper = new ContentCommitHelper(view);

        // Flags 0 means no permission flag. The listener should still get the content URI as clip
        // item 0, the link URI, the input-method source and the caller's extras.
        assertTrue(helper.onCommitContent(new InputContentInfoCompat(content,
                new ClipDescription("img", new String[] {"image/png"}), link), 0, opts));
        assertEquals(content, received[0].getClip().getItemAt(0).getUri());
        assertEquals(link, received[0].getLinkUri());
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, received[0].getSource());
        assertEquals("v", received[0].getExtras().getString("k"));

        // With the permission flag the content info is added to a copy of the caller's extras;
        // content the view leaves unconsumed reports failure.
        assertFalse(helper.onCommitContent(new InputContentInfoCompat(content,
                new ClipDescription("img", new String[] {"image/gif"}), null), 1, opts));
        // received[0] is now the gif payload, since the listener stores every payload before
        // deciding.
        assertNotNull(received[0].getExtras().get("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(opts.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
    }

    @Test
    public void radioButtonTakesThemeColorsUnlessTintIsGiven() {
        // The flag is true and no buttonTint is set, so the tint should come from the theme.
        MaterialRadioButton themed = new MaterialRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // The button is never attached to a window here, so calling onAttachedToWindow directly is
        // what applies the theme tint before it is read.
        themed.onAttachedToWindow();
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(themed);
        int activated = MaterialColors.getColor(themed, R.attr.colorControlActivated);
        // The first entry of STATE_LIST maps to the theme's colorControlActivated, and entries 2
        // and 3 resolve to the same colour.
        assertEquals(activated, tint.getColorForState(MaterialRadioButton.STATE_LIST[0], 0));
        assertEquals(tint.getColorForState(MaterialRadioButton.STATE_LIST[2], 0),
                tint.getColorForState(MaterialRadioButton.STATE_LIST[3], 0));
        themed.setUseMaterialThemeColors(false);
        // Turning the flag off removes the tint list entirely rather than swapping in another one.
        assertNull(CompoundButtonCompat.getButtonTintList(themed));

        MaterialRadioButton tinted = new MaterialRadioButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "#ff00ff00").build());
        tinted.onAttachedToWindow();
        // An explicit buttonTint wins even with the flag true, so the default colour stays
        // 0xff00ff00.
        assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(tinted).getDefaultColor());
    }

    @Test
    public void mainHandlerIsAsyncOnTheGivenLooper() {
        Handler handler = MainThreadHandler.createMainHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler, () -> { });
        handler.sendMessage(message);
        // The message was obtained without any async flag, so isAsynchronous after sendMessage
        // shows that the handler itself marks what it sends.
        assertTrue(message.isAsynchronous());
    }
}
