/*
 * Declares the abstract accessors a native ad's content must supply: headline and body text, a
 * wrapped image and an icon.
 */
package ads.nativead;

import adtypes.AdIcon;
import wrap.IObjectWrapper;

public abstract class NativeAdContent {
    public abstract static class Image {
    }
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract IObjectWrapper getImage();
    public abstract AdIcon getIcon();
    public interface Callback {
    }
    public abstract static class AdChoicesInfo {
    }
}
