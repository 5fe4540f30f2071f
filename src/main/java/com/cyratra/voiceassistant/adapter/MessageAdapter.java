/*
 * Renders the conversation list and picks a bubble layout per message from isIsmachine: machine
 * messages use machine_message_item, all others use person_message_item. The adapter keeps the
 * list it was given and reads it on every count, type and bind call. Callers therefore change the
 * list first and then call notifyAlls or addItems.
 */
package com.cyratra.voiceassistant.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratra.voiceassistant.R;
import com.cyratra.voiceassistant.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<MessageBean> messageList;

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder; the two must use the same
     * values.
     */
    private static final int MESSAGE_TYPE_IS_PERSON = 0;

    private static final int MESSAGE_TYPE_IS_MACHINE = 1;

    private LayoutInflater mLayoutInflater = null;

    public MessageAdapter(Context mContext, List<MessageBean> messageList){
        this.mContext = mContext;
        this.messageList = messageList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType){
            case MESSAGE_TYPE_IS_PERSON:
                View v1 = mLayoutInflater.inflate(R.layout.person_message_item, parent, false);
                viewHolder = new PersonViewHolder(v1);
                break;
            case MESSAGE_TYPE_IS_MACHINE:
                View v2 = mLayoutInflater.inflate(R.layout.machine_message_item, parent, false);
                viewHolder = new MachineViewHolder(v2);
                break;
        }
        return viewHolder;
    }

    /**
     * 全局刷新
     */
    public void notifyAlls(){
        if (messageList != null){
            notifyDataSetChanged();
        }
    }

    /**
     * 局部刷新
     */
    public void addItems(MessageBean messageBean){
        if (messageBean != null && messageList != null){
            notifyItemInserted(messageList.size()-1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holder type follows getItemViewType, so any holder that is not a PersonViewHolder is a
        // MachineViewHolder.
        if (holder instanceof PersonViewHolder){
            ((PersonViewHolder) holder).tv_person_message.setText(messageList.get(position).getContent());
        }else {
            ((MachineViewHolder) holder).tv_machine_message.setText(messageList.get(position).getContent());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Both branches perform a full bind, so payloads never change what is drawn.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, unlike notifyAlls and addItems.
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messageList.get(position).isIsmachine() ? MESSAGE_TYPE_IS_MACHINE : MESSAGE_TYPE_IS_PERSON;

    }


    public class PersonViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_person_message;

        public PersonViewHolder(View view){
            super(view);
            tv_person_message = view.findViewById(R.id.person_text);
        }
    }

    public class MachineViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_machine_message;

        public MachineViewHolder(View view){
            super(view);
            tv_machine_message = view.findViewById(R.id.machine_text);
        }
    }
}
