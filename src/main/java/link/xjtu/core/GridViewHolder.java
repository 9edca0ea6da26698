package link.xjtu.core;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

/**
 * View holder for AdapterView rows: the child views found in a row are kept in a SparseArray in
 * the row's tag, so a recycled row looks each id up only once.
 */
public class GridViewHolder {

  @SuppressWarnings("unchecked")
  public static <T extends View> T get(View convertView, @IdRes int id) {
    SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
    if (viewHolder == null) {
      viewHolder = new SparseArray<>();
      convertView.setTag(viewHolder);
    }
    View childView = viewHolder.get(id);
    if (childView == null) {
      childView = convertView.findViewById(id);
      viewHolder.put(id, childView);
    }
    return (T) childView;
  }
}
