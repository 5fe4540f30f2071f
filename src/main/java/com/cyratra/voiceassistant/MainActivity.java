/*
 * Shows the assistant screen: a grid of prompt suggestions, a list of conversation messages
 * supplied by the MessageUtils singleton, and an animated image that runs while recording. On
 * creation it registers itself as message and voice-status listener, checks connectivity, and
 * schedules CLOSE_ACTIVITY 30 seconds out. A wake event cancels any pending close, and the end of
 * speech playback schedules a close 3 seconds later. While it is visible, VoiceService is told to
 * hide its floating view. On pause it asks the service to show the view again, releases
 * MessageUtils and finishes, so the screen never survives going to the background.
 */
package com.cyratra.voiceassistant;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.SearchEvent;
import android.widget.ImageView;

import com.cyratra.voiceassistant.adapter.MessageAdapter;
import com.cyratra.voiceassistant.adapter.PromptAdapter;
import com.cyratra.voiceassistant.bean.MessageBean;
import com.cyratra.voiceassistant.option.VoiceOption;
import com.cyratra.voiceassistant.service.VoiceService;
import com.cyratra.voiceassistant.utils.ActivityHelper;
import com.cyratra.voiceassistant.utils.MessageUtils;
import com.cyratra.voiceassistant.utils.NetUtils;
import com.cyratra.voiceassistant.utils.PromptUtils;
import com.cyratra.voiceassistant.view.SpaceItemDecoration;

