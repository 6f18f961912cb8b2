/*
 * Wraps PopupWindow so that showing dims the host activity's window and dismissing restores it,
 * both through setWindowAlpha. Builder gathers size, animation, touch flags, the dim alpha and the
 * content. build then applies them and runs the init, bind and click hooks once, in that order,
 * with the content view. Finally it measures the view so its size is known before showing. The
 * popup's backgroundAlpha and the Activity window's alpha are the state shared between show and
 * dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window built from a layout. Callbacks fill the inflated view; while it shows, the host
 * activity's window is dimmed to the background alpha.
 */
public class CommentSortPopup extends PopupWindow {

    /**
     * Called once from build with the content view, its layout id and the popup, so it can wire
     * children and dismiss the popup later.
     */
    public interface PopupCallback {
        void bindView(View view, int layoutResId, CommentSortPopup popup);
    }

    public interface ViewInitListener {
        void initView(View view);
    }

    /**
     * Invoked once during build, not on a click; it is a place to attach click handlers.
     */
    public interface OnViewClickListener {
        void onViewClicked(View view, int layoutResId, CommentSortPopup popup);
    }

    /**
     * Must be an Activity for dimming to happen; any other Context leaves the window alpha
     * untouched.
     */
    public Context context;
    /**
     * Alpha applied to the activity window while the popup shows; at 1, setWindowAlpha does
     * nothing.
     */
    public float backgroundAlpha = 1f;
    public boolean backgroundDim = true;

    public CommentSortPopup(Context context) {
        super(context);
        this.context = context;
        // Color 0 is fully transparent, so only the content view's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setBackgroundDim(boolean dim) {
        backgroundDim = dim;
    }

    public void setPopupFocusable(boolean focusable) {
        setFocusable(focusable);
    }

    public void setWindowAlpha(float alpha) {
        // All three conditions must hold. For example, backgroundAlpha 0.5 from an Activity dims
        // the window to 0.5 on show, and dismiss's call with 1 restores full opacity; the default
        // of 1 skips both.
        if (context instanceof Activity && backgroundDim && backgroundAlpha < 1f) {
            // Reads, changes and writes back the window attributes, so every field except alpha
            // keeps its value.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(backgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the alpha after the platform dismiss; the same three conditions gate it, so a
        // popup that never dimmed leaves the window alone.
        setWindowAlpha(1f);
    }

    /**
     * Chained setters only store settings; no popup exists until build.
     */
    public static class Builder {
        public Context context;
        public int layoutResId;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means keep the platform's default animation style.
         */
        public int animationStyle = -1;
        public Transition animation;
        public float backgroundAlpha = 1f;
        public boolean touchable = true;
        public boolean focusable = true;
        public boolean outsideTouchable = true;
        public PopupCallback callback;
        public ViewInitListener initListener;
        public OnViewClickListener clickListener;
        /**
         * When set, it takes precedence over layoutResId and no inflation happens.
         */
        public View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * These overloads and the next few setters are aliases that all store layoutResId.
         */
        public Builder setContentView(int layoutResId) {
            return setLayout(layoutResId);
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentLayout(int layoutResId) {
            return setLayout(layoutResId);
        }

        public Builder setView(int layoutResId) {
            return setLayout(layoutResId);
        }

        public Builder setLayoutRes(int layoutResId) {
            return setLayout(layoutResId);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            return setSize(width, height);
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setAnimStyle(int animationStyle) {
            return setAnimationStyle(animationStyle);
        }

        public Builder setAnimation(Transition animation) {
            this.animation = animation;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        /**
         * Unlike the popup's setBackgroundDim(boolean), this sets the dim alpha; 0.6, for example,
         * makes the window 60 percent opaque while the popup shows.
         */
        public Builder setBackgroundDim(float backgroundAlpha) {
            return setBackgroundAlpha(backgroundAlpha);
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Sets focusable and outsideTouchable together and leaves touchable as it is; a later
         * setFocusable or setOutsideTouchable call overrides either one.
         */
        public Builder setCancelable(boolean cancelable) {
            this.focusable = cancelable;
            this.outsideTouchable = cancelable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setContent(PopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each of these aliases replaces the single stored PopupCallback, so the last one called
         * wins.
         */
        public Builder setBubbleContent(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setPopupCallback(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewCallback(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setCallback(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewBinder(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewInitializer(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewInterface(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewListener(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setChildViewListener(PopupCallback callback) {
            return setContent(callback);
        }

        public Builder setViewInitListener(ViewInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setOnViewCreatedListener(ViewInitListener initListener) {
            return setViewInitListener(initListener);
        }

        /**
         * Only stored here; onViewClicked runs during build, after the init and bind hooks.
         */
        public Builder setViewClickListener(OnViewClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public CommentSortPopup build() {
            CommentSortPopup popup = new CommentSortPopup(context);
            // With no content view and no layout set, layoutResId stays 0 and inflating it throws
            // Resources.NotFoundException.
            View contentView = this.contentView != null ? this.contentView
                    : LayoutInflater.from(context).inflate(layoutResId, null);
            popup.setContentView(contentView);
            popup.setWidth(width);
            popup.setHeight(height);
            if (animationStyle != -1) {
                popup.setAnimationStyle(animationStyle);
            }
            if (animation != null) {
                popup.setEnterTransition(animation);
                popup.setExitTransition(animation);
            }
            // Set directly; dimming reads it only when the popup is later shown.
            popup.backgroundAlpha = backgroundAlpha;
            popup.setTouchable(touchable);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            // The hooks run in a fixed order, init then bind then click, all with the same content
            // view and all before the first show.
            if (initListener != null) {
                initListener.initView(contentView);
            }
            if (callback != null) {
                callback.bindView(contentView, layoutResId, popup);
            }
            if (clickListener != null) {
                clickListener.onViewClicked(contentView, layoutResId, popup);
            }
            // UNSPECIFIED lets the content take its desired size, so callers can read
            // getMeasuredWidth and getMeasuredHeight before showing, for example to offset
            // showAsDropDown.
            popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return popup;
        }

        public CommentSortPopup create() {
            return build();
        }
    }
}
