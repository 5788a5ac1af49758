/*
 * Supplies Gson with the AppListData target type when ChannelListLoader parses the channel-list
 * JSON.
 */
package app.index.callback;

import com.bx.live.model.AppListData;

import com.google.gson.reflect.TypeToken;

public class AppListTypeToken extends TypeToken<AppListData>{
   public final ChannelListLoader loader;

   public AppListTypeToken(ChannelListLoader act) {this.loader = act;}
}
