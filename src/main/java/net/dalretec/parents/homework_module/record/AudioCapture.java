/*
 * Records microphone PCM on a background thread and hands each chunk to a listener. startCapture
 * sizes the buffer with AudioRecord.getMinBufferSize, starts the recorder and then the loop
 * thread. pause toggles the recorder while the thread idles in 20 ms sleeps. stopCapture sets the
 * exit flag, stops the recorder, interrupts the thread, waits up to one second for it, then
 * releases the recorder. The volatile flags carry state between the caller's thread and the
 * capture thread.
 */
package net.dalretec.parents.homework_module.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.util.Arrays;

/**
 * 从麦克风采集 16 位 PCM 数据，在采集线程上逐帧交给监听者（由监听者编码成 mp3）。
 * pause() 在暂停和继续之间切换；stopCapture() 返回后不会再有回调。
 */
public class AudioCapture {

    private static final String TAG = "AudioCapture";

    private static final int DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Non-null only between a successful startCapture and the matching stopCapture.
     */
    private AudioRecord mAudioRecord;
    /**
     * Also the length in bytes of every read, so no delivered frame is larger than this.
     */
    private int mMinBufferSize = 0;
    private int mSampleRate;

    private Thread mCaptureThread;
    /**
     * Guards start, pause and stop; it is set last in startCapture, so a failed start leaves it
     * false and later calls return early.
     */
    private volatile boolean mIsCaptureStarted = false;
    private volatile boolean mIsLoopExit = false;
    private volatile boolean mIsPaused = false;

    /**
     * Copied into a local before each use, so a null written by stopCapture between the check and
     * the call cannot cause a NullPointerException.
     */
    private volatile OnAudioFrameCapturedListener mAudioFrameCapturedListener;

    public interface OnAudioFrameCapturedListener {
        /**
         * @param size       本帧字节数，等于 audioData.length
         * @param audioData  16 位 PCM 数据
         * @param sampleRate 采样率
         */
        void onAudioFrameCaptured(int size, byte[] audioData, int sampleRate);

        /**
         * 采集暂停
         */
        void pause();
    }

    public void setOnAudioFrameCapturedListener(OnAudioFrameCapturedListener listener) {
        mAudioFrameCapturedListener = listener;
    }

    /**
     * @param sampleRateInHz 采样率，如 8000
     * @param channelConfig  声道，如 AudioFormat.CHANNEL_IN_MONO (16)
     */
    public void startCapture(int sampleRateInHz, int channelConfig) {
        if (mIsCaptureStarted) {
            Log.e(TAG, "Capture already started !");
            return;
        }

        mMinBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, DEFAULT_AUDIO_FORMAT);
        // Negative error codes mean the rate, channel and format combination is unsupported;
        // nothing is started.
        if (mMinBufferSize == AudioRecord.ERROR_BAD_VALUE || mMinBufferSize == AudioRecord.ERROR) {
            Log.e(TAG, "Invalid parameter !");
            return;
        }

        mAudioRecord = new AudioRecord(DEFAULT_SOURCE, sampleRateInHz, channelConfig, DEFAULT_AUDIO_FORMAT, mMinBufferSize);
        // Construction does not always throw on failure, so the state is checked and the unusable
        // instance released.
        if (mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Log.e(TAG, "AudioRecord initialize fail !");
            mAudioRecord.release();
            mAudioRecord = null;
            return;
        }
        mSampleRate = sampleRateInHz;

        mAudioRecord.startRecording();

        // Reset before the thread starts; otherwise the exit flag left true by an earlier
        // stopCapture would end the new loop at once.
        mIsLoopExit = false;
        mIsPaused = false;
        mCaptureThread = new Thread(new AudioCaptureRunnable());
        mCaptureThread.start();

        mIsCaptureStarted = true;
    }

    /**
     * 暂停与继续切换；暂停时停止麦克风并通知监听者
     */
    public void pause() {
        if (!mIsCaptureStarted) {
            return;
        }
        if (mIsPaused) {
            // The recorder restarts before the flag clears, so the loop never reads from a stopped
            // recorder.
            mAudioRecord.startRecording();
            mIsPaused = false;
        } else {
            // The flag is set before stop, so any read that returns around the stop is dropped by
            // the loop's mIsPaused check.
            mIsPaused = true;
            mAudioRecord.stop();
            OnAudioFrameCapturedListener listener = mAudioFrameCapturedListener;
            if (listener != null) {
                // Called on the caller's thread, not on the capture thread.
                listener.pause();
            }
        }
    }

    public void stopCapture() {
        if (!mIsCaptureStarted) {
            return;
        }

        // Raised before stopping, so whatever the pending read returns is discarded and the loop
        // ends.
        mIsLoopExit = true;
        // Skipped when paused, because pause already stopped the recorder.
        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
        }
        try {
            mCaptureThread.interrupt();
            // Waits at most 1000 ms; the release below runs whether or not the thread has
            // finished.
            mCaptureThread.join(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mAudioRecord.release();
        mAudioRecord = null;
        mIsCaptureStarted = false;
        // A later startCapture needs setOnAudioFrameCapturedListener again, because the listener
        // is dropped here.
        mAudioFrameCapturedListener = null;
    }

    private class AudioCaptureRunnable implements Runnable {

        @Override
        public void run() {
            // Allocated once per run; each frame is delivered as a copy, so a listener may keep it
            // while this buffer is reused.
            byte[] buffer = new byte[mMinBufferSize];
            while (!mIsLoopExit) {
                // While paused the recorder is stopped, so the thread sleeps instead of calling
                // read.
                if (mIsPaused) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // stopCapture 会打断等待
                    }
                    continue;
                }

                // Returns the number of bytes read, which can be fewer than buffer.length, or a
                // negative error code.
                int ret = mAudioRecord.read(buffer, 0, buffer.length);
                // 暂停或停止后读到的数据丢弃
                if (ret <= 0 || mIsPaused || mIsLoopExit) {
                    if (ret == AudioRecord.ERROR_INVALID_OPERATION || ret == AudioRecord.ERROR_BAD_VALUE) {
                        Log.e(TAG, "read error: " + ret);
                    }
                    continue;
                }

                OnAudioFrameCapturedListener listener = mAudioFrameCapturedListener;
                if (listener != null) {
                    // For example, with a 1280-byte buffer a full read delivers size 1280 and a
                    // 1280-byte copy, and a partial read of 640 delivers a 640-byte copy.
                    listener.onAudioFrameCaptured(ret, Arrays.copyOf(buffer, ret), mSampleRate);
                }
            }
        }
    }
}
