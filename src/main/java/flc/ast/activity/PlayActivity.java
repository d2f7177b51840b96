package flc.ast.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import xhwl.andr.zhkeo.R;

/**
 * Full-screen player of videoUri, a file path the caller sets before starting this screen. The
 * media controller gives play/pause and seeking.
 */
public class PlayActivity extends AppCompatActivity {

    public static String videoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoUri);
        videoView.start();
    }
}
