// Stand-in for the ad network's banner, which is not rebuilt here: it puts no ad in the layout.
package pelleren.prankchat.Adclass;

import android.app.Activity;
import android.widget.LinearLayout;

public class BannerAds {

    public BannerAds(Activity activity, LinearLayout layout) {
    }
}
