/*
 * Shows online search results for a spoken keyword, grouped into four fixed categories in a side
 * list and a five-column result grid. onCreate finds the views, fills the category list, registers
 * a receiver for two broadcast actions and styles the keyword from the launching intent.
 * sendSearch posts the request, and parseResult splits the JSON reply by category and picks what
 * the grid shows. Screen state changes are passed as messages to mHandler through sendState. The
 * static accessors expose the shared fields results, resultsByCategory, categories, resultCount
 * and currentIndex to code outside the class.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tordarel.utils.common.Debuger;

import com.ev.player.model.VodProgram;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.Second_list_Model;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.util.StringUtil;
import com.google.gson.Gson;
import app.api.ApiConfig;
import app.net.HttpUtil;
import app.search.callbacks.ResultHandler;
import app.search.callbacks.SearchItemSelectedListener;
import app.search.callbacks.SearchResponseCallback;
import app.search.callbacks.SearchSpeechItemClickListener;
import app.search.callbacks.SpeechResultTask;
import app.adapter.CategoryAdapter;
import app.adapter.ResultAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import me.jessyan.autosize.internal.CustomAdapt;

public class Search_OnlineSpeechActivity extends Activity implements CustomAdapt {
   public String keyword = null;
   public int currentIndex;
   public GridView resultGrid;
   public TextView pageText;
   public LinearLayout loadingLayout;
   public LinearLayout resultLayout;
   public LinearLayout emptyLayout;
   public TextView speechText;
   public ListView categoryList;
   public String requestTag;
   public EventReceiver receiver;
   public Context mContext;
   public CategoryAdapter categoryAdapter;
   public ResultAdapter resultAdapter;
   public ImageView loadingImage;
   /**
    * Maps a category id to its display name; LinkedHashMap keeps insertion order, so categories
    * are listed as ids 1, 2, 39, 40 in that order, less any that parseResult drops.
    */
   public Map<Integer, String> categoryNames = new LinkedHashMap();
   /**
    * Holds one list of programs per category id, using the same keys as categoryNames;
    * resetResults replaces every list with a new empty one.
    */
   public Map<Integer, List<SearchResModel_Speech.ResProgram>> resultsByCategory = new LinkedHashMap();
   public List<Second_list_Model> categories = new ArrayList();
   /**
    * The programs shown in the grid; after a successful parse this refers to one of the lists
    * inside resultsByCategory, not to a separate list.
    */
   public List<SearchResModel_Speech.ResProgram> results = new ArrayList();
   public int resultCount = 0;
   /**
    * Number of grid columns, also used by the pressnum broadcast to turn a row number into a
    * position.
    */
   public int columnCount = 5;
   @SuppressLint("HandlerLeak")
   public Handler mHandler = new ResultHandler(this);
   public AdapterView.OnItemSelectedListener selectedListener = new SearchItemSelectedListener(this);
   public AdapterView.OnItemClickListener clickListener = new SearchSpeechItemClickListener(this);


   /**
    * These static accessors let code outside the class read and write the shared search state;
    * they do no checks of their own.
    */
   public static List getResults(Search_OnlineSpeechActivity activity) {
      return activity.results;
   }

   public static List setResults(Search_OnlineSpeechActivity activity, List results) {
      activity.results = results;
      return results;
   }

   public static Map getResultsByCategory(Search_OnlineSpeechActivity activity) {
      return activity.resultsByCategory;
   }

   public static List getCategories(Search_OnlineSpeechActivity activity) {
      return activity.categories;
   }

   public static ResultAdapter getResultAdapter(Search_OnlineSpeechActivity activity) {
      return activity.resultAdapter;
   }

   public static void setResultCount(Search_OnlineSpeechActivity activity, int count) {
      activity.resultCount = count;
   }

   public static int getResultCount(Search_OnlineSpeechActivity activity) {
      return activity.resultCount;
   }

   public static void setCurrentIndex(Search_OnlineSpeechActivity activity, int index) {
      activity.currentIndex = index;
   }

   public static int getCurrentIndex(Search_OnlineSpeechActivity activity) {
      return activity.currentIndex;
   }

   public static void updatePage(Search_OnlineSpeechActivity activity, int index, int count) {
      activity.updatePageText(index, count);
   }

   /**
    * Must run after initViews, because it sets adapters on categoryList and resultGrid, which are
    * null until then. categoryNames is filled first because resetResults takes its keys from it;
    * one Second_list_Model is then added per entry, so all four categories are listed before any
    * search returns.
    */
   public final void initCategories() {
      this.categoryNames.put(Integer.valueOf(1), this.getResources().getString(R.string.search_online_dy));
      this.categoryNames.put(Integer.valueOf(2), this.getResources().getString(R.string.search_online_dsj));
      this.categoryNames.put(Integer.valueOf(39), this.getResources().getString(R.string.search_online_dm));
      this.categoryNames.put(Integer.valueOf(40), "KIDS");
      this.resetResults();
      Iterator iterator = this.categoryNames.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         this.categories.add(new Second_list_Model(((Integer)entry.getKey()).intValue(), (String)entry.getValue()));
      }

      this.categoryAdapter = new CategoryAdapter(this.mContext, this.categories);
      this.categoryList.setAdapter(this.categoryAdapter);
      this.resultAdapter = new ResultAdapter(this.mContext, this.results);
      this.resultGrid.setAdapter(this.resultAdapter);
   }

   public final void initViews() {
      this.pageText = (TextView)this.findViewById(R.id.speech_page);
      this.speechText = (TextView)this.findViewById(R.id.speech_txt);
      this.categoryList = (ListView)this.findViewById(R.id.speech_list);
      // The category list and the grid share the same click listener and selection listener
      // instances.
      this.categoryList.setOnItemClickListener(this.clickListener);
      this.categoryList.setOnItemSelectedListener(this.selectedListener);
      this.resultGrid = (GridView)this.findViewById(R.id.speech_grid);
      this.resultGrid.setNumColumns(this.columnCount);
      this.resultGrid.setOnItemClickListener(this.clickListener);
      this.resultGrid.setOnItemSelectedListener(this.selectedListener);
      this.emptyLayout = (LinearLayout)this.findViewById(R.id.speech_nullres);
      this.resultLayout = (LinearLayout)this.findViewById(R.id.speech_layres);
      this.loadingLayout = (LinearLayout)this.findViewById(R.id.speech_loading_online);
      this.loadingImage = (ImageView)this.findViewById(R.id.speech_anmi_loading);
      // The cast below relies on load_animation being an animation drawable, which is started
      // right away.
      this.loadingImage.setImageResource(R.drawable.load_animation);
      ((AnimationDrawable)this.loadingImage.getDrawable()).start();
      this.categoryList.setSelector(R.drawable.listview_left_focus);
   }

   /**
    * The receiver is kept in a field so onDestroy can unregister it.
    */
   public final void registerSearchReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("etv.ai.msg");
      filter.addAction("etv.ai.pressnum");
      this.receiver = new EventReceiver();
      this.registerReceiver(this.receiver, filter);
   }

   public final void resetResults() {
      Iterator iterator = this.categoryNames.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         this.resultsByCategory.put((Integer)entry.getKey(), new ArrayList());
      }

   }

   /**
    * Builds a comma-separated parameter string; keyword abc, page 1 and size 20 give
    * data=abc,page=1,size=20.
    */
   public final String buildRequestParams(String keyword, String page, String pageSize) {
      StringBuffer params = new StringBuffer();
      params.append("data=").append(keyword).append(",page=").append(page).append(",size=").append(pageSize);
      return params.toString();
   }

   public final void sendSearch(String requestTag, String keyword, int page, int pageSize) {
      // State 2 is sent before the request goes out.
      this.sendState(2);
      // The tag sent with the request is the current time in milliseconds, kept in the requestTag
      // field.
      this.requestTag = String.valueOf(System.currentTimeMillis());
      HttpUtil.request(ApiConfig.UrlConfig.SPEECH_SEARCH, this.buildRequestParams(keyword, String.valueOf(page), String.valueOf(pageSize)), this.requestTag, new SearchResponseCallback(this));
   }

   /**
    * With code 0 and at least one item, the reply is regrouped by category and the first non-empty
    * category is shown. Otherwise results is cleared and state 3 is sent. Any exception, including
    * malformed JSON, sends state 5.
    */
   public final void parseResult(String response) {
      try {
         Debuger.printfError("parseResult", response);
         Gson gson = new Gson();
         Type type = (new SpeechResultTask(this)).getType();
         SearchResModel_Speech result = gson.fromJson(response, type);
         if(result != null && result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
            List list = result.getData();
            this.resetResults();
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               SearchResModel_Speech.ResProgram program = (SearchResModel_Speech.ResProgram)iterator.next();
               // Each programId is parsed as an integer and used as the category key. Programs
               // whose id is not 1, 2, 39 or 40 are dropped. A non-numeric id throws
               // NumberFormatException, which reaches the catch and sends state 5.
               if(this.resultsByCategory.get(Integer.parseInt(program.getProgramId())) != null) {
                  this.resultsByCategory.get(Integer.parseInt(program.getProgramId())).add(program);
               }
            }

            // The category list is rebuilt with only the categories that got at least one program,
            // in the key order of resultsByCategory.
            this.categories = new ArrayList();
            Iterator categoryIterator = this.resultsByCategory.entrySet().iterator();

            while(categoryIterator.hasNext()) {
               Entry entry = (Entry)categoryIterator.next();
               if(entry.getValue() != null && ((List)entry.getValue()).size() > 0) {
                  this.categories.add(new Second_list_Model(((Integer)entry.getKey()).intValue(), (String)this.categoryNames.get(entry.getKey())));
               }
            }

            this.categoryAdapter.setData(this.categories);
            this.categoryAdapter.notifyDataSetChanged();
            // This clears the list the grid showed before, which is no longer one of the lists in
            // resultsByCategory because resetResults replaced them.
            this.results.clear();
            // Shows the first remaining category. If every program was dropped, categories is
            // empty, get(0) throws IndexOutOfBoundsException and the catch sends state 5.
            this.results = this.resultsByCategory.get(this.categories.get(0).getCid());
            this.resultAdapter.setData(this.results);
            this.resultAdapter.notifyDataSetChanged();
            this.sendState(1);
            this.categoryList.requestFocus();
            this.categoryList.setSelection(0);
            // The count and index restart with the new list, so seven programs give the page text
            // 1/7.
            this.resultCount = this.resultAdapter.getCount();
            this.currentIndex = 0;
            this.updatePageText(this.currentIndex, this.resultCount);
            return;
         }

         this.results.clear();
         this.sendState(3);
      } catch (Exception ex) {
         this.sendState(5);
         ex.printStackTrace();
      }

   }

   /**
    * Turns a state code into handler messages. Codes 1, 2 and 3 are sent unchanged, 4 sends 3 then
    * 4, 5 sends 3 then 10, and any other value sends nothing. mHandler is created with the
    * activity on the main thread, so the messages are handled there.
    */
   public final void sendState(int state) {
      switch(state) {
      case 1:
         this.mHandler.sendEmptyMessage(1);
         break;
      case 2:
         this.mHandler.sendEmptyMessage(2);
         break;
      case 3:
         this.mHandler.sendEmptyMessage(3);
         break;
      case 4:
         this.mHandler.sendEmptyMessage(3);
         this.mHandler.sendEmptyMessage(4);
         break;
      case 5:
         this.mHandler.sendEmptyMessage(3);
         this.mHandler.sendEmptyMessage(10);
      }

   }

   public final void updatePageText(int index, int count) {
      // Shows a 1-based position over the total; index 0 with count 12 gives 1/12.
      this.pageText.setText(index + 1 + "/" + count);
   }

   public void onDestroy() {
      // The null check skips unregistering when registerSearchReceiver never ran.
      if(this.receiver != null) {
         this.unregisterReceiver(this.receiver);
      }

      super.onDestroy();
   }

   /**
    * Order matters: initViews must come before initCategories, which sets adapters on the views
    * that initViews finds. Message 1000 is posted here only when the intent carries a non-empty
    * keyword.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_search_online_speech);
      MyApplication.getInstance().registerActivity(this);
      this.mContext = this;
      this.initViews();
      this.initCategories();
      this.registerSearchReceiver();
      this.keyword = this.getIntent().getStringExtra("keyword");
      if(!StringUtil.isEmpty(this.keyword)) {
         SpannableString text = new SpannableString("\'" + this.keyword + "\'  " + this.getResources().getString(R.string.speech_txt));
         // The span length is keyword.length() + 2, which covers the two quotes as well. For "abc"
         // it covers 0..5, that is "'abc'".
         text.setSpan(new ForegroundColorSpan(Color.parseColor("#84C009")), 0, this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         // 25 is in dip because the second argument is true.
         text.setSpan(new AbsoluteSizeSpan(25, true), 0, this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         text.setSpan(new StyleSpan(Typeface.BOLD), 0, this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         this.speechText.setText(text);
         this.mHandler.sendEmptyMessage(1000);
      }

   }

   /**
    * For the AutoSize library: because isBaseOnWidth returns false, layouts are scaled so that the
    * screen height equals 667 dp.
    */
   public float getSizeInDp() {
      return 667.0F;
   }

   public boolean isBaseOnWidth() {
      return false;
   }

   /**
    * Handles the two actions registered in registerSearchReceiver; each branch returns when it is
    * done.
    */
   class EventReceiver extends BroadcastReceiver {
      public void onReceive(Context context, Intent intent) {
         if(intent.getAction().equals("etv.ai.msg")) {
            // The keyword field is replaced even when the broadcast carries none, but the styled
            // title and message 1000 follow only for a non-empty keyword, with the same styling as
            // in onCreate.
            Search_OnlineSpeechActivity.this.keyword = intent.getStringExtra("keyword");
            if(!StringUtil.isEmpty(Search_OnlineSpeechActivity.this.keyword)) {
               SpannableString text = new SpannableString("\'" + Search_OnlineSpeechActivity.this.keyword + "\'  " + Search_OnlineSpeechActivity.this.getResources().getString(R.string.speech_txt));
               text.setSpan(new ForegroundColorSpan(Color.parseColor("#84C009")), 0, Search_OnlineSpeechActivity.this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               text.setSpan(new AbsoluteSizeSpan(25, true), 0, Search_OnlineSpeechActivity.this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               text.setSpan(new StyleSpan(Typeface.BOLD), 0, Search_OnlineSpeechActivity.this.keyword.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
               Search_OnlineSpeechActivity.this.speechText.setText(text);
               Search_OnlineSpeechActivity.this.mHandler.sendEmptyMessage(1000);
            }

            return;
         }

         if(intent.getAction().equals("etv.ai.pressnum")) {
            // The broadcast is ignored while there are no results to pick from.
            if(Search_OnlineSpeechActivity.this.results != null && Search_OnlineSpeechActivity.this.results.size() > 0) {
               try {
                  // "num" is the grid row (0 picks the last item), "col" the 1-based column in that row
                  int row = intent.getIntExtra("num", 1);
                  int col = intent.getIntExtra("col", 1);
                  int position;
                  if(row != 0) {
                     if(row == 1) {
                        position = col;
                     } else {
                        // With five columns, row 3 and column 2 give (3 - 1) * 5 + 2 = 12, the
                        // twelfth item at index 11; for row 1 the column is used as is.
                        position = (row - 1) * Search_OnlineSpeechActivity.this.columnCount + col;
                     }
                  } else {
                     position = Search_OnlineSpeechActivity.this.results.size();
                  }

                  // Positions are 1-based, so anything below 1 or past the list size is ignored;
                  // row 4 and column 1 with 12 results gives 16 and is dropped.
                  if(position <= 0 || position > Search_OnlineSpeechActivity.this.results.size()) {
                     return;
                  }

                  // The grid moves its selection to the chosen item before playback starts.
                  Search_OnlineSpeechActivity.this.resultGrid.requestFocus();
                  Search_OnlineSpeechActivity.this.resultGrid.setSelection(position - 1);
                  MyApplication.isFirstLaunch = false;
                  Intent intent1 = new Intent();
                  intent1.putExtra("isAuto", "0");
                  intent1.setClass(Search_OnlineSpeechActivity.this.mContext, BaseVideoViewActivity.class);
                  SearchResModel_Speech.ResProgram program = Search_OnlineSpeechActivity.this.results.get(position - 1);
                  // The VodProgram is built from getS, the name, getL and the id; string
                  // concatenation turns the first and last into strings.
                  intent1.putExtra("intent_param1", new VodProgram("" + program.getS(), program.getProgramName(), program.getL(), "" + program.getProgramId()));
                  Search_OnlineSpeechActivity.this.mContext.startActivity(intent1);
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }

            return;
         }
      }

      public EventReceiver() {
      }
   }
}
