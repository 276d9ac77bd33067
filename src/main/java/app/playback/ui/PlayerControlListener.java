/*
 * Handles the player screen's buttons, with the action code given at construction choosing the
 * behaviour: showing the theme sheet, closing the mini menu, stepping to the previous or next
 * ayah, showing a rewarded ad, leaving the screen, or toggling play and pause. The two step
 * actions edit the shared active ayat in place and mark it as user-initiated. They then scroll the
 * list to it through the shared smooth scroller, post it on the EventBus and call postHide.
 */
package app.playback.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import model.ActiveAyatEvent;

import java.util.ArrayList;

import ixvinex.soft.islamic.surahjumma.HomeActivity;
import ixvinex.soft.islamic.surahjumma.MainActivity;
import ixvinex.soft.islamic.surahjumma.R;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class PlayerControlListener implements View.OnClickListener {
 public final int action;
 public final MainActivity activity;

 public PlayerControlListener(MainActivity activity, int action) {
  this.action = action;
  this.activity = activity;
 }

 @Override public void onClick(View v) {
  MainActivity ctx =activity;
  switch (action) {

  case 0:
  ctx.duaThemeBottomSheet.show();
  break;
  case 1:
   ctx.duaMiniMenuContent.setVisibility(View.GONE);
   ctx.duaMiniMenuOverlay.setVisibility(View.GONE);
   break;
  case 2:
   ActiveAyatEvent activeAyatEvent =
    AppConfigProvider.getInstance().activeAyat;
   ArrayList<AyatItem> list =  AppConfigProvider.getInstance().ayats;
   if (activeAyatEvent != null) {
    // The list is indexed by ayat position, so position − 1 is the previous item; at position 0
    // nothing happens.
    if (activeAyatEvent.position.intValue() > 0) {
     AyatItem ayatItem = list.get(activeAyatEvent.position.intValue() - 1);
     activeAyatEvent.position = ayatItem.position;
     activeAyatEvent.startTime = ayatItem.startTime;
     activeAyatEvent.userInitiated = Boolean.TRUE;

     AppConfigProvider.getInstance().smoothScroller.setTargetPosition(ayatItem.position);
     AppConfigProvider.getInstance().layoutManager.startSmoothScroll(AppConfigProvider.getInstance().smoothScroller);
     EventBus.getDefault().post(activeAyatEvent);
     MainActivity.postHide(ctx);
    }
   }
   break;
  case 3:
   ActiveAyatEvent activeAyat =  AppConfigProvider.getInstance().activeAyat;
   ArrayList<AyatItem> ayats =  AppConfigProvider.getInstance().ayats;
   if (activeAyat != null) {
    // Any non-negative position steps forward, up to the last item.
    if (activeAyat.position.intValue() > -1 && activeAyat.position.intValue() + 1 < ayats.size()) {
     // Here the event is posted before the scroll starts, the reverse of the order in the
     // previous-ayah step.
     AyatItem ayatItem = ayats.get(activeAyat.position.intValue() + 1);
     activeAyat.position = ayatItem.position;
     activeAyat.startTime = ayatItem.startTime;
     activeAyat.userInitiated = Boolean.TRUE;
     EventBus.getDefault().post(activeAyat);
     AppConfigProvider.getInstance().smoothScroller.setTargetPosition(ayatItem.position);
     AppConfigProvider.getInstance().layoutManager.startSmoothScroll(AppConfigProvider.getInstance().smoothScroller);
     MainActivity.postHide(ctx);
    }
   }
   break;

  case 4:
   HomeActivity.showRewardedAd(ctx);
   break;
  case 5:
   HomeActivity.showRewardedAd(ctx);
   break;

  case 6:
   // Any failure while finishing or setting the exit slide is swallowed.
   try {
    ctx.finish();
    ctx.overridePendingTransition(R.transition.slide_in_left, R.transition.slide_out_right);
   } catch (Exception e) {
   }


   break;

  default:
   try {

    // Any code other than 0 to 6 toggles playback: a playing player is paused, otherwise it is
    // started. Errors are rethrown wrapped.
    if (AppConfigProvider.getInstance().player.isPlaying()) {
     ctx.setPlayingState(Boolean.FALSE, Boolean.TRUE);
    } else {
     ctx.setPlayingState(Boolean.TRUE, Boolean.TRUE);
    }
   } catch (Exception e) {
    throw new RuntimeException("PlayOrPause Btn Click Error " + e);
   }
   break;
  }
 }

}
