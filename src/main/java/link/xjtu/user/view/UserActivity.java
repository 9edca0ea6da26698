/*
 * Lets the stored user change the portrait. A UserEvent of type 2 on RxBus opens an image picker.
 * onActivityResult decodes the picked image into a centred square no larger than PORTRAIT_SIZE
 * inside an Observable. It then saves the square through UserRepository and posts UserEvent 3. The
 * UserViewModel created in onCreate is bound to the layout and destroyed in onDestroy.
 */
package link.xjtu.user.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseActivity;
import link.xjtu.databinding.UserActivityBinding;
import link.xjtu.user.UserRepository;
import link.xjtu.user.model.UserEvent;
import link.xjtu.user.viewmodel.UserViewModel;

import rx.Observable;

/**
 * Profile screen: the portrait, nickname, NET ID and name of the stored user. UserEvent 2 (the
 * change-portrait button) picks an image; it is saved as the user's portrait file and UserEvent 3
 * makes the view model show it. The confirm button uploads the changes.
 */
public class UserActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks to tell the picker's answer from any other result.
     */
    static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Longest side of the saved portrait, in pixels.
     */
    static final int PORTRAIT_SIZE = 400;

    UserActivityBinding binding;
    UserViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.user_activity);
        setupToolBar(R.string.user_info_title);
        viewModel = new UserViewModel(this);
        binding.setViewModel(viewModel);

        // Only type 2 opens the picker; the type 3 this activity posts after a save goes through
        // the same bus and is dropped by the filter.
        RxBus.getDefault().toObserverable(UserEvent.class)
                .compose(this.<UserEvent>defaultRegister())
                .filter(event -> event.type == 2)
                .subscribe(event -> pickImage());
    }

    void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // When no app handles ACTION_GET_CONTENT for images, startActivityForResult throws
        // ActivityNotFoundException, which becomes a snackbar here instead of a crash.
        try {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            viewModel.showSnackBar("没有可以选择图片的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick and an answer without a Uri are all ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A null decode is turned into an IOException so the error branch shows the failure
        // snackbar. The bitmap is saved before the callable returns, so the portrait file is
        // written before UserEvent 3 is posted.
        Observable.fromCallable(() -> {
            Bitmap bitmap = decodePortrait(uri);
            if (bitmap == null) {
                throw new IOException("无法读取图片");
            }
            UserRepository.getInstance(this).savePortraitToDisk(this, bitmap);
            return bitmap;
        })
                .compose(this.<Bitmap>defaultRegister())
                .subscribe(
                        bitmap -> RxBus.getDefault().post(new UserEvent(3)),
                        throwable -> {
                            throwable.printStackTrace();
                            viewModel.showSnackBar("图片读取失败");
                        });
    }

    /**
     * Reads the picked image scaled down by a power of two, then cuts the middle square and scales
     * it to at most PORTRAIT_SIZE. Returns null when the image cannot be read.
     */
    Bitmap decodePortrait(Uri uri) throws IOException {
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight, which is why
        // the Uri is opened a second time for the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int inSampleSize = 1;
        // Doubles the sample size while both sides stay at least PORTRAIT_SIZE after one more
        // halving. For 3000x2000 it gives 2 (1500x1000), then 4 (750x500), and stops because
        // 2000/8 = 250 < 400.
        while (options.outWidth / (inSampleSize * 2) >= PORTRAIT_SIZE
                && options.outHeight / (inSampleSize * 2) >= PORTRAIT_SIZE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap;
        in = getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }
        // Crops the centred square of the shorter side. For 750x500 the side is 500 and the x
        // offset is 125, then the square is scaled to 400x400. A square of 400 or less keeps its
        // size.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        if (side > PORTRAIT_SIZE) {
            square = Bitmap.createScaledBitmap(square, PORTRAIT_SIZE, PORTRAIT_SIZE, true);
        }
        return square;
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            viewModel.destroy();
        }
        super.onDestroy();
    }
}
