/*
 * Runs a violin tuner screen. Once microphone permission is granted, it sends 22050 Hz microphone
 * audio to a TarsosDSP FFT_YIN pitch detector on a background thread and keeps the last confident
 * pitch in currentPitch. A Timer redraws the needle, string number and high/low text from that
 * pitch every refreshPeriod ms. The mode gallery picks automatic string detection (index 0) or a
 * fixed string 1–4, and four string buttons each play a 1.5 s reference tone. Detection starts
 * from onResume, the tip button, the end of a phone call or the timer's restartDetectionIfStopped.
 * All of these go through startDetection, which checks permission and then schedules
 * startPitchDetection 300 ms later; onPause and incoming calls stop it. The flags starting,
 * restartPending, resumed and foreground, together with the shared lastClickTime throttle, gate
 * these paths.
 */
package com.evtavan.violinplayer.tuner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.TextView;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;

import com.evtavan.violinplayer.R;
import com.evtavan.violinplayer.startup.BaseActivity;
import com.evtavan.violinplayer.tuner.audio.TonePlayer;
import com.evtavan.violinplayer.tuner.instrument.Instrument;
import com.evtavan.violinplayer.tuner.pitch.PitchTable;
import com.evtavan.violinplayer.widget.ConfirmPopup;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import app.core.AppContextHolder;
import app.settings.TunerSettings;
import com.tencent.bugly.crashreport.CrashReport;

import app.base.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 小提琴调音器
 */
public class LingXinTunerActivity extends BaseActivity {
    /**
     * Created by startPitchDetection and set back to null by stopPitchDetection; it runs as the
     * Runnable of audioThread.
     */
    private AudioDispatcher dispatcher;
    private TimerTask refreshTask;
    /**
     * Created by startRefreshTimer from onCreate and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * A null thread means detection is not running, and restartDetectionIfStopped uses that to
     * decide whether to restart it.
     */
    private Thread audioThread;
    /**
     * Index into the instrument's modes list, read once from TunerSettings by loadModeIndex; it is
     * also the key of noteCache.
     */
    private int modeIndex;
    private int wrongColor;
    private int rightColor;
    private float referenceFrequency = 440;//参考频率A4
    /**
     * Set by the gallery as position % 5 and reset to 0 by updateStringButtons.
     */
    private int stringIndex = 0;//当前正在监听的弦。0：自动模式
    /**
     * The popup currently shown; each showPermissionTip replaces it.
     */
    private ConfirmPopup permissionTipView;
    /**
     * 指针上一次角度，用于设置一个缓慢归零的动画
     */
    private float lastNeedleAngle = 0;
    /**
     * Minimum detector probability for a pitch to be accepted; loadTuningThresholds replaces this
     * default with a value derived from refreshPeriod.
     */
    private float tolerance = 0.5f;
    /**
     * Lowest accepted pitch in Hz, also derived from refreshPeriod by loadTuningThresholds.
     */
    private float minFrequency = 120;
    private TunerSettings settings;
    private TextView frequencyView;//音准结果
    private TextView keyView;//弦号
    private View needleView;//表盘
    private TextView permissionTipsView;//提示请求麦克风权限的按钮
    private TextView stringView1;//弦按钮
    private TextView stringView2;//弦按钮
    private TextView stringView3;//弦按钮
    private TextView stringView4;//弦按钮
    /**
     * Timer period in ms, clamped to 50–800 from the settings' sample duration; it also sets the
     * needle animation lengths.
     */
    private int refreshPeriod;
    /**
     * 当前显示的音高。
     * 每读取到一个音高，就会更新该字段；
     * 每经过一个刷新周期，就会更新界面显示一次。
     * 那么，看到的显示就不会出现闪烁的感觉
     */
    private float currentPitch;

    /**
     * Display note names per mode index, filled lazily by getNoteNames and kept for the activity's
     * lifetime.
     */
    private HashMap<Integer, List<String>> noteCache = new HashMap<>();

