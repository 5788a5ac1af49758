/*
 * Gives Gson the ContentInfo type through getType(); DetailCallback uses it when parsing the
 * decrypted detail response.
 */
package app.player;

import com.google.gson.reflect.TypeToken;
import com.kk.taurus.playerbase.entity.ContentInfo;

public class ContentInfoTypeToken extends TypeToken<ContentInfo> {
    public final DetailCallback detailCallback;

    public ContentInfoTypeToken(DetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }
}
