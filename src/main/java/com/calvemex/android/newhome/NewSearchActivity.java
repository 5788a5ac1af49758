/*
 * A TV-style search screen: an on-screen keypad of letters and digits edits a text field, and the
 * search button starts a paged online search whose results are grouped into fixed categories.
 * startSearch resets the paging state and posts message 1000 to the handler; requestSearch sends a
 * GET request whose callback passes the body to handleSearchResponse. handleSearchResponse adds
 * each page to allResults, regroups every program by its programId into categoryResults, keeps
 * only non-empty categories in the left list, and shows the chosen category's programs in the
 * result grid. Helper listener, handler and callback classes receive this activity and read or
 * change its shared fields through the static accessors and setters. initViews must run before
 * initCategories, which attaches adapters to the list and grid it finds.
 */
package com.calvemex.android.newhome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import android.widget.Toast;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.newhome.widget.TvGridView;
import com.yby.v12.venus.mobile.R;

import app.adapter.CategoryAdapter;
import app.adapter.KeywordAdapter;
import app.adapter.ResultAdapter;
import app.api.ApiConfig;
import app.config.AppConfig;
import app.router.LinkRouter;
import app.search.ColorFocusListener;
import app.search.DuplicatePunctuationWatcher;
import app.search.FirstItemFocusListener;
import app.search.KeywordClickListener;
import app.search.CategorySelectListener;
import app.search.ListFocusListener;
import app.search.SearchHandler;
import app.search.SearchRequestCallback;
import app.search.SpeechItemClickListener;
import app.search.SpeechSelectListener;
import app.search.callbacks.SpeechResultTask;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

public class NewSearchActivity extends Activity implements View.OnFocusChangeListener, View.OnClickListener, CustomAdapt {
    public Context mContext;
    public String keyword = null;
    public LinearLayout resultLayout, emptyLayout, searchLayout, onlineLoadingLayout;
    public ImageView loadingImage;
    public EditText inputEdit;
    public TextView speechText,pageText;
    public GridView keywordGrid;
    public ListView categoryList;
    public TvGridView resultGrid;
    public ImageView deleteButton;
    public ImageView clearButton;
    public ImageView spaceButton;
    public CategoryAdapter categoryAdapter;
    public InputMethodManager inputMethodManager;
    /**
     * Display names keyed by category id; being a LinkedHashMap, iteration keeps the insertion
     * order 13, 14, 15, 16, 17, 25, which fixes the order of the category list.
     */
    public Map<Integer, String> categoryNames = new LinkedHashMap<>();
    public KeywordAdapter keywordAdapter;
    /**
     * One program list per category id, in the same order as categoryNames; rebuilt from
     * allResults on every response with data.
     */
    public Map<Integer, List<SearchResModel_Speech.ResProgram>> categoryResults = new LinkedHashMap<>();
    /**
     * Backing list for the category list view; after a response it holds only the categories that
     * have at least one program.
     */
    public List<Second_list_Model> categories = new ArrayList<>();
    public ResultAdapter resultAdapter;
    /**
     * The list shown by the result grid; after a response it is replaced by one of the lists in
     * categoryResults.
     */
    public List<SearchResModel_Speech.ResProgram> currentResults = new ArrayList<>();
    /**
     * selectedCategoryIndex indexes the filtered categories list, not a category id;
     * selectedResultIndex is the zero-based grid position used for the page text.
     */
    public int selectedCategoryIndex, selectedResultIndex, resultCount = 0;
    public int pendingCount;
    public int gridColumns = 3;
    public int initialPage = 1;
    public ArrayList<String> keywords = new ArrayList<String>();
    public ArrayList<String> alphabet = new ArrayList<String>();
    public String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Keypad position recorded through setSelectedPosition; -1 until one is recorded.
     */
    public int mPosition = -1;
    public int categoryId;
    /**
     * hasMore says whether another page may exist; loading is true while a request sent by
     * requestSearch has not yet been answered.
     */
    public boolean hasMore = true,loading;
    /**
     * mIndex is the next page number to handle, starting at 1 and raised after each page with
     * data; pageSize is both the requested size and the full-page test for hasMore.
     */
    public int pageSize=100,mIndex=1;
    /**
     * Every program kept from every page of the current search; cleared by startSearch.
     */
    public List<SearchResModel_Speech.ResProgram> allResults=new ArrayList<SearchResModel_Speech.ResProgram>();
    public static Handler getHandler(NewSearchActivity activity) {
        return activity.mHandler;
    }
    public int defaultLimit=7;
    /**
     * Receives the numbered messages posted by startSearch and sendStatus; it is built with a
     * reference to this activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new SearchHandler(NewSearchActivity.this);
    public AdapterView.OnItemSelectedListener itemSelectedListener = new SpeechSelectListener(NewSearchActivity.this);
    public AdapterView.OnItemClickListener itemClickListener = new SpeechItemClickListener(NewSearchActivity.this);
    /**
     * Attached to inputEdit in initViews, so it sees every change, including those made by the
     * keypad buttons.
     */
    public TextWatcher textWatcher=new DuplicatePunctuationWatcher(NewSearchActivity.this);
    public static boolean isLoading(NewSearchActivity activity) {
        return activity.loading;
    }
    public static EditText getInputEdit(NewSearchActivity activity) {
        return activity.inputEdit;
    }
    /**
     * Static accessors and setters let the helper classes given this activity read and change its
     * fields; each setter returns the value it stored.
     */
    public static ArrayList getKeywords(NewSearchActivity activity) {
        return activity.keywords;
    }
    public static int getSelectedPosition(NewSearchActivity activity) {
        return activity.mPosition;
    }
    public static KeywordAdapter getKeywordAdapter(NewSearchActivity activity) {
        return activity.keywordAdapter;
    }
    public static CategoryAdapter getCategoryAdapter(NewSearchActivity activity) {
        return activity.categoryAdapter;
    }
    public static TvGridView getResultGrid(NewSearchActivity activity) {
        return activity.resultGrid;
    }
    public static ResultAdapter getResultAdapter(NewSearchActivity activity) {
        return activity.resultAdapter;
    }
    public static ListView getCategoryList(NewSearchActivity activity) {
        return activity.categoryList;
    }
    public static LinearLayout getOnlineLoadingLayout(NewSearchActivity activity) {
        return activity.onlineLoadingLayout;
    }
    public static int getResultCount(NewSearchActivity activity) {
        return activity.resultCount;
    }


