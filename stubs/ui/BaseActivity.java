// Stand-in for the Flutter embedding's FlutterActivity: a plain Activity that creates the stand-in
// engine on create, lets the subclass configure it, and destroys it on destroy.
package ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    private a5.c_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a5.c_2(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(a5.c_2 flutterEngine) {
    }

    public a5.c_2 getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) flutterEngine.a();
        flutterEngine = null;
        super.onDestroy();
    }
}
