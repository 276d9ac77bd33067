package app.playback.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.model.ContentSource;
import models.PositionEvent;
import ixvinex.soft.islamic.surahjumma.util.AppConfigProvider;

public final class ZikarClickListener implements View.OnClickListener {
    public final ZikarViewHolder holder;
    public final ContentSource zikar;

    public ZikarClickListener(int posIn, ZikarViewHolder holderIn, ContentSource zikarIn) {
        holder = holderIn;
        zikar = zikarIn;
    }

    @Override
    public final void onClick(View v) {
        // Acts only while one of the row's fields has focus, which is when the button shows the
        // delete icon. It posts PositionEvent and records the zikar id.
        boolean isFocusable = holder.zikarText.isFocused() || holder.limitText.isFocused();
        if (isFocusable) {
            PositionEvent event = new PositionEvent();
            EventBus.getDefault().post(event);
            AppConfigProvider.zikarIdToDelete = zikar.id;
        }
    }
}
