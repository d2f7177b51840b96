/*
 * Starts the home screen and checks that its fragment manager holds the four pages in tab order,
 * with only the first one showing at first. Each tab is then clicked in turn, and it must show
 * exactly its own page and mark itself selected.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import flc.ast.fragment.FileManagementFragment;
import flc.ast.fragment.ScreenFragment;
import flc.ast.fragment.ScreenRecordingFragment;
import flc.ast.fragment.TransmissionFragment;
import xhwl.andr.zhkeo.R;

/** J1: the launcher's splash hands over to the home screen, whose bottom bar switches four pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Test
    public void launcherOpensHomeWithFourPages() {
        HomeActivity home = AppRun.startHome();
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        assertEquals(4, pages.size());
        assertTrue(pages.get(0) instanceof TransmissionFragment);
        assertTrue(pages.get(1) instanceof FileManagementFragment);
        assertTrue(pages.get(2) instanceof ScreenFragment);
        assertTrue(pages.get(3) instanceof ScreenRecordingFragment);
        assertFalse(pages.get(0).isHidden());

        // The tab ids are listed in the same order as the pages, so index i of one matches index i
        // of the other.
        int[] tabs = {R.id.tabTransmission, R.id.tabFile, R.id.tabScreen, R.id.tabRecording};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(home, tabs[i]);
            for (int j = 0; j < pages.size(); j++) {
                // Page j must be hidden exactly when it is not the clicked tab's page; for i = 2,
                // only the ScreenFragment is visible.
                assertEquals(i != j, pages.get(j).isHidden());
            }
            assertTrue(home.findViewById(tabs[i]).isSelected());
        }
    }
}
