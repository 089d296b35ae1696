/*
 * Describes a media ad component that is generic in its bound data. It binds data through a weakly
 * held context with a force flag, can show a placeholder drawable, toggles visibility, is notified
 * when shown, and exposes its View until release.
 */
package app.player.listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import media.AdComponent;

public interface MediaAdView<T> extends AdComponent {
    void setPlaceholder(Drawable drawable);
    void bind(T data, WeakReference<Context> contextRef, boolean force);
    void setVisible(boolean visible);
    void onShow();
    void release();
    View getMediaView();
}
