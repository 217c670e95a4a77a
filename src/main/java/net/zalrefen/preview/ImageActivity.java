/*
 * Opens a preview of one image: startAct packs the file name and URL into the intent, and onCreate
 * shows the name as the navigation bar title and passes the URL with a PinchImageView to
 * GlideLoader.load, so the user can zoom and pan the result.
 */
package net.zalrefen.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prirario.widget.GlideLoader;

import net.draberex.NavigationBarActivity;
import net.dalretec.parents.R;
import net.zalrefen.PinchImageView;

/**
 * 图片文件预览：标题为文件名，图片可双指缩放
 */
public class ImageActivity extends NavigationBarActivity {
    /**
     * Extra keys shared by startAct and onCreate; both sides must use the same strings.
     */
    private static final String FILE_NAME = "FILE_NAME";
    private static final String FILE_URL = "FILE_URL";

    public static void startAct(Activity activity, String fileName, String fileUrl) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra(FILE_NAME, fileName);
        intent.putExtra(FILE_URL, fileUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        setNavbarTitle(getIntent().getStringExtra(FILE_NAME));

        PinchImageView imageView = (PinchImageView) findViewById(R.id.iv_preview_image);
        GlideLoader.load(this, imageView, getIntent().getStringExtra(FILE_URL));
    }
}