import java.util.List;
import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends AppCompatActivity implements MessageUtils.MessageListener, MessageUtils.VoiceStatusListener {

    private static final String TAG = MainActivity.class.getName();

    /**
     * System property holding the eth0 DHCP result; an empty value or "failed" is treated as no
     * wired connection.
     */
    private static final String NETKEY = "dhcp.eth0.result";

    private List<Map<Integer, String>> mData;

    private RecyclerView promptList;

    private RecyclerView message_list;

    private ImageView message_view;

    private PromptAdapter promptAdapter = null;

    private MessageAdapter messageAdapter = null;

    private List<MessageBean> mMessageList;

    private MessageUtils messageUtils = null;

    private VoiceOption mVoiceOption = null;

    private AnimationDrawable animationDrawable;

    /**
     * Several delayed messages with this code can be queued at once (the 30 s timeout, a 3 s
     * offline close, a 3 s post-playback close); whichever fires first finishes the activity.
     */
    private static final int CLOSE_ACTIVITY = 0;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CLOSE_ACTIVITY){
               closeActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        initData();
        // Idle timeout of 30 × 1000 = 30000 ms; onVoiceWake removes it if the user speaks first.
        mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY, 30*1000);
    }

    private void init(){
        messageUtils = MessageUtils.getInstance();
        // Clears the shared message list left from an earlier showing, then registers this
        // activity for callbacks before initMessage seeds the list.
        messageUtils.clearMeesage();
        messageUtils.setMessageListener(this);
        messageUtils.setVoiceStatusListener(this);
        messageUtils.initMessage();
        // With WiFi on, the ethernet property is consulted only when no network is available; with
        // WiFi off, the property alone decides. In either case a missing connection releases the
        // microphone, posts the offline message and closes the screen after 3 s.
        if (NetUtils.isWifiEnabled()){
            if (!NetUtils.isNetworkAvailable(VoiceAssistantApplication.getInstance())){
                String result = SystemProperties.get(NETKEY, "");
                Log.d(TAG, "以太网状态：" + result);
                if (TextUtils.isEmpty(result) || result.equals("failed")){
                    VoiceOption.getInstance(this).releaseMIC();
                    messageUtils.initNotNetworkMessage();
                    mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY, 3000);
                }
            }
        }else {
            String result = SystemProperties.get(NETKEY, "");
            Log.d(TAG, "以太网状态：" + result);
            if (TextUtils.isEmpty(result) || result.equals("failed")){
                VoiceOption.getInstance(this).releaseMIC();
                messageUtils.initNotNetworkMessage();
                mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY, 3000);
            }
        }
        mMessageList = messageUtils.getMessage();
        // The VoiceOption singleton is initialised after the network check, even on the offline
        // path.
        mVoiceOption = VoiceOption.getInstance(this);
        mVoiceOption.init();
        promptList = findViewById(R.id.prompt_list);
        message_list = findViewById(R.id.message_list);
        message_view = findViewById(R.id.message_view);
    }


    private void initData(){
        mData = PromptUtils.getUserOptionMap();
        promptAdapter = new PromptAdapter(this, mData);
        messageAdapter = new MessageAdapter(this, mMessageList);
        // Three columns; PromptAdapter makes title rows span all three, so this count and its span
        // size of 3 must stay equal.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Gaps of 6 for the prompt grid and 12 between messages.
        promptList.addItemDecoration(new SpaceItemDecoration(6));
        promptList.setLayoutManager(gridLayoutManager);
        promptList.setAdapter(promptAdapter);
        message_list.setLayoutManager(linearLayoutManager);
        message_list.setItemAnimator(new DefaultItemAnimator());
        message_list.addItemDecoration(new SpaceItemDecoration(12));
        message_list.setAdapter(messageAdapter);
        // The cast requires the message_view drawable to be an AnimationDrawable. It is started in
        // onResume and onStartRecord and stopped in onRecordFinish.
        animationDrawable = (AnimationDrawable) message_view.getDrawable();
    }

    private void closeActivity(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.setCurrentActivityIsShow(true);
        animationDrawable.start();
        // Passing false hides the floating voice view while this screen is in front.
        showVoiceView(false);
    }

    /**
     * 是否显示悬浮窗
     */
    private void showVoiceView(boolean show){
        // The flag travels to VoiceService under "option_key"; each call delivers a fresh start
        // command, so the service receives every show or hide request.
        Intent mIntent = new Intent(this, VoiceService.class);
        mIntent.putExtra(VoiceService.OPTION_KEY, show);
        startService(mIntent);
    }


    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.setCurrentActivityIsShow(false);
        // Leaving the foreground shows the floating view again, releases the message listeners and
        // finishes, so returning always creates a new instance.
        showVoiceView(true);
        messageUtils.release();
        messageAdapter = null;
        promptAdapter = null;
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityHelper.setCurrentActivityIsShow(false);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.setCurrentActivityIsShow(false);
        // Runs after onPause has already called release, so release is reached twice on a normal
        // exit.
        messageUtils.release();
    }

    @Override
    public void onMessageListChange(MessageBean messageBean) {
        // messageAdapter is null after onPause, which silences late callbacks. The scroll target
        // is the last index: with 5 messages it scrolls to position 4.
        if (messageBean != null && messageAdapter != null){
            messageAdapter.addItems(messageBean);
            RecyclerScrollToPosition(message_list, messageUtils.getMessage().size() - 1);
        }
    }

    @Override
    public void onMessageListClear() {
        if (messageAdapter != null){
            messageAdapter.notifyAlls();
        }
    }


    /**
     * If the target is above the first attached child or below the last, it uses
     * smoothScrollToPosition. If it is already on screen, it scrolls by that child's top so the
     * item lines up with the top edge. Example: first=3, last=7, position=5 gives movePosition 2,
     * and the list scrolls by getChildAt(2).getTop().
     */
    private void RecyclerScrollToPosition(RecyclerView mRecyclerView, int position){
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem){
            mRecyclerView.smoothScrollToPosition(position);
        }else if (position <= lastItem){
            int movePosition = position - firstItem;
            // Bounds check against the attached child count before indexing getChildAt.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()){
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        }else {
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onVoiceWake() {
        // Removes every pending close, including the 30 s timeout, so the screen stays open while
        // the user interacts.
        mHandler.removeMessages(CLOSE_ACTIVITY);
    }

    @Override
    public void onTTSPlayFinish() {
        // Closes 3 s after the spoken reply ends unless another wake cancels it.
        mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY, 3000 );
    }

    @Override
    public void onStartRecord() {
        Log.d(TAG, "开始录音");
       animationDrawable.start();
    }

    @Override
    public void onRecordFinish() {
        Log.d(TAG, "识别结束");
        animationDrawable.stop();
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // Returning false declines search requests, so the search key starts no search here.
        return false;
    }
}
