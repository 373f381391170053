/*
 * Shows a screen with two tab-like switches that toggle between two layouts, one for each target
 * account type. The host activity serves as the EventCallback, and the back icon calls it. When
 * the view is created, the bank switch is styled as selected. Each switch's click handler shows
 * its own layout, hides the other one and swaps the highlight styles. After any click, the
 * highlighted switch therefore matches the visible layout.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.beneficiary.pair.Marker;
import app.util.AppUtils;
import app.util.EventCallback;
import app.viewmodel.BankingViewModel;

import com.dalverix.vuvaalifestyle.R;

public class TravelFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    public TextView vuvaaAccountSwitch;
    public TextView bankAccountSwitch;
    public ConstraintLayout vuvaaLayout;
    public ConstraintLayout bankLayout;
    public EventCallback listener;
    public View backIcon;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host activity does not implement
        // EventCallback. Setting listener at attach time means it is ready before onViewCreated
        // wires the back icon.
        listener = (EventCallback) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_travel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        BankingViewModel viewModel = ViewModelProviders.of(this, null).get(BankingViewModel.class);

        vuvaaAccountSwitch = view.findViewById(R.id.vuvaa_account_switch);
        bankAccountSwitch =  view.findViewById(R.id.bankaccount);
        bankLayout = view.findViewById(R.id.vuvaaToBankLyt);
        vuvaaLayout = view.findViewById(R.id.vuvaaToVuvaaLyt);
        backIcon = view.findViewById(R.id.back_ic);

        // The bank switch starts highlighted. The other switch keeps its layout-defined styling
        // until one of the switches is clicked.
        bankAccountSwitch.setBackground(requireContext().getDrawable(R.drawable.background_service_two));
        bankAccountSwitch.setTextColor(requireActivity().getColor(R.color.white));

        // Passes the fixed key "home" to the host's onClose, and the host decides what that key
        // means.
        backIcon.setOnClickListener(v -> listener.onClose("home"));

        // The selected switch gets the service drawable and white text, and the other becomes
        // transparent with black text. GONE, rather than INVISIBLE, means the hidden layout takes
        // no space.
        bankAccountSwitch.setOnClickListener(v -> {
            bankLayout.setVisibility(View.VISIBLE);
            vuvaaLayout.setVisibility(View.GONE);

            vuvaaAccountSwitch.setBackgroundColor(requireActivity().getColor(android.R.color.transparent));
            vuvaaAccountSwitch.setTextColor(requireActivity().getColor(R.color.black));
            bankAccountSwitch.setBackground(requireContext().getDrawable(R.drawable.background_service_two));
            bankAccountSwitch.setTextColor(requireActivity().getColor(R.color.white));
        });

        // Mirrors the bank handler with the roles swapped, so repeated clicks on the same switch
        // leave the screen unchanged.
        vuvaaAccountSwitch.setOnClickListener(v -> {
            vuvaaLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);

            vuvaaAccountSwitch.setBackground(requireContext().getDrawable(R.drawable.background_service_two));
            vuvaaAccountSwitch.setTextColor(requireActivity().getColor(R.color.white));
            bankAccountSwitch.setBackgroundColor(requireActivity().getColor(android.R.color.transparent));
            bankAccountSwitch.setTextColor(requireActivity().getColor(R.color.black));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The item at the selected position is cast to Marker, so the adapter feeding this listener
     * must hold Marker objects or the cast throws.
     */
    @Override
    public void onItemSelected(@NonNull @org.jetbrains.annotations.NotNull AdapterView<?> adapterView, View view, int i, long l) {
        Marker item = (Marker) adapterView.getItemAtPosition(i);
        String selectCategory = AppUtils.decrypt(null);
        String subIcon = AppUtils.decrypt(null);
    }

    @Override
    public void onNothingSelected(@NonNull @org.jetbrains.annotations.NotNull AdapterView<?> adapterView) {

    }
}