    /**
     * Shared throttle: 500 ms for the tip button, 3 s for automatic starts from onResume and
     * restartDetectionIfStopped. The tip's OK button also resets it.
     */
    long lastClickTime;
    /**
     * 正在启动调音识别
     */
    private boolean starting = false;
    /**
     * Created on the first string-button tap and reused afterwards; clearToneRunnable is the
     * pending 1.5 s stop posted on needleView.
     */
    private TonePlayer tonePlayer;
    private Runnable clearToneRunnable;
    /**
     * True between onResume and onPause, but a ringing or active call clears it, which keeps
     * restartDetectionIfStopped from restarting detection.
     */
    private boolean resumed;
    /**
     * Set in onResume and cleared in onPause. Unlike resumed, a call leaves it alone.
     */
    private boolean foreground;
    private PhoneStateListener phoneStateListener;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set when a delayed start is posted and cleared when it runs. restartDetectionIfStopped does
     * not start anything while it is set.
     */
    private boolean restartPending = false;
    /**
     * 最后一次显示弹窗的时间
     */
    private long lastTipTime = 0;

    /**
     * Looks up the views and wires the tip button and the four string buttons, whose tags hold the
     * note names set later by updateStringButtons.
     */
    private void initViews() {
        frequencyView = findViewById(R.id.frequency);
        keyView = findViewById(R.id.key);
        needleView = findViewById(R.id.turner_degree);
        permissionTipsView = findViewById(R.id.permission_tips);
        permissionTipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // A 500 ms debounce; because this writes lastClickTime, a tap also holds off the 3
                // s automatic starts.
                if (now - lastClickTime > 500) {
                    lastClickTime = now;
                    startDetection();
                }
            }
        });
        stringView1 = findViewById(R.id.yinfu1);
        stringView2 = findViewById(R.id.yinfu2);
        stringView3 = findViewById(R.id.yinfu3);
        stringView4 = findViewById(R.id.yinfu4);
        stringView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noteName = PitchTable.getInstance().toDisplayName(stringView1.getTag()
                        .toString());
                // The tone is the frequency the table returns for the tag's note.
                float f = PitchTable.getInstance().getFrequency(noteName, referenceFrequency);
                String s = stringView1.getText().toString();
                // Before playing, the frequency is lowered by 0.1 Hz when this button's label
                // reads "E" and by 1.5756 Hz otherwise; the other three buttons play the table
                // frequency unchanged.
                if (TextUtils.equals("E", s)) {
                    f -= .1f;
                } else {
                    f -= 1.5756f;
                }
                playReferenceTone(f);

            }
        });
        stringView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noteName = PitchTable.getInstance().toDisplayName(stringView2.getTag().toString());
                float f = PitchTable.getInstance().getFrequency(noteName, referenceFrequency);
                playReferenceTone(f);
            }
        });
        stringView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noteName = PitchTable.getInstance().toDisplayName(stringView3.getTag().toString());
                playReferenceTone(PitchTable.getInstance().getFrequency(noteName, referenceFrequency));
            }
        });
        stringView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noteName = PitchTable.getInstance().toDisplayName(stringView4.getTag().toString());
                playReferenceTone(PitchTable.getInstance().getFrequency(noteName, referenceFrequency));
            }
        });

        // Sets the needle to -25°, the angle pitchToNeedleAngle gives for a difference of 0;
        // lastNeedleAngle is left at 0.
        rotateNeedle(-25f, 1);
    }

    private void initColors() {
        rightColor = getResources().getColor(R.color.tuner_right);
        wrongColor = getResources().getColor(R.color.tuner_wrong);
    }

    private Activity getActivity() {
        return this;
    }

    /**
     * Stops any playing tone and cancels its pending auto-stop, so a new tap is not cut short by
     * the previous tap's 1.5 s timer.
     */
    private void stopTone() {
        try {
            if (tonePlayer != null) {
                tonePlayer.stop();
            }
            if (clearToneRunnable != null) {
                needleView.removeCallbacks(clearToneRunnable);
                clearToneRunnable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备监听
     */
    private void startDetection() {
        // starting stays true until a permission callback runs, so calls made in the meantime
        // return here without a second request.
        if (starting) {
            return;
        }

        starting = true;
        final long startTime = System.currentTimeMillis();

        SoulPermission.getInstance().checkAndRequestPermission("android.permission.RECORD_AUDIO", new CheckRequestPermissionListener() {
            @Override
            public void onPermissionDenied(Permission report) {
                starting = false;
                // A denial that arrives less than 150 ms after the request is treated as onFail,
                // so the tip offers the system permission screen instead of asking again.
                if (System.currentTimeMillis() - startTime < 150) {
                    showPermissionTip(true);
                } else {
                    showPermissionTip(false);
                }
            }

            @Override
            public void onPermissionOk(Permission report) {
                starting = false;
                // Detection itself starts 300 ms later, through scheduleDetectionRestart.
                scheduleDetectionRestart();
                setPermissionTipVisible(false);
            }
        });
    }

    private void startPitchDetection() {
        // Any earlier dispatcher is stopped first, so only one reads the microphone.
        if (dispatcher != null) {
            stopPitchDetection();
        }
        try {
            // Sample rate 22050 Hz, 1024-sample buffers and no overlap, so each estimate covers
            // about 46 ms (1024 / 22050 s); the PitchProcessor below uses the same rate and buffer
            // size.
            dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(22050, 1024, 0);
            PitchDetectionHandler pdh = new PitchDetectionHandler() {
                @Override
                public void handlePitch(final PitchDetectionResult pitchDetectionResult,
                                        AudioEvent audioEvent) {
                    // handlePitch runs on the audio thread, so the result is handed to the UI
                    // thread, where the timer and gallery read currentPitch.
                    final float pitch = pitchDetectionResult.getPitch();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPitchDetected(pitch, pitchDetectionResult.getProbability());
                        }
                    });
                }
            };

            PitchProcessor pitchProcessor = new PitchProcessor
                    (PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, 22050,
                            1024, pdh);
            dispatcher.addAudioProcessor(pitchProcessor);

            // The dispatcher's run loop blocks while reading audio, so it gets its own thread; a
            // non-null audioThread is what marks detection as running.
            audioThread = new Thread(dispatcher, "Audio Dispatcher");
            audioThread.start();
        } catch (Exception e) {
            // If setup fails, audioThread stays null, so restartDetectionIfStopped may try again once
            // its 3 s throttle allows.
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * 停止监听录音并调音
     */
    private void stopPitchDetection() {
        try {
            if (dispatcher != null) {
                // Both fields are reset to null so that restartDetectionIfStopped sees detection as
                // stopped.
                dispatcher.stop();
                dispatcher = null;
            }
            if (audioThread != null) {
                audioThread.interrupt();
                audioThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前调式的音阶列表
     *
     * @return 按顺序排列的音阶名（显示名）
     */
    private List<String> getNoteNames() {
        // Results are cached per mode index for the activity's lifetime, so later calls skip the
        // settings lookup.
        int mi = getModeIndex();
        if (noteCache.containsKey(mi)) {
            return noteCache.get(mi);
        }
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        Instrument instrument = settings.getInstrument();
        // Each pair's second element is a note name converted to its display form; a null list
        // yields an empty result, which is still cached.
        List<Pair<String, String>> mode = instrument.modes.get(mi).second;
        List<String> names = new ArrayList<>();
        for (int j = 0; mode != null && j < mode.size(); j++) {
            names.add(PitchTable.getInstance().toDisplayName(mode.get(j).second));
        }
        noteCache.put(mi, names);
        return names;
    }

    /**
     * @return 用户当前手动选择的音阶（显示名）
     */
    private String getCurrentNote() {
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        Instrument instrument = settings.getInstrument();
        int mode = getModeIndex();
        // stringIndex is 1-based, with 0 meaning automatic; subtracting 1 and clamping at 0 maps
        // both auto and string 1 to list index 0.
        int string = Math.max(getStringIndex() - 1, 0);
        // An instrument with fixed notes returns its entry at the mode index, whatever string is
        // selected.
        if (instrument.fixedNotes.size() > 0) {
            return instrument.fixedNotes.get(mode).second;
        }
        // An out-of-range mode or string yields null instead of throwing.
        if (mode >= instrument.modes.size() || string >= instrument.modes.get(mode).second.size()) {
            return null;
        }
        return instrument.modes.get(mode).second.get(string).second;
    }

    /**
     * Returns 0 if the display metrics cannot be read; TunerModeGallery then falls back to its 72
     * dp minimum distance.
     */
    private int getScreenWidth() {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 跳转到华为权限管理界面，失败则跳转到应用的设置详情
     */
    private void openVendorPermissionManager() {
        try {
            Intent i = new Intent(getPackageName());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //跳转到华为权限管理原生界面
            ComponentName comp = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
            i.setComponent(comp);
            // startActivity throws ActivityNotFoundException when no such component exists, and
            // the catch turns that into the app-settings fallback.
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            openAppSettings();
        }
    }

    /**
     * 跳转到应用的设置详情
     */
    private void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadModeIndex() {
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        modeIndex = settings.getTunerMode();
    }

    private void setupModeGallery() {
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        Instrument instrument = settings.getInstrument();
        int mode = modeIndex;
        // The mode's string pairs supply the gallery labels (first element) after a leading
        // automatic entry, so position 0 is auto and position n is string n.
        List<Pair<String, String>> strings = instrument.modes.get(mode).second;

        ArrayList<String> modes = new ArrayList<>();
        modes.add("自动");
        for (int i = 0; i < strings.size(); i++) {
            modes.add(strings.get(i).first);
        }
        TunerModeGallery gallery = findViewById(R.id.gallery);
        TunerModeAdapter adapter = new TunerModeAdapter(getActivity());
        adapter.setItems(modes);
        gallery.setAdapter(adapter);
        gallery.setScreenWidth(getScreenWidth());
        // 16000 % 5 is 0, so the initial selection maps to automatic mode.
        gallery.setSelection(16000);
        gallery.setSpacing(Utils.dp2px(12f));
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position modulo 5 gives 0 for auto and 1–4 for the strings, e.g. position 16003
                // selects string 3; the display is redrawn at once with the last pitch instead of
                // waiting for the timer.
                stringIndex = position % 5;
                updateTuningDisplay(currentPitch);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void loadTuningThresholds() {
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        // The sample duration is clamped to 50–800 ms, e.g. 1000 becomes 800 and 20 becomes 50.
        refreshPeriod = Math.max(Math.min(settings.getSampleDuration(), 800), 50);
        // The probability threshold and the minimum pitch come from Utils.interpolate over the
        // period's 50–800 range, with target ranges 0.5–0.9 and 10–120.
        tolerance = Utils.interpolate(refreshPeriod, 50, 800, 0.5f, 0.9f);
        minFrequency = Utils.interpolate(refreshPeriod, 50, 800, 10, 120);
    }

    private void createWakeLock() {
        try {
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            //FULL_WAKE_LOCK：检测时保持屏幕常亮
            wakeLock = powerManager.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK, "com.example.violinplayer:MyLock");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadReferenceFrequency() {
        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        // The reference A4 frequency is passed to every PitchTable lookup, so changing it shifts
        // all target notes.
        referenceFrequency = settings.getStandHz();
    }

    private void listenPhoneState() {
        TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE://取消通话、挂断
                        // When a call ends with the tuner in the foreground, detection restarts
                        // through the permission check. Ringing or an active call stops it and
                        // clears resumed, so the refresh timer does not restart it during the call.
                        if (foreground) {
                            startDetection();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://响铃
                    default:
                        resumed = false;
                        stopPitchDetection();
                        break;
                }
            }
        };
        // Unregistered in onDestroy with LISTEN_NONE.
        tpm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void startRefreshTimer() {
        // The timer is reused if it exists, and each call schedules a new task on it.
        if (timer == null) {
            timer = new Timer();
        }
        // Runs every refreshPeriod ms, starting at once. The display keeps showing the last
        // accepted pitch between detections. restartDetectionIfStopped restarts detection if it has
        // stopped.
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // currentPitch stays 0 until the first accepted pitch, so nothing is drawn
                        // before then.
                        if (currentPitch > 0) {
                            updateTuningDisplay(currentPitch);
                        }
                        // While the tip button is visible, no automatic restart is tried, which
                        // leaves the next start to the user's tap.
                        if (!isPermissionTipShown()) {
                            restartDetectionIfStopped();
                        }
                    }
                });
            }
        };
        // purge drops cancelled tasks from the timer's queue before the new one is added.
        timer.purge();
        timer.scheduleAtFixedRate(refreshTask,
                0,

                refreshPeriod);
    }

    /**
     * 延迟300毫秒后开始录音检测
     */
    public void scheduleDetectionRestart() {
        // The flag is set before posting and cleared only after startPitchDetection, so
        // restartDetectionIfStopped holds off during the 300 ms wait.
        restartPending = true;
        if (needleView != null) {
            needleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (restartPending) {
                        startPitchDetection();
                        restartPending = false;
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frament_auto_mode_layout);
        settings = AppContextHolder.getContext().getService(TunerSettings.class);
        // modeIndex must be loaded before updateStringButtons and setupModeGallery, which both
        // read it, and initViews must run before updateStringButtons, which returns early without
        // the views.
        loadModeIndex();
        initColors();
        initViews();
        loadReferenceFrequency();
        updateStringButtons();
        setupModeGallery();
        // refreshPeriod must be set before startRefreshTimer schedules with it; a period of 0
        // would make scheduleAtFixedRate throw IllegalArgumentException.
        loadTuningThresholds();
        startRefreshTimer();
        listenPhoneState();
        createWakeLock();
    }

    @Override
    public void onDestroy() {
        try {
            // The timer thread is stopped before the telephony listener is removed; detection and
            // the wake lock were already released in onPause.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both flags stops timer-driven restarts and the restart that follows a phone
        // call.
        resumed = false;
        foreground = false;
        try {
            stopTone();
            stopPitchDetection();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        foreground = true;
        try {
            long now = System.currentTimeMillis();
            // This 3 s throttle is shared with the tip button and restartDetectionIfStopped, so
            // returning to the screen shortly after a tap does not request permission again.
            if (now - lastClickTime > 3_000) {
                lastClickTime = now;
                startDetection();
            }
            if (wakeLock != null) {
                //最长允许2小时……
                wakeLock.acquire(2 * 60 * 60 * 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 未在检测、界面可见且没有权限弹窗时，重新请求开始检测
     */
    public void restartDetectionIfStopped() {
        // Besides the conditions above, a pending delayed start or any start attempt within the
        // last 3 s also blocks a new one.
        if (audioThread == null) {
            if (resumed && (permissionTipView == null || !permissionTipView.isShowing())) {
                if (!restartPending) {
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime > 3_000) {
                        lastClickTime = now;
                        startDetection();
                    }
                }
            }
        }
    }

    //region 状态区域

    public int getModeIndex() {
        return modeIndex;
    }

    public int getStringIndex() {
        return stringIndex;
    }

    //endregion
    public void updateStringButtons() {
        // Returns early until initViews has run.
        if (stringView1 == null || stringView3 == null) {
            return;
        }

        if (settings == null) {
            settings = AppContextHolder.getContext().getService(TunerSettings.class);
        }
        Instrument instrument = settings.getInstrument();

        // Relabelling the buttons puts the tuner back in automatic mode.
        stringIndex = 0;
        //更新阶名
        String stringText = instrument.modes.get(modeIndex).first;
        if (stringText.contains("(")) {
            stringText = stringText.substring(0, stringText.indexOf("("));
        }
        String[] keys = stringText.split("-");
        // A title with fewer than four keys stops at the missing one, leaving the later labels and
        // every tag unchanged; a mode with fewer than four notes leaves the later tags unchanged.
        try {
            stringView4.setText(trimOctaveSuffix(keys[0]));
            stringView3.setText(trimOctaveSuffix(keys[1]));
            stringView2.setText(trimOctaveSuffix(keys[2]));
            stringView1.setText(trimOctaveSuffix(keys[3]));
            stringView1.setTag(instrument.modes.get(modeIndex).second.get(0).second);
            stringView2.setTag(instrument.modes.get(modeIndex).second.get(1).second);
            stringView3.setTag(instrument.modes.get(modeIndex).second.get(2).second);
            stringView4.setTag(instrument.modes.get(modeIndex).second.get(3).second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPermissionTipShown() {
        // Checks the tip button's visibility, not the ConfirmPopup, which
        // restartDetectionIfStopped checks separately.
        return permissionTipsView != null && permissionTipsView.getVisibility() == View.VISIBLE;
    }

    /**
     * @param key 显示名的音阶
     * @return 对应的弦从1开始，无则-1
     */
    private int findStringNumber(String key) {
        // Position in getNoteNames order plus 1, so the result matches the 1-based string numbers
        // used by stringIndex.
        List<String> notes = getNoteNames();
        for (int i = 0; i < notes.size(); i++) {
            if (TextUtils.equals(key, notes.get(i))) {
                return i + 1;
            }
        }
        return -1;
    }

    private void playReferenceTone(float freq) {
        stopTone();
        if (tonePlayer == null) {
            tonePlayer = new TonePlayer();
        }
        tonePlayer.playFrequency(freq);
        clearToneRunnable = new Runnable() {
            @Override
            public void run() {
                stopTone();
            }
        };
        // Posted on needleView's queue; stopTone removes it if another tone starts first.
        needleView.postDelayed(clearToneRunnable, 1500);
    }

    /**
     * 设置权限提示视图
     *
     * @param visible 是否显示
     */
    public void setPermissionTipVisible(boolean visible) {
        if (permissionTipsView != null) {
            permissionTipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only a trailing '3' is removed, e.g. 'G3' becomes 'G' while 'A4' stays as it is.
     */
    private String trimOctaveSuffix(String key) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        if (key.endsWith("3")) {
            return key.substring(0, key.length() - 1);
        }
        return key;
    }

    //region 弹窗

    /**
     * 显示权限提醒
     *
     * @param onFail 权限请求是否很快就被拒绝
     */
    private void showPermissionTip(boolean onFail) {
        long now = System.currentTimeMillis();
        // Repeat tips within 1 s are dropped unless onFail is set.
        if (now - lastTipTime < 1_000 && !onFail) {
            //原始提示需要限频
            return;
        }
        lastTipTime = now;

        // Any open popup is dismissed, so only one is shown at a time.
        if (permissionTipView != null && permissionTipView.isShowing()) {
            permissionTipView.dismiss();
        }

        permissionTipView = new ConfirmPopup(getActivity(), needleView);
        final String title = Utils.getString(R.string.request_record_permission_refuse_title);
        final String msg = Utils.getString(onFail ? R.string.request_record_permission_refuse_msg2 : R.string.request_record_permission_refuse_msg);
        final String btn = Utils.getString(onFail ? R.string.request_record_permission_refuse_btn2 : R.string.request_record_permission_refuse_btn);
        permissionTipView.show(title, msg, btn, new ConfirmPopup.OnConfirmListener() {
            @Override
            public void onOk(View view) {
                if (onFail) {
                    openVendorPermissionManager();
                } else {
                    // Resetting lastClickTime holds off the 3 s automatic starts while this
                    // retry's permission request runs.
                    lastClickTime = System.currentTimeMillis();
                    startDetection();
                }
            }
        });
        // The tip button appears 300 ms after the popup.
        needleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPermissionTipVisible(true);
            }
        }, 300);
    }

    //endregion


    /**
     * 接收到音高检测结果事件
     *
     * @param pitch       音高，单位：赫兹Hz
     * @param probability 结果的可信度，低于阈值时忽略
     */
    public void onPitchDetected(final float pitch, float probability) {
        // Runs on the UI thread, posted from handlePitch, so the inner runOnUiThread executes
        // immediately; rejected results leave currentPitch, and so the display, unchanged.
        if (probability < tolerance) {
            return;
        }
        if (pitch < minFrequency) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentPitch = pitch;
            }
        });
    }

    /**
     * 根据音高来更新调音结果显示
     *
     * @param pitch 单位是：赫兹
     */
    private void updateTuningDisplay(float pitch) {
        // A copy is sorted, so the cached list in noteCache keeps its string order for
        // findStringNumber.
        List<String> noteNames = new ArrayList<>(getNoteNames());
        // nearest pairs the closest note name with diff, the offset that pitchToNeedleAngle treats
        // as cents.
        final Pair<String, Float> nearest = PitchTable.getInstance().findNearest(pitch, referenceFrequency);
        float diff = nearest.second;
        boolean autoMode = (getStringIndex() == 0);
        if (autoMode) {
            // Auto mode sorts the mode's notes by getDistance to the nearest note, so index 0 is
            // the string whose note is closest.
            Collections.sort(noteNames, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    int dist1 = PitchTable.getInstance().getDistance(o1, nearest.first);
                    int dist2 = PitchTable.getInstance().getDistance(o2, nearest.first);
                    if (dist1 > dist2) {
                        return 1;
                    } else if (dist1 < dist2) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            int stringNumber = findStringNumber(noteNames.get(0));
            if (stringNumber > 0) {
                keyView.setText(String.valueOf(stringNumber) + "弦");
            } else {
                keyView.setText("未知");
            }

            //如果正确的音为nearest，那么diff就是差值。否则，就固定为+90或者-90，当作高了或者低了来提示
            if (!TextUtils.equals(noteNames.get(0), nearest.first)) {
                // ±90 is the end of pitchToNeedleAngle's input range, which pins the needle at
                // 100° or -150°.
                diff = pitch > PitchTable.getInstance().getFrequency(noteNames.get(0), referenceFrequency) ? +90 : -90;
            }
        } else {
            // Manual mode compares against the selected string's note and always labels it with
            // stringIndex, even when another string is closer.
            String currentNote = PitchTable.getInstance().toDisplayName(getCurrentNote());
            if (!TextUtils.equals(currentNote, nearest.first)) {
                diff = pitch > PitchTable.getInstance().getFrequency(currentNote, referenceFrequency) ? +90 : -90;
            }
            keyView.setText(String.valueOf(getStringIndex()) + "弦");
        }

        // An angle above 0 reads high and one below -50 reads low; with the mapping below that
        // means diff above 18 or below -18, e.g. diff 10 gives -11.1° and reads as in tune.
        float nextAngle = pitchToNeedleAngle(diff);
        if (nextAngle > 0) {
            frequencyView.setText("高了");
            frequencyView.setTextColor(wrongColor);
        } else if (nextAngle < -50) {
            frequencyView.setText("低了");
            frequencyView.setTextColor(wrongColor);
        } else {
            frequencyView.setText("正好");
            frequencyView.setTextColor(rightColor);
        }

        // Leaving the in-tune band animates over refreshPeriod clamped to 300–800 ms, entering it
        // takes 200 ms, and moving within it takes 300 ms; an angle of exactly 0 or -50 counts as
        // neither and takes the last branch.
        if (lastNeedleAngle < 0 && lastNeedleAngle > -50 && (nextAngle > 0 || nextAngle < -50)) {
            rotateNeedle(nextAngle, Math.min(800, Math.max(refreshPeriod, 300)));
        } else if ((lastNeedleAngle > 0 || lastNeedleAngle < -50) && (nextAngle < 0 && nextAngle > -50)) {
            rotateNeedle(nextAngle, 200);
        } else if (lastNeedleAngle < 0 && lastNeedleAngle > -50 && (nextAngle < 0 && nextAngle > -50)) {
            rotateNeedle(nextAngle, 300);
        } else {
            rotateNeedle(nextAngle, Math.min(800, Math.max(refreshPeriod, 300)));
        }
        // rotateNeedle reads lastNeedleAngle as its start angle, so it is updated only after the
        // animation has started.
        lastNeedleAngle = nextAngle;
    }

    /**
     * 旋转指针
     *
     * @param nextAngle 下一次角度
     * @param duration  动画时长
     */
    private void rotateNeedle(float nextAngle, int duration) {
        // The pivot is the view's horizontal center and bottom edge, and fillAfter keeps the
        // needle at the end angle once the animation finishes.
        RotateAnimation r = new RotateAnimation(
                lastNeedleAngle, nextAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);//设置锚点位置.
        r.setDuration(duration);
        r.setFillAfter(true);
        needleView.clearAnimation();
        needleView.startAnimation(r);
    }

    /**
     * 返回表盘需要旋转的角度，表盘有效范围为[-150~100]
     *
     * @param cents 音分
     * @return 角度，范围为[-150~100]
     */
    private float pitchToNeedleAngle(float cents) {
        float tolerance = 90f;
        float maxDegree = 100f;
        //最小角度是-150
        float minDegree = 50f - 200f;
        // Maps cents -90..90 linearly onto -150..100 degrees (250° over 180 units): -90 gives
        // -150, 0 gives -25 and +90 gives 100, while values outside ±90 land beyond that range.
        float needleAngle = (cents + tolerance) * (maxDegree - minDegree) / (tolerance * 2) + minDegree;

        return needleAngle;
    }

}
