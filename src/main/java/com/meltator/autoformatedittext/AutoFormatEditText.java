/*
 * An EditText that accepts digits, and optionally one decimal point, and regroups the number with
 * thousands commas as the user types. The constructor applies a length filter and a digits-only
 * key listener. onTextChanged rebuilds the text, sets it, and tries to keep the cursor beside the
 * same digit. The formatting flag makes it ignore the change events fired by its own setText.
 */
package com.meltator.autoformatedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalverix.vuvaalifestyle.R;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

public class AutoFormatEditText extends EditText {

    /**
     * This is read from the first attribute of the AutoFormatEditText styleable. When it is false,
     * the key listener below rejects the decimal point.
     */
    public boolean allowDecimal = false;

    public AutoFormatEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setInputFilter(attrs);

        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoFormatEditText);

            try {
                allowDecimal = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
        }

        this.setKeyListener(new DigitsKeyListener(false, allowDecimal));
    }

    private void setInputFilter(final AttributeSet attrs) {
        // The limit of 19 applies when no attributes are given or android:maxLength is unset.
        // Commas count toward the limit, because the filter also sees the formatted text.
        int maxLength = 19;

        if (attrs != null) {
            final int[] attributes = new int[] {
                android.R.attr.maxLength
            };

            final TypedArray a = getContext().obtainStyledAttributes(attrs, attributes);

            try {
                maxLength = a.getInteger(0, 19);
            } finally {
                a.recycle();
            }
        }

        this.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

    }

    public boolean formatting;

    public int commaCount;

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count) {

        // setText below fires this method again, and the nested call returns here at once.
        if(formatting)
            return;

        if (s.length()>0) {
            formatting = true;

            StringBuilder res = new StringBuilder();
            try {
                String amount_org = s.toString().replace(",","");

                if(s.toString().startsWith(".") && s.length() == 1){
                    setText("0.");
                    setSelection(getText().toString().length());
                    formatting = false;
                    return;
                }else if(s.toString().startsWith(".") && s.length() > 1){
                    // nextToken(".") skips the leading dot and takes the text up to the next dot,
                    // keeping digits only. So ".5" becomes "0.5", with the cursor placed after
                    // "0.".
                    setText("0.".concat (new StringTokenizer(s.toString()).nextToken("." ).replaceAll("\\D+","")));

                    setSelection(2);

                    formatting = false;
                    return;
                }if(amount_org.contains(".")){

                    String[] splits = amount_org.split("\\.");
                    // A lone "." splits into no parts, and an empty part before the dot means
                    // there is no integer part. In both cases the text is left unformatted.
                    if(splits.length == 0){
                        formatting = false;
                        return;
                    }else if(splits[0].length() == 0){
                        formatting = false;
                        return;
                    }
                    // The integer part is grouped and the decimal part is appended unchanged, so
                    // "1234.5" gives "1,234.5". A trailing dot survives because splits then has a
                    // single element.
                    double amountt = Double.parseDouble(splits[0]);
                    DecimalFormat formatter = new DecimalFormat("###,###");
                    String amountString= formatter.format(amountt);
                    res.append(amountString);
                    res.append(".");
                    if(splits.length > 1)
                        res.append(splits[1]);
                }else{
                    double amount = Double.parseDouble(amount_org);
                    DecimalFormat formatter = new DecimalFormat("###,###.###");
                    String amountString= formatter.format(amount);
                    res.append(amountString);

                }

                // The cursor target starts just after the edited character on insertion, or at the
                // edit start on deletion.
                int sl = start;

                if(count != 0) //characters were inserted
                    sl = sl+1;

                char[] ca = res.toString().toCharArray();

                int countu=0;
                for (char anA : ca) {
                    if (anA == ',') {
                        countu++;
                    }
                }

                int k = 0 + countu;

                if(k>=1){
                    // When the comma count differs from the last format, the cursor shifts one
                    // more place. For example, typing into "123" at start 3 gives sl 4, and the
                    // new comma in "1,234" moves it to 5.
                    if(commaCount != k) {

                        sl = (count == 0 ? sl - 1 : sl + 1);

                        commaCount = k;
                    }
                }

                if(k==0){
                    if(count == 0 && commaCount != k) {

                        sl = sl-1;
                        commaCount = k;
                    }
                }

                if(count == 0 &&  !res.toString().contains(".")) {

                    if(commaCount != k){
                        sl = sl;
                        commaCount = k;
                    }
                }

                setText(res.toString());
                if(sl>res.toString().length())
                    sl=res.toString().length();
                else if(sl<0){
                    sl = 0;
                }
                setSelection(sl);
            }catch(NumberFormatException nfe) {
                nfe.printStackTrace();
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

        formatting = false;
    }

}
