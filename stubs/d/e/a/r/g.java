// Stand-in for the push SDK (not served here; it commands other machines): its task scheduler. Tasks are kept and
// logged, not run: they would talk to the SDK's server.
package d.e.a.r;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.a.q.c.f_2;
import d.e.a.s.i;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static final g INSTANCE = new g();
    public final List<Class<?>> scheduled = new ArrayList<>();

    public static g b(Context context) {
        return INSTANCE;
    }

    public void e(Class<?> task, i data, d.e.a.r.a.c_2 options) {
        scheduled.add(task);
        f_2.l("Task scheduled: " + task.getName() + (options == null ? "" : " every " + options.c + " ms"));
    }

    /** Runs the runnable on the main thread. */
    public void d(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
