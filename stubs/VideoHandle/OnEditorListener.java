// Stand-in for the EpMedia video library (not served): callbacks of one EpEditor job.
package VideoHandle;

/**
 * EpEditor calls all three on the main thread, progress first, then success or failure once.
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /**
     * @param progress share of the output written so far, 0 to 1
     */
    void onProgress(float progress);
}