    public static boolean hasMore(NewSearchActivity activity) {
        return activity.hasMore;
    }

    public static List getCurrentResults(NewSearchActivity activity) {
        return activity.currentResults;
    }

    public static List getCategories(NewSearchActivity activity) {
        return activity.categories;
    }

    public static Map getCategoryResults(NewSearchActivity activity) {
        return activity.categoryResults;
    }

    public static int getPendingCount(NewSearchActivity activity) {
        return activity.pendingCount;
    }

    public static TextWatcher getTextWatcher(NewSearchActivity activity) {
        return activity.textWatcher;
    }
    public static LinearLayout getResultLayout(NewSearchActivity activity) {
        return activity.resultLayout;
    }
    public static LinearLayout getEmptyLayout(NewSearchActivity activity) {
        return activity.emptyLayout;
    }
    public static String getKeyword(NewSearchActivity activity) {
        return activity.keyword;
    }
    public static int getPageIndex(NewSearchActivity activity) {
        return activity.mIndex;
    }
    public static int getPageSize(NewSearchActivity activity) {
        return activity.pageSize;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first so that initViews can find its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        MyApplication.getInstance().registerActivity(this);
        mContext = this;
        initViews();
        initCategories();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both ids share one branch that acts only on gaining focus; losing focus is ignored.
        switch (v.getId()) {
            case R.id.ll_search:
            case R.id.et_input:
                if (hasFocus) {
                    switch (v.getId()) {
                        case R.id.et_input:
                            inputEdit.setFocusable(true);
                            break;
                        case R.id.ll_search:
                            // Focus on the search button hides any soft keyboard.
                            toggleKeyboard(false);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return super.onKeyDown(keyCode, event);
            // Removes one trailing character from the field; the key is reported as handled even
            // when the field is already empty.
            case KeyEvent.KEYCODE_DEL:
                if (inputEdit != null) {
                    String string = inputEdit.getText().toString();
                    if (string != null && string.length() > 0) {
                        inputEdit.setText(string.substring(0, string.length() - 1));
                    }
                }
                return true;
            // Moving left out of the result grid returns focus to the category list and reselects
            // the category being shown.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (resultGrid.hasFocus()) {
                    categoryList.requestFocus();
                    categoryList.setSelection(selectedCategoryIndex);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Moving up onto the search button, or down onto the delete, clear or space buttons, sets
        // the keypad's selected position to -1.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (searchLayout.hasFocus()) {
                keywordAdapter.setSelectedPosition(-1);
            }

        } else if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (deleteButton.hasFocus() || clearButton.hasFocus() || spaceButton.hasFocus()) {
                keywordAdapter.setSelectedPosition(-1);
            }

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // The empty check keeps substring(0, -1) from throwing on an empty field.
                if (TextUtils.isEmpty(inputEdit.getText())) return;
                String string = inputEdit.getText().toString();
                inputEdit.setText(string.substring(0, string.length() - 1));
                break;
            case R.id.iv_clear:
                inputEdit.setText("");
                break;
            case R.id.iv_space:
                inputEdit.setText(inputEdit.getText().toString() + " ");
                break;
            case R.id.ll_search:
                // The keyword is taken from whatever the field holds when the button is pressed.
                keyword= inputEdit.getText().toString();
                // A trailing "。" is dropped before searching; an input of only "。" leaves an
                // empty keyword, which is not searched.
                if (keyword.endsWith("。")) {
                    keyword = keyword.substring(0, keyword.length() - 1);
                }
                if (!TextUtils.isEmpty(keyword)) {
                    startSearch();
                }else {
                    Toast.makeText(NewSearchActivity.this, getResources().getString(R.string.search_input_content), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void startSearch() {
        // The keyword is wrapped in quotes; spans from 0 to keyword.length() + 2 cover both
        // quotes, so for "ABC" the first five characters "'ABC'" are red, 25 dp and bold.
        SpannableString spannableString = new SpannableString("'" + keyword + "'" +"  "+ getResources().getString(R.string.speech_txt));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0007")), 0, keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(25, true), 0, keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        speechText.setText(spannableString);
        // Paging and selection are reset so results from an earlier search are not mixed in; the
        // request itself is triggered through handler message 1000.
        selectedCategoryIndex = 0;
        selectedResultIndex=0;
        mIndex = 1;
        hasMore = true;
        loading = false;
        allResults.clear();
        mHandler.sendEmptyMessage(1000);
    }

    public final void initCategories(){
        // The six category ids that results can be grouped into; programs with any other programId
        // are never shown.
        categoryNames.put(13, getResources().getString(R.string.search_online_dsj));
        categoryNames.put(14, getResources().getString(R.string.search_online_dy));
        categoryNames.put(15, getResources().getString(R.string.search_online_zy));
        categoryNames.put(16, getResources().getString(R.string.search_online_se));
        categoryNames.put(17, getResources().getString(R.string.search_online_ty));
        categoryNames.put(25, getResources().getString(R.string.search_online_dm));

        // Every id gets an empty list before any result arrives, so lookups by id do not return
        // null.
        initCategoryResults();

        for (Map.Entry<Integer, String> entry : categoryNames.entrySet()) {
            categories.add(new Second_list_Model(entry.getKey(), entry.getValue()));
        }
        categoryAdapter = new CategoryAdapter(mContext, categories);
        categoryList.setAdapter(categoryAdapter);
        resultAdapter = new ResultAdapter(mContext, currentResults);
        resultGrid.setAdapter(resultAdapter);
        // Read from the launching intent's extra "id", defaulting to 0; start adds no extras, so
        // launching through it gives 0.
        categoryId = getIntent().getIntExtra("id", 0);

    }

    public final void initCategoryResults() {
        for (Map.Entry<Integer, String> entry : categoryNames.entrySet()) {
            // Puts a new empty list for each id, replacing any earlier list, so lists already
            // handed to the grid keep their contents.
            categoryResults.put(entry.getKey(), new ArrayList<SearchResModel_Speech.ResProgram>());
        }
    }

    public final void initViews() {

        // The input method service is fetched first because toggleKeyboard returns early while it
        // is null.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(this);
        searchLayout.setOnFocusChangeListener(this);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setOnFocusChangeListener(this);
        inputEdit.addTextChangedListener(textWatcher);
        deleteButton = (ImageView) findViewById(R.id.iv_del);
        deleteButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        spaceButton = (ImageView) findViewById(R.id.iv_space);
        spaceButton.setOnClickListener(this);
        keywordGrid = (GridView) findViewById(R.id.gr_keyword);
        // The 36 keypad entries, 26 letters then 10 digits, fill six columns, giving six rows.
        keywordGrid.setNumColumns(6);
        keywordGrid.setOnItemClickListener(new KeywordClickListener(NewSearchActivity.this));
        keywordGrid.setOnItemSelectedListener(new CategorySelectListener(NewSearchActivity.this));
        keywordGrid.setOnFocusChangeListener(new ListFocusListener(NewSearchActivity.this));

        // alphabet is filled from letters in order and copied into keywords, the list the keypad
        // adapter shows.
        for (int i = 0; i < letters.length; i++) {
            alphabet.add(letters[i]);
        }
        keywords.addAll(alphabet);
        keywordAdapter = new KeywordAdapter(this, keywords);
        keywordGrid.setAdapter(keywordAdapter);
        pageText= (TextView) findViewById(R.id.speech_page);

        speechText = (TextView) findViewById(R.id.speech_txt);
        categoryList = (ListView) findViewById(R.id.speech_list);
        // The category list and the result grid share one click listener and one selection
        // listener.
        categoryList.setOnItemClickListener(itemClickListener);
        categoryList.setOnItemSelectedListener(itemSelectedListener);
        categoryList.setOnFocusChangeListener(new ColorFocusListener(NewSearchActivity.this));

        resultGrid = (TvGridView) findViewById(R.id.speech_grid);
        resultGrid.setNumColumns(gridColumns);
        resultGrid.setOnItemClickListener(itemClickListener);
        resultGrid.setOnItemSelectedListener(itemSelectedListener);
        resultGrid.setOnFocusChangeListener(new FirstItemFocusListener(NewSearchActivity.this));
        emptyLayout = (LinearLayout) findViewById(R.id.speech_nullres);
        resultLayout = (LinearLayout) findViewById(R.id.speech_layres);
        onlineLoadingLayout = (LinearLayout) findViewById(R.id.speech_loading_online);
        loadingImage = (ImageView) findViewById(R.id.speech_anmi_loading);
        // The loading animation starts once here and keeps running; its visibility depends only on
        // the layouts around it.
        loadingImage.setImageResource(R.drawable.load_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
        // The keypad takes focus on its first entry, so remote input starts there.
        keywordGrid.requestFocus();
        keywordGrid.setSelection(0);

    }


    public final void sendStatus(int status) {
        // Maps a status to handler messages: 1 and 2 pass through, 3 and 4 both send 3, 5 sends 3
        // followed by 6, and any other value sends nothing.
        switch (status) {
            case 1: {
                mHandler.sendEmptyMessage(1);
                break;
            }
            case 2: {
                mHandler.sendEmptyMessage(2);
                break;
            }
            case 3: {
                mHandler.sendEmptyMessage(3);
                break;
            }
            case 4: {
                mHandler.sendEmptyMessage(3);
                break;
            }
            case 5: {
                mHandler.sendEmptyMessage(3);
                mHandler.sendEmptyMessage(6);
                break;
            }
        }
    }

    public static void sendStatusFor(NewSearchActivity activity, int status) {
        activity.sendStatus(status);
    }

    public static int setSelectedPosition(NewSearchActivity activity, int position) {
        activity.mPosition = position;
        return position;
    }

    public static int setLastPosition(NewSearchActivity activity, int lastPosition) {
        activity.selectedResultIndex = lastPosition;
        return lastPosition;
    }

    public static int setResultCount(NewSearchActivity activity, int resultCount) {
        activity.resultCount = resultCount;
        return resultCount;
    }
    public static int setSelectedCategoryIndex(NewSearchActivity activity, int index) {
        activity.selectedCategoryIndex = index;
        return index;
    }
    public static int setPendingCount(NewSearchActivity activity, int index) {
        activity.pendingCount = index;
        return index;
    }

    public static void start(Context context) {
        Intent searchIntent = new Intent(context, NewSearchActivity.class);
        context.startActivity(searchIntent);
    }

    // Below API 24, or when the filter is enabled, programs whose q value is "2" or "3" are dropped.
    public final List<SearchResModel_Speech.ResProgram> filterResults(List<SearchResModel_Speech.ResProgram> results) {
        // When filtering is off the same list comes back unchanged; otherwise a new list holds the
        // programs kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || LinkRouter.isFilterEnabled(getBaseContext())) {
            List<SearchResModel_Speech.ResProgram> filter = new ArrayList<>();
            for (SearchResModel_Speech.ResProgram program : results) {
                if (!"3".equals(program.getQ()) && !"2".equals(program.getQ())) {
                    filter.add(program);
                }
            }
            results = filter;
        }
        return results;
    }

    @Override
    public boolean isBaseOnWidth() {
        // With width-based scaling off, the screen adaptation scales layouts against the screen
        // height, taken as 667 dp.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;

    }

    /**
     * 打开/隐藏手机键盘
     */
    public void toggleKeyboard(boolean isShow) {

        // The focused view supplies the window token for hiding; with no focused view the keyboard
        // is toggled instead.
        View v = getCurrentFocus();
        if (null == inputMethodManager) {
            return;
        }
        if (isShow) {
            if (null != v) {
                inputMethodManager.showSoftInput(v, 0);
            } else {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (null != v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } else {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }

        }

    }

    public final void updatePageText(int start,int size) {
        // The zero-based position is shown one-based, so start 0 with size 12 shows "1/12".
        String text=(start+1) +"/"+ size;
        pageText.setText(text);
    }

    public static boolean setLoading(NewSearchActivity activity,boolean loading) {
        activity.loading= loading;
        return loading;
    }

    /**
     * The first page shows the full loading state through status 2; later pages only show the
     * small loading bar over existing results. wd is appended to AppConfig.search as given, then the page and its size.
     */
    public final void requestSearch(String wd,int index, int limit) {
        if (index==1){
            sendStatus(2);
        }else {
            onlineLoadingLayout.setVisibility(View.VISIBLE);
        }
        // For wd "abc", page 2 and size 100, the URL is AppConfig.search followed by
        // "abc&page=2&size=100".
        String URL = AppConfig.search + wd + "&page=" + index + "&size=" + limit;
        AppConfig.log("step:search url " + URL);
        // Only an http URL is sent; otherwise nothing is requested and loading keeps its previous
        // value, while the loading state shown above stays up.
        if (AppConfig.isHttpUrl(URL)) {
            // The Host header is set from the URL's own host.
            String host = Uri.parse(URL).getHost();
            GetRequest request = OkGo.get(URL);
            request.headers("host", host);
            request.headers("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
            request.headers("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");
            request.headers("Content-Type", "application/json;charset=UTF-8");
            request.execute(new SearchRequestCallback(NewSearchActivity.this));
            // loading is set only after the request is handed to OkGo, so it stays true until
            // handleSearchResponse clears it.
            loading=true;
        }
    }

    public static void updatePageTextFor(NewSearchActivity activity,int start, int size) {
        activity.updatePageText(start,size);
    }

    public static List setCurrentResults(NewSearchActivity activity,List results) {
        activity.currentResults = results;
        return results;
    }
    public static void requestSearchFor(NewSearchActivity activity,String wd,int index,int limit) {
        activity.requestSearch(wd, index, limit);
    }

    public static void handleResponseFor(NewSearchActivity activity,String response) {
        activity.handleSearchResponse(response);
    }

    public final void handleSearchResponse(String response) {
        try {
            // The response is parsed with the generic type supplied by SpeechResultTask; a parse
            // failure lands in the catch below.
            SearchResModel_Speech results = new Gson().fromJson(response, new SpeechResultTask(NewSearchActivity.this).getType());
            // A page counts as data only when it parses, its code is 0 and its data list is
            // non-empty.
            if (results != null && results.getCode() == 0 && results.getData() != null && results.getData().size() > 0) {
                loading = false;
                // The full-page test uses the count before filtering: 100 returned and 90 kept
                // still sets hasMore, while 99 returned clears it.
                if (results.getData().size() == pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                List<SearchResModel_Speech.ResProgram> allResultsSingle = filterResults(results.getData());
                // Each page adds to allResults, so later pages extend the earlier ones rather than
                // replacing them.
                allResults.addAll(allResultsSingle);
                // Groups are rebuilt from all pages so far, not only the new one; for example 40
                // programs on page 1 and 30 on page 2 are regrouped as 70.
                initCategoryResults();
                // programId must parse as an integer, or the exception ends this response through
                // the catch; ids without a category give a null list and are skipped.
                for (SearchResModel_Speech.ResProgram r : allResults) {
                    if (categoryResults.get(Integer.parseInt(r.getProgramId())) != null)
                        categoryResults.get(Integer.parseInt(r.getProgramId())).add(r);
                }

                // Only categories with at least one program stay in the list, so its indexes
                // follow the filtered order, not the fixed ids; the category shown is kept by id.
                int shownCid = categories.isEmpty() ? 0 : categories.get(selectedCategoryIndex).getCid();
                categories.clear();
                for (Map.Entry<Integer, List<SearchResModel_Speech.ResProgram>> entry : categoryResults.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        categories.add(new Second_list_Model(entry.getKey(), categoryNames.get(entry.getKey())));
                    }
                }
                // Empties the list currentResults held before this response; the lists just built
                // are new objects from initCategoryResults, so they are not affected.
                currentResults.clear();
                sendStatus(1);
                // On the first page focus moves to the category list, and the first non-empty
                // category in id order is shown.
                if (mIndex==1){
                    categoryList.requestFocus();
                    currentResults=categoryResults.get(categories.get(0).getCid());
                    resultAdapter.setData(currentResults);
                    resultAdapter.notifyDataSetChanged();
                    categoryList.setSelection(0);
                }else {
                    // On later pages the category shown before is found again by id, since a
                    // category that gained its first programs can shift the positions of those
                    // after it.
                    for (int c = 0; c < categories.size(); c++) {
                        if (categories.get(c).getCid() == shownCid) selectedCategoryIndex = c;
                    }
                    categoryAdapter.setSelectedColor("#00000000");
                    // The grid shows the restored category's list, which now includes the programs
                    // from the new page.
                    currentResults=categoryResults.get(categories.get(selectedCategoryIndex).getCid());
                    resultAdapter.setData(currentResults);
                    resultAdapter.notifyDataSetChanged();
                }
                // The adapter gets the rebuilt list and the selection index, which matches it on
                // the first page because selectedCategoryIndex was reset to 0 by startSearch.
                categoryAdapter.setData(categories);
                categoryAdapter.setSelectedIndex(selectedCategoryIndex);
                // Only a page with data advances the page number.
                mIndex++;
                // The result count and page text follow the adapter's count for the category now
                // shown.
                resultCount = resultAdapter.getCount();
                updatePageText(selectedResultIndex,resultCount);

            } else {
                // No data on the first page shows the empty state; on a later page it only reports
                // that nothing more exists. Either way the loading ends and no further page is asked.
                loading = false;
                hasMore = false;
                onlineLoadingLayout.setVisibility(View.GONE);
                if (mIndex==1){
                    sendStatus(3);
                }else {
                    Toast.makeText(NewSearchActivity.this, "No More", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception, from parsing JSON, parsing a programId, or the steps after it, sends
            // status 5 (messages 3 and 6) and clears loading; hasMore and mIndex are left
            // unchanged.
            sendStatus(5);
            ApiConfig.log("step:parse result exception " + e.getMessage());
            loading = false;
        }
    }

}
