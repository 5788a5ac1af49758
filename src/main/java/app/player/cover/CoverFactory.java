/*
 * Builds sets of player covers. A shared, lazily created instance hands out a new ReceiverGroup on
 * each call, holding a gesture cover and an error cover under fixed keys.
 */
package app.player.cover;

import android.content.Context;

import com.calvemex.android.player.cover.ErrorCover;
import com.calvemex.android.player.cover.GestureCover;

import app.core.cover.StateHub;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class CoverFactory {

    public static CoverFactory instance;

    /**
     * The instance is checked once outside and once inside the class lock, so concurrent first
     * calls still create a single instance.
     */
    public static CoverFactory get() {
        if (instance == null) {
            synchronized (CoverFactory.class) {
                if (instance == null) {
                    instance = new CoverFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建默认的Cover集合
     */
    public ReceiverGroup createDefaultCovers(Context context) {
        return createCovers(context, null);
    }

    /**
     * Each call builds a ReceiverGroup of a GestureCover and an ErrorCover. A null parent gives the
     * default set.
     */
    public ReceiverGroup createCovers(Context context, StateHub parent) {
        ReceiverGroup coverManager = new ReceiverGroup(parent);
        // The string keys name each cover within the group, and the gesture cover is added before
        // the error cover.
        coverManager.addReceiver("gesture_cover",new GestureCover(context));
        coverManager.addReceiver("error_cover",new ErrorCover(context));
        return coverManager;
    }
}
