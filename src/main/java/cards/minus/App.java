/*
 * On app start, initializes game preferences with this context, then calls the resource loader,
 * before any activity runs.
 */
package cards.minus;

import android.app.Application;

import loader.ResourceLoader;

import cards.minus.util.GameSettings;

public final class App extends Application {
    private void initLibraries() {
        GameSettings.Preferences.init(this);
        ResourceLoader.INSTANCE.load();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
    }
}
