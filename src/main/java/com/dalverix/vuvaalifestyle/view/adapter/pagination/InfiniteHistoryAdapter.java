/*
 * Backs a paginated RecyclerView of transaction history, with one row per entry in the
 * transactions list. While a page loads, an empty TransactionsBean is appended as a loader row.
 * While showLoader is set, getItemViewType gives the loading layout only to the last position, so
 * addLoader and removeLoader must bracket each fetch, and addItems must come after removeLoader.
 * Each normal row decrypts type, narration, amount and status through AppUtils to pick its icon,
 * label and colours. Tapping a row opens ReceiptActivity with a service tag derived from that
 * row's bean.
 */
package com.dalverix.vuvaalifestyle.view.adapter.pagination;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.beneficiary.scroll.BaseViewHolder;
import app.util.AppUtils;
import app.util2.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionHistoryResponse;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class with pagination
 */
public class InfiniteHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Set by addLoader and cleared by removeLoader; while true, the last list position is treated
     * as the loader row.
     */
    public boolean showLoader = false;
    /**
     * Adapter-wide flag shared by every holder and flipped on each bind, not tied to a particular
     * position.
     */
    public boolean alternateRow = false;
    /**
     * Supplies drawables and colours for row styling, starts ReceiptActivity, and its package name
     * gates openReceipt.
     */
    public Context context;
    /**
     * Holds the real rows plus, during loading, one trailing empty bean as the loader row, so its
     * size always equals the item count.
     */
    public List<TransactionHistoryResponse.DataBean.TransactionsBean> transactions = new ArrayList<>();


    @Override
    public int getItemCount() {
        String TAG = "TAG";
        AppHelper.logListSize(transactions, AppHelper.newBuilder("getItemCount: "), TAG);
        // Returns 0 for a null list; otherwise the count includes the loader bean when one is
        // present.
        return transactions == null ? 0 : transactions.size();
    }


    /**
     * Every holder made in onCreateViewHolder extends BaseViewHolder, so the cast holds;
     * ViewHolder fills its views from transactions at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Example: with showLoader true and 11 entries (10 rows plus the loader), position 10
        // gives Loader (0) and positions 0–9 give Normal (1); with showLoader false every position
        // is Normal.
        return showLoader && (position == transactions.size() - 1) ?
                VIEW_TYPES.Loader : VIEW_TYPES.Normal;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than Normal or Loader, the only two values
        // getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater;

        switch (viewType) {

            case VIEW_TYPES.Normal:
                inflater = LayoutInflater.from(parent.getContext());
                // Inflates with attachToRoot false because the RecyclerView attaches the row
                // itself.
                viewHolder = new ViewHolder(inflater.inflate(R.layout.history_inflate, parent, false));
                break;

            case VIEW_TYPES.Loader:

                inflater = LayoutInflater.from(parent.getContext());
                viewHolder = new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
                break;
        }

        return viewHolder;
    }


    /**
     * Example: with 10 items, the empty bean lands at index 10 and only notifyItemInserted(10) is
     * sent, so the existing rows are not rebound.
     */
    public void addLoader() {
        showLoader = true;
        transactions.add(new TransactionHistoryResponse.DataBean.TransactionsBean());
        notifyItemInserted(transactions.size() - 1);
    }


    /**
     * Removes whatever entry is last, so it assumes addLoader ran and nothing was appended since;
     * on an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoader() {

        showLoader = false;
        int position = transactions.size() - 1;
        TransactionHistoryResponse.DataBean.TransactionsBean item = transactions.get(position);

        // The loader bean is non-null, so it is removed; a null last entry would stay in the list
        // even though showLoader is already false.
        if (item != null) {
            transactions.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * If called before removeLoader, the loader bean stays among the real rows and the next
     * removeLoader drops the newest real row instead. notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void addItems(List<TransactionHistoryResponse.DataBean.TransactionsBean> transactionsBeans) {
        transactions.addAll(transactionsBeans);
        String TAG1 = "TAG";
        AppHelper.logListSize(transactions, new StringBuilder().append("addItems: "), TAG1);
        notifyDataSetChanged();
    }


    /**
     * Also drops a pending loader bean but leaves showLoader unchanged, so a later last position
     * could still render as the loader.
     */
    public void clearItems() {
        transactions.clear();
        notifyDataSetChanged();
    }


    /**
     * Loader is 0 and Normal is 1; getItemViewType returns these values and onCreateViewHolder
     * switches on them.
     */
    class VIEW_TYPES {
        public static final int Normal = 1;
        public static final int Loader = 0;
    }

    public InfiniteHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holder for the loading row; it has no bound fields and no bind logic of its own.
     */
    public class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

        @Override
        public void refresh() {

        }
    }


    /**
     * Row holder whose six views are assigned by ButterKnife in the constructor through the
     * generated ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.history_lyt)
        public ConstraintLayout history_lyt;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.amount)
        public TextView amount;
        @BindView(R.id.narration)
        public TextView naration;
        @BindView(R.id.item_txt_service)
        public TextView item_txt_service;
        @BindView(R.id.item_ic)
        public ImageView item_ic;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void bind(int position) {

            // The listener below captures this bean rather than the position, so later list
            // changes don't alter which receipt a tap opens.
            TransactionHistoryResponse.DataBean.TransactionsBean transactionsBean = transactions.get(position);
            AppUtils.decrypt(transactionsBean.getNarration());

            history_lyt.setVisibility(View.VISIBLE);
            AppHelper.logInfo("onBind: ", AppUtils.decrypt(transactions.get(position).getType()), "TAG");


                        // These are independent ifs, and each one decrypts the type again. Since
                        // the literals differ, at most one branch matches; for example, "VTRANSB"
                        // fails the VTRANS equals check and gets "Bank Transfer". A type with no
                        // branch leaves the icon and label as the recycled row last had them.
                        if (AppUtils.decrypt(transactions.get(position).getType()).equals("VTU")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.phone, item_ic);
                            item_txt_service.setText("Airtime Purchase");

                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("VTRANS")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.transfer, item_ic);
                            item_txt_service.setText("Orbit Transfer");

                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("VTRANSB")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.transfer, item_ic);
                            item_txt_service.setText("Bank Transfer");

                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("monnify")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.transfer, item_ic);
                            item_txt_service.setText("Fund Via Transfer");

                            }

                            // The AEDC, EEDC, EKEDC and JEDC types share the power icon and differ
                            // only in the label suffix.
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("AEDC")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.power, item_ic);
                            item_txt_service.setText("Electricity --AEDC");
                            }

                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("EEDC")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.power, item_ic);
                            item_txt_service.setText("Electricity --EEDC");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("EKEDC")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.power, item_ic);
                            item_txt_service.setText("Electricity --EKEDC");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("JEDC")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.power, item_ic);
                            item_txt_service.setText("Electricity --JEDC");
                            }
                            // DSTV, GOTV and STARTIMES all map to the monitor icon and the same
                            // "Cable TV" label.
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("DSTV")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.monitor_ic, item_ic);
                            item_txt_service.setText("Cable TV");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("GOTV")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.monitor_ic, item_ic);
                            item_txt_service.setText("Cable TV");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("BULK")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.bulk, item_ic);
                            item_txt_service.setText("Bulk Transfer");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("STARTIMES")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.monitor_ic, item_ic);
                            item_txt_service.setText("Cable TV");
                            }
                            // For this String argument, contentEquals compares the same characters
                            // as equals, so the result matches the other checks.
                            if (AppUtils.decrypt(transactions.get(position).getType()).contentEquals("FLIGHT")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.travel_icon, item_ic);
                            item_txt_service.setText("Flight Booking");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("DISCOUNT")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.discount_icon, item_ic);
                            item_txt_service.setText("Discount");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("BONUS")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.discount_icon, item_ic);
                            item_txt_service.setText("Bonus");
                            }
                            if (AppUtils.decrypt(transactions.get(position).getType()).equals("INSURANCE")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.insurance, item_ic);
                            item_txt_service.setText("Insurance");
                            }
                        if (AppUtils.decrypt(transactions.get(position).getType()).equals("DATA")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.smartphone, item_ic);
                            item_txt_service.setText("Data");
                        }
                        if (AppUtils.decrypt(transactions.get(position).getType()).equals("VDEP")) {
                            AppHelper.setDrawableFromResource(context, R.drawable.transfer, item_ic);
                            item_txt_service.setText("Wallet Topup");
                        }



            // Narration and amount are decrypted on every bind, and the amount is passed through
            // formatNaira before display.
            naration.setText(AppUtils.decrypt(transactions.get(position).getNarration()));
            amount.setText(AppUtils.formatNaira(AppUtils.decrypt(transactions.get(position).getAmount())));
            // Compares the stored, undecrypted response code with a fixed value. A match gets the
            // green history_bg styling and any other code gets the red failed styling; both
            // branches show the decrypted, capitalized status.
            if (transactions.get(position).getResponse_code().equals("W96s+49NdO4=")) {
                status.setBackground(context.getResources().getDrawable(R.drawable.history_bg));
                status.setTextColor(context.getResources().getColor(R.color.green));
                status.setText(AppUtils.capitalize(AppUtils.decrypt(transactions.get(position).getStatus())));
            } else {
                status.setBackground(context.getResources().getDrawable(R.drawable.history_bg_failed));
                status.setTextColor(context.getResources().getColor(R.color.red));
                status.setText(AppUtils.capitalize(AppUtils.decrypt(transactions.get(position).getStatus())));
            }

            // Both branches below make the same animateSlide call, so every bind slides the row in
            // whatever the flag's value.
            alternateRow = !alternateRow;

            /*Animating the loading of details in row*/
            if (alternateRow) AppUtils.animateSlide(context, history_lyt, true);
            else AppUtils.animateSlide(context, history_lyt, true);


            // Checks run in order, and the first match wins. An entry whose from_to contains
            // "Electricity" opens "power", and one whose narration contains "VTU" opens "airtime",
            // before type is consulted; so a VTRANS row with "VTU" in its narration gets an
            // airtime receipt. Types such as DSTV or INSURANCE fall through to an empty service
            // tag.
            history_lyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.decrypt(transactionsBean.getFrom_to()).contains("Electricity")){
                        openReceipt(transactionsBean.getTransaction_id(),"power");
                    }else if (AppUtils.decrypt(transactionsBean.getNarration()).contains("VTU")){
                        openReceipt(transactionsBean.getTransaction_id(),"airtime");
                    }else if (AppUtils.decrypt(transactionsBean.getType()).equals("VTRANS") || AppUtils.decrypt(transactionsBean.getType()).equals("VTRANSB"))
                        openReceipt(transactionsBean.getTransaction_id(),"transfer");

                    else if (AppUtils.decrypt(transactionsBean.getType()).equals("DISCOUNT"))
                        openReceipt(transactionsBean.getTransaction_id(),"discount");

                    else if (AppUtils.decrypt(transactionsBean.getType()).equals("FLIGHT"))
                        openReceipt(transactionsBean.getTransaction_id(),"travel");

                    else if (AppUtils.decrypt(transactionsBean.getType()).equals("BULK"))
                        openReceipt(transactionsBean.getTransaction_id(),"bulk");

                    else if (AppUtils.decrypt(transactionsBean.getType()).equals("DATA"))
                        openReceipt(transactionsBean.getTransaction_id(),"data");
                    else {
                        openReceipt(transactionsBean.getTransaction_id(),"");
                    }

                }
            });

        }


        @Override
        public void refresh() {

        }
    }

    // Receipts are only opened when running as the main app package
    public void openReceipt(String id, String services) {
        // With any other package name the tap does nothing. The intent carries the transaction id,
        // the service tag and a fixed "history" extra.
        if (context.getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(context, ReceiptActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("services", services);
            intent.putExtra("history","history");
            context.startActivity(intent);
        }
    }
}
