/*
 * Extends the FinestWebView builder so a page can be opened in a caller-chosen activity class.
 * Each show path stores url and data and keys the builder by its identity hash. When listeners
 * exist it registers them with BroadCastManager under that key. It then passes the builder itself
 * as the "builder" extra to the started activity, and applies the open animation when the context
 * is an Activity.
 */
package link.xjtu.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.thefinestartist.finestwebview.FinestWebView;
import com.thefinestartist.finestwebview.FinestWebViewActivity;
import com.thefinestartist.finestwebview.listeners.BroadCastManager;
import com.thefinestartist.utils.content.Ctx;

public class HZQWebView {
  public static class Builder extends FinestWebView.Builder{

    public Builder(@NonNull Activity activity) {
      super(activity);
    }

    public Builder(@NonNull Context context) {
      super(context);
    }

    /**
     * A plain cast, so it throws ClassCastException unless fb was created as this subclass.
     */
    public static Builder convert(final FinestWebView.Builder fb){
      return (Builder) fb;
    }

    @Override
    protected void show(String url, String data) {
      // Without an explicit class, pages open in the library's default activity.
      show(url, data, FinestWebViewActivity.class);
    }

    public <T> void show(String url, Class<T> classType) {
      show(url, null, classType);
    }

    protected <T> void show(String url, String data, Class<T> classType) {
      this.url = url;
      this.data = data;
      // The key must be set before the BroadCastManager is made, since that manager is tied to
      // this key.
      this.key = System.identityHashCode(this);

      if (!listeners.isEmpty()) {
        new BroadCastManager(context, key, listeners);
      }

      Intent intent = new Intent(this.context, classType);
      intent.putExtra("builder", this);
      Ctx.startActivity(intent);

      if (this.context instanceof Activity) {
        ((Activity) this.context).overridePendingTransition(this.animationOpenEnter,
            this.animationOpenExit);
      }
    }

  }
}
