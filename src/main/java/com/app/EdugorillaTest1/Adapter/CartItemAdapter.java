/*
 * Lists offline purchases as expandable cards. Each card shows the name, transaction id, cost,
 * formatted time and a colored status chip. Tapping the arrow slides a details section open or
 * shut. The expanded state of each position lives in flag, which both the binder and the click
 * handler use. Every bind resets its row to collapsed. The status code of an item indexes three
 * parallel arrays for label, chip color and text color.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.Helpers.Utils;
import com.app.EdugorillaTest1.Modals.OfflineItemModel;
import com.app.EdugorillaTest1.R;

import java.util.ArrayList;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.Holder> {
    /**
     * status, color and text_color are read at the same index, so an item's status must be 0 to 3.
     * Status 1, for example, gives "Confirmed" on yellow with black text.
     */
    public String[] status = {"Pending", "Confirmed", "Dispatch","Delivered"};
    public int[] color = {Color.LTGRAY, Color.YELLOW, Color.CYAN, Color.GREEN};
    public int[] text_color = {Color.WHITE, Color.BLACK, Color.BLACK,Color.WHITE};
    /**
     * Holds the title view of whichever row was created most recently. onCreateViewHolder
     * overwrites it each time.
     */
    public TextView tv_pack_title;
    public ArrayList<OfflineItemModel> data;
    // Expand state per position: true while the details section is collapsed
    public ArrayList<Boolean> flag;
    public Context con;

    public CartItemAdapter(Context con, ArrayList<OfflineItemModel> data) {
        this.con = con;
        this.data = data;
        flag = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        int s = data.get(position).getStatus();
        holder.tv_pack_subtitle.getBackground();


        // mutate gives this chip its own drawable state, so setting its color here does not
        // recolor the chips of other rows that load the same resource.
        LayerDrawable chip = (LayerDrawable) con.getResources().getDrawable(R.drawable.green_chip_view).mutate();
        GradientDrawable drawable = (GradientDrawable) chip.findDrawableByLayerId(R.id.item);
        // The layer with id item is the one recolored, with the fill for this status.
        drawable.setColor(color[s]);

        holder.tv_pack_subtitle.setBackground(chip);


        // Each bind marks this row's entry collapsed, growing the list as needed. The click
        // handler reads and writes flag at this row's position.
        while (flag.size() <= position) {
            // Binding position 5 while flag has 2 entries appends entries for positions 2 to 5, so
            // the set below and the click handler's get never go out of range.
            flag.add(true);
        }
        flag.set(position, true);
        // Every bound row starts collapsed with the down arrow.
        holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con,R.drawable.down));
        holder.linearLayout.setVisibility(View.GONE);

        holder.tv_title.setText(data.get(position).getName());
        holder.tv_txn_id.setText("TXN ID :" + data.get(position).getTax_id());
        holder.tv_price.setText(con.getString(R.string.rupee_symbol) + data.get(position).getCost());
        holder.tv_pack_subtitle.setTextColor(this.text_color[s]);
        // The raw time is passed through Utils.changeDateFormat before display.
        holder.tv_time.setText(Utils.changeDateFormat(data.get(position).getTime()));
        holder.tv_name.setText(data.get(position).getName());
        // Prefixing with an empty string turns the status label into the text set on the chip.
        holder.tv_pack_subtitle.setText("" + status[s]);
        holder.iv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                    Animation slide;
                    // Reads the entry for the position captured at bind time. A true value means
                    // the section is collapsed, so this branch expands it.
                    if(flag.get(position)) {

                        slide = AnimationUtils.loadAnimation(con, R.anim.slide_up);
                        // Both directions play 200 ms shorter than the duration set in the
                        // animation resource.
                        slide.setDuration(slide.getDuration() - 200);
                        holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con,R.drawable.up));
                        // When expanding, the section becomes visible before the slide starts, and
                        // the flag flips right away.
                        holder.linearLayout.setVisibility(View.VISIBLE);
                        flag.set(position, false);
                        slide.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    } else {

                        // When collapsing, the section stays visible while slide_down plays. The
                        // arrow, visibility and flag change only in onAnimationEnd.
                        slide = AnimationUtils.loadAnimation(con, R.anim.slide_down);
                        slide.setDuration(slide.getDuration() - 200);
                        slide.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                holder.iv_expand.setImageDrawable(ContextCompat.getDrawable(con,R.drawable.down));
                                holder.linearLayout.setVisibility(View.GONE);

                                flag.set(position, true);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }

                    // Runs whichever slide the branch above picked on the details section.
                    holder.linearLayout.startAnimation(slide);




            }
        });
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        // The exam name from CommonMethods is written into the new row's tv_pack_title view. The
        // holder's tv_title refers to that same view, and onBindViewHolder sets it to the item's
        // name.
        tv_pack_title = view.findViewById(R.id.tv_pack_title);
        tv_pack_title.setText(CommonMethods.getExamName(con));
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView tv_txn_id;
        public TextView tv_pack_subtitle;
        public RelativeLayout linearLayout;
        public TextView tv_title;
        public ImageView iv_expand;
        public RelativeLayout rl_head;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_price;

        public Holder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card);
            this.tv_txn_id = (TextView) view.findViewById(R.id.tax_id);
            this.tv_pack_subtitle = (TextView) view.findViewById(R.id.tv_pack_subtitle);
            linearLayout = view.findViewById(R.id.sublist);
            tv_title = view.findViewById(R.id.tv_pack_title);
            iv_expand = view.findViewById(R.id.iv_expand);
            rl_head = view.findViewById(R.id.rl_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_price = view.findViewById(R.id.tv_cost);

        }
    }
}
