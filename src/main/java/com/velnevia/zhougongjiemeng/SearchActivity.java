/*
 * Looks up dream interpretations from the query service and lists their titles and descriptions.
 * Both the search button and a "q" extra lead into search(), which appends a query string to
 * URLs.query and fetches it off the UI thread; the reply is parsed with Gson and handed to show(),
 * which swaps the list contents on the UI thread.
 */
package com.velnevia.zhougongjiemeng;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.velnevia.zhougongjiemeng.appdata.URLs;
import com.velnevia.zhougongjiemeng.utils.OkHttpUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Dream search. A "q" extra lists that category at once; otherwise the user types a word.
 */
public class SearchActivity extends AppCompatActivity {

    static class Dream {
        String title;
        String des;
    }

    /**
     * Mirrors the service's JSON reply, which Gson fills by field name; only result is read here.
     */
    static class Answer {
        String reason;
        List<Dream> result;
        int error_code;
    }

    private EditText etSearch;
    private TextView tvMessage;
    /**
     * Backs the adapter directly, so it is changed only inside show() on the UI thread, each time
     * followed by notifyDataSetChanged.
     */
    private final List<Dream> dreams = new ArrayList<>();
    private CommonAdapter<Dream> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        tvMessage = findViewById(R.id.tv_message);
        adapter = new CommonAdapter<Dream>(this, R.layout.item_dream, dreams) {
            @Override
            protected void convert(ViewHolder holder, Dream dream, int position) {
                holder.setText(R.id.tv_dream_title, dream.title).setText(R.id.tv_dream_des, dream.des);
            }
        };
        ((ListView) findViewById(R.id.lv_result)).setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            String word = etSearch.getText().toString().trim();
            if (word.isEmpty()) {
                Toast.makeText(this, "请输入梦中的关键词", Toast.LENGTH_SHORT).show();
                return;
            }
            // The word is URL-encoded so spaces or an ampersand in it cannot break the query
            // string.
            search("&q=" + Uri.encode(word));
        });
        // The extra is passed on unchanged as a category id; a null extra means no automatic
        // search.
        String cid = getIntent().getStringExtra("q");
        if (cid != null) {
            search("&cid=" + cid);
        }
    }

    private void search(String params) {
        tvMessage.setText("正在解梦...");
        OkHttpUtils.get(URLs.query + params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show(null, "网络连接失败，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that is not valid JSON leaves answer null, which show() treats the same
                // as an empty result.
                Answer answer = null;
                try {
                    answer = new Gson().fromJson(response.body().string(), Answer.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                show(answer == null ? null : answer.result, "没有找到相关的梦");
            }
        });
    }

    /**
     * Called from OkHttp's callback thread, so all list and view work is posted to the UI thread.
     * The message is set every time but shown only when the list ends up empty; for example a
     * failed call clears old results and shows the network error.
     */
    private void show(List<Dream> result, String emptyMessage) {
        runOnUiThread(() -> {
            dreams.clear();
            if (result != null) {
                dreams.addAll(result);
            }
            adapter.notifyDataSetChanged();
            tvMessage.setText(emptyMessage);
            tvMessage.setVisibility(dreams.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
