package app.playback.ui;

import ixvinex.soft.islamic.surahjumma.MainActivity;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                mainActivity.internetConnected = true;
                break;
            case 1:
                mainActivity.duaScreenOverlay.setVisibility(8);
                break;
            case 2:
                mainActivity.freePremiumDialog.show();
                break;
            case 3:
            default:
                mainActivity.internetConnected = true;

                break;
        }
    }
}
