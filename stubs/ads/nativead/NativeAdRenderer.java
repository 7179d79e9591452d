// Plain stand-in for the ad SDK's internals (serving no ad): renders a native ad's media into its host.
package ads.nativead;

import adtypes.MediaContent;

public class NativeAdRenderer {
    public Host host;

    /** The view that shows the media. */
    public interface Host {
        void setMediaContent(MediaContent content);
    }
}
