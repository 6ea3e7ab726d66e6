// Stand-in for the Flutter engine's host activity: makes an engine in onCreate, hands it to configureFlutterEngine, destroys it last.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new FlutterEngine(this, null);
        configureFlutterEngine(engine);
    }

    public void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    public void onDestroy() {
        if (engine != null) engine.destroy();
        super.onDestroy();
    }
}
