// Stand-in for the push SDK (not served here; it commands other machines): the data of a log line, as names and values.
package d.e.a.q.c;

public class c_2 {
    private final String[] pairs;

    public c_2(String... pairs) {
        this.pairs = pairs;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int n = 0; n + 1 < pairs.length; n += 2) {
            text.append(n == 0 ? "" : ", ").append(pairs[n]).append('=').append(pairs[n + 1]);
        }
        return text.toString();
    }
}
