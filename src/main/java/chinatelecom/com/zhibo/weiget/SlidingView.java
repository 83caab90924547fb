package chinatelecom.com.zhibo.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.SlidingOutlineProvider;

/**
 * Slide-to-verify control of the login form (id denglu), built in code: a rounded track (the
 * content view) holding a hint, a fill that follows the thumb, and the thumb the user drags.
 * Released at the end of the track while verification is on and the input complete, it stays
 * there and reports onVerifySuccess until reset(); any other release springs back and reports
 * onVerifyFailed. It starts with verification off; a complete input switches it on, an
 * incomplete one off again (setInputComplete).
 */
public class SlidingView extends FrameLayout {
    private static final String HINT = "向右滑动登录";
    private static final String VERIFIED = "验证通过";
    private static final int TRACK_COLOR = 0xFFE8E8E8;
    private static final int FILL_COLOR = 0xFFF25A8C;

    private final FrameLayout content;
    private final View fill;
    private final TextView hint;
    private final TextView thumb;
    private final int thumbWidth;

    private boolean verifyEnabled;
    private boolean inputComplete;
    private boolean verified;
    private boolean dragging;
    /** Touch x minus the thumb offset at ACTION_DOWN, so the thumb keeps its grip point. */
    private float grip;
    private float offset;
    private ValueAnimator springBack;
    private OnVerifyListener onVerifyListener;

    public SlidingView(Context context) {
        this(context, null);
    }

    public SlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbWidth = (int) (48 * getResources().getDisplayMetrics().density);

        content = new FrameLayout(context);
        content.setBackgroundColor(TRACK_COLOR);
        content.setOutlineProvider(new SlidingOutlineProvider(this));
        content.setClipToOutline(true);

        fill = new View(context);
        fill.setBackgroundColor(FILL_COLOR);
        content.addView(fill, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.DKGRAY);
        hint.setText(HINT);
        content.addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumb = new TextView(context);
        thumb.setGravity(Gravity.CENTER);
        thumb.setBackgroundColor(Color.WHITE);
        thumb.setTextColor(FILL_COLOR);
        thumb.setText(">>");
        content.addView(thumb, new LayoutParams(thumbWidth, LayoutParams.MATCH_PARENT));

        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static View getContentView(SlidingView view) {
        return view.content;
    }

    public void setVerifyEnabled(boolean verifyEnabled) {
        this.verifyEnabled = verifyEnabled;
    }

    /**
     * A complete input (the 6-digit SMS code) switches verification on, an incomplete one off.
     */
    public void setInputComplete(boolean inputComplete) {
        this.inputComplete = inputComplete;
        this.verifyEnabled = inputComplete;
    }

    public void setOnVerifyListener(OnVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    /**
     * Back to the start, unverified, so the user can slide again.
     */
    public void reset() {
        if (springBack != null) {
            springBack.cancel();
        }
        verified = false;
        dragging = false;
        hint.setText(HINT);
        setOffset(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fill is placed from the track width, which has just changed.
        setOffset(Math.min(offset, maxOffset()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getPaddingLeft();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a drag, and not once verified.
                if (verified || x < offset || x > offset + thumbWidth) {
                    return false;
                }
                if (springBack != null) {
                    springBack.cancel();
                }
                dragging = true;
                grip = x - offset;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setOffset(Math.max(0, Math.min(x - grip, maxOffset())));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    finishDrag();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    springBack();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void finishDrag() {
        if (offset >= maxOffset() && verifyEnabled && inputComplete) {
            verified = true;
            hint.setText(VERIFIED);
            if (onVerifyListener != null) {
                onVerifyListener.onVerifySuccess();
            }
        } else {
            springBack();
            if (onVerifyListener != null) {
                onVerifyListener.onVerifyFailed();
            }
        }
    }

    private void springBack() {
        springBack = ValueAnimator.ofFloat(offset, 0);
        springBack.setDuration(200);
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        springBack.start();
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - thumbWidth);
    }

    /**
     * Moves the thumb; the fill's right edge follows the thumb's right edge.
     */
    private void setOffset(float offset) {
        this.offset = offset;
        thumb.setTranslationX(offset);
        fill.setTranslationX(offset + thumbWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    public interface OnVerifyListener {
        void onVerifySuccess();

        void onVerifyFailed();
    }
}
