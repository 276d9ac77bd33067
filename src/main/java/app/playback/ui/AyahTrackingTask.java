/*
 * Polls the player's position and moves the highlight and the list scroll to the ayah being
 * recited. Each run walks every ayah and finds those whose time window holds the position. For any
 * match that differs from the shared active ayat, it updates the highlight event, scrolls the list
 * and posts the event on the EventBus. While playing, the task reposts itself on the shared
 * handler every 500 ms. Once playback stops it is not reposted, so tracking ends until the task is
 * posted again.
 */
package app.playback.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearSmoothScroller;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;
import model.ActiveAyatEvent;

public final class AyahTrackingTask implements Runnable {
 public final ArrayList<AyatItem> ayahs;
 public final LinearSmoothScroller fastScroller;
 public final ActiveAyatEvent highlight;
 public final LinearSmoothScroller slowScroller;

 public AyahTrackingTask(ArrayList<AyatItem> ayahs,  ActiveAyatEvent highlight,
                         CenterSmoothScroller fastScroller,
                         CenterSmoothScroller slowScroller) {
  this.ayahs = ayahs;
  this.highlight = highlight;
  this.fastScroller = fastScroller;
  this.slowScroller = slowScroller;
 }

 @Override public void run() {

  try {
   if (AppConfigProvider.getInstance().player.isPlaying()) {
    long currentPos = AppConfigProvider.getInstance().player.getCurrentPosition();
    int i = 0;
    while (true) {
     // Each ayah's window runs to the next one's start; the last ayah's window has no end.
     if (i < ayahs.size()) {

      AyatItem current = ayahs.get(i);
      AyatItem next = i + 1 < ayahs.size() ? ayahs.get(i + 1) : null;

      // Both bounds are inclusive, so at exactly the next ayah's start time both this item and the
      // next one pass the test.
      if ((next == null || currentPos <= next.startTime.intValue()) &&
          currentPos >= current.startTime.intValue()) {

       if (current.startTime != AppConfigProvider.getInstance().activeAyat.startTime) {

        if (current.position != AppConfigProvider.getInstance().activeAyat.position) {
                 highlight.startTime = current.startTime;
                 highlight.position = current.position;
                 highlight.userInitiated = Boolean.FALSE;


         int scrollPosition =  AppConfigProvider.getInstance().layoutManager.findFirstVisibleItemPosition();

                 int diff = current.position.intValue() - scrollPosition;

         // A gap of more than 10 rows in either direction uses the fast scroller, otherwise the
         // slow one. For example, position 25 with first visible row 12 gives a diff of 13 and a
         // fast scroll, while first visible row 20 gives 5 and a slow scroll.
         if ((diff > 10 && diff > 0) || diff < -10 && diff < 0) {
          Log.d("TAG", "run: FAST Scroll diff: " + diff);
                  fastScroller.setTargetPosition(current.position.intValue());
                  AppConfigProvider.getInstance().layoutManager.startSmoothScroll(fastScroller);
         } else {
          Log.d("TAG", "run: SLOW Scroll diff: " + diff);
                  slowScroller.setTargetPosition(current.position.intValue());
                  AppConfigProvider.getInstance().layoutManager.startSmoothScroll(slowScroller);
         }

                 EventBus.getDefault().post(highlight);

         Log.d("TAG", "run: " + current.arabicText);

        }
       }
      }
      i++;
     } else {
      AppConfigProvider.getInstance().handler.postDelayed(this, 500);
      return;
     }
    }
   }

  } catch (Exception e) {
   throw new RuntimeException("Failed to Start Runnable isPlaying ExoPlayer" + e);
  }

 }
}
