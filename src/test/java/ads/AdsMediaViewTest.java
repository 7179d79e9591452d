/*
 * Robolectric tests of MediaView's scale-type and media-content forwarding. The ad helper wraps a
 * NativeAdImpl in a ValueHolder, and its delegate either records what it receives or throws
 * RemoteException. The tests check that a scale type set before the ad is replayed when the ad
 * arrives, that null is stored but not sent, that a failed send is logged while the value is kept,
 * and that media content reaches the renderer's host.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ads.nativead.MediaView;
import ads.nativead.NativeAdImpl;
import ads.nativead.NativeAdRenderer;
import adtypes.MediaContent;
import holder.ValueHolder;
import wrap.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdsMediaViewTest {
    /**
     * JUnit makes a new test instance per test, so this list and the view start fresh each time.
     */
    private final List<Object> forwarded = new ArrayList<>();
    private final MediaView view = new MediaView(RuntimeEnvironment.getApplication());

    /**
     * With failing true, every call to the delegate throws RemoteException instead of recording
     * its argument.
     */
    private ValueHolder ad(boolean failing) {
        NativeAdImpl impl = new NativeAdImpl();
        impl.delegate = w -> {
            if (failing) {
                throw new RemoteException("gone");
            }
            forwarded.add(w);
        };
        ValueHolder holder = new ValueHolder();
        holder.value = impl;
        return holder;
    }

    @Test
    public void scaleTypeSetBeforeTheAdIsReplayedToItsDelegate() {
        view.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        assertTrue(forwarded.isEmpty());
        view.applyNativeAd(ad(false));
        assertEquals(1, forwarded.size());
        assertTrue(forwarded.get(0) instanceof ObjectWrapper);
    }

    @Test
    public void nullScaleTypeIsRecordedButNotForwarded() {
        view.applyNativeAd(ad(false));
        view.setImageScaleType(null);
        assertTrue(view.hasScaleType);
        assertNull(view.scaleType);
        assertTrue(forwarded.isEmpty());
    }

    @Test
    public void remoteExceptionIsLoggedAndTheValueStays() {
        view.applyNativeAd(ad(true));
        view.setImageScaleType(ImageView.ScaleType.FIT_XY);
        assertSame(ImageView.ScaleType.FIT_XY, view.scaleType);
        assertEquals("Unable to call setMediaViewImageScaleType on delegate",
                ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void mediaContentReachesTheRenderersHost() {
        List<MediaContent> shown = new ArrayList<>();
        view.renderer = new NativeAdRenderer();
        view.renderer.host = shown::add;
        MediaContent content = new MediaContent() { };
        view.setMediaContent(content);
        assertEquals(List.of(content), shown);
    }
}
