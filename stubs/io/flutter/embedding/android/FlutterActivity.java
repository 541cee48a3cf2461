// Stands for the Flutter embedding's FlutterActivity, which ui.BaseActivity stands in for.
package io.flutter.embedding.android;

public class FlutterActivity extends ui.BaseActivity {
}
