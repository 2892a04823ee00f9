/*
 * Runs the music-scan screen: a click on the scan button disables it and hands the two checkbox
 * options to a presenter built on the shared AppRepository, and the ScanContract.View methods
 * below handle the outcome. Progress callbacks start and stop the rotating image, an error only
 * re-enables the button, and a finished load shows the song count, hides the options and posts a
 * ScanSuccessEvent on the RxBus. After a load the same button finishes the host activity instead
 * of scanning again.
 */
package com.belvotia.equalizerplus.ui.scan;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.model.Song;
import com.belvotia.equalizerplus.data.source.AppRepository;
import com.belvotia.equalizerplus.event.ScanSuccessEvent;
import com.belvotia.equalizerplus.ui.base.BasePresenterFragment;
import com.belvotia.equalizerplus.ui.widget.RotateImageView;

import java.util.List;

/**
 * Scan Fragment
 * <p/>
 */
public class ScanFragment extends BasePresenterFragment<ScanContract
        .Presenter> implements ScanContract.View {

    @BindView(R.id.iv_scan_progress)
    RotateImageView mIvScanProgress;
    @BindView(R.id.cb_time)
    AppCompatCheckBox mCbTime;
    @BindView(R.id.cb_size)
    AppCompatCheckBox mCbSize;
    @BindView(R.id.acb_scan)
    AppCompatButton mAcbScan;
    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;

    @BindString(R.string.mp_scan_success_formatter)
    String mScanSuccessFormatter;

    /**
     * False until onScanMusicLoaded runs, and nothing here resets it, so once a load completes
     * every later click on the button finishes the activity.
     */
    private boolean isSuccess;


    @Override
    protected ScanContract.Presenter createdPresenter() {
        return new ScanPresenter(AppRepository.getInstance(), this);
    }

    @Override
    protected int getFragmentLayoutResourceId() {
        return R.layout.fragment_scan;
    }

    @OnClick(R.id.acb_scan)
    void onScanMusics() {
        if (isSuccess) {
            getActivity().finish();
        } else {
            // Disabled so a second click cannot start another scan while one runs; handleError and
            // onScanMusicLoaded both turn it back on.
            mAcbScan.setEnabled(false);
            mPresenter.startScanMusics(mCbTime.isChecked(), mCbSize.isChecked());
        }
    }

    @Override
    public void showProgress() {
        mIvScanProgress.startRotateAnimation();
    }

    @Override
    public void hideProgress() {
        mIvScanProgress.cancelRotateAnimation();
    }

    @Override
    public void handleError(Throwable t) {
        // Only the button comes back: the options stay visible and isSuccess stays false, so the
        // next click starts a new scan.
        mAcbScan.setEnabled(true);
    }

    @Override
    public void onScanMusicLoaded(List<Song> musicList) {
        mAcbScan.setEnabled(true);

        // A null list counts as zero songs; with a 12-song list the formatter receives 12.
        int scanCount = musicList == null ? 0 : musicList.size();
        mTvScanResult.setVisibility(View.VISIBLE);
        mTvScanResult.setText(String.format(mScanSuccessFormatter, scanCount));
        mCbTime.setVisibility(View.GONE);
        mCbSize.setVisibility(View.GONE);
        mAcbScan.setText(R.string.mp_scan_success);
        RxBus.getInstance().post(new ScanSuccessEvent());
        isSuccess = true;
    }
}
