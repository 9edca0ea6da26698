/*
 * Loads the club home page once from ClubService and spreads the result over the views handed to
 * the constructor: a headline slider, a row of generated tiles for specials, a bound "hottest
 * club" card, a header image and the community list adapter. The click handlers then open
 * ClubActivity, ClubWebActivity or WallActivity using lookup state filled during that load
 * (headMap, gridItemList with gridUrlMap, hottestId). The last loaded item and search text are
 * kept in static fields, so every instance shares them. destroy releases the Picasso instance
 * built for the header image.
 */
package link.xjtu.club.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import link.xjtu.R;
import link.xjtu.club.OptionListUtil;
import link.xjtu.club.model.ClubService;
import link.xjtu.club.model.ColorChoose;
import link.xjtu.club.model.entity.ClubFirstPage;
import link.xjtu.club.model.entity.ClubHeadline;
import link.xjtu.club.model.entity.ClubItem;
import link.xjtu.club.model.entity.ClubSpecial;
import link.xjtu.club.model.entity.CommunityList;
import link.xjtu.club.model.entity.SpecialUrl;
import link.xjtu.club.view.ClubActivity;
import link.xjtu.club.view.ClubWebActivity;
import link.xjtu.core.BaseViewModel;
import link.xjtu.core.GridViewHolder;
import link.xjtu.core.net.NetworkHelper;
import link.xjtu.core.view.DraggableGridView;
import link.xjtu.wall.view.WallActivity;

import rx.functions.Action1;

