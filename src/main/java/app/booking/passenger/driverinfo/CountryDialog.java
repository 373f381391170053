/*
 * Shows a searchable country picker inside a bottom sheet. When the sheet is shown, onCreateDialog
 * sizes it to most of the screen height and sets its behavior state. onViewCreated builds the
 * dependency graph and view model, binds the views and creates the adapter over filteredCountries,
 * then calls loadCountries. loadCountries fills the static countries list with code, label and
 * region entries, copies them into filteredCountries and attaches the adapter. Each change to the
 * search text rebuilds filteredCountries in place from countries, so the adapter must exist before
 * any query arrives.
 */
package app.booking.passenger.driverinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.component.FeatureComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.flight.search.CodeLabelPair;
import app.transfer.adapters.CountriesAdapter;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own search listener: the SearchView reports text changes straight to
 * onQueryTextChange on this fragment, which filters against the shared countries list and
 * refreshes the adapter.
 */
public class CountryDialog extends BottomSheetDialogFragment implements SearchView.OnQueryTextListener {
    private static final String TAG = "CountryDialogTAG";
    /**
     * Static, so every instance of this class shares one list. Each run of onViewCreated replaces it, and
     * loadCountries clears and refills it.
     */
    public static List<CodeLabelPair> countries;
    /**
     * The subset of countries currently listed; it starts with every entry and is cleared and
     * refilled on each query change, so the adapter is handed this one list object and it is never
     * swapped for another after that.
     */
    public List<CodeLabelPair> filteredCountries;
    /**
     * Created in onViewCreated before loadCountries runs; onQueryTextChange and loadCountries both
     * use it, so neither may run before onViewCreated.
     */
    public CountriesAdapter adapter;
    /**
     * Set in onAttach from the fragment's context.
     */
    public PairCallback host;
    public RecyclerView recyclerView;
    public ImageView cancelButton;
    public SearchView searchView;
    /**
     * Obtained from the feature component on each onViewCreated and used right away to build the
     * BankingViewModel for this fragment.
     */
    public BankingViewModelFactory viewModelFactory;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Whatever getContext() returns must implement PairCallback, or this cast throws ClassCastException
        // when onAttach runs.
        host = (PairCallback) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; inflating with true would try to add it a second time.
        return inflater.inflate(R.layout.statebottom, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the dialog the base bottom-sheet fragment builds and only adds a show listener, so
        // the sizing below runs each time the dialog is shown rather than once at creation.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The cast throws ClassCastException if the dialog created by super.onCreateDialog is not of
                // that type.
                AppCompatDialog r = (BottomSheetDialog) dialogInterface;
                // The sheet's container view is looked up by the material library's own id, since
                // the height and behavior are set on that container and not on the inflated
                // layout.
                @SuppressLint("RestrictedApi") FrameLayout bottomSheet = r.findViewById(R.id.design_bottom_sheet);
                // BottomSheetBehavior.from needs a view whose parent is a CoordinatorLayout with a
                // BottomSheetBehavior attached, and throws IllegalArgumentException otherwise.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                // The existing layout params are edited in place and then set back, so width and
                // other settings stay as the dialog defined them.
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Filled by AppHelper.loadDisplayMetrics just below; heightPixels is read from it
                // only after that call.
                DisplayMetrics displaymetrics = new DisplayMetrics();
                // getContext() must return an Activity at this point, or the cast throws
                // ClassCastException.
                AppHelper.loadDisplayMetrics((Activity) getContext(), displaymetrics);
                // Sheet takes 85% of the screen height
                layoutParams.height = (displaymetrics.heightPixels * 85) / 100;
                // Setting the params back on the view is what makes the new height take effect;
                // changing the field alone does not request a new layout.
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(3);
            }
        });
        // The returned dialog is the one the fragment shows, so the listener attached above goes
        // with it.
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A new component graph is built every time onViewCreated runs, and nothing from an earlier call is
        // reused.
        AppComponent appComponent = DaggerAppComponent.builder().contextModule(new ContextModule(getActivity())).build();
        // The feature component is created with the API module, and the factory and disposable
        // container below both come from this one component.
        FeatureComponent featureComponent = appComponent.createFeatureComponent(new ApiModule("https://api.example/API_KEY_PLACEHOLDER/v1/"));
        viewModelFactory = featureComponent.bankingViewModelFactory();
        CompositeDisposable compositeDisposable = featureComponent.compositeDisposable();
        // ViewModelProviders scopes the view model to this fragment, so repeated view creation on
        // the same fragment instance gets back the stored instance rather than a new one.
        BankingViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        // Replacing the shared list here means any other instance still reading countries now sees
        // this fresh, empty list until loadCountries refills it.
        countries = new ArrayList<>();
        recyclerView = view.findViewById(R.id.package_recycler);
        cancelButton = view.findViewById(R.id.cancel_btn);
        filteredCountries = new ArrayList<>();
        TextView selectTv = view.findViewById(R.id.select_txt);
        // The title is set in code, so the layout's own text for this view is always overwritten.
        selectTv.setText("Select Country");
        searchView = view.findViewById(R.id.search_edit);
        // Registering this fragment makes every keystroke in the search box reach
        // onQueryTextChange.
        searchView.setOnQueryTextListener(this);

        // This fresh list is the one handed to the adapter on the next statements, so it is the
        // list every later filter and loadCountries fill.
        filteredCountries = new ArrayList<>();
        // The click listener receives this fragment.
        cancelButton.setOnClickListener(new ReloadClickListener(this));
        // The adapter gets the context, the filteredCountries list object and a CountryCallback
        // subclass with an empty body built around this fragment.
        adapter = new CountriesAdapter(getContext(), filteredCountries, new DriverInfoSheet.CountryCallback(this) {
        });

        // Runs last because it needs countries, filteredCountries, recyclerView and adapter, all
        // assigned by the lines above.
        loadCountries();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit event unhandled here, so the SearchView carries out
        // its default submit action; filtering already happens as the text changes.
        return false;
    }

    /**
     * Filters by a case-insensitive substring match on each label and rebuilds filteredCountries
     * in the order of countries. For example, typing "OMAN" lowers to "oman", which is found in
     * both "oman" and "romania", so Oman and then Romania are listed. An empty query is contained
     * in every label, so clearing the search box restores the full list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // The query and each label are lowered with the same default locale, so the two sides are
        // always compared under identical case rules.
        String charText = newText.toLowerCase(Locale.getDefault());

        // Clearing the existing list rather than assigning a new one keeps the object the adapter
        // was given, so the refreshed contents are what it displays.
        filteredCountries.clear();

        // Reads the static countries list, so results reflect whatever the most recent
        // loadCountries call put there.
        for (CodeLabelPair country : countries) {
            // contains matches anywhere in the label, not just at the start: "ia" matches India,
            // Russia, Zambia and many others.
            if (country.label.toLowerCase(Locale.getDefault()).contains(charText)) {
                filteredCountries.add(country);
                // One debug line is written per match, so a short query such as "a" logs most of
                // the list.
                Log.d(TAG, "filter: " + country.label);
            }

        }
        // A full data-set refresh is sent because the list may have shrunk, grown or changed
        // completely since the last query.
        adapter.notifyDataSetChanged();

        // Returning false tells the SearchView that no further handling was done here for the
        // change.
        return false;
    }


    /**
     * Fills countries with a fixed table and makes every entry visible, then attaches the layout
     * manager and adapter to the RecyclerView. It does not clear filteredCountries, so the list
     * holds each entry once only when it starts empty, as it does straight after onViewCreated.
     */
    public void loadCountries(){
        // Clearing first means calling this again rebuilds countries from scratch instead of
        // appending a second copy of the table.
        countries.clear();
        // Each call passes a two-letter code, a display label and a region, in that order; the
        // helper adds the resulting entry to the list given as the last argument. Labels are what
        // the search matches against.
        AppHelper.addEntry("AD", "Andorra", "Sw Europe", countries);
        AppHelper.addEntry("AE", "United Arab Emirates", "Middle East", countries);
        AppHelper.addEntry("AF", "Afghanistan", "Asia", countries);
        AppHelper.addEntry("AG", "Antigua And Barbuda", "Caribbean", countries);
        AppHelper.addEntry("AI", "Anguilla", "Caribbean", countries);
        AppHelper.addEntry("AL", "Albania", "Europe", countries);
        AppHelper.addEntry("AM", "Armenia", "Euro-Asia", countries);
        AppHelper.addEntry("AN", "Netherlands Antilles", "Caribbean", countries);
        AppHelper.addEntry("AO", "Angola", "Sw Africa", countries);
        AppHelper.addEntry("AQ", "Antartica", "S Pacific", countries);
        AppHelper.addEntry("AR", "Argentina", "S America", countries);
        AppHelper.addEntry("AS", "American Samoa", "Sw Pacific", countries);
        AppHelper.addEntry("AT", "Austria", "C Europe", countries);
        AppHelper.addEntry("AU", "Australia", "Sw Pacific", countries);
        AppHelper.addEntry("AW", "Aruba", "Caribbean", countries);
        AppHelper.addEntry("AZ", "Azerbaijan", "Euro-Asia", countries);
        AppHelper.addEntry("BA", "Bosnia-Herzegovina", "Europe", countries);
        AppHelper.addEntry("BB", "Barbados", "Caribbean", countries);
        AppHelper.addEntry("BD", "Bangladesh", "Asia", countries);
        AppHelper.addEntry("BE", "Belgium", "Europe", countries);
        AppHelper.addEntry("BF", "Burkina Faso", "Cw Africa", countries);
        AppHelper.addEntry("BG", "Bulgaria", "Europe", countries);
        AppHelper.addEntry("BH", "Bahrain", "Middle East", countries);
        AppHelper.addEntry("BI", "Burundi", "Ce Africa", countries);
        AppHelper.addEntry("BJ", "Benin", "Cw Africa", countries);
        AppHelper.addEntry("BM", "Bermuda", "C Atlantic", countries);
        AppHelper.addEntry("BN", "Brunei Darussalam", "Se Asia", countries);
        AppHelper.addEntry("BO", "Bolivia", "S America", countries);
        AppHelper.addEntry("BQ", "Bonaire St Eustatius And Saba ", "Caribbean", countries);
        AppHelper.addEntry("BR", "Brazil", "S America", countries);
        AppHelper.addEntry("BS", "Bahamas", "Caribbean", countries);
        AppHelper.addEntry("BT", "Bhutan", "Asia", countries);
        AppHelper.addEntry("BW", "Botswana", "S Africa", countries);
        AppHelper.addEntry("BY", "Belarus", "Euro-Asia", countries);
        AppHelper.addEntry("BZ", "Belize", "C America", countries);
        AppHelper.addEntry("CA", "Canada", "N America", countries);
        AppHelper.addEntry("CB", "Canada Buffer", "N America", countries);
        AppHelper.addEntry("CC", "Cocos Islands", "Indian Ocean", countries);
        AppHelper.addEntry("CD", "Congo The Democratic Rep Of", "Sw Africa", countries);
        AppHelper.addEntry("CF", "Central African Republic", "C Africa", countries);
        AppHelper.addEntry("CG", "Congo Brazzaville", "Cw Africa", countries);
        AppHelper.addEntry("CH", "Switzerland", "C Europe", countries);
        AppHelper.addEntry("CI", "Cote D Ivoire", "Cw Africa", countries);
        AppHelper.addEntry("CK", "Cook Islands", "Sw Pacific", countries);
        AppHelper.addEntry("CL", "Chile", "S America", countries);
        AppHelper.addEntry("CM", "Cameroon-Republic Of", "Cw Africa", countries);
        AppHelper.addEntry("CN", "China", "Asia", countries);
        AppHelper.addEntry("CO", "Colombia", "S America", countries);
        AppHelper.addEntry("CR", "Costa Rica", "C America", countries);
        AppHelper.addEntry("CU", "Cuba", "Caribbean", countries);
        AppHelper.addEntry("CV", "Cape Verde-Republic Of", "Cw Africa", countries);
        AppHelper.addEntry("CW", "Curacao", "Caribbean", countries);
        AppHelper.addEntry("CX", "Christmas Island", "Indian Ocean", countries);
        AppHelper.addEntry("CY", "Cyprus", "Mediterranean", countries);
        AppHelper.addEntry("CZ", "Czech Republic", "Europe", countries);
        AppHelper.addEntry("DE", "Germany", "Europe", countries);
        AppHelper.addEntry("DJ", "Djibouti", "E Africa", countries);
        AppHelper.addEntry("DK", "Denmark", "Nw Europe", countries);
        AppHelper.addEntry("DM", "Dominica", "Caribbean", countries);
        AppHelper.addEntry("DO", "Dominican Republic", "Caribbean", countries);
        AppHelper.addEntry("DZ", "Algeria", "Nw Africa", countries);
        AppHelper.addEntry("EC", "Ecuador", "S America", countries);
        AppHelper.addEntry("EE", "Estonia", "Ne Europe", countries);
        AppHelper.addEntry("EG", "Egypt", "Middle East", countries);
        AppHelper.addEntry("EH", "Western Sahara", "Nw Africa", countries);
        AppHelper.addEntry("ER", "Eritrea", "E Africa", countries);
        AppHelper.addEntry("ES", "Spain", "Sw Europe", countries);
        AppHelper.addEntry("ET", "Ethiopia", "E Africa", countries);
        AppHelper.addEntry("EU", "Emu European Monetary Union", "Europe", countries);
        AppHelper.addEntry("FI", "Finland", "N Europe", countries);
        AppHelper.addEntry("FJ", "Fiji", "Sw Pacific", countries);
        AppHelper.addEntry("FK", "Falkland Islands", "S Atlantic", countries);
        AppHelper.addEntry("FM", "Micronesia", "Se Asia", countries);
        AppHelper.addEntry("FO", "Faroe Islands", "N Atlantic", countries);
        AppHelper.addEntry("FR", "France", "W Europe", countries);
        AppHelper.addEntry("GA", "Gabon", "Cw Africa", countries);
        AppHelper.addEntry("GB", "United Kingdom", "Nw Europe", countries);
        AppHelper.addEntry("GD", "Grenada", "Caribbean", countries);
        AppHelper.addEntry("GE", "Georgia", "Euro-Asia", countries);
        AppHelper.addEntry("GF", "French Guiana", "S America", countries);
        AppHelper.addEntry("GH", "Ghana", "Cw Africa", countries);
        AppHelper.addEntry("GI", "Gibraltar", "Sw Europe", countries);
        AppHelper.addEntry("GL", "Greenland", "N Atlantic", countries);
        AppHelper.addEntry("GM", "Gambia", "Cw Africa", countries);
        AppHelper.addEntry("GN", "Guinea", "Cw Africa", countries);
        AppHelper.addEntry("GP", "Guadeloupe", "Caribbean", countries);
        AppHelper.addEntry("GQ", "Equatorial Guinea", "Cw Africa", countries);
        AppHelper.addEntry("GR", "Greece", "Europe", countries);
        AppHelper.addEntry("GT", "Guatemala", "C America", countries);
        AppHelper.addEntry("GU", "Guam", "Se Asia", countries);
        AppHelper.addEntry("GW", "Guinea Bissau", "Cw Africa", countries);
        AppHelper.addEntry("GY", "Guyana", "S America", countries);
        AppHelper.addEntry("HK", "Hong Kong", "Se Asia", countries);
        AppHelper.addEntry("HN", "Honduras", "C America", countries);
        AppHelper.addEntry("HR", "Croatia", "Europe", countries);
        AppHelper.addEntry("HT", "Haiti", "Caribbean", countries);
        AppHelper.addEntry("HU", "Hungary", "Europe", countries);
        AppHelper.addEntry("ID", "Indonesia", "Se Asia", countries);
        AppHelper.addEntry("IE", "Ireland-Republic Of", "Nw Europe", countries);
        AppHelper.addEntry("IL", "Israel", "Middle East", countries);
        AppHelper.addEntry("IN", "India", "Asia", countries);
        AppHelper.addEntry("IO", "British Indian Ocean Territory", "Indian Ocean", countries);
        AppHelper.addEntry("IQ", "Iraq", "Middle East", countries);
        AppHelper.addEntry("IR", "Iran", "Middle East", countries);
        AppHelper.addEntry("IS", "Iceland", "N Atlantic", countries);
        AppHelper.addEntry("IT", "Italy", "S Europe", countries);
        AppHelper.addEntry("JM", "Jamaica", "Caribbean", countries);
        AppHelper.addEntry("JO", "Jordan", "Middle East", countries);
        AppHelper.addEntry("JP", "Japan", "Asia", countries);
        AppHelper.addEntry("KE", "Kenya", "E Africa", countries);
        AppHelper.addEntry("KG", "Kyrgyzstan", "Se Asia", countries);
        AppHelper.addEntry("KH", "Cambodia", "Se Asia", countries);
        AppHelper.addEntry("KI", "Kiribati", "Sw Pacific", countries);
        AppHelper.addEntry("KM", "Comoros", "Indian Ocean", countries);
        AppHelper.addEntry("KN", "St. Kitts", "Caribbean", countries);
        AppHelper.addEntry("KP", "Korea Dem Peoples Rep Of", "Asia", countries);
        AppHelper.addEntry("KR", "Korea Republic Of", "Asia", countries);
        AppHelper.addEntry("KW", "Kuwait", "Middle East", countries);
        AppHelper.addEntry("KY", "Cayman Islands", "Caribbean", countries);
        AppHelper.addEntry("KZ", "Kazakhstan", "Se Asia", countries);
        AppHelper.addEntry("LB", "Lebanon", "Middle East", countries);
        AppHelper.addEntry("LC", "St. Lucia", "Caribbean", countries);
        AppHelper.addEntry("LI", "Liechtenstein", "Europe", countries);
        AppHelper.addEntry("LK", "Sri Lanka", "Asia", countries);
        AppHelper.addEntry("LR", "Liberia", "Cw Africa", countries);
        AppHelper.addEntry("LS", "Lesotho", "S Africa", countries);
        AppHelper.addEntry("LT", "Lithuania", "Ne Europe", countries);
        AppHelper.addEntry("LU", "Luxembourg", "C Europe", countries);
        AppHelper.addEntry("LV", "Latvia", "Ne Europe", countries);
        AppHelper.addEntry("LY", "Libya", "N Africa", countries);
        AppHelper.addEntry("MA", "Morocco", "Nw Africa", countries);
        AppHelper.addEntry("MB", "Mexico Buffer", "C America", countries);
        AppHelper.addEntry("MC", "Monaco", "C Europe", countries);
        AppHelper.addEntry("MD", "Moldova", "Euro-Asia", countries);
        AppHelper.addEntry("ME", "Montenegro", "Europe", countries);
        AppHelper.addEntry("MG", "Madagascar", "E Africa", countries);
        AppHelper.addEntry("MH", "Marshall Islands", "Se Asia", countries);
        AppHelper.addEntry("MK", "Macedonia -Fyrom-", "Europe", countries);
        AppHelper.addEntry("ML", "Mali", "Nw Africa", countries);
        AppHelper.addEntry("MM", "Myanmar", "Se Asia", countries);
        AppHelper.addEntry("MN", "Mongolia", "Asia", countries);
        AppHelper.addEntry("MO", "Macao -Sar Of China-", "Se Asia", countries);
        AppHelper.addEntry("MP", "Northern Mariana Islands", "Se Asia", countries);
        AppHelper.addEntry("MQ", "Martinique", "Caribbean", countries);
        AppHelper.addEntry("MR", "Mauritania", "Nw Africa", countries);
        AppHelper.addEntry("MS", "Montserrat", "Caribbean", countries);
        AppHelper.addEntry("MT", "Malta", "Mediterranean", countries);
        AppHelper.addEntry("MU", "Mauritius Island", "Indian Ocean", countries);
        AppHelper.addEntry("MV", "Maldives Island", "Indian Ocean", countries);
        AppHelper.addEntry("MW", "Malawi", "Se Africa", countries);
        AppHelper.addEntry("MX", "Mexico", "N America", countries);
        AppHelper.addEntry("MY", "Malaysia", "Se Asia", countries);
        AppHelper.addEntry("MZ", "Mozambique", "Se Africa", countries);
        AppHelper.addEntry("NA", "Namibia", "Sw Africa", countries);
        AppHelper.addEntry("NC", "New Caledonia", "Sw Pacific", countries);
        AppHelper.addEntry("NE", "Niger", "Cw Africa", countries);
        AppHelper.addEntry("NF", "Norfolk Island", "Sw Pacific", countries);
        AppHelper.addEntry("NG", "Nigeria", "Cw Africa", countries);
        AppHelper.addEntry("NI", "Nicaragua", "C America", countries);
        AppHelper.addEntry("NL", "Netherlands", "Nw Europe", countries);
        AppHelper.addEntry("NO", "Norway", "N Europe", countries);
        AppHelper.addEntry("NP", "Nepal", "Asia", countries);
        AppHelper.addEntry("NR", "Nauru", "C Pacific", countries);
        AppHelper.addEntry("NU", "Niue", "Sw Pacific", countries);
        AppHelper.addEntry("NZ", "New Zealand", "Sw Pacific", countries);
        AppHelper.addEntry("OM", "Oman", "Middle East", countries);
        AppHelper.addEntry("PA", "Panama", "C America", countries);
        AppHelper.addEntry("PE", "Peru", "S America", countries);
        AppHelper.addEntry("PF", "French Polynesia", "S Pacific", countries);
        AppHelper.addEntry("PG", "Papua New Guinea", "Sw Pacific", countries);
        AppHelper.addEntry("PH", "Philippines", "Se Asia", countries);
        AppHelper.addEntry("PK", "Pakistan", "Asia", countries);
        AppHelper.addEntry("PL", "Poland", "Europe", countries);
        AppHelper.addEntry("PM", "St. Pierre And Miquelon", "N Atlantic", countries);
        AppHelper.addEntry("PR", "Puerto Rico", "Caribbean", countries);
        AppHelper.addEntry("PS", "Palestine - State Of", "Middle East", countries);
        AppHelper.addEntry("PT", "Portugal", "Sw Europe", countries);
        AppHelper.addEntry("PW", "Palau Islands", "Se Asia", countries);
        AppHelper.addEntry("PY", "Paraguay", "S America", countries);
        AppHelper.addEntry("QA", "Qatar", "Middle East", countries);
        AppHelper.addEntry("RE", "Reunion Island", "Indian Ocean", countries);
        AppHelper.addEntry("RO", "Romania", "Europe", countries);
        AppHelper.addEntry("RS", "Serbia", "Europe", countries);
        AppHelper.addEntry("RU", "Russia", "Euro-Asia", countries);
        AppHelper.addEntry("RW", "Rwanda", "Ce Africa", countries);
        AppHelper.addEntry("SA", "Saudi Arabia", "Middle East", countries);
        AppHelper.addEntry("SB", "Solomon Islands", "Sw Pacific", countries);
        AppHelper.addEntry("SC", "Seychelles Islands", "Indian Ocean", countries);
        AppHelper.addEntry("SD", "Sudan", "Middle East", countries);
        AppHelper.addEntry("SE", "Sweden", "N Europe", countries);
        AppHelper.addEntry("SG", "Singapore", "Se Asia", countries);
        AppHelper.addEntry("SH", "St. Helena Island", "S Atlantic", countries);
        AppHelper.addEntry("SI", "Slovenia", "C Europe", countries);
        AppHelper.addEntry("SK", "Slovakia", "Europe", countries);
        AppHelper.addEntry("SL", "Sierra Leone", "Cw Africa", countries);
        AppHelper.addEntry("SM", "San Marino", "N Italy", countries);
        AppHelper.addEntry("SN", "Senegal", "Cw Africa", countries);
        AppHelper.addEntry("SO", "Somalia", "E Africa", countries);
        AppHelper.addEntry("SR", "Suriname", "S America", countries);
        AppHelper.addEntry("SS", "South Sudan", "Middle East", countries);
        AppHelper.addEntry("ST", "Sao Tome And Principe Islands ", "Cw Africa", countries);
        AppHelper.addEntry("SV", "El Salvador", "C America", countries);
        AppHelper.addEntry("SX", "Sint Maarten", "Caribbean", countries);
        AppHelper.addEntry("SY", "Syrian Arab Republic", "Middle East", countries);
        AppHelper.addEntry("SZ", "Swaziland", "S Africa", countries);
        AppHelper.addEntry("TC", "Turks And Caicos Islands", "Caribbean", countries);
        AppHelper.addEntry("TD", "Chad", "C Africa", countries);
        AppHelper.addEntry("TG", "Togo", "Cw Africa", countries);
        AppHelper.addEntry("TH", "Thailand", "Se Asia", countries);
        AppHelper.addEntry("TJ", "Tajikistan", "Se Asia", countries);
        AppHelper.addEntry("TK", "Tokelau", "Sw Pacific", countries);
        AppHelper.addEntry("TL", "Timor Leste", "Asia", countries);
        AppHelper.addEntry("TM", "Turkmenistan", "Se Asia", countries);
        AppHelper.addEntry("TN", "Tunisia", "N Africa", countries);
        AppHelper.addEntry("TO", "Tonga", "Sw Pacific", countries);
        AppHelper.addEntry("TP", "East Timor  Former Code)", "Asia", countries);
        AppHelper.addEntry("TR", "Turkey", "Euro-Asia", countries);
        AppHelper.addEntry("TT", "Trinidad And Tobago", "Caribbean", countries);
        AppHelper.addEntry("TV", "Tuvalu", "Sw Pacific", countries);
        AppHelper.addEntry("TW", "Taiwan", "Asia", countries);
        AppHelper.addEntry("TZ", "Tanzania-United Republic", "Se Africa", countries);
        AppHelper.addEntry("UA", "Ukraine", "Euro-Asia", countries);
        AppHelper.addEntry("UG", "Uganda", "Ce Africa", countries);
        AppHelper.addEntry("UM", "U.S. Minor Outlying Islands", "Caribbean", countries);
        AppHelper.addEntry("US", "United States Of America", "N America", countries);
        AppHelper.addEntry("UY", "Uruguay", "S America", countries);
        AppHelper.addEntry("UZ", "Uzbekistan", "Euro-Asia", countries);
        AppHelper.addEntry("VA", "Vatican", "S Europe", countries);
        AppHelper.addEntry("VC", "St. Vincent", "Caribbean", countries);
        AppHelper.addEntry("VE", "Venezuela", "S America", countries);
        AppHelper.addEntry("VG", "Virgin Islands-British", "Caribbean", countries);
        AppHelper.addEntry("VI", "Virgin Islands-United States", "Caribbean", countries);
        AppHelper.addEntry("VN", "Vietnam", "Se Asia", countries);
        AppHelper.addEntry("VU", "Vanuatu", "Sw Pacific", countries);
        AppHelper.addEntry("WF", "Wallis And Futuna Islands", "C Pacific", countries);
        AppHelper.addEntry("WS", "Samoa-Independent State Of", "Sw Pacific", countries);
        // This entry shares the label Russia with the RU entry, so a query such as "russia" lists
        // two rows that differ only in their code and region.
        AppHelper.addEntry("XU", "Russia", "Asia", countries);
        AppHelper.addEntry("YE", "Yemen Republic", "Middle East", countries);
        AppHelper.addEntry("YT", "Mayotte", "Indian Ocean", countries);
        AppHelper.addEntry("ZA", "South Africa", "S Africa", countries);
        AppHelper.addEntry("ZM", "Zambia", "S Africa", countries);
        AppHelper.addEntry("ZW", "Zimbabwe", "S Africa", countries);
        // The last entry added, so it appears at the end of the unfiltered list and of any
        // filtered result that includes it.
        AppHelper.addEntry("ZZ", "Fictitious Points", "None", countries);

        // Copies every entry so the list opens unfiltered; the search then narrows this same list
        // object in onQueryTextChange.
        filteredCountries.addAll(countries);


        // A new layout manager is built on each call, since a RecyclerView takes one layout
        // manager and each call of this method replaces the previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as it has data.
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached only after filteredCountries is filled, so the first layout
        // already shows the complete list.
        recyclerView.setAdapter(adapter);
    }
}
