/*
 * Shows the current profile's complaints as a vertical list, each with its answer or a pending
 * label, and lets the user edit or delete one. Once the view exists, the adapter is built over one
 * shared list. A background thread then fetches the complaints and hands the parsed items to the
 * UI thread, which refills that list. Dismissing the edit dialog triggers a full reload, while a
 * successful delete drops the item locally. When no complaints remain, the list is swapped for a
 * looping empty-box animation.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ComplaintDialog;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsFragment extends Fragment {

    private boolean initDone = false;
    private RecyclerView contentMainRecyclerview;
    private ComplaintAdapter recyclerViewAdapter;
    /**
     * Shared with the adapter, which keeps this same list object, so clearing or refilling it here
     * changes what the list shows once the adapter is notified.
     */
    private List<ComplaintItem> complaintItemList = new ArrayList<>();

    /**
     * @return A new instance of fragment ComplaintsFragment.
     */
    public static ComplaintsFragment newInstance() {
        // The bundle stays empty because loading reads the profile id from UserData instead of
        // from arguments.
        Bundle args = new Bundle();
        ComplaintsFragment fragment = new ComplaintsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.complaints_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the adapter setup needs the RecyclerView found by initViews, and the
        // updates loadComplaints posts call the adapter created here.
        initViews();
        resetRecyclerViewAdapter();
        loadComplaints();
    }

    private void initViews() {
        contentMainRecyclerview = (RecyclerView) getView().findViewById(R.id.content_main_recyclerview);
        contentMainRecyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound, so scrolling back over them needs no rebind.
        contentMainRecyclerview.setItemViewCacheSize(20);
    }

    private void resetRecyclerViewAdapter() {
        // The adapter holds the same list object, so this call and the next clear empty one list
        // before the adapter is attached again.
        if (recyclerViewAdapter != null)
            recyclerViewAdapter.clearItems();
        complaintItemList.clear();
        // Reached from onActivityCreated on the UI thread, so runOnUiThread runs the block at once
        // rather than queueing it.
        getActivity().runOnUiThread(() -> {
            // The adapter is created only on the first reset; later resets keep it and only
            // install a fresh layout manager.
            if (recyclerViewAdapter == null) {
                initRecyclerView();
                recyclerViewAdapter = new ComplaintAdapter(complaintItemList);
                recyclerViewAdapter.setHasStableIds(true);
            } else
                initRecyclerView();
            contentMainRecyclerview.setAdapter(recyclerViewAdapter);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(contentMainRecyclerview.getContext());
        layout.setInitialPrefetchItemCount(4);
        layout.setItemPrefetchEnabled(true);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        layout.setSmoothScrollbarEnabled(true);
        contentMainRecyclerview.setLayoutManager(layout);
    }

    public void loadComplaints() {
        // The request runs off the UI thread, and every change to views or to the shared list is
        // posted back to it.
        new Thread(() -> {
            String responce = NetworkHelper.sendRequestWithoutRsa("https://content.example/contentProvider.php"
                    , "get_user_complaints"
                    , NetworkHelper.getUserComplaintsMapParams(UserData.Profile.getId())
            );
            // A null reply leaves the list and views as they were.
            if (responce != null) {
                try {
                    // Parsed into a new list; the shared one is refilled on the UI thread, because
                    // reloads reuse it while the adapter shows it.
                    List<ComplaintItem> items = new ArrayList<>();
                    JSONArray responceJSONArray = new JSONArray(responce);
                    // An empty array means no complaints, so the shared list is emptied on the UI
                    // thread and the empty-box animation is requested.
                    if (responceJSONArray.length() == 0) {
                        contentMainRecyclerview.post(() -> {
                            complaintItemList.clear();
                            recyclerViewAdapter.notifyDataSetChanged();
                        });
                        showEmptyBox();
                    } else {
                        for (int i = 0; i < responceJSONArray.length(); i++) {
                            JSONObject itemInfoJSON = responceJSONArray.getJSONObject(i);
                            int id = itemInfoJSON.getInt("id");
                            String message = itemInfoJSON.getString("complaint_message");
                            String answer = itemInfoJSON.getString("note_msg");
                            int isAnswered = itemInfoJSON.getInt("is_answered");
                            // Only is_answered equal to 1 marks an item answered; 0, 2 or any
                            // other value leaves it pending.
                            items.add(new ComplaintItem(id, message, isAnswered == 1, answer));
                        }
                        contentMainRecyclerview.post(() -> {
                            complaintItemList.clear();
                            complaintItemList.addAll(items);
                            recyclerViewAdapter.notifyDataSetChanged();
                        });
                        // getView returns null once the view is destroyed, and then the visibility
                        // switch is skipped.
                        View root = getView();
                        if (root != null) root.post(() -> {
                            contentMainRecyclerview.setVisibility(View.VISIBLE);
                            root.findViewById(R.id.lottie_animation_view).setVisibility(View.GONE);
                        });
                    }
                } catch (JSONException e) {
                    // A malformed entry stops parsing; the list keeps what it showed before.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showEmptyBox() {
        View root = getView();
        if (root != null) root.post(() -> {
            // Switches only from the list-showing state, so a second call while the animation is
            // already visible does not reload or restart it.
            if (root.findViewById(R.id.content_main_recyclerview).getVisibility() == View.VISIBLE
                    && root.findViewById(R.id.lottie_animation_view).getVisibility() == View.GONE) {
                root.findViewById(R.id.content_main_recyclerview).setVisibility(View.GONE);
                LottieAnimationView view = root.findViewById(R.id.lottie_animation_view);
                view.setAnimation(R.raw.empty_box_lottie);
                view.setRepeatMode(ValueAnimator.RESTART);
                // -1 equals ValueAnimator.INFINITE, so the animation keeps looping until a later
                // successful load hides it.
                view.setRepeatCount(-1);
                view.playAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    private class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ComplaintViewHolder> {

        /**
         * Holds the fragment's complaintItemList by reference, as the constructor assigns it
         * without copying.
         */
        private List<ComplaintItem> complaintItemList;

        public ComplaintAdapter(List<ComplaintItem> complaintList) {
            complaintItemList = complaintList;
        }

        @NonNull
        @Override
        public ComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_item, parent, false);
            return new ComplaintViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ComplaintViewHolder holder, int position) {
            holder.initViews(complaintItemList.get(position));
        }

        public void clearItems() {
            complaintItemList.clear();
        }

        @Override
        public int getItemCount() {
            return complaintItemList.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so after a deletion each later item's id shifts down by one.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so a holder is reused only at the position it
            // was created for.
            return position;
        }

        private class ComplaintViewHolder extends RecyclerView.ViewHolder {

            public ComplaintViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void initViews(ComplaintItem complaintItem) {
                ((TextView) itemView.findViewById(R.id.complaint_message_textview)).setText(complaintItem.message);
                // Unanswered items hide the answer and show the pending label, since a reused
                // holder may have shown an answered one.
                if (complaintItem.isAnswered) {
                    itemView.findViewById(R.id.complaint_answer_linearlayout).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.complaint_pending_textview).setVisibility(View.GONE);
                    ((TextView) itemView.findViewById(R.id.complaint_answer_textview)).setText(complaintItem.answer);
                } else {
                    itemView.findViewById(R.id.complaint_answer_linearlayout).setVisibility(View.GONE);
                    itemView.findViewById(R.id.complaint_pending_textview).setVisibility(View.VISIBLE);
                }
                itemView.findViewById(R.id.edit_imageview).setOnClickListener(v -> {
                    // The dialog gets the complaint id and current text, and the list is reloaded
                    // from the server whenever it is dismissed.
                    ComplaintDialog complaintDialog = new ComplaintDialog(getAdapter().getFragment().getContext(), complaintItem.id, complaintItem.message);
                    complaintDialog.setOnDismissListener(dialog -> getAdapter().getFragment().loadComplaints());
                    complaintDialog.show();
                });
                itemView.findViewById(R.id.delete_imageview).setOnClickListener(v -> {
                    // The delete request goes through sendRequestInRsa on its own thread; a null
                    // or failed reply changes nothing.
                    new Thread(() -> {
                        String responce = NetworkHelper.sendRequestInRsa("https://content.example/contentProvider.php"
                                , "delete_complaint_by_id"
                                , NetworkHelper.getDeleteComplaintMapParams(complaintItem.id)
                        );
                        // Only the exact reply "1" counts as success; any other text leaves the
                        // item in place.
                        if (responce != null && !responce.isEmpty() && responce.equals("1"))
                            itemView.post(() -> {
                                // remove(Object) matches by equals, which ComplaintItem does not
                                // override, so it removes this exact instance; if a reload has
                                // refilled the list since binding, nothing is removed.
                                getAdapter().complaintItemList.remove(complaintItem);
                                // Removing the last item switches to the empty-box animation.
                                if (getAdapter().complaintItemList.size() == 0)
                                    getAdapter().getFragment().showEmptyBox();
                                getAdapter().notifyDataSetChanged();
                                Snackbar.make(itemView, R.string.complaint_removed, Snackbar.LENGTH_SHORT).show();
                            });
                    }).start();
                });
            }

            /**
             * Gives the lambdas above a handle on the enclosing adapter and, through it, the
             * fragment.
             */
            private ComplaintAdapter getAdapter(){return ComplaintAdapter.this;}
        }

        final ComplaintsFragment getFragment() {
            return ComplaintsFragment.this;
        }
    }

    /**
     * One complaint; answer is stored even when unanswered but is only displayed when isAnswered
     * is true.
     */
    private class ComplaintItem {
        private int id;
        private String message;
        private boolean isAnswered = false;
        private String answer;

        public ComplaintItem(int id, String message, boolean isAnswered, String answer) {
            this.id = id;
            this.message = message;
            this.isAnswered = isAnswered;
            this.answer = answer;
        }
    }
}
