/*
 * A compound view that plays one audio recording from a path, with a play/pause button, a seek
 * bar, and elapsed and remaining time labels. A MediaPlayer is created lazily on the first tap or
 * seek-bar release and prepared asynchronously. Once prepared it seeks to the start position, and
 * when the seek completes it starts playing and sends message 0 to a main-looper Handler. That
 * message starts a runnable that updates the seek bar and the elapsed label once a second. Pause
 * and resume send messages 1 and 2, and completion, error or release() tear down the player and
 * Handler and reset the controls.
 */
package net.zalrefen;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;

import net.dalretec.parents.R;
import net.dalretec.parents.homework_module.record.RecordHelper;
import net.utils.ToastUtils;

public class RecordPlayLayout extends RelativeLayout {

  private View mView;
  private String path;
  private ImageView mIvRecordPlay;
  private TextView mTvRecordName;
  private TextView mTvRecordFrom;
  private SeekBar mSeekBar;
  private TextView mTvRead;
  private TextView mTvNotRead;

  private MediaPlayer mPlayer;
  private Handler mHandler;
  private Runnable mRunnable;
  private boolean mStartPlay;
  private boolean mIsPlaying;
  private int mDuration;

  public RecordPlayLayout(Context context) {
    super(context, null);
  }

  public RecordPlayLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With attachToRoot true, inflate returns the root, so mView is this layout itself and
    // mView.setEnabled toggles the whole view.
    mView = LayoutInflater.from(context).inflate(R.layout.recordplay_view, this, true);
    mIvRecordPlay = findViewById(R.id.iv_record_play);
    mTvRecordName = findViewById(R.id.tv_record_name);
    mTvRecordFrom = findViewById(R.id.tv_record_from);
    mSeekBar = findViewById(R.id.seekbar_record);
    mTvRead = findViewById(R.id.tv_record_read);
    mTvNotRead = findViewById(R.id.tv_record_notRead);
    mIvRecordPlay.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        recordPlay(path);
      }
    });
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing while the thumb is dragged and sending message 1 stops the once-a-second
        // runnable, so it cannot move the thumb under the user's finger.
        if (mPlayer != null) {
          mPlayer.pause();
          mIsPlaying = false;
          if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
          }
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because the seek bar's max is set to mDuration in
        // milliseconds, which matches what MediaPlayer.seekTo expects.
        int progress = seekBar.getProgress();
        if (mPlayer != null) {
          mPlayer.seekTo(progress);
        } else {
          // With no player yet, releasing the thumb starts playback from that position, because
          // mediaPlay seeks to progress once preparation finishes.
          mView.setEnabled(false);
          mediaPlay(path, progress);
        }

      }
    });
  }


  public void setHadRead(String time) {
    mTvRead.setText(time);
  }

  public void setNotRead(String time) {
    mTvNotRead.setText(time);
  }

  public SeekBar getSeekBar() {
    return mSeekBar;
  }

  public void setName(String name) {
    mTvRecordName.setText(name);
  }

  public void setFrom(String from) {
    mTvRecordFrom.setText(from);
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setDuration(int duration) {
    // The duration is given in seconds and stored in milliseconds, so 75 gives a seek bar max of
    // 75000 and a remaining label built from calculateTime(75).
    mDuration = duration * 1000;
    mSeekBar.setMax(mDuration);
    mTvNotRead.setText(RecordHelper.calculateTime(mDuration / 1000));
  }

  /**
   * 消息：0 开始播放，1 暂停，2 继续播放
   */
  private void createHandler() {
    // The Handler is built only once; release() nulls it, so the next mediaPlay call builds a
    // fresh one.
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 0:
              if (mPlayer != null) {
                // This re-enables the view that recordPlay or the seek listener disabled while the
                // player was preparing.
                mView.setEnabled(true);
                mIvRecordPlay.setImageResource(R.mipmap.jihua_icon_zanting);
                mSeekBar.setProgress(0);
                mSeekBar.setMax(mDuration);
                mIsPlaying = true;
                // An existing runnable is reused, so repeated start messages do not create more
                // than one tick object.
                if (mRunnable == null && mHandler != null) {
                  mRunnable = new Runnable() {
                    @Override
                    public void run() {
                      if (mIsPlaying && mPlayer != null) {
                        int currentPosition = mPlayer.getCurrentPosition();
                        mSeekBar.setProgress(currentPosition);
                        // The seek bar always follows the player, but the elapsed label is updated
                        // only while the position does not exceed mDuration.
                        if (currentPosition <= mDuration) {
                          // The position is rounded to the nearest whole second, half up, so 4600
                          // ms and 4500 ms both show 5 seconds.
                          BigDecimal bd = new BigDecimal(currentPosition / 1000f);
                          bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                          int round = bd.intValue();
                          mTvRead.setText(RecordHelper.calculateTime(round));
                        }
                        if (mHandler != null) {
                          // The runnable reposts itself every second and stops once mIsPlaying is
                          // false or the player is gone.
                          mHandler.postDelayed(mRunnable, 1000);
                        }
                      }
                    }
                  };
                }
                mHandler.post(mRunnable);
              }
              break;
            case 1:
              mIvRecordPlay.setImageResource(R.mipmap.jihua_icon_bofang);
              if (mPlayer != null && mRunnable != null && mHandler != null) {
                // Removing the pending tick freezes the seek bar; message 2 posts the runnable
                // again to resume updates.
                mHandler.removeCallbacks(mRunnable);
              }

              break;
            case 2:
              mIvRecordPlay.setImageResource(R.mipmap.jihua_icon_zanting);
              if (mRunnable == null && mHandler != null) {
                mRunnable = new Runnable() {
                  @Override
                  public void run() {
                    if (mIsPlaying && mPlayer != null) {
                      int currentPosition = mPlayer.getCurrentPosition();
                      mSeekBar.setProgress(currentPosition);
                      if (currentPosition <= mDuration) {
                        BigDecimal bd = new BigDecimal(currentPosition / 1000f);
                        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                        int round = bd.intValue();
                        mTvRead.setText(RecordHelper.calculateTime(round));
                      }
                      if (mHandler != null) {
                        mHandler.postDelayed(mRunnable, 1000);
                      }
                    }
                  }
                };
              }
              mHandler.post(mRunnable);
              break;
          }
        }
      };
    }

  }

  public void release() {
    mStartPlay = false;
    if (mHandler != null) {
      // Passing null removes every pending message and runnable, so no tick runs against the
      // released player.
      mHandler.removeCallbacksAndMessages(null);
      mRunnable = null;
      mHandler = null;
    }
    if (mPlayer != null) {
      // Clearing mStartPlay and nulling mPlayer sends the next tap back through mediaPlay, which
      // creates a new player.
      mPlayer.stop();
      mPlayer.release();
      mPlayer = null;
    }
    mSeekBar.setProgress(0);
    mTvRead.setText("00:00");
    mIvRecordPlay.setImageResource(R.mipmap.jihua_icon_bofang);
  }

  private void recordPlay(String path) {
    // Before playback has started, a tap disables the view and prepares the player; later taps
    // only pause or resume.
    if (!mStartPlay) {
      mView.setEnabled(false);
      if (mPlayer == null) {
        mediaPlay(path, 0);
      }
    } else {
      if (mPlayer != null && mPlayer.isPlaying()) {
        mPlayer.pause();
        mIsPlaying = false;
        if (mHandler != null) {
          mHandler.sendEmptyMessage(1);
        }
      } else if (mPlayer != null && !mPlayer.isPlaying()) {
        mPlayer.start();
        mIsPlaying = true;
        if (mHandler != null) {
          mHandler.sendEmptyMessage(2);
        }
      }
    }
  }

  private void mediaPlay(String path, final int progress) {
    // The Handler must exist before the player callbacks fire, because they send their messages
    // through it.
    createHandler();
    if (mPlayer == null) {
      mPlayer = new MediaPlayer();
    }
    try {
      mPlayer.setDataSource(path);
      mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mPlayer.prepareAsync();
      mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          // If setDuration was never called, the player's own duration is used, and it is already
          // in milliseconds.
          if (mDuration <= 0) {
            mDuration = mPlayer.getDuration();
          }
          mStartPlay = true;
          // Playback does not start here; the seek-complete callback starts it, so the start
          // position also applies to a first tap, which uses 0.
          mPlayer.seekTo(progress);
        }
      });

      mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
          mPlayer.start();
          if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
          }
        }
      });
      mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // On natural completion, release() resets the seek bar, the elapsed label and the button
          // image.
          release();
        }
      });
      mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          release();
          mView.setEnabled(true);
          ToastUtils.show("播放出错");
          // Returning false reports the error as unhandled, and MediaPlayer then also invokes the
          // completion listener.
          return false;
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      // This covers failures such as setDataSource rejecting the path; the view is re-enabled so
      // the user can try again.
      release();
      mView.setEnabled(true);
      ToastUtils.show("播放出错");
    }
  }
}
