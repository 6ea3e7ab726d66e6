// Stand-in for the Flutter engine's host activity: makes an engine in onCreate, hands it to configureEngine, destroys it last.
package base;

import android.app.Activity;
import android.os.Bundle;

import engine.EngineHost;

public class BaseActivity extends Activity {
    public EngineHost engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new EngineHost(this, null);
        configureEngine(engine);
    }

    public void configureEngine(EngineHost engine) {
    }

    @Override
    public void onDestroy() {
        if (engine != null) engine.destroy();
        super.onDestroy();
    }
}
