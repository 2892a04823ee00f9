/*
 * Lets the user turn a sleep timer on or off and choose its length from five preset boxes or a
 * typed number of minutes. Both choices are stored through PreferenceManager, and the shared
 * Player is asked to start or stop the timer. The preset boxes act like radio buttons:
 * mAppCompatCheckBoxes holds them in index order 0 to 4, and mCurrentIndex names the box that owns
 * the stored minutes, or -1 for none or a typed value. loadDefaultSetting copies the stored
 * settings onto the views when the view is created and again on each SleepingTimeEvent, using the
 * init flags so these programmatic checks are not taken as user choices.
 */
package com.belvotia.equalizerplus.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belvotia.equalizerplus.R;
import com.belvotia.equalizerplus.RxBus;
import com.belvotia.equalizerplus.data.source.PreferenceManager;
import com.belvotia.equalizerplus.event.SleepingTimeEvent;
import com.belvotia.equalizerplus.player.Player;
import com.belvotia.equalizerplus.ui.base.BaseFragment;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SleepingTimeFragment extends BaseFragment {

    @BindView(R.id.sc_sleeping)
    SwitchCompat mScSleeping;

    @BindView(R.id.cb_10)
    AppCompatCheckBox mCb10;
    @BindView(R.id.cb_20)
    AppCompatCheckBox mCb20;
    @BindView(R.id.cb_30)
    AppCompatCheckBox mCb30;
    @BindView(R.id.cb_60)
    AppCompatCheckBox mCb60;
    @BindView(R.id.cb_90)
    AppCompatCheckBox mCb90;

    @BindView(R.id.tv_manual_minutes)
    TextView mTvManualMinutes;

    @BindString(R.string.sleeping_time_formatter)
    String mSleepingTimeFormatter;

    /**
     * Order matters: position i is the index that onSelectSleepingTimes receives and mCurrentIndex
     * stores for that box, so 0 is 10 minutes and 4 is 90.
     */
    ArrayList<AppCompatCheckBox> mAppCompatCheckBoxes = new ArrayList<AppCompatCheckBox>();

    private Player mPlayer;
    /**
     * -1 means no preset box holds the stored minutes, either because none is set or because a
     * typed value is in use. An unchecked box resets the stored minutes to 0 only when its index
     * equals this value.
     */
    private int mCurrentIndex = -1;

    // Set while a box is checked programmatically so its listener ignores that change
    boolean is10InitCheck = false;
    boolean is20InitCheck = false;
    boolean is30InitCheck = false;
    boolean is60InitCheck = false;
    boolean is90InitCheck = false;

    @Override
    protected int getFragmentLayoutResourceId() {
        return R.layout.fragment_sleeping_time;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Player is read once per fragment; every use below checks it for null.
        mPlayer = Player.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Clearing first means a recreated view does not leave the old boxes in the list, which
        // would break the index mapping.
        mAppCompatCheckBoxes.clear();
        mAppCompatCheckBoxes.add(mCb10);
        mAppCompatCheckBoxes.add(mCb20);
        mAppCompatCheckBoxes.add(mCb30);
        mAppCompatCheckBoxes.add(mCb60);
        mAppCompatCheckBoxes.add(mCb90);

        loadDefaultSetting();
    }

    private void loadDefaultSetting() {
        // setChecked calls onSleepingTimeCheckedChanged only when the state actually changes; that
        // handler then rewrites the same flag and starts or stops the player to match.
        mScSleeping.setChecked(PreferenceManager.isSleepingTime(getActivity()));
        int sleepingTimes = PreferenceManager.getSleepingTimes(getActivity());
        // Reset so that a stored value with no preset box leaves every box unchecked by the loop
        // below.
        mCurrentIndex = -1;
        // Each flag is set, when its box is not checked yet, before setChecked so that box's
        // listener skips the change instead of storing the minutes again and restarting the timer.
        if (sleepingTimes == 10) {
            is10InitCheck = !mCb10.isChecked();
            mCurrentIndex = 0;
            mCb10.setChecked(true);
        } else if (sleepingTimes == 20) {
            is20InitCheck = !mCb20.isChecked();
            mCurrentIndex = 1;
            mCb20.setChecked(true);
        } else if (sleepingTimes == 30) {
            is30InitCheck = !mCb30.isChecked();
            mCurrentIndex = 2;
            mCb30.setChecked(true);
        } else if (sleepingTimes == 60) {
            is60InitCheck = !mCb60.isChecked();
            mCurrentIndex = 3;
            mCb60.setChecked(true);
        } else if (sleepingTimes == 90) {
            is90InitCheck = !mCb90.isChecked();
            mCurrentIndex = 4;
            mCb90.setChecked(true);
        } else if (sleepingTimes > 0) {
            mCurrentIndex = -1;
            mTvManualMinutes.setText(String.format(mSleepingTimeFormatter, sleepingTimes));
        }
        // Boxes left checked from an earlier value are unchecked; mCurrentIndex no longer points
        // at them, so their listeners keep the stored minutes.
        for (int i = 0; i < mAppCompatCheckBoxes.size(); i++) {
            mAppCompatCheckBoxes.get(i).setChecked(i == mCurrentIndex);
        }
    }

    @OnCheckedChanged(R.id.sc_sleeping)
    void onSleepingTimeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is stored before the player is told, and it is stored even when mPlayer is
        // null.
        PreferenceManager.setSleepingTime(getActivity(), isChecked);
        if (null != mPlayer) {
            if (isChecked) {
                mPlayer.startSleepingTime();
            } else {
                mPlayer.stopSleepingTime();
            }
        }
    }

    /**
     * Handles every new duration, from a preset box or typed input (index -1). It records the
     * owner, stores the minutes, makes the boxes match, and restarts the timer.
     */
    private void onSelectSleepingTimes(final int index, int sleepingTimes) {
        // mCurrentIndex must be set before the loop; otherwise unchecking the previously selected
        // box would match the old index and reset the stored minutes to 0.
        mCurrentIndex = index;
        PreferenceManager.setSleepingTimes(getActivity(), sleepingTimes);
        for (int i = 0; i < mAppCompatCheckBoxes.size(); i++) {
            // The chosen box is already checked by the user's tap, so setChecked(true) on it fires
            // nothing. Every other box that turns off sees a different mCurrentIndex and keeps the
            // stored minutes.
            mAppCompatCheckBoxes.get(i).setChecked(index == i);
        }
        if (null != mPlayer) {
            mPlayer.startSleepingTime();
        }
    }

    @OnCheckedChanged(R.id.cb_10)
    void onSleepingTimes10CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag swallows exactly one callback, the one caused by loadDefaultSetting checking
        // this box.
        if (is10InitCheck) {
            is10InitCheck = false;
        } else {
            if (isChecked) {
                onSelectSleepingTimes(0, 10);
            } else {
                // Example: the user unticks cb_10 while it holds the setting (index 0), so the
                // stored minutes become 0 and the timer stops on onDestroy. mCurrentIndex itself
                // stays 0.
                if (mCurrentIndex == 0) {
                    PreferenceManager.setSleepingTimes(getActivity(), 0);
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_20)
    void onSleepingTimes20CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handling as the 10-minute box, with index 1 and 20 minutes.
        if (is20InitCheck) {
            is20InitCheck = false;
        } else {
            if (isChecked) {
                onSelectSleepingTimes(1, 20);
            } else {
                if (mCurrentIndex == 1) {
                    PreferenceManager.setSleepingTimes(getActivity(), 0);
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_30)
    void onSleepingTimes30CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handling with index 2 and 30 minutes.
        if (is30InitCheck) {
            is30InitCheck = false;
        } else {
            if (isChecked) {
                onSelectSleepingTimes(2, 30);
            } else {
                if (mCurrentIndex == 2) {
                    PreferenceManager.setSleepingTimes(getActivity(), 0);
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_60)
    void onSleepingTimes60CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handling with index 3 and 60 minutes.
        if (is60InitCheck) {
            is60InitCheck = false;
        } else {
            if (isChecked) {
                onSelectSleepingTimes(3, 60);
            } else {
                if (mCurrentIndex == 3) {
                    PreferenceManager.setSleepingTimes(getActivity(), 0);
                }
            }
        }
    }

    @OnCheckedChanged(R.id.cb_90)
    void onSleepingTimes90CheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same handling with index 4 and 90 minutes.
        if (is90InitCheck) {
            is90InitCheck = false;
        } else {
            if (isChecked) {
                onSelectSleepingTimes(4, 90);
            } else {
                if (mCurrentIndex == 4) {
                    PreferenceManager.setSleepingTimes(getActivity(), 0);
                }
            }
        }
    }

    @OnClick(R.id.ll_manual_modification)
    void onManualModification() {
        // Opens the input dialog; the callback runs later, when the user confirms a value.
        EditSleepingTimeDialogFragment.createSleepingTimes()
                .setCallback(new EditSleepingTimeDialogFragment.Callback() {
                    @Override
                    public void onCreated(int inputMinutes) {
                        // Input of 0 or less is ignored, so the stored value and the boxes stay
                        // unchanged.
                        if (inputMinutes > 0) {
                            // Index -1 unchecks every preset box and leaves mCurrentIndex at -1,
                            // so those boxes never reset the typed value.
                            onSelectSleepingTimes(-1, inputMinutes);
                            mTvManualMinutes.setText(String.format(mSleepingTimeFormatter,
                                    inputMinutes));
                        }
                    }
                }).show(getFragmentManager().beginTransaction(), "CreateSleepingTimes");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPlayer) {
            // The timer is stopped here only when no duration is stored; a stored duration keeps
            // the timer running after the screen closes.
            if (PreferenceManager.getSleepingTimes(getActivity()) <= 0) {
                mPlayer.stopSleepingTime();
            }
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because loadDefaultSetting touches views. Events
        // other than SleepingTimeEvent are ignored.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof SleepingTimeEvent) {
                            loadDefaultSetting();
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
