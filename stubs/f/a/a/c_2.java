// Stand-in for the obfuscated photo editor (not served here): the listener of a drawing view.
package f.a.a;

public interface c_2 {
    /** The drawing view has a new stroke. */
    void a(e_2 view);
}
