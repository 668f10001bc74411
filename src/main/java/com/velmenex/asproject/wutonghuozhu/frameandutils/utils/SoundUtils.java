/*
 * Plays a sound through one MediaPlayer held by a lazily created singleton. createPlayer releases
 * any earlier player, builds a new one from a file path or raw resource, and returns this so play
 * or playRaw can be chained. On completion the listener calls stop, which releases and clears the
 * player, so each created player sounds once; only the path variant then calls the CallBack.
 */
package com.velmenex.asproject.wutonghuozhu.frameandutils.utils;

import android.media.MediaPlayer;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;

public class SoundUtils {

  private static SoundUtils soundUtils;

  private MediaPlayer mPlayer;

  private SoundUtils() {
  }

  //播放指定路径
  public SoundUtils createPlayer(String path, final CallBack callBack) {
    try {
      if (mPlayer != null) {
        mPlayer.release();
      }
      mPlayer = new MediaPlayer();
      mPlayer.setDataSource(path);
      mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          // stop runs first, so the player is already cleared when the callback runs and the
          // callback can start a new sound.
          stop();
          callBack.onCompletionListener();
        }
      });  //播放完释放内存
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this;
  }

  //播放res路径
  public SoundUtils createPlayer(int rid) {
    try {
      if (mPlayer != null) {
        mPlayer.release();
      }
      mPlayer = MediaPlayer.create(MyApplication.getInstance(), rid);
      mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          stop();
        }
      });  //播放完释放内存
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this;
  }

  //单例
  public static SoundUtils getInstance() {
    if (soundUtils == null) {
      soundUtils = new SoundUtils();
    }
    return soundUtils;
  }

  //从文件播放
  public void play() {
    try {
      if (mPlayer != null) {
        // Only the path variant needs this prepare; a player from MediaPlayer.create is already
        // prepared, so it should be started with playRaw, and any exception here is caught and
        // printed.
        mPlayer.prepare();
        mPlayer.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //从res播放
  public void playRaw() {
    try {
      if (mPlayer != null) {
        mPlayer.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public SoundUtils stop() {
    try {
      if (mPlayer != null) {
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return this;
  }

  public interface CallBack {

    void onCompletionListener();
  }
}
