package app.playback.ui;

import java.util.List;

import ixvinex.soft.islamic.surahjumma.MainActivity;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

import u0.a1_2;
import u0.q1_2;
import u0.r0_2;
import u0.r1_2;
import u0.w0_2;
import u0.y0_2;
import u0.z0_2;

/**
 * Only the playback-state callback does work; all others are no-ops.
 */
public final class PlayerEventListener implements z0_2 {
    public final MainActivity activity;

 public PlayerEventListener(MainActivity activity) {
  this.activity = activity;
 }

 @Override public final void A(y0_2 value) {
 }

 @Override public final void C(q1_2 value) {
 }

 @Override public final void D(int first, int second) {
 }

 @Override public final void G() {
 }

 @Override public final void H(w0_2 value) {
 }

 @Override public final void K(boolean value) {
 }

 @Override public final void a(r1_2 value) {
 }

 @Override public final void b(int value) {
 }

 @Override public final void c(int value) {
 }

 @Override public final void d(int reason, a1_2 first, a1_2 second) {
 }

 @Override public final void e(w0.c_2 value) {
 }

 @Override public final void g(u0.p_2 value) {
 }

 @Override public final void h() {
 }

 @Override public final void i() {
 }

 @Override public final void j(b1.n_2 value) {
 }

 @Override public final void k(u0.l0_2 value, int reason) {
 }

 @Override public final void n(boolean value) {
 }

 @Override public final void o() {
 }

 @Override public final void q(boolean value) {
 }

 @Override public final void r(List list) {
 }

 @Override public final void t(r0_2 value) {
 }

 @Override public final void u(int value, boolean flag) {
 }

 @Override public final void v(int value, boolean flag) {
 }

 @Override public final void w(u0.o0_2 value) {
 }

 /**
  * State 4 runs end-of-playback handling unless skipEndHandling is set. The flag is cleared on
  * every state change, so one suppression covers just the next callback.
  */
 @Override public final void x(int state) {
     if (state == 4 && !AppConfigProvider.skipEndHandling) {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
         try {
             // Flag 128 is the keep-screen-on window flag; clearing it lets the screen sleep after
             // playback ends. Errors are ignored so the state reset and ad still run.
             activity.getWindow().clearFlags(128);
         } catch (Exception e) {
         }
         Boolean bool = Boolean.FALSE;
         activity.setPlayingState(bool, bool);
         activity.showInterstitialAd();
     } else {
         AppConfigProvider.skipEndHandling = Boolean.FALSE;
     }
 }

 @Override public final void y(b1.n_2 value) {
 }
}
