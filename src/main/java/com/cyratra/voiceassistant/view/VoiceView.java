/*
 * Shows a draggable floating icon in a system overlay window that toggles voice wake-up when
 * tapped. initVoiceView must run first: it reads the saved wake-up state, builds the window
 * parameters and adds the view. After that, the touch listener moves the window on drags and
 * toggles the state on a release with no net movement. Opening or closing wake-up sends a
 * broadcast, sets the sys.wakeup.enable system property, swaps the icon and saves the new state
 * through SpUtils under the same "voice_key" key. onDestroy removes the window.
 */
package com.cyratra.voiceassistant.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cyratra.voiceassistant.R;
import com.cyratra.voiceassistant.receiver.BootReceiver;
import com.cyratra.voiceassistant.utils.SpUtils;

public class VoiceView {

    private static final String TAG = VoiceView.class.getName();

    private View voiceView = null;
    private WindowManager mWindowManger;
    private WindowManager.LayoutParams mWindParams;

    private int mScreenWidth;
    private int mScreenHeight;
    //唤醒状态  默认开启（false) 关闭（true)
    public static final String VOICE_WAKEUP_IS_CLOSE_KEY = "voice_key";
    /**
     * Set from the saved value in initVoiceView. It is also the default getIsCloseVoiceWakeUp uses
     * when the preference is missing.
     */
    private boolean isCloseWakeUp = false;


    //开启语音唤醒
    public static final String VOICE_WAKEUP_OPEN = "action.sntron.intent.START_WAKE";
    //关闭语音唤醒
    public static final String VOICE_WAKEUP_CLOSE = "action.sntron.intent.STOP_WAKE";



    private Context mContext = null;

    /**
     * Window position captured while flag is 0, then compared on release to tell a tap from a
     * drag.
     */
    private int mOldoffsetX;
    private int mOldoffsetY;

    /**
     * Starts at 0 and becomes 1 on the first move event. It goes back to 0 only when a release
     * ends at a position different from the snapshot.
     */
    private int flag = 0;

    private ImageView voiceIcon;

    private SpUtils spUtils = null;

    public VoiceView(Context context) {
        mContext = context;
        spUtils = SpUtils.getInstance(mContext);
    }

    public void initVoiceView() {

        // Defaults to false, so wake-up counts as open until it has been closed once.
        isCloseWakeUp = spUtils.getBoolean(VOICE_WAKEUP_IS_CLOSE_KEY, false);

        mWindowManger = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        //屏幕宽度
        mScreenWidth = mWindowManger.getDefaultDisplay().getWidth();
        //屏幕高度
        mScreenHeight = mWindowManger.getDefaultDisplay().getHeight();

        voiceView = LayoutInflater.from(mContext).inflate(R.layout.voice_view, null);
        voiceIcon = voiceView.findViewById(R.id.voice_view);
        voiceIcon.setImageResource(R.mipmap.voice_close);
        voiceView.setOnTouchListener(onTouchListener);

        mWindParams = new WindowManager.LayoutParams();
        mWindParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//让它后边的窗口能接收到焦点，并且还可以接受到触摸外边的

        // TYPE_SYSTEM_ALERT draws the view above other apps, which needs the overlay permission on
        // the device.
        mWindParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        mWindParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        //开始在屏幕右上方，margin是0,0
        mWindParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWindParams.x = mScreenWidth;
        mWindParams.y = 0;

        //设置透明
        mWindParams.format = PixelFormat.TRANSLUCENT;

        //添加视图
        if (voiceView != null) {
            mWindowManger.addView(voiceView, mWindParams);
        }

        // Replaces the icon set before addView so it matches the saved state.
        if (isCloseWakeUp) {
            //设置背景为close
            voiceIcon.setImageResource(R.mipmap.voice_close);
        } else {
            voiceIcon.setImageResource(R.mipmap.voice_view_normal);
        }
    }

