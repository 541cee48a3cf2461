// Stands for CameraX's supported-surface-combination object of one camera: m_2 is its characteristics.
package app.media;

public class j0_2 {
    public final q.j_2 m_2;

    public j0_2(q.j_2 characteristics) {
        this.m_2 = characteristics;
    }
}
