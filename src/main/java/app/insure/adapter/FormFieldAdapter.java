/*
 * RecyclerView adapter that draws one form row for each field description. It keeps the user's
 * entries in formValues, a list that lines up with fields by position. Binding picks one of four
 * row layouts (textLyt, numberLyt, selectDrop, dateDrop) by comparing the field type with fixed
 * encoded strings, then shows the decrypted label and stored value. getItemCount pads formValues
 * with blank entries, so binding always finds an entry at its position. Text watchers write edits
 * back encrypted, select rows open an OptionSheetDialog, and date rows record selectedPosition
 * before showing a DatePickerHelper.
 */
package app.insure.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateFormRequest;

import app.dialog.DatePickerHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FormFieldAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ProductFieldResponse.DataBean> fields;
    /**
     * One FormFieldsBean per field, at the same index as in fields. Values are held encrypted, and
     * getItemCount keeps the size at least fields.size().
     */
    public List<ValidateFormRequest.FormFieldsBean> formValues;
    /**
     * Adapter position of the last tapped date row. It is written just before the date picker is
     * shown.
     */
    public int selectedPosition;
    /**
     * A holder is appended here each time one is created, and nothing is ever removed.
     */
    public List<FormFieldHolder> holders;

    public FormFieldAdapter(Context context, List<ProductFieldResponse.DataBean> fields) {
        this.fields = fields;
        this.context = context;
        this.holders = new ArrayList<>();
        formValues= new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.i_form, parent, false);

        holders.add(new FormFieldHolder(view));
        return new FormFieldHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only returns FormFieldHolder instances.
        FormFieldHolder fieldHolder = (FormFieldHolder) holder;
        ProductFieldResponse.DataBean data = fields.get(position);
        // Types are compared in their encoded form; only the log line, label and value are
        // decrypted. A type that matches none of the four branches leaves the row's layouts
        // visible exactly as the recycled view last had them.
        if (data.getField_type().equals("AIzqYHehws4=")) {
            Log.i("TAG", "type: " + AppUtils.decrypt(data.getField_type()));

            fieldHolder.textLyt.setVisibility(View.VISIBLE);
            fieldHolder.numberLyt.setVisibility(View.GONE);
            fieldHolder.selectDrop.setVisibility(View.GONE);
            fieldHolder.dateDrop.setVisibility(View.GONE);
            fieldHolder.textLabel.setText(AppUtils.decrypt(data.getField_label()));
            // formValues.get(position) relies on getItemCount having padded the list up to
            // fields.size(). Calling setText here also fires the holder's text watcher.
            fieldHolder.textInput.setText(AppUtils.decrypt(formValues.get(position).getField_value()));

        } else if (data.getField_type().equals("ia1wB1wU+EM=")) {
            fieldHolder.textLyt.setVisibility(View.GONE);
            fieldHolder.numberLyt.setVisibility(View.VISIBLE);
            fieldHolder.selectDrop.setVisibility(View.GONE);
            fieldHolder.dateDrop.setVisibility(View.GONE);
            fieldHolder.numberLabel.setText(AppUtils.decrypt(data.getField_label()));
            fieldHolder.numberInput.setText(AppUtils.decrypt(formValues.get(position).getField_value()));

        } else if (data.getField_type().equals("pvVxZ5YnVis=")) {
            fieldHolder.textLyt.setVisibility(View.GONE);
            fieldHolder.numberLyt.setVisibility(View.GONE);
            fieldHolder.selectDrop.setVisibility(View.VISIBLE);
            fieldHolder.dateDrop.setVisibility(View.GONE);
            fieldHolder.selectLabel.setText(AppUtils.decrypt(data.getField_label()));
            // A new listener is attached on every bind so that it carries this row's data and
            // position. The chosen option goes back through the sheet to its host activity, not
            // through this adapter.
            fieldHolder.bankName.setOnClickListener(new SelectSheetClickListener(this,data,position));
            fieldHolder.bankNameTxt.setText(AppUtils.decrypt(formValues.get(position).getField_value()));
        }else if (data.getField_type().equals("i9qqBaySJyI=")) {
            fieldHolder.textLyt.setVisibility(View.GONE);
            fieldHolder.numberLyt.setVisibility(View.GONE);
            fieldHolder.selectDrop.setVisibility(View.GONE);
            fieldHolder.dateDrop.setVisibility(View.VISIBLE);
            fieldHolder.dateLabel.setText(AppUtils.decrypt(data.getField_label()));
            // The date row only shows the stored value here. Its click handling is set up once, in
            // the holder constructor.
            fieldHolder.dateNameTxt.setText(AppUtils.decrypt(formValues.get(position).getField_value()));
        }

    }

    /**
     * RecyclerView calls this often, and each call makes sure every field has a blank value.
     */
    @Override
    public int getItemCount() {
        // Appends an empty form value whenever the list is empty or has no entry for the last field
        try {
            if (formValues != null && formValues.isEmpty())
                formValues.add(new ValidateFormRequest.FormFieldsBean("", ""));
            else if (formValues.get(fields.size() -1) == null)
                formValues.add(new ValidateFormRequest.FormFieldsBean("", ""));
        } catch (Exception e) {
            // Reached when formValues.get(fields.size() - 1) throws because the list is shorter
            // than fields. It also happens when fields is empty, since the index is then -1. One
            // blank entry is added, but only if fields is non-empty.
            if (fields.size() != 0)
                formValues.add(new ValidateFormRequest.FormFieldsBean("", ""));
        }
        // Only this loop guarantees one entry per field, because the branches above add at most
        // one. Example: 3 fields and an empty list; the first branch adds 1, the loop adds 2, and
        // 3 is returned. The list never shrinks.
        while (formValues.size() < fields.size())
            formValues.add(new ValidateFormRequest.FormFieldsBean("", ""));
        return fields.size();
    }

    /**
     * Holds every view of the i_form layout, and its listeners are wired once per holder. They
     * look up the row through getAdapterPosition when the event fires, so a recycled holder writes
     * to the row it is bound to at that moment.
     */
    public class FormFieldHolder extends RecyclerView.ViewHolder

    {

        public View bankName,dateName;
        public TextView bankNameTxt,dateNameTxt,selectLabel,numberLabel,textLabel,dateLabel;
        public ConstraintLayout selectDrop,dateDrop;
        public LinearLayout textLyt,numberLyt;
        public EditText numberInput,textInput;

        public FormFieldHolder(View itemView) {
            super(itemView);
            dateDrop=itemView.findViewById(R.id.date_drop);
            dateName=itemView.findViewById(R.id.date_name);
            dateLabel=itemView.findViewById(R.id.date_label);
            dateNameTxt=itemView.findViewById(R.id.date_name_txt);
            textLabel =itemView.findViewById(R.id.text_label);
            textLabel =itemView.findViewById(R.id.text_label);
            numberLabel =itemView.findViewById(R.id.number_label);
            bankName =itemView.findViewById(R.id.bank_name);
            selectLabel =itemView.findViewById(R.id.select_label);
            textLyt =itemView.findViewById(R.id.text_lyt);
            numberLyt =itemView.findViewById(R.id.number_lyt);
            selectDrop =itemView.findViewById(R.id.select_drop);
            textInput=itemView.findViewById(R.id.text);
            numberInput=itemView.findViewById(R.id.number);
            bankNameTxt=itemView.findViewById(R.id.bank_name_txt);
            // IME_ACTION_DONE puts a done action on the keyboard instead of a next action.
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
                    // Every edit is stored. For example, "abcd" is saved encrypted together with
                    // the field's name, and an edit down to "abc" replaces the earlier stored value.
                    if (getAdapterPosition() != -1) {
                        Log.i("TAG", "afterTextChanged: " + getAdapterPosition());
                        formValues.get(getAdapterPosition()).setField_value(AppUtils.encrypt(s.toString()));
                        // Text and number entries get their field name copied from fields here.
                        // Entries that were never edited keep the empty name set by padding.
                        formValues.get(getAdapterPosition()).setField_name(fields.get(getAdapterPosition()).getField_name());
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
                    // Same rule as the text input: every edit is stored encrypted
                    // along with the field name.
                    if (getAdapterPosition() != -1) {
                        Log.i("TAG", "afterTextChanged: " + getAdapterPosition());
                        formValues.get(getAdapterPosition()).setField_value(AppUtils.encrypt(s.toString()));
                        formValues.get(getAdapterPosition()).setField_name(fields.get(getAdapterPosition()).getField_name());
                    }
                }
            });

           dateName.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (getAdapterPosition() != -1){
                       // The position is stored before the picker opens, so it is already set when
                       // a date is chosen. The cast on the next line requires context to be an
                       // Activity.
                       selectedPosition =getAdapterPosition();
                       new DatePickerHelper((Activity) context,true).show();
                   }
               }
           });
        }
    }

}
