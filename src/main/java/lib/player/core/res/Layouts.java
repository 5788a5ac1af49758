package lib.player.core.res;

import com.yby.v12.venus.mobile.R;

/** The layout of the subtitle timing panel. */
public final class Layouts {
    public static final int set_up_subtitles_layout = R.layout.set_up_subtitles_layout;

    private Layouts() {
    }
}
