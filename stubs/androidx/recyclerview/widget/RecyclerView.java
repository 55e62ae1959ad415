// Stand-in for androidx.recyclerview's RecyclerView (not served here): a small working list on the
// framework's ListView that creates and binds the adapter's view holders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Built on ListView, unlike androidx's RecyclerView, so ListView calls such as
 * getFirstVisiblePosition work on it.
 */
public class RecyclerView extends ListView {
    private LayoutManager layoutManager;
    private int pendingPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Ignored here; androidx uses it to skip some relayouts when the adapter changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter<?> adapter) {
        setAdapter(adapter.listAdapter);
    }

    /** Brings the row to the top, also when the rows change before the next layout. */
    public void scrollToPosition(int position) {
        if (position >= 0) {
            pendingPosition = position;
            setSelection(position);
        }
    }

    /** Brings a row that is out of sight to the top at once. */
    @Override
    public void smoothScrollToPosition(int position) {
        if (position < getFirstVisiblePosition() || position > getLastVisiblePosition()) {
            scrollToPosition(position);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int position = pendingPosition;
        pendingPosition = -1;
        if (position >= 0 && position != getFirstVisiblePosition()) {
            setSelection(position);
            super.layoutChildren();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final BaseAdapter listAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @SuppressWarnings("unchecked")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Always asks for view type 0, while androidx passes the value of getItemViewType.
                VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
                holder.itemView.setTag(holder);
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            listAdapter.notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }
}
