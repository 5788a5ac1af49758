package app.index.callback;

import com.bx.live.model.AppListData;

import e.n.c.c.a_2;

/**
 * Used only for getType(), which is passed along with the list text so the result comes back as
 * AppListData.
 */
public class AppListTypeToken extends a_2<AppListData>{
   public final ChannelListLoader loader;

   public AppListTypeToken(ChannelListLoader act) {this.loader = act;}
}
