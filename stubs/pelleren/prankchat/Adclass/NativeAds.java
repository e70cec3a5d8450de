// Stand-in for the ad network's native ad, which is not rebuilt here: it puts no ad in the layout.
package pelleren.prankchat.Adclass;

import android.app.Activity;
import android.widget.LinearLayout;

public class NativeAds {

    public NativeAds(Activity activity, LinearLayout layout) {
    }
}
