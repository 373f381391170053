/*
 * Collects and checks one passenger's details in a form inflated from fragment_driver_info.
 * onViewCreated binds every field and error label and, when TravelActivity.segments is full,
 * prefills the form from the entry at TravelActivity.resumeCount. It then attaches text watchers,
 * click listeners and two observers tied to the view lifecycle. Each edit in a watched field calls
 * validateFields with that field's key. validateFields always rechecks the whole form but, for the
 * first passenger, updates only the matching error label unless the key is "all". Shared state
 * lives in statics on TravelActivity and PassengerDetailsActivity, and resumeCount is read again
 * at every validation.
 */
package app.booking.passenger.driverinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

import app.util.AppUtils;
import app.util.PairConsumer;
import app.flight.search.FlightResponseModels;
import app.util2.AppHelper;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Form for one passenger's details. Which rules apply depends on the shared
 * TravelActivity.resumeCount, and saved values come from static lists on TravelActivity and
 * PassengerDetailsActivity.
 */
public class DriverInfoFragment extends Fragment {

    public Calendar startCalendar;
    public Calendar dobCalendar;

    public int year;
    public int firstIndex, secondIndex, thirdIndex;
    public int month;
    public int day;

    public EditText titleField;
    public EditText genderField;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText dobField;
    public EditText emailField;
    public EditText phoneField;
    public EditText countryField;

    public ConstraintLayout backButtonLayout;
    public ConstraintLayout childrenInstructionLayout;
    public ConstraintLayout adultInstructionLayout;

    //formError
    public TextView titleError;
    public TextView genderError;
    public TextView firstNameError;
    public TextView lastNameError;
    public TextView dobError;
    public TextView emailError;
    public TextView phoneError;
    public TextView countryError;

    public Button continueButton;

    /**
     * Set in onViewCreated to the first traveller in PassengerDetailsActivity.travellers; its
     * airlineCode becomes selectedName.
     */
    public FlightResponseModels.FlightList.FlightItem currentPassenger;
    public String selectedName;

    public final String[] prefixesShort = new String[]{"Mr", "Ms"};

    public final String[] genderOptions = new String[]{"Male", "Female"};

    public static final int DEFAULT_INDEX = 0;
    /** A passenger email: the domain may have subdomains, digits, hyphens and capitals. */
    static final String EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";

