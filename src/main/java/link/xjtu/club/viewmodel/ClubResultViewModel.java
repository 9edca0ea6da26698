/*
 * Runs one club search for a keyword and shows two results: matching clubs go into
 * ClubResultAdapter, and article links become generated tiles in a DraggableGridView. A tile click
 * resolves its position through gridItemList and gridUrlMap to a URL for ClubWebActivity, and a
 * click on a club row opens ClubActivity. dragVisibility is bound so the grid area is hidden when
 * a search returns no articles.
 */
package link.xjtu.club.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import link.xjtu.R;
import link.xjtu.club.model.ClubSearchRequest;
import link.xjtu.club.model.ClubService;
import link.xjtu.club.model.entity.ClubItem;
import link.xjtu.club.model.entity.ClubSearch;
import link.xjtu.club.model.entity.SpecialUrl;
import link.xjtu.club.view.ClubActivity;
import link.xjtu.club.view.ClubWebActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.view.DraggableGridView;

import rx.functions.Action1;

public class ClubResultViewModel extends BaseViewModel {
    /**
     * Starts at 0 and changes only to GONE, when a search returns no articles.
     */
    public ObservableInt dragVisibility = new ObservableInt() ;
    private ArrayList<String> gridItemList = new ArrayList<>() ;
    private HashMap<String,String> gridUrlMap = new HashMap<>() ;
    /**
     * The adapter and grid are also held as fields, but the constructor's callback works on its
     * own parameters.
     */
    ClubResultAdapter adapter ;
    private DraggableGridView gridView ;
    static Random random = new Random() ;

    public ClubResultViewModel(Context context,ClubResultAdapter clubResultAdapter,String keyword,DraggableGridView view){
        super(context) ;
        adapter = clubResultAdapter ;
        gridView = view ;
        // Set before any data arrives, so it applies to the rows added on success.
        clubResultAdapter.openLoadAnimation();
        // Failures go to onError from BaseViewModel; on success the grid is filled before the club
        // list.
        ClubService.Factory.create()
                .getSearchResult(new ClubSearchRequest(keyword))
                .compose(NetworkHelper.defaultCall(context))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        ClubSearch search = (ClubSearch) o ;
                        setDragGridView(view,search.clubArticles);
                        clubResultAdapter.setNewData(search.clubList);
                    }
                },onError);
    }

    private void setDragGridView(DraggableGridView gridView,List<SpecialUrl> specialUrls){
        // The grid is shared with earlier searches: their tiles go first.
        gridView.removeAllViews();
        // With no articles, no tiles are added and the area is hidden.
        if(specialUrls.size()>0){
            for (SpecialUrl url : specialUrls){
                ImageView view  = new ImageView(context) ;
                view.setImageBitmap(getThumb(url.specialTitle));
                gridView.addView(view);
                gridItemList.add(url.specialTitle);
                gridUrlMap.put(url.specialTitle,url.url);
            }
        }else {
            dragVisibility.set(View.GONE);
        }
        // Position i maps to the i-th title added, then to its URL through gridUrlMap.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                context.startActivity(ClubWebActivity.newIntent(context,gridUrlMap.get(gridItemList.get(i)),"NORMAL"));
            }
        });
    }

    /**
     * Draws a 150 by 150 px tile with a random dark background, each colour channel from 0 to 127,
     * so the white text stays readable; the text is centred at x 75 with its baseline at y 75.
     */
    private Bitmap getThumb(String s){
        Bitmap bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565); // 初始化一个Bitmap实体类
        Canvas canvas = new Canvas(bmp); // Bitmap实体类的画布
        Paint paint = new Paint(); // 画笔
        paint.setColor(Color.rgb(random.nextInt(128), random.nextInt(128),random.nextInt(128)));
        paint.setTextSize(24) ; // 字体大小
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRect(new Rect(0, 0, 150, 150), paint); // 实心矩形

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(s, 75, 75, paint);   // 绘制字符串

        return bmp ;
    }

    public static class ClubResultAdapter extends BaseQuickAdapter<ClubItem>{

        public ClubResultAdapter(List<ClubItem> data){
            super(R.layout.club_list_item,data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ClubItem clubItem) {
            baseViewHolder.setText(R.id.club_name,clubItem.clubName) ;
            baseViewHolder.setText(R.id.club_description,clubItem.clubSummary);
            // Each label is followed by a newline so its value sits below it; a club without a
            // first title shows a single space.
            baseViewHolder.setText(R.id.club_comment,"评价\n"+(clubItem.clubTitle.size()>0 ? clubItem.clubTitle.get(0) : " "));
            baseViewHolder.setText(R.id.club_type,"类型\n"+clubItem.clubType) ;
            baseViewHolder.setText(R.id.club_locate,"地点\n"+clubItem.clubLocation);
            // "local" is loaded when there is no usable first URL. Its failure, like any other,
            // shows default_club_image in this row.
            Picasso.with(mContext).load((clubItem.clubImageURl.size()>0) && (!clubItem.clubImageURl.get(0).isEmpty()) ? clubItem.clubImageURl.get(0) : "local")
                    .fit().error(R.drawable.default_club_image).into((ImageView) baseViewHolder.getView(R.id.club_list_image));
            // The whole card opens the club's page by its clubID.
            baseViewHolder.setOnClickListener(R.id.card_view, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(ClubActivity.newIntent(mContext,clubItem.clubID,100));
                }
            });
        }
    }
}
