/*
 * Runs an on-screen search page driven by remote-control keys, with a letter keypad, a category
 * menu and a grid of video results. onCreate loads the keypad letters, binds the views, builds the
 * adapters and category maps, copies any "keyword" extra into the input, and registers a broadcast
 * receiver that can also set the input text. Listener classes under app.search handle clicks,
 * focus and handler messages, and reach the activity's state through its public fields and static
 * pass-through helpers. Clicking a result opens it in BaseVideoViewActivity. The layout is scaled
 * by AutoSize from a 667dp design height.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.adapter.CategoryAdapter;
import app.adapter.LetterAdapter;
import app.search.adapter.ResultAdapter;
import app.search.callbacks.ButtonClickListener;
import app.search.callbacks.LetterItemClickListener;
import app.search.callbacks.MenuItemClickListener;
import app.search.callbacks.SearchHandler;
import app.search.callbacks.SearchInputClickListener;
import app.search.callbacks.OnlineFocusListener;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class Search_OnlineActivity extends Activity implements CustomAdapt {

    public Context mContext;
    /**
     * Starts as "US" but onCreate overwrites it with the device's default country code.
     */
    public String locale = "US";
    /**
     * Still false when onCreate runs, so the first keypad built is the Latin one unless
     * loadLetters is called again with true.
     */
    public boolean zhuyinMode = false;

    public EditText searchInput;
    public ImageView backImage, spaceImage, clearImage;
    public TextView backText, spaceText, clearText;
    public LinearLayout backLayout, spaceLayout, clearLayout,
            searchResultLayout, emptyLayout, searchLoadingLayout;

    public ImageView loadingAnim;

    public TextView demoText;

    /**
     * Text shown on each keypad key; altLetters holds, at the same index, the text the key stands
     * for.
     */
    public List<String> letters;
    public List<String> altLetters;
    public GridView letterGrid, searchGrid;
    public TextView pageText;

    public LetterAdapter letterAdapter;
    public ResultAdapter resultAdapter;
    public MsgReceiver receiver;

    public ListView menuList;
    public CategoryAdapter menuAdapter;

    public InputMethodManager inputMethodManager;

    /**
     * The same list instance is handed to resultAdapter, and result clicks index into it by grid
     * position.
     */
    public List<VodProgram> programs = new ArrayList<>();

    /**
     * Total used as the denominator of the page indicator.
     */
    public int resultCount = 0;
    /**
     * Grid position recorded on each key press over the results grid, before the grid acts on the
     * key.
     */
    public int selectedPosition = 0;

    //For menu
    public List<Second_list_Model> menuItems = new ArrayList<>();
    /**
     * Category id to menu title; a LinkedHashMap so the menu keeps insertion order 1, 2, 39, 40.
     */
    public Map<Integer, String> menuTitles = new LinkedHashMap<>();
    /**
     * Results per category id, with one empty list for each key of menuTitles once initProgramMap
     * has run.
     */
    public Map<Integer, List<VodProgram>> programsByMenu = new LinkedHashMap<>();

    /**
     * Search text taken from the launching intent; stays null when no "keyword" extra was sent.
     */
    public String keyword = null;
    /**
     * Resource text shown in the input as a placeholder; clearDefaultText compares against it to
     * tell placeholder from real input.
     */
    public String searchHint = "";
    public View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Makes the view focusable in both key and touch mode before requesting focus, so the request
     * can take effect, then drops the placeholder and asks the input method service to show the
     * soft keyboard (flags 0).
     */
    public final void focusAndShowKeyboard(View et){
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        clearDefaultText();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et, 0);
    }

    /**
     * Only clears when the whole text equals the placeholder, so text the user has typed is never
     * wiped; the colour switches to white for real input.
     */
    public final void clearDefaultText(){
        if(searchInput.getText().toString().equals(searchHint)){
            searchInput.setText("");
            searchInput.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Positions are 0-based but shown 1-based: position 4 of 12 results displays "5/12".
     */
    public final void setPageText(int current, int total){
        pageText.setText((current+1) + "/" + total);
    }

    public AdapterView.OnItemClickListener itemClickListener = new LetterItemClickListener(this);

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new SearchHandler(this);

    /**
     * Binds every view and listener; demoText must already be found (onCreate does that first),
     * since it is written here.
     */
    public final void initViews() {
        searchInput = (EditText)findViewById(R.id.enter_txt_online);
        searchInput.setOnFocusChangeListener(new OnlineFocusListener(this));
        searchInput.setOnClickListener(new SearchInputClickListener(this));

        backLayout = (LinearLayout)findViewById(R.id.linear_back_online);
        spaceLayout = (LinearLayout)findViewById(R.id.linear_space_online);
        clearLayout = (LinearLayout)findViewById(R.id.linear_clear_online);

        backLayout.setOnClickListener(clickListener);
        spaceLayout.setOnClickListener(clickListener);
        clearLayout.setOnClickListener(clickListener);

        backImage = (ImageView)findViewById(R.id.image_back_online);
        spaceImage = (ImageView)findViewById(R.id.image_space_online);
        clearImage = (ImageView)findViewById(R.id.image_clear_online);

        backText = (TextView)findViewById(R.id.txt_back_online);
        spaceText = (TextView)findViewById(R.id.txt_space_online);
        clearText = (TextView)findViewById(R.id.txt_clear_online);

        letterGrid = (GridView) findViewById(R.id.letter_grid_online);
        letterGrid.setOnItemClickListener(itemClickListener);

        pageText = (TextView)findViewById(R.id.tv_page_online);

        searchGrid = (GridView) findViewById(R.id.search_grid_online);
        searchGrid.setNumColumns(3);
        searchGrid.setOnKeyListener(new GridKeyListener());
        searchGrid.setOnItemClickListener(new GridItemClickListener());
        searchGrid.setOnItemSelectedListener(new GridItemSelectListener());

        emptyLayout = (LinearLayout) findViewById(R.id.search_nullres_online);
        searchResultLayout = (LinearLayout) findViewById(R.id.search_res_online);
        searchLoadingLayout = (LinearLayout) findViewById(R.id.search_loading_online);
        loadingAnim = (ImageView) findViewById(R.id.anmi_loading);
        // The cast below only works if load_animation is an animation-list drawable; the loading
        // spinner starts at once and keeps running while hidden or shown by other code.
        loadingAnim.setImageResource(R.drawable.load_animation);
        AnimationDrawable animation = (AnimationDrawable)loadingAnim.getDrawable();
        animation.start();

        demoText.setText("ZTJ");

        menuList=(ListView)findViewById(R.id.search_menu_listview);
        menuList.setOnItemClickListener(new MenuItemClickListener(this));

        // Explicit D-pad focus targets: moving right from the keypad side goes to the menu, and
        // from the menu to the results grid.
        searchInput.setNextFocusRightId(R.id.search_menu_listview);

        letterGrid.setNextFocusRightId(R.id.search_menu_listview);
        backLayout.setNextFocusRightId(R.id.linear_space_online);
        spaceLayout.setNextFocusRightId(R.id.linear_clear_online);
        clearLayout.setNextFocusRightId(R.id.search_menu_listview);

        menuList.setNextFocusLeftId(R.id.letter_grid_online);
        menuList.setNextFocusRightId(R.id.search_grid_online);
        // Up and down on the menu point back to the menu itself, so focus stays in the list at its
        // first and last rows instead of jumping elsewhere.
        menuList.setNextFocusUpId(R.id.search_menu_listview);
        menuList.setNextFocusDownId(R.id.search_menu_listview);

        searchGrid.setNextFocusLeftId(R.id.search_menu_listview);
        // Up from the results grid also stays in the grid.
        searchGrid.setNextFocusUpId(R.id.search_grid_online);

    }

    /**
     * Init the map
     */
    public final void initProgramMap() {
        // Depends on menuTitles being filled first; setupAdapters fills it just before calling
        // this. Any existing list for a key is replaced by a new empty one.
        for (Map.Entry<Integer, String> entry : menuTitles.entrySet()) {
            //Prepare the program list
            programsByMenu.put(entry.getKey(), new ArrayList<VodProgram>());
        }
    }

    /**
     * @description class GridView KeyListener
     */
    private class GridKeyListener implements View.OnKeyListener {

        /**
         * Returns false so the grid still handles the key after the current selection has been
         * stored in selectedPosition.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Search_OnlineActivity activity = Search_OnlineActivity.this;
            Search_OnlineActivity.setSelectedPosition(activity, Search_OnlineActivity.getSearchGrid(activity).getSelectedItemPosition());

            return false;
        }

    }

    /**
     * @description class GridView OnItemSelectedListener
     */
    private class GridItemSelectListener implements AdapterView.OnItemSelectedListener {

        /**
         * Refreshes the page indicator whenever the highlighted result changes, using the stored
         * resultCount as the total.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            Search_OnlineActivity activity = Search_OnlineActivity.this;
            Search_OnlineActivity.updatePageIndicator(activity, position, Search_OnlineActivity.getResultCount(activity));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * Plays the clicked search result
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The click position is used directly as an index into programs, so that list must match
         * what resultAdapter shows.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VodProgram program = Search_OnlineActivity.this.programs.get(position);
            Search_OnlineActivity.openProgram(Search_OnlineActivity.this, program);
        }

    }

    /**
     * Load the letters; altLetters holds the key typed for each shown letter
     */
    public final void loadLetters(boolean useZhuyin){
        // Both lists are rebuilt on every call. In Zhuyin mode each holds 37 symbols followed by
        // the digits 0 to 9, 47 entries in all, and index i of letters pairs with index i of
        // altLetters; for example the 15th key "ㄓ" stands for "ZH".
        letters = new ArrayList<>();
        altLetters = new ArrayList<>();
        if(useZhuyin) {
            letters.add("ㄅ");
            letters.add("ㄆ");
            letters.add("ㄇ");
            letters.add("ㄈ");
            letters.add("ㄉ");
            letters.add("ㄊ");
            letters.add("ㄋ");
            letters.add("ㄌ");
            letters.add("ㄍ");
            letters.add("ㄎ");
            letters.add("ㄏ");
            letters.add("ㄐ");
            letters.add("ㄑ");
            letters.add("ㄒ");
            letters.add("ㄓ");
            letters.add("ㄔ");
            letters.add("ㄕ");
            letters.add("ㄖ");
            letters.add("ㄗ");
            letters.add("ㄘ");
            letters.add("ㄙ");
            letters.add("ㄧ");
            letters.add("ㄨ");
            letters.add("ㄩ");
            letters.add("ㄚ");
            letters.add("ㄛ");
            letters.add("ㄜ");
            letters.add("ㄝ");
            letters.add("ㄞ");
            letters.add("ㄟ");
            letters.add("ㄠ");
            letters.add("ㄡ");
            letters.add("ㄢ");
            letters.add("ㄣ");
            letters.add("ㄤ");
            letters.add("ㄥ");
            letters.add("ㄦ");
            letters.add("0");
            letters.add("1");
            letters.add("2");
            letters.add("3");
            letters.add("4");
            letters.add("5");
            letters.add("6");
            letters.add("7");
            letters.add("8");
            letters.add("9");

            altLetters.add("B");
            altLetters.add("P");
            altLetters.add("M");
            altLetters.add("F");
            altLetters.add("D");
            altLetters.add("T");
            altLetters.add("N");
            altLetters.add("L");
            altLetters.add("G");
            altLetters.add("K");
            altLetters.add("H");
            altLetters.add("J");
            altLetters.add("Q");
            altLetters.add("X");
            altLetters.add("ZH");
            altLetters.add("CH");
            altLetters.add("SH");
            altLetters.add("R");
            altLetters.add("Z");
            altLetters.add("C");
            altLetters.add("S");
            altLetters.add("Y");
            altLetters.add("W");
            altLetters.add("Y");
            altLetters.add("A");
            altLetters.add("O");
            altLetters.add("E");
            altLetters.add("E");
            altLetters.add("AI");
            altLetters.add("EI");
            altLetters.add("AO");
            altLetters.add("OU");
            altLetters.add("AN");
            altLetters.add("EN");
            altLetters.add("ANG");
            altLetters.add("NG");
            altLetters.add("ER");
            altLetters.add("0");
            altLetters.add("1");
            altLetters.add("2");
            altLetters.add("3");
            altLetters.add("4");
            altLetters.add("5");
            altLetters.add("6");
            altLetters.add("7");
            altLetters.add("8");
            altLetters.add("9");
        } else {
            letters.add("A");
            letters.add("B");
            letters.add("C");
            letters.add("D");
            letters.add("E");
            letters.add("F");
            letters.add("G");
            letters.add("H");
            letters.add("I");
            letters.add("J");
            letters.add("K");
            letters.add("L");
            letters.add("M");
            letters.add("N");
            letters.add("O");
            letters.add("P");
            letters.add("Q");
            letters.add("R");
            letters.add("S");
            letters.add("T");
            letters.add("U");
            letters.add("V");
            letters.add("W");
            letters.add("X");
            letters.add("Y");
            letters.add("Z");

            letters.add("0");
            letters.add("1");
            letters.add("2");
            letters.add("3");
            letters.add("4");
            letters.add("5");
            letters.add("6");
            letters.add("7");
            letters.add("8");
            letters.add("9");

            // For the Latin keypad (26 letters plus 10 digits) no separate lookup list is needed,
            // so altLetters is made the same list object as letters.
            altLetters = letters;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_online);
        // Registers the activity with the application object before any views are set up.
        MyApplication.getInstance().registerActivity(this);
        mContext = this;

        keyword = getIntent().getStringExtra("keyword");
        locale = Locale.getDefault().getCountry();
        searchHint = getResources().getString(R.string.search_txt);

        // Found before initViews, which writes to it.
        demoText = (TextView)findViewById(R.id.demo_txt_online);

        // The keypad lists must exist before setupAdapters hands letters to the LetterAdapter, and
        // views must be bound by initViews before adapters are attached.
        loadLetters(zhuyinMode);
        initViews();
        setupAdapters();

        // Only a non-empty keyword is copied into the input; otherwise the input keeps its layout
        // text.
        if (!StringUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
        }

        // Paired with the unregisterReceiver call in onDestroy.
        registerMsgReceiver();

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver set up in onCreate before the activity is torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key posts message 777 to the SearchHandler and still passes the key on to the
        // default handling; both branches return the same superclass result.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mHandler.sendEmptyMessage(777);
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Setup the adapters
     */
    public final void setupAdapters() {
        // Focus starts on the first keypad key.
        letterAdapter = new LetterAdapter(mContext, letters);
        letterGrid.setAdapter(letterAdapter);
        letterGrid.requestFocus();
        letterGrid.setSelection(0);

        resultAdapter = new ResultAdapter(mContext, programs);
        searchGrid.setAdapter(resultAdapter);

        // Ids 1, 2 and 39 take titles from string resources, while id 40 uses a fixed "Kids"
        // label.
        menuTitles.put(1, getResources().getString(R.string.search_online_dy));
        menuTitles.put(2, getResources().getString(R.string.search_online_dsj));
        menuTitles.put(39, getResources().getString(R.string.search_online_dm));
        menuTitles.put(40, "Kids");

        initProgramMap();

        // One menu row per category, in the same order and with the same ids as menuTitles.
        for (Map.Entry<Integer, String> entry : menuTitles.entrySet()) {
            //Prepare the menu
            menuItems.add(new Second_list_Model(entry.getKey(), entry.getValue()));
        }

        menuAdapter = new CategoryAdapter(mContext, menuItems);
        menuList.setAdapter(menuAdapter);

    }

    /**
     * Clears the application-wide first-launch flag, then passes the program itself as the
     * "intent_param1" extra, which this putExtra overload allows only for a Parcelable or
     * Serializable type.
     */
    public final void playProgram(VodProgram program){
        MyApplication.isFirstLaunch = false;
        Intent intent = new Intent(mContext, BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", program);
        mContext.startActivity(intent);
    }

    /**
     * Register broadcast
     */
    public final void registerMsgReceiver() {
        // Listens only for the "etv.ai.msg" action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("etv.ai.msg");
        receiver = new MsgReceiver();
        registerReceiver(receiver, filter);
    }


    class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The local keyword shadows the field, so a broadcast changes the input text but
            // leaves the keyword field as it was.
            if (intent.getAction().equals("etv.ai.msg")) {
                String keyword = intent.getStringExtra("keyword");
                searchInput.setText(keyword);
            }
        }
    }

    /**
     * Static pass-through helpers for the listener classes: each reads or writes one field or
     * forwards to one instance method, and the setters return the value they store.
     */
    public static List getMenuItems(Search_OnlineActivity activity)	{
        return activity.menuItems;
    }
    public static Map getProgramsByMenu(Search_OnlineActivity activity)	{
        return activity.programsByMenu;
    }
    public static LinearLayout getSearchLoadingLayout(Search_OnlineActivity activity) {
        return activity.searchLoadingLayout;
    }
    public static int getResultCount(Search_OnlineActivity activity) {
        return activity.resultCount;
    }
    public static GridView getSearchGrid(Search_OnlineActivity activity)	{
        return activity.searchGrid;
    }
    public static LinearLayout getSearchResultLayout(Search_OnlineActivity activity) {
        return activity.searchResultLayout;
    }
    public static LinearLayout getEmptyLayout(Search_OnlineActivity activity) {
        return activity.emptyLayout;
    }
    public static ResultAdapter getResultAdapter(Search_OnlineActivity activity) {
        return activity.resultAdapter;
    }
    public static int getSelectedPosition(Search_OnlineActivity activity)	{
        return activity.selectedPosition;
    }
    public static int setSelectedPosition(Search_OnlineActivity activity, int position)	{
        activity.selectedPosition = position;
        return position;
    }
    public static void showKeyboard(Search_OnlineActivity activity, View view)	{
        activity.focusAndShowKeyboard(view);
    }
    public static void clearInputHint(Search_OnlineActivity activity)	{
        activity.clearDefaultText();
    }
    public static int setResultCount(Search_OnlineActivity activity, int count) {
        activity.resultCount = count;
        return count;
    }
    public static void updatePageIndicator(Search_OnlineActivity activity, int position, int total) {
        activity.setPageText(position, total);
    }
    public static void openProgram(Search_OnlineActivity activity, VodProgram program)	{
        activity.playProgram(program);
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}
