/*
 * Fills the three-column prompt grid from a list of maps keyed by int. Key 1 holds "true" for
 * title rows, and key 2 holds the text to show. Title rows use prompt_title_item and span the
 * whole row; other rows use prompt_content_item and take one cell. The span rule is installed in
 * onAttachedToRecyclerView, so the RecyclerView must already have a GridLayoutManager when the
 * adapter is set, as MainActivity arranges by setting the layout manager first.
 */
package com.cyratra.voiceassistant.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.voiceassistant.R;

import java.util.List;
import java.util.Map;

public class PromptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = PromptAdapter.class.getName();

    /**
     * Map keys: IS_TITLE_OR_NOT selects the title flag and MESSAGE selects the display text.
     */
    private static final int IS_TITLE_OR_NOT = 1;

    /**
     * A row is a title only when its flag equals "true"; any other string makes it an item.
     */
    private static final String isTitle = "true";

    private static final String notTitle = "false";

    private static final int VIEW_TYPE_TITLE = 0;

    private static final int VIEW_TYPE_ITEM = 1;

    private static final int MESSAGE = 2;

    private Context mContext;

    private List<Map<Integer, String>> userOptionList;

    private LayoutInflater mLayoutInflater = null;


    public PromptAdapter(Context context, List<Map<Integer, String>> userOptionList){
        this.mContext = context;
        this.userOptionList = userOptionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater is fetched again on every call from the Context passed to the constructor.
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType){
            case VIEW_TYPE_TITLE:
                View v1 = mLayoutInflater.inflate(R.layout.prompt_title_item, parent, false);
                viewHolder = new TitleViewHolder(v1);
                break;
            case VIEW_TYPE_ITEM:
                View v2 = mLayoutInflater.inflate(R.layout.prompt_content_item, parent, false);
                viewHolder = new ItemViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager; with any other layout manager it fails when the
        // adapter is attached.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Example with span count 3: a title followed by 4 items lays out as one full-width
            // row, then a row of 3 cells, then 1 cell.
            @Override
            public int getSpanSize(int position) {
                // titles take the whole row of three columns
                return userOptionList.get(position).get(IS_TITLE_OR_NOT).equals(isTitle) ? 3 : 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checks both the map flag and the holder class, so a holder whose class does not match
        // the row's flag is left unbound.
        if (userOptionList.get(position).get(IS_TITLE_OR_NOT).equals(isTitle)){
            if (holder instanceof TitleViewHolder){
                ((TitleViewHolder) holder).tv_title.setText(userOptionList.get(position).get(MESSAGE));
            }
        }else {
            if (holder instanceof ItemViewHolder){
                ((ItemViewHolder) holder).tv_content.setText(userOptionList.get(position).get(MESSAGE));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored; both paths rebind the full row.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same flag drives view type, span size and binding, so all three agree for every row.
        return userOptionList.get(position).get(IS_TITLE_OR_NOT).equals(isTitle) ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The grid has one cell per map, titles included.
        return userOptionList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_content;

        public ItemViewHolder(View view){
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_title;

        public TitleViewHolder(View view){
            super(view);
            tv_title = view.findViewById(R.id.content_title);
        }
    }
}
