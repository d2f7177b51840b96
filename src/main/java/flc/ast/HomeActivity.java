package flc.ast;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.fragment.FileManagementFragment;
import flc.ast.fragment.ScreenFragment;
import flc.ast.fragment.ScreenRecordingFragment;
import flc.ast.fragment.TransmissionFragment;

import xhwl.andr.zhkeo.R;

/**
 * Home screen: the transfer, file, rotation and recording pages, one shown at a time, switched
 * from the bottom bar. Hidden pages stay added; the transfer and file pages reload in
 * onHiddenChanged when shown.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int RECORDING_PAGE = 3;
    private final Fragment[] mPages = new Fragment[4];
    private final View[] mTabs = new View[4];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabs[0] = findViewById(R.id.tabTransmission);
        mTabs[1] = findViewById(R.id.tabFile);
        mTabs[2] = findViewById(R.id.tabScreen);
        mTabs[RECORDING_PAGE] = findViewById(R.id.tabRecording);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setOnClickListener(this);
            // After a re-creation the pages are back in the manager already.
            mPages[i] = manager.findFragmentByTag("page" + i);
            if (mPages[i] == null) {
                mPages[i] = newPage(i);
                transaction.add(R.id.homeContainer, mPages[i], "page" + i);
            }
        }
        transaction.commitNow();
        showPage(0);
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new TransmissionFragment();
            case 1:
                return new FileManagementFragment();
            case 2:
                return new ScreenFragment();
            default:
                return new ScreenRecordingFragment();
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setSelected(i == index);
            if (i == index) {
                transaction.show(mPages[i]);
            } else {
                transaction.hide(mPages[i]);
            }
        }
        // The floating window's main button may switch pages while this screen is stopped.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) showPage(i);
        }
    }

    /** Called when the floating window's main button brings the app forward. */
    public void showScreenRecordingFragment() {
        showPage(RECORDING_PAGE);
    }
}