    /**
     * 弹出框的触摸事件
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        float lastX, lastY;
        int paramX, paramY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Both raw coordinates are shifted by the same 150, and moves use only differences
            // between them, so the shift cancels out.
            float x = event.getRawX() - 150;
            float y = event.getRawY() - 150;

            // The snapshot is refreshed on every event until a move happens, so it holds the
            // window position at the start of the gesture.
            if (flag == 0) {
                mOldoffsetX = mWindParams.x;
                mOldoffsetY = mWindParams.y;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    motionActionDownEvent(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    motionActionMoveEvent(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    motionActionUpEvent(x, y);
                    break;
                default:
                    break;
            }

            // Returning true consumes every event, so the listener keeps receiving the move and up
            // events of the gesture.
            return true;
        }

        // Records the touch point and window position at touch-down; later moves are measured from
        // these.
        private void motionActionDownEvent(float x, float y) {
            lastX = x;
            lastY = y;
            paramX = mWindParams.x;
            paramY = mWindParams.y;
        }

        private void motionActionUpEvent(float x, float y) {
            int newoffsetX = mWindParams.x;
            int newoffsetY = mWindParams.y;

            // Equal positions mean the window did not move, so the release counts as a tap. A drag
            // that ends exactly where it started also counts as a tap.
            if (newoffsetX == mOldoffsetX && newoffsetY == mOldoffsetY) {

                boolean isClose = getIsCloseVoiceWakeUp();

                if (isClose) {
                    openVoiceWakeUp();
                } else {
                    // The icon is set here and again inside closeVoiceWakeUp.
                    voiceIcon.setImageResource(R.mipmap.voice_close);
                    closeVoiceWakeUp();
                }

            } else {
                flag = 0;
            }
        }

        private void motionActionMoveEvent(float x, float y) {
            int dX = (int) (x - lastX);
            int dY = (int) (y - lastY);
            // The new position is the position at touch-down plus the finger's total travel. For
            // example, with the finger down at x 400 and the window at x 600, a finger at 450 puts
            // the window at x 650.
            mWindParams.x = paramX + dX;
            mWindParams.y = paramY + dY;
            flag = 1;
            //窗口消失的时候可能会出问题
            if (mWindowManger != null && voiceView != null && mWindParams != null) {
                mWindowManger.updateViewLayout(voiceView, mWindParams);
            }
        }
    };

    /**
     * 开启语音唤醒
     */
    private void openVoiceWakeUp() {
        Log.d(TAG,"开启唤醒");
        Intent intent = new Intent(VOICE_WAKEUP_OPEN);
        mContext.sendBroadcast(intent);
        // android.os.SystemProperties is a hidden platform class, not part of the public SDK.
        SystemProperties.set(BootReceiver.WAKE_STATE_KEY, "true");
        // 拿到view之后其他属性需要重新赋值
        if (voiceView != null && mWindowManger != null) {
            // Looks the ImageView up again from voiceView instead of reusing the field.
            voiceIcon = voiceView.findViewById(R.id.voice_view);
            voiceIcon.setImageResource(R.mipmap.voice_view_normal);
            mWindowManger.updateViewLayout(voiceView, mWindParams);
        }

        // Stores false (open), so the next tap takes the close branch.
        spUtils.putBoolean(VOICE_WAKEUP_IS_CLOSE_KEY, false);
    }

    /**
     * 是否关闭语音唤醒
     */
    private boolean getIsCloseVoiceWakeUp() {
        // Reads the stored value rather than the field, so the state written by the last toggle
        // decides the next one.
        return spUtils.getBoolean(VOICE_WAKEUP_IS_CLOSE_KEY, isCloseWakeUp);
    }

    /**
     * 关闭语音唤醒
     */
    private void closeVoiceWakeUp() {
        Log.d(TAG,"关闭唤醒");
        Intent intent = new Intent(VOICE_WAKEUP_CLOSE);
        // Here the property is set before the broadcast is sent, the reverse of the order in
        // openVoiceWakeUp.
        SystemProperties.set(BootReceiver.WAKE_STATE_KEY, "false");

        mContext.sendBroadcast(intent);

        if (voiceView != null && mWindowManger != null) {
            Log.d(TAG,"改变成关闭的图标");
            voiceIcon = voiceView.findViewById(R.id.voice_view);
            voiceIcon.setImageResource(R.mipmap.voice_close);
            mWindowManger.updateViewLayout(voiceView, mWindParams);
        } else{
            Log.d(TAG,"View is null");
        }

        // Stores true (closed) even when the view is gone and the icon was not updated.
        spUtils.putBoolean(VOICE_WAKEUP_IS_CLOSE_KEY, true);
    }


    /**
     * A second call does nothing, since both fields are null after the first. The move handler's
     * null check then skips updateViewLayout.
     */
    public void onDestroy() {
        if (mWindowManger != null && voiceView != null) {
            mWindowManger.removeView(voiceView);

            mWindowManger = null;
            voiceView = null;
        }
    }

    public interface onClickListener {
        void onVoiceViewClick();
    }

    private onClickListener listener;
    public void setOnclickListener(onClickListener listener) {
        this.listener = listener;
    }
}
