package com.fenlatec;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AdvancedAppCompatAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public AdvancedAppCompatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Checks the event's own key code rather than the keyCode parameter. The listener fires once
        // a back press, on its up event, before the keyboard consumes it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyboardDismissedListener != null)
                keyboardDismissedListener.onKeyboardDismissed();
        }
        // The event is always passed on to the superclass, so the listener only observes the back
        // press and never swallows it.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The interceptor gets the event first; if it consumes it, the view does not handle it.
        if (touchEventInterceptor != null && touchEventInterceptor.onTouch(this, event)) {
            // A consumed event never reaches the superclass, so default text and selection
            // handling is skipped for it.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Listener reporting when keyboard is dismissed.<br>
     * 报告键盘关闭情况的监听器.
     */
    public interface OnKeyboardDismissedListener {
        /**
         * This will be triggered when the back key is pressed before the keyboard handles it.
         * <br>
         * 在键盘处理返回键之前按下返回键时调用.
         */
        void onKeyboardDismissed();
    }

    /**
     * Set listener to react on dismissing keyboard.<br>
     * 设置监听器,用以响应键盘关闭情况.
     *
     * @param onKeyboardDismissedListener Listener to report if keyboard is dismissed.<br>
     *                                    监听器,用以报告是否关闭键盘.
     */
    public void setOnKeyboardDismissedListener(OnKeyboardDismissedListener onKeyboardDismissedListener) {
        this.keyboardDismissedListener = onKeyboardDismissedListener;
    }

    /**
     * To intercept whole touch event.
     * @param touchEventInterceptor Listener to report on touch event.
     */
    public final void setTouchEventInterceptor(OnTouchListener touchEventInterceptor) {
        this.touchEventInterceptor = touchEventInterceptor;
    }

    /**
     * The listener is null unless it has been set, and the back-key path checks for null before
     * calling it.
     */
    public OnKeyboardDismissedListener keyboardDismissedListener;
    public OnTouchListener touchEventInterceptor;
}