    public final String[] prefixOptions = new String[]{"Mr", "Mrs", "Ms"};
    /**
     * Zero hides the back header and lets the continue button take its label from the second
     * traveller. Any other value shows the back header and keeps the layout's own button text when
     * there are several travellers.
     */
    public int editMode = 0;
    public LinearLayout emailLayout;


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreateView has inflated the layout, so every findViewById below looks up ids
     * inside fragment_driver_info.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        emailLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.llEmailLayout);

        //Selectable fields
        continueButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bContinue);

        //Passenger info fields(text)
        titleField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etTitle);
        genderField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etGender);
        firstNameField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etFirstName);
        lastNameField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etLastName);
        dobField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etDOB);
        emailField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etEmail);
        phoneField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etPhone);
        countryField = view.findViewById(com.dalverix.vuvaalifestyle.R.id.etCountry);

        //Header
        backButtonLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clBackBtn);

        //Form Error
        titleError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvPrefixError);
        genderError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvGenderError);
        firstNameError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvFirstNameError);
        lastNameError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvLastNameError);
        dobError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvDOBError);
        emailError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvEmailError);
        phoneError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvPhoneError);
        countryError = view.findViewById(com.dalverix.vuvaalifestyle.R.id.tvCountryError);

        continueButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bContinue);

        //InstructionLayout
        adultInstructionLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clAdultInstruction);
        childrenInstructionLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clChildrenInstruction);

        // The fresh object is replaced at once by the first entry of
        // PassengerDetailsActivity.travellers, which this code reads as non-empty.
        currentPassenger = new FlightResponseModels.FlightList.FlightItem();
        currentPassenger = PassengerDetailsActivity.travellers.get(0);


        // Saved values are prefilled only once every passenger has an entry, when
        // segments.size() equals totalCount. They are stored encrypted and decrypted for
        // display. Country is the plain TravelActivity.pendingValue.
        if(TravelActivity.segments.size() == TravelActivity.totalCount){
            // resumeCount picks which saved entry fills the form, so it must be a valid index into
            // segments. For example, with three passengers and resumeCount 1, the second entry is
            // used. Last name comes from nameInfo.city, title from nameInfo.code, phone from
            // phone.token and date of birth from flightNumber.
            firstNameField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).nameInfo.name));
            lastNameField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).nameInfo.city));
            titleField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).nameInfo.code));
            emailField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).email));
            genderField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).gender));
            phoneField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).phone.token));
            dobField.setText(AppUtils.decrypt(TravelActivity.segments.get(TravelActivity.resumeCount).flightNumber));
            // Country has no text watcher. Its value is whatever the travellerStore callback set
            // below stored most recently.
            countryField.setText(TravelActivity.pendingValue);
        }

        selectedName = currentPassenger.airlineCode;

    Log.d("DriverInfoFragmentTAG", "onViewCreated3: " + "currentTab: " + TravelActivity.resumeCount
        + " totalCount: " + TravelActivity.totalCount);
        // The adult instruction block is made visible unconditionally; the children block is only
        // bound.
        adultInstructionLayout.setVisibility(View.VISIBLE);

        //Passenger informations setup


        titleField.addTextChangedListener(new FieldTextWatcher(titleField));
        genderField.addTextChangedListener(new FieldTextWatcher(genderField));
        firstNameField.addTextChangedListener(new FieldTextWatcher(firstNameField));
        lastNameField.addTextChangedListener(new FieldTextWatcher(lastNameField));
        dobField.addTextChangedListener(new FieldTextWatcher(dobField));
        emailField.addTextChangedListener(new FieldTextWatcher(emailField));
        // countryField gets no watcher, so its error label changes only when validateFields runs
        // with "all" or "country", or in the failure branch for later passengers.
        phoneField.addTextChangedListener(new FieldTextWatcher(phoneField));

        continueButton.setOnClickListener(new NextClickListener(this));
        backButtonLayout.setOnClickListener(PreviousClickListener.INSTANCE);

        //Initializing field click listeners
        titleField.setOnClickListener(new TitleClickListener(this));
        countryField.setOnClickListener(new CountrySheetClickListener(this));
        genderField.setOnClickListener(new GenderClickListener(this));
        dobField.setOnClickListener(new BirthDateClickListener(this));

        // With exactly one traveller the button reads Continue. With more than one and editMode 0,
        // it shows the decrypted arrivalTime of the second traveller.
        if(PassengerDetailsActivity.travellers.size()==1){
            continueButton.setText("Continue");

        }else if(PassengerDetailsActivity.travellers.size()>1 && editMode==0){
            continueButton.setText(AppUtils.decrypt(PassengerDetailsActivity.travellers.get(1).arrivalTime));
        }

        if (editMode == 0) {
            backButtonLayout.setVisibility(View.GONE);
        } else {
            backButtonLayout.setVisibility(View.VISIBLE);

        }

        // Both observers use the view's lifecycle, not the fragment's, so each recreated view
        // registers fresh observers and the old ones end with the old view.
        PassengerDetailsActivity.selectedTab.observe(getViewLifecycleOwner(), new TabChangeObserver(this));

        PassengerDetailsActivity.travellerFormData.observe(getViewLifecycleOwner(), new CountryObserver(this));

        // travellerStore is a single static slot, so the fragment whose view was created most
        // recently replaces any earlier callback. The callback keeps only item in pendingValue and
        // drops iso; the next prefill copies that value into the country field.
        PassengerDetailsActivity.travellerStore = new PairConsumer() {
            @Override
            public void onPair(String item, String iso) {
                TravelActivity.pendingValue = item;
                Log.d("DriverInfoFragmentTAG", "item: " + item);

            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fragment_driver_info, container, false);
    }

    /**
     * Remembers the field it watches so onTextChanged can map that field's id to a validateFields
     * key. beforeTextChanged and afterTextChanged do nothing.
     */
    private class FieldTextWatcher implements TextWatcher {

        private View view;

        private FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("DriverInfoFragmentTAG", "onTextChanged: " + "true");

            // Each of the seven watched ids maps to one key; any other id does nothing. Because
            // validation runs on every keystroke, a label can appear as soon as the user types the
            // first character.
            switch (view.getId()) {
                case com.dalverix.vuvaalifestyle.R.id.etTitle:
                    validateFields("title");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etGender:
                    validateFields("gender");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etFirstName:
                    validateFields("firstName");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etLastName:
                    validateFields("lastName");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etDOB:
                    validateFields("dob");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etEmail:
                    validateFields("email");
                    break;
                case com.dalverix.vuvaalifestyle.R.id.etPhone:
                    validateFields("phone");
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Returns true only when the form meets the rules for the current tab, and in that case hides
     * all eight error labels. Otherwise it returns false. For the first passenger a failure
     * updates only the label named by field, or every label for "all". For later passengers a
     * failure updates every label whatever field is.
     */
    public final boolean validateFields(String field) {
        boolean _titleFieldEmpty = AppHelper.isTextEmpty(titleField);
        boolean _genderFieldEmpty = AppHelper.isTextEmpty(genderField);
        boolean _firstNameFieldEmpty = AppHelper.isTextEmpty(firstNameField);
        boolean _lastNameFieldEmpty = AppHelper.isTextEmpty(lastNameField);
        boolean _dobFieldEmpty = AppHelper.isTextEmpty(dobField);
        boolean _emailFieldEmpty = AppHelper.isTextEmpty(emailField);
        boolean _phoneFieldEmpty = AppHelper.isTextEmpty(phoneField);
        boolean _countryFieldEmpty = AppHelper.isTextEmpty(countryField);

        boolean _isFirstNameFormatCorrect;
        boolean _isLastNameFormatCorrect;

        // Names may hold only ASCII letters and spaces, and must be 2 to 56 characters long. For
        // example, "Jo Ann" passes, while "A", "O'Neil" and "Jean-Luc" fail.
        String reg="^[a-zA-Z ]+$";
        // The pattern is compiled on every call, which happens on each keystroke through the
        // watchers.
        Pattern p = Pattern.compile(String.valueOf(reg));

        Matcher m = p.matcher(firstNameField.getText().toString());
        Matcher n = p.matcher(lastNameField.getText().toString());

       // An empty name also fails the pattern, because + needs at least one character. The empty
       // check makes that case explicit.
       if(_firstNameFieldEmpty || !m.matches() || (firstNameField.getText().toString().length() < 2) || (firstNameField.getText().toString().length() > 56)){
           _isFirstNameFormatCorrect = false;
        } else {
            _isFirstNameFormatCorrect = true;
        }

        if(_lastNameFieldEmpty || !n.matches() || (lastNameField.getText().toString().length() < 2) || (lastNameField.getText().toString().length() > 56)){
            _isLastNameFormatCorrect = false;
        } else {
            _isLastNameFormatCorrect = true;
        }

        Log.d("DriverInfoFragmentTAG", "validateOneWayInput: " + "currentTAb " + TravelActivity.resumeCount);

        // The first passenger must fill all eight fields, pass both name checks, match
        // EMAIL_PATTERN and have a phone exactly 11 characters long. The length counts characters,
        // not digits, so "+1234567890" passes and a 10-digit number fails.
        if (TravelActivity.resumeCount == 0) {
            Log.d("DriverInfoFragmentTAG", "validateOneWayInput: " + "currentTAb " + TravelActivity.resumeCount);
            if (!_titleFieldEmpty && !_genderFieldEmpty && !_firstNameFieldEmpty && !_lastNameFieldEmpty && !_dobFieldEmpty && !_emailFieldEmpty &&
                    !_phoneFieldEmpty && !_countryFieldEmpty && _isFirstNameFormatCorrect && _isLastNameFormatCorrect &&
                    emailField.getText().toString().matches(EMAIL_PATTERN) &&
                    (phoneField.getText().toString().length() == 11)) {
                titleError.setVisibility(View.GONE);
                genderError.setVisibility(View.GONE);
                firstNameError.setVisibility(View.GONE);
                lastNameError.setVisibility(View.GONE);
                dobError.setVisibility(View.GONE);
                emailError.setVisibility(View.GONE);
                phoneError.setVisibility(View.GONE);
                countryError.setVisibility(View.GONE);

                return true;
            } else {

                // Reached only when the form fails. The key decides which labels are refreshed.
                switch (field) {
                    case "all":
                        titleError.setVisibility(_titleFieldEmpty ? View.VISIBLE : View.GONE);
                        genderError.setVisibility(_genderFieldEmpty ? View.VISIBLE : View.GONE);
                        dobError.setVisibility(_dobFieldEmpty ? View.VISIBLE : View.GONE);
                        // The phone label shows when the phone is empty or has any length other
                        // than 11. For example, "123" shows it and an 11-character value hides it.
                        if(_phoneFieldEmpty || ((phoneField.getText().toString().length() > 0) && (phoneField.getText().toString().length() != 11))) {
                            phoneError.setVisibility(View.VISIBLE);
                        } else {
                            phoneError.setVisibility(View.GONE);
                        }
                        countryError.setVisibility(_countryFieldEmpty ? View.VISIBLE : View.GONE);

                        // The label says "required" unless the name is non-empty and malformed.
                        // For example, "J" gives "invalid" and an empty field gives "required".
                        // Visibility is set separately below.
                        if(_firstNameFieldEmpty || _isFirstNameFormatCorrect){
                            firstNameError.setText("First Name is required");
                        } else {
                            firstNameError.setText("First name is invalid");
                        }

                        if(_lastNameFieldEmpty || _isLastNameFormatCorrect){
                            lastNameError.setText("Last Name is required");
                        } else {
                            lastNameError.setText("Last name is invalid");
                        }

                        // Only a wrong length replaces the phone label's text. An empty phone
                        // makes the label visible above but keeps the text it already had.
                        if(((phoneField.getText().toString().length() > 0) && (phoneField.getText().toString().length() != 11))) {
                            phoneError.setText("Phone number is Invalid");
                        }

                        // A non-empty address that fails the pattern gets "invalid"; an empty one
                        // gets "required". For example, "user@example" is invalid because the
                        // pattern needs a dot and a letter-only ending after the domain.
                        if(!emailField.getText().toString().matches(EMAIL_PATTERN) && !_emailFieldEmpty) {
                            emailError.setText("Email is invalid");
                        } else {
                            emailError.setText("Email is required");
                        }

                        emailError.setVisibility(
                                emailField.getText().toString().matches(EMAIL_PATTERN) && !_emailFieldEmpty ?
                                        View.GONE : View.VISIBLE);
                        firstNameError.setVisibility(!_firstNameFieldEmpty && _isFirstNameFormatCorrect ? View.GONE : View.VISIBLE);
                        lastNameError.setVisibility(!_lastNameFieldEmpty && _isLastNameFormatCorrect ? View.GONE : View.VISIBLE);

                        Log.d("DriverInfoFragmentTAG", "validateOneWayInput: " + "validation");

                        // "all" returns here directly. The single-field cases below break out of
                        // the switch and reach the final return false.
                        return false;

                    // Title, gender, date of birth and country cases check only whether the field
                    // is empty, not its content.
                    case "title":
                        titleError.setVisibility(_titleFieldEmpty ? View.VISIBLE : View.GONE);

                        break;

                    case "gender":
                        genderError.setVisibility(_genderFieldEmpty ? View.VISIBLE : View.GONE);

                        break;

                    case "firstName":
                        if(_firstNameFieldEmpty || _isFirstNameFormatCorrect){
                            firstNameError.setText("First Name is required");
                        } else {
                            firstNameError.setText("First name is invalid");
                        }

                        firstNameError.setVisibility(!_firstNameFieldEmpty && _isFirstNameFormatCorrect ? View.GONE : View.VISIBLE);

                        break;

                    case "lastName":
                        if(_lastNameFieldEmpty || _isLastNameFormatCorrect){
                            lastNameError.setText("Last Name is required");
                        } else {
                            lastNameError.setText("Last name is invalid");
                        }

                        lastNameError.setVisibility(!_lastNameFieldEmpty && _isLastNameFormatCorrect ? View.GONE : View.VISIBLE);

                        break;
                    case "dob":
                        dobError.setVisibility(_dobFieldEmpty ? View.VISIBLE : View.GONE);

                        break;
                    case "email":
                        emailError.setVisibility(
                                emailField.getText().toString().matches(EMAIL_PATTERN) && !_emailFieldEmpty ?
                                        View.GONE : View.VISIBLE);

                        // Same wording rule as the "all" branch, written the other way round: a
                        // matching or empty address keeps "required", and a non-empty non-matching
                        // one gets "invalid".
                        if(emailField.getText().toString().matches(EMAIL_PATTERN) || _emailFieldEmpty) {
                            emailError.setText("Email is required");
                        } else {
                            emailError.setText("Email is invalid");
                        }

                        break;

                    // An empty phone gives "required", and a non-empty phone whose length is not
                    // 11 gives "invalid". For example, "" shows "required", "12345" shows
                    // "invalid", and an 11-character value hides the label.
                    case "phone":
                        phoneError.setVisibility(_phoneFieldEmpty || (phoneField.getText().toString().length() > 0 && phoneField.getText().toString().length() != 11) ?
                                View.VISIBLE : View.GONE);

                        if(_phoneFieldEmpty) {
                            phoneError.setText("Phone number is required");
                        } else if(phoneField.getText().toString().length() > 0 && phoneField.getText().toString().length() != 11) {
                            phoneError.setText("Phone number is invalid");
                        }

                        break;

                    // No watcher sends "country", so this case runs only when a caller passes that
                    // key.
                    case "country":
                        countryError.setVisibility(_countryFieldEmpty ? View.VISIBLE : View.GONE);

                        break;
                }

            }
        } else {
            // Later passengers do not need a phone or country to pass, and the phone length is not
            // checked. The email must still match EMAIL_PATTERN, which an empty field never does.
            if( !_titleFieldEmpty && !_genderFieldEmpty && !_firstNameFieldEmpty && !_lastNameFieldEmpty && !_dobFieldEmpty &&
                    _isFirstNameFormatCorrect && _isLastNameFormatCorrect && emailField.getText().toString().matches(EMAIL_PATTERN)) {
                titleError.setVisibility(View.GONE);
                genderError.setVisibility(View.GONE);
                firstNameError.setVisibility(View.GONE);
                lastNameError.setVisibility(View.GONE);
                dobError.setVisibility(View.GONE);
                emailError.setVisibility(View.GONE);
                phoneError.setVisibility(View.GONE);
                countryError.setVisibility(View.GONE);

                return true;
            } else {

                    // On failure, the phone and country labels still show when those fields are
                    // empty, even though emptiness there did not cause the failure.
                    titleError.setVisibility(_titleFieldEmpty ? View.VISIBLE : View.GONE);
                    genderError.setVisibility(_genderFieldEmpty ? View.VISIBLE : View.GONE);
                    dobError.setVisibility(_dobFieldEmpty ? View.VISIBLE : View.GONE);
                    phoneError.setVisibility(_phoneFieldEmpty ? View.VISIBLE : View.GONE);
                    countryError.setVisibility(_countryFieldEmpty ? View.VISIBLE : View.GONE);

                if(_firstNameFieldEmpty || _isFirstNameFormatCorrect){
                    firstNameError.setText("First Name is required");
                } else {
                    firstNameError.setText("First name is invalid");
                }

                if(_lastNameFieldEmpty || _isLastNameFormatCorrect) {
                    lastNameError.setText("Last Name is required");
                } else {
                    lastNameError.setText("Last name is invalid");
                }

                if(!emailField.getText().toString().matches(EMAIL_PATTERN) && !_emailFieldEmpty) {
                    emailError.setText("Email is invalid");
                } else {
                    emailError.setText("Email is required");
                }

                emailError.setVisibility(
                        emailField.getText().toString().matches(EMAIL_PATTERN) && !_emailFieldEmpty ?
                                View.GONE : View.VISIBLE);
                firstNameError.setVisibility(!_firstNameFieldEmpty && _isFirstNameFormatCorrect ? View.GONE : View.VISIBLE);
                lastNameError.setVisibility(!_lastNameFieldEmpty && _isLastNameFormatCorrect ? View.GONE : View.VISIBLE);

                Log.d("DriverInfoFragmentTAG", "validateOneWayInput: " + "validation");

                return false;
            }
        }

        // Reached after any single-field case for the first passenger, so a field-level check
        // never reports success even when that one field is valid.
        return false;
    }

}
