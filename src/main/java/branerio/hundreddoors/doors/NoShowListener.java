/*
 * Stores the user's rate dialog choice in the game's preferences. Rating or declining sets noShow,
 * which stops the dialog on later launches; remind later stores nothing.
 */
package branerio.hundreddoors.doors;

import com.badlogic.gdx.Preferences;

import branerio.hundreddoors.core.RateCallbacks;

class NoShowListener implements RateCallbacks {
    final HundredDoorsGame game;
    private final Preferences preferences;

    NoShowListener(HundredDoorsGame game, Preferences preferences) {
        this.game = game;
        this.preferences = preferences;
    }

    @Override

    public void onRemindLater() {

    }

    @Override

    public void onNoThanks() {

        preferences.putBoolean("noShow", true);
        // Flushed at once so the choice persists even if the app closes right after.
        preferences.flush();

    }

    @Override

    public void onRate() {

        preferences.putBoolean("noShow", true);
        preferences.flush();
    }

}