public class ClubMainPageViewModel extends BaseViewModel implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    public static final String URL = "URL" ;
    /**
     * WEB_TYPE is the type argument given to ClubWebActivity.newIntent for the slider's web and
     * article links and for the grid tiles.
     */
    public static final String WEB_TYPE = "NORMAL" ;
    /**
     * Overwritten by each successful load of any instance; clubItem stays null and searchTitle
     * keeps "search" until the first load completes.
     */
    public static ClubItem clubItem ;
    public static String searchTitle = "search" ;
    /**
     * Maps each headline by its title; a slide's bundle carries only the title, so onSliderClick
     * needs this map to recover the headline.
     */
    private HashMap<String,ClubHeadline> headMap = new HashMap<>() ;
    /**
     * Holds tile titles in the order they are added, so a clicked grid position i maps to a title,
     * and gridUrlMap maps that title to its URL.
     */
    private ArrayList<String> gridItemList = new ArrayList<>() ;
    private HashMap<String,String> gridUrlMap = new HashMap<>() ;
    /**
     * Field initializers run after super(context) returns, so context is already set here; the
     * density turns dp sizes into pixels.
     */
    private final float scale = context.getResources().getDisplayMetrics().density;
    /**
     * Set by setHottestCard and read by onClickClub.
     */
    private int hottestId ;
    /**
     * Built in setImageView and kept so destroy can shut it down.
     */
    private Picasso pic ;

    /**
     * Fields bound to the card; they start empty and are filled once the first page arrives.
     */
    public ObservableField<String> hottestName = new ObservableField<>("");
    public ObservableField<String> hottestDes = new ObservableField<>("");
    public ObservableField<String> hottestComment = new ObservableField<>("");
    public ObservableField<String> hottestType = new ObservableField<>("");
    public ObservableField<String> hottestLocate = new ObservableField<>("");

    static Random random = new Random() ;

    public static class CommunitylistAdapter extends BaseQuickAdapter<CommunityList> {
        public CommunitylistAdapter(List<CommunityList> data){
            super(R.layout.community_image_item,data);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommunityList communityList) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.community_image);
            // The same image serves as the placeholder while loading and as the fallback when
            // loading fails; fit() sizes the image to the view.
            Picasso.with(mContext).load(communityList.imageUrl)
                    .placeholder(R.drawable.image_confession_test)
                    .error(R.drawable.image_confession_test)
                    .fit()
                    .into(imageView);
            baseViewHolder.setOnClickListener(R.id.community_image, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The community's id, options and tint are stored in the shared OptionListUtil
                    // singleton before WallActivity is started.
                    OptionListUtil.getInstance().setCommunityId(communityList.communityId);
                    OptionListUtil.getInstance().setOptionLists(communityList.optionLists);
                    OptionListUtil.getInstance().setTintColor(communityList.tintColor);
                    view.getContext().startActivity(WallActivity.newIntent(view.getContext()));
                }
            });
        }
    }


    public ClubMainPageViewModel(Context context, SliderLayout sliderLayout, DraggableGridView gridView, ImageView imageView, CommunitylistAdapter adapter){
        super(context) ;
        // The views and adapter are only captured here; nothing is shown until the request
        // succeeds, and failures go to onError from BaseViewModel.
        ClubService.Factory.create()
                .getClubFirstPage()
                .compose(NetworkHelper.defaultCall(context))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        ClubFirstPage clubFirstPage = (ClubFirstPage) o ;
                        // The static fields are overwritten before the views are filled, so other
                        // code reading them sees the newest page.
                        clubItem = clubFirstPage.item ;
                        searchTitle = clubFirstPage.searchText ;
                        setSliderLayout(sliderLayout,clubFirstPage.headlines);
                        setDragGridView(gridView,clubFirstPage.specials);
                        setHottestCard(clubFirstPage.item);
                        setImageView(clubFirstPage.item.clubImageURl,imageView);
                        adapter.setNewData(clubFirstPage.communityLists);
                    }
                },onError);
    }


    @Override
    public void destroy() {
        super.destroy();
        // pic is only built when the request succeeds, so it is still null if destroy runs before
        // the page arrives.
        if (pic != null) {
            pic.shutdown();
            pic = null;
        }
    }

    private void setSliderLayout(SliderLayout sliderLayout,List<ClubHeadline> clubHeadlines){
        // Duplicate headTitle values collapse to the last headline, so each distinct title yields
        // one slide; slide order follows the HashMap key order, not the order the server sent.
        headMap.clear();
        for(ClubHeadline line : clubHeadlines){
            headMap.put(line.headTitle,line);
        }
        Set<String> set = headMap.keySet();
        for(String name:set){
            TextSliderView textSliderView = new TextSliderView(context.getApplicationContext()) ;
            textSliderView
                    .description(name)
                    .image(headMap.get(name).headImageUrl)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // The title travels in the slide's bundle so onSliderClick can find the headline in
            // headMap.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("SLIDER_TITLE", name);
            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // 4000 ms between automatic slide changes.
        sliderLayout.setDuration(4000);
        sliderLayout.addOnPageChangeListener(this);
    }

    private void setDragGridView(DraggableGridView gridView, ClubSpecial special){
        // Each special gets its own column, so the grid is a single row. The width is 80 dp per
        // tile and the height 90 dp: with 3 URLs and a density of 2.0 that is 480 by 180 px.
        DraggableGridView.colCount = special.urls.size() ;
        gridView.setLayoutParams(new LinearLayout.LayoutParams((int) (special.urls.size() * 80 * scale), (int) (90 * scale)));
        for (SpecialUrl url : special.urls){
            ImageView view  = new ImageView(context) ;
            // indexOf gives the tile's position, and ColorChoose turns that position into the
            // tile's background colour.
            view.setImageBitmap(getThumb(url.specialTitle,special.urls.indexOf(url)));
            gridView.addView(view);
            gridItemList.add(url.specialTitle);
            gridUrlMap.put(url.specialTitle,url.url);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes gridItemList in the order the tiles were added; the title
                // then gives the URL, so two specials with the same title both open the URL stored
                // last.
                context.startActivity(ClubWebActivity.newIntent(context,gridUrlMap.get(gridItemList.get(i)), WEB_TYPE));
            }
        });
    }

    /**
     * Draws a 150 by 150 px tile: a filled rectangle in the position's colour, then a white "#"
     * above the title, both centred at x 75 with baselines at y 65 and y 115. The 160 px rectangle
     * is clipped to the bitmap, so it covers the whole tile.
     */
    private Bitmap getThumb(String title,int id){
        Bitmap bmp = Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565); // 初始化一个Bitmap实体类
        Canvas canvas = new Canvas(bmp); // Bitmap实体类的画布
        Paint paint = new Paint(); // 画笔
        ColorChoose choose = new ColorChoose(id) ;
        paint.setColor(choose.getColor());
        paint.setTextSize(29) ; // 字体大小
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRect(new Rect(0, 0, 160, 160), paint); // 实心矩形

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("#", 75, 65, paint);   // 绘制字符串1

        canvas.drawText(title, 75, 115, paint); // 绘制字符串2

        return bmp ;
    }

    private void setHottestCard(ClubItem clubItem){
        hottestName.set(clubItem.clubName);
        hottestDes.set(clubItem.clubSummary);
        // Uses the first title entry, or an empty string when the list has none.
        hottestComment.set(clubItem.clubTitle.size()>0 ? clubItem.clubTitle.get(0) : "");
        hottestType.set(clubItem.clubType);
        hottestLocate.set(clubItem.clubLocation);
        // Kept for onClickClub, which opens this club.
        hottestId = clubItem.clubID ;
        Log.i("hottestId","clubId" + clubItem.clubID);
        Log.i("hottest",hottestName.get()+hottestComment.get()+hottestType.get());
    }

    /**
     * Opens the hottest club; before the first load completes, hottestId is still 0.
     */
    public void onClickClub(View view){
        context.startActivity(ClubActivity.newIntent(context,hottestId,100));
    }

    private void setImageView(List<String> urls,ImageView imageView){
        // A separate Picasso instance carries a listener that loads default_club_image into the
        // same view whenever loading this image fails.
        Picasso.Builder builder = new Picasso.Builder(context) ;
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                Log.i("Picasso Error","Errored out, hiding view");
                picasso.load(R.drawable.default_club_image).fit().into(imageView);
            }
        });
        pic = builder.build() ;
        // Loads the first URL if there is one and it is not empty, otherwise "local"; either
        // failure goes through the listener above.
        pic.load(urls.size()>0 &&(!urls.get(0).isEmpty()) ? urls.get(0) : "local").fit().into(imageView);
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Looks up the headline by the title stored in setSliderLayout.
        ClubHeadline head = headMap.get(slider.getBundle().getString("SLIDER_TITLE"));
        // "web" and "article" both open headUrl in ClubWebActivity, "club" opens ClubActivity, and
        // any other type does nothing.
        switch (head.headType){
            case "club":
                context.startActivity(ClubActivity.newIntent(context,head.headClubId,100));
                break;
            case "web":
                context.startActivity(ClubWebActivity.newIntent(context,head.headUrl,WEB_TYPE));
                break;
            case "article":
                context.startActivity(ClubWebActivity.newIntent(context,head.headUrl,WEB_TYPE));
                break;
        }
    }

    /**
     * Page events are not used; these methods exist because the class registers itself as a
     * page-change listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * A fixed grid of category tiles; img_text and imgs are parallel arrays of eight entries, and
     * position i takes both its label and its icon from index i.
     */
    public static class ClubGridAdapter extends BaseAdapter {

        private Context context;

        public ClubGridAdapter(Context context){
            this.context = context ;
        }

        //绑定图片和文件
        public String[] img_text = {"志愿公益", "科学技术", "文艺体育",
                "人文理论", "创新创业", "信息传媒", "自律互助", "学生组织"};
        public int[] imgs = {R.drawable.ic_club_welfare, R.drawable.ic_club_science,
                R.drawable.ic_club_sport, R.drawable.ic_club_human, R.drawable.ic_club_prac,
                R.drawable.ic_club_media, R.drawable.ic_club_art, R.drawable.ic_club_stu};

        @Override
        public int getCount() {
            // The count comes from the labels only, so imgs must stay at least as long as
            // img_text.
            return img_text.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates only when no view is offered for reuse; a reused view is rebound below with
            // the new position's icon and label.
            if (view == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.club_grid_item, viewGroup, false);
            }


            //加载图片，尝试优化
            TextView tv = GridViewHolder
                    .get(view, R.id.tv_item);
            ImageView iv = GridViewHolder
                    .get(view, R.id.iv_item);
            iv.setImageResource(imgs[i]);
            tv.setText(img_text[i]);

            //返回每一个GridView子项的View
            return view;
        }

        /**
         * Releases the held context, which getView uses for inflation.
         */
        public void destory(){
            context = null;
        }
    }
}
