// Stand-in for the obfuscated photo editor (not served here): a text shadow.
package f.a.a;

public class w {
    final float radius;
    final float dx;
    final float dy;
    final int color;

    public w(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
