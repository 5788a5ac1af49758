package lib.player.core.res;

import com.yby.v12.venus.mobile.R;

/** The ids of the subtitle timing panel. */
public final class Ids {
    public static final int iv_subbtil_time_up = R.id.iv_subbtil_time_up;
    public static final int iv_subbtil_time_down = R.id.iv_subbtil_time_down;
    public static final int iv_subbtil_time_left_1 = R.id.iv_subbtil_time_left_1;
    public static final int iv_subbtil_time_left_2 = R.id.iv_subbtil_time_left_2;
    public static final int iv_subbtil_time_left_3 = R.id.iv_subbtil_time_left_3;
    public static final int iv_subbtil_time_right_1 = R.id.iv_subbtil_time_right_1;
    public static final int iv_subbtil_time_right_2 = R.id.iv_subbtil_time_right_2;
    public static final int iv_subbtil_time_right_3 = R.id.iv_subbtil_time_right_3;
    public static final int tv_subbtil_time = R.id.tv_subbtil_time;

    private Ids() {
    }
}
