// Stands for media3's DefaultTrackSelector.Parameters (passed through only).
package a1;

public class j_2 {
}
