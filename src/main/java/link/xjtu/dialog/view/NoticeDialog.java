/*
 * Shows one notice image in a dialog and routes a tap on it either to an in-app command or to a
 * web page. init binds the layout's image and cancel views after BaseDialog's own setup, loading
 * the picture through Picasso.
 */
package link.xjtu.dialog.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.HashMap;
import java.util.Map;

import link.xjtu.R;
import link.xjtu.core.util.CommandUtils;
import link.xjtu.core.view.BaseDialog;
import link.xjtu.dialog.model.DialogItem;

//用独立dialog展示，具有点击跳转功能
public class NoticeDialog extends BaseDialog {
    private ImageView imageView;
    /**
     * Must be set, through the three-argument constructor, before init runs, since init reads its
     * image and command.
     */
    private DialogItem item;
    private OnItemClickListener onItemClickListener;

    public NoticeDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NoticeDialog(Context context, int themId) {
        super(context, themId);
        this.context = context;
    }

    public NoticeDialog(Context context, int themId, DialogItem item) {
        super(context, themId);
        this.context = context;
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core_notice_dialog;
    }

    @Override
    public void init() {
        super.init();

        imageView = (ImageView) view.findViewById(R.id.dialog_image);
        setImageView(item.image);

        setOnItemClickListener(R.id.dialog_cancel, v -> dismiss());

        //跳转任务 ： 如果没有定义命令，转为网页
        setOnItemClickListener(R.id.dialog_image, v -> {
            // A command goes to CommandUtils under its module. Only a null command opens item.url
            // in a web view.
            if (item.command != null) {
                // Title and url travel with the ids so the module's handler can use them; command
                // ids never filled in by the JSON arrive as 0.
                Map<String, Object> map = new HashMap<>();
                map.put("confessionId", item.command.confessionId);
                map.put("clubID", item.command.clubID);
                map.put("title", item.title);
                map.put("url", item.url);
                CommandUtils.directByCommand(item.command.module, map);
                dismiss();
            }
            else {
                // Enables app cache and DOM storage for the opened page.
                new FinestWebView.Builder(context).webViewAppCacheEnabled(true).webViewDomStorageEnabled(true).show(item.url);
                dismiss();
            }
        });
    }

    private void setImageView(String url) {
        // A null url leaves the image empty; a failed load shows the test drawable instead.
        if (url != null) {
            Log.i("dialog_url",url);
            Picasso.with(context).load(url).fit().error(R.drawable.test).into(imageView);
        }
    }

    //设置图片资源
    public void setImageFromDisk(int url) {
        // Loads a drawable resource id; call only after init, which assigns imageView.
        Picasso.with(context).load(url).fit().error(R.drawable.test).into(imageView);
    }


}
