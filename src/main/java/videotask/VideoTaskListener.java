package videotask;

/**
 * Callbacks of one VideoProcessorHolder job, all on the main thread.
 */
public interface VideoTaskListener {

    void onFailed(String message);

    /**
     * @param progress percent of the output written, 0 to 100
     */
    void onProgress(int progress);

    void onSuccess(String outputFile);
}
