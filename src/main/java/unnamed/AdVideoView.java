/*
 * Defines what an ad video view must offer: its ad data and extra string pairs, its Android view
 * and size, playback control with duration and position as doubles, and hooks for window, focus
 * and key events.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

public interface AdVideoView {

    HashMap<String, String> getExtras();

    void setExtras(HashMap<String, String> extras);

    AdInfo getAdInfo();

    String getAdType();

    View getAdView();

    void setSize(int width, int height);

    void resume();

    void pause();

    void stop();

    void start();

    void destroy();

    void dispose();

    double getDuration();

    double getCurrentPosition();

    void reset();

    @SuppressLint("MissingSuperCall")
    void onDetachedFromWindow();

    void onAttachedToWindow();

    /**
     * A boxed Boolean lets an implementation return null as well as true or false.
     */
    Boolean onKeyDown(int keyCode, KeyEvent event);

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onWindowVisibilityChanged(int visibility);
}
