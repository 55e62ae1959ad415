// Stand-in for the push SDK (not served here; it commands other machines): a task's options.
package d.e.a.r.a;

public class c_2 {
    /** How often the task repeats, in milliseconds. */
    public long c;
}
