/*
 * Supplies an action-bar menu view made of an icon and a count label, sized to half the default
 * action bar height, and forwards taps to a listener along with a stored integer. The count text
 * and its shown-or-hidden flag are static, so all instances share them and a newly created view
 * shows the last text set by any instance. setIcon, setText and setIsVisiable use views assigned
 * in onCreateActionView, so they must be called after it.
 */
package link.xjtu.core.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import link.xjtu.R;

public class BadgeActionProvider extends ActionProvider {

  /**
   * Static, so a view recreated after a menu rebuild gets back the last text passed to setText.
   */
  private static String messageCount = "0";
  public static boolean isVisiable = false;

  private TextView textView;
  private ImageView imageView;
  private int clickWhat;
  private OnClickListener onClickListener;
  private View.OnClickListener onViewClickListener = v -> {
    if (onClickListener != null) {
      onClickListener.onClick(clickWhat);
    }
  };

  public BadgeActionProvider(Context context) {
    super(context);
  }

  @Override
  public View onCreateActionView() {
    // Half the action bar height sets both width and height, so the badge view is square.
    int dimen = getContext().getResources()
        .getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material) / 2;
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dimen, dimen);
    View v = LayoutInflater.from(getContext()).inflate(R.layout.core_badge_icon, null, false);
    v.setLayoutParams(layoutParams);
    textView = (TextView) v.findViewById(R.id.menu_text_view);
    imageView = (ImageView) v.findViewById(R.id.menu_image_view);
    textView.setText(messageCount);
    v.setOnClickListener(onViewClickListener);
    // The label starts hidden unless setText or setIsVisiable(true) has set the shared flag.
    if(!isVisiable)
      textView.setVisibility(View.GONE);
    return v;
  }

  public void setOnViewClickListener(int what, OnClickListener onClickListener) {
    clickWhat = what;
    this.onClickListener = onClickListener;
  }

  public void setIcon(@DrawableRes int iconId) {
    imageView.setImageResource(iconId);
  }

  public void setText(String text) {
    isVisiable = true;
    textView.setVisibility(View.VISIBLE);
    messageCount = text;
    textView.setText(text);
  }

  public void setIsVisiable(Boolean visiable) {
    isVisiable = visiable;
    // This can only hide the label; showing it again happens only through setText.
    if(!isVisiable)
      textView.setVisibility(View.GONE);
  }

  public interface OnClickListener {
    void onClick(int what);
  }
}
