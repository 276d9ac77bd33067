/*
 * Runs one settings-screen action on click, chosen by an action code, with the url as its target.
 * Codes 0 and any value other than 1 open the url with ACTION_VIEW, and code 1 shares it as plain
 * text through a chooser. A launch failure, such as no app handling the intent, is caught and
 * shown as a short Toast whose code names the branch.
 */
package app.playback.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ixvinex.soft.islamic.surahjumma.SettingActivity;

public final class SettingActionClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * Only 1 selects sharing; any value other than 0 and 1 behaves like 0, except that its Toast
     * also includes the exception.
     */
    public final int action  ;
    /**
     * Used both as the URI to open and as the shared text.
     */
    public final String url;

    public SettingActionClickListener(SettingActivity activity, String url , int action) {
        this.action = action;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                    Toast.makeText(this.activity, "Error! Code: S0-9574979 (Rate!)", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    this.activity.startActivity(Intent.createChooser(shareIntent, "Share App Link via"));
                } catch (Exception ex) {
                    Toast.makeText(this.activity, "Error! Code: S0-9574981 (Share)", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                try {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ex) {
                    Toast.makeText(this.activity, "Error! Code: S0-9574982 (feedback!)  " + ex, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
}
