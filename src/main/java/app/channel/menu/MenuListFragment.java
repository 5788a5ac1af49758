/*
 * Shows a two-column channel menu: the types on the left and the channels of the highlighted type
 * on the right. The listener and handler classes in this package reach its views, lists and index
 * fields through the static accessors at the end of the class. A type tap or refreshSelection
 * posts the refresh message, and ChannelUpdateHandler then refills the channels from the
 * application's data. Row taps, selection changes and scrolls report to the host through
 * MenuListener. The host context must implement that interface, and the views exist only after
 * onCreateView has run initViews.
 */
package app.channel.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bx.live.model.ChannelBean;
import com.bx.live.model.TypeBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.channel.adapter.ChannelAdapter;
import app.channel.adapter.TypeAdapter;

import app.config.AppConfig;
import app.channel.model.FavoriteChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuListFragment extends Fragment {

    public ChannelAdapter channelAdapter;
    public ListView channelList;
    public ListView typeList;

    /**
     * A copy of the application's types, made in initViews; the handler and listeners index into
     * it with currentTypeIndex.
     */
    public ArrayList<TypeBean> types = new ArrayList<TypeBean>();
    /**
     * Shared with ChannelAdapter. ChannelUpdateHandler clears and refills it in place, so the
     * adapter keeps the same list object.
     */
    public ArrayList<ChannelBean> channels = new ArrayList<>();

    public TextView sizeTextView;
    public TextView typeTextView;
    public MenuListener listener;
    public View lineView;

    /**
     * Message code sent to ChannelUpdateHandler, which rebuilds the channel list on it.
     */
    public final int refreshMessage = 100;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public Context mContext;
    public TypeAdapter typeAdapter;
    /**
     * typeIndex is the type of the channel last chosen, while currentTypeIndex is the type
     * highlighted in the left list; the two differ while the user browses types without picking a
     * channel.
     */
    public int typeIndex = 0;
    /**
     * The row of the chosen channel; ChannelUpdateHandler selects this row after a rebuild when it
     * fits the list.
     */
    public int channelIndex;
    public View rootView;
    /**
     * The row that moveChannel steps from; ChannelSelectListener also moves it to whichever row
     * gains selection.
     */
    public int channelCursor;
    public int currentTypeIndex;
    /**
     * Set by ChannelSyncTask to the id of the channel passed to selectChannel.
     */
    public int currentChannelId;

    public MenuListFragment() {
    }

    public static MenuListFragment newInstance(String param1, String param2) {
        MenuListFragment fragment = new MenuListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    public final void initViews() {
        // initViews runs on every onCreateView, and EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lineView = rootView.findViewById(R.id.view_line1);
        typeTextView = rootView.findViewById(R.id.tv_type);
        sizeTextView = rootView.findViewById(R.id.tv_size);
        typeList = rootView.findViewById(R.id.left_main_list);
        // Clearing before the copy keeps the types from doubling when the view is created again.
        types.clear();
        types.addAll(MyApplication.getInstance().typeBeans);
        typeAdapter = new TypeAdapter(types, mContext);
        typeList.setAdapter(typeAdapter);
        typeList.setOnItemClickListener(new TypeItemClickListener(this));
        // A saved type index above 0 restores the saved type and channel. At 0 these fields keep
        // their current values, so a saved channel index for the first type is not applied here.
        if (MyApplication.lastTypeIndex > 0) {
            typeAdapter.setIndex(MyApplication.lastTypeIndex);
            typeList.setSelection(MyApplication.lastTypeIndex);
            channelIndex = MyApplication.lastChannelIndex;
            typeIndex = MyApplication.lastTypeIndex;
            currentTypeIndex = MyApplication.lastTypeIndex;
            channelCursor = MyApplication.lastChannelIndex;
        }

        // The channel list is filled when message 100 is handled, first for the restored type, so
        // that the Up and Down keys have a list to step through before the menu is ever shown.
        channelList = rootView.findViewById(R.id.channel_list);
        channelAdapter = new ChannelAdapter(channels, mContext);
        channelList.setAdapter(channelAdapter);
        channelList.setOnScrollListener(new ChannelScrollListener(this));
        channelList.setOnItemSelectedListener(new ChannelSelectListener(this));
        channelList.setOnItemClickListener(new ChannelClickListener(this));
        channelList.setOnItemLongClickListener(new FavoriteLongClickListener(this));
        // This is sent with no delay, so the handler fills the list on a later pass of the main
        // loop, after initViews returns.
        handler.sendEmptyMessage(refreshMessage);
    }


    /**
     * Builds the favourites from favoritesById, keeping only ids still present in channelById;
     * each key must parse as an int, or parseInt throws.
     */
    public final List<ChannelBean> loadFavorites() {
        List<ChannelBean> beans = new ArrayList<>();
        Map<String, FavoriteChannel> map = MyApplication.getInstance().favoritesById;
        // A null or empty map gives an empty list.
        if (map != null && map.size() > 0) {
            AppConfig.log("??");
            for (Map.Entry<String, FavoriteChannel> entry : map.entrySet()) {
                AppConfig.log("??favorite = " + entry.getKey() + ": " + entry.getValue().getChannelName());
                // A favourite whose channel is not in channelById is skipped here; its entry stays
                // in favoritesById.
                if (MyApplication.getInstance().channelById.get(Integer.parseInt(entry.getKey())) != null) {
                    ChannelBean channel = MyApplication.getInstance().channelById.get(Integer.parseInt(entry.getKey()));
                    //重新刷新一次收藏
                    channel.setFavorite(true);
                    beans.add(channel);
                }
            }
        }
        return beans;
    }


    /**
     * Handler subclasses built with no looper argument bind to the looper of the thread that
     * builds them, here the thread that creates the fragment.
     */
    public Handler handler = new ChannelUpdateHandler(this);


    /**
     * Compares typeIndex, the type of the chosen channel, with the last position in the types
     * list.
     */
    public boolean isLastType() {
        return typeIndex == types.size() - 1;
    }


    /**
     * Moves focus from the channel list back to the type list at the highlighted type; it does
     * nothing when the channel list lacks focus.
     */
    public void restoreTypeFocus() {
        if (channelList.hasFocus()) {
            typeList.requestFocus();
            typeList.setSelection(currentTypeIndex);
        }
    }

    public final void notifyRequestClose() {
        if (listener != null) {
            listener.onRequestClose();
        }
    }

    /**
     * Highlights the type saved in the application, then refills the channels after 100 ms. The
     * refill reads currentTypeIndex, which this method does not change.
     */
    public void refreshSelection() {
        typeList.setSelection(MyApplication.lastTypeIndex);
        typeAdapter.setIndex(MyApplication.lastTypeIndex);
        typeAdapter.notifyDataSetChanged();
        handler.sendEmptyMessageDelayed(refreshMessage, 100);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement MenuListener fails attachment with a
        // RuntimeException.
        if (context instanceof MenuListener) {
            listener = (MenuListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews, which looks up every view from it.
        rootView = inflater.inflate(R.layout.fragment_menu_list, container, false);
        initViews();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment stops calling the old host; notifyRequestClose and
        // ChannelClickListener check for null first.
        listener = null;
    }


    /**
     * EventBus calls this on the main thread for each posted Boolean. Only true sets the global
     * showAll flag and redraws the types; false does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCr(Boolean unlocked) {
        if (unlocked) {
            AppConfig.log("全部显示");
            AppConfig.showAll = true;
            typeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 频道
     * true-> -
     * false->+
     *
     * @return
     */
    public ChannelBean moveChannel(boolean dir) {
        // The cursor clamps at both ends instead of wrapping: with 5 channels and the cursor at 4,
        // Down leaves it at 4, and at 0, Up leaves it at 0. The list must not be empty, because
        // get then throws.
        if (dir) {
            channelCursor--;
            if (channelCursor < 0) {
                channelCursor = 0;
            }
        } else {
            channelCursor++;
            if (channelCursor >= channels.size()) {
                channelCursor = channels.size() - 1;
            }
        }
        return channels.get(channelCursor);
    }


    /**
     * The channel the Up (true) or Down (false) key switches to.
     */
    public ChannelBean getNextChannel(boolean up) {
        return moveChannel(up);
    }

    /**
     * The index lookup runs on the calling (main) thread, which also rebuilds the channel list.
     */
    public void selectChannel(ChannelBean bean) {
        // The task runs in place rather than being posted, so both indexes are updated before this
        // method returns.
        Runnable syncTask =new ChannelSyncTask(this,bean);
        syncTask.run();
    }


    /**
     * Implemented by the host activity; row taps call onChannelSelected with dir false.
     */
    public interface MenuListener {
        void onRequestClose();

        void onChannelSelected(ChannelBean channelBean, boolean dir);
    }

    /**
     * Static accessors used by the listener and handler classes; each setter returns the value it
     * assigns.
     */
    public static int setChannelCursor(MenuListFragment fragment, int position) {
       return fragment.channelCursor=position;
    }

    public static void requestClose(MenuListFragment fragment) {
         fragment.notifyRequestClose();
    }

    public static ArrayList<ChannelBean> getChannels(MenuListFragment fragment) {
        return fragment.channels;
    }

    public static Handler getHandler(MenuListFragment fragment) {
        return fragment.handler;
    }

    public static TypeAdapter getTypeAdapter(MenuListFragment fragment) {
       return fragment.typeAdapter;
    }

    public static MenuListener getListener(MenuListFragment fragment) {
        return fragment.listener;
    }

    public static int setTypeIndex(MenuListFragment fragment, int typeIndex) {
       return  fragment.typeIndex=typeIndex;
    }

    public static int getTypeIndex(MenuListFragment fragment) {
       return fragment.typeIndex;
    }

    public static int setCurrentChannelId(MenuListFragment fragment, int channelId) {
        return fragment.currentChannelId=channelId;
    }

    public static int getCurrentChannelId(MenuListFragment fragment) {
       return fragment.currentChannelId;
    }

    public static int setTypeSelection(MenuListFragment fragment, int position) {
       return   fragment.currentTypeIndex=position;
    }

    public static int getTypeSelection(MenuListFragment fragment) {
       return fragment.currentTypeIndex;
    }

    public static int setChannelIndex(MenuListFragment fragment, int channelIndex) {
      return   fragment.channelIndex=channelIndex;
    }

    public static ArrayList<TypeBean> getTypes(MenuListFragment fragment) {
        return fragment.types;
    }

    public static List<ChannelBean> getFavoriteChannels(MenuListFragment fragment) {
        // Builds a new favourites list on each call rather than returning a stored one.
        return fragment.loadFavorites();
    }

    public static TextView getTypeTitle(MenuListFragment fragment) {
        return fragment.typeTextView;
    }

    public static TextView getSizeText(MenuListFragment fragment) {
        return fragment.sizeTextView;
    }

    public static ChannelAdapter getChannelAdapter(MenuListFragment fragment) {
        return fragment.channelAdapter;
    }

    public static int getChannelIndex(MenuListFragment fragment) {
        return fragment.channelIndex;
    }

    public static ListView getChannelList(MenuListFragment fragment) {
       return fragment.channelList;
    }

}
