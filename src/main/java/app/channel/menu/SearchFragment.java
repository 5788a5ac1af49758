/*
 * Builds a menu screen of four panels (channel search, favourites, PIN lock, settings); the row
 * chosen in the category list decides which one is visible. The listener classes in this package
 * use the static accessors to show panels, record selectedIndex and post messages to mHandler.
 * Search text grows from the letter grid and the Y, Z, back and clear buttons, and any non-empty
 * text filters the application's channelById map into searchResults. Favourites load off the UI
 * thread through FavoriteLoadTask and report back as msgLoadDone or msgLoadEmpty. The host context
 * must implement SearchFragmentListener.
 */
package app.channel.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.channel.adapter.ChannelListAdapter;
import app.channel.adapter.FavoriteAdapter;
import app.channel.adapter.LetterAdapter;
import app.channel.adapter.NameAdapter;

import com.bx.live.model.ChannelBean;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v12.venus.mobile.R;

import app.util.AppPrefs;
import app.channel.util.BackgroundExecutor;
import app.channel.model.FavoriteChannel;
import app.common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

    public ArrayList<String> categoryNames = new ArrayList<>();//分类名数组
    /**
     * Holds the single-letter strings shown in letterGrid; LetterClickListener reads it by grid
     * position.
     */
    public ArrayList<String> letters = new ArrayList<>();//字母
    public Context mContext;
    /**
     * Set in onAttach and cleared in onDetach, so it can be null; most callers in this package
     * check it first.
     */
    public SearchFragmentListener mListener;
    public LinearLayout searchLayout;
    public LinearLayout lockLayout;
    public LinearLayout settingLayout;
    public LinearLayout searchResultLayout;
    public LinearLayout favoriteLayout;
    public EditText keyInput;
    public View rootView;
    public ListView nameList;//分类名列表
    public NameAdapter categoryAdapter;
    public GridView letterGrid;
    public EditText pwdInput;
    public TextView versionText;
    public TextView descriptionText;
    public TextView onlineText;
    /**
     * Index of the current category row, 0 to 3. It is restored to the adapter when the list loses
     * focus, and CategoryKeyListener reads it to hand focus out only from row 0.
     */
    public int selectedIndex = 0;

    public ListView resultList;
    public ChannelListAdapter searchResultAdapter;
    /**
     * Refilled by filterChannels on each search; searchResultAdapter is built over this list in
     * initViews.
     */
    public ArrayList<ChannelBean> searchResults = new ArrayList<>();
    public int favoritePosition = 0;
    public ImageView loadingImage;
    public TextView favoriteEmptyText;
    public TextView favoriteTipText;
    /**
     * Message codes for mHandler. msgShowFavorite is posted 100 ms after the favourites panel is
     * shown, and msgRefreshSearch is the debounced refresh from postRefresh. msgLoadDone and
     * msgLoadEmpty report FavoriteLoadTask's outcome.
     */
    public final int msgShowFavorite = 7000;
    public final int msgRefreshSearch = 8000;
    public final int msgLoadDone = 10000;
    public final int msgLoadEmpty = 10001;
    public ListView favoriteList;
    /**
     * Filled by FavoriteLoadTask on a background thread and read by position in
     * FavoriteItemClickListener.
     */
    public List<FavoriteChannel> favoriteChannels = new ArrayList<>();
    public FavoriteAdapter favoriteAdapter;
    public TextView favoriteIndexText;
    public TextView user_id;
    public TextView user_days;
    /** Set once the current PIN was entered; the next PIN entered is stored as the new one. */
    public boolean pwdConfirmed = false;


    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments set through a Bundle survive fragment re-creation, unlike constructor parameters;
     * the value is stored under the key "param1".
     */
    public static SearchFragment newInstance(String param1) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_person, container, false);
        // Must run after rootView is assigned, because every view lookup goes through it. onAttach
        // has already set mContext for the adapters by this point.
        initViews();
        return rootView;
    }

    /**
     * Binds every view and listener. categoryNames and letters are refilled on each call, so a
     * re-created view lists each entry once.
     */
    public final void initViews(){

        letterGrid = rootView.findViewById(R.id.gv_letter);
        keyInput = rootView.findViewById(R.id.et_inputkey);
        // fl_back deletes one character, tv_Y and tv_Z append those letters, and tv_clear empties
        // the field; all are dispatched in onClick.
        rootView.findViewById(R.id.fl_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_Y).setOnClickListener(this);
        rootView.findViewById(R.id.tv_Z).setOnClickListener(this);
        rootView.findViewById(R.id.tv_clear).setOnClickListener(this);

        searchLayout = rootView.findViewById(R.id.search_layout);
        lockLayout = rootView.findViewById(R.id.lock_layout);
        settingLayout = rootView.findViewById(R.id.setting_lay);
        nameList = rootView.findViewById(R.id.name_list);
        searchResultLayout = rootView.findViewById(R.id.ll_search_result);

        resultList = rootView.findViewById(R.id.result_list);
        // Built over searchResults, so filterChannels refills that list and then calls
        // notifyDataSetChanged.
        searchResultAdapter = new ChannelListAdapter(searchResults,mContext);
        resultList.setAdapter(searchResultAdapter);
        resultList.setOnItemClickListener(new PlayerItemClickListener(this));

        favoriteEmptyText = rootView.findViewById(R.id.tv_favorite_empty);
        favoriteTipText = rootView.findViewById(R.id.favorite_bottom_tip);
        loadingImage = rootView.findViewById(R.id.iv_small_video_loading);
        // The image must be set before getDrawable is read. The cast requires
        // small_video_load_animation to be an animation-list drawable, or a ClassCastException is
        // thrown.
        loadingImage.setImageResource(R.drawable.small_video_load_animation);
        AnimationDrawable animationDrawable1 = (AnimationDrawable)loadingImage.getDrawable();
        animationDrawable1.start();
        favoriteIndexText = rootView.findViewById(R.id.tv_favorite_index);
        favoriteLayout = rootView.findViewById(R.id.favorite_layout);
        favoriteList = rootView.findViewById(R.id.favorite_list);
        favoriteAdapter = new FavoriteAdapter(favoriteChannels,mContext);
        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setOnItemClickListener(new FavoriteItemClickListener(this));

        // Row order fixes the index each panel gets in showPanel: 0 search, 1 favourites, 2 lock,
        // 3 settings.
        categoryNames.clear();
        categoryNames.add(getResources().getString(R.string.person_search));
        categoryNames.add(getResources().getString(R.string.person_favorite));
        categoryNames.add(getResources().getString(R.string.person_pip_lock));
        categoryNames.add(getResources().getString(R.string.person_pip_setting));

        categoryAdapter = new NameAdapter(categoryNames, mContext);
        nameList.setAdapter(categoryAdapter);
        // Both click and selection switch panels. The focus listener swaps the highlight while the
        // list is focused, and the key listener hands focus out on D-pad up from row 0.
        nameList.setOnItemClickListener(new CategoryClickListener(this));

        nameList.setOnFocusChangeListener(new CategoryFocusListener(this));

        nameList.setOnItemSelectedListener(new CategorySelectListener(this));

        nameList.setOnKeyListener(new CategoryKeyListener(this));
        // A..X in the grid; Y and Z have their own buttons
        letters.clear();
        // The bound 'Y' is exclusive, so the grid gets 24 entries: 'A' at index 0 through 'X' at
        // index 23.
        for (char s = 'A'; s < 'Y'; s++) {
            letters.add(String.valueOf(s));
        }
        LetterAdapter letterAdapter = new LetterAdapter(letters, mContext);
        letterGrid.setAdapter(letterAdapter);
        letterGrid.setOnItemClickListener(new LetterClickListener(this));
        // pwd_setup submits the PIN typed in pwdInput; the checks run in onClick.
        rootView.findViewById(R.id.pwd_setup).setOnClickListener(this);

        pwdInput = rootView.findViewById(R.id.et_pwd);

        versionText = rootView.findViewById(R.id.tv_version);
        versionText.setText("Newbuild");


        user_id = rootView.findViewById(R.id.user_id);
        user_id.setText(MyApplication.username);
        user_days = rootView.findViewById(R.id.user_days);

        // serverAddress is parsed as an int day count. Above 3650, the unlimited text is shown in
        // green; otherwise the number is shown with a days suffix, so "30" shows "30 Dias". A null
        // or non-numeric value makes parseInt throw NumberFormatException during view creation.
        if (Integer.parseInt(MyApplication.serverAddress)>3650) {
            user_days.setText("Datas ilimitadas");
            user_days.setTextColor(Color.GREEN);
        }else{
            user_days.setText(MyApplication.serverAddress +" Dias");

        }

        onlineText = rootView.findViewById(R.id.online_txt);
        onlineText.setText("\n09:00-21:00  +852 5550 0101\n21:00-09:00  +852 5550 0102");

        descriptionText = rootView.findViewById(R.id.desinfo_txt);
        descriptionText.setText("Você pode entrar em contato com o serviço de atendimento ao cliente para esclarecer qualquer dúvida sobre o uso..");
    }

    /**
     * Runs before onCreateView, so mContext is ready for the adapters built in initViews. A host
     * that does not implement SearchFragmentListener fails at once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof SearchFragmentListener) {
            mListener = (SearchFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops callbacks into a host that is gone; the listeners that check for null then do
        // nothing.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Y:
                updateKeyInput("Y");
                break;
            case R.id.tv_Z:
                updateKeyInput("Z");
                break;
            // An empty string tells updateKeyInput to delete the last character rather than
            // append.
            case R.id.fl_back:
                updateKeyInput("");
                break;
            // Only empties the field; unlike the back button, it does not itself hide the results
            // or re-filter.
            case R.id.tv_clear:
                keyInput.setText("");
                break;

            case R.id.pwd_setup:
                String newPwd = pwdInput.getText().toString();
                // The PIN must be non-empty and exactly four characters long; either failure shows
                // a message and stores nothing.
                if (TextUtils.isEmpty(newPwd)) {
                    Toast.makeText(mContext, getResources().getString(R.string.person_pwd_null_tip), Toast.LENGTH_LONG).show();
                    break;
                } else if (newPwd.length() != 4) {
                    ToastUtil.show(mContext.getResources().getString(R.string.person_pwd_four_length));
                    break;
                }
                // The stored PIN lives in AppPrefs under "cr_key"; the empty default means no PIN
                // has been set yet.
                String oldPwd = (String) AppPrefs.get(mContext, "cr_key", "");

                // The first entry stores the PIN. If one exists, entering the same value prompts
                // for a new one, and the next entry is stored. Any other value shows a mismatch
                // message and stores nothing.
                if (TextUtils.isEmpty(oldPwd) || pwdConfirmed) {
                    // Reset before storing, so the submission after this one starts the check
                    // over.
                    pwdConfirmed = false;
                    AppPrefs.put(mContext, "cr_key", newPwd);
                    Toast.makeText(mContext, getResources().getString(R.string.person_pwd_has_set), Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new Boolean(true));

                } else if (oldPwd.equals(newPwd)) {
                    Toast.makeText(mContext, getResources().getString(R.string.person_input_new_pwd), Toast.LENGTH_LONG).show();
                    // The field is emptied and its hint changed to ask for the new PIN.
                    pwdInput.setText("");
                    pwdInput.setHint(getResources().getString(R.string.person_input_new_pwd));
                    pwdConfirmed = true;
                    EventBus.getDefault().post(new Boolean(true));

                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.person_original_not_same), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Stores 0 and moves the category list's selection to row 0; it does not call showPanel
     * itself.
     */
    public void resetCategory(){
        selectedIndex=0;
        nameList.setSelection(selectedIndex);
    }

    /**
     * Shows the search panel and highlights row 0 in the adapter. Unlike resetCategory, it leaves
     * selectedIndex and the list's selection untouched.
     */
    public void showFirstCategory(){
        showPanel(0);
        categoryAdapter.setSelectedIndex(0);
    }

    /**
     * Hides every panel and empties both the search text and the PIN field, then shows the panel
     * for index. An index outside 0 to 3 leaves all panels hidden.
     */
    public final void showPanel(int index) {
        keyInput.setText("");
        searchLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        favoriteLayout.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        pwdInput.setText("");
        settingLayout.setVisibility(View.GONE);
        switch (index) {
            case 0:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                favoriteLayout.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(msgShowFavorite, 100);
                break;
            case 2:
                lockLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                settingLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * An empty or null str deletes the last character, or does nothing on empty text; any other
     * str is appended. Empty text then hides the results with a prompt, and anything else re-runs
     * filterChannels. For example, "AB" with "" becomes "A" and filters for A, while "A" with ""
     * becomes "" and hides the results.
     */
    public final void updateKeyInput(String str) {
        String text = keyInput.getText().toString();
        if (TextUtils.isEmpty(str)) {
            if (!TextUtils.isEmpty(text)) {
                // This branch is only reached with at least one character, so length - 1 is never
                // negative.
                String s = text.substring(0, text.length() - 1);
                keyInput.setText(s);
            }
        } else {
            keyInput.setText(text + str);
        }
        if (TextUtils.isEmpty(keyInput.getText().toString())) {
            searchResultLayout.setVisibility(View.GONE);            ToastUtil.show(getResources().getString(R.string.person_please_input_channle_name));
        } else {
            filterChannels();
            searchResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the search text against every channel name in channelById as a case-insensitive
     * substring. For example, the key "ne" matches both "NEWS" and "Channel". Results follow the
     * map's key iteration order.
     */
    public final void filterChannels() {

        // Cleared first so matches from the previous key do not remain.
        searchResults.clear();
        String key = keyInput.getText().toString();
        for (Integer key1 : MyApplication.getInstance().channelById.keySet()) {
            ChannelBean channel = MyApplication.getInstance().channelById.get(key1);
            // channels of the excluded category are never listed
            if (channel.getClassifyId() == MyApplication.selectedIndex ) {
                continue;
            }
            // contains("") is true, so an empty key would list every channel. updateKeyInput only
            // calls this method with non-empty text.
            if (channel.getChannelName().toUpperCase().contains(key.toUpperCase())) {
                if (searchResults != null) {
                    // contains uses equals, so a channel equal to one already listed under another
                    // id is added only once.
                    if (!searchResults.contains(channel)) {
                        searchResults.add(channel);
                    }
                }
            }
        }

        // Needed after each refill so that the result list redraws.
        searchResultAdapter.notifyDataSetChanged();
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface SearchFragmentListener {
        /**
         * Called after a category row becomes selected.
         */
        void onCategoryChanged();
        /**
         * Receives the channel of a clicked favourite, but only if it still exists in channelById.
         */
        void onChannelChosen(ChannelBean channel);
        /**
         * Called with true when D-pad up is pressed on category row 0.
         */
        void onFocusRequested(boolean isfocused);
        void onChannelSelected(ChannelBean channel);
        void onSettingRequested();
    }


    /**
     * Created along with the fragment, before any view exists, so showPanel and FavoriteLoadTask
     * can post to it. PlaybackStateHandler handles the message codes above.
     */
    public Handler mHandler = new PlaybackStateHandler(this);


    /**
     * Re-applies the stored selectedIndex to the category list without changing it.
     */
    public void restoreSelection() {
        nameList.setSelection(selectedIndex);
    }

    public final void loadFavorites() {
        // FavoriteLoadTask runs on BackgroundExecutor, so favoriteChannels and favoritesById
        // change off the UI thread; the result comes back through mHandler.
        BackgroundExecutor.getInstance().execute(new FavoriteLoadTask(this));
    }


    /**
     * Removing the pending msgRefreshSearch first collapses a burst of calls into a single
     * message, sent 200 ms after the last call. For example, three letters typed within 100 ms
     * produce one refresh.
     */
    public final void postRefresh() {
        mHandler.removeMessages(msgRefreshSearch);
        mHandler.sendEmptyMessageDelayed(msgRefreshSearch, 200);
    }

    /**
     * These static accessors let the listener classes read and change the fragment's state; each
     * one forwards to a field or an instance method.
     */
    public static void reloadFavorites(SearchFragment searchFragment) {
        searchFragment.loadFavorites();
    }

    public static SearchFragmentListener getListener(SearchFragment searchFragment) {
        return searchFragment.mListener;
    }

    public static int getFavoritePosition(SearchFragment searchFragment) {
        return searchFragment.favoritePosition;
    }

    public static int getSelectedIndex(SearchFragment searchFragment) {
        return searchFragment.selectedIndex;
    }

    public static NameAdapter getCategoryAdapter(SearchFragment searchFragment) {
        return searchFragment.categoryAdapter;
    }

    public static void scheduleRefresh(SearchFragment searchFragment) {
        searchFragment.postRefresh();
    }

    public static void showPanelAt(SearchFragment searchFragment, int index) {
        searchFragment.showPanel(index);
    }

    /**
     * Returns the value just stored.
     */
    public static int setSelectedIndex(SearchFragment searchFragment, int index) {
        searchFragment.selectedIndex = index;
        return searchFragment.selectedIndex;
    }

    /**
     * Replaces the list reference instead of clearing it; FavoriteLoadTask calls this from its
     * background thread.
     */
    public static List setFavoriteChannels(SearchFragment searchFragment, List channels) {
        searchFragment.favoriteChannels = channels;
        return searchFragment.favoriteChannels;
    }

    public static void updateKeyInputFrom(SearchFragment searchFragment, String input) {
        searchFragment.updateKeyInput(input);
    }


    public static ArrayList getLetters(SearchFragment searchFragment) {
        return searchFragment.letters;
    }

    public static Handler getHandler(SearchFragment searchFragment) {
        return searchFragment.mHandler;
    }

    public static TextView getFavoriteIndexText(SearchFragment searchFragment) {
        return searchFragment.favoriteIndexText;
    }

    public static List getFavoriteChannels(SearchFragment searchFragment) {
        return searchFragment.favoriteChannels;
    }

    public static FavoriteAdapter getFavoriteAdapter(SearchFragment searchFragment) {
        return searchFragment.favoriteAdapter;
    }

    public static TextView getFavoriteEmptyText(SearchFragment searchFragment) {
        return searchFragment.favoriteEmptyText;
    }

    public static TextView getFavoriteTipText(SearchFragment searchFragment) {
        return searchFragment.favoriteTipText;
    }

    public static EditText getInputKey(SearchFragment searchFragment) {
        return searchFragment.keyInput;
    }

    public static ArrayList<ChannelBean> getSearchResults(SearchFragment searchFragment) {
        return searchFragment.searchResults;
    }

    public static LinearLayout getSearchResultLayout(SearchFragment searchFragment) {
        return searchFragment.searchResultLayout;
    }
}
