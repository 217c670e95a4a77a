// Stand-in for com.zc.alame.Alame (an MP3 encoder over native LAME, not served by any registry here): only the
// members this app calls. Hands on to jump3r (de.sciss:jump3r:1.0.5 on Maven Central), a pure-Java port of LAME,
// through its low-level classes only (its LameEncoder needs javax.sound, which Android lacks).
package com.zc.alame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 16 位小端 PCM 编码成 MP3。每个句柄是一个独立的编码器。
 */
public class Alame {
    private static final Alame sInstance = new Alame();

    private final Map<Long, Encoder> mEncoders = new HashMap<>();
    private long mNextHandle = 1;

    public static Alame getAlame() {
        return sInstance;
    }

    /**
     * 新建编码器。
     *
     * @param sampleRate 输入采样率，如 8000
     * @param channels   声道数，1 或 2
     * @param bitRate    输出码率 kbps（固定码率）
     * @param mode       声道模式：0 立体声，1 联合立体声，2 双声道，3 单声道
     * @param quality    编码质量 0（最好最慢）到 9（最差最快）
     * @param vbrQuality 可变码率的质量 0 到 9，固定码率时不起作用
     * @return 句柄，交给 encodeMp3/flush/destroyHandle
     */
    public synchronized long createHandle(int sampleRate, int channels, int bitRate, int mode, int quality, int vbrQuality) {
        Encoder encoder = new Encoder(sampleRate, channels, bitRate, mode, quality, vbrQuality);
        long handle = mNextHandle++;
        mEncoders.put(handle, encoder);
        return handle;
    }

    /**
     * 编码一段 PCM（16 位小端，多声道交错）。
     *
     * @return 写进 mp3Buf 的字节数，出错时为负数
     */
    public int encodeMp3(long handle, byte[] pcm, int length, byte[] mp3Buf, int mp3BufSize) {
        Encoder encoder = get(handle);
        if (encoder == null) {
            return -1;
        }
        return encoder.encode(pcm, length, mp3Buf, mp3BufSize);
    }

    /**
     * 输出编码器里剩下的数据。
     *
     * @return 写进 mp3Buf 的字节数
     */
    public int flush(long handle, byte[] mp3Buf, int mp3BufSize) {
        Encoder encoder = get(handle);
        if (encoder == null) {
            return -1;
        }
        return encoder.lame.lame_encode_flush(encoder.gfp, mp3Buf, 0, mp3BufSize);
    }

    public void destroyHandle(long handle) {
        Encoder encoder;
        synchronized (this) {
            encoder = mEncoders.remove(handle);
        }
        if (encoder != null) {
            encoder.lame.lame_close(encoder.gfp);
        }
    }

    private synchronized Encoder get(long handle) {
        return mEncoders.get(handle);
    }

    private static class Encoder {
        final Lame lame = new Lame();
        final LameGlobalFlags gfp;
        final int channels;

        Encoder(int sampleRate, int channels, int bitRate, int mode, int quality, int vbrQuality) {
            this.channels = channels;
            GainAnalysis ga = new GainAnalysis();
            BitStream bs = new BitStream();
            Presets p = new Presets();
            QuantizePVT qupvt = new QuantizePVT();
            Quantize qu = new Quantize();
            VBRTag vbr = new VBRTag();
            Version ver = new Version();
            ID3Tag id3 = new ID3Tag();
            Reservoir rv = new Reservoir();
            Takehiro tak = new Takehiro();
            MPGLib mpg = new MPGLib();
            Interface intf = new Interface();
            Common common = new Common();

            lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
            bs.setModules(ga, mpg, ver, vbr);
            id3.setModules(bs, ver);
            p.setModules(lame);
            qu.setModules(bs, rv, qupvt, tak);
            qupvt.setModules(tak, rv, lame.enc.psy);
            rv.setModules(bs);
            tak.setModules(qupvt);
            vbr.setModules(lame, bs, ver);
            mpg.setModules(intf, common);
            intf.setModules(vbr, common);

            gfp = lame.lame_init();
            gfp.num_channels = channels;
            gfp.in_samplerate = sampleRate;
            gfp.mode = MPEGMode.values()[mode];
            gfp.brate = bitRate;
            gfp.quality = quality;
            gfp.VBR_q = vbrQuality;
            // 边录边写文件，写不回文件头的 VBR 信息帧
            gfp.bWriteVbrTag = false;
            id3.id3tag_init(gfp);
            gfp.write_id3tag_automatic = false;
            lame.lame_init_params(gfp);
        }

        int encode(byte[] pcm, int length, byte[] mp3Buf, int mp3BufSize) {
            int frames = length / 2 / channels;
            int[] left = new int[frames];
            int[] right = new int[frames];
            for (int i = 0; i < frames; i++) {
                int pos = i * channels * 2;
                left[i] = sample(pcm, pos);
                right[i] = channels > 1 ? sample(pcm, pos + 2) : left[i];
            }
            return lame.lame_encode_buffer_int(gfp, left, right, frames, mp3Buf, 0, mp3BufSize);
        }

        /**
         * 16 位小端样本放到 int 的高 16 位（LAME 的 int 输入是满幅 32 位）。
         */
        private static int sample(byte[] pcm, int pos) {
            return ((pcm[pos] & 0xff) << 16) | (pcm[pos + 1] << 24);
        }
    }
}
