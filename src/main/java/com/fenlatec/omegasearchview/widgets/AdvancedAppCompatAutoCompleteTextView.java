/*
 * Adds two hooks to the AppCompat auto-complete field, both set from outside through public fields
 * or setters. A keyboard-dismiss listener is checked before the input method sees a key, and a
 * touch listener is checked before the normal touch handling.
 */
package com.fenlatec.omegasearchview.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.fenlatec.omegasearchview.OmegaSearchView;

/***********************************************************************************************************************
 *
 * AutoCompleteTextView with KeyboardDismissListener and TouchEventInterceptor.
 *
 * When the back button is pressed before the IME handles it, the listener's search view clears its focus.
 *
 **********************************************************************************************************************/

public class AdvancedAppCompatAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * When non-null, this must be an OmegaSearchView.SearchDismissListener, because onKeyPreIme
     * casts it to that type to reach the search view's input.
     */
    public OnKeyboardDismissedListener keyboardDismissedListener;
    public View.OnTouchListener touchListener;

    public AdvancedAppCompatAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // There is no action check, so the press and the release of the back key each clear focus.
        // The event still goes on through super either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyboardDismissedListener != null) {
                ((OmegaSearchView.SearchDismissListener)keyboardDismissedListener).omegaSearchView.searchInput.clearFocus();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardDismissedListener(OnKeyboardDismissedListener onKeyboardDismissedListener) {
        this.keyboardDismissedListener = onKeyboardDismissedListener;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // The listener runs first. When it returns true, the short-circuit skips
        // super.onTouchEvent and the event counts as consumed.
        return (touchListener != null && touchListener.onTouch(this, ev)) || super.onTouchEvent(ev);
    }

    public final void setTouchEventInterceptor(View.OnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Declares no methods and serves only as the type of keyboardDismissedListener.
     */
    public interface OnKeyboardDismissedListener {
    }
}
