/*
 * Runs an on-screen keyboard search screen: onCreate loads the layout, builds the key list (Latin
 * or Bopomofo), wires views to listener objects that each receive this activity, and attaches the
 * adapters. The OK button starts page 1 of a query through performSearch, and the HTTP callback
 * hands the reply to parseResponse, which fills the shared results list behind the result grid.
 * Scrolling near the last row of a full page asks for the next page, with requesting keeping to
 * one request at a time. Picking a result opens the player with a program built from that row.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tordarel.utils.common.Debuger;

import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.model.SearchResModel_Speech.ResProgram;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v12.venus.mobile.R;

import app.api.ApiConfig;
import app.net.HttpUtil;
import app.search.callbacks.SearchTextWatcher;
import app.search.callbacks.SearchHandler;
import app.search.callbacks.SpeechResultTask;
import app.search.callbacks.FocusRequestTask;
import app.search.callbacks.FocusChangeListener;
import app.search.callbacks.ClickFocusListener;
import app.search.callbacks.KeyClickListener;
import app.search.callbacks.SearchResultCallback;
import app.search.callbacks.SuggestionClickListener;
import app.adapter.LetterAdapter;
import app.adapter.ResultAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.internal.CustomAdapt;

public class SearchActivity extends Activity  implements View.OnClickListener, CustomAdapt
{

    public GridView
			searchGrid,
			letterGrid;

	public LinearLayout
		backLayout,
		spaceLayout,
		clearLayout,
		noResultLayout;

	public ImageView
		backImage,
		spaceImage,
		clearImage,
		loadingImage;

	public TextView
		backText,
		spaceText,
		clearText,
		pageIndicator,
		demoText;

	public EditText
		inputText;

	public InputMethodManager
		inputMethodManager;

	public ResultAdapter
		resultAdapter;

	public LetterAdapter
		letterAdapter;
    /**
     * Not read anywhere in this class; paging uses pageSize.
     */
    public final int defaultPageSize = 24;
    public Context 			mContext;
    public final int 			columnCount = 4;
    /**
     * Shared with resultAdapter, which gets this same list, so it is changed in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    public List<ResProgram> results = new ArrayList<ResProgram>();
    public String 				requestTag;
    /**
     * Total rows held so far, shown as the denominator of the page indicator.
     */
    public int 				resultCount = 0;
    /**
     * Position last selected in the result grid, kept by GridKeyListener and reset to 0 when page
     * 1 arrives.
     */
    public int					pageStart   = 0;
    /**
     * Read from the launching intent's "id" extra (0 if absent) and sent as the border query
     * parameter.
     */
    public int 				searchId;
	public List<String>
			letters,
			letterLabels;

    public String      	hintText = "";

    public String 			locale = Locale.US.getCountry();
    public boolean     	zhuyinMode = false;

    /**
     * One-based page number of the next request; reset to 1 by the OK button and raised by
     * ResultSelectListener.
     */
    public int mPageCount = 1;
    /**
     * Rows asked for per request; a page that returns fewer rows than this marks the end of the
     * results.
     */
    public int pageSize = 100;
    /**
     * True from the moment a request is sent until onResponse, so a second page request is not
     * started while one is pending.
     */
    public boolean requesting;

    public int borderRes = R.drawable.boader_white;

    @SuppressLint("HandlerLeak")
	public Handler mHandler = new SearchHandler(this);

	public View.OnClickListener buttonClickListener = new KeyClickListener(
			this);

	/**
	 * Static accessors let the listener and callback objects, which are built with this activity,
	 * read and change its fields.
	 */
	public static void triggerClearHint(SearchActivity activity) {
		activity.clearHintText();
	}
	public static void setInputMethodManager(SearchActivity activity, InputMethodManager manager) {
		activity.inputMethodManager = manager;
	}
	public static InputMethodManager getInputMethodManager(SearchActivity activity) {
		return activity.inputMethodManager;
	}
	public static GridView getSearchGrid(SearchActivity activity) {
		return activity.searchGrid;
	}
	public static int getPageStart(SearchActivity activity) {
		return activity.pageStart;
	}
	public static TextWatcher getTextWatcher(SearchActivity activity) {
		return activity.textWatcher;
	}
	public static ImageView getLoadingImage(SearchActivity activity) {
		return activity.loadingImage;
	}
	/** An answer ends the request in flight, so the next page may be asked for. */
	public static void onResponse(SearchActivity activity, String response) {
		activity.requesting = false;
		activity.parseResponse(response);
	}
	public static void setRequesting(SearchActivity activity, boolean requesting) {
		activity.requesting = requesting;
	}
	public static Handler getHandler(SearchActivity activity) {
		return activity.mHandler;
	}
	    
	/**
	 * Clears the box only when it still holds exactly the hint string, so text the user typed is
	 * never wiped; the text colour is then set to white.
	 */
	public final void clearHintText() {
		String search_et=inputText.getText().toString();
		if (search_et.equals(hintText)) {
			inputText.setText("");
		    inputText.setTextColor(Color.parseColor("#ffffff"));
		}		
	}
    public AdapterView.OnItemClickListener
    
		letterItemClickListener = new SuggestionClickListener(this);

	



	//文字改变事件
    public TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Needs setContentView to have run and demoText to be assigned first, as onCreate does; the
	 * loading view's background must be an AnimationDrawable or the cast fails.
	 */
	public final void initViews()
	{
		loadingImage = (ImageView) this.findViewById(R.id.loading);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
		animationDrawable.start();

		inputText = (EditText)this.findViewById(R.id.enter_txt);
		inputText.addTextChangedListener(textWatcher);	
		inputText.setOnFocusChangeListener(new FocusChangeListener(this));
		inputText.setOnClickListener(new ClickFocusListener(this));

		backLayout = (LinearLayout)this.findViewById(R.id.linear_back);
		spaceLayout = (LinearLayout)this.findViewById(R.id.linear_space);
		clearLayout = (LinearLayout)this.findViewById(R.id.linear_clear);

		backLayout.setOnClickListener(buttonClickListener);
		spaceLayout.setOnClickListener(buttonClickListener);
		clearLayout.setOnClickListener(buttonClickListener);

		backImage = (ImageView)this.findViewById(R.id.image_back);
		spaceImage = (ImageView)this.findViewById(R.id.image_space);
		clearImage = (ImageView)this.findViewById(R.id.image_clear);

		backText = (TextView)this.findViewById(R.id.txt_back);
		spaceText = (TextView)this.findViewById(R.id.txt_space);
		clearText = (TextView)this.findViewById(R.id.txt_clear);

		letterGrid = (GridView)this.findViewById(R.id.letter_grid);

		letterGrid.setOnItemClickListener(letterItemClickListener);
		
		pageIndicator = (TextView)this.findViewById(R.id.tv_page);
		
		searchGrid = (GridView)this.findViewById(R.id.search_grid);
		// Four columns, the same count ResultSelectListener uses to spot the last row.
		searchGrid.setNumColumns(columnCount);

		searchGrid.setOnKeyListener(new GridKeyListener());

		searchGrid.setOnItemClickListener(new ResultClickListener());

		searchGrid.setOnItemSelectedListener(new ResultSelectListener());
	
		noResultLayout = (LinearLayout)this.findViewById(R.id.search_nullres);
		
		
	   demoText.setText("ZTJ");
		
		
		LinearLayout llOk=(LinearLayout) this.findViewById(R.id.ll_ok);
		llOk.setOnClickListener(this);
		llOk.setBackgroundResource(R.drawable.search_select_bg);

		
		letterGrid.setSelector(R.drawable.grid_item_letter);
		backLayout.setBackgroundResource(R.drawable.selector_tag);
		spaceLayout.setBackgroundResource(R.drawable.selector_tag);
		clearLayout.setBackgroundResource(R.drawable.selector_tag);
		searchGrid.setSelector(R.drawable.transport);

	}

	/**
	 * 执行搜索
	 */
	public final void performSearch()
	{
		String inputValue = inputText.getText().toString();

		// Only one trailing 。 is stripped, so "abc。" becomes "abc". An input of a lone 。 sends
		// nothing.
		if (inputValue.endsWith("。")){
			inputValue = inputValue.substring(0, inputValue.length() - 1);
		}

		if (TextUtils.isEmpty(inputValue)) {
			return;
		}

		loadingImage.setVisibility(View.VISIBLE);
		// A fresh tag per request, built from the current time.
		requestTag = String.valueOf(System.currentTimeMillis());
		HttpUtil.request(ApiConfig.UrlConfig.searchUrl, buildQuery(inputValue, String.valueOf(mPageCount), String.valueOf(pageSize), searchId), requestTag, new SearchResultCallback(this));
		// Set after the request call, so it also covers searches started from the OK button.
		requesting = true;
	}

	/**
	 * 解析服务器响应，输出视频娱乐列表
	 * 
	 * @param response
	 */
	public final void parseResponse(String response)
	{		
			Gson mGson = new Gson();
			
			// The Gson target type comes from SpeechResultTask's getType.
			Type mType = new SpeechResultTask(this).getType();
			
			SearchResModel_Speech mResult = mGson.fromJson(response, mType);
			
			
			if (mResult != null 
					&& mResult.getCode() == 0
					&& mResult.getData() != null
					&& mResult.getData().size() > 0) {

				if (mPageCount == 1){
					results.clear();
					pageStart = 0;
				}
				
				for(int i=0;i<mResult.getData().size();i++){
					
					results.add(mResult.getData().get(i));
				}

				if (results == null || results.size() == 0) {
					noResultLayout.setVisibility(View.VISIBLE);
					searchGrid.setVisibility(View.GONE);
				} else {
					noResultLayout.setVisibility(View.GONE);
					searchGrid.setVisibility(View.VISIBLE);
				}
				
				resultCount = results.size();
				resultAdapter.notifyDataSetChanged();

				// On later pages focus is restored after a 300 ms delay, once the grid has taken
				// in the appended rows.
				if (mPageCount > 1)
					noResultLayout.postDelayed(new FocusRequestTask(
							this), 300);
				updatePageIndicator(pageStart, resultCount);
				return;
			}else{
				// Page 1 with no usable data clears the list and shows "1/0" with the no-result
				// panel.
				if (mPageCount == 1 || results == null || results.size() == 0) {
					results.clear();
					resultCount = 0;
					resultAdapter.notifyDataSetChanged();
					updatePageIndicator(0, resultCount);
					noResultLayout.setVisibility(View.VISIBLE);
					searchGrid.setVisibility(View.GONE);
				}
				
			}
	}

    /**
     * 键盘界面字母数据列表初始化。
     */
	public final void initLetters(boolean useZhuyin)
	{
		
		letters = new ArrayList<String>();
		
		letterLabels = new ArrayList<String>();
		
		if(useZhuyin)
		{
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
			// Both modes end with the ten digits, giving 47 keys in Bopomofo mode and 36 in Latin
			// mode.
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

			letterLabels.add("B");
			letterLabels.add("P");
			letterLabels.add("M");
			letterLabels.add("F");
			letterLabels.add("D");
			letterLabels.add("T");
			letterLabels.add("N");
			letterLabels.add("L");
			letterLabels.add("G");
			letterLabels.add("K");
			letterLabels.add("H");
			letterLabels.add("J");
			letterLabels.add("Q");
			letterLabels.add("X");
			letterLabels.add("ZH");
			letterLabels.add("CH");
			letterLabels.add("SH");
			letterLabels.add("R");
			letterLabels.add("Z");
			letterLabels.add("C");
			letterLabels.add("S");
			letterLabels.add("Y");
			// Labels repeat for some keys, as with "Y" here and at index 21, so a label does not
			// identify a single key.
			letterLabels.add("W");
			letterLabels.add("Y");
			letterLabels.add("A");
			letterLabels.add("O");
			letterLabels.add("E");
			letterLabels.add("E");
			letterLabels.add("AI");
			letterLabels.add("EI");
			letterLabels.add("AO");
			letterLabels.add("OU");
			letterLabels.add("AN");
			letterLabels.add("EN");
			letterLabels.add("ANG");
			letterLabels.add("NG");
			letterLabels.add("ER");
			letterLabels.add("0");
			letterLabels.add("1");
			letterLabels.add("2");
			letterLabels.add("3");
			letterLabels.add("4");
			letterLabels.add("5");
			letterLabels.add("6");
			letterLabels.add("7");
			letterLabels.add("8");
			letterLabels.add("9");
		}
		else
		{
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
			
			// In Latin mode the two fields point to the same list object, so a change to one shows
			// in the other.
			letterLabels = letters;
		}
		
		
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_ok:
			// A search from the OK button always starts again at the first page.
			mPageCount = 1;
			performSearch();
			return;
		
		default:
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Overwrites the US default with the device's country code.
		locale = Locale.getDefault().getCountry();
		
		setContentView(R.layout.activity_search);
		
		MyApplication.getInstance().registerActivity(this);

		mContext = this;

		hintText = getResources().getString(R.string.search_txt);

		// Assigned here rather than in initViews because initViews writes to it.
		demoText = (TextView)this.findViewById(R.id.demo_txt);
		
		// Order matters: letters must exist before initAdapters builds the key adapter, and
		// initViews must bind the grids before initAdapters sets their adapters.
		initLetters(zhuyinMode);

		initViews();

		initAdapters();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Posts message 777 to the handler and then lets the framework handle the key as
			// usual.
			mHandler.sendEmptyMessage(777);
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * 更新翻页标识文字
	 * @param start 当前起始条目
	 * @param total 结果总数
	 */
    public final void updatePageIndicator(int start, int total)
    {
    	
    	pageIndicator.setText((start+1) + "/" + total);
    }

	public final void initAdapters() {

		// Read here so the first search already carries it.
		searchId = getIntent().getIntExtra("id", 0);

		letterAdapter = new LetterAdapter(mContext, letters);

		letterGrid.setAdapter(letterAdapter);
		// Gives focus to the key grid at its first key, so a remote can type at once.
		letterGrid.requestFocus();
		//initial focus
		letterGrid.setSelection(0);

		resultAdapter = new ResultAdapter(this, results, borderRes);

		searchGrid.setAdapter(resultAdapter);
	}

	/**
	 * 拼装服务器请求参数
	 * 
	 * @param data
	 *            用户输入的搜索数据
	 * @return String
	 */
	public final String buildQuery(String data, String page, String size, int border) {

		Debuger.printfError("border", String.valueOf(border));
		
		StringBuffer buffer = new StringBuffer();

		buffer.append("data");
		buffer.append("=");
		buffer.append(data);
		buffer.append(",");
		buffer.append("page");
		buffer.append("=");
		buffer.append(page);
		buffer.append(",");
		buffer.append("size");
		buffer.append("=");
		buffer.append(size);
		if (border!=0) {
			buffer.append(",");
			buffer.append("border");
			buffer.append("=");
			buffer.append(border);
		}
		return buffer.toString();
	}

	
	/**
	 * Moves the indicator and adapter highlight with the selection, and loads the next page when
	 * the selection reaches the last row.
	 */
	private class ResultSelectListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			updatePageIndicator(position, resultCount);
			resultAdapter.setSelectedPosition(position);

			// With 100 rows and 4 columns, positions 96 to 99 count as the last row.
			if(position >= (results.size() - columnCount) && !requesting)
			{
				// The count must be a whole multiple of pageSize: 137 rows means the last page
				// came back short, so no more are requested.
				if(results.size() % pageSize != 0)
					return;
				requesting = true;
				mPageCount++;
				performSearch();
			}
		
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) 
		{
						
		}
		
	}
            
	
	/**
	 * Opens the player for the clicked row and clears MyApplication.isFirstLaunch first.
	 */
	private class ResultClickListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			MyApplication.isFirstLaunch = false;

			Intent intent = new Intent(
					mContext,BaseVideoViewActivity.class);

			// The auto flag is passed as the string "0".
			intent.putExtra("isAuto", "0");
			ResProgram item =  results.get(position);

			//组装参数数据
			VodProgram program = new VodProgram("" + item.getS(), item.getProgramName(),
					item.getL(),
					"" + item.getProgramId());

			intent.putExtra("intent_param1", program);
			mContext.startActivity(intent);
		}
	}
	/**
	 * Tells the AutoSize library to scale this screen by height, against a design height of 667
	 * dp.
	 */
	@Override
	public boolean isBaseOnWidth() {
		return false;
	}

	@Override
	public float getSizeInDp() {
		return 667;
	}
	/**
	 * Records the grid selection on every key event and returns false, so the grid still handles
	 * the key; the position stored is the one before the key moves the selection.
	 */
	private class GridKeyListener implements View.OnKeyListener
	{

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) 
		{
			
			pageStart = searchGrid.getSelectedItemPosition();

			return false;
		}

	}
}
