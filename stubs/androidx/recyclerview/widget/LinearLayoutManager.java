// Stand-in for androidx.recyclerview's LinearLayoutManager (not served here): a vertical list whose
// first visible row is the ListView's.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The context is ignored and there is no orientation setting; the ListView beneath lays the
     * rows out vertically.
     */
    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.getFirstVisiblePosition();
    }
}
