/*
 * Saves a zikar row's edits as the user types. Kind 0 watches the zikar text and any other kind
 * watches the limit, and each acts only while its field has focus. On each change it loads the
 * stored list from AppSettings, finds the zikar by id, updates that copy, saves the list again and
 * makes it the adapter's list without redrawing.
 */
package app.playback.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Objects;

import app.model.ContentSource;
import ixvinex.soft.islamic.surahjumma.util.AppSettings;

public final class ZikarTextWatcher implements TextWatcher {
    public final int kind;
    public final ZikarAdapter adapter;
    public final ZikarViewHolder holder;
    public final ContentSource zikar;

    public ZikarTextWatcher(int modeIn, ZikarViewHolder viewHolderIn, ZikarAdapter adapterIn, ContentSource zikarIn) {
        kind = modeIn;
        adapter = adapterIn;
        holder = viewHolderIn;
        zikar = zikarIn;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ContentSource source = zikar;
        ZikarViewHolder viewHolderIn = holder;
        switch (kind) {
            default:
                // The focus check means only typing by the user is saved, and not text the adapter
                // sets during a bind.
                if (viewHolderIn.limitText.isFocused()) {
                    String modelToMatch = source.id;
                    String zikarTxt = viewHolderIn.limitText.getText().toString();
                    Context ctx = adapter.context;
                    try {
                        // The stored list is edited, not the adapter's list, and the adapter's
                        // list is then replaced with what was saved.
                        ArrayList<ContentSource> z = AppSettings.getZikars(ctx);
                        for (ContentSource model : z) {
                            if (!Objects.equals(model.id, modelToMatch)) continue;
                            ContentSource modelToEdit = z.get(z.indexOf(model));
                            // Count parsing, traced: "5" gives 5, while "0", "-3", an empty field
                            // or non-digits all give 1, so a saved count is never below 1.
                            int countNum = 1;
                            if (zikarTxt != null) {
                                try {
                                    countNum = Integer.parseInt(zikarTxt) >= 1
                                            ? Integer.parseInt(zikarTxt)
                                            : 1;
                                } catch (Exception ignored) {
                                }
                            }
                            modelToEdit.count = countNum;
                            break;
                        }
                        AppSettings.setZikars(z, ctx);
                        // No notify call follows, so the rows are not rebound and the field keeps
                        // focus while the user types.
                        adapter.zikars = z;
                    } catch (Exception e) {
                        Toast.makeText(ctx, "Error ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 0:
                if (viewHolderIn.zikarText.isFocused()) {
                    String modelToMatch = source.id;
                    // The text is saved exactly as typed, including an empty string.
                    String zikarTxt = viewHolderIn.zikarText.getText().toString();
                    Context ctx = adapter.context;
                    ArrayList<ContentSource> z = AppSettings.getZikars(ctx);
                    int posToEdit = 0;
                    for (ContentSource model : z) {
                        if (!Objects.equals(model.id, modelToMatch)) continue;
                        posToEdit = z.indexOf(model);
                        z.get(posToEdit).text = zikarTxt;
                        break;
                    }
                    z.get(posToEdit).text = zikarTxt;
                    AppSettings.setZikars(z, ctx);
                    // The adapter's list is replaced without a redraw, so the field being edited
                    // keeps its cursor and focus.
                    adapter.zikars = z;
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
