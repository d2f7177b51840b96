package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentHelper {

    /**
     * Adds the fragment into the container view; the transaction runs on the next main-loop pass.
     */
    public static void add(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction()
                .add(containerId, fragment)
                .commitAllowingStateLoss();
    }
}
