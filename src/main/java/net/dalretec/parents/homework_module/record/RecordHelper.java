/*
 * Static helpers for recording: formatting a duration and measuring the loudness of one PCM frame.
 */
package net.dalretec.parents.homework_module.record;

import java.util.Locale;

/**
 * 录音相关的计算
 */
public class RecordHelper {

    /**
     * 秒数转成 "分:秒"，如 65 -> "01:05"
     */
    public static String calculateTime(int seconds) {
        // Minutes do not roll over into hours: 3725 seconds gives "62:05".
        int minute = seconds / 60;
        int second = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 计算一帧 16 位 PCM（小端）数据的音量，单位分贝，范围约 0 ~ 90
     */
    public static double calculateVolume(byte[] buffer) {
        // A trailing odd byte is ignored, and a buffer under 2 bytes returns 0.
        int samples = buffer.length / 2;
        if (samples == 0) {
            return 0;
        }
        double sumSquare = 0;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked to 0..255, the high byte is sign-extended by the shift, and
            // the cast keeps 16 bits; for example bytes 0x10, 0x27 give 10000.
            short sample = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
            // The int product is at most 32768², which is 2^30, so it fits in an int before it is
            // widened to double.
            sumSquare += sample * sample;
        }
        double rms = Math.sqrt(sumSquare / samples);
        // For example, constant samples of 1000 give an rms of 1000 and 60 dB, and full scale
        // 32767 gives about 90.3; an rms under 1 returns 0, so the result is never negative.
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }
}
