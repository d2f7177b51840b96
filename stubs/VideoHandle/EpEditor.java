// Stand-in for the EpMedia video library (not served): runs Debian's ffmpeg as a process for each edit.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each call returns at once; ffmpeg runs on a worker thread and the listener hears from it on the
 * main thread.
 */
public class EpEditor {
    /**
     * Unlike the EpMedia library, which runs ffmpeg built into the app, this stub starts the
     * host's ffmpeg binary at a fixed path as a separate process. Where that binary is absent,
     * each edit ends in onFailure.
     */
    static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern FPS = Pattern.compile("(\\d+(?:\\.\\d+)?) fps");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static class OutputOption {
        final String path;

        public OutputOption(String path) {
            this.path = path;
        }
    }

    /** What changePTS speeds up: the picture only (the sound is dropped) or picture and sound. */
    public enum PTS {
        VIDEO, ALL
    }

    /** Writes the video with its clip, filters and drawn pictures to the output. */
    public static void exec(final EpVideo video, final OutputOption option, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String info = probe(video.path);
                float total = video.clipDuration > 0 ? video.clipDuration : duration(info);
                execute(execArgs(video, option.path), total, listener);
            }
        }).start();
    }

    /**
     * Mixes the audio file into the video: the video's own sound at videoVolume, the music at
     * audioVolume, as long as the video runs.
     */
    public static void music(final String videoin, final String audioin, final String output,
                             final float videoVolume, final float audioVolume, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String info = probe(videoin);
                execute(musicArgs(videoin, audioin, output, videoVolume, audioVolume, hasAudio(info)),
                        duration(info), listener);
            }
        }).start();
    }

    /** Plays the video times as fast (2 halves its length). */
    public static void changePTS(final String videoin, final String output, final float times, final PTS pts,
                                 final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String info = probe(videoin);
                Matcher fps = FPS.matcher(info);
                execute(ptsArgs(videoin, output, times, pts == PTS.ALL && hasAudio(info), fps.find() ? Float.parseFloat(fps.group(1)) : 0),
                        duration(info) / times, listener);
            }
        }).start();
    }

    static List<String> execArgs(EpVideo video, String output) {
        List<String> args = new ArrayList<>(Arrays.asList(FFMPEG, "-y", "-hide_banner"));
        if (video.clipDuration > 0) {
            args.addAll(Arrays.asList("-ss", String.valueOf(video.clipStart), "-t", String.valueOf(video.clipDuration)));
        }
        args.addAll(Arrays.asList("-i", video.path));
        for (EpDraw draw : video.draws) {
            if (draw.animation) args.addAll(Arrays.asList("-ignore_loop", "0"));
            args.addAll(Arrays.asList("-i", draw.picPath));
        }
        StringBuilder graph = new StringBuilder();
        String last = "0:v";
        if (video.filters.length() > 0) {
            graph.append("[0:v]").append(video.filters).append("[v0]");
            last = "v0";
        }
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i);
            if (graph.length() > 0) graph.append(';');
            graph.append('[').append(i + 1).append(":v]scale=").append(draw.width).append(':').append(draw.height);
            if (draw.rotate != 0) graph.append(",rotate=").append(Math.toRadians(draw.rotate)).append(":c=none");
            graph.append("[d").append(i).append("];[").append(last).append("][d").append(i).append("]overlay=")
                    .append(draw.x).append(':').append(draw.y).append(draw.animation ? ":shortest=1" : "")
                    .append("[o").append(i).append(']');
            last = "o" + i;
        }
        if (graph.length() > 0) {
            args.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[" + last + "]", "-map", "0:a?"));
        }
        args.add(output);
        return args;
    }

    static List<String> musicArgs(String videoin, String audioin, String output, float videoVolume,
                                  float audioVolume, boolean videoHasAudio) {
        String graph = videoHasAudio
                ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + audioVolume
                + ",apad[a1];[a0][a1]amix=inputs=2:duration=first:normalize=0[aout]"
                : "[1:a]volume=" + audioVolume + ",apad[aout]";
        return new ArrayList<>(Arrays.asList(FFMPEG, "-y", "-hide_banner", "-i", videoin, "-i", audioin,
                "-filter_complex", graph, "-map", "0:v", "-map", "[aout]", "-c:v", "copy", "-c:a", "aac",
                "-shortest", output));
    }

    static List<String> ptsArgs(String videoin, String output, float times, boolean withAudio, float fps) {
        String graph = "[0:v]setpts=PTS/" + times + "[v]";
        List<String> args = new ArrayList<>(Arrays.asList(FFMPEG, "-y", "-hide_banner", "-i", videoin));
        if (withAudio) {
            // atempo takes 0.5 to 100 per step, so slower rates are chained halvings.
            StringBuilder tempo = new StringBuilder();
            float rest = times;
            while (rest < 0.5f) {
                tempo.append("atempo=0.5,");
                rest *= 2;
            }
            tempo.append("atempo=").append(rest);
            args.addAll(Arrays.asList("-filter_complex", graph + ";[0:a]" + tempo + "[a]", "-map", "[v]", "-map", "[a]"));
        } else {
            args.addAll(Arrays.asList("-filter_complex", graph, "-map", "[v]"));
        }
        // The frame rate goes up with the speed, or frames that come too close together are dropped.
        if (fps > 0) args.addAll(Arrays.asList("-r", String.valueOf(fps * times)));
        args.add(output);
        return args;
    }

    /** ffmpeg's description of the input: its streams and duration. */
    static String probe(String path) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = new ProcessBuilder(FFMPEG, "-hide_banner", "-i", path).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    static float duration(String info) {
        Matcher m = DURATION.matcher(info);
        return m.find() ? seconds(m) : 0;
    }

    static boolean hasAudio(String info) {
        return info.contains(": Audio:");
    }

    private static float seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Float.parseFloat(m.group(3));
    }

    /** Runs ffmpeg on this (worker) thread, posting its progress and result to the main thread. */
    static void execute(List<String> args, float totalSeconds, final OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean ok;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            // readLine also splits at the carriage returns of ffmpeg's status line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TIME.matcher(line);
                if (m.find() && totalSeconds > 0) {
                    final float progress = Math.min(1f, seconds(m) / totalSeconds);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
            ok = process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            ok = false;
        }
        final boolean success = ok;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
