// Stand-in for the push SDK (not served here; it commands other machines): the task that registers the install's token.
package d.e.a.r.h;

public class a {
}
