package ir.seltania.qur.Soureh;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;

import java.util.ArrayList;
import java.util.List;

public class ListSoureh extends Activity {
    private RecyclerView recyclerView;
    private ItemAdapter itemAdapter;
    private String id;
    private String name;
    private String type;
    private String revelationPlace;
    private String tedad;
    private StringBuilder sb;
    private DatabaseOpenHelper dbHelper;
    private List<Item> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listsoureh);
        // config must run first, because it creates itemAdapter, which load notifies.
        config();
        dbHelper = new DatabaseOpenHelper(this);
        load();

    }
    private void load() {
        try {
            // Row count of ChapterProperty; this count bounds the positions read below.
            int mtbsize = dbHelper.count("ChapterProperty");
            for (int i = 0; i < mtbsize; i++) {

                // At i = 0 each getData call reruns the query. Later rows move within that cursor,
                // so the calls must stay in this loop order.
                id = dbHelper.getData(i,"ChapterProperty",0);
                revelationPlace = dbHelper.getData(i,"ChapterProperty",4);
                tedad = dbHelper.getData(i,"ChapterProperty",3);
                name = dbHelper.getData(i,"ChapterProperty",1);
                type = dbHelper.getData(i,"ChapterProperty",2);

                Item item = new Item(id,name,type,tedad,revelationPlace);
                list.add(item);
            }

            itemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("aaa", e.toString());
        }
    }
    private void config() {
         itemAdapter = new ItemAdapter(list,this);
         recyclerView = findViewById(R.id.Listsoureh_Recyclerview);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(itemAdapter);

        // On the first onCreate the list is still empty, since load has not run yet.
        if (!list.isEmpty()) {
            list.clear();
        }
    }
}
