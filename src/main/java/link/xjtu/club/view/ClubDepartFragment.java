/*
 * Shows one club department on a full page: its name and intro come from a serialized
 * ClubDepartment argument, with an image loaded by Picasso and a gradient overlay. onCreateView
 * sizes the page so it is at least as tall as the screen below the action bar and status bar. It
 * also places the title just above mid-screen and sets the overlay's gradient offsets from the
 * ratio of screen height to page height. Instances must come from newInstance, since onCreateView
 * reads the DEPART argument directly.
 */
package link.xjtu.club.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import link.xjtu.R;
import link.xjtu.club.model.entity.ClubDepartment;
import link.xjtu.core.view.BaseFragment;
import link.xjtu.core.view.HZQGradientImageView;
import link.xjtu.databinding.ClubDepartFragmentBinding;

public class ClubDepartFragment extends BaseFragment {

    public static final String DEPART = "DEPART";
    ClubDepartFragmentBinding binding;
    ScrollView scrollView;




    /**
     * putSerializable requires ClubDepartment to be Serializable; onCreateView casts the value
     * back from the same key.
     */
    public static ClubDepartFragment newInstance(ClubDepartment department) {
        Bundle args = new Bundle();
        args.putSerializable(DEPART, department);
        ClubDepartFragment fragment = new ClubDepartFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.club_depart_fragment, container, false);
        Bundle bundle = getArguments();
        ClubDepartment department = (ClubDepartment) bundle.getSerializable(DEPART);
        binding.tvClubDemoContent.setText(department.departIntro);
        binding.tvClubDemoTitle.setText(department.departName);
        setupToolBar(R.string.club_depart);
        scrollView = binding.clubBack;

        //计算TitleTextView起始位置的Margin
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        // Exact screen width with an unspecified height makes measure report the full height the
        // intro needs when wrapped at that width, before any layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.tvClubDemoContent.measure(w, h);
        int tvContentMeasuredHeight = binding.tvClubDemoContent.getMeasuredHeight() ;
        int actionBarHeight = 0;
        final TypedValue tv = new TypedValue();
        // If the theme does not resolve actionBarSize, the height stays 0 and the page only
        // subtracts the status bar.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        Logger.d("ACTIONBAR HEIGHT " + actionBarHeight);
        // Estimated page height is half the screen plus the title dimen, 20 px and the measured
        // intro. Example: 960 + 100 + 20 + 500 = 1580 for a 1920 px screen.
        int tempScreenHeight = height/2 + (int) getResources().getDimension(R.dimen.club_demo_title_height) + 20+
                tvContentMeasuredHeight;
        int realScreenHeight;
        // Content taller than the area below the action bar and status bar keeps its own height.
        // Otherwise it fills that area. Example: 1680 ≤ 1920 - 168 - 72, so 1752 - 72 = 1680.
        if (tempScreenHeight > height - actionBarHeight - getStatusBarHeight(getContext())) realScreenHeight = tempScreenHeight;
        else realScreenHeight = height - actionBarHeight - getStatusBarHeight(getContext());
        Logger.d("TEMP : "+tempScreenHeight+"," + (height - actionBarHeight));
        ViewGroup.LayoutParams params = binding.clubRl.getLayoutParams();
        // The new height is written into the layout's existing params object.
        params.height = realScreenHeight ;
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(binding.tvClubDemoTitle.getLayoutParams());
        // The top margin is half the screen minus the title dimen, so the title ends at
        // mid-screen. Example: 960 - 100 = 860 on a 1920 px screen. The right margin is kept and
        // the bottom set to 0.
        marginLayoutParams.setMargins((int) getResources().getDimension(R.dimen.activity_horizontal_margin), height / 2 - (int) getResources().getDimension(R.dimen.club_demo_title_height), marginLayoutParams.rightMargin, 0);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        binding.tvClubDemoTitle.setLayoutParams(layoutParams);
        //动态计算偏移量
        HZQGradientImageView imageView = binding.imgClubDemoShader;
        imageView.getLayoutParams().height = realScreenHeight;
        // Offset = 1 - 0.4 × screen / page height. A page equal to the screen gives 0.6, and a
        // 3840 px page on a 1920 px screen gives 0.8.
        imageView.setStartOffset(1-0.4f*height/realScreenHeight);
        imageView.setEndOffset(1-0.4f*height/realScreenHeight);
        imageView.setRotate(234);
        //载入图片
        Picasso.with(getContext())
                .load(department.dapartImageUrl.isEmpty() ? "loacal" : department.dapartImageUrl)
                .into(binding.imgClubDepart);
        return binding.getRoot();
    }
    @Override
    public void onDestroy() {
        // Cancels any Picasso request bound to target before the fragment is torn down.
        Picasso.with(getContext()).cancelRequest(target);
        super.onDestroy();
    }

    /**
     * Sets the scroll view's background to the loaded bitmap, or to the splash drawable on
     * failure. It uses scrollView, which is assigned only in onCreateView.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            scrollView.setBackground(new BitmapDrawable(getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            scrollView.setBackgroundResource(R.drawable.splash);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    /**
     * Returns the status bar height in pixels by reflecting on the platform's internal dimen class
     * to get the resource id, then resolving it. Any exception is printed and 0 is returned, which
     * leaves the full height below the action bar for the page.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // 通过反射读取系统状态栏高度资源
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // An instance is created only to pass to Field.get, which ignores its argument for a
            // static field.
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
