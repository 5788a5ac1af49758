/*
 * Gson type token for AiMode; subclassing TypeToken captures the type so getType() returns AiMode.
 */
package app.index.callback;

import com.bx.live.activity.IndexActivity;
import com.bx.live.model.AiMode;
import com.google.gson.reflect.TypeToken;

public class AiModeTypeToken extends TypeToken<AiMode> {
    public final IndexActivity activity;

    public AiModeTypeToken(IndexActivity activity) {
        this.activity = activity;
    }

}
