/*
 * Lets the user type a search query and pick tags from a chip cloud, then saves both to
 * SearchStore and closes with RESULT_OK. On create it wires the listeners first, then a worker
 * thread downloads the tag list, builds one "#name count" chip per tag and sizes selectedTags to
 * match. The same thread then restores the previous query and tag selection from SearchStore. Chip
 * position, index in tags and slot in selectedTags all refer to the same tag, because all three
 * are built from tags in the same order. tags and selectedTags are filled off the UI thread and
 * read by the UI listeners.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.zenveza.gmanrainy.emuithemestore.SearchStore;
import com.zenveza.gmanrainy.emuithemestore.network.ApiRequest;
import com.zenveza.gmanrainy.themestore.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_request_edittext)
    EditText searchRequestEdittext;
    @BindView(R.id.chip_cloud)
    ChipCloud chipCloud;
    @BindView(R.id.back_button)
    Button doSearchRequestButton;

    // One slot per chip; holds the tag name while the chip is selected, null otherwise
    private List<String> selectedTags;
    /**
     * Filled only by fetchTags and never cleared, so each entry lines up with the chip at the same
     * position.
     */
    private List<SearchTag> tags = new ArrayList<>();

    /**
     * Runs network and parsing work off the UI thread and posts every view change through
     * runOnUiThread. A JSONException from fetchTags ends the load early, leaving no chips and
     * selectedTags null.
     */
    private void loadTagsInBackground() {
        new Thread(() -> {
            try {
                fetchTags();
                final List<String> formatted = new ArrayList<>();

                for (SearchTag t : tags) {
                    // With a tag named dark and count 12, the label is "#dark 12".
                    formatted.add("#" + t.getName() + " " + t.getCount());
                }

                runOnUiThread(() -> chipCloud.addChips(formatted.toArray(new String[0])));

                // Arrays.asList over a new array gives a fixed-size list of nulls, one per chip:
                // set works, but add or remove would throw.
                selectedTags = Arrays.asList(new String[formatted.size()]);

                if (SearchStore.getSearchQuery() != null) {
                    runOnUiThread(() -> {
                        searchRequestEdittext.setText(SearchStore.getSearchQuery());
                        // Puts the cursor after the restored text.
                        searchRequestEdittext.setSelection(SearchStore.getSearchQuery().length());
                    });

                }
                if (SearchStore.getSearchTags() != null) {
                    for (int i = 0; i < SearchStore.getSearchTags().size(); i++) {
                        // For each stored tag, every loaded tag is compared. A stored "Dark"
                        // against loaded tags dark and light selects chip 0.
                        for (int j = 0; j < formatted.size(); j++) {

                            // Null entries in the stored list are skipped instead of causing a
                            // NullPointerException.
                            if (SearchStore.getSearchTags().get(i) != null) {
                                if (SearchStore.getSearchTags().get(i).equalsIgnoreCase(tags.get(j).getName())) {
                                    // The loop variable changes, so an effectively final copy is
                                    // needed for the lambda.
                                    int finalJ = j;
                                    runOnUiThread(() ->
                                            chipCloud.setSelectedChip(finalJ)
                                    );
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Blocking call; must not run on the UI thread. A missing "tags" key or a non-integer count
     * throws and aborts the whole list.
     */
    private void fetchTags() throws JSONException {
        JSONObject jsonObjectTagArray = new JSONObject(ApiRequest.get("https://api.example/projects/hwtf/info/get_tags.php"));
        JSONArray jsonArrayTags = jsonObjectTagArray.getJSONArray("tags");

        // Each entry is an object whose only key is the tag name, mapped to its usage count
        for (int i = 0; i < jsonArrayTags.length(); i++) {
            // Entries with no key are skipped; entries with more than one key contribute only
            // their first key.
            if (jsonArrayTags.getJSONObject(i).keys().hasNext()) {
                String tag = jsonArrayTags.getJSONObject(i).keys().next();
                if (tag != null) {
                    int count = jsonArrayTags.getJSONObject(i).getInt(tag);
                    // Tags with a count of zero or below get no chip.
                    if (count > 0) {
                        SearchTag t = new SearchTag(tag, count);
                        tags.add(t);
                    }
                }
            }
        }
    }

    private void setUpListeners() {
        chipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipSelected(int index) {
                // The chip index is also the index into tags, which is why the two lists must keep
                // the same order.
                selectedTags.set(index, tags.get(index).getName());
            }

            @Override
            public void chipDeselected(int index) {
                selectedTags.set(index, null);
            }
        });


        doSearchRequestButton.setOnClickListener(v -> {
            // The query is always saved, even when tags have not loaded.
            SearchStore.setSearchQuery(searchRequestEdittext.getText() != null ? searchRequestEdittext.getText().toString() : null);
            // If the button is pressed before the load finishes, the stored tags are left
            // unchanged.
            if (selectedTags != null) {
                if (SearchStore.getSearchTags() != null) {
                    // Clears the old selection so that the store holds only the tags selected now.
                    SearchStore.getSearchTags().clear();
                }
                for (String tag : selectedTags) {
                    if (tag != null) {
                        SearchStore.addSearchTag(tag);
                    }
                }
            }
            // The result intent carries no data; the new query and tags are passed only through
            // SearchStore.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setUpListeners();
        new Thread(this::loadTagsInBackground).start();

        // Called on the UI thread right after layout, while tags may still be loading.
        searchRequestEdittext.requestFocus();
    }

    /**
     * Holds one tag name and the positive count parsed for it.
     */
    private class SearchTag {
        private int count;
        private String name;

        private SearchTag(String name, int count) {
            this.name = name;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }
    }
}
