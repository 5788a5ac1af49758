/*
 * Gson type token whose getType() gives Model_Upgrade for UpgradeCallback's fromJson call.
 */
package app.index.callback;

import com.bx.live.model.Model_Upgrade;
import com.google.gson.reflect.TypeToken;

public class UpgradeTypeToken extends TypeToken<Model_Upgrade> {
    public final UpgradeCallback callback;

    public UpgradeTypeToken(UpgradeCallback callback) {
        this.callback = callback;
    }

}
