package flc.ast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import xhwl.andr.zhkeo.R;

/**
 * The start command (README): runs the app from its launcher, then on the home screen prints the
 * visible texts of each page and writes a screenshot of each to target/start/.
 * Not part of the test suite (no Test suffix); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        HomeActivity home = AppRun.startHome();
        int[] tabs = {R.id.tabTransmission, R.id.tabFile, R.id.tabScreen, R.id.tabRecording};
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(home, tabs[i]);
            AppRun.settle(1500);
            View root = home.getWindow().getDecorView();
            System.out.println("== page " + (i + 1) + ": " + ((TextView) home.findViewById(tabs[i])).getText());
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            File png = new File(dir, "page" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getPath());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
