/*
 * Header view for the room list: a LinearLayout that wraps one inflated room_header layout whose
 * title text can be set.
 */
package link.xjtu.edu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import link.xjtu.R;

/**
 * 房间列表头部
 */

public class RoomHeaderView extends LinearLayout {

    private TextView titleTv;

    public RoomHeaderView(Context context) {
        super(context);

        // Inflated with no parent, so the layout root's own layout parameters are not applied when
        // it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.room_header, null);
        titleTv = (TextView) view.findViewById(R.id.title_tv);

        addView(view);
    }

    /**
     * Returns this so the title can be set inside a creation chain.
     */
    public RoomHeaderView setTitle(String title) {
        titleTv.setText(title);
        return this;
    }
}
