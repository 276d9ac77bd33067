/*
 * Click listener whose behaviour is chosen by kind, which is fixed by the constructor that built
 * it. Kinds 0 and 1 move a sheet held in view between a hidden offset of 500 and 0, and slide the
 * layouts held in extra and handler along with it. Kind 2 finds a named public method that takes a
 * View on the view's context chain and calls it through reflection. For kind 2, handler and
 * receiver start null, are filled on the first click, and are reused on every later click.
 */
package app.garvavan;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import helpers.AttrResolver;
import counter.CounterController;
import ixvinex.soft.islamic.surahjumma.R;

public final class ClickDispatcher implements View.OnClickListener {
   public final int kind;
   /**
    * For kinds 0 and 1, a LinearLayout that is animated and tinted; for kind 2, the cached Method,
    * null until the first click finds it.
    */
   public Object handler;
   public final View view;
   public final Object extra;
   /**
    * For kind 2, the object the cached Method is invoked on: the context on which the lookup found
    * it.
    */
   public Object receiver;

   /**
    * Builds the reflective kind: methodName is kept in extra and looked up lazily, so a missing
    * method is reported only on the first click.
    */
   public ClickDispatcher(View view, String methodName) {
      this.kind = 2;
      this.view = view;
      this.extra = methodName;
   }

   /**
    * Builds kind 1, which only hides: panel becomes the sheet pushed to 500, dialog is slid back
    * to 0 and tinted transparent, and controlsPanel is slid back to 0.
    */
   public ClickDispatcher(CounterController host, RelativeLayout panel, LinearLayout dialog, RelativeLayout controlsPanel) {
      this.kind = 1;
      this.receiver = host;
      this.view = panel;
      this.handler = dialog;
      this.extra = controlsPanel;
   }

   /**
    * Builds kind 0, the toggle: here controlsPanel is the sheet, dialog is the layout raised by
    * the sheet's height and panel is the layout that gets tinted, so the argument roles differ
    * from the kind-1 constructor.
    */
   public ClickDispatcher(CounterController host, RelativeLayout controlsPanel, RelativeLayout dialog, LinearLayout panel) {
      this.kind = 0;
      this.receiver = host;
      this.view = controlsPanel;
      this.extra = dialog;
      this.handler = panel;
   }

   @Override
   public final void onClick(View clicked) {
      Object extra = this.extra;
      View target = this.view;
      switch (this.kind) {
         case 0:
            RelativeLayout sheet = (RelativeLayout)target;
            // This is an exact comparison: only a sheet resting at the hidden offset counts as
            // hidden, so a click while it animates toward any other offset takes the hide branch.
            if (sheet.getTranslationY() == 500.0F) {
               sheet.animate().translationY(0.0F).setDuration(50L);
               // The negative height raises the companion layout by exactly the sheet's height; a
               // 300-pixel sheet, for example, moves it to -300.
               int offset = sheet.getHeight() * -1;
               ((RelativeLayout)extra).animate().translationY(offset).setDuration(160L);
               // bgMuted is resolved from the handler layout's theme, so in the shown state that
               // layout takes the current theme's muted background.
               int tint = AttrResolver.resolveColor(R.attr.bgMuted, (LinearLayout)this.handler);
               ((LinearLayout)this.handler).setBackgroundTintList(ColorStateList.valueOf(tint));
            } else {
               // Hide branch: the sheet goes back to 500, both companion layouts go back to 0, and
               // a fully transparent tint clears the muted background.
               sheet.animate().translationY(500.0F).setDuration(160L);
               ((LinearLayout)this.handler).animate().translationY(0.0F).setDuration(120L);
               ((RelativeLayout)extra).animate().translationY(0.0F).setDuration(60L);
               ((LinearLayout)this.handler).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
            }
            break;
         // Same steps as the hide branch of kind 0, with no check of the current offset.
         case 1:
            ((RelativeLayout)target).animate().translationY(500.0F).setDuration(160L);
            ((LinearLayout)this.handler).animate().translationY(0.0F).setDuration(120L);
            ((RelativeLayout)extra).animate().translationY(0.0F).setDuration(60L);
            ((LinearLayout)this.handler).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00FFFFFF")));
            break;
         default:
            // looks up the named onClick method on the view's context chain once, then invokes it
            lookup: {
               // The lookup runs only while no Method is cached; after a success, handler stays
               // set and this block is skipped.
               if (this.handler == null) {
                  Context context = target.getContext();
                  while(context != null) {
                     try {
                        // Restricted contexts are not searched; the walk moves on to their base
                        // context.
                        if (!context.isRestricted()) {
                           // getMethod finds only public methods, inherited ones included, whose
                           // single parameter is exactly View; a miss throws and is caught below.
                           Method method = context.getClass().getMethod((String)extra, View.class);
                           if (method != null) {
                              this.handler = method;
                              this.receiver = context;
                              break lookup;
                           }
                        }
                     } catch (NoSuchMethodException e) {
                     }

                     // Each ContextWrapper is unwrapped to its base context, so contexts wrapped
                     // several layers deep are still reached; any other kind of context ends the
                     // walk.
                     if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper)context).getBaseContext();
                     } else {
                        context = null;
                     }
                  }

                  // Reached only when no context on the chain declares the method; the message
                  // names the view's class and, when it has one, its id resource name.
                  int id = target.getId();
                  String idText = id == View.NO_ID ? "" : " with id '" + target.getContext().getResources().getResourceEntryName(id) + "'";
                  throw new IllegalStateException("Could not find method " + (String)extra + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + String.valueOf(target.getClass()) + idText);
               }
            }

            // Failures from reflection, and exceptions thrown by the called method itself, are
            // rethrown unchecked with the original exception as the cause.
            try {
               ((Method)this.handler).invoke(this.receiver, clicked);
            } catch (IllegalAccessException e) {
               throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
               throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
      }

   }
}
