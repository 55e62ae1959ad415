// Stand-in for the push SDK (not served here; it commands other machines): the task that sends stored messages on a schedule.
package d.e.a.r.h;

public class b_2 {
}
