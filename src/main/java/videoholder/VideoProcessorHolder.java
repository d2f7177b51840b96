package videoholder;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import stark.common.basic.utils.FileUtil;

import videotask.VideoTaskListener;

/**
 * Cuts and speeds up videos through EpEditor. Each job writes a new file under /myTemp of the root
 * path and reports to its listener on the main thread.
 */
public class VideoProcessorHolder {
    public static final VideoProcessorHolder INSTANCE = new VideoProcessorHolder();

    /**
     * Keeps the part of the video from startMs to endMs.
     */
    public void cutVideo(String inputPath, long startMs, long endMs, VideoTaskListener listener) {
        EpVideo video = new EpVideo(inputPath);
        video.clip(startMs / 1000f, (endMs - startMs) / 1000f);
        String outputPath = newOutputPath();
        EpEditor.exec(video, new EpEditor.OutputOption(outputPath), new TaskListener(outputPath, listener));
    }

    /**
     * Plays the video speed times as fast (2 halves its length). With withAudio 1 the sound is
     * sped up with it, otherwise it is dropped.
     */
    public void changeSpeed(String inputPath, float speed, int withAudio, VideoTaskListener listener) {
        String outputPath = newOutputPath();
        EpEditor.changePTS(inputPath, outputPath, speed, withAudio == 1 ? EpEditor.PTS.ALL : EpEditor.PTS.VIDEO,
                new TaskListener(outputPath, listener));
    }

    private static String newOutputPath() {
        return FileUtil.generateFilePath("/myTemp", ".mp4");
    }

    /**
     * Passes EpEditor's callbacks, already on the main thread, on as a VideoTaskListener's.
     */
    private static class TaskListener implements OnEditorListener {
        private final String outputPath;
        private final VideoTaskListener listener;

        TaskListener(String outputPath, VideoTaskListener listener) {
            this.outputPath = outputPath;
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            listener.onSuccess(outputPath);
        }

        @Override
        public void onFailure() {
            listener.onFailed("ffmpeg failed to write " + outputPath);
        }

        @Override
        public void onProgress(float progress) {
            listener.onProgress(Math.round(progress * 100));
        }
    }
}
