package callback;

/**
 * What a file-list fragment reports back.
 */
public interface FragmentCallback {

    void showError(Object error);
}
