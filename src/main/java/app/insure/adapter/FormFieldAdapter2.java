/*
 * Renders product form fields as input rows and keeps a parallel list of values, in which each
 * index matches a field at the same position, to be sent later. Every row inflates one layout with
 * four sections, and binding shows only the section whose fixed encrypted string equals the
 * field's type. Stored values stay encrypted: binding decrypts them for display, and the holder's
 * text watchers and date picker encrypt user input back into the entry at the holder's adapter
 * position. When they write a value, the watchers and the picker also copy the field's name from
 * productFields into that entry.
 */
package app.insure.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateFormRequest;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FormFieldAdapter2 extends RecyclerView.Adapter {

    public List<FormFieldHolder> formHolders;
    /**
     * Values to submit, one per product field at the same index; getItemCount pads it with empty
     * entries so that binding and the holder's listeners can index it by position.
     */
    public List<ValidateFormRequest.FormFieldsBean> formFields;
    /**
     * Field definitions; its size sets the row count, and each entry's type, label and name drive
     * binding and the names written into formFields.
     */
    public List<ProductFieldResponse.DataBean> productFields;
    public Context context;


    /**
     * Keeps the given field list without copying it; formFields starts empty and gets its
     * placeholders on the first getItemCount call.
     */
    public FormFieldAdapter2(Context context, List<ProductFieldResponse.DataBean> productFields) {
        this.productFields = productFields;
        this.context = context;
        formHolders = new ArrayList<>();
        formFields = new ArrayList<>();
        formFields = new ArrayList<>();
    }

    /**
     * The count always equals productFields.size(). Each call also appends empty placeholders to
     * formFields until it has an entry for the last field. With 3 fields and an empty formFields,
     * the first call leaves it at 3 entries, and later calls add nothing.
     */
    @Override
    public int getItemCount() {
        // Adds an empty value entry when the list is empty or has no entry for the last field
        try {
            if (formFields != null && formFields.isEmpty()) {
                formFields.add(new ValidateFormRequest.FormFieldsBean("", ""));
            } else {
                // When formFields is shorter than productFields, this get throws, and the catch
                // below adds one entry instead.
                if (formFields.get(productFields.size()-1) == null) {
                    formFields.add(new ValidateFormRequest.FormFieldsBean("", ""));
                }
            }
        } catch (Exception ex) {
            // With no product fields, the get above asks for index -1 and throws, and nothing is
            // added here.
            if (productFields.size() != 0) {
                formFields.add(new ValidateFormRequest.FormFieldsBean("", ""));
            }
        }
        // Pads to full length, e.g. 1 entry and 4 fields give three more adds; entries beyond the
        // field count are not removed here.
        while (formFields.size() < productFields.size()) {
            formFields.add(new ValidateFormRequest.FormFieldsBean("", ""));
        }
        return productFields.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds all four input sections, and onBindViewHolder picks the one to show.
        View view = LayoutInflater.from(context).inflate(R.layout.i_form, parent, false);
        formHolders.add(new FormFieldHolder(view));
        return new FormFieldHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FormFieldHolder holder1 = (FormFieldHolder) holder;

        ProductFieldResponse.DataBean field = productFields.get(position);
        // Types are compared in their encrypted form, so no decryption is needed to choose a
        // branch. Each branch sets all four visibilities because a recycled holder may still show
        // the section of another type.
        if (field.getField_type().equals("AIzqYHehws4=")) {
            Log.i("TAG", "type: " + AppUtils.decrypt(field.getField_type()));
            holder1.textLyt.setVisibility(View.VISIBLE);
            holder1.numberLyt.setVisibility(View.GONE);
            holder1.selectDrop.setVisibility(View.GONE);
            holder1.dateDrop.setVisibility(View.GONE);
            holder1.textLabel.setText(AppUtils.decrypt(field.getField_label()));
            // Setting the text fires the holder's TextWatcher, which encrypts the text again and
            // writes it back into the same entry with the field's name.
            holder1.textInput.setText(AppUtils.decrypt(formFields.get(position).getField_value()));
        } else if (field.getField_type().equals("ia1wB1wU+EM=")) {
            holder1.textLyt.setVisibility(View.GONE);
            holder1.numberLyt.setVisibility(View.VISIBLE);
            holder1.selectDrop.setVisibility(View.GONE);
            holder1.dateDrop.setVisibility(View.GONE);
            holder1.numberLabel.setText(AppUtils.decrypt(field.getField_label()));
            holder1.numberInput.setText(AppUtils.decrypt(formFields.get(position).getField_value()));
        } else if (field.getField_type().equals("pvVxZ5YnVis=")) {
            holder1.textLyt.setVisibility(View.GONE);
            holder1.numberLyt.setVisibility(View.GONE);
            holder1.selectDrop.setVisibility(View.VISIBLE);
            holder1.dateDrop.setVisibility(View.GONE);
            holder1.selectLabel.setText(AppUtils.decrypt(field.getField_label()));
            // A new listener is attached on each bind so it carries this field and position rather
            // than those from an earlier bind of the recycled holder.
            holder1.bankName.setOnClickListener(new PersonalSheetClickListener(this, field, position));
            holder1.bankNameTxt.setText(AppUtils.decrypt(formFields.get(position).getField_value()));
        } else if (field.getField_type().equals("i9qqBaySJyI=")) {
            holder1.textLyt.setVisibility(View.GONE);
            holder1.numberLyt.setVisibility(View.GONE);
            holder1.selectDrop.setVisibility(View.GONE);
            holder1.dateDrop.setVisibility(View.VISIBLE);
            holder1.dateLabel.setText(AppUtils.decrypt(field.getField_label()));
            // Shows the stored date string that the holder's picker built as year-month-day before
            // encrypting it.
            holder1.dateNameTxt.setText(AppUtils.decrypt(formFields.get(position).getField_value()));
        }


    }


    /**
     * Holds the views of all sections for one row. Listeners are attached once here and look up
     * their entry through getAdapterPosition when the event fires, so they follow the holder when
     * it is rebound to another position.
     */
    public  class FormFieldHolder extends RecyclerView.ViewHolder {

        public LinearLayout textLyt, numberLyt;
        public ConstraintLayout selectDrop, dateDrop;
        public EditText textInput;
        public EditText numberInput;
        public TextView textLabel;
        public TextView numberLabel;
        public TextView selectLabel;
        public TextView dateLabel;
        public View bankName;
        public View dateName;
        public TextView bankNameTxt;
        public TextView dateNameTxt;

        public FormFieldHolder(@NonNull View itemView) {
            super(itemView);

            dateDrop = itemView.findViewById(R.id.date_drop);
            dateName = itemView.findViewById(R.id.date_name);
            dateLabel = itemView.findViewById(R.id.date_label);
            dateNameTxt = itemView.findViewById(R.id.date_name_txt);

            textLabel = itemView.findViewById(R.id.text_label);
            textLabel = itemView.findViewById(R.id.text_label);

            numberLabel = itemView.findViewById(R.id.number_label);
            bankName = itemView.findViewById(R.id.bank_name);
            selectLabel = itemView.findViewById(R.id.select_label);
            textLyt = itemView.findViewById(R.id.text_lyt);
            numberLyt = itemView.findViewById(R.id.number_lyt);
            selectDrop = itemView.findViewById(R.id.select_drop);

            textInput = itemView.findViewById(R.id.text);
            numberInput = itemView.findViewById(R.id.number);
            bankNameTxt = itemView.findViewById(R.id.bank_name_txt);

            // Makes the keyboard's action key a Done action for both inputs.
            textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            numberInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is written back as an empty value, so clearing an input
                    // clears the value stored before.
                    if (getAdapterPosition() != -1) {
                        Log.i("TAG", "afterTextChanged: " + getAdapterPosition());
                        // The value is written first and the name second, so a placeholder keeps
                        // an empty name until its input is edited, bound with text or given a
                        // date.
                        getAdapter().formFields.get(getAdapterPosition()).setField_value(s.length() > 0 ? AppUtils.encrypt(s.toString()) : "");
                        getAdapter().formFields.get(getAdapterPosition()).setField_name(getAdapter().productFields.get(getAdapterPosition()).getField_name());
                    }
                }
            });
            numberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back as the text input; -1 means the holder is not bound to a
                    // position, and the change is then ignored.
                    if (getAdapterPosition() != -1) {
                        Log.i("TAG", "afterTextChanged: " + getAdapterPosition());
                        getAdapter().formFields.get(getAdapterPosition()).setField_value(s.length() > 0 ? AppUtils.encrypt(s.toString()) : "");
                        getAdapter().formFields.get(getAdapterPosition()).setField_name(getAdapter().productFields.get(getAdapterPosition()).getField_name());
                    }
                }
            });


            dateName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog picker;
                    // The picker opens on the current date each time, not on the value already
                    // stored.
                    Calendar today = Calendar.getInstance();
                    picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            if (getAdapterPosition() != -1) {
                                Log.i("TAG", "afterTextChanged: " + year +
                                        "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                // DatePicker months count from zero, hence the +1. The four
                                // branches pad month and day to two digits: monthOfYear 2 and
                                // dayOfMonth 5 give -03-05 after the year, while 11 and 12 give
                                // -12-12.
                                if (monthOfYear + 1 > 9 && dayOfMonth > 9) {
                                    getAdapter().formFields.get(getAdapterPosition()).setField_value(AppUtils.encrypt(year +
                                            "-" + (monthOfYear + 1) + "-" + dayOfMonth));
                                } else if (monthOfYear + 1 <= 9 && dayOfMonth <= 9) {
                                    getAdapter().formFields.get(getAdapterPosition()).setField_value(AppUtils.encrypt(year +
                                            "-0" + (monthOfYear + 1) + "-0" + dayOfMonth));
                                } else if (monthOfYear + 1 <= 9 && dayOfMonth > 9) {
                                    getAdapter().formFields.get(getAdapterPosition()).setField_value(AppUtils.encrypt(year +
                                            "-0" + (monthOfYear + 1) + "-" + dayOfMonth));
                                } else if (monthOfYear + 1 > 9 && dayOfMonth <= 9) {
                                    getAdapter().formFields.get(getAdapterPosition()).setField_value(AppUtils.encrypt(year +
                                            "-" + (monthOfYear + 1) + "-0" + dayOfMonth));
                                }
                                getAdapter().formFields.get(getAdapterPosition()).setField_name(getAdapter().productFields.get(getAdapterPosition()).getField_name());
                                // Rebinding is how the chosen date reaches dateNameTxt, since that
                                // text view has no input that updates it.
                                notifyDataSetChanged();
                            }
                        }
                    }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                    picker.show();
                }
            });

        }

        /**
         * Gives the anonymous listeners a named route to the outer adapter's lists.
         */
        final FormFieldAdapter2 getAdapter() {
            return FormFieldAdapter2.this;
        }
    }
}
