/*
 * Holds a native ad's image scale type and media content and forwards each to whatever is
 * attached: the scale type goes to the attached ad's delegate, and the media content goes to the
 * renderer's host. A scale type set before any ad is attached is kept and replayed when
 * applyNativeAd runs, so the two calls may come in either order. A RemoteException from the
 * delegate is logged and swallowed rather than rethrown.
 */
package ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adtypes.MediaContent;
import holder.ValueHolder;
import wrap.ObjectWrapper;

import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.sa0;

public final class MediaView extends FrameLayout {
    public ValueHolder nativeAd;
    public NativeAdRenderer renderer;
    public MediaContent mediaContent;
    public boolean hasMediaContent;
    public ImageView.ScaleType scaleType;
    public boolean hasScaleType;

    public MediaView(final Context context) {
        super(context);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(final ImageView.ScaleType newScaleType) {
        // The flag is raised even for a null type, but only a non-null type is ever passed to the
        // delegate.
        hasScaleType = true;
        scaleType = newScaleType;
        if (nativeAd != null) {
            // nativeAd.value must be a NativeAdImpl, or this cast throws ClassCastException.
            final nu delegate = ((NativeAdImpl) nativeAd.value).delegate;
            if (delegate != null && newScaleType != null) {
                try {
                    delegate.w1(new ObjectWrapper<>(newScaleType));
                } catch (RemoteException e) {
                    sa0.e("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }
    }

    public void setMediaContent(MediaContent newMediaContent) {
        hasMediaContent = true;
        // The content is stored whether or not a renderer exists; with none attached, nothing is
        // forwarded.
        mediaContent = newMediaContent;
        if (this.renderer != null) {
            this.renderer.host.setMediaContent(newMediaContent);
        }
    }

    public final synchronized void applyNativeAd(final ValueHolder nativeAd) {
        this.nativeAd = nativeAd;
        if (hasScaleType) {
            final ImageView.ScaleType scaleType = this.scaleType;
            final nu delegate = ((NativeAdImpl) nativeAd.value).delegate;
            if (delegate != null && scaleType != null) {
                try {
                    delegate.w1(new ObjectWrapper<>(scaleType));
                } catch (RemoteException e) {
                    sa0.e("Unable to call setMediaViewImageScaleType on delegate", e);
                }
            }
        }
    }
}
