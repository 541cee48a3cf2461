// Stands for the Flutter embedding's FlutterActivity, which ui.BaseActivity stands in for.
package Z4;

public class d_2 extends ui.BaseActivity {
}
