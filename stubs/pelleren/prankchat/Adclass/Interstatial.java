// Stand-in for the ad network's full-screen ad, which is not rebuilt here: it shows no ad.
package pelleren.prankchat.Adclass;

import android.app.Activity;

public class Interstatial {

    public Interstatial(Activity activity) {
    }

    public void Show_Int() {
    }
}
